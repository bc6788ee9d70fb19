/*
 * Checks that the app runs with SafeApplication as its application class and that the login
 * screen, built by Robolectric's setup, shows the account and password fields and a login button
 * labelled with R.string.login.
 */
package com.dravenex.carsafe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsAccountPasswordAndLogin() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof SafeApplication);
        Activity activity = Robolectric.buildActivity(PageLoginActivity.class).setup().get();
        EditText account = activity.findViewById(R.id.textView2);
        EditText password = activity.findViewById(R.id.textView3);
        Button login = activity.findViewById(R.id.button1);
        assertEquals(View.VISIBLE, account.getVisibility());
        assertEquals(View.VISIBLE, password.getVisibility());
        // isShown also requires every ancestor to be visible, so it checks more than the fields'
        // getVisibility above.
        assertTrue(login.isShown());
        assertEquals(activity.getString(R.string.login), login.getText().toString());
    }
}
