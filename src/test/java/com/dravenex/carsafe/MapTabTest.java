/*
 * Exercises the map tab after logging in as the demo account. It covers the selected device's
 * panel, the zoom and layer controls, my-location, address, the fence, hybrid positioning,
 * locate-now, sharing, relay unlock, the panel's buttons and logging out mid-load. open or select
 * must run first: they set tabs, v (the map fragment's view) and map, which text, aMap and
 * overlays read. Camera, overlays, marker listener and traffic flag come from the map's private
 * fields through reflection. api checks what the platform stored, using an HTTP call that carries
 * the app's session cookie.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dravenex.carsafe.mapcluster.ClusterItem;
import com.dravenex.carsafe.tabfragment.page2GDFragment;
import com.dravenex.carsafe.tools.PositionUtil;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.dravenex.carsafe.param.PublicVarClass;
import platform.PlatformServer;

/** Map tab: the selected device's panel, the map stand-in's markers and circles, the server's state. */
@RunWith(RobolectricTestRunner.class)
public class MapTabTest extends AppTest {

    /**
     * IMEIs of the demo account's devices that the tests select.
     */
    private static final String DEMO_CAR = "864536071795619", TRUCK = "864536071795620", VAN = "864536071795621",
            SPARE = "864536071795622";

    /**
     * Set by open or select; v is the root view of the map fragment, and map is that fragment.
     */
    private TabViewActivity tabs;
    private page2GDFragment map;
    private View v;

    @Test
    public void panelShowsTheDeviceStateAndMarkersSelect() {
        open("Demo Car", DEMO_CAR);
        // The demo car reports a GPS fix and movement, so the red dot is shown.
        assertEquals("GPS", text(R.id.p2tv10));
        assertEquals(View.VISIBLE, v.findViewById(R.id.leftreddot).getVisibility());
        assertEquals("Moving:36km/h", text(R.id.p2tvstatus));
        tapMarker(VAN);
        assertTrue(text(R.id.p2tvstatus), text(R.id.p2tvstatus).startsWith("Offline:2d"));
        assertEquals("12%", text(R.id.p2tv6));
        assertEquals("940times", text(R.id.p2tv2));
        assertEquals("LBS", text(R.id.p2tv10));
        // The down arrow selects the next device in the item list, wrapping around. For example,
        // with 4 items and the van at index 3, (3 + 1) % 4 = 0 selects the first. The up arrow
        // then returns to the van.
        List<ClusterItem> items = PublicVarClass.sharedCenter().getItemlist();
        int at = items.indexOf(PublicVarClass.sharedCenter().getSelectItem());
        v.findViewById(R.id.downLay).performClick();
        panelOf(items.get((at + 1) % items.size()).getDeviceImei());
        v.findViewById(R.id.upLay).performClick();
        panelOf(VAN);
        // the spare device never reported: no fix, offline for longer than the app counts
        tapMarker(SPARE);
        // With no fix and no report, the panel falls back to "Not located", the longest offline
        // label, 0% and no red dot.
        assertEquals("Not located", text(R.id.p2tv10));
        assertEquals("Offline:Over 60 days", text(R.id.p2tvstatus));
        assertEquals("0%", text(R.id.p2tv6));
        assertEquals(View.GONE, v.findViewById(R.id.leftreddot).getVisibility());
    }

    @Test
    public void controlsZoomShowAllCentreTitlesSatelliteTraffic() {
        open("Truck 02", TRUCK);
        // Baseline zoom. One zoom-in and two zoom-outs leave the map one level below it.
        float zoom = aMap().getCameraPosition().zoom;
        v.findViewById(R.id.bigLay).performClick();
        assertEquals(zoom + 1, aMap().getCameraPosition().zoom, 0.01);
        v.findViewById(R.id.smallLay).performClick();
        v.findViewById(R.id.smallLay).performClick();
        assertEquals(zoom - 1, aMap().getCameraPosition().zoom, 0.01);
        v.findViewById(R.id.rightbt1).performClick();
        // Showing all markers must zoom out more than two levels past the baseline.
        Ui.waitFor("all markers in view", () -> aMap().getCameraPosition().zoom < zoom - 2);
        v.findViewById(R.id.rightbt4).performClick();
        LatLng truck = PublicVarClass.sharedCenter().getSelectItem().getPosition();
        // Centring is accepted within 1 metre of the selected device.
        Ui.waitFor("the device centred", () -> AMapUtils.calculateLineDistance(aMap().getCameraPosition().target, truck) < 1);
        // The titles button flips the shared flag, so the expected value is the opposite of its
        // state before the tap.
        boolean titles = v.findViewById(R.id.rightbt0).isSelected();
        v.findViewById(R.id.rightbt0).performClick();
        assertEquals(!titles, PublicVarClass.sharedCenter().isShowMarkerTitle());
        v.findViewById(R.id.leftbt0).performClick();
        assertEquals(AMap.MAP_TYPE_SATELLITE, aMap().getMapType());
        v.findViewById(R.id.leftbt2).performClick();
        // Traffic has no getter on this map, so the private field is read.
        assertTrue(ReflectionHelpers.<Boolean>getField(aMap(), "trafficEnabled"));
    }

