package com.telnero.bahareshariatmaktaba;

import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;

/**
 * Runs the app in Robolectric. The app's AsyncTasks run their background part on the main looper,
 * after the code that started them, so idle() finishes every task that is under way.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startApp() throws Exception {
        // Each test has a new application, so the database helper is made anew for it.
        Field handler = DatabaseHandler.class.getDeclaredField("handler");
        handler.setAccessible(true);
        handler.set(null, null);
        Handler main = new Handler(Looper.getMainLooper());
        ShadowPausedAsyncTask.overrideExecutor(main::post);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
