/*
 * Robolectric tests of the reading-appearance settings: the font-size seek bar and the font and
 * background colour pickers, and how the saved values reach the sample WebView and both reading
 * screens. The values are read back through Utils, and ReadBook and VersesAndAhadees are started
 * after they are saved, so those screens show them when they open. Smaller tests check how Utils
 * rounds font sizes on older APIs and how it formats hex colours.
 */
package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pavelsikun.vintagechroma.ChromaDialog;
import com.telnero.bahareshariatmaktaba.activities.ReadBook;
import com.telnero.bahareshariatmaktaba.activities.Settings;
import com.telnero.bahareshariatmaktaba.activities.VersesAndAhadees;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class SettingsTest extends AppTestBase {

    /**
     * Walks the view tree depth-first and adds every SeekBar to found in layout order.
     */
    private static void seekBars(View view, List<SeekBar> found) {
        if (view instanceof SeekBar) found.add((SeekBar) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) seekBars(((ViewGroup) view).getChildAt(i), found);
        }
    }

    /** Sets red, green and blue in the open colour dialog and presses the given button. */
    private static void chooseColour(Settings settings, int red, int green, int blue, int button) {
        // The idle calls before and after let the dialog appear and the button's effect land
        // before the test reads them.
        idle();
        AlertDialog dialog = (AlertDialog) ((ChromaDialog) settings.getSupportFragmentManager()
                .findFragmentByTag("ChromaDialog")).getDialog();
        List<SeekBar> channels = new ArrayList<>();
        seekBars(dialog.getWindow().getDecorView(), channels);
        // The first three seek bars found are taken as red, green and blue, in that order.
        channels.get(0).setProgress(red);
        channels.get(1).setProgress(green);
        channels.get(2).setProgress(blue);
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void fontSizeAndColoursAreSavedAndUsedByTheReaders() {
        Settings settings = start(Settings.class, intent(Settings.class));
        SeekBar size = settings.findViewById(R.id.seekFontSize);
        WebView sample = settings.findViewById(R.id.sampleFont);
        // The size starts at 5. Progress 8 is saved as 8 and shows as 160% zoom, 20 zoom points
        // per step, so 5 gives 100.
        assertEquals(5, size.getProgress());
        size.setProgress(8);
        assertEquals(8, Utils.getFontSize(context));
        assertEquals(160, sample.getSettings().getTextZoom());
        // A tap below 5 lands on 5, the smallest size, which is applied and saved like any other.
        size.setProgress(2);
        assertEquals(5, size.getProgress());
        assertEquals("5", ((TextView) settings.findViewById(R.id.txtFontSize)).getText().toString());
        assertEquals(5, Utils.getFontSize(context));
        assertEquals(100, sample.getSettings().getTextZoom());

        settings.findViewById(R.id.btnChangeFontColor).performClick();
        // Cancelling saves nothing; accepting the same colour stores it, and the sample page's
        // style shows it as #123456.
        chooseColour(settings, 0x12, 0x34, 0x56, AlertDialog.BUTTON_NEGATIVE);
        assertFalse(Utils.isFontColorSaved(context));
        settings.findViewById(R.id.btnChangeFontColor).performClick();
        chooseColour(settings, 0x12, 0x34, 0x56, AlertDialog.BUTTON_POSITIVE);
        assertEquals("#123456", Utils.getHexColor(Utils.getFontColor(context)));
        assertTrue(page(sample).contains("color: #123456"));

        settings.findViewById(R.id.btnChangeColor).performClick();
        chooseColour(settings, 0xFF, 0xEE, 0xDD, AlertDialog.BUTTON_POSITIVE);
        // The background colour is stored with full 0xFF alpha and set on the sample WebView.
        assertEquals(0xFFFFEEDD, Utils.getBackgroundColor(context));
        assertEquals(0xFFFFEEDD, shadowOf(sample).getBackgroundColor());

        // A page with two style blocks keeps the text after the second one.
        Object[] twoStyles = {"<style>p{color:black}</style><p>اول</p><style>b{}</style><p>آخری سطر</p>"};
        // Page 1 of both the book and the verse table gets the same two-style HTML, so each reader
        // is checked against the same page.
        DatabaseHandler.getInstance(context).getWritableDatabase().execSQL("UPDATE volume_one SET text_with_html = ? WHERE page_number = 1", twoStyles);
        DatabaseHandler.getInstance(context).getWritableDatabase().execSQL("UPDATE volume_one_verses SET text_with_html = ? WHERE page_number = 1", twoStyles);
        WebView verses = start(VersesAndAhadees.class, intent(VersesAndAhadees.class).putExtra("section", 1)
                .putExtra("title", "قرآنی آیات")).findViewById(R.id.webView);
        // Each reader must inject the saved font colour as color:#123456; and keep the text that
        // follows the second style block.
        assertTrue(page(verses).contains("color:#123456;"));
        assertTrue(page(verses).contains("آخری سطر"));
        WebView reader = start(ReadBook.class, intent(ReadBook.class).putExtra("section", 1)).findViewById(R.id.webView);
        assertTrue(page(reader).contains("color:#123456;"));
        assertTrue(page(reader).contains("آخری سطر"));
        // ReadBook also applies the last saved size, 5 as zoom 100, and the saved background
        // colour.
        assertEquals(100, reader.getSettings().getTextZoom());
        assertEquals(0xFFFFEEDD, shadowOf(reader).getBackgroundColor());
    }

    @Test
    public void lowerApiFontSizesRoundToFive() {
        WebSettings settings = new WebView(context).getSettings();
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(24);
        // Sizes round to the nearest multiple of 5: 12 becomes 10; 13 becomes 15 and is put on the
        // seek bar; 24 becomes 25, above the bar's max of 24.
        Utils.updateFontSizeLowerAPI(context, settings, 12, seekBar);
        assertEquals(10, Utils.getFontSize(context));
        Utils.updateFontSizeLowerAPI(context, settings, 13, seekBar);
        assertEquals(15, seekBar.getProgress());
        Utils.updateFontSizeLowerAPI(context, settings, 24, seekBar);
        assertEquals(25, Utils.getFontSize(context));
    }

    @Test
    public void hexColoursDropAlphaAndKeepSixDigits() {
        // Alpha is dropped and the value is padded to six digits, so 0x0A gives #00000A.
        assertEquals("#336699", Utils.getHexColor(0xFF336699));
        assertEquals("#00000A", Utils.getHexColor(0x0A));
    }
}
