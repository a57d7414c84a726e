/*
 * Shows a preview of the reading style in a WebView and lets the user change its font size,
 * background colour and font colour. On creation it loads a sample page, applies any saved
 * background colour, size and font colour through Utils, and sets the seek bar and size label to
 * the saved size or to a default. The seek bar listener applies each new size to the preview. Each
 * of two buttons opens a colour picker whose choice is shown in the preview and stored through
 * Utils. Font sizes go through one of two Utils methods, chosen by whether the device is at API 14
 * (Ice Cream Sandwich) or higher.
 */
package com.telnero.bahareshariatmaktaba.activities;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.utilities.Utils;
import com.pavelsikun.vintagechroma.ChromaDialog;
import com.pavelsikun.vintagechroma.IndicatorMode;
import com.pavelsikun.vintagechroma.OnColorSelectedListener;
import com.pavelsikun.vintagechroma.colormode.ColorMode;

public class Settings extends AppCompatActivity {


    SeekBar seekFont;
    TextView txtFontSize;
    WebView webView;
    /**
     * The preview's current WebView text size as a step from 1 (SMALLEST) to 5 (LARGEST), or 0 for
     * any other value. Only the pre-API-14 path uses it, multiplied by 5 to get a seek bar
     * position.
     */
    int zoomCount = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // These lookups need setContentView to have run first.
        seekFont = findViewById(R.id.seekFontSize);
        txtFontSize = findViewById(R.id.txtFontSize);
        webView = findViewById(R.id.sampleFont);

        // The sample page declares a font face from the app's assets and shows the settings_test
        // string right-to-left in that font, so the preview uses the reading font.
        String text = "<html><head>\n" +
                "        <meta http-equiv=Content-Type content=\"text/html; charset=utf-8\">\n" +
                "        <meta name=Generator content=\"Microsoft Word 14 (filtered)\">\n" +
                "        <style> @font-face {\n" +
                "                font-family: \"Al Qalam Quran Publisher\";\n" +
                "                src: url(\"file:///android_asset/fonts/Al_Qalam_Quran_Majeed_Web2_D.otf\");\n" +
                "            }\n" +
                "        </style>\n" +
                "    </head><body><p  style='font-family:\"Al Qalam Quran Publisher\"' dir=RTL>" +
                getResources().getString(R.string.settings_test) +
                "</p></body></html>";

        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", null);


        // Saved values are applied to the preview before the seek bar is set up, so the preview
        // starts from what was stored.
        if (Utils.isBackgroundColorSaved(this)) {
            webView.setBackgroundColor(Utils.getBackgroundColor(this));
        }

