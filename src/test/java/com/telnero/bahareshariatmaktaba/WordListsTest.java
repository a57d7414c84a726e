/*
 * Tests the three word-list tabs on Home: old and new words, the dictionary, and difficult terms.
 * openTab shows a tab and keeps its first adapter, search types into the toolbar SearchView, and
 * assertNotFoundAndLatinRefused checks the no-match, Latin-input and cleared-query cases shared by
 * all three. The home, tab and firstPage fields are set by openTab and read by the other helpers,
 * so openTab must run first in each test. The last test checks paging: each list starts with eight
 * rows and reaches 12 when its last row is drawn.
 */
package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.database.DataSetObserver;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telnero.bahareshariatmaktaba.activities.Home;
import com.telnero.bahareshariatmaktaba.fragments.Dictionary;
import com.telnero.bahareshariatmaktaba.fragments.DifficultWords;
import com.telnero.bahareshariatmaktaba.fragments.WordsMeaning;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class WordListsTest extends AppTestBase {
    /**
     * Set by openTab; search uses it to reach the toolbar.
     */
    private Home home;
    private View tab;
    /**
     * The adapter the list had when opened; clearing a search must bring back this same object.
     */
    private ListAdapter firstPage;

    /** Opens the tab and returns its list, which shows the first eight rows. */
    private ListView openTab(int position, Class<? extends Fragment> type, int listId) {
        home = start(Home.class, intent(Home.class));
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(position);
        idle();
        tab = HomeTest.fragment(home, type).getView();
        ListView list = tab.findViewById(listId);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(8, list.getAdapter().getCount());
        firstPage = list.getAdapter();
        return list;
    }

    private void search(String query) {
        // The menu is rebuilt and idled so the search item exists before its SearchView is
        // fetched.
        home.invalidateOptionsMenu();
        idle();
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, false);
        idle();
    }

    private static String text(ListView list, int row, int id) {
        // Builds a fresh row for the position and reads the text of one of its TextViews.
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private void assertNotFoundAndLatinRefused(ListView list) {
        search("نہیں ملے گا");
        // A query with no match hides the list and shows the not-found text.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.txtNotFound).getVisibility());
        search("abc");
        assertEquals("اردو سرچ کریں", ShadowToast.getTextOfLatestToast());
        // Clearing the query shows the full list again.
        search("");
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.txtNotFound).getVisibility());
        // assertSame: the original adapter object comes back, not a new one.
        assertSame(firstPage, list.getAdapter());
    }

    @Test
    public void oldAndNewWordsTabSearches() {
        ListView list = openTab(1, WordsMeaning.class, R.id.lstWordsMeaning);
        search("ہنوز");
        // Each field is shown after its Urdu label.
        assertEquals("قدیم الفاظ: ہنوز", text(list, 0, R.id.txtWord));
        assertEquals("جدید الفاظ: ابھی تک", text(list, 0, R.id.txtMeaning));
        // Drawing its last row pages no unrelated words into a search result.
        assertEquals(1, list.getAdapter().getCount());
        assertNotFoundAndLatinRefused(list);
    }

    @Test
    public void dictionaryTabSearchesAndComesBack() {
        ListView list = openTab(2, Dictionary.class, R.id.lstDictionary);
        search("صبر");
        assertEquals("معنی: برداشت", text(list, 0, R.id.txtMeaning));
        assertEquals(1, list.getAdapter().getCount());
        assertNotFoundAndLatinRefused(list);
    }

    @Test
    public void termsTabSearchesWordsAndDefinitions() {
        ListView list = openTab(3, DifficultWords.class, R.id.lstDifficultWords);
        search("رکن");
        assertEquals("اصطلاح: کسی عمل کا بنیادی حصہ", text(list, 0, R.id.txtExplanation));
        search("ارادہ");
        // The first query is found through the explanation text and this one returns the term
        // نیّت, as the test's name says, words and definitions are both searched.
        assertEquals("لفظ: نیّت", text(list, 0, R.id.txtWord));
        assertEquals(1, list.getAdapter().getCount());
        assertNotFoundAndLatinRefused(list);
    }

    @Test
    public void eachListLoadsTheNextEightAtItsEnd() {
        int[][] tabs = {{1, R.id.lstWordsMeaning}, {2, R.id.lstDictionary}, {3, R.id.lstDifficultWords}};
        Class<?>[] types = {WordsMeaning.class, Dictionary.class, DifficultWords.class};
        for (int i = 0; i < tabs.length; i++) {
            @SuppressWarnings("unchecked")
            ListView list = openTab(tabs[i][0], (Class<? extends Fragment>) types[i], tabs[i][1]);
            // Drawing row 6 loads nothing; drawing row 7, the last of the first eight, brings the
            // count to 12.
            list.getAdapter().getView(6, null, list);
            assertEquals(8, list.getAdapter().getCount());
            list.getAdapter().getView(7, null, list);
            assertEquals(12, list.getAdapter().getCount());
            // Past the end nothing is loaded or redrawn, so the last row is not drawn again.
            int[] redraws = {0};
            // Counts change notifications from here on; drawing the last row again must send none.
            list.getAdapter().registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    redraws[0]++;
                }
            });
            list.getAdapter().getView(11, null, list);
            assertEquals(12, list.getAdapter().getCount());
            assertEquals(0, redraws[0]);
        }
    }
}
