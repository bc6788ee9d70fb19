/*
 * Drives the login screen under Robolectric through its first-run consent dialog, tourist and
 * remembered logins, saved-account popup, language switch, code scan, forgotten-password reset,
 * policy links and form-validation toasts. Each test checks what the screen stored by reading the
 * "lora" shared preferences. Most tests begin with start(), which marks the privacy policy as
 * accepted so that no consent dialog appears. The static helpers wait on toasts and dialogs
 * through Ui.waitFor. opened and next turn the application's next recorded start intent into a
 * created screen, so a test must first tap something that starts that screen.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dravenex.carsafe.alarm.accountinfo.ForgetPasswordActivity;
import com.huawei.hms.hmsscankit.ScanKitActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import platform.PlatformServer;

/** The jobs of the launcher screen, then the rules of the login and forgot-password forms. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest extends AppTest {

    /**
     * The same "lora" preferences file the app reads and writes, opened in private mode (0).
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Fetched in each test so that reads go to the application Robolectric set up for that
        // test.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("lora", 0);
    }

    @Test
    public void firstRunAgreeContinues() {
        // No PrivacyPolicy value is stored yet, so creating the screen shows the consent dialog,
        // and buttonsure accepts it.
        PageLoginActivity login = Robolectric.buildActivity(PageLoginActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.buttonsure).performClick();
        assertFalse(consent.isShowing());
        // Accepting stores 1 under PrivacyPolicy, which is the same value start() writes to skip
        // the dialog.
        assertEquals(1, prefs.getInt("PrivacyPolicy", 0));
        // A second launch after acceptance must not add a dialog, so the shown count stays at 1,
        // the first consent dialog.
        Robolectric.buildActivity(PageLoginActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(login.isFinishing());
    }

    @Test
    @SuppressWarnings("removal")
    public void firstRunDisagreeEndsTheApp() {
        PageLoginActivity login = Robolectric.buildActivity(PageLoginActivity.class).setup().get();
        // Refusing the policy calls System.exit. This manager turns that call into a
        // SecurityException so the test JVM survives. Its empty checkPermission lets every other
        // operation through.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            ShadowDialog.getLatestDialog().findViewById(R.id.buttoncancel).performClick();
            fail("the app did not end");
        } catch (SecurityException e) {
            // The status in the message shows the app exited with 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Restored in finally so later tests run without the exit trap, even if the assertion
            // fails.
            System.setSecurityManager(old);
        }
        // The screen is finished and nothing is stored, so the next launch asks again.
        assertTrue(login.isFinishing());
        assertEquals(0, prefs.getInt("PrivacyPolicy", 0));
    }

    @Test
    public void touristLoginShowsTheDemoDevice() {
        PageLoginActivity login = start();
        // Credentials are typed but the tourist button is tapped, so the check below shows the
        // typed account is not saved (Status_size stays 0).
        fill(login, "szfleet", "654321");
        login.findViewById(R.id.bttouristlogin).performClick();
        Ui.waitFor("the tab screen", login::isFinishing);
        assertEquals(0, prefs.getInt("Status_size", 0));
        TabViewActivity tabs = next(TabViewActivity.class);
        ListView list = tabs.findViewById(R.id.carlistView);
        // The list is filled asynchronously, so the wait covers both a missing adapter and an
        // empty one.
        Ui.waitFor("the device", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Demo Car", ((TextView) row.findViewById(R.id.tvname)).getText().toString());
    }

    @Test
    public void rememberedAccountLogsInByItself() {
        PageLoginActivity login = start();
        fill(login, "szfleet", "123456");
        ((CheckBox) login.findViewById(R.id.checkBox1)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.checkBox2)).setChecked(true);
        // With checkBox1 and checkBox2 set, this login stores the account so that the next launch
        // can refill it.
        login.findViewById(R.id.button1).performClick();
        Ui.waitFor("the tab screen", login::isFinishing);
        // next consumes the tab screen's start intent, so the later next call can only match the
        // automatic login's.
        next(TabViewActivity.class);

        PageLoginActivity again = start();
        assertEquals("szfleet", ((EditText) again.findViewById(R.id.textView2)).getText().toString());
        assertEquals("123456", ((EditText) again.findViewById(R.id.textView3)).getText().toString());
        // The second screen logs in without any tap once it has refilled both fields.
        Ui.waitFor("the automatic login", again::isFinishing);
        next(TabViewActivity.class);
    }

    @Test
    public void savedAccountIsPickedOrDeleted() {
        // Each Ui.login saves an account, so the popup lists two, with the first login in row 0.
        Ui.login("szfleet", "123456");
        Ui.login("hanoi", "123456");
        PageLoginActivity login = Robolectric.buildActivity(PageLoginActivity.class).setup().windowFocusChanged(true).get();
        login.findViewById(R.id.btn_select).performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Picking a row fills only the account field; the password field is left empty.
        list.getAdapter().getView(0, null, list).findViewById(R.id.item_text).performClick();
        Ui.waitFor("the picked account", () -> "szfleet".equals(((EditText) login.findViewById(R.id.textView2)).getText().toString()));
        assertEquals("", ((EditText) login.findViewById(R.id.textView3)).getText().toString());

        // The delete icon removes the row from the popup and from preferences. Saved accounts live
        // there as a count under Status_size plus one entry per index under Status_<n>, so after
        // the deletion the remaining one moves to Status_0.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delImage).performClick();
        Ui.waitFor("the deleted account", () -> list.getAdapter().getCount() == 1);
        assertEquals("hanoi", list.getAdapter().getItem(0));
        assertEquals(1, prefs.getInt("Status_size", 0));
        assertEquals("hanoi", prefs.getString("Status_0", ""));
    }

    @Test
    public void languageChangeRestartsInTheChosenLanguage() {
        PageLoginActivity login = start();
        login.findViewById(R.id.btchangelanguage).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 is picked and then confirmed; the choice is stored as LangNo 0.
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the chosen language", () -> prefs.getInt("LangNo", -1) == 0);
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // The restart clears the old task (NEW_TASK | CLEAR_TASK) instead of stacking a second
        // login screen.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());
        PageLoginActivity restarted = next(PageLoginActivity.class);
        // The restarted screen's labels show that item 0 switched the app to Chinese.
        assertEquals("登录", ((TextView) restarted.findViewById(R.id.button1)).getText().toString());
        assertEquals("忘记密码", ((TextView) restarted.findViewById(R.id.btfogetpassword)).getText().toString());
    }

    @Test
    public void scannedCodeFillsTheAccount() {
        PageLoginActivity login = start();
        // Permissions are granted before the tap, so the scan button starts the scanner for a
        // result instead of asking for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.POST_NOTIFICATIONS);
        login.findViewById(R.id.btn_scan).performClick();
        Intent scan = shadowOf(login).getNextStartedActivityForResult().intent;
        ScanKitActivity scanner = Robolectric.buildActivity(ScanKitActivity.class, scan).setup().get();
        android.view.ViewGroup screen = (android.view.ViewGroup) scanner.findViewById(android.R.id.content);
        // The scan screen's form is reached by position: child 1 is the code field, and child 2 is
        // a row whose child 1 submits.
        android.view.ViewGroup form = (android.view.ViewGroup) screen.getChildAt(0);
        ((EditText) form.getChildAt(1)).setText("00864536071795619");
        ((android.view.ViewGroup) form.getChildAt(2)).getChildAt(1).performClick();
        // The scanner's result is handed back by hand, because the two screens were built
        // separately.
        shadowOf(login).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The scanned text "00864536071795619" arrives as "864536071795619", with its two leading
        // zeros removed.
        assertEquals("864536071795619", ((EditText) login.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() {
        PageLoginActivity login = start();
        ((EditText) login.findViewById(R.id.textView2)).setText("szfleet");
        login.findViewById(R.id.btfogetpassword).performClick();
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        // The reset screen shows the phone number bound to the typed account.
        assertEquals("13900139000", ((TextView) forget.findViewById(R.id.tv11)).getText().toString());
        // Requesting a code shows the smstv29 toast. PlatformServer.lastCode then supplies the
        // code that was sent to that number.
        forget.findViewById(R.id.bt1).performClick();
        toast(forget.getString(R.string.smstv29));
        ((EditText) forget.findViewById(R.id.et2)).setText("654321");
        ((EditText) forget.findViewById(R.id.et3)).setText(PlatformServer.lastCode("13900139000"));
        forget.findViewById(R.id.btn_order).performClick();
        ((androidx.appcompat.app.AlertDialog) dialog(forget.getString(R.string.changeok))).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Ui.waitFor("the screen to close", forget::isFinishing);
        // Logging in with the new password proves the reset reached the server.
        Ui.login("szfleet", "654321");
    }

    @Test
    public void policyLinksLoadTheirPages() {
        // The policy is not pre-accepted, so both the consent dialog and the agreement checkbox
        // carry the links.
        PageLoginActivity first = Robolectric.buildActivity(PageLoginActivity.class).setup().get();
        TextView consent = ShadowDialog.getLatestDialog().findViewById(R.id.tv1);
        // Each link starts PrivacyPolicyActivity, and page() reads the URL its WebView loaded.
        tapLink(consent, first.getString(R.string.useragreement));
        assertEquals("https://www.vendor.example/updateapk/use-service-app.html", page());
        tapLink(consent, first.getString(R.string.privacypolicy));
        assertEquals("https://www.vendor.example/updateapk/privacy-app.html", page());
        TextView agree = first.findViewById(R.id.checkBox4);
        tapLink(agree, first.getString(R.string.useragreement));
        assertEquals("https://www.vendor.example/updateapk/use-service-app.html", page());
        tapLink(agree, first.getString(R.string.privacypolicy));
        assertEquals("https://www.vendor.example/updateapk/privacy-app.html", page());
    }

    @Test
    public void loginFormRules() {
        PageLoginActivity login = start();
        // Tapping login with empty fields gives loginnullerror.
        login.findViewById(R.id.button1).performClick();
        toast(login.getString(R.string.loginnullerror));
        fill(login, "szfleet", "123456");
        ((CheckBox) login.findViewById(R.id.checkBox4)).setChecked(false);
        login.findViewById(R.id.button1).performClick();
        toast(login.getString(R.string.agreetip2));
        // toast() compares only the latest toast text, so without this reset the earlier identical
        // agreetip2 toast would already satisfy the next check.
        ShadowToast.reset();
        login.findViewById(R.id.bttouristlogin).performClick();
        toast(login.getString(R.string.agreetip2));
        assertFalse(login.isFinishing());
    }

    @Test
    public void forgotPasswordRules() {
        PageLoginActivity login = start();
        // With the account field empty, the first tap gives ai12.
        login.findViewById(R.id.btfogetpassword).performClick();
        toast(login.getString(R.string.ai12));
        ((EditText) login.findViewById(R.id.textView2)).setText("liwei");
        // This account is refused locally with ai10, while an unknown account gets the server's
        // own text.
        login.findViewById(R.id.btfogetpassword).performClick();
        toast(login.getString(R.string.ai10));
        ((EditText) login.findViewById(R.id.textView2)).setText("nobody");
        login.findViewById(R.id.btfogetpassword).performClick();
        toast("account does not exist");

        ((EditText) login.findViewById(R.id.textView2)).setText("hanoi");
        login.findViewById(R.id.btfogetpassword).performClick();
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        // The reset form refuses empty input with smstv21, then a code without a new password with
        // change2, and finally a wrong code with the server's message.
        forget.findViewById(R.id.btn_order).performClick();
        toast(forget.getString(R.string.smstv21));
        ((EditText) forget.findViewById(R.id.et3)).setText("000000");
        forget.findViewById(R.id.btn_order).performClick();
        toast(forget.getString(R.string.change2));
        ((EditText) forget.findViewById(R.id.et2)).setText("654321");
        forget.findViewById(R.id.btn_order).performClick();
        toast("check code error");
        assertFalse(forget.isFinishing());
    }

    private PageLoginActivity start() {
        // Committed synchronously so the flag is on disk before the screen reads it during
        // creation.
        prefs.edit().putInt("PrivacyPolicy", 1).commit();
        return Robolectric.buildActivity(PageLoginActivity.class).setup().get();
    }

    /**
     * Also ticks checkBox4, the agreement that loginFormRules shows both login buttons require.
     */
    private static void fill(PageLoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.textView2)).setText(account);
        ((EditText) login.findViewById(R.id.textView3)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox4)).setChecked(true);
    }

    static void toast(String text) {
        // Passes as soon as the latest toast has this text; a toast with the same text shown
        // earlier also counts.
        Ui.waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the dialog that shows this message. */
    static Dialog dialog(String message) {
        Ui.waitFor("the dialog " + message, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && message.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** Whether any dialog opened so far showed this message. */
    static boolean dialogShown(String message) {
        // Checks every dialog shown so far, dismissed ones included, and skips those without a
        // standard message view.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            TextView text = shown.findViewById(android.R.id.message);
            if (text != null && message.equals(text.getText().toString())) {
                return true;
            }
        }
        return false;
    }

    /** The next screen started, past the system's permission requests, created and shown. */
    static <T extends Activity> ActivityController<T> opened(Class<T> type) {
        // Implicit intents (with no component) are popped inside the wait condition, so ones
        // recorded while waiting are skipped too. The first explicit start is the one that gets
        // checked.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Ui.waitFor(type.getSimpleName(), () -> {
            while (app.peekNextStartedActivity() != null && app.peekNextStartedActivity().getComponent() == null) {
                app.getNextStartedActivity();
            }
            return app.peekNextStartedActivity() != null;
        });
        Intent intent = app.getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen is built from the recorded intent so that its extras reach it, and setup()
        // runs it through create, start and resume.
        return Robolectric.buildActivity(type, intent).setup();
    }

    static <T extends Activity> T next(Class<T> type) {
        return opened(type).get();
    }

    /** Taps the link of a text (a clickable span) that covers the given words. */
    static void tapLink(TextView view, String words) {
        // Assumes the text is Spanned. The span covering the first character of the first match is
        // the one whose onClick is called directly.
        Spanned text = (Spanned) view.getText();
        int at = text.toString().indexOf(words);
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(view);
    }

    /** The page the privacy screen the app just started loads. */
    static String page() {
        // next builds the policy screen from the started intent. The URL comes from its WebView's
        // shadow.
        PrivacyPolicyActivity page = next(PrivacyPolicyActivity.class);
        return shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl();
    }
}
