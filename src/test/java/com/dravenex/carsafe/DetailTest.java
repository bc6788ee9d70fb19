/*
 * Tests the device detail screen reached from the map tab's status panel. open() logs in and waits
 * for the detail list, after which row() finds a value by matching each row's title against a
 * string resource. Results are checked both on screen and in the device JSON returned by
 * PlatformServer.device.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/** Device detail, its edit, and its alarm switches, opened from the map tab's status panel. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest extends AppTest {

    /**
     * Device that the szfleet account opens; its server record is checked after each save.
     */
    private static final String TAXI = "864536071795623";

    private DetailActivity detail;
    private ListView rows;

    @Test
    public void detailRowsAndSimPicker() {
        open("szfleet");
        assertEquals("Taxi 05", row(R.string.dl1));
        assertEquals("SF03", row(R.string.dl2));
        assertEquals(TAXI, row(R.string.dl7));
        assertEquals("B13579", row(R.string.dl8));
        assertEquals("89860433334444555566", row(R.string.dl11));
        assertEquals("1440333334444", row(R.string.dl12));
        // Rows are tapped by fixed index here (10, and 9 in the SIM-less test), unlike row(),
        // which looks rows up by label.
        shadowOf(rows).performItemClick(10);
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("SIM number", picker.getTitle().toString());
        // Item 1 is the second SIM; picking it must update both the dl11 and the dl12 rows
        // together.
        assertEquals("1440333335555", picker.getItems()[1].toString());
        picker.clickOnItem(1);
        assertEquals("89860433335555666677", row(R.string.dl11));
        assertEquals("1440333335555", row(R.string.dl12));
    }

    @Test
    public void deviceManagementIsReachedByItsTab() {
        open("szfleet");
        ViewGroup bar = detail.findViewById(R.id.segmentTabLayout);
        assertTrue(bar.isShown());
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager2) detail.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void aRecreatedDetailShowsItsRowsAgain() {
        open("szfleet");
        // A second activity is built from the same intent and recreated, so the detail has to fill
        // its rows again in the new instance.
        ActivityController<DetailActivity> again = Robolectric.buildActivity(DetailActivity.class, detail.getIntent()).setup();
        again.recreate();
        detail = again.get();
        // rows is reassigned inside the condition because recreate replaces the activity and its
        // views, and row() reads rows.
        Ui.waitFor("the detail", () -> (rows = detail.findViewById(R.id.listshow)) != null && rows.getAdapter() != null);
        assertEquals("Taxi 05", row(R.string.dl1));
    }

    @Test
    public void deviceWithoutSimSaysSoAndOpensNoPicker() {
        open("864536071795622");
        // A device without SIM data shows empty dl11 content, not null; null from row() would mean
        // the label is not listed at all.
        assertEquals("", row(R.string.dl11));
        shadowOf(rows).performItemClick(9);
        assertEquals(detail.getString(R.string.simtip2), ShadowToast.getTextOfLatestToast());
        // The toast must be the only response: no picker dialog may open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void editSavedWithProductTypeAndShown() {
        open("szfleet");
        detail.findViewById(R.id.buttonedit).performClick();
        ListView edit = detail.findViewById(R.id.listedite);
        Ui.waitFor("the edit rows", () -> edit.getChildCount() > 3);
        // Rows 1 and 2 of the edit list open choice dialogs through their ImageView7 icon; item 1
        // of the first and item 4 of the second are saved as productType 1 and refillType 4, shown
        // as Car and Yearly.
        edit.getChildAt(1).findViewById(R.id.ImageView7).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        edit.getChildAt(2).findViewById(R.id.ImageView7).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        ((EditText) edit.getChildAt(3).findViewById(R.id.itemedit)).setText("B24601");
        detail.findViewById(R.id.buttonsure).performClick();
        // The save completes later than the click, so it is detected by the setok toast.
        Ui.waitFor("the save", () -> detail.getString(R.string.setok).equals(ShadowToast.getTextOfLatestToast()));
        JsonObject d = PlatformServer.device(TAXI);
        assertEquals(1, d.get("productType").getAsInt());
        assertEquals(4, d.get("refillType").getAsInt());
        assertEquals("B24601", d.getAsJsonObject("owner").get("plateNumber").getAsString());
        assertEquals("Car", row(R.string.dl4));
        assertEquals("Yearly", row(R.string.dl5));
        assertEquals("B24601", row(R.string.dl8));
    }

    @Test
    public void alarmSwitchToggledAndListedAlarmsChosen() {
        open("szfleet");
        shadowOf(rows).performItemClick(15);
        AlarmSetActivity set = Ui.next(AlarmSetActivity.class);
        ExpandableListView list = set.findViewById(R.id.listshow);
        Ui.waitFor("the alarm settings", () -> list.getExpandableListAdapter() != null);
        // Group 1 has no children yet: its switch rows appear only after alarms are chosen in the
        // config screen.
        assertEquals(0, list.getExpandableListAdapter().getChildrenCount(1));
        // Clicking group 1 must not finish the screen; clicking group 0 starts
        // AlarmSetConfigActivity for a result.
        list.performItemClick(null, 1, 0);
        assertFalse(set.isFinishing());
        list.performItemClick(null, 0, 0);
        // The request intent is taken first because receiveResult needs it to route the config
        // screen's result back to the set screen.
        Intent request = shadowOf(set).peekNextStartedActivityForResult().intent;
        AlarmSetConfigActivity config = Ui.next(AlarmSetConfigActivity.class);
        ListView choices = config.findViewById(R.id.listshow);
        choices.getChildAt(1).findViewById(R.id.checkBox).performClick();
        choices.getChildAt(5).findViewById(R.id.checkBox).performClick();
        // Rows 1 and 5 are ticked and confirmed with buttonall; the two chosen alarms become group
        // 1's switch rows, both on.
        config.findViewById(R.id.buttonall).performClick();
        shadowOf(set).receiveResult(request, shadowOf(config).getResultCode(), shadowOf(config).getResultIntent());
        assertEquals("Collision alarm on;SOS alarm on;", switches(list));
        // Flat position 5 toggles the collision switch; the change must reach the server as
        // isCollisionAlarm 0.
        list.performItemClick(null, 5, 0);
        Ui.waitFor("the switch", () -> switches(list).equals("Collision alarm off;SOS alarm on;"));
        assertEquals(0, PlatformServer.device(TAXI).getAsJsonObject("alarmSwitch").get("isCollisionAlarm").getAsInt());
    }

    /** Logs in, opens the map tab and taps the status panel, which opens the selected device's detail. */
    private void open(String account) {
        TabViewActivity tabs = Ui.login(account, "123456");
        View map = Ui.mapTab(tabs);
        map.findViewById(R.id.p2toplay).performClick();
        detail = Ui.next(DetailActivity.class);
        rows = detail.findViewById(R.id.listshow);
        Ui.waitFor("the detail", () -> rows.getAdapter() != null);
    }

    /** The content of the detail row with this label. */
    private String row(int label) {
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View row = rows.getAdapter().getView(i, null, rows);
            // Detail rows come in two layouts, one with title and content ids and one with
            // itemtitle and itemcontent, so each row is checked for which ids it has.
            TextView title = row.findViewById(R.id.title) != null ? row.findViewById(R.id.title) : row.findViewById(R.id.itemtitle);
            TextView content = row.findViewById(R.id.content) != null ? row.findViewById(R.id.content) : row.findViewById(R.id.itemcontent);
            if (title.getText().toString().equals(detail.getString(label))) {
                return content.getText().toString();
            }
        }
        return null;
    }

    /** The alarm switch rows of the alarm group as "title on|off;". */
    private static String switches(ExpandableListView list) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getExpandableListAdapter().getChildrenCount(1); i++) {
            // Child views are built straight from the adapter, so switch rows that are off screen
            // are read too.
            View row = list.getExpandableListAdapter().getChildView(1, i, false, null, list);
            s.append(((TextView) row.findViewById(R.id.title)).getText())
                    .append(((Switch) row.findViewById(R.id.switch1)).isChecked() ? " on;" : " off;");
        }
        return s.toString();
    }
}
