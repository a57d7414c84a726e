package com.telnero.bahareshariatmaktaba.customizations;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The app's Urdu text view, set in the Nastaleeq font from the assets.
 */
public class StyledTextView extends TextView {

    public StyledTextView(Context context) {
        this(context, null);
    }

    public StyledTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Jameel_Noori_Nastaleeq.ttf"));
    }
}
