/*
 * Tests the fence list and fence editor for account szfleet's taxi. setUp goes from login through
 * the map tab into settings, opens the alarm tab, taps the setting button on the last alarm row,
 * and waits until group 0 of the fence list holds two fences. Tests click list rows by flat
 * position, where position 0 opens a new fence and position 1 the first stored fence. They check
 * on-screen text as well as the fences and provinceAlert that PlatformServer stores for the
 * device. The dialog helpers radius and pick act on the latest dialog.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.dravenex.carsafe.alarm.newaction.AlarmSpecialAlarm;
import com.dravenex.carsafe.tabfragment.SetNew2Fragment;
import com.dravenex.carsafe.tools.PositionUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/** The fence list, reached from the map tab's settings (alarm tab, fence row), and the fence editor. */
@RunWith(RobolectricTestRunner.class)
public class FenceTest extends AppTest {

    private static final String TAXI = "864536071795623";

    private FenceListActivity fences;
    private ExpandableListView list;
    private ListView rows;

    @Before
    public void setUp() {
        TabViewActivity tabs = Ui.login("szfleet", "123456");
        View map = Ui.mapTab(tabs);
        map.findViewById(R.id.page2bt4).performClick();
        SettingNewActivity settings = Ui.next(SettingNewActivity.class);
        // Tab 1 is the alarm tab holding SetNew2Fragment.
        tab(settings.findViewById(R.id.commonTabLayout), 1);
        rows = Ui.page(settings, SetNew2Fragment.class).findViewById(R.id.listView);
        Ui.waitFor("the alarm rows", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
        // The last alarm row's setting button opens the fence list.
        rows.getAdapter().getView(rows.getAdapter().getCount() - 1, null, rows).findViewById(R.id.btn_setting).performClick();
        fences = Ui.next(FenceListActivity.class);
        list = fences.findViewById(R.id.listshow);
        Ui.waitFor("the fences", () -> list.getExpandableListAdapter().getChildrenCount(0) == 2);
    }

    @Test
    public void fenceListDeleteAndProvinceAlert() {
        assertEquals("Alarm when the device moves away from where it is parked", text(Ui.alarmRow(rows, AlarmSpecialAlarm.GEOFENCE_EXIT), R.id.tv_desc));
        assertEquals("Alarm when the device enters or leaves the fence", text(Ui.alarmRow(rows, AlarmSpecialAlarm.STATIC_GEOFENCE), R.id.tv_desc));
        ExpandableListAdapter a = list.getExpandableListAdapter();
        // A fence row shows its centre with six decimals and its radius in metres.
        assertEquals("Lng:113.944000 Lat:22.517000 Radius:400", text(a.getChildView(0, 0, false, null, list), R.id.tvshow3));
        assertEquals("Garage", text(a.getChildView(0, 1, false, null, list), R.id.tvname));
        // View 2 is the second fence, "Garage"; confirming its delete must leave one fence both in
        // the list and on the server.
        list.getChildAt(2).findViewById(R.id.imageButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the deletion", () -> a.getChildrenCount(0) == 1);
        assertEquals(1, PlatformServer.device(TAXI).getAsJsonArray("fences").size());
        // No province is set yet, so the region row reads fenceitem4 followed by fencenoset.
        assertEquals(fences.getString(R.string.fenceitem4) + fences.getString(R.string.fencenoset), region());
        // After the deletion, flat position 2 is the province row; clicking it opens the city
        // picker, where row 4 and then row 1 are chosen.
        list.performItemClick(null, 2, 0);
        pick(4);
        pick(1);
        Ui.waitFor("the province alert", () -> region().equals(fences.getString(R.string.fenceitem4) + "广东省深圳市"));
        // Group 1's header view must have its switch checked; group 0's header view is passed in
        // as the view to reuse.
        assertTrue(((Switch) a.getGroupView(1, true, a.getGroupView(0, true, null, list), list).findViewById(R.id.switch1)).isChecked());
        assertEquals("广东省深圳市", alert().get("simpleAddress").getAsString());
        assertEquals(1, alert().get("districtAlert").getAsInt());
        // Clicking the same row while the alert is on turns it off, and the server then stores
        // districtAlert as 0.
        list.performItemClick(null, 2, 0);
        Ui.waitFor("the alert off", () -> region().endsWith(fences.getString(R.string.fencenoset)));
        assertEquals(0, alert().get("districtAlert").getAsInt());
    }

    @Test
    public void addFenceBySearchWithRadius() {
        list.performItemClick(null, 0, 0);
        FenceAddActivity add = Ui.next(FenceAddActivity.class);
        ((EditText) add.findViewById(R.id.editTextAddress)).setText("深圳");
        add.findViewById(R.id.btsearch).performClick();
        ListView found = add.findViewById(R.id.listView);
        // The search must give 3 places; choosing row 1 fills the fence name.
        Ui.waitFor("the places", () -> found.getAdapter().getCount() == 3);
        shadowOf(found).performItemClick(1);
        assertEquals("世界之窗", ((EditText) add.findViewById(R.id.editTextname)).getText().toString());
        radius(add, "650");
        add.findViewById(R.id.btsearch2).performClick();
        Ui.waitFor("the new fence", () -> PlatformServer.device(TAXI).getAsJsonArray("fences").size() == 3);
        JsonObject f = PlatformServer.device(TAXI).getAsJsonArray("fences").get(2).getAsJsonObject();
        assertEquals("世界之窗", f.get("fenceName").getAsString());
        assertEquals(650, f.get("radius").getAsInt());
        // The fence is stored in GPS84 coordinates, so the place's GCJ-02 point 22.5367, 113.9736
        // is converted with PositionUtil and compared within 0.0001.
        double[] place = PositionUtil.gcj02_To_Gps84(22.5367, 113.9736);
        assertEquals(place[0], f.get("latitude").getAsDouble(), 0.0001);
        assertEquals(place[1], f.get("longitude").getAsDouble(), 0.0001);
    }

    @Test
    public void editFenceKeepsItsCentre() {
        list.performItemClick(null, 1, 0);
        FenceAddActivity edit = Ui.next(FenceAddActivity.class);
        assertEquals(edit.getString(R.string.fencemodify), text(edit.getWindow().getDecorView(), R.id.tvtitle));
        assertEquals("400", text(edit.getWindow().getDecorView(), R.id.editTextNumber));
        // btadd raises the radius by one step, from 400 to 401, which is the value saved.
        edit.findViewById(R.id.btadd).performClick();
        ((EditText) edit.findViewById(R.id.editTextname)).setText("Taxi stand");
        edit.findViewById(R.id.btsearch2).performClick();
        Ui.waitFor("the saved fence", () -> PlatformServer.device(TAXI).getAsJsonArray("fences").get(0)
                .getAsJsonObject().get("fenceName").getAsString().equals("Taxi stand"));
        JsonArray all = PlatformServer.device(TAXI).getAsJsonArray("fences");
        JsonObject f = all.get(0).getAsJsonObject();
        // The edit must not add a fence, must keep the changed radius, and must leave the centre
        // at 22.517, 113.944.
        assertEquals(2, all.size());
        assertEquals(401, f.get("radius").getAsInt());
        assertEquals(22.517, f.get("latitude").getAsDouble(), 0.0001);
        assertEquals(113.944, f.get("longitude").getAsDouble(), 0.0001);
    }

    @Test
    public void searchNameAndRadiusRules() {
        list.performItemClick(null, 0, 0);
        FenceAddActivity add = Ui.next(FenceAddActivity.class);
        ((EditText) add.findViewById(R.id.editTextAddress)).setText("深");
        add.findViewById(R.id.btsearch).performClick();
        assertEquals(add.getString(R.string.searchhit), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, add.findViewById(R.id.smartRefreshLayout).getVisibility());
        // btminus lowers the shown radius to 200.
        add.findViewById(R.id.btminus).performClick();
        assertEquals("200", text(add.getWindow().getDecorView(), R.id.editTextNumber));
        // 1001 is refused with fenceerror1, while 1000 is taken; btadd at 1000 still shows 1000m,
        // so 1000 is the upper bound.
        radius(add, "1001");
        assertEquals(add.getString(R.string.fenceerror1), ShadowToast.getTextOfLatestToast());
        radius(add, "1000");
        add.findViewById(R.id.btadd).performClick();
        assertEquals(add.getString(R.string.radius) + " 1000m", text(add.getWindow().getDecorView(), R.id.tvradius));
        ((EditText) add.findViewById(R.id.editTextname)).setText("A");
        // The one-letter name "A" is refused with fenceerror, and the server keeps its two fences.
        add.findViewById(R.id.btsearch2).performClick();
        assertEquals(add.getString(R.string.fenceerror), ShadowToast.getTextOfLatestToast());
        assertEquals(2, PlatformServer.device(TAXI).getAsJsonArray("fences").size());
    }

    /** Types a radius into the dialog the radius field opens and confirms it. */
    private static void radius(FenceAddActivity add, String value) {
        add.findViewById(R.id.editTextNumber).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Ui.find(dialog.getWindow().getDecorView(), EditText.class).setText(value);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the dialog's confirm handling update the field before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the city picker's list. */
    private static void pick(int row) {
        // Clicks a row in the ListView inside the latest dialog, the picker's current list.
        shadowOf(Ui.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class)).performItemClick(row);
    }

    private String region() {
        // The region text is the tvcontent of group 1's first child.
        return text(list.getExpandableListAdapter().getChildView(1, 0, true, null, list), R.id.tvcontent);
    }

    private static JsonObject alert() {
        return PlatformServer.device(TAXI).getAsJsonObject("provinceAlert");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tab(ViewGroup bar, int i) {
        ((ViewGroup) bar.getChildAt(0)).getChildAt(i).performClick();
    }
}
