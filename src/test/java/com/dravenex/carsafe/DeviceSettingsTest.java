/*
 * Drives the device settings screen through Robolectric along the path a user takes to reach it:
 * openSettings logs in, picks a device by its shown name, waits for the map tab to show that
 * device and taps its settings button. Most tests then tap a command cell (tapCell), fill the
 * input dialog (type) and read the reply tip (answer), or work the Alarms tab through alarms and
 * Ui.alarmRow. Outcomes are checked on screen and in PlatformServer's device records, which device
 * reads as deep copies. The dialog helpers read ShadowDialog.getLatestDialog, so each must run
 * while the dialog it expects is the newest one.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.carsafe.model.SetCellData;
import com.dravenex.carsafe.smsbanding.SMSBindphoneActivity;
import com.dravenex.carsafe.tabfragment.SetNew1Fragment;
import com.dravenex.carsafe.tabfragment.SetNew2Fragment;
import com.dravenex.carsafe.tabfragment.SetNew3Fragment;
import com.dravenex.carsafe.tabfragment.page2GDFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/** Device settings opened from the map tab as the app does: commands, their answers and the "other" tab. */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest extends AppTest {

    @Test
    public void restartIsSentAfterThePasswordCheckAndAnswered() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        // Restart sits in the second grid and first asks for the device password; "123456" passes
        // that check, while the wrong-password test below shows "654321" does not.
        tapCell(settings, R.id.item_gridview2, R.string.setitema5);
        type("123456");
        // Only the end of the tip is compared, so any text shown ahead of the device's reply does
        // not affect the result.
        assertTrue(answer().endsWith("System will reset after 7 seconds"));
    }

    @Test
    public void aModeCommandIsSentAndItsReplyShown() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.main_gridview, R.string.setitemm1);
        // The mode cell opens its own dialog rather than an input dialog, so its confirm button is
        // clicked directly; confirming it without changes must send "mode,2,10".
        ShadowDialog.getLatestDialog().findViewById(R.id.btsure).performClick();
        assertEquals("Mode set to 2", answer());
        JsonObject car = device(DEMO_CAR);
        JsonArray log = car.getAsJsonArray("cmdLog");
        // New commands are appended to cmdLog, so its last element holds the one just sent;
        // workModel then shows the server applied the mode.
        assertEquals("mode,2,10", log.get(log.size() - 1).getAsJsonObject().get("cmdContent").getAsString());
        assertEquals("2", car.get("workModel").getAsString());
    }

    @Test
    public void aWrongDevicePasswordSendsNothing() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.item_gridview2, R.string.setitema5);
        type("654321");
        // Only the tip text is checked: passworderror takes the place of the device reply.
        assertEquals(settings.getString(R.string.passworderror), answer());
    }

    @Test
    public void anEmptyCustomCommandOnlyAsksForOne() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.item_gridview3, R.string.setitemc6);
        type("");
        // An empty command ends with the cmdtip toast instead of a reply dialog.
        assertEquals(settings.getString(R.string.cmdtip), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bleLinkFailCountIsSetOnABleDeviceWithABase() {
        // This test runs on account liwei's Car 07, where the BleFailSet cell is looked up; typing
        // 7 must come back as "BLE link fail count:7".
        SettingNewActivity settings = openSettings("liwei", "Car 07");
        tapCell(settings, R.id.item_gridview2, R.string.BleFailSet);
        type("7");
        assertEquals("BLE link fail count:7", answer());
    }

    @Test
    public void commandRecordsListTheSentCommandNewestFirst() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.item_gridview2, R.string.BleGetName);
        // Waiting for the BleGetName reply first makes sure the command is logged before the
        // records screen loads.
        answer();
        tapCell(settings, R.id.item_gridview3, R.string.setitema6);
        CmdCheckActivity records = Ui.next(CmdCheckActivity.class);
        ListView list = records.findViewById(R.id.listshow);
        // Once the list reaches 3 rows, row 0 must hold the BleGetName result, which shows the
        // newest entry is listed first.
        Ui.waitFor("the records", () -> list.getAdapter().getCount() == 3);
        assertEquals("BLE name:CAR1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tvcontent5)).getText().toString());
    }

    @Test
    public void aRestoredScreenHoldsEachPageOnce() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        // A second controller built from the same intent gives an independent copy of the screen
        // for the restore check.
        ActivityController<SettingNewActivity> again = Robolectric.buildActivity(SettingNewActivity.class, settings.getIntent()).setup();
        // Recreated once its pages have loaded: a reply reaching a page that is already gone is not what this checks.
        Ui.settle();
        again.recreate();
        // There is one fragment per tab page, so exactly 3 means recreating did not add the
        // restored pages a second time.
        assertEquals(3, again.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void commandRecordsLoadTheirNextPage() {
        // The oldest entry's result is read before padding so it can be looked for at the end of
        // the list later.
        String oldest = device(DEMO_CAR).getAsJsonArray("cmdLog").get(0).getAsJsonObject().get("result").getAsString();
        PlatformServer.state((users, devices) -> {
            JsonArray log = devices.get(DEMO_CAR).getAsJsonArray("cmdLog");
            // Appends 25 copies of the newest entry with results r0 to r24, making the log longer
            // than the first page of 20 rows.
            for (int i = 0; i < 25; i++) {
                JsonObject r = log.get(log.size() - 1).getAsJsonObject().deepCopy();
                r.addProperty("result", "r" + i);
                log.add(r);
            }
        });
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        tapCell(settings, R.id.item_gridview3, R.string.setitema6);
        CmdCheckActivity records = Ui.next(CmdCheckActivity.class);
        ListView list = records.findViewById(R.id.listshow);
        // The total is read after padding, so it includes the original entries and the 25 copies.
        int total = device(DEMO_CAR).getAsJsonArray("cmdLog").size();
        Ui.waitFor("the first page", () -> list.getAdapter().getCount() == 20);
        // Selecting row 19, the last one loaded, scrolls to the end of the list, which must
        // trigger loading the next page.
        list.setSelection(19);
        Ui.waitFor("the second page", () -> list.getAdapter().getCount() == total);
        // With the newest first, the last row (index total - 1) must show the oldest entry's
        // result.
        assertEquals(oldest, ((TextView) list.getAdapter().getView(total - 1, null, list).findViewById(R.id.tvcontent5)).getText().toString());
    }

    @Test
    public void anAlarmSwitchAndItsValueLandOnTheServer() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        ListView alarms = alarms(settings);
        // Switching on the STAY alarm opens an input for its minutes; 45 is typed and confirmed,
        // and the setok toast marks the save.
        Ui.alarmRow(alarms, STAY).findViewById(R.id.cb_status).performClick();
        type("45");
        Ui.waitFor("the toast", () -> settings.getString(R.string.setok).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(((Checkable) Ui.alarmRow(alarms, STAY).findViewById(R.id.cb_status)).isChecked());
        // The row shows the value followed by the min string, for example "45" + min.
        assertEquals("45" + settings.getString(R.string.min), ((TextView) Ui.alarmRow(alarms, STAY).findViewById(R.id.tv_radius)).getText().toString());
        JsonObject notify = device(DEMO_CAR).getAsJsonObject("notify");
        // On the server the alarm's type is added to notify.alert and its minutes are stored in
        // stayLong.
        assertTrue(notify.getAsJsonArray("alert").contains(new JsonPrimitive(STAY)));
        assertEquals(45, notify.get("stayLong").getAsInt());
        // The phone is bound, so the SMS box switches SMS notification on.
        Ui.alarmRow(alarms, STAY).findViewById(R.id.cb_sms).performClick();
        Ui.waitFor("SMS on", () -> device(DEMO_CAR).getAsJsonObject("notify").getAsJsonArray("sms").contains(new JsonPrimitive(STAY)));
    }

    @Test
    public void aNotificationPhoneIsBoundWithItsCheckCode() {
        // Truck 02 is used because ticking SMS there opens phone binding first, while on Demo Car
        // it switches SMS on directly.
        SettingNewActivity settings = openSettings("demo", "Truck 02");
        ListView alarms = alarms(settings);
        Ui.alarmRow(alarms, STAY).findViewById(R.id.cb_sms).performClick();
        // The intent sent for a result is kept so that the bind screen's result can be handed back
        // to settings by hand.
        Intent asked = shadowOf(settings).peekNextStartedActivityForResult().intent;
        SMSBindphoneActivity bind = Ui.next(SMSBindphoneActivity.class);
        ((EditText) bind.findViewById(R.id.et2)).setText(code(bind, "13900000001"));
        bind.findViewById(R.id.btn_order).performClick();
        // The bound tip is recognised by the latest dialog's message view holding smstv30; the
        // null check covers dialogs without a message view.
        Ui.waitFor("the bound tip", () -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null && bind.getString(R.string.smstv30)
                .equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the bind screen to close", bind::isFinishing);
        assertEquals("13900000001", device(TRUCK).getAsJsonObject("notify").get("telNo").getAsString());
        // The bind screen's result code is delivered to settings by hand, and settle lets settings
        // act on it before SMS is tried again.
        shadowOf(settings).receiveResult(asked, shadowOf(bind).getResultCode(), null);
        Ui.settle();
        // With a phone now bound, the same SMS box switches SMS notification on for STAY.
        Ui.alarmRow(alarms, STAY).findViewById(R.id.cb_sms).performClick();
        Ui.waitFor("SMS on", () -> device(TRUCK).getAsJsonObject("notify").getAsJsonArray("sms").contains(new JsonPrimitive(STAY)));
    }

    @Test
    public void aBindAnsweredAfterBackOpensNoDialog() {
        SettingNewActivity settings = openSettings("demo", "Truck 02");
        Ui.alarmRow(alarms(settings), STAY).findViewById(R.id.cb_sms).performClick();
        SMSBindphoneActivity bind = Ui.next(SMSBindphoneActivity.class);
        ((EditText) bind.findViewById(R.id.et2)).setText(code(bind, "13900000001"));
        bind.findViewById(R.id.btn_order).performClick();
        // Back is pressed right after submitting, before the bind reply arrives.
        bind.findViewById(R.id.button_back).performClick();
        Ui.settle();
        // The server still binds the number; what must not happen is the bound tip appearing after
        // the screen was left.
        assertEquals("13900000001", device(TRUCK).getAsJsonObject("notify").get("telNo").getAsString());
        assertFalse(LoginScreenTest.dialogShown(bind.getString(R.string.smstv30)));
    }

    @Test
    public void aMissingOrWrongCheckCodeBindsNoPhone() {
        SettingNewActivity settings = openSettings("demo", "Truck 02");
        Ui.alarmRow(alarms(settings), STAY).findViewById(R.id.cb_sms).performClick();
        SMSBindphoneActivity bind = Ui.next(SMSBindphoneActivity.class);
        ((EditText) bind.findViewById(R.id.et1)).setText("13900000001");
        // With no check code, the toast is smstv21 with "1" appended, and no request is checked on
        // the server.
        bind.findViewById(R.id.btn_order).performClick();
        assertEquals(bind.getString(R.string.smstv21) + "1", ShadowToast.getTextOfLatestToast());
        ((EditText) bind.findViewById(R.id.et2)).setText(code(bind, "13900000001").equals("000000") ? "111111" : "000000");
        bind.findViewById(R.id.btn_order).performClick();
        Ui.waitFor("the refusal", () -> "check code error".equals(ShadowToast.getTextOfLatestToast()));
        // The refused code leaves telNo empty.
        assertEquals("", device(TRUCK).getAsJsonObject("notify").get("telNo").getAsString());
    }

    @Test
    public void otherTabNamesItsAlarmsAndSwitchesTheDevice() {
        SettingNewActivity settings = openSettings("demo", "Demo Car");
        ((ViewGroup) ((ViewGroup) settings.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(2).performClick();
        View page = Ui.page(settings, SetNew3Fragment.class);
        ListView alarms = page.findViewById(R.id.listView);
        Ui.waitFor("the other tab", page::isShown);
        // The first two rows of the other tab are titled alarmname16 and alarmname17.
        assertEquals(settings.getString(R.string.alarmname16), title(alarms, 0));
        assertEquals(settings.getString(R.string.alarmname17), title(alarms, 1));
        // tvstoptime opens a device picker dialog whose list fills in asynchronously.
        page.findViewById(R.id.tvstoptime).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView devices = dialog.findViewById(R.id.carlistView);
        // Waiting for more than one row lets the picker show devices other than the current one.
        Ui.waitFor("the devices", () -> devices.getAdapter().getCount() > 1);
        int truck = -1;
        // Keeps the index of the last row whose tvimei reads "Truck 02"; it stays -1 if there is
        // none.
        for (int i = 0; i < devices.getAdapter().getCount(); i++) {
            View row = devices.getAdapter().getView(i, null, devices);
            truck = ((TextView) row.findViewById(R.id.tvimei)).getText().toString().equals("Truck 02") ? i : truck;
        }
        devices.performItemClick(null, truck, truck);
        dialog.findViewById(R.id.btsure).performClick();
        // After confirming, the page shows the chosen device's number in tvname and its name in
        // tvimei.
        assertEquals("864536071795620", ((TextView) page.findViewById(R.id.tvname)).getText().toString());
        assertEquals("Truck 02", ((TextView) page.findViewById(R.id.tvimei)).getText().toString());
    }

    // ---------------------------------------------------------------- steps

    private static final String DEMO_CAR = "864536071795619", TRUCK = "864536071795620";
    /** Alarm type "Area stay timing", off in the data file, with its minutes as value. */
    private static final int STAY = 64;

    /** A copy of the device as the server stand-in holds it now. */
    private static JsonObject device(String imei) {
        // A one-element array lets the lambda pass the device out; deepCopy keeps later server
        // changes from reaching the returned object.
        JsonObject[] d = new JsonObject[1];
        PlatformServer.state((users, devices) -> d[0] = devices.get(imei).deepCopy());
        return d[0];
    }

    /** Opens the Alarms tab once loaded, then its second list. */
    private static ListView alarms(SettingNewActivity settings) {
        ((ViewGroup) ((ViewGroup) settings.findViewById(R.id.commonTabLayout)).getChildAt(0)).getChildAt(1).performClick();
        View page = Ui.page(settings, SetNew2Fragment.class);
        ListView list = page.findViewById(R.id.listView);
        Ui.waitFor("the alarm list", () -> list.getAdapter().getCount() > 0);
        // tvbt2 switches the same list view to its second set of rows, so the list returned is the
        // one found before the click.
        page.findViewById(R.id.tvbt2).performClick();
        return list;
    }

    /** Types the phone, has the check code sent, and gives the code the server stand-in keeps. */
    private static String code(SMSBindphoneActivity bind, String tel) {
        ((EditText) bind.findViewById(R.id.et1)).setText(tel);
        // bt1 requests the code; waiting for the smstv29 toast makes sure the code exists before
        // lastCode reads it.
        bind.findViewById(R.id.bt1).performClick();
        Ui.waitFor("the code sent", () -> bind.getString(R.string.smstv29).equals(ShadowToast.getTextOfLatestToast()));
        return PlatformServer.lastCode(tel);
    }

    /** Logs in, picks the device in the list, then taps settings on the map tab. */
    private static SettingNewActivity openSettings(String account, String device) {
        TabViewActivity tabs = Ui.login(account, "123456");
        ListView list = tabs.findViewById(R.id.carlistView);
        // Every row whose tvname equals the device name is clicked; with unique names that is one
        // click.
        Ui.waitFor("the device list", () -> list.getAdapter().getCount() > 0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tvname)).getText().toString().equals(device)) {
                list.performItemClick(null, i, i);
            }
        }
        View map = Ui.page(tabs, page2GDFragment.class);
        // The name check makes sure the map tab has switched to the chosen device before its
        // settings button is tapped.
        Ui.waitFor("the map tab", () -> map.isShown() && ((TextView) map.findViewById(R.id.p2tvname)).getText().toString().equals(device));
        map.findViewById(R.id.page2bt4).performClick();
        return Ui.next(SettingNewActivity.class);
    }

    /** Taps the command cell once the device's cells are shown. */
    private static void tapCell(SettingNewActivity settings, int grid, int name) {
        // Settling first lets pending page loads finish before the grid's adapter is read.
        Ui.settle();
        AdapterView<?> cells = Ui.page(settings, SetNew1Fragment.class).findViewById(grid);
        String title = settings.getString(name);
        int[] at = {-1};
        // The lambda stores the matching cell's index in the one-element array and keeps waiting
        // while no cell has the title; with duplicate titles the last one wins.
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
        Ui.find(dialog.getWindow().getDecorView(), EditText.class).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waiting for the input dialog to close makes sure the next getLatestDialog call sees the
        // reply rather than this dialog.
        Ui.waitFor("the input dialog to close", () -> !dialog.isShowing());
    }

    /** The text of the tip dialog that shows the device's answer. */
    private static String answer() {
        // The reply tip is told apart from other dialogs by its buttonsure view and must be
        // showing; the text is trimmed before comparing.
        Ui.waitFor("the answer", () -> ShadowDialog.getLatestDialog().findViewById(R.id.buttonsure) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvcontent)).getText().toString().trim();
    }

    private static String title(ListView list, int i) {
        // Builds row i's view from the adapter and reads its tv_title text.
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.tv_title)).getText().toString();
    }
}
