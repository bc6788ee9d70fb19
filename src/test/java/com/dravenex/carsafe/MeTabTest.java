/*
 * Exercises the me tab of the logged-in tab screen under Robolectric. Each test logs in through
 * Ui.login, opens the tab with meTab and taps a row by position with tap, then follows the screen
 * that row starts. As the tests use them, rows 0 to 5 are language, password change, account info,
 * about, a web page and log out. LoginScreenTest's next, dialog, toast, page and tapLink helpers
 * reach and check what follows. PlatformServer gives the SMS code it recorded for a number and the
 * account's push id, so tests can answer the app and check what it sent.
 */
package com.dravenex.carsafe;

import static com.dravenex.carsafe.LoginScreenTest.dialog;
import static com.dravenex.carsafe.LoginScreenTest.dialogShown;
import static com.dravenex.carsafe.LoginScreenTest.next;
import static com.dravenex.carsafe.LoginScreenTest.page;
import static com.dravenex.carsafe.LoginScreenTest.tapLink;
import static com.dravenex.carsafe.LoginScreenTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.carsafe.alarm.accountinfo.AccountBindphoneActivity;
import com.dravenex.carsafe.alarm.accountinfo.AccountInfoActivity;
import com.dravenex.carsafe.tabfragment.page3Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import platform.PlatformServer;

