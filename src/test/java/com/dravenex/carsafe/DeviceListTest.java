/*
 * Tests the device list tab end to end: each test logs in, takes the list fragment's view and
 * compares what its ListView shows through names() and the four filter labels through counts().
 * Server data is set up or changed with PlatformServer.state and checked with
 * PlatformServer.device or pushId. The launcher badge is read from the broadcasts the application
 * sent.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.dravenex.carsafe.param.PublicVarClass;
import com.dravenex.carsafe.tabfragment.page1Fragment;
import com.dravenex.carsafe.tabfragment.page2GDFragment;
import com.dravenex.carsafe.tools.BadgeManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import platform.PlatformServer;

/** The device list tab, from the login screen on, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DeviceListTest extends AppTest {

    /**
     * Row names of the demo account in the default order, each followed by ';', as names() builds
     * them.
     */
    private static final String DEMO = "Demo Car;Truck 02;Van 03;Spare 04;";

    @Test
    public void filtersShowTheirCountsAndRows() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, DEMO);
        assertEquals("All(4) Online(2) Offline(2) Inactive(1)", counts(page));
        filter(tabs, page, R.id.car_offline);
        rows(page, "Van 03;Spare 04;");
        filter(tabs, page, R.id.car_unused);
        rows(page, "Spare 04;");
        filter(tabs, page, R.id.car_online);
        rows(page, "Demo Car;Truck 02;");
    }

    @Test
    public void pullUpLoadsTheNextPage() {
        // Adds 55 copies of one device, suffixes 10 to 64; with the original, the account has 56
        // devices: 50 on the first page and 6 more after the pull.
        PlatformServer.state((users, devices) -> {
            for (int i = 10; i < 65; i++) {
                JsonObject copy = devices.get("864536071795626").deepCopy();
                // Each copy gets a distinct imei, used both as the property and as the map key,
                // e.g. i = 10 gives 990000000000110.
                copy.addProperty("imei", "9900000000001" + i);
                devices.put("9900000000001" + i, copy);
            }
        });
        TabViewActivity tabs = Ui.login("hanoi", "123456");
        ListView list = Ui.page(tabs, page1Fragment.class).findViewById(R.id.carlistView);
        Ui.waitFor("the first page", () -> list.getCount() == 50);
        // The gesture is sent only after the list reports that it cannot scroll further down.
        list.setSelection(49);
        Ui.waitFor("the end of the list", () -> !list.canScrollVertically(1));
        // The touch goes to the list's parent and moves up from y 300 to y 100, a 200 pixel upward
        // drag.
        View pull = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        Ui.waitFor("the next page", () -> list.getCount() == 56);
    }

    @Test
    public void deviceLoginSeesItsOneDeviceAndItsAlarmCount() {
        // The badge manager is reset first, so the count awaited afterwards comes from this login.
        BadgeManager.getInstance(RuntimeEnvironment.getApplication()).reset();
        TabViewActivity tabs = Ui.login("864536071795619", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, "Demo Car;");
        assertEquals("All(1) Online(1) Offline(0) Inactive(0)", counts(page));
        // 5 is the expected unread alarm count for this single device.
        Ui.waitFor("the launcher's badge", () -> launcherBadge() == 5);
    }

    @Test
    public void searchFindsDevicesOfSubAccountsAndClearingGoesBack() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, DEMO);
        ((EditText) page.findViewById(R.id.editText1)).setText("taxi");
        // The search finds a device of a sub-account and narrows the counts to 1; clearing the
        // text, with no further tap, brings the full list back.
        page.findViewById(R.id.textView1).performClick();
        rows(page, "Taxi 05;");
        assertEquals("All(1) Online(1) Offline(0) Inactive(0)", counts(page));
        ((EditText) page.findViewById(R.id.editText1)).setText("");
        rows(page, DEMO);
    }

    @Test
    public void searchesNeedTwoCharacters() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, DEMO);
        ((EditText) page.findViewById(R.id.editText1)).setText("V");
        page.findViewById(R.id.textView1).performClick();
        // A one-letter device search is refused with the searchhit toast, and so is a one-letter
        // user search; the list stays as it was.
        assertEquals(tabs.getString(R.string.searchhit), ShadowToast.getTextOfLatestToast());
        page.findViewById(R.id.rl_listbutton).performClick();
        // Without this reset the second assertion could pass on the first search's toast.
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.layusered2)).setText("L");
        page.findViewById(R.id.layusertv1).performClick();
        assertEquals(tabs.getString(R.string.searchhit), ShadowToast.getTextOfLatestToast());
        assertEquals(DEMO, names(page.findViewById(R.id.carlistView)));
    }

    @Test
    public void sortChoiceOrdersTheListAndIsKept() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, DEMO);
        page.findViewById(R.id.lay9).performClick();
        Ui.waitFor("the sort dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog type = ShadowAlertDialog.getLatestAlertDialog();
        // Sort type items are status, time and name; picking 2 sorts by name ascending, then order
        // item 1 reverses it to descending.
        assertEquals("[By status, By time, By name]", Arrays.toString(shadowOf(type).getItems()));
        shadowOf(type).clickOnItem(2);
        rows(page, "Demo Car;Spare 04;Truck 02;Van 03;");
        page.findViewById(R.id.lay8).performClick();
        // The order dialog is told apart from the sort dialog by identity, since the latest dialog
        // stays the sort one until lay8 opens its own.
        Ui.waitFor("the order dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != type);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        rows(page, "Van 03;Truck 02;Spare 04;Demo Car;");

        // A fresh login must show the same sort choice, both in the two labels and in the row
        // order.
        View again = Ui.page(Ui.login("demo", "123456"), page1Fragment.class);
        assertEquals("By name", ((TextView) again.findViewById(R.id.tv_sorttype)).getText().toString());
        assertEquals("Descending", ((TextView) again.findViewById(R.id.tv_sortorder)).getText().toString());
        rows(again, "Van 03;Truck 02;Spare 04;Demo Car;");
    }

    @Test
    public void subAccountPickedInTheTreeOrBySearch() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, DEMO);
        page.findViewById(R.id.rl_listbutton).performClick();
        ListView tree = page.findViewById(R.id.id_tree);
        // The tree starts with 3 rows; tapping a sub-account's icon adds one child row, making 4,
        // and that child's position is then looked up by its label.
        Ui.waitFor("the user tree", () -> tree.getAdapter() != null && tree.getAdapter().getCount() == 3);
        tree.getAdapter().getView(row(tree, "Shenzhen Taxi(3/2)"), null, tree).findViewById(R.id.id_treenode_icon).performClick();
        Ui.waitFor("Li Wei in the tree", () -> tree.getAdapter().getCount() == 4);
        int liwei = row(tree, "Li Wei(1/1)");
        // Picking a sub-account in the tree lists only its devices and puts its name in tv_title.
        tree.performItemClick(null, liwei, liwei);
        rows(page, "Car 07;");
        assertEquals("Li Wei", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());

        page.findViewById(R.id.rl_listbutton).performClick();
        ((EditText) page.findViewById(R.id.layusered2)).setText("hanoi");
        // Searching users by account name gives one match, and tapping it switches the list to
        // that account's device.
        page.findViewById(R.id.layusertv1).performClick();
        ListView found = page.findViewById(R.id.listsearch);
        Ui.waitFor("the found user", () -> found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        rows(page, "Xe 08;");
        assertEquals("Hanoi Branch", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void userSearchSaysNoRecordsOnlyWhenItFoundNothing() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        page.findViewById(R.id.rl_listbutton).performClick();
        ListView tree = page.findViewById(R.id.id_tree);
        Ui.waitFor("the user tree", () -> tree.getAdapter() != null);
        View empty = page.findViewById(R.id.tvlistempty);
        assertTrue(tree.isShown());
        // The empty label stays gone while typing and shows only after the search tap finds no
        // user.
        assertEquals(View.GONE, empty.getVisibility());
        ((EditText) page.findViewById(R.id.layusered2)).setText("nobody");
        assertEquals(View.GONE, empty.getVisibility());
        page.findViewById(R.id.layusertv1).performClick();
        Ui.waitFor("no records", empty::isShown);
    }

    @Test
    public void tappedDeviceIsSelectedAndShownOnTheMap() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        ListView list = page.findViewById(R.id.carlistView);
        rows(page, DEMO);
        list.performItemClick(null, 1, 1);
        // The tap sets the shared current IMEI at once; the map tab then shows that device's name
        // and IMEI and, later, an address other than the p2addressps text.
        assertEquals("864536071795620", PublicVarClass.sharedCenter().getCurImei());
        View map = Ui.page(tabs, page2GDFragment.class);
        Ui.waitFor("Truck 02 on the map", () -> map.isShown()
                && "Truck 02".contentEquals(((TextView) map.findViewById(R.id.p2tvname)).getText())
                && "864536071795620".contentEquals(((TextView) map.findViewById(R.id.p2tvimei)).getText()));
        TextView address = map.findViewById(R.id.p2tvadrress);
        Ui.waitFor("its address", () -> !address.getText().toString().equals(tabs.getString(R.string.p2addressps)));
    }

    @Test
    public void listShowsEachDeviceOnceAfterTheMapTab() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, DEMO);
        // Going to the map and back must not add any device to the list a second time.
        Ui.tab(tabs, 1);
        View map = Ui.page(tabs, page2GDFragment.class);
        Ui.waitFor("the first device on the map", () -> "864536071795619".contentEquals(((TextView) map.findViewById(R.id.p2tvimei)).getText()));
        Ui.tab(tabs, 0);
        assertEquals(DEMO, names(page.findViewById(R.id.carlistView)));
        TextView address = map.findViewById(R.id.p2tvadrress);
        Ui.waitFor("its address", () -> !address.getText().toString().equals(tabs.getString(R.string.p2addressps)));
    }

    @Test
    public void accountWithoutDevicesHasAnEmptyListAndNoSelection() {
        // Moving the account's only device to user id 100 leaves this login with no devices.
        PlatformServer.state((users, devices) -> devices.get("864536071795626").addProperty("userId", 100));
        TabViewActivity tabs = Ui.login("hanoi", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        Ui.waitFor("the counts", () -> counts(page).equals("All(0) Online(0) Offline(0) Inactive(0)"));
        assertEquals(0, ((ListView) page.findViewById(R.id.carlistView)).getCount());
        Ui.tab(tabs, 1);
        View map = Ui.page(tabs, page2GDFragment.class);
        // With no device selected, the map's mleftlay panel is gone.
        Ui.waitFor("the empty map panel", () -> map.findViewById(R.id.mleftlay).getVisibility() == View.GONE);
    }

    @Test
    public void theNextAccountGetsAllItsDevicesAndNoneOfTheLastOnes() {
        TabViewActivity tabs = Ui.login("demo", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, DEMO);
        filter(tabs, page, R.id.car_offline);
        rows(page, "Van 03;Spare 04;");
        ((ListView) page.findViewById(R.id.carlistView)).performItemClick(null, 0, 0);
        Ui.settle();
        Ui.logOut(tabs);
        // After logging out, the next login must list only its own devices with the All filter
        // checked, not the previous account's offline filter or rows.
        TabViewActivity next = Ui.login(Ui.next(PageLoginActivity.class), "szfleet", "123456");
        View list = Ui.page(next, page1Fragment.class);
        rows(list, "Taxi 05;Bus 06;");
        assertTrue(((RadioButton) list.findViewById(R.id.car_all)).isChecked());
        // The list is read again after settling, so a late load for the previous account would
        // show up here.
        Ui.settle();
        assertEquals("Taxi 05;Bus 06;", names(list.findViewById(R.id.carlistView)));
        ((ListView) list.findViewById(R.id.carlistView)).performItemClick(null, 1, 1);
        View map = Ui.page(next, page2GDFragment.class);
        Ui.waitFor("Bus 06 on the map", () -> "Bus 06".contentEquals(((TextView) map.findViewById(R.id.p2tvname)).getText()));
    }

    @Test
    public void refreshShowsADeviceGoneOffline() {
        TabViewActivity tabs = Ui.login("szfleet", "123456");
        View page = Ui.page(tabs, page1Fragment.class);
        rows(page, "Taxi 05;Bus 06;");
        assertEquals("All(2) Online(1) Offline(1) Inactive(0)", counts(page));
        // The device goes offline on the server with no user action; a later refresh must change
        // the counts from 1 online to 0 and mark the taxi row offline.
        PlatformServer.state((users, devices) -> devices.get("864536071795623").addProperty("online", false));
        Ui.waitFor("the next refresh", () -> counts(page).equals("All(2) Online(0) Offline(2) Inactive(0)"));
        ListView list = page.findViewById(R.id.carlistView);
        View taxi = list.getAdapter().getView(row(list, "Taxi 05"), null, list);
        assertEquals(tabs.getString(R.string.offline), ((TextView) taxi.findViewById(R.id.tvstatus)).getText().toString());
    }

    @Test
    public void unreadAlarmsOfTheAccountOnTheBadge() {
        BadgeManager.getInstance(RuntimeEnvironment.getApplication()).reset();
        TabViewActivity tabs = Ui.login("demo", "123456");
        // 13 is the expected unread total for this account, against 5 for the single-device login.
        Ui.waitFor("the launcher's badge", () -> launcherBadge() == 13);
    }

    @Test
    public void pushIdIsBoundOnTheServerAtLogin() {
        Ui.login("szfleet", "123456");
        String pushId = PushServiceFactory.getCloudPushService().getDeviceId();
        assertNotNull(pushId);
        // The push service's device id must end up stored on the server for this account.
        Ui.waitFor("the bound push id", () -> pushId.equals(PlatformServer.pushId("szfleet")));
    }

    /** The count the app last sent to the launcher's badge, or -1. */
    private static int launcherBadge() {
        int count = -1;
        // The broadcasts are copied before iterating, and each match overwrites count, so the
        // result is the last count sent; no match gives -1.
        for (Intent sent : new ArrayList<>(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())) {
            if (sent != null && "android.intent.action.BADGE_COUNT_UPDATE".equals(sent.getAction())) {
                count = sent.getIntExtra("badge_count", -1);
            }
        }
        return count;
    }

    /** Taps a group filter once no list load is running: the app turns a tap down during a load. */
    private static void filter(TabViewActivity tabs, View page, int id) {
        Ui.waitFor("the list load to end", () -> !ReflectionHelpers.<Boolean>getField(tabs, "isLoading"));
        page.findViewById(id).performClick();
    }

    /** Waits until the device list shows these names, in this order. */
    private static void rows(View page, String expected) {
        ListView list = page.findViewById(R.id.carlistView);
        Ui.waitFor("the rows " + expected, () -> expected.equals(names(list)));
    }

    private static String names(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row view is built from the adapter with no recycled view, so every row counts,
            // not only those on screen.
            View row = list.getAdapter().getView(i, null, list);
            names.append(((TextView) row.findViewById(R.id.tvname)).getText()).append(';');
        }
        return names.toString();
    }

    private static String counts(View page) {
        // The four filter labels joined by spaces, e.g. All(4) Online(2) Offline(2) Inactive(1).
        return ((TextView) page.findViewById(R.id.car_all)).getText() + " " + ((TextView) page.findViewById(R.id.car_online)).getText()
                + " " + ((TextView) page.findViewById(R.id.car_offline)).getText() + " " + ((TextView) page.findViewById(R.id.car_unused)).getText();
    }

    /** The position of the row whose name or label is this text. */
    private static int row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Tree rows carry id_treenode_label and device rows tvname; the list's own id decides
            // which one is read.
            TextView label = row.findViewById(list.getId() == R.id.id_tree ? R.id.id_treenode_label : R.id.tvname);
            if (text.contentEquals(label.getText())) {
                return i;
            }
        }
        // A text that is not found fails the test here instead of returning an index such as -1.
        throw new AssertionError(text + " not in the list");
    }
}
