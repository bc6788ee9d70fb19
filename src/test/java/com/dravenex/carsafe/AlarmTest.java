/*
 * Drives the alarm screens under Robolectric: setUp logs in, opens the map tab and taps its alarm
 * button, and the tests then read the alarm type list through rows(). One test compares the unread
 * and read tabs; the other opens the first type, expands an alarm's address and then checks the
 * device JSON held by PlatformServer for which alarms were marked read. JUnit runs AppTest's
 * @Before ahead of this class's setUp, so the server data is reset before the login.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import platform.PlatformServer;

/** The alarm types unread and read, and the alarms of one type, opened from the map tab. */
@RunWith(RobolectricTestRunner.class)
public class AlarmTest extends AppTest {

    /**
     * Device whose stored alarms the second test inspects after a type is opened.
     */
    private static final String TAXI = "864536071795623";

    private AlarmShowNewActivity types;
    private ListView list;

    @Before
    public void setUp() {
        TabViewActivity tabs = Ui.login("szfleet", "123456");
        View map = Ui.mapTab(tabs);
        map.findViewById(R.id.rightbt2).performClick();
        types = Ui.next(AlarmShowNewActivity.class);
        list = types.findViewById(R.id.listView);
        // Rows are read only once the adapter reports at least one alarm type.
        Ui.waitFor("the unread alarm types", () -> list.getAdapter().getCount() > 0);
    }

    @Test
    public void unreadAndReadCountsByType() {
        assertEquals("Overspeed alarm 2;Offline alarm 1;", rows());
        ViewGroup bar = types.findViewById(R.id.commonTabLayout);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(1).performClick();
        // The read tab is checked with a condition rather than an immediate assert, because the
        // tap changes the list's content.
        Ui.waitFor("the read alarm types", () -> rows().equals("Overspeed alarm 1;"));
    }

    @Test
    public void oneTypeExpandsToItsAddressAndIsMarkedRead() {
        shadowOf(list).performItemClick(0);
        AlarmDetailItemActivity detail = Ui.next(AlarmDetailItemActivity.class);
        ListView alarms = detail.findViewById(R.id.listshow);
        Ui.waitFor("the overspeed alarms", () -> alarms.getAdapter().getCount() == 2);
        assertEquals("Overspeed alarm", ((TextView) detail.findViewById(R.id.tvtitle)).getText().toString());
        TextView address = alarms.getChildAt(0).findViewById(R.id.tv_address);
        // Before expanding, the address text is still the p2addressps string.
        assertEquals(detail.getString(R.string.p2addressps), address.getText().toString());
        alarms.getChildAt(0).findViewById(R.id.expandable_content).performClick();
        Ui.waitFor("the address", () -> ((TextView) alarms.getChildAt(0).findViewById(R.id.tv_address)).getText()
                .toString().equals("Shenzhen Bay Park, Nanshan District, Shenzhen"));
        for (JsonElement a : PlatformServer.device(TAXI).getAsJsonArray("alarms")) {
            int type = a.getAsJsonObject().get("typeId").getAsInt();
            // Only alarms of type 6 are expected to have sts 1 after that type was opened; every
            // other type must still read 0.
            assertEquals("sts of type " + type, type == 6 ? 1 : 0, a.getAsJsonObject().get("sts").getAsInt());
        }
    }

    /** Each alarm type row as "title count;". */
    private String rows() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            s.append(((TextView) row.findViewById(R.id.tv_title)).getText()).append(' ')
                    .append(((TextView) row.findViewById(R.id.reddot)).getText()).append(';');
        }
        return s.toString();
    }
}