/** The "me" tab's jobs, then the rules of binding a phone and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest extends AppTest {

    @Test
    public void languageChangeRestartsInTheChosenLanguage() {
        ListView me = meTab(Ui.login("szfleet", "123456"));
        tap(me, 0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 2 of the language list is chosen; the restarted login screen is then expected to
        // show its labels in Vietnamese.
        shadowOf(dialog).clickOnItem(2);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the stored index in the "lora" preferences rather than asserting at once, so
        // the check does not depend on when the save and restart run.
        Ui.waitFor("the chosen language", () -> RuntimeEnvironment.getApplication().getSharedPreferences("lora", 0).getInt("LangNo", -1) == 2);
        PageLoginActivity restarted = next(PageLoginActivity.class);
        assertEquals("Đăng nhập", ((TextView) restarted.findViewById(R.id.button1)).getText().toString());
        assertEquals("Ngôn ngữ", ((TextView) restarted.findViewById(R.id.btchangelanguage)).getText().toString());
    }

    @Test
    public void accountInfoAndBindingAPhone() {
        tap(meTab(Ui.login("liwei", "123456")), 2);
        // opened gives a controller instead of the bare activity, so the test can pause and resume
        // the info screen after the bind.
        ActivityController<AccountInfoActivity> info = LoginScreenTest.opened(AccountInfoActivity.class);
        // The view is kept from before the bind; the same instance must show the new number once
        // the screen resumes.
        TextView phone = info.get().findViewById(R.id.content3);
        Ui.waitFor("the account info", () -> "liwei".equals(text(info.get(), R.id.content1)));
        assertEquals("Li Wei", text(info.get(), R.id.content2));
        // liwei starts with no bound phone, so the bind screen works as a first bind rather than a
        // change.
        assertEquals("", phone.getText().toString());
        info.get().findViewById(R.id.lay3).performClick();
        AccountBindphoneActivity bind = next(AccountBindphoneActivity.class);
        assertEquals("Li Wei", text(bind, R.id.tv10));
        ((EditText) bind.findViewById(R.id.et2)).setText("13700137000");
        // Requests an SMS code for the typed number; smstv29 is the toast that confirms it was
        // sent.
        bind.findViewById(R.id.bt1).performClick();
        toast(bind.getString(R.string.smstv29));
        ((EditText) bind.findViewById(R.id.et3)).setText(PlatformServer.lastCode("13700137000"));
        bind.findViewById(R.id.btn_order).performClick();
        ((androidx.appcompat.app.AlertDialog) dialog(bind.getString(R.string.smstv30))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the bind screen to close", bind::isFinishing);
        // Pausing and resuming the info screen is the step the test relies on for content3 to show
        // the new number.
        info.pause().resume();
        Ui.waitFor("the new number", () -> "13700137000".equals(phone.getText().toString()));
    }

    @Test
    public void aPhoneBindAnsweredAfterBackOpensNoDialog() {
        tap(meTab(Ui.login("liwei", "123456")), 2);
        ActivityController<AccountInfoActivity> info = LoginScreenTest.opened(AccountInfoActivity.class);
        Ui.waitFor("the account info", () -> "liwei".equals(text(info.get(), R.id.content1)));
        info.get().findViewById(R.id.lay3).performClick();
        AccountBindphoneActivity bind = next(AccountBindphoneActivity.class);
        ((EditText) bind.findViewById(R.id.et2)).setText("13700137000");
        bind.findViewById(R.id.bt1).performClick();
        toast(bind.getString(R.string.smstv29));
        ((EditText) bind.findViewById(R.id.et3)).setText(PlatformServer.lastCode("13700137000"));
        bind.findViewById(R.id.btn_order).performClick();
        // Backs out right after submitting, before the server reply arrives.
        bind.findViewById(R.id.button_back).performClick();
        // Lets the pending reply be handled so the dialog check below sees its outcome.
        Ui.settle();
        assertFalse(dialogShown(bind.getString(R.string.smstv30)));
        info.pause().resume();
        // The bind still reaches the server even though its reply came after the screen was left.
        Ui.waitFor("the new number", () -> "13700137000".equals(text(info.get(), R.id.content3)));
    }

    @Test
    public void bindPhoneRules() {
        // szfleet already has 13900139000 bound, so the screen labels a current and a new number.
        tap(meTab(Ui.login("szfleet", "123456")), 2);
        AccountInfoActivity info = next(AccountInfoActivity.class);
        Ui.waitFor("the account info", () -> "13900139000".equals(text(info, R.id.content3)));
        info.findViewById(R.id.lay3).performClick();
        AccountBindphoneActivity change = next(AccountBindphoneActivity.class);
        assertEquals("Current phone number", text(change, R.id.tv2));
        assertEquals("13900139000", text(change, R.id.tv10));
        assertEquals("New phone number", text(change, R.id.tv3));
        // With no new number, submit is refused with smstv20.
        change.findViewById(R.id.btn_order).performClick();
        toast(change.getString(R.string.smstv20));
        ((EditText) change.findViewById(R.id.et2)).setText("13700137000");
        // A number without a code is refused with smstv21.
        change.findViewById(R.id.btn_order).performClick();
        toast(change.getString(R.string.smstv21));
        ((EditText) change.findViewById(R.id.et3)).setText("000000");
        change.findViewById(R.id.btn_order).performClick();
        // A wrong code reaches the server, whose error text is shown as the toast, and the screen
        // stays open.
        toast("check code error");
        assertFalse(change.isFinishing());
    }

    @Test
    public void passwordChangeEndsInTheReloginDialog() {
        tap(meTab(Ui.login("szfleet", "123456")), 1);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        // Old password, new password and its repeat, then submit.
        fill(change, "123456", "654321", "654321");
        AlertDialog relogin = (AlertDialog) dialog(change.getString(R.string.ai4));
        relogin.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the screen to close", change::isFinishing);
        next(PageLoginActivity.class);
        // Logging in with the new password shows the change took effect on the server.
        Ui.login("szfleet", "654321");
    }

    @Test
    public void passwordChangeRules() {
        tap(meTab(Ui.login("szfleet", "123456")), 1);
        ChangePasswordActivity change = next(ChangePasswordActivity.class);
        // An empty old password gives cper1, a repeat that differs gives cper5, and a wrong old
        // password gets through to the server and gives setfail.
        fill(change, "", "654321", "654321");
        toast(change.getString(R.string.cper1));
        fill(change, "123456", "654321", "654322");
        toast(change.getString(R.string.cper5));
        fill(change, "111111", "654321", "654321");
        toast(change.getString(R.string.setfail));
        assertFalse(change.isFinishing());
    }

    @Test
    public void aboutScreenAndPolicyPages() {
        ListView me = meTab(Ui.login("szfleet", "123456"));
        tap(me, 3);
        AppVersionActivity about = next(AppVersionActivity.class);
        assertEquals("ZT_2.4.24", text(about, R.id.tv_version));
        TextView links = about.findViewById(R.id.textView2);
        tapLink(links, about.getString(R.string.useragreement));
        // page() gives the address of the page most recently opened from the app.
        assertEquals("https://www.vendor.example/updateapk/use-service-app.html", page());
        tapLink(links, about.getString(R.string.privacypolicy));
        assertEquals("https://www.vendor.example/updateapk/privacy-app.html", page());
        // Row 4 opens the device production page directly, without a screen of its own.
        tap(me, 4);
        assertEquals("https://www.vendor.example/device-production/#/", page());
    }

    @Test
    public void logOutUnbindsThePushIdAndShowsTheLogin() {
        TabViewActivity tabs = Ui.login("szfleet", "123456");
        // Logging in binds a push id for the account; the test waits until the server has it.
        Ui.waitFor("the push id bound", () -> !PlatformServer.pushId("szfleet").isEmpty());
        tap(meTab(tabs), 5);
        Ui.waitFor("the push id unbound", () -> PlatformServer.pushId("szfleet").isEmpty());
        // Runs two seconds of simulated main-looper time so delayed work after the unbind can
        // finish the tab screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(tabs.isFinishing());
        next(PageLoginActivity.class);
    }

    private static ListView meTab(TabViewActivity tabs) {
        Ui.tab(tabs, 2);
        Ui.waitFor("the me tab", () -> true);
        // Finds the view of the page3Fragment page among the tabs.
        View page = Ui.page(tabs, page3Fragment.class);
        assertEquals("the me tab does not show", View.VISIBLE, page.getVisibility());
        return page.findViewById(R.id.listview);
    }

    private static void tap(ListView list, int row) {
        // Builds the row's own view from the adapter and passes the position as both position and
        // id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
    }

    private static void fill(ChangePasswordActivity change, String old, String password, String again) {
        ((EditText) change.findViewById(R.id.editText1)).setText(old);
        ((EditText) change.findViewById(R.id.editText2)).setText(password);
        ((EditText) change.findViewById(R.id.editText3)).setText(again);
        // Fields are set in order old, new, repeat; the click then submits all three.
        change.findViewById(R.id.surebutton).performClick();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
