/*
 * Exercises ReadBook for a given section. It covers a launch left before its held tasks run,
 * paging with the arrows, and the saved reading place. It also covers saved font size and colours
 * reaching the WebView, the go-to-page dialog's bounds, the contents drawer, the intro that stays
 * hidden once tapped, bookmarking once, and sharing copied text as an image. Each reader is opened
 * through start(), so its loading tasks have run before the checks.
 */
package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.activities.ReadBook;
import com.telnero.bahareshariatmaktaba.dialogs.GotoPage;
import com.telnero.bahareshariatmaktaba.dialogs.ShareImage;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class ReadBookTest extends AppTestBase {

    /**
     * No page_no extra is passed, so the reader picks its own starting page for the section.
     */
    private ReadBook open(int section) {
        return start(ReadBook.class, intent(ReadBook.class).putExtra("section", section));
    }

    private static String text(ReadBook reader, int id) {
        return ((TextView) reader.findViewById(id)).getText().toString();
    }

    /** Clicks as a user can: a disabled view does not take the click. */
    private static void click(ReadBook reader, int id) {
        View view = reader.findViewById(id);
        assertTrue(view.isEnabled());
        view.performClick();
    }

    @Test
    public void leavingBeforeThePageIsSetUp() {
        List<Runnable> held = holdTasks();
        // The whole lifecycle ends before any task runs. runHeld then runs them against the
        // destroyed activity, and the test passes if nothing throws.
        Robolectric.buildActivity(ReadBook.class, intent(ReadBook.class).putExtra("section", 2)).setup().pause().stop().destroy();
        runHeld(held);
    }

    @Test
    public void readsTheSectionPageByPageAndKeepsThePlace() {
        ReadBook reader = open(2);
        WebView web = reader.findViewById(R.id.webView);
        // Section 2 spans pages 4 to 6: it opens on 4, the total shows 6, and previous is disabled
        // on the first page.
        assertEquals("4", text(reader, R.id.txtPage));
        assertEquals("6", text(reader, R.id.txtTotalPage));
        assertTrue(page(web).contains("طہارت کا تعارف"));
        assertFalse(reader.findViewById(R.id.imgPrevious).isEnabled());

        click(reader, R.id.imgNext);
        click(reader, R.id.imgNext);
        // Two next taps reach page 6, the last, where next is disabled.
        assertEquals("6", text(reader, R.id.txtPage));
        assertTrue(page(web).contains("طہارت کے آداب"));
        assertFalse(reader.findViewById(R.id.imgNext).isEnabled());
        click(reader, R.id.imgPrevious);
        assertEquals("5", text(reader, R.id.txtPage));
        // After stepping back, page 5 of section 2 is stored as the last reading.
        assertEquals(5, Utils.getLastReading(context, "page_last_reading"));
        assertEquals(2, Utils.getLastReading(context, "section_last_reading"));

        reader.onBackPressed();
        // Reopening section 2 resumes at page 5.
        assertEquals("5", text(open(2), R.id.txtPage));
    }

    @Test
    public void savedFontSizeAndColoursReachThePage() {
        Utils.saveFontSize(context, 7);
        Utils.saveFontColor(context, 0xFF336699);
        Utils.saveBackgroundColor(context, 0xFFFFF8E1);
        WebView web = open(1).findViewById(R.id.webView);
        // A saved size of 7 should appear as a text zoom of 140.
        assertEquals(140, web.getSettings().getTextZoom());
        // The font colour reaches the page CSS as hex without alpha, so 0xFF336699 becomes
        // #336699. The background goes to the WebView with its alpha.
        assertTrue(page(web).contains("color:#336699;"));
        assertEquals(0xFFFFF8E1, shadowOf(web).getBackgroundColor());
    }

    @Test
    public void gotoPageLoadsAPageOfTheSectionAndRefusesOthers() {
        ReadBook reader = open(2);
        reader.findViewById(R.id.btnGoto).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof GotoPage);
        EditText pageNo = dialog.findViewById(R.id.edtPageNo);
        View go = dialog.findViewById(R.id.btnGo);

        // Refused inputs: empty, 3 and 7 just outside pages 4 to 6, and a number too large for
        // int. Each one leaves the dialog open on page 4.
        for (String refused : new String[]{"", "3", "7", "99999999999"}) {
            pageNo.setText(refused);
            go.performClick();
            assertTrue(dialog.isShowing());
            assertEquals("4", text(reader, R.id.txtPage));
        }
        // The last refusal, the overflowing number, gives the range toast naming 4 and 6.
        assertEquals("صفحہ نمبر 4 سے 6 تک لکھیے", ShadowToast.getTextOfLatestToast());
        // 6, the inclusive upper bound, is accepted.
        pageNo.setText("6");
        go.performClick();
        assertFalse(dialog.isShowing());
        assertEquals("6", text(reader, R.id.txtPage));
        assertTrue(page(reader.findViewById(R.id.webView)).contains("طہارت کے آداب"));
    }

    @Test
    public void contentsDrawerJumpsToAHeading() {
        ReadBook reader = open(5);
        assertEquals("زکوٰۃ کا تعارف", text(reader, R.id.txtMainHeading));
        ListView contents = reader.findViewById(R.id.lstTableOfContents);
        // Section 5 has two headings; the second starts on page 15.
        assertEquals(2, contents.getAdapter().getCount());
        contents.performItemClick(null, 1, 0);
        assertEquals("15", text(reader, R.id.txtPage));
        assertTrue(page(reader.findViewById(R.id.webView)).contains("زکوٰۃ کے آداب"));
    }

    @Test
    public void introIsHiddenForGoodOnceTapped() {
        View intro = open(1).findViewById(R.id.intro);
        assertEquals(View.VISIBLE, intro.getVisibility());
        intro.performClick();
        assertEquals(View.GONE, intro.getVisibility());
        // A new reader keeps the intro hidden, so the tap is stored.
        assertEquals(View.GONE, open(1).findViewById(R.id.intro).getVisibility());
    }

    @Test
    public void bookmarksThePageOnce() {
        ReadBook reader = open(4);
        reader.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmark));
        assertEquals("صفحہ بک مارک کر لیا گیا ہے", ShadowToast.getTextOfLatestToast());
        // Section 4 opens on page 10, so the bookmark is page 10 of section 4.
        assertTrue(Utils.isPageBookmarked(context, 10, 4));
        // A second try returns false with the already-bookmarked toast, and only one bookmark is
        // kept.
        assertFalse(reader.onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmark)));
        assertEquals("پہلے سے ہی بک مارک ہے", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Utils.getBookmarks(context).size());
    }

    @Test
    public void sharesCopiedTextAsAnImage() {
        ReadBook reader = open(1);
        reader.onOptionsItemSelected(new RoboMenuItem(R.id.action_make_image));
        // With nothing copied, the image is refused with a toast and no ShareImage dialog.
        assertEquals("برائے مہربانی پہلے متن نقل کیجئے۔", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ShareImage);

        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // With text copied, ShareImage opens. Share should yield a chooser wrapping an image/jpeg
        // send whose stream is a content: Uri ending in .jpg.
        clipboard.setPrimaryClip(ClipData.newPlainText("page", "علم حاصل کرنا"));
        reader.onOptionsItemSelected(new RoboMenuItem(R.id.action_make_image));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ShareImage);
        dialog.findViewById(R.id.btnShare).performClick();
        Intent chooser = next(reader);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/jpeg", share.getType());
        Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", image.getScheme());
        assertTrue(image.getPath().endsWith(".jpg"));
    }
}
