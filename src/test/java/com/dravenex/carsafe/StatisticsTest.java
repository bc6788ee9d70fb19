/*
 * Tests the statistics screen and track playback for the demo account's first device, reached
 * through openStatistics as a user would tap. Expected values come from the server data:
 * PlatformServer.state exposes each trip's minAgo, interval and points, and times are measured
 * from now, taken before each test. Dates are entered with pick through the app's date then time
 * dialogs, days chosen with rows by touching the calendar grid, and pages switched with tab. The
 * default time zone is saved at construction and restored after each test, because one test
 * changes it.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.dravenex.carsafe.model.AlarmShowItem;
import com.dravenex.carsafe.tabfragment.NurseShow1Fragment;
import com.dravenex.carsafe.tabfragment.NurseShow2Fragment;
import com.dravenex.carsafe.tabfragment.page2GDFragment;
import com.dravenex.carsafe.tools.TimeTool;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import platform.PlatformServer;

/** Statistics (custom range, stops, trips) and track playback, opened from the map tab as the app does. */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest extends AppTest {

    /**
     * Captured when the test instance is built, before any test changes the default zone.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private long now;

    @Before
    public void setUp() {
        // Reference time for every expected value; near assumes a data point minAgo minutes old
        // lies in the minute ending at now minus minAgo.
        now = System.currentTimeMillis();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void pickedRangeReachesPlaybackInAnotherZone() throws Exception {
        // Switches to a zone other than the current one, New York unless that is already the zone,
        // so the picked times must follow the default zone rather than a fixed one.
        TimeZone.setDefault(TimeZone.getTimeZone(zone.getID().equals("America/New_York") ? "Asia/Ho_Chi_Minh" : "America/New_York"));
        NurseActivity nurse = openStatistics();
        // The newest trip (90 to 72 minutes ago, 10 points) lies inside the picked range, the one before it not.
        Calendar start = minute(now - 100 * 60000L), end = minute(now - 60 * 60000L);
        pick(nurse.findViewById(R.id.buttonstarttime), start);
        pick(nurse.findViewById(R.id.buttonendtime), end);
        // %tF %<tR formats the same Calendar twice as yyyy-MM-dd HH:mm.
        assertEquals(String.format("%tF %<tR", start), ((TextView) nurse.findViewById(R.id.tvstarttime)).getText().toString());
        assertEquals(String.format("%tF %<tR", end), ((TextView) nurse.findViewById(R.id.tvendtime)).getText().toString());
        nurse.findViewById(R.id.buttonsure).performClick();
        Intent sent = shadowOf(nurse).peekNextStartedActivity();
        // The extras carry the picked minutes in milliseconds, unchanged by the zone.
        assertEquals(start.getTimeInMillis(), sent.getLongExtra("starttime", 0));
        assertEquals(end.getTimeInMillis(), sent.getLongExtra("endtime", 0));
        GDmapHistoryActivity play = Ui.next(GDmapHistoryActivity.class);
        SeekBar seek = play.findViewById(R.id.seekBar1);
        Ui.waitFor("the track", () -> seek.getProgress() > 0);
        // The player shows the range start with seconds, as yyyy-MM-dd HH:mm:ss.
        assertEquals(String.format("%tF %<tT", start), ((TextView) play.findViewById(R.id.tvcontent6)).getText().toString());
        play.findViewById(R.id.seekfirst).performClick();
        // The first and last points of the newest trip lie 90 and 72 minutes ago.
        assertTrue(near(shown(play, R.id.tvcontent10), 90));
        play.findViewById(R.id.seekend).performClick();
        assertTrue(near(shown(play, R.id.tvcontent10), 72));
    }

    @Test
    public void intervalBoxesShowTheirWordsAndTheChoiceIsMarked() {
        NurseActivity nurse = openStatistics();
        // The four interval boxes are checked against the first four words of stoptime_array, in
        // order.
        String[] words = nurse.getResources().getStringArray(R.array.stoptime_array);
        int[] boxes = {R.id.radioButton5, R.id.radioButton6, R.id.radioButton7, R.id.radioButton8};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(words[i], ((TextView) nurse.findViewById(boxes[i])).getText().toString());
        }
        View box = nurse.findViewById(R.id.radioButton7);
        // Samples the box as drawn before the click, so the assertion below shows the selection
        // changes its look.
        int plain = pixel(box);
        box.performClick();
        assertTrue(box.isSelected());
        assertNotEquals(plain, pixel(box));
        nurse.findViewById(R.id.buttonsure).performClick();
        // The third box sends an interval of 30 minutes in milliseconds.
        assertEquals(30 * 60000L, shadowOf(nurse).peekNextStartedActivity().getLongExtra("timelong", 0));
    }

    @Test
    public void aDaysStopsLieBetweenItsTripsAndOneShowsOnTheMap() {
        NurseActivity nurse = openStatistics();
        // Tab 1 holds the stops page and tab 2 the trips page.
        tab(nurse, 1);
        View page = Ui.page(nurse, NurseShow2Fragment.class);
        // The day of the trip that began three hours ago always holds two trips or more.
        Calendar day = minute(now - 180 * 60000L);
        List<String[]> stops = rows(page, day, 1);
        tab(nurse, 2);
        List<String[]> trips = rows(Ui.page(nurse, NurseShow1Fragment.class), day, 1);
        // Newest first: each stop runs from the end of the trip before it (midnight for the first) to its trip's start;
        // a day older than the newest trip's also keeps a stop from its last trip's end to the day's end.
        List<String> want = new ArrayList<>();
        if (!TimeTool.isSameDay(day.getTimeInMillis(), now - 90 * 60000L)) {
            // Trip titles read HH:mm-HH:mm; the newest trip's end time begins this stop. For
            // example, with trips 10:00-10:30 and 08:00-08:45 on an older day, the expected stops
            // are 10:30-23:59, 08:45-10:00 and 00:00-08:00.
            want.add(trips.get(0)[1].split("-")[1] + "-23:59");
        }
        for (int i = 0; i < trips.size(); i++) {
            want.add((i + 1 < trips.size() ? trips.get(i + 1)[1].split("-")[1] : "00:00") + "-" + trips.get(i)[1].split("-")[0]);
        }
        List<String> shown = new ArrayList<>();
        for (String[] stop : stops) {
            shown.add(stop[1]);
        }
        // texts(trips) is the failure message, so a mismatch shows the trip rows it was built
        // from.
        assertEquals(texts(trips), want, shown);
        tab(nurse, 1);
        ExpandableListView list = page.findViewById(R.id.listshow);
        // Flat position 1 is the first child of group 0, the newest stop, when that group is
        // expanded.
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        AlarmMapActivity map = Ui.next(AlarmMapActivity.class);
        Ui.waitFor("the stop marker", () -> !mapOf(map).getMapScreenMarkers().isEmpty());
        Bitmap icon = mapOf(map).getMapScreenMarkers().get(0).getIcon().getBitmap(map.getResources());
        // The stop marker uses the 36 x 46 pin image.
        assertEquals(36, icon.getWidth());
        assertEquals(46, icon.getHeight());
    }

    @Test
    public void anOlderDaysLastStopLiesWhereItsLastTripEnded() {
        NurseActivity nurse = openStatistics();
        tab(nurse, 1);
        View page = Ui.page(nurse, NurseShow2Fragment.class);
        // The trip that began 27 hours ago is on a day older than the newest trip's, so the day's first stop runs from
        // the end of its newest trip to the day's end.
        Calendar day = minute(now - 1620 * 60000L);
        rows(page, day, 1);
        // Holds latitude, longitude and minAgo of the newest trip on the day; a minAgo of 0 means
        // none found yet.
        double[] end = new double[3];
        PlatformServer.state((users, devices) -> {
            for (JsonElement e : devices.get("864536071795619").getAsJsonArray("trips")) {
                JsonObject trip = e.getAsJsonObject();
                JsonArray last = trip.getAsJsonArray("points").get(trip.getAsJsonArray("points").size() - 1).getAsJsonArray();
                long minAgo = trip.get("minAgo").getAsLong();
                // The smaller minAgo is the newer trip, so the loop keeps the last point of the
                // day's newest trip.
                if (TimeTool.isSameDay(day.getTimeInMillis(), now - minAgo * 60000L) && (end[2] == 0 || minAgo < end[2])) {
                    end[0] = last.get(0).getAsDouble();
                    end[1] = last.get(1).getAsDouble();
                    end[2] = minAgo;
                }
            }
        });
        ExpandableListView list = page.findViewById(R.id.listshow);
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        // The stop goes to the map screen as a serialized AlarmShowItem extra.
        AlarmShowItem stop = (AlarmShowItem) shadowOf(nurse).peekNextStartedActivity().getSerializableExtra("AlarmShowItem");
        assertEquals(end[0], stop.getLatitude(), 1e-9);
        assertEquals(end[1], stop.getLongitude(), 1e-9);
    }

    @Test
    public void aDaysTripsAreNumberedNewestFirstAndOneOpensPlayback() {
        NurseActivity nurse = openStatistics();
        tab(nurse, 2);
        View page = Ui.page(nurse, NurseShow1Fragment.class);
        // The month's driving time sums its trips; the month calendar screen shows the same totals.
        String time = TimeTool.changeSecToTowString(monthDriving(), nurse);
        TextView mileage = page.findViewById(R.id.tvcontent1), driving = page.findViewById(R.id.tvcontent2);
        Ui.waitFor("the month's totals", () -> driving.getText().toString().equals(time));
        // After the totals first match, lets any later refresh run and checks they still match.
        Ui.settle();
        assertEquals(time, driving.getText().toString());
        assertNotEquals("0.00km", mileage.getText().toString());
        page.findViewById(R.id.button2).performClick();
        NurseCarCalendarActivity month = Ui.next(NurseCarCalendarActivity.class);
        Ui.waitFor("the calendar's totals", () -> ((TextView) month.findViewById(R.id.tv3)).getText().toString().equals(time));
        assertEquals(mileage.getText().toString(), ((TextView) month.findViewById(R.id.tv2)).getText().toString());
        // Asks for at least two rows, which the day of the trip from three hours ago holds.
        List<String[]> trips = rows(page, minute(now - 180 * 60000L), 2);
        for (int i = 0; i < trips.size(); i++) {
            // Rows are numbered from the count down, and the titles fall strictly; HH:mm strings
            // compare in the same order as the times.
            assertEquals(texts(trips), String.valueOf(trips.size() - i), trips.get(i)[0]);
            assertTrue(texts(trips), i == 0 || trips.get(i)[1].compareTo(trips.get(i - 1)[1]) < 0);
        }
        ExpandableListView list = page.findViewById(R.id.listshow);
        list.performItemClick(null, 1, list.getItemIdAtPosition(1));
        Intent sent = shadowOf(nurse).peekNextStartedActivity();
        // The opened playback gets the newest trip's start and end, matching its title when
        // formatted in the default zone.
        assertEquals(trips.get(0)[1], String.format("%tR-%tR", sent.getLongExtra("starttime", 0), sent.getLongExtra("endtime", 0)));
        GDmapHistoryActivity play = Ui.next(GDmapHistoryActivity.class);
        Ui.waitFor("the track", () -> ((SeekBar) play.findViewById(R.id.seekBar1)).getMax() > 0);
    }

    @Test
    public void playbackLoadsPlaysSeeksAndSumsUp() throws Exception {
        NurseActivity nurse = openStatistics();
        // The preset hour before the last data (20 minutes ago) holds the newest trip's last 4 points.
        nurse.findViewById(R.id.buttonsure).performClick();
        GDmapHistoryActivity play = Ui.next(GDmapHistoryActivity.class);
        SeekBar seek = play.findViewById(R.id.seekBar1);
        // Waits until the track has been played through to the last point.
        Ui.waitFor("the track played to its end", () -> seek.getProgress() > 0 && seek.getProgress() == seek.getMax());
        // Start and end markers show their 36 x 46 pin images.
        int pins = 0;
        for (Marker m : mapOf(play).getMapScreenMarkers()) {
            Bitmap icon = m.getIcon().getBitmap(play.getResources());
            pins += icon.getWidth() == 36 && icon.getHeight() == 46 ? 1 : 0;
        }
        // Exactly two markers, start and end, use the pin image.
        assertEquals(2, pins);
        play.findViewById(R.id.seekfirst).performClick();
        assertEquals(0, seek.getProgress());
        // The preset range starts at the 4th-last point, 78 minutes ago, and ends at the last, 72
        // minutes ago.
        assertTrue(near(shown(play, R.id.tvcontent10), 78));
        play.findViewById(R.id.seekend).performClick();
        assertTrue(near(shown(play, R.id.tvcontent10), 72));
        // The summary shows the 6 minutes between the first and last shown points.
        assertEquals("6min", ((TextView) play.findViewById(R.id.tvcontent3)).getText().toString());
    }

    @Test
    public void aShorterRangePickedInThePlayerAfterSeekingFarPlays() throws Exception {
        NurseActivity nurse = openStatistics();
        // The newest trip (90 to 72 minutes ago), then its part from 81 minutes ago picked in the player.
        pick(nurse.findViewById(R.id.buttonstarttime), minute(now - 100 * 60000L));
        pick(nurse.findViewById(R.id.buttonendtime), minute(now - 60 * 60000L));
        nurse.findViewById(R.id.buttonsure).performClick();
        GDmapHistoryActivity play = Ui.next(GDmapHistoryActivity.class);
        SeekBar seek = play.findViewById(R.id.seekBar1);
        Ui.waitFor("the long track playing", () -> seek.getProgress() > 0);
        // The first track's bar length, which the shorter range must undercut.
        int longMax = seek.getMax();
        play.findViewById(R.id.seekend).performClick();
        TextView from = play.findViewById(R.id.tvcontent6);
        // The start text of the long track; a change in it marks that the short track has been
        // drawn.
        String longFrom = from.getText().toString();
        // This button opens the range dialog inside the player, which is filled like the
        // statistics screen.
        play.findViewById(R.id.button_mode_page_alarm).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        pick(picker.findViewById(R.id.buttonstarttime), minute(now - 81 * 60000L));
        pick(picker.findViewById(R.id.buttonendtime), minute(now - 60 * 60000L));
        picker.findViewById(R.id.buttonsure).performClick();
        Ui.waitFor("the short track drawn", () -> !from.getText().toString().equals(longFrom));
        // a drag near the end of the bar before playback starts
        seek.setProgress(seek.getMax() - 1);
        // The short track must have fewer steps and still play to its last point, 72 minutes ago.
        Ui.waitFor("the short track played to its end", () -> seek.getMax() < longMax && seek.getProgress() == seek.getMax());
        assertTrue(near(shown(play, R.id.tvcontent10), 72));
    }

    @Test
    public void aRangeWithNoTrackSaysSo() {
        NurseActivity nurse = openStatistics();
        // Only the start is moved to 60 minutes ago, after the newest trip's last point 72 minutes
        // ago, so the range holds no points.
        Calendar start = minute(now - 60 * 60000L);
        pick(nurse.findViewById(R.id.buttonstarttime), start);
        nurse.findViewById(R.id.buttonsure).performClick();
        GDmapHistoryActivity play = Ui.next(GDmapHistoryActivity.class);
        Ui.waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        // The toast is the errorA102 text followed by the server's error code.
        assertEquals(play.getString(R.string.errorA102) + ":A1022", ShadowToast.getTextOfLatestToast());
    }

    // ---------------------------------------------------------------- steps

    /** Logs in as demo, picks its Demo Car in the list, then taps statistics on the map tab. */
    private static NurseActivity openStatistics() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        ListView list = tabs.findViewById(R.id.carlistView);
        // Waits for the device list before tapping its first row.
        Ui.waitFor("the device list", () -> list.getAdapter().getCount() > 0);
        list.performItemClick(null, 0, 0);
        View map = Ui.page(tabs, page2GDFragment.class);
        // Waits for both the map tab to show and the device name to be filled in, so the name
        // check below does not race the load.
        Ui.waitFor("the map tab", () -> map.isShown() && ((TextView) map.findViewById(R.id.p2tvname)).getText().length() > 0);
        assertEquals("Demo Car", ((TextView) map.findViewById(R.id.p2tvname)).getText().toString());
        // page2bt2 is the map tab's statistics button.
        map.findViewById(R.id.page2bt2).performClick();
        return Ui.next(NurseActivity.class);
    }

    /** The span of the demo car's trips that began this month, as the data file lays them out. */
    private long monthDriving() {
        Calendar month = minute(now);
        // The month begins at local midnight on the 1st; minute has already zeroed seconds and
        // milliseconds.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.set(Calendar.HOUR_OF_DAY, 0);
        month.set(Calendar.MINUTE, 0);
        long[] ms = {0};
        PlatformServer.state((users, devices) -> {
            for (JsonElement e : devices.get("864536071795619").getAsJsonArray("trips")) {
                JsonObject trip = e.getAsJsonObject();
                // Only trips that began at or after the month start count.
                if (now - trip.get("minAgo").getAsLong() * 60000L >= month.getTimeInMillis()) {
                    // A trip spans one interval fewer than its points, and interval is in seconds:
                    // 10 points at 120 s give 9 × 120 × 1000 = 1,080,000 ms, 18 minutes.
                    ms[0] += (trip.getAsJsonArray("points").size() - 1) * trip.get("interval").getAsLong() * 1000L;
                }
            }
        });
        return ms[0];
    }

    private static void tab(NurseActivity nurse, int index) {
        ((ViewGroup) ((ViewGroup) nurse.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(index).performClick();
    }

    /** The time on the minute in the default zone, as the date picker gives it. */
    private static Calendar minute(long time) {
        // Seconds and milliseconds are zeroed, matching what the date and time pickers can enter.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    /** Picks the date, then the time, in the picker the button opens. */
    private static void pick(View button, Calendar c) {
        button.performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and updateDate both count months from 0, so the value passes through
        // unchanged.
        date.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The time picker opens only after the date is confirmed, so the test waits for it to
        // replace the date dialog.
        Ui.waitFor("the time picker", () -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog);
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE));
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the time dialog to close, so the picked value has been handled before
        // returning.
        Ui.waitFor("the picked time", () -> !time.isShowing());
    }

    /** Taps the day in the page's calendar (moving back a month first if needed) and gives the day's rows: number, title. */
    private static List<String[]> rows(View page, Calendar day, int minRows) {
        CalendarView calendar = page.findViewById(R.id.calendarView);
        // Child 1 of the CalendarView is the month grid that the touches go to.
        View grid = calendar.getChildAt(1);
        Ui.waitFor("the calendar", () -> grid.getWidth() > 0);
        // getCurMonth counts from 1 while Calendar.MONTH counts from 0; on a mismatch, a single
        // 200-pixel rightward swipe moves back one month.
        if (day.get(Calendar.MONTH) + 1 != calendar.getCurMonth()) {
            touch(grid, 10, 10, 10 + 200, 10);
        }
        grid.draw(new Canvas(Bitmap.createBitmap(grid.getWidth(), grid.getHeight(), Bitmap.Config.ARGB_8888)));
        Calendar first = (Calendar) day.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Index in a grid of 7 columns starting on Sunday: the first day's weekday offset plus the
        // day minus 1. A month starting on Wednesday (offset 3) puts day 10 in cell 12, column 5,
        // row 1.
        int cell = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + day.get(Calendar.DAY_OF_MONTH) - 1;
        // The grid is split into 7 columns and 6 rows of equal size.
        float w = grid.getWidth() / 7f, h = grid.getHeight() / 6f;
        List<String[]> out = new ArrayList<>();
        ExpandableListView list = page.findViewById(R.id.listshow);
        Ui.waitFor("the day's rows", () -> {
            // The day is tapped again on each poll until group 0 has at least minRows children.
            touch(grid, (cell % 7 + 0.5f) * w, (cell / 7 + 0.5f) * h, (cell % 7 + 0.5f) * w, (cell / 7 + 0.5f) * h);
            ExpandableListAdapter a = list.getExpandableListAdapter();
            out.clear();
            // Stops at once when there is no adapter or no group yet, so an empty list keeps
            // polling.
            for (int i = 0; a != null && a.getGroupCount() > 0 && i < a.getChildrenCount(0); i++) {
                View row = a.getChildView(0, i, false, null, list);
                // Each row gives its number from imgleft and its title from tvtitle.
                out.add(new String[]{((TextView) row.findViewById(R.id.imgleft)).getText().toString(),
                        ((TextView) row.findViewById(R.id.tvtitle)).getText().toString()});
            }
            return out.size() >= minRows;
        });
        return out;
    }

    private static void touch(View v, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        // Down and up 50 ms apart; equal points make a tap, different points a swipe.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    private static String texts(List<String[]> rows) {
        StringBuilder sb = new StringBuilder();
        for (String[] r : rows) {
            sb.append(r[0]).append(' ').append(r[1]).append("; ");
        }
        return sb.toString();
    }

    private static com.amap.api.maps.AMap mapOf(android.app.Activity activity) {
        // Ui.find finds the MapView in the window's view tree.
        return Ui.find(activity.getWindow().getDecorView(), MapView.class).getMap();
    }

    /** The time the view shows (yyyy-MM-dd HH:mm:ss, default zone). */
    private static long shown(android.app.Activity activity, int id) throws java.text.ParseException {
        // Parses the shown text in the default zone.
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(((TextView) activity.findViewById(id)).getText().toString()).getTime();
    }

    /** Whether the time is the data's point so many minutes before the server's load minute. */
    private boolean near(long time, int minAgo) {
        // True only in the minute ending minAgo minutes before now: for 72, after 73 minutes ago
        // and no later than 72 minutes ago.
        return time > now - (minAgo + 1) * 60000L && time <= now - minAgo * 60000L;
    }

    /** The colour in the middle of the view as drawn. */
    private static int pixel(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        // Samples the horizontal middle, 2 pixels from the top edge.
        return b.getPixel(v.getWidth() / 2, 2);
    }
}
