package com.telnero.bahareshariatmaktaba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;


import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the app in Robolectric. The app's AsyncTasks run their background part on the main looper,
 * after the code that started them, so idle() finishes every task that is under way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Context context;

    @Before
    public void startApp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Each test has a new application, so the database helper is made anew for it.
        Field handler = DatabaseHandler.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(null, null);
        Handler main = new Handler(Looper.getMainLooper());
        ShadowPausedAsyncTask.overrideExecutor(main::post);
    }

    /** Holds back the background part of every task started from now on, as on a slow device. */
    protected static List<Runnable> holdTasks() {
        List<Runnable> held = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Lets the held tasks, and any they start, run to the end. */
    protected static void runHeld(List<Runnable> held) {
        ShadowPausedAsyncTask.overrideExecutor(new Handler(Looper.getMainLooper())::post);
        held.forEach(Runnable::run);
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected <T extends Activity> T start(Class<T> activity, Intent intent) {
        T started = Robolectric.buildActivity(activity, intent).setup().get();
        idle();
        return started;
    }

    protected Intent intent(Class<? extends Activity> activity) {
        return new Intent(context, activity);
    }

    /** The screen that the activity started last, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The HTML that the WebView shows. */
    protected static String page(WebView webView) {
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }
}
