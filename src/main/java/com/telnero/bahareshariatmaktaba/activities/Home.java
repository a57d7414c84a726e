/*
 * Runs the app's main screen. It has a pager of seven tabbed pages, a START drawer of app options,
 * and an END drawer that holds a search box above three header/list pairs, one pair for each jild
 * value from 1 to 3. After onCreate has found the views, SetViewPager builds the pager and
 * SetDrawer builds the header/list pairs. The headers behave as an accordion through
 * showHideLists. Typing into edtSearch hides container, shows lstResult and runs
 * SearchTableOfContents against the DatabaseHandler singleton. Search hits, index children, the
 * last-reading button and the ItemClick callback all end by starting ReadBook with "section" and
 * "page_no" extras.
 */
package com.telnero.bahareshariatmaktaba.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.adapters.AllOptions;
import com.telnero.bahareshariatmaktaba.adapters.SectionIndex;
import com.telnero.bahareshariatmaktaba.adapters.TableOfContentsList;
import com.telnero.bahareshariatmaktaba.adapters.ViewPagerAdapter;
import com.telnero.bahareshariatmaktaba.background.GetAllContents;
import com.telnero.bahareshariatmaktaba.customizations.StyledEditText;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.fragments.Ahadees;
import com.telnero.bahareshariatmaktaba.fragments.Book;
import com.telnero.bahareshariatmaktaba.fragments.Bookmark;
import com.telnero.bahareshariatmaktaba.fragments.Dictionary;
import com.telnero.bahareshariatmaktaba.fragments.DifficultWords;
import com.telnero.bahareshariatmaktaba.fragments.QuranicVerses;
import com.telnero.bahareshariatmaktaba.fragments.WordsMeaning;
import com.telnero.bahareshariatmaktaba.interfaces.ItemClick;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;
import com.telnero.bahareshariatmaktaba.utilities.Constants;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class Home extends AppCompatActivity implements View.OnClickListener, ItemClick {

    /**
     * Singleton fetched in onCreate; SearchTableOfContents queries it from doInBackground, off the
     * main thread.
     */
    DatabaseHandler handler;
    Toolbar toolbar;
    /**
     * Header rows built by getTextView with view ids 0, 1 and 2. showHideLists switches on exactly
     * those ids, so the two must stay in step.
     */
    StyledTextView txtJildOne, txtJildTwo, txtJildThree;
    StyledEditText edtSearch;
    LinearLayout container;
    /**
     * Lists built by getListView for jild 1, 2 and 3 and filled by GetAllContents. They start GONE
     * and only showHideLists makes one visible.
     */
    ExpandableListView lstJildOne, lstJildTwo, lstJildThree;
    /**
     * Takes container's place while a typed query is active. It holds either a TableOfContentsList
     * of hits or a one-string placeholder adapter.
     */
    ListView lstResult;
    ViewPager viewPager;
    FloatingActionButton fab;
    private DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    /**
     * Shown in SearchTableOfContents.onPreExecute and hidden again in its onPostExecute.
     */
    ProgressBar searchProgress;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Forwards the change so the drawer toggle can re-sync its state.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    void setupDrawerToggle(){
        // No toolbar is passed here. The navigation icon's clicks are handled by the listener set
        // in onCreate, and this object mainly serves as a DrawerListener.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.app_name, R.string.app_name){
            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);

                // Fires when either drawer closes, so a keyboard opened for edtSearch does not
                // stay up over the content.
                hideKeyboard();

            }
        };

        drawerLayout.addDrawerListener(drawerToggle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_home);

        handler = DatabaseHandler.getInstance(this);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_dehaze);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The navigation icon toggles the START drawer only; the END drawer is toggled
                // from the action_drawer menu item.
                if(drawerLayout.isDrawerOpen(Gravity.START))
                    drawerLayout.closeDrawer(Gravity.START);
                else
                    drawerLayout.openDrawer(Gravity.START);
            }
        });

        drawerLayout = findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(drawerToggle);

        setupDrawerToggle();

        fab = findViewById(R.id.fab);
        container = findViewById(R.id.container);
        lstResult = findViewById(R.id.lstResult);
        searchProgress = findViewById(R.id.progress);
        lstResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This tests item 0 rather than item i. When a search finds nothing, the adapter
                // holds a single String placeholder, and clicking it must not be cast to
                // TableOfContents.
                if (adapterView.getAdapter().getItem(0) instanceof TableOfContents) {
                    TableOfContents tableOfContents =
                            (TableOfContents) adapterView.getAdapter().getItem(i);

                    int pageNo = tableOfContents.getPage();

                    // Only section and page_no are sent here; unlike index child clicks, no jild
                    // or search_term extra is added.
                    Intent intent = new Intent(Home.this, ReadBook.class);
                    intent.putExtra("section", tableOfContents.getSection());
                    intent.putExtra("page_no", pageNo);

                    startActivity(intent);
                }
            }
        });


        viewPager = findViewById(R.id.viewpager);
        TabLayout tabLayout = findViewById(R.id.tabs);

        // Reopens ReadBook at the page and section saved under the Constants last-reading keys.
        // onResume hides this button while no page has been saved.
        fab.setOnClickListener(view -> {
            int lastReadingPage = Utils.getLastReading(getApplicationContext(), Constants.KEY_PAGE_LAST_READING);
            int lastReadingSection = Utils.getLastReading(getApplicationContext(), Constants.KEY_SECTION_LAST_READING);

            Intent intent = new Intent(Home.this, ReadBook.class);
            intent.putExtra("section", lastReadingSection);
            intent.putExtra("page_no", lastReadingPage);

            startActivity(intent);
        });

        // Both tasks start after every view above has been found, because SetDrawer fills
        // container, which the search watcher shows and hides.
        new SetViewPager(viewPager, tabLayout).execute();
        new SetDrawer().execute();

        //setup option list in Drawer
        ListView lstOptions = findViewById(R.id.lstOptions);
        // The header takes list position 0, so AllOptions rows start at position 1 in
        // startActionActivity.
        lstOptions.addHeaderView(getLayoutInflater().inflate(R.layout.header, null,
                false));
        lstOptions.setAdapter(new AllOptions(this));
        lstOptions.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                startActionActivity(i);
            }
        });

        edtSearch = findViewById(R.id.edtSearch);

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // count is the number of characters inserted. It is 0 on any pure deletion, so
                // deleting one letter of a longer query also brings the index back. Only
                // insertions start a search.
                if (count == 0) {
                    container.setVisibility(View.VISIBLE);
                    lstResult.setVisibility(View.GONE);
                } else {
                    container.setVisibility(View.GONE);
                    lstResult.setVisibility(View.VISIBLE);

                    // Each insertion starts its own task with the whole current text. Typing "abc"
                    // therefore runs three searches: "a", "ab" and "abc".
                    new SearchTableOfContents(lstResult, charSequence.toString()).execute();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked on every resume, so the button appears as soon as a last-reading page has been
        // stored, even one saved while another activity was in front.
        if (Utils.isLastReading(getApplicationContext(), Constants.KEY_PAGE_LAST_READING))
            fab.show();
        else
            fab.hide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_drawer) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                // Clearing the text fires onTextChanged with count 0, which shows container and
                // hides lstResult again before the drawer closes.
                edtSearch.setText("");
                drawerLayout.closeDrawer(Gravity.END);
            } else
                drawerLayout.openDrawer(Gravity.END);
        } else if (id == R.id.action_search) {
            // Search opens only on pager pages 0, 4, 5 and 6, which are Bookmark, Ahadees,
            // QuranicVerses and Book in SetViewPager's add order. On pages 1 to 3 this item starts
            // nothing here.
            if (viewPager.getCurrentItem() == 0 || viewPager.getCurrentItem() > 3) {
                startActivity(new Intent(this, Search.class)
                        .putExtra("section", 0)
                        .putExtra("jild", 0));
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Only the header rows built by getTextView register this activity as their click
        // listener, so every click arriving here comes from a header.
        showHideLists(view);

    }

    @Override
    public void onItemClick(int jild, int section, int page) {
        Intent intent = new Intent(this, ReadBook.class);
        intent.putExtra("section", section);
        intent.putExtra("page_no", page);

        startActivity(intent);
    }

    /**
     * Accordion over the three header/list pairs. Tapping a collapsed header shows its list, sets
     * the down arrow and hides the other two headers. Tapping an expanded header hides its list,
     * restores the left arrow and shows the other headers again. For example, while list 2 is open
     * only header 2 is visible, so tapping header 2 is the only way back to all three.
     */
    public void showHideLists(View view) {
        Drawable left = ContextCompat.getDrawable(this, R.drawable.ic_arrow_left);
        Drawable down = ContextCompat.getDrawable(this, R.drawable.ic_arrow_down_white);
        // Ids 0, 1 and 2 are assigned in SetDrawer through getTextView; any other id matches no
        // case and changes nothing.
        switch (view.getId()) {
            case 0:
                if (lstJildOne.getVisibility() == View.VISIBLE) {
                    lstJildOne.setVisibility(View.GONE);

                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);

                    txtJildTwo.setVisibility(View.VISIBLE);
                    txtJildThree.setVisibility(View.VISIBLE);
                } else {
                    lstJildOne.setVisibility(View.VISIBLE);

                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);

                    txtJildTwo.setVisibility(View.GONE);
                    txtJildThree.setVisibility(View.GONE);
                }
                // The other two lists are set GONE in both branches, so at most one list is open
                // at any time.
                lstJildTwo.setVisibility(View.GONE);
                lstJildThree.setVisibility(View.GONE);
                break;
            case 1:
                if (lstJildTwo.getVisibility() == View.VISIBLE) {
                    lstJildTwo.setVisibility(View.GONE);

                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);

                    txtJildOne.setVisibility(View.VISIBLE);
                    txtJildThree.setVisibility(View.VISIBLE);
                } else {
                    lstJildTwo.setVisibility(View.VISIBLE);

                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);

                    txtJildOne.setVisibility(View.GONE);
                    txtJildThree.setVisibility(View.GONE);
                }
                lstJildOne.setVisibility(View.GONE);
                lstJildThree.setVisibility(View.GONE);
                break;
            case 2:
                if (lstJildThree.getVisibility() == View.VISIBLE) {
                    lstJildThree.setVisibility(View.GONE);

                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, left, null);

                    txtJildOne.setVisibility(View.VISIBLE);
                    txtJildTwo.setVisibility(View.VISIBLE);
                } else {
                    lstJildThree.setVisibility(View.VISIBLE);

                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);

                    txtJildOne.setVisibility(View.GONE);
                    txtJildTwo.setVisibility(View.GONE);
                }
                lstJildOne.setVisibility(View.GONE);
                lstJildTwo.setVisibility(View.GONE);
                break;
        }

    }

    /**
     * Builds one header row: full width, 18sp white text, and a left arrow at the end that stands
     * for the collapsed state. The id must be 0, 1 or 2 to match showHideLists, and this activity
     * receives its clicks.
     */
    private StyledTextView getTextView(String text, int id) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.ic_arrow_left);

        StyledTextView txt = new StyledTextView(this);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Converts 5dp of margin and 2dp of padding to pixels, truncated by the int cast. At a
        // display density of 2.0 this gives 10px and 4px.
        int margin = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5,
                getResources().getDisplayMetrics()
        );

        int padding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                2,
                getResources().getDisplayMetrics()
        );

        layoutParams.setMargins(margin, margin, margin, margin);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        txt.setLayoutParams(layoutParams);

        txt.setGravity(Gravity.CENTER_VERTICAL);

        txt.setPadding(padding, padding, padding, padding);

        txt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        txt.setCompoundDrawablePadding(padding);

        txt.setText(text);
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txt.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        txt.setBackgroundResource(R.drawable.border_white_solid_tab_color);
        txt.setId(id);
        txt.setOnClickListener(this);

        return txt;
    }

    /**
     * Creates one hidden list for the given jild. A child click opens ReadBook at that entry's
     * section and page, and also passes the jild and the entry's text as search_term.
     */
    private ExpandableListView getListView(final int jild) {
        ExpandableListView listView = new ExpandableListView(this);
        listView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        listView.setVisibility(View.GONE);
        listView.setDivider(new ColorDrawable(Color.TRANSPARENT));
        // Removes the default expand arrow drawn beside each group row.
        listView.setGroupIndicator(null);
        listView.setChildDivider(new ColorDrawable(ContextCompat.getColor(this, android.R.color.white)));
        listView.setDividerHeight(1);
        listView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long l) {
                TableOfContents tableOfContents =
                        (TableOfContents) expandableListView.getExpandableListAdapter().getChild(groupPosition, childPosition);
                int pageNo = tableOfContents.getPage();


                Intent intent = new Intent(Home.this, ReadBook.class);
                intent.putExtra("jild", jild);
                intent.putExtra("section", tableOfContents.getSection());
                intent.putExtra("page_no", pageNo);
                intent.putExtra("search_term", tableOfContents.getText());

                startActivity(intent);

                // Returning false reports the child click as not consumed.
                return false;
            }
        });
        return listView;
    }


    @Override
    public void onBackPressed() {

        // Back presses are handled in this order: close the END drawer, then return the pager to
        // page 6 (Book), then close the START drawer, and only then leave the activity. With the
        // START drawer open on page 2, the first press jumps to page 6 and the second press closes
        // the drawer.
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            drawerLayout.closeDrawer(Gravity.END);
        } else if (viewPager.getCurrentItem() != 6)
            viewPager.setCurrentItem(6);
        else if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);

        else
            super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaches the toggle from the drawer before the activity is torn down.
        drawerLayout.removeDrawerListener(drawerToggle);

        super.onDestroy();
    }

    private class SetViewPager extends AsyncTask<Void, Void, ViewPagerAdapter> {
        private ViewPager viewPager;
        private TabLayout tabLayout;

        SetViewPager(ViewPager viewPager, TabLayout tabLayout) {
            this.viewPager = viewPager;
            this.tabLayout = tabLayout;
        }

        @Override
        protected ViewPagerAdapter doInBackground(Void... voids) {
            // The add order fixes the page indices, 0 for Bookmark through 6 for Book.
            // onBackPressed and the search menu item rely on these indices.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
            adapter.addFragment(new Bookmark());
            adapter.addFragment(new WordsMeaning());
            adapter.addFragment(new Dictionary());
            adapter.addFragment(new DifficultWords());
            adapter.addFragment(new Ahadees());
            adapter.addFragment(new QuranicVerses());
            adapter.addFragment(new Book());

            return adapter;
        }

        @Override
        protected void onPostExecute(ViewPagerAdapter viewPagerAdapter) {
            super.onPostExecute(viewPagerAdapter);

            viewPager.setAdapter(viewPagerAdapter);
            // Opens on Book, the seventh page added.
            viewPager.setCurrentItem(6);
            // setupWithViewPager creates the tabs from the adapter's pages, so the adapter must be
            // set first; the typeface call then has tabs to style.
            tabLayout.setupWithViewPager(viewPager);

            Utils.setTabLayoutTypeFace(Home.this, tabLayout);
        }
    }

    /**
     * Creates the three header/list pairs, then on the main thread adds them to container and
     * starts one GetAllContents load per jild.
     */
    private class SetDrawer extends AsyncTask<Void, Void, SectionIndex> {
        private LinearLayout container;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            container = findViewById(R.id.container);
        }

        @Override
        protected SectionIndex doInBackground(Void... voids) {

            // Each header id is its list's jild minus one: id 0 pairs with jild 1, id 1 with jild
            // 2 and id 2 with jild 3.
            txtJildOne = getTextView("\u062c\u0644\u062f \u0627\u0648\u0644", 0);
            txtJildTwo = getTextView("\u062c\u0644\u062f \u062f\u0648\u0645", 1);
            txtJildThree = getTextView("\u062c\u0644\u062f \u0633\u0648\u0645", 2);

            lstJildOne = getListView(1);
            lstJildTwo = getListView(2);
            lstJildThree = getListView(3);

            return new SectionIndex(Home.this);
        }

        @Override
        protected void onPostExecute(SectionIndex sectionIndex) {
            super.onPostExecute(sectionIndex);

            // Each header is added directly above its own list, so expanding a header reveals its
            // list right beneath it.
            container.addView(txtJildOne);
            container.addView(lstJildOne);
            container.addView(txtJildTwo);
            container.addView(lstJildTwo);
            container.addView(txtJildThree);
            container.addView(lstJildThree);

            // One load per list, each given the same jild number that its getListView call
            // received.
            new GetAllContents(Home.this, lstJildOne, 1, 1).execute();
            new GetAllContents(Home.this, lstJildTwo, 2, 1).execute();
            new GetAllContents(Home.this, lstJildThree, 3, 1).execute();
        }
    }

    /**
     * Runs one table-of-contents search for a given keyword and shows a progress bar while it
     * works. It then puts either the hits or a placeholder into lstResult.
     */
    private class SearchTableOfContents extends AsyncTask<Void, Void, TableOfContentsList> {
        private ListView lstResult;
        private String keyword;

        SearchTableOfContents(ListView lstResult, String keyword) {
            this.lstResult = lstResult;
            this.keyword = keyword;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            searchProgress.setVisibility(View.VISIBLE);
        }

        @Override
        protected TableOfContentsList doInBackground(Void... voids) {
            // Wraps the handler's search results for keyword in a TableOfContentsList adapter, off
            // the main thread.
            return new TableOfContentsList(Home.this, handler.searchInTableOfContents(keyword));
        }

        @Override
        protected void onPostExecute(TableOfContentsList adapter) {
            super.onPostExecute(adapter);

            // When nothing matches, a single-string ArrayAdapter is shown instead. The lstResult
            // click listener recognises it by its item type and ignores clicks on it.
            if (adapter.getCount() > 0)
                lstResult.setAdapter(adapter);
            else
                lstResult.setAdapter(new ArrayAdapter<>(Home.this, R.layout.list_chapters,
                        new String[]{"\u0646\u062a\u06cc\u062c\u06c1 \u0646\u06c1\u06cc\u06ba \u0645\u0644\u0627"}));

            searchProgress.setVisibility(View.GONE);
        }
    }

    /**
     * Closes the START drawer first, then maps a row of lstOptions to a screen. Position 0 is the
     * header view and falls to default with no action. Position 1 opens Settings, 2 an external
     * web page, 3 and 4 store pages, 5 AboutUs, 6 ContactUs and 7 OnBoarding.
     */
    private void startActionActivity(int position) {
        drawerLayout.closeDrawer(Gravity.START);
        switch (position) {
            case 1:
                startActivity(new Intent(this, Settings.class));
                break;
            case 2:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.charity-portal.example/onlinedonation/")));
                break;
            case 3:
                // Tries the market: scheme first. If no installed app handles it, the
                // ActivityNotFoundException falls back to the https store page for the same
                // package.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(intent);
                }
                break;
            case 4:
                // Uses the same market-then-https fallback as case 3, for a fixed store page
                // instead of this package's own page.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en"));
                    startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/dev?id=DEVELOPER_ID&hl=en"));
                    startActivity(intent);
                }
                break;
            case 5:
                startActivity(new Intent(this, AboutUs.class));
                break;
            case 6:
                startActivity(new Intent(this, ContactUs.class));
                break;
            case 7:
                startActivity(new Intent(this, OnBoarding.class));
                break;
            default:
                break;
        }


    }

    /**
     * Sets the window's soft-input state to always hidden and also hides any keyboard now showing,
     * using edtSearch's window token.
     */
    private void hideKeyboard() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED);

        inputMethodManager.hideSoftInputFromWindow(edtSearch.getWindowToken(), 0);
    }
}
