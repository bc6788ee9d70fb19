package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravenex.carsafe.model.SetCellData;
import com.dravenex.carsafe.tabfragment.SetNew1Fragment;
import com.dravenex.carsafe.tabfragment.SetNew3Fragment;
import com.dravenex.carsafe.tabfragment.page2GDFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J: device settings opened from the map tab as the app does: commands, their answers and the "other" tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    @Before
    public void setUp() {
        Ui.server();
    }

    @Test
    public void restartIsSentAfterThePasswordCheckAndAnswered() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.item_gridview2, R.string.setitema5);
        type("123456");
        assertTrue(answer().endsWith("System will reset after 7 seconds"));
    }

    @Test
    public void aWrongDevicePasswordSendsNothing() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.item_gridview2, R.string.setitema5);
        type("654321");
        assertEquals(settings.getString(R.string.passworderror), answer());
    }

    @Test
    public void anEmptyCustomCommandOnlyAsksForOne() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.item_gridview3, R.string.setitemc6);
        type("");
        assertEquals(settings.getString(R.string.cmdtip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bleLinkFailCountIsSetOnABleDeviceWithABase() {
        SettingNewActivity settings = openSettings("liwei", "Car 07");
        tapCell(settings, R.id.item_gridview2, R.string.BleFailSet);
        type("7");
        assertEquals("BLE link fail count:7", answer());
    }

    @Test
    public void commandRecordsListTheSentCommandNewestFirst() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.item_gridview2, R.string.BleGetName);
        answer();
        tapCell(settings, R.id.item_gridview3, R.string.setitema6);
        CmdCheckActivity records = Ui.next(CmdCheckActivity.class);
        ListView list = records.findViewById(R.id.listshow);
        Ui.waitFor("the records", () -> list.getAdapter().getCount() == 3);
        assertEquals("BLE name:CAR1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvcontent5)).getText().toString());
    }

    @Test
    public void otherTabNamesItsAlarmsAndSwitchesTheDevice() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        ((ViewGroup) ((ViewGroup) settings.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        View page = fragment(settings, SetNew3Fragment.class);
        ListView alarms = page.findViewById(R.id.listView);
        Ui.waitFor("the other tab", page::isShown);
        assertEquals(settings.getString(R.string.alarmname16), title(alarms, 0));
        assertEquals(settings.getString(R.string.alarmname17), title(alarms, 1));
        page.findViewById(R.id.tvstoptime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView devices = dialog.findViewById(R.id.carlistView);
        Ui.waitFor("the devices", () -> devices.getAdapter().getCount() > 1);
        int truck = -1;
        for (int i = 0; i < devices.getAdapter().getCount(); i++) {
            View row = devices.getAdapter().getView(i, null, devices);
            truck = ((TextView) row.findViewById(R.id.tvimei)).getText().toString().equals("Truck 02") ? i : truck;
        }
        devices.performItemClick(null, truck, truck);
        dialog.findViewById(R.id.btsure).performClick();
        assertEquals("864536071795620", ((TextView) page.findViewById(R.id.tvname)).getText().toString());
        assertEquals("Truck 02", ((TextView) page.findViewById(R.id.tvimei)).getText().toString());
    }

    // ---------------------------------------------------------------- steps

    /** Logs in, picks the device in the list, then taps settings on the map tab. */
    private static SettingNewActivity openSettings(String account, String device) {
        TabViewActivity tabs = Ui.login(account, "123456");
        ListView list = tabs.findViewById(R.id.carlistView);
        Ui.waitFor("the device list", () -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvname)).getText().toString().equals(device)) {
                list.performItemClick(null, i, i);
            }
        }
        View map = fragment(tabs, page2GDFragment.class);
        Ui.waitFor("the map tab", () -> map.isShown() && ((TextView) map.findViewById(R.id.p2tvname)).getText().toString().equals(device));
        map.findViewById(R.id.page2bt4).performClick();
        return Ui.next(SettingNewActivity.class);
    }

    private static View fragment(androidx.fragment.app.FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    /** Taps the command cell once the device's cells are shown. */
    private static void tapCell(SettingNewActivity settings, int grid, int name) {
        AdapterView<?> cells = fragment(settings, SetNew1Fragment.class).findViewById(grid);
        String title = settings.getString(name);
        int[] at = {-1};
        Ui.waitFor("the cell " + title, () -> {
            for (int i = 0; i < cells.getAdapter().getCount(); i++) {
                at[0] = ((SetCellData) cells.getAdapter().getItem(i)).getTitle().equals(title) ? i : at[0];
            }
            return at[0] >= 0;
        });
        cells.performItemClick(null, at[0], at[0]);
    }

    /** Types into the input dialog now shown and confirms. */
    private static void type(String text) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the input dialog to close", () -> !dialog.isShowing());
    }

    /** The text of the tip dialog that shows the device's answer. */
    private static String answer() {
        Ui.waitFor("the answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonsure) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvcontent)).getText().toString().trim();
    }

    private static EditText find(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = find(((ViewGroup) v).getChildAt(i));
            if (e != null) {
                return e;
            }
        }
        return null;
    }

    private static String title(ListView list, int i) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title)).getText().toString();
    }
}
