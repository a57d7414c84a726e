/*
 * Checks the first-run rule: SplashScreen sends a new install to OnBoarding, Done or Skip leads
 * back to SplashScreen, and once the introduction is recorded SplashScreen goes to Home. Skip
 * records the flag through Utils only after one second of looper time.
 */
package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.github.paolorotolo.appintro.R;
import com.telnero.bahareshariatmaktaba.activities.Home;
import com.telnero.bahareshariatmaktaba.activities.OnBoarding;
import com.telnero.bahareshariatmaktaba.activities.SplashScreen;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import org.junit.Test;

import java.time.Duration;

public class StartTest extends AppTestBase {

    @Test
    public void theIntroductionComesOnceAndDoneLeadsHome() {
        SplashScreen splash = start(SplashScreen.class, intent(SplashScreen.class));
        assertEquals(OnBoarding.class.getName(), className(next(splash)));
        assertTrue(splash.isFinishing());

        OnBoarding intro = start(OnBoarding.class, intent(OnBoarding.class));
        // The introduction has seven pages; the R imported here is the AppIntro library's, which
        // holds its view_pager, done and skip ids.
        assertEquals(7, ((androidx.viewpager.widget.ViewPager) intro.findViewById(R.id.view_pager)).getAdapter().getCount());
        intro.findViewById(R.id.done).performClick();
        assertEquals(SplashScreen.class.getName(), className(next(intro)));

        // This start goes to Home, so Done has recorded that the introduction was shown.
        SplashScreen again = start(SplashScreen.class, intent(SplashScreen.class));
        assertEquals(Home.class.getName(), className(next(again)));
    }

    @Test
    public void skipRecordsTheIntroductionAfterASecond() {
        OnBoarding intro = start(OnBoarding.class, intent(OnBoarding.class));
        intro.findViewById(R.id.skip).performClick();
        // Straight after Skip nothing is recorded. Advancing the main looper by one second records
        // it, starts SplashScreen and finishes the introduction.
        assertEquals(false, Utils.isAppIntroShown(context));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(Utils.isAppIntroShown(context));
        assertEquals(SplashScreen.class.getName(), className(next(intro)));
        assertTrue(intro.isFinishing());
    }
}
