package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.telnero.bahareshariatmaktaba.activities.OnBoarding;
import com.telnero.bahareshariatmaktaba.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunOpensTheIntroduction() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        assertEquals(OnBoarding.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}
