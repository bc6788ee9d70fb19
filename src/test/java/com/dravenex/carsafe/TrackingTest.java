/*
 * Checks live tracking under Robolectric. The test places the device and the phone's GPS fix at
 * the same spot, logs in, opens tracking from the map tab, and waits for the first poll to put the
 * marker down and show a distance in km. It then moves the device on the server and waits for the
 * screen's own timer to move the marker, update the distance and show the new address.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.dravenex.carsafe.param.Constant;
import com.dravenex.carsafe.tools.PositionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import platform.PlatformServer;

/** Live tracking, opened with the map tab's tracking button, polls the device and follows it. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends AppTest {

    private static final String TAXI = "864536071795623";

    @Test
    public void pollMovesMarkerAndDistance() throws Exception {
        PlatformServer.move(TAXI, 22.5431, 114.0579);
        // Granted before the app starts, so that the phone's fix set below can be read when
        // tracking asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location phone = new Location(LocationManager.GPS_PROVIDER);
        phone.setLatitude(22.5431);
        phone.setLongitude(114.0579);
        phone.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The phone's last known fix sits on the device's first position, so any later distance
        // equals how far the device has moved.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, phone);

        TabViewActivity tabs = Ui.login("szfleet", "123456");
        View map = Ui.mapTab(tabs);
        map.findViewById(R.id.page2bt1).performClick();
        ZuizongActivity track = Ui.next(ZuizongActivity.class);
        TextView distance = track.findViewById(R.id.tvcontent1);
        // Both parts must hold: the marker shows the device has been placed, and the "km" suffix
        // shows the distance text has been filled in.
        Ui.waitFor("the first fix", () -> marker(track) != null && distance.getText().toString().endsWith("km"));
        // The expected value goes through at(), because the map shows GCJ-02 positions rather than
        // the WGS-84 ones sent to the server.
        assertEquals(at(22.5431, 114.0579), marker(track).getPosition());
        assertEquals("Taxi 05", ((TextView) track.findViewById(R.id.tvname)).getText().toString());

        // 10 km north; the next poll (a java.util.Timer, every 5 s of real time) jumps the marker there
        PlatformServer.move(TAXI, 22.6331, 114.0579);
        // One 5 s poll falls well inside the 15 s that Ui.waitFor allows before failing.
        Ui.waitFor("the next poll", () -> marker(track).getPosition().equals(at(22.6331, 114.0579)));
        double km = Double.parseDouble(distance.getText().toString().replace("km", ""));
        // 0.09 degrees of latitude is about 10.0 km, measured from the phone's unchanged fix. The
        // 0.5 km tolerance absorbs the rounding of the shown text.
        assertEquals(Constant.getDistance(22.5431, 114.0579, 22.6331, 114.0579) / 1000, km, 0.5);
        Ui.waitFor("the address", () -> ((TextView) track.findViewById(R.id.tvcontent5)).getText().toString()
                .equals("Shenzhen North Station, Longhua District, Shenzhen"));
    }

    /** Where the map shows a device reported at this WGS-84 position. */
    private static LatLng at(double lat, double lng) {
        double[] p = PositionUtil.gps84_To_Gcj02(lat, lng);
        return new LatLng(p[0], p[1]);
    }

    /** The tracked device's marker on the map. */
    private static Marker marker(ZuizongActivity track) {
        try {
            // The marker is read from the private field vehicleMarker, which stays null until the
            // screen has created it.
            Field f = ZuizongActivity.class.getDeclaredField("vehicleMarker");
            f.setAccessible(true);
            return (Marker) f.get(track);
        } catch (ReflectiveOperationException e) {
            // Wrapping the error makes a renamed field fail the test as an assertion.
            throw new AssertionError(e);
        }
    }
}
