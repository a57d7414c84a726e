/*
 * Shows a seven-slide intro in which each slide is an IntroFragment given one drawable resource id
 * under the "res" argument key. Pressing Skip or Done records that the intro was shown, starts
 * SplashScreen and finishes this activity, so back does not return to the intro.
 */
package com.telnero.bahareshariatmaktaba.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.app_intro.IntroFragment;
import com.telnero.bahareshariatmaktaba.utilities.Utils;
import com.github.paolorotolo.appintro.AppIntro2;

public class OnBoarding extends AppIntro2 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each slide repeats the same steps: a new fragment, a fresh Bundle, set the arguments,
        // then addSlide. The call order is the display order, from intro_1 to intro_7.
        IntroFragment introFragment = new IntroFragment();

        Bundle bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_1);

        introFragment.setArguments(bundle);

        addSlide(introFragment);

        introFragment = new IntroFragment();

        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_2);

        introFragment.setArguments(bundle);

        addSlide(introFragment);

        introFragment = new IntroFragment();

        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_3);

        introFragment.setArguments(bundle);

        addSlide(introFragment);

        introFragment = new IntroFragment();

        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_4);

        introFragment.setArguments(bundle);

        addSlide(introFragment);

        introFragment = new IntroFragment();

        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_5);

        introFragment.setArguments(bundle);

        addSlide(introFragment);

        introFragment = new IntroFragment();

        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_6);

        introFragment.setArguments(bundle);

        addSlide(introFragment);

        introFragment = new IntroFragment();

        bundle = new Bundle();
        bundle.putInt("res", R.drawable.intro_7);

        introFragment.setArguments(bundle);

        addSlide(introFragment);
    }

    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);

        // Skip waits 1000 ms on a Handler bound to the calling thread before saving the flag,
        // opening SplashScreen and finishing. Done does the same steps with no delay.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.saveAppIntroShown(OnBoarding.this);
                startActivity(new Intent(OnBoarding.this, SplashScreen.class));
                finish();
            }
        }, 1000);

    }

    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);

        // The flag is saved before SplashScreen is started, the same order the delayed Skip path
        // uses.
        Utils.saveAppIntroShown(OnBoarding.this);
        startActivity(new Intent(this, SplashScreen.class));
        finish();
    }
}
