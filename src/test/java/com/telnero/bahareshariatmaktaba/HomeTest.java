/*
 * Drives Home through Robolectric. It checks the book tab's per-volume section lists and a run
 * where every loading task is held back while the user taps and leaves. It also checks the
 * continue-reading button that appears once a page was read, the end drawer's contents lists and
 * heading search, and each side menu entry. Most checks read the Intent that Home started last,
 * through next().
 */
package com.telnero.bahareshariatmaktaba;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.telnero.bahareshariatmaktaba.activities.AboutUs;
import com.telnero.bahareshariatmaktaba.activities.ContactUs;
import com.telnero.bahareshariatmaktaba.activities.Home;
import com.telnero.bahareshariatmaktaba.activities.OnBoarding;
import com.telnero.bahareshariatmaktaba.activities.ReadBook;
import com.telnero.bahareshariatmaktaba.activities.Settings;
import com.telnero.bahareshariatmaktaba.fragments.Book;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class HomeTest extends AppTestBase {

    /**
     * Returns the first fragment of the given type in Home's fragment manager. It fails the test
     * rather than return null, so callers use the result directly.
     */
    static <T extends Fragment> T fragment(Home home, Class<T> type) {
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError(type + " is not shown");
    }

    @Test
    public void bookTabListsTheSectionsAndOpensOne() {
        Home home = start(Home.class, intent(Home.class));
        // Home opens on tab 6, the tab that holds the Book fragment read below.
        assertEquals(6, ((ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
        View book = fragment(home, Book.class).getView();
        RecyclerView volumeOne = book.findViewById(R.id.lstJildOne);
        // Volume one has six sections.
        assertEquals(6, volumeOne.getAdapter().getItemCount());
        // After a layout pass every section of the volume is laid out, so the tab scrolls to each.
        assertEquals(6, volumeOne.getChildCount());
        // Row 1 is the second section of volume one, so its click opens section 2.
        View row = volumeOne.getChildAt(1);
        assertEquals("طہارت کا تعارف", ((TextView) row.findViewById(R.id.txtHeading)).getText().toString());
        row.performClick();
        assertEquals(2, next(home).getIntExtra("section", 0));

        // Tapping a volume's title folds its list away.
        book.findViewById(R.id.txtJildOne).performClick();
        assertEquals(View.GONE, volumeOne.getVisibility());
        // The second volume's title is found by the plain id 1. Its list is child 4 of the main
        // layout, and idle runs any task the tap started.
        book.findViewById(1).performClick();
        idle();
        RecyclerView volumeTwo = (RecyclerView) ((LinearLayout) book.findViewById(R.id.main)).getChildAt(4);
        assertEquals(View.VISIBLE, volumeTwo.getVisibility());
        assertEquals(volumeTwo.getAdapter().getItemCount(), volumeTwo.getChildCount());
        volumeTwo.getChildAt(0).performClick();
        Intent read = next(home);
        assertEquals(ReadBook.class.getName(), className(read));
        // The first row of volume two opens section 7, so volume one's six rows are sections 1 to
        // 6.
        assertEquals(7, read.getIntExtra("section", 0));
    }

    @Test
    public void tapsAndLeavingWhileTheTabsStillLoad() {
        // From here on every task's background part is held, Home's own included.
        List<Runnable> held = holdTasks();
        ActivityController<Home> screen = Robolectric.buildActivity(Home.class, intent(Home.class)).setup();
        // Home's own tasks build the tabs, whose loads stay held.
        List<Runnable> homeTasks = new ArrayList<>(held);
        held.clear();
        // Running Home's tasks starts the tabs' loads, which land in held because the executor
        // still collects.
        homeTasks.forEach(Runnable::run);
        idle();
        View book = fragment(screen.get(), Book.class).getView();
        // A fold tap must work before the lists have loaded.
        book.findViewById(R.id.txtJildOne).performClick();
        assertEquals(View.GONE, book.findViewById(R.id.lstJildOne).getVisibility());
        ((ViewPager) screen.get().findViewById(R.id.viewpager)).setCurrentItem(4);
        // The screen is torn down while the loads are held. runHeld then lets them finish against
        // the destroyed activity, and the test passes if nothing throws.
        screen.pause().stop().destroy();
        runHeld(held);
    }

    @Test
    public void continueReadingAppearsOnceAPageWasRead() {
        Home home = start(Home.class, intent(Home.class));
        View fab = home.findViewById(R.id.fab);
        // No reading place is saved yet, so the button is not visible; GONE or INVISIBLE both
        // pass.
        assertTrue(fab.getVisibility() != View.VISIBLE);

        // One next tap in section 3 is expected to leave page 8 of section 3 as the place that a
        // fresh Home offers.
        start(ReadBook.class, intent(ReadBook.class).putExtra("section", 3)).findViewById(R.id.imgNext).performClick();
        home = start(Home.class, intent(Home.class));
        fab = home.findViewById(R.id.fab);
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        Intent read = next(home);
        assertEquals(3, read.getIntExtra("section", 0));
        assertEquals(8, read.getIntExtra("page_no", 0));
    }

    @Test
    public void contentsDrawerOpensAHeadingAndSearchesHeadings() {
        Home home = start(Home.class, intent(Home.class));
        // The verse and hadith tabs have containers of the same id: this is the end drawer's.
        View drawer = (View) home.findViewById(R.id.edtSearch).getParent();
        LinearLayout container = drawer.findViewById(R.id.container);
        assertEquals(6, container.getChildCount());
        ExpandableListView volumeTwo = (ExpandableListView) container.getChildAt(3);
        // Volume two has seven groups. Volume two starts at section 7, so group 1 belongs to
        // section 8, as asserted below.
        assertEquals(7, volumeTwo.getExpandableListAdapter().getGroupCount());
        container.getChildAt(2).performClick();
        volumeTwo.expandGroup(1);
        idle();
        // The opened section shows all its headings.
        int headings = volumeTwo.getExpandableListAdapter().getChildrenCount(1);
        // The last visible row reaches the last heading's flat position.
        assertTrue(volumeTwo.getLastVisiblePosition()
                >= volumeTwo.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, headings - 1)));
        // Child 2 of group 1 opens section 8 at page 6 and passes the heading as search_term.
        int flat = volumeTwo.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 2));
        volumeTwo.performItemClick(null, flat, 0);
        Intent read = next(home);
        assertEquals(8, read.getIntExtra("section", 0));
        assertEquals(6, read.getIntExtra("page_no", 0));
        assertEquals("معاشرت کے آداب", read.getStringExtra("search_term"));

        TextView search = home.findViewById(R.id.edtSearch);
        ListView results = home.findViewById(R.id.lstResult);
        // The search follows text changes; idle lets it finish.
        search.setText("نماز");
        idle();
        assertEquals(View.VISIBLE, results.getVisibility());
        // Three matches, all laid out.
        assertEquals(3, results.getAdapter().getCount());
        assertEquals(3, results.getChildCount());
        // The second result opens section 3 at page 8.
        results.performItemClick(null, 1, 0);
        read = next(home);
        assertEquals(3, read.getIntExtra("section", 0));
        assertEquals(8, read.getIntExtra("page_no", 0));

        search.setText("کوئی اور");
        idle();
        // With no match, a single placeholder row is shown, and its click starts nothing.
        assertEquals("نتیجہ نہیں ملا", results.getAdapter().getItem(0));
        assertEquals(1, results.getChildCount());
        results.performItemClick(null, 0, 0);
        assertNull(next(home));
    }

    @Test
    public void sideMenuOpensEachScreen() {
        Home home = start(Home.class, intent(Home.class));
        ListView options = home.findViewById(R.id.lstOptions);
        // With checkActivities on, startActivity fails for an intent nothing resolves. The browser
        // ResolveInfo registered for the two web addresses lets those clicks through.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true);
        String store = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser.example";
        browser.activityInfo.name = "Browser";
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(store)), browser);
        shadowOf(context.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.charity-portal.example/onlinedonation/")), browser);

        // Positions checked: 1 Settings, 2 the donation page, 3 the store page, 5 AboutUs, 6
        // ContactUs, 7 OnBoarding.
        options.performItemClick(null, 1, 0);
        assertEquals(Settings.class.getName(), className(next(home)));
        options.performItemClick(null, 2, 0);
        assertEquals("http://www.charity-portal.example/onlinedonation/", next(home).getDataString());
        options.performItemClick(null, 3, 0);
        assertEquals(store, next(home).getDataString());
        options.performItemClick(null, 5, 0);
        assertEquals(AboutUs.class.getName(), className(next(home)));
        options.performItemClick(null, 6, 0);
        assertEquals(ContactUs.class.getName(), className(next(home)));
        options.performItemClick(null, 7, 0);
        assertEquals(OnBoarding.class.getName(), className(next(home)));

        // ContactUs is typed as AboutUs, which it extends. Its text should hold the contact
        // address.
        AboutUs about = start(ContactUs.class, intent(ContactUs.class));
        assertTrue(((TextView) about.findViewById(R.id.txtInfo)).getText().toString().contains("@maktaba.example"));
    }
}
