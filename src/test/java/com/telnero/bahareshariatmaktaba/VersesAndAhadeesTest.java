/*
 * Tests the verse and hadith reader. Each Home tab lists sections per volume in expandable lists,
 * and a heading opens VersesAndAhadees at that section and page. openFromTab drives Home to that
 * click and returns the intent, which the tests then start to page forward and back through the
 * WebView and the table of contents. The last test builds ExpandableListAdapter directly to check
 * that groups without entries are left out.
 */
package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.telnero.bahareshariatmaktaba.activities.Home;
import com.telnero.bahareshariatmaktaba.activities.VersesAndAhadees;
import com.telnero.bahareshariatmaktaba.adapters.ExpandableListAdapter;
import com.telnero.bahareshariatmaktaba.fragments.Ahadees;
import com.telnero.bahareshariatmaktaba.fragments.QuranicVerses;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class VersesAndAhadeesTest extends AppTestBase {

    /** Opens the tab, then the second heading of volume two's only section that has pages. */
    private Intent openFromTab(int tab, Class<? extends Fragment> type) {
        Home home = start(Home.class, intent(Home.class));
        ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(tab);
        idle();
        // The container has six children; clicking child 2 brings child 3, volume two's list, into
        // view.
        LinearLayout container = HomeTest.fragment(home, type).getView().findViewById(R.id.container);
        assertEquals(6, container.getChildCount());
        ExpandableListView volumeTwo = (ExpandableListView) container.getChildAt(3);
        container.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, volumeTwo.getVisibility());
        // Volume two shows one group; sectionsWithoutEntriesAreDropped checks on the adapter that
        // empty sections are left out.
        assertEquals(1, volumeTwo.getExpandableListAdapter().getGroupCount());
        volumeTwo.expandGroup(0);
        idle();
        // The opened section shows all its headings.
        assertEquals(1 + volumeTwo.getExpandableListAdapter().getChildrenCount(0), volumeTwo.getChildCount());
        // The packed position for group 0, child 1 is turned into a flat position, which counts
        // the group row before its children, and that row is clicked.
        volumeTwo.performItemClick(null, volumeTwo.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1)), 0);
        Intent intent = next(home);
        assertEquals(VersesAndAhadees.class.getName(), className(intent));
        // That heading opens section 7 at page 2.
        assertEquals(7, intent.getIntExtra("section", 0));
        assertEquals(2, intent.getIntExtra("page_no", 0));
        return intent;
    }

    @Test
    public void versesTabOpensTheVersePages() {
        VersesAndAhadees reader = start(VersesAndAhadees.class, openFromTab(5, QuranicVerses.class));
        WebView web = reader.findViewById(R.id.webView);
        assertTrue(page(web).contains("آیت 2"));
        // The reader wraps the stored HTML in a full document that starts with <html>.
        assertTrue(page(web).startsWith("<html>"));
        reader.findViewById(R.id.imgNext).performClick();
        assertTrue(page(web).contains("آیت 3"));
        // Next moves from verse page 2 to page 3, and reaching the last page disables next.
        assertFalse(reader.findViewById(R.id.imgNext).isEnabled());

        ListView contents = reader.findViewById(R.id.lstTableOfContents);
        // The contents list has two entries; picking the first returns to page 2, and previous is
        // then enabled.
        assertEquals(2, contents.getAdapter().getCount());
        contents.performItemClick(null, 0, 0);
        assertTrue(page(web).contains("آیت 2"));
        assertTrue(reader.findViewById(R.id.imgPrevious).isEnabled());

        // A section with a single verse page has no next page.
        DatabaseHandler.getInstance(context).getWritableDatabase().execSQL("INSERT INTO volume_one_verses VALUES (?, ?, ?)", new Object[]{4, 2, "<p>آیت</p>"});
        reader = start(VersesAndAhadees.class, intent(VersesAndAhadees.class).putExtra("section", 2).putExtra("title", "قرآنی آیات"));
        assertFalse(reader.findViewById(R.id.imgNext).isEnabled());
    }

    @Test
    public void hadithTabOpensTheHadithPages() {
        VersesAndAhadees reader = start(VersesAndAhadees.class, openFromTab(4, Ahadees.class));
        WebView web = reader.findViewById(R.id.webView);
        assertTrue(page(web).contains("حدیث 2"));
        reader.findViewById(R.id.imgPrevious).performClick();
        assertTrue(page(web).contains("حدیث 1"));
        // Previous moves from hadith page 2 to page 1, the first page, which disables previous.
        assertFalse(reader.findViewById(R.id.imgPrevious).isEnabled());
    }

    @Test
    public void sectionsWithoutEntriesAreDropped() {
        List<String> groups = new ArrayList<>(List.of("a", "b", "c", "d", "e"));
        HashMap<String, List<TableOfContents>> children = new HashMap<>();
        for (String group : groups) children.put(group, new ArrayList<>());
        children.get("c").add(new TableOfContents(1, "c1", 3));
        children.get("e").add(new TableOfContents(2, "e1", 5));
        ExpandableListAdapter adapter = new ExpandableListAdapter(context, groups, children);
        // Of five groups only c and e have children, and the adapter keeps those two in their
        // given order.
        assertEquals(2, adapter.getGroupCount());
        assertEquals("c", adapter.getGroup(0));
        assertEquals("e", adapter.getGroup(1));
    }
}
