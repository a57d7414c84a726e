/*
 * Walks the first-run path and saves a picture of each screen: SplashScreen starts the
 * introduction, its Done button leads to a splash, and that splash opens Home. Each screen is
 * built from the intent the previous one started, read with getNextStartedActivity. Native
 * graphics mode makes drawing the decor view produce real pixels for the PNGs.
 */
package com.telnero.bahareshariatmaktaba;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.telnero.bahareshariatmaktaba.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host: the launcher on a fresh install, the introduction through Done, and
 * Home. Each screen is written as a PNG to target/screens/. Run it with the README's start command.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity launcher = Robolectric.buildActivity(SplashScreen.class).setup().get();
        save(launcher, "1-launcher");
        Activity intro = open(shadowOf(launcher).getNextStartedActivity());
        save(intro, "2-introduction");
        intro.findViewById(com.github.paolorotolo.appintro.R.id.done).performClick();
        Activity splash = open(shadowOf(intro).getNextStartedActivity());
        Activity home = open(shadowOf(splash).getNextStartedActivity());
        save(home, "3-home");
    }

    /**
     * Builds and sets up the activity the intent names, then idles so its pending work has run
     * before the caller reads it.
     */
    private static Activity open(Intent intent) {
        Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Resolves the class from the intent's component name; the unchecked cast takes the
            // named class to be an Activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        idle();
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens under the working directory when missing. PNG is lossless, so the
        // quality value of 100 has no effect.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
