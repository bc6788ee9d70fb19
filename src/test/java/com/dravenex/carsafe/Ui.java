package com.dravenex.carsafe;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.dravenex.carsafe.alarm.newaction.AlarmNewItem;
import com.dravenex.carsafe.tabfragment.page2GDFragment;
import com.dravenex.carsafe.tabfragment.page3Fragment;
import com.dravenex.carsafe.tools.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import platform.PlatformServer;

/** Test steps shared by the tests: the server stand-in, waiting on the app's HTTP replies, screens. */
final class Ui {

    private Ui() {
    }

    /** Starts the server stand-in once and gives each test the data file's state. */
    static void server() {
        PlatformServer.start();
        PlatformServer.reset();
    }

    /** Runs the main looper until the condition holds; the app's replies arrive on OkHttp threads. */
    static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Logs in from the launcher screen as a returning user (consent given) and gives the tab screen. */
    static TabViewActivity login(String account, String password) {
        RuntimeEnvironment.getApplication().getSharedPreferences("lora", 0).edit().putInt("PrivacyPolicy", 1).commit();
        return login(Robolectric.buildActivity(PageLoginActivity.class).setup().get(), account, password);
    }

    /** Logs in on this login screen and gives the tab screen. */
    static TabViewActivity login(PageLoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.textView2)).setText(account);
        ((EditText) login.findViewById(R.id.textView3)).setText(password);
        ((CheckBox) login.findViewById(R.id.checkBox4)).setChecked(true);
        login.findViewById(R.id.button1).performClick();
        waitFor("the tab screen", login::isFinishing);
        return next(TabViewActivity.class);
    }

    /** Taps the tab of the tab screen's bar at this position. */
    static void tab(TabViewActivity tabs, int index) {
        ViewGroup bar = tabs.findViewById(R.id.main_tab_group);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(index).performClick();
    }

    /** The view of the activity's fragment of this type. */
    static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName() + " not found");
    }

    /** Opens the map tab as the tab bar does and gives the map's view once it shows the selected device. */
    static View mapTab(TabViewActivity tabs) {
        tab(tabs, 1);
        View map = page(tabs, page2GDFragment.class);
        TextView imei = map.findViewById(R.id.p2tvimei);
        waitFor("the selected device", () -> imei.getText().length() > 0);
        return map;
    }

    /**
     * Stops the test's screens as the system would, lets the app's requests be answered, then ends the screens, so
     * no timer or reply of one test reaches the next one.
     */
    static void stop() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        Map<Activity, Stage> open = new LinkedHashMap<>();
        for (Stage stage : Stage.values()) {
            for (Activity activity : monitor.getActivitiesInStage(stage)) {
                open.put(activity, stage);
            }
        }
        open.values().removeIf(stage -> stage == Stage.PRE_ON_CREATE || stage == Stage.DESTROYED);
        open.forEach((activity, stage) -> {
            if (stage == Stage.RESUMED) {
                instrumentation.callActivityOnPause(activity);
            }
            if (stage == Stage.RESUMED || stage == Stage.PAUSED || stage == Stage.STARTED || stage == Stage.RESTARTED) {
                instrumentation.callActivityOnStop(activity);
            }
        });
        settle();
        open.keySet().forEach(instrumentation::callActivityOnDestroy);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the app's requests are answered and their replies handled. */
    static void settle() {
        Dispatcher calls = ReflectionHelpers.<OkHttpClient>getStaticField(OkHttpUtils.class, "okHttpClient").dispatcher();
        waitFor("the app's requests", () -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Logs out from the "me" tab as its log-out row does, and lets its delayed move to the login screen run. */
    static void logOut(TabViewActivity tabs) {
        tab(tabs, 2);
        ((ListView) page(tabs, page3Fragment.class).findViewById(R.id.listview)).performItemClick(null, 5, 5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The row of the alarm type in an alarm list, as the list binds it now. */
    static View alarmRow(ListView list, int type) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((AlarmNewItem) list.getAdapter().getItem(i)).getTypeId() == type) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** The first view of this type in the tree, or null. */
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), type);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /** The next screen the app started, created and shown as the system would. */
    static <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            fail("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
