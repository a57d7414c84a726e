package com.telnero.bahareshariatmaktaba.app_intro;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.telnero.bahareshariatmaktaba.R;

/**
 * One introduction slide: the drawable whose id OnBoarding puts in the arguments under "res".
 */
public class IntroFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView slide = (ImageView) inflater.inflate(R.layout.intro_slide, container, false);
        slide.setImageResource(getArguments().getInt("res"));
        return slide;
    }
}