        if (Utils.isFontSaved(this)) {
            int size = Utils.getFontSize(this);

            // From API 14 up the higher-API update is used; older devices use the lower-API
            // variant, here with no seek bar passed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Utils.updateFontSizeHigherAPI(this, webView.getSettings(), size);
            } else {
                Utils.updateFontSizeLowerAPI(this, webView.getSettings(), size, null);
            }
        }
        if (Utils.isFontColorSaved(this)) {
            @ColorInt int color = Utils.getFontColor(this);
            String hex = Utils.getHexColor(color);
            // With a saved font colour, this second load replaces the sample page above with a
            // short fixed text coloured through a body CSS rule.
            webView.loadDataWithBaseURL("", "<html><style>body{color: " + hex + "}</style><body><p>\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u0670\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u0670\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u06cc\u0652\u0645\u0650</p></body></html>", "text/html", "UTF-8", null);
        }
        // This is read after any saved size is applied, so old devices start from the size the
        // WebView really has. For example, NORMAL gives 3, which becomes progress 15 below.
        zoomCount = getCurrentSize(webView.getSettings().getTextSize());

        // With nothing saved, API 14 and up start at 5, the lowest value the listener accepts.
        // Older devices start at zoomCount × 5 and pass the seek bar to the lower-API update.
        if (!Utils.isFontSaved(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                seekFont.setProgress(5);
                Utils.updateFontSizeHigherAPI(this,webView.getSettings(), 5);
                txtFontSize.setText(String.valueOf(5));

            } else {
                seekFont.setProgress(zoomCount * 5);
                Utils.updateFontSizeLowerAPI(this,webView.getSettings(), zoomCount * 5, seekFont);
                txtFontSize.setText(String.valueOf(zoomCount * 5));

            }

        } else {
            // The saved size is set on the label and the seek bar, then applied explicitly,
            // because setProgress here runs before the listener exists.
            int fontSize = Utils.getFontSize(this);
            txtFontSize.setText(String.valueOf(fontSize));
            seekFont.setProgress(fontSize);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Utils.updateFontSizeHigherAPI(this, webView.getSettings(), fontSize);
            } else {
                Utils.updateFontSizeLowerAPI(this, webView.getSettings(), fontSize, seekFont);

            }

        }

        // The listener is registered after the initial setProgress calls, so those calls do not
        // reach it.
        seekFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Progress below 5 snaps back to 5, so 5 is the minimum. The setProgress call
                // re-enters this listener once with 5, which is applied and saved like any other.
                if (progress >= 5) {
                    txtFontSize.setText(String.valueOf(progress));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                        Utils.updateFontSizeHigherAPI(Settings.this, webView.getSettings(), progress);
                    } else {
                        Utils.updateFontSizeLowerAPI(Settings.this, webView.getSettings(), progress, seekFont);
                    }


                } else {
                    seekBar.setProgress(5);
                    txtFontSize.setText(String.valueOf(5));
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        findViewById(R.id.btnChangeColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker starts from white when no background has been saved.
                @ColorInt int color = Color.WHITE;
                if (Utils.isBackgroundColorSaved(Settings.this)) {
                    color = Utils.getBackgroundColor(Settings.this);
                }

                 new ChromaDialog.Builder()
                        .initialColor(color)
                        .colorMode(ColorMode.RGB)
                        .indicatorMode(IndicatorMode.HEX)

                         .onColorSelected(new OnColorSelectedListener() {
                             @Override
                             public void onColorSelected(@ColorInt int color) {
                                 String hex = Utils.getHexColor(color);
                                 // The picked int is turned into a hex string and parsed back
                                 // before use as the background. The original int is the value
                                 // that gets saved.
                                 Settings.this.webView.setBackgroundColor(Color.parseColor(hex));
                                 Utils.saveBackgroundColor(Settings.this, color);
                                 Toast.makeText(Settings.this, "Color changed succesfully", Toast.LENGTH_SHORT).show();

                             }
                         })
                        .create()
                        .show(getSupportFragmentManager(), "ChromaDialog");
            }
        });

        findViewById(R.id.btnChangeFontColor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The font picker starts from black when no font colour is saved.
                @ColorInt int fontColor = Color.BLACK;
                if (Utils.isFontColorSaved(Settings.this)) {
                    fontColor = Utils.getFontColor(Settings.this);
                }

                new ChromaDialog.Builder()
                        .initialColor(fontColor)
                        .colorMode(ColorMode.RGB)
                        .indicatorMode(IndicatorMode.HEX)

                         .onColorSelected(new OnColorSelectedListener() {
                             @Override
                             public void onColorSelected(@ColorInt int color) {

                                 String hex = Utils.getHexColor(color);
                                 // The preview is reloaded with a fixed short text coloured
                                 // through a body CSS rule. This page declares no font face,
                                 // unlike the sample page built in onCreate.
                                 Settings.this.webView.loadDataWithBaseURL("", "<html><style>body{color: " + hex + "}</style><body><p>\u0627\u0635\u0644\u0648\u0670\u06c3 \u0648\u0627\u0644\u0633\u0644\u0627\u0645 \u0639\u0644\u06cc\u06a9\u064e \u06cc\u0627 \u0631\u0633\u0648\u0644 \u0627\u0644\u0644\u06c1 \ufdfa</p></body></html>", "text/html", "UTF-8", null);
                                 // The colour is stored after the preview is updated.
                                 Utils.saveFontColor(Settings.this, color);
                                 Toast.makeText(Settings.this, "Color changed successfully", Toast.LENGTH_SHORT).show();

                             }
                         }).create()
                        .show(getSupportFragmentManager(), "ChromaDialog");

            }
        });


    }

    /**
     * Maps the WebView TextSize enum to a step from 1 for SMALLEST to 5 for LARGEST. Any value
     * outside those five gives 0, which makes the lower-API default progress 0.
     */
    private int getCurrentSize(WebSettings.TextSize size) {

        int textSize;
        switch (size) {
            case SMALLEST:
                textSize = 1;
                break;
            case SMALLER:
                textSize = 2;
                break;
            case NORMAL:
                textSize = 3;
                break;
            case LARGER:
                textSize = 4;
                break;
            case LARGEST:
                textSize = 5;
                break;

            default:
                textSize = 0;
                break;
        }
        return textSize;
    }

}
