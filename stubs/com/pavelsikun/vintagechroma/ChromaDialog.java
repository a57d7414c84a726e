// Stand-in for the vintage-chroma colour dialog library, which no registry serves: written from
// this app's calls. A dialog that starts at the initial colour, lets the user set its red, green
// and blue parts, shows the colour and its hex value, and hands the colour to the listener on OK.
package com.pavelsikun.vintagechroma;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.pavelsikun.vintagechroma.colormode.ColorMode;

import java.util.Locale;

public class ChromaDialog extends DialogFragment {
    private int color;
    private OnColorSelectedListener listener;
    private View preview;
    private TextView hex;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        hex = new TextView(context);
        layout.addView(hex);
        for (final int shift : new int[]{16, 8, 0}) {
            SeekBar channel = new SeekBar(context);
            channel.setMax(255);
            channel.setProgress((color >> shift) & 0xFF);
            channel.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    color = (color & ~(0xFF << shift)) | (progress << shift);
                    showColor();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(channel);
        }
        showColor();
        return new AlertDialog.Builder(context)
                .setView(layout)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onColorSelected(color);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void showColor() {
        preview.setBackgroundColor(color);
        hex.setText(String.format(Locale.ROOT, "#%06X", color & 0xFFFFFF));
    }

    public static class Builder {
        private final ChromaDialog dialog = new ChromaDialog();

        public Builder initialColor(int color) {
            dialog.color = color | 0xFF000000;
            return this;
        }

        /**
         * The mode is ignored in this stub, which always offers red, green and blue sliders,
         * unlike the library, where the colour mode sets which channels the dialog shows.
         */
        public Builder colorMode(ColorMode colorMode) {
            return this;
        }

        /**
         * The mode is ignored in this stub, which always shows a hex value, unlike the library,
         * where the indicator mode sets how the value is shown.
         */
        public Builder indicatorMode(IndicatorMode indicatorMode) {
            return this;
        }

        public Builder onColorSelected(OnColorSelectedListener listener) {
            dialog.listener = listener;
            return this;
        }

        public ChromaDialog create() {
            return dialog;
        }
    }
}
