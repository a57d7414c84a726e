package com.telnero.bahareshariatmaktaba.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

/**
 * Launcher: the introduction on a first run, Home after it. OnBoarding comes back here once the
 * introduction is skipped or done.
 */
public class SplashScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.header);
        if (Utils.isAppIntroShown(this)) {
            startActivity(new Intent(this, Home.class));
        } else {
            startActivity(new Intent(this, OnBoarding.class));
        }
        finish();
    }
}
