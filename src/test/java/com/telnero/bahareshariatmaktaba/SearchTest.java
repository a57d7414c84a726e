/*
 * Robolectric tests of the Urdu search flow. Typing a query on Search sends an intent to
 * SearchResult, whose rows carry a highlighted snippet and open ReadBook at the hit's page and
 * section. Other tests call DatabaseHandler.normalSearch directly to check phrase, AND and OR
 * matching and how snippets are cut around a hit, and call Utils to check the stored recent-search
 * list. Each test starts its own activities through AppTestBase helpers and reads results back
 * from views, extras and the database, so the expected counts depend on the test database's
 * content.
 */
package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.activities.ReadBook;
import com.telnero.bahareshariatmaktaba.activities.Search;
import com.telnero.bahareshariatmaktaba.activities.SearchResult;
import com.telnero.bahareshariatmaktaba.model.SearchResultClass;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class SearchTest extends AppTestBase {
    /**
     * Text the recent-search list shows before any search is stored;
     * recentSearchesAreKeptOldestFirst expects Utils.getSearches to return it as the only entry.
     */
    private static final String PLACEHOLDER = "حالیہ سرچ نہیں ہوا";

    private Search openSearch() {
        // Every test that opens Search through this helper gets section and jild extras of 0.
        return start(Search.class, intent(Search.class).putExtra("section", 0).putExtra("jild", 0));
    }

    private String pageText(int section, int page) {
        SQLiteDatabase db = DatabaseHandler.getInstance(context).getReadableDatabase();
        // The table comes from the section number: sections up to 6 read volume_one, 7 to 13 read
        // volume_two, and higher ones volume_three, so section 2 reads volume_one.
        try (Cursor cursor = db.rawQuery("SELECT text FROM " + (section <= 6 ? "volume_one" : section <= 13 ? "volume_two" : "volume_three")
                + " WHERE section = ? AND page_number = ?", new String[]{String.valueOf(section), String.valueOf(page)})) {
            // The result of moveToFirst is not checked before getString, so callers must pass a
            // section and page that exist in the data.
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    @Test
    public void searchListsHighlightedHitsThatOpenThePage() {
        Search search = openSearch();
        ((EditText) search.findViewById(R.id.edtSearchNormal)).setText("لغت");
        // A normal-mode search sends the keyword with sentence_wise true, as the asserts below
        // check.
        search.findViewById(R.id.btnSearch).performClick();
        Intent sent = next(search);
        assertEquals(SearchResult.class.getName(), className(sent));
        assertEquals("لغت", sent.getStringExtra("keyword"));
        assertTrue(sent.getBooleanExtra("sentence_wise", false));

        SearchResult result = start(SearchResult.class, sent);
        // The count label and the adapter agree on 18 rows for this word, the same count
        // searchModesMatchPhrasesAndWords gets from normalSearch.
        assertEquals("نتیجہ : 18", ((TextView) result.findViewById(R.id.tv_count)).getText().toString());
        ListView hits = result.findViewById(R.id.lstSearchResult);
        assertEquals(18, hits.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row, so the spans checked below come
        // from its own highlighting.
        View row = hits.getAdapter().getView(0, null, hits);
        CharSequence snippet = ((TextView) row.findViewById(R.id.txtText)).getText();
        // Exactly one background span is expected, and it covers exactly the searched word, read
        // back through its start and end offsets.
        BackgroundColorSpan[] marks = ((Spanned) snippet).getSpans(0, snippet.length(), BackgroundColorSpan.class);
        assertEquals(1, marks.length);
        assertEquals("لغت", snippet.subSequence(((Spanned) snippet).getSpanStart(marks[0]), ((Spanned) snippet).getSpanEnd(marks[0])).toString());

        SearchResultClass first = (SearchResultClass) hits.getAdapter().getItem(0);
        // Clicking row 0 must open ReadBook at that item's page and section and pass the keyword
        // on as search_term.
        hits.performItemClick(row, 0, 0);
        Intent read = next(result);
        assertEquals(ReadBook.class.getName(), className(read));
        assertEquals(first.getPage(), read.getIntExtra("page_no", 0));
        assertEquals(first.getSection(), read.getIntExtra("section", 0));
        assertEquals("لغت", read.getStringExtra("search_term"));
    }

    @Test
    public void emptyAndLatinQueriesAreRefused() {
        Search search = openSearch();
        // With the field empty the click shows the prompt toast; Latin letters and digits then get
        // the Urdu-only toast.
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("مطلوبہ لفظ لکھیے", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.edtSearchNormal)).setText("abc 12");
        search.findViewById(R.id.btnSearch).performClick();
        assertEquals("اردو سرچ کریں", ShadowToast.getTextOfLatestToast());
        // Neither refused query may start SearchResult.
        assertNull(next(search));
    }

    @Test
    public void recentSearchesReplaceThePlaceholderAndRunAgain() {
        Search search = openSearch();
        ListView recent = search.findViewById(R.id.lstRecentSearches);
        // Before any search the list holds only the placeholder, and clicking it starts nothing.
        assertEquals(PLACEHOLDER, recent.getAdapter().getItem(0));
        recent.performItemClick(null, 0, 0);
        assertNull(next(search));

        ((EditText) search.findViewById(R.id.edtSearchNormal)).setText("وقت");
        search.findViewById(R.id.btnSearch).performClick();
        // The SearchResult intent is taken off here, and the list on this same screen then holds
        // just the new word, with the placeholder gone.
        next(search);
        assertEquals(1, recent.getAdapter().getCount());
        assertEquals("وقت", recent.getAdapter().getItem(0));

        // A second Search reads the stored list, so the word outlives the first screen, and
        // clicking it reruns the search with it as the keyword.
        recent = openSearch().findViewById(R.id.lstRecentSearches);
        assertEquals("وقت", recent.getAdapter().getItem(0));
        recent.performItemClick(null, 0, 0);
        // The list's context is the newly opened Search, which is where the rerun intent is
        // started.
        assertEquals("وقت", next((Search) recent.getContext()).getStringExtra("keyword"));
    }

    @Test
    public void wordWiseSearchInChosenSections() {
        // Built through a controller instead of start so the test can later pause and resume this
        // same screen.
        ActivityController<Search> screen = Robolectric.buildActivity(Search.class,
                intent(Search.class).putExtra("section", 0).putExtra("jild", 0)).setup();
        Search search = screen.get();
        ((RadioButton) search.findViewById(R.id.rdWordWise)).setChecked(true);
        // Choosing word-wise mode reveals the AND/OR layout.
        assertEquals(View.VISIBLE, search.findViewById(R.id.andOrLayout).getVisibility());
        ((RadioButton) search.findViewById(R.id.rdSearchInSelected)).setChecked(true);
        ListView volumeOne = search.findViewById(R.id.lstSectionVolumeOne);
        // Row 1 of volume one's list is ticked, and the intent below sends section 2 for it, so
        // rows map to sections one higher than their position.
        View ticked = volumeOne.getAdapter().getView(1, null, volumeOne);
        ((CheckBox) ticked.findViewById(R.id.btnCheck)).setChecked(true);
        // A ticked row reused for another section shows that section's own box, and back again.
        assertFalse(((CheckBox) volumeOne.getAdapter().getView(0, ticked, volumeOne).findViewById(R.id.btnCheck)).isChecked());
        assertTrue(((CheckBox) volumeOne.getAdapter().getView(1, ticked, volumeOne).findViewById(R.id.btnCheck)).isChecked());
        EditText words = search.findViewById(R.id.edtSearch);
        words.setText("سچ");
        // The first word becomes a chip through imgAddChip, the second stays typed in the field,
        // and the keyword joins both with one space.
        search.findViewById(R.id.imgAddChip).performClick();
        words.append("وعدہ");
        search.findViewById(R.id.btnSearch).performClick();
        Intent sent = next(search);
        assertEquals("سچ وعدہ", sent.getStringExtra("keyword"));
        // No AND/OR choice is made, and advancement arrives as AND.
        assertEquals("AND", sent.getStringExtra("advancement"));
        assertEquals(List.of(2), sent.getIntegerArrayListExtra("section_list"));

        ListView hits = start(SearchResult.class, sent).findViewById(R.id.lstSearchResult);
        // With both words required, the only hit in section 2 is page 6.
        assertEquals(1, hits.getAdapter().getCount());
        SearchResultClass hit = (SearchResultClass) hits.getAdapter().getItem(0);
        assertEquals(2, hit.getSection());
        assertEquals(6, hit.getPage());
        // A doubled space leaves an empty word, which marks nothing.
        hits = start(SearchResult.class, sent.putExtra("keyword", "سچ  وعدہ")).findViewById(R.id.lstSearchResult);
        Spanned marked = (Spanned) ((TextView) hits.getAdapter().getView(0, null, hits).findViewById(R.id.txtText)).getText();
        // Every span must cover at least one character; a zero-length span would mean the empty
        // word was marked.
        for (BackgroundColorSpan mark : marked.getSpans(0, marked.length(), BackgroundColorSpan.class)) {
            assertTrue(marked.getSpanEnd(mark) > marked.getSpanStart(mark));
        }

        // Back on Search the lists show no ticks: a new tick counts once, and all sections are all.
        screen.pause().resume();
        ((CheckBox) volumeOne.getAdapter().getView(1, null, volumeOne).findViewById(R.id.btnCheck)).setChecked(true);
        search.findViewById(R.id.btnSearch).performClick();
        // The list is [2] and not [2, 2]: the tick made before the pause is not sent again.
        assertEquals(List.of(2), next(search).getIntegerArrayListExtra("section_list"));
        ((RadioButton) search.findViewById(R.id.rdSearchInAll)).setChecked(true);
        search.findViewById(R.id.btnSearch).performClick();
        // Searching in all sections sends an empty section_list rather than every section number.
        assertEquals(List.of(), next(search).getIntegerArrayListExtra("section_list"));
    }

    @Test
    public void searchModesMatchPhrasesAndWords() {
        DatabaseHandler handler = DatabaseHandler.getInstance(context);
        // Phrase mode (true) needs the whole string, so the two words together find nothing. OR
        // mode gives 36, twice the 18 pages that have لغت alone, and AND keeps only pages that
        // have both words.
        assertEquals(18, handler.normalSearch("لغت", true, null).size());
        assertEquals(0, handler.normalSearch("سچ لغت", true, null).size());
        assertEquals(36, handler.normalSearch("سچ لغت", false, "OR").size());
        assertEquals(18, handler.normalSearch("سچ وعدہ", false, "AND").size());
        assertEquals(0, handler.normalSearch("سچ لغت", false, "AND").size());
        // The overload with a section number limits hits to that section: 2 of the 18 pages fall
        // in section 2.
        List<SearchResultClass> inSection = handler.normalSearch("لغت", 2, true, null);
        assertEquals(2, inSection.size());
        for (SearchResultClass hit : inSection) assertEquals(2, hit.getSection());
    }

    @Test
    public void snippetsAreCutAroundTheHit() {
        DatabaseHandler handler = DatabaseHandler.getInstance(context);
        String atStart = pageText(2, 6);
        // For this page the expected snippet is its first 100 characters between dots.
        assertEquals("..." + atStart.substring(0, 100) + "...", handler.normalSearch("طہارت کے آداب", 2, true, null).get(0).getText());
        String early = pageText(2, 4);
        int index = early.indexOf("صفائی");
        // A hit fewer than 50 characters in is cut from the page start to 50 characters past its
        // index, so a hit at index 30 gives characters 0 to 80.
        assertTrue(index > 0 && index < 50);
        assertEquals("..." + early.substring(0, index + 50) + "...", handler.normalSearch("صفائی", 2, true, null).get(0).getText());
        List<SearchResultClass> late = handler.normalSearch("لغت", 2, true, null);
        String page4 = pageText(2, 4), page5 = pageText(2, 5);
        int at4 = page4.indexOf("لغت"), at5 = page5.indexOf("لغت");
        assertTrue(at4 >= 50 && at5 >= 50);
        // Hits at least 50 characters in keep 50 characters on each side of the index, so a hit at
        // 120 gives characters 70 to 170. Results come in page order, page 4 before page 5.
        assertEquals("..." + page4.substring(at4 - 50, at4 + 50) + "...", late.get(0).getText());
        assertEquals("..." + page5.substring(at5 - 50, at5 + 50) + "...", late.get(1).getText());

        // A short page where the words stand apart: the whole page, wrapped in dots.
        String shortPage = "سچ بولیے اور پانی بچائیے";
        // Adds a page to section 6, which pageText's mapping places in volume_one.
        handler.getWritableDatabase().execSQL("INSERT INTO volume_one (page_number, section, text_with_html, text) VALUES (?, ?, ?, ?)",
                new Object[]{19, 6, shortPage, shortPage});
        SearchResultClass whole = new SearchResultClass(19, 6, "..." + shortPage + "...");
        // Both the section-limited and the all-sections AND search must return the whole short
        // page between dots; contains compares with SearchResultClass.equals.
        assertTrue(handler.normalSearch("سچ پانی", 6, false, "AND").contains(whole));
        assertTrue(handler.normalSearch("سچ پانی", false, "AND").contains(whole));
    }

    @Test
    public void recentSearchesAreKeptOldestFirst() {
        // A fresh install returns the placeholder alone. The first appendSearch replaces it, and
        // later ones go after it, oldest first.
        assertEquals(List.of(PLACEHOLDER), Utils.getSearches(context));
        Utils.appendSearch(context, "نماز");
        Utils.appendSearch(context, "روزہ");
        assertEquals(List.of("نماز", "روزہ"), Utils.getSearches(context));
    }
}
