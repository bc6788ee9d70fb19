/*
 * Checks the main login button: a valid account reaches the tab screen and lists its devices by
 * name, while a wrong password leaves the screen open with the passworderror toast. setUp marks
 * the privacy policy as accepted and builds a fresh login screen for each test. The success test
 * logs in through Ui.login rather than through that screen.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * Built in setUp for each test; only wrongPasswordGivesItsToast types into it.
     */
    private PageLoginActivity login;

    @Before
    public void setUp() {
        // Committed before the screen is built so that no consent dialog covers the form.
        RuntimeEnvironment.getApplication().getSharedPreferences("lora", 0).edit().putInt("PrivacyPolicy", 1).commit();
        login = Robolectric.buildActivity(PageLoginActivity.class).setup().get();
    }

    /**
     * Ticks the agreement box too, since the login button refuses to proceed without it.
     */
    private void logIn(String account, String password) {
        ((EditText) login.findViewById(R.id.textView2)).setText(account);
        ((EditText) login.findViewById(R.id.textView3)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox4)).setChecked(true);
        login.findViewById(R.id.button1).performClick();
    }

    @Test
    public void accountLogsInAndSeesItsDevices() {
        TabViewActivity tabs = Ui.login("szfleet", "123456");
        ListView list = tabs.findViewById(R.id.carlistView);
        Ui.waitFor("the device list", () -> list.getAdapter().getCount() > 0);
        // Each name is followed by ';', so two devices give "Taxi 05;Bus 06;" in the adapter's
        // order.
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.append(((TextView) row.findViewById(R.id.tvname)).getText()).append(';');
        }
        assertEquals(EXPECTED_SZFLEET, names.toString());
    }

    @Test
    public void wrongPasswordGivesItsToast() {
        logIn("szfleet", "wrong1");
        // Waits for any toast and then compares it, so the first toast shown must be the password
        // error.
        Ui.waitFor("the toast", () -> ShadowToast.getLatestToast() != null);
        assertEquals(login.getString(R.string.passworderror), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    private static final String EXPECTED_SZFLEET = "Taxi 05;Bus 06;";
}