    @Test
    public void myLocationIsDrawnInAmapCoordinatesAfterThePermission() {
        // The fix is injected before the screen opens, so it is available as soon as location
        // permission is granted.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        open("Truck 02", TRUCK);
        // Marker count before locating; the my-location marker must raise it.
        int markers = overlays(Marker.class).size();
        v.findViewById(R.id.leftbt3).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is delivered by calling the fragment's result method directly with request
        // code 1.
        map.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Ui.waitFor("my location marker", () -> overlays(Marker.class).size() > markers);
        // The marker must sit within 1 m of the GCJ-02 conversion of the WGS-84 fix and more than
        // 300 m from the raw fix. This proves the app converts coordinates before drawing.
        double[] gcj = PositionUtil.gps84_To_Gcj02(22.5431, 114.0579);
        LatLng me = ReflectionHelpers.<Marker>getField(map, "mlocationMaker").getPosition();
        assertTrue(AMapUtils.calculateLineDistance(me, new LatLng(gcj[0], gcj[1])) < 1);
        assertTrue(AMapUtils.calculateLineDistance(me, new LatLng(22.5431, 114.0579)) > 300);
    }

    @Test
    public void locatingRefusedDrawsNoLocation() {
        open("Truck 02", TRUCK);
        v.findViewById(R.id.leftbt3).performClick();
        // The explanation dialog's negative button must not go on to request the permission.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertNull(shadowOf(tabs).getLastRequestedPermission());
        map.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The main looper is drained so any queued work after the denial runs before the marker is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ReflectionHelpers.getField(map, "mlocationMaker"));
    }

    @Test
    public void addressOfTheDevice() {
        open("Truck 02", TRUCK);
        // The address is looked up asynchronously, so the test waits for the exact text.
        Ui.waitFor("the address", () -> text(R.id.p2tvadrress).equals("Shenzhen Bay Park, Nanshan District, Shenzhen"));
    }

    @Test
    public void fenceArmedWithARadiusThenDisarmed() throws Exception {
        open("Truck 02", TRUCK);
        v.findViewById(R.id.page2bt3).performClick();
        // A radius of 500 is accepted. The circle, the panel label and the server's record
        // (isDefense "1", radius 500) must all agree.
        radius("500");
        Ui.waitFor("the fence circle", () -> !overlays(Circle.class).isEmpty());
        assertEquals(500, overlays(Circle.class).get(0).getRadius(), 0);
        assertEquals(map.getString(R.string.p2tv3f), text(R.id.textView3));
        JSONObject fence = api("/api/dynamic/fence/queryFence", TRUCK);
        assertEquals("1", fence.getString("isDefense"));
        assertEquals(500, fence.getInt("radius"));
        // A second tap disarms, removing the circle and setting isDefense to "0" on the server.
        v.findViewById(R.id.page2bt3).performClick();
        Ui.waitFor("the circle removed", () -> overlays(Circle.class).isEmpty());
        assertEquals("0", api("/api/dynamic/fence/queryFence", TRUCK).getString("isDefense"));
    }

    @Test
    public void fenceRadiusOutOfRangeIsRefused() throws Exception {
        open("Truck 02", TRUCK);
        v.findViewById(R.id.page2bt3).performClick();
        // A radius of 150 is refused locally with fenceerror1, and nothing is sent to the server.
        radius("150");
        assertEquals(map.getString(R.string.fenceerror1), ShadowToast.getTextOfLatestToast());
        assertTrue(overlays(Circle.class).isEmpty());
        assertEquals("0", api("/api/dynamic/fence/queryFence", TRUCK).getString("isDefense"));
    }

    @Test
    public void hybridSwitchedToBaseStation() throws Exception {
        open("Truck 02", TRUCK);
        v.findViewById(R.id.leftbt1).performClick();
        // Confirming the switch gives the jz5 reply, and the server then stores isStation 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the reply", () -> tip() != null && tip().equals(map.getString(R.string.jz5)));
        assertEquals(1, api("/api/device/baseInfo/get", TRUCK).getInt("isStation"));
    }

    @Test
    public void locateNowShowsTheDeviceReplyAndOfflineIsRefused() {
        open("Demo Car", DEMO_CAR);
        v.findViewById(R.id.p2btrenew).performClick();
        // The reply dialog is dismissed so that tip() cannot return this old text during the
        // offline check.
        Ui.waitFor("the reply", () -> tip() != null && tip().contains("Lat:"));
        ShadowDialog.getLatestDialog().dismiss();
        tapMarker(VAN);
        v.findViewById(R.id.p2btrenew).performClick();
        Ui.waitFor("the refusal", () -> map.getString(R.string.cmdtip11000).equals(tip()));
    }

    @Test
    public void shareConfirmedThenAShareCancelled() throws Exception {
        open("Demo Car", DEMO_CAR);
        v.findViewById(R.id.rightbt3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btsure).performClick();
        Ui.waitFor("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Other screens may start before the share chooser, so started intents are popped until
        // ACTION_CHOOSER appears.
        Intent chooser;
        do {
            chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(chooser.getAction()));
        // The link is the second line of the shared text, and fetching it must show the device's
        // name.
        String link = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).split("\n")[1];
        assertTrue(page(link).contains("Demo Car"));
        assertEquals(1, PlatformServer.shares(DEMO_CAR));
        // Kept so that the wait below can tell the second confirmation apart from the first.
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        v.findViewById(R.id.rightbt3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btsure).performClick();
        Ui.waitFor("the confirmation", () -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling the second share leaves the server's count at 1.
        Ui.waitFor("the share cancelled", () -> PlatformServer.shares(DEMO_CAR) == 1);
    }

    @Test
    public void unlockThroughRelaySet() throws Exception {
        // The device's stored state gets oElectric 1 before login, which is what shows the lock
        // control. After the relay command the server reports 0.
        PlatformServer.state((users, devices) -> devices.get(DEMO_CAR).addProperty("oElectric", 1));
        tabs = Ui.login("demo", "123456");
        select("Demo Car", DEMO_CAR);
        assertEquals(View.VISIBLE, v.findViewById(R.id.p2tvlock).getVisibility());
        v.findViewById(R.id.p2tvlock).performClick();
        RelaySetActivity relay = Ui.next(RelaySetActivity.class);
        ((EditText) relay.findViewById(R.id.et1)).setText("123456");
        relay.findViewById(R.id.buttonsure).performClick();
        Ui.waitFor("the device reply", () -> "Relay off success".equals(tip()));
        assertEquals(0, api("/api/monitor/status/deviceLocate", DEMO_CAR).getInt("oElectric"));
    }

    @Test
    public void buttonsOpenTheirScreens() {
        open("Demo Car", DEMO_CAR);
        int[] buttons = {R.id.page2bt1, R.id.page2bt2, R.id.page2bt4, R.id.p2toplay, R.id.rightbt2};
        Class<?>[] screens = {ZuizongActivity.class, NurseActivity.class, SettingNewActivity.class, DetailActivity.class,
                AlarmShowNewActivity.class};
        // getNextStartedActivity pops each intent, so every tap is checked against its own started
        // screen and the imei extra.
        for (int i = 0; i < buttons.length; i++) {
            v.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            assertEquals(DEMO_CAR, next.getStringExtra("imei"));
        }
    }

    @Test
    public void logOutWhileTheMapLoadsKeepsTheAppRunning() {
        RuntimeEnvironment.getApplication().getSharedPreferences("lora", 0).edit().putInt("PrivacyPolicy", 1).commit();
        PageLoginActivity login = Robolectric.buildActivity(PageLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.textView2)).setText("demo");
        ((EditText) login.findViewById(R.id.textView3)).setText("123456");
        ((CheckBox) login.findViewById(R.id.checkBox4)).setChecked(true);
        login.findViewById(R.id.button1).performClick();
        Ui.waitFor("the tab screen", login::isFinishing);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is kept so the tab screen can be paused, stopped and destroyed inside the
        // held block.
        ActivityController<TabViewActivity> screen = Robolectric.buildActivity(TabViewActivity.class, next).setup();
        tabs = screen.get();
        select("Demo Car", DEMO_CAR);
        // a slow platform: it answers the map's next load only after the tab screen is gone
        synchronized (ReflectionHelpers.getStaticField(PlatformServer.class, "instance")) {
            v.findViewById(R.id.downLay).performClick();
            Ui.logOut(tabs);
            assertTrue(tabs.isFinishing());
            screen.pause().stop().destroy();
        }
        // After release, Ui.settle lets the late answer arrive. The test then checks that the
        // login screen was still started.
        Ui.settle();
        assertEquals(PageLoginActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }

    /** Logs in as demo, taps the device in the list and waits for its panel on the map tab. */
    private void open(String name, String imei) {
        tabs = Ui.login("demo", "123456");
        select(name, imei);
    }

    private void select(String name, String imei) {
        ListView list = tabs.findViewById(R.id.carlistView);
        // Waits for more than three rows, enough for the four devices above.
        Ui.waitFor("the device list", () -> list.getAdapter().getCount() > 3);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvname)).getText().toString())) {
                // The item click is performed with no view, using the row index as both position
                // and id.
                list.performItemClick(null, i, i);
            }
        }
        // The map page is looked up after the tap, and its fragment is found from that view.
        v = Ui.page(tabs, page2GDFragment.class);
        map = FragmentManager.findFragment(v);
        panelOf(imei);
    }

    /** Taps a device's marker on the map, as the map stand-in calls the app's marker listener. */
    private void tapMarker(String imei) {
        // A refresh redraws the markers, so the device's marker is waited for.
        Ui.waitFor("the marker of " + imei, () -> {
            for (Marker m : overlays(Marker.class)) {
                // Only markers carrying a ClusterItem are devices. The app's click listener is
                // read from the map and called directly.
                if (m.getObject() != null && imei.equals(((ClusterItem) m.getObject()).getDeviceImei())) {
                    ReflectionHelpers.<AMap.OnMarkerClickListener>getField(aMap(), "markerClickListener").onMarkerClick(m);
                    return true;
                }
            }
            return false;
        });
        panelOf(imei);
    }

    private void panelOf(String imei) {
        // The panel counts as ready only when its IMEI text, the loaded fence and the shared
        // selection all name this device, so later reads never mix two devices.
        Ui.waitFor("the panel of " + imei, () -> imei.equals(text(R.id.p2tvimei)) && ReflectionHelpers.getField(map, "mFenceClass") != null
                && imei.equals(PublicVarClass.sharedCenter().getSelectItem().getDeviceImei()));
    }

    private String text(int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private AMap aMap() {
        return ReflectionHelpers.getField(map, "aMap");
    }

    private <T> List<T> overlays(Class<T> type) {
        // Returns a filtered copy taken at the time of the call; later redraws do not change it.
        List<T> out = new ArrayList<>();
        for (Object o : ReflectionHelpers.<List<?>>getField(aMap(), "overlays")) {
            if (type.isInstance(o)) {
                out.add(type.cast(o));
            }
        }
        return out;
    }

    private void radius(String metres) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(metres);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets the click's follow-up run before the test checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the reply dialog (TipDialog) on screen, or null. */
    private static String tip() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when it is hidden, or when it lacks the tvcontent
        // view.
        TextView content = d == null || !d.isShowing() ? null : d.findViewById(R.id.tvcontent);
        return content == null ? null : content.getText().toString();
    }

    /** A platform call with the app's session, as the server stand-in answers it. */
    private static JSONObject api(String path, String imei) throws Exception {
        // Sent as POST with the IMEI in the query; only the JSON "result" object is returned.
        String body = page(PublicVarClass.sharedCenter().TServerURL + path + "?deviceImei=" + imei, true);
        return new JSONObject(body).getJSONObject("result");
    }

    private static String page(String url) throws Exception {
        return page(url, false);
    }

    private static String page(String url, boolean post) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The app's session cookie goes in the authentication header so the platform answers as
        // the logged-in user.
        c.setRequestProperty("authentication", PublicVarClass.sharedCenter().getCookie());
        c.setRequestMethod(post ? "POST" : "GET");
        // For status 400 and above, the error stream is read so the body is still returned instead
        // of an exception.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
