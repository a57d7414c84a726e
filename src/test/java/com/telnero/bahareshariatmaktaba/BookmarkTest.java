/*
 * Checks bookmarks end to end. A bookmark saved from ReadBook's menu appears in Home's bookmark
 * tab and opens the reader at its page and section. It is removed only through the confirm
 * dialog's positive button. The Utils storage is also checked for several pages in one section,
 * clearing, a slot holding page 0, and the order getBookmarks returns.
 */
package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.telnero.bahareshariatmaktaba.activities.Home;
import com.telnero.bahareshariatmaktaba.activities.ReadBook;
import com.telnero.bahareshariatmaktaba.fragments.Bookmark;
import com.telnero.bahareshariatmaktaba.model.Bookmarks;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class BookmarkTest extends AppTestBase {

    @Test
    public void bookmarkTabListsOpensAndRemovesABookmark() {
        // Bookmarks section 10 from the page it opens on, which the row text below expects to be
        // page 10.
        start(ReadBook.class, intent(ReadBook.class).putExtra("section", 10))
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_bookmark));
        Home home = start(Home.class, intent(Home.class));
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(0);
        idle();
        ListView list = HomeTest.fragment(home, Bookmark.class).getView().findViewById(R.id.lstBookmark);
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
        // Builds the row straight from the adapter; the idle that follows lets any work the row
        // started finish before its text is read.
        View row = adapter.getView(0, null, list);
        idle();
        assertEquals("صفحہ نمبر: 10", ((TextView) row.findViewById(R.id.txtPageNo)).getText().toString());
        assertEquals("حصّہ: 10", ((TextView) row.findViewById(R.id.txtVolume)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.txtResult)).getText().toString().startsWith("وراثت کا تعارف"));

        // Clicking the row should start ReadBook with page_no and section both taken from the
        // bookmark.
        list.performItemClick(row, 0, 0);
        Intent read = next(home);
        assertEquals(10, read.getIntExtra("page_no", 0));
        assertEquals(10, read.getIntExtra("section", 0));

        row.findViewById(R.id.imgClearBookmark).performClick();
        // The negative button cancels, so the count stays 1.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, adapter.getCount());
        row.findViewById(R.id.imgClearBookmark).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(0, adapter.getCount());
        assertTrue(Utils.getBookmarks(context).isEmpty());
    }

    @Test
    public void bookmarksAreKeptPerSectionAcrossVolumes() {
        // Arguments are page then section, as the expected pairs below show. Page 10 is bookmarked
        // in section 10 but not in section 3.
        Utils.saveBookmarks(context, 20, 17);
        Utils.saveBookmarks(context, 8, 3);
        Utils.saveBookmarks(context, 10, 10);
        Utils.saveBookmarks(context, 7, 3);
        assertTrue(Utils.isPageBookmarked(context, 10, 10));
        assertFalse(Utils.isPageBookmarked(context, 10, 3));

        // Page 8 of section 3 is cleared, then page 9 of section 3 is saved; page 8 must stay
        // gone.
        Utils.clearBookmark(context, 8, 3);
        Utils.saveBookmarks(context, 9, 3);
        assertFalse(Utils.isPageBookmarked(context, 8, 3));
        // A first slot that holds page 0 takes the next bookmark, and the other sections keep theirs.
        Utils.saveBookmarks(context, 0, 5);
        Utils.saveBookmarks(context, 12, 5);
        List<Bookmarks> bookmarks = Utils.getBookmarks(context);
        // Five remain: 20/17, 9/3, 10/10 and 7/3, plus 12/5, which took the slot that held page 0.
        assertEquals(5, bookmarks.size());
        // Expected in ascending section order; within section 3, page 7 comes before page 9.
        int[][] expected = {{7, 3}, {9, 3}, {12, 5}, {10, 10}, {20, 17}};
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i][0], bookmarks.get(i).getPage());
            assertEquals(expected[i][1], bookmarks.get(i).getSection());
        }
    }
}
