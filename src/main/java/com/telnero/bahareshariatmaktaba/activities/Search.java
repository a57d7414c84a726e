/*
 * Lets the user compose a search and opens SearchResult with it. Radio pairs choose all sections
 * or ticked ones, sentence-wise or word-wise input, and AND or OR for word-wise input, and the
 * visible input field follows that choice. Three per-volume checkbox lists report ticks through
 * onCheck into sectionList, and onResume resets those lists along with sectionList. A search that
 * passes validation is saved to the recent list and launched; tapping a recent entry launches it
 * again without saving it.
 */
package com.telnero.bahareshariatmaktaba.activities;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.adapters.SearchCheckBoxAdapter;
import com.telnero.bahareshariatmaktaba.customizations.ChipsMultiAutoCompleteTextView;
import com.telnero.bahareshariatmaktaba.interfaces.OnCheckListener;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Implements OnCheckListener so the SearchCheckBoxAdapter lists built in onResume can report ticks
 * to onCheck.
 */
public class Search extends AppCompatActivity implements OnCheckListener {
    RadioButton rdSearchInAll, rdSearchInSelected, rdSentenceWise, rdWordWise, rdAnd, rdOr;
    /**
     * section defaults to 1 when the "section" extra is missing and is passed to every checkbox
     * adapter; both fields stay 0 when the Intent has no extras at all.
     */
    int section, volume;
    ImageView imgAddChip;
    LinearLayout sectionLayout,andOrLayout;
    ListView lstSectionVolumeOne, lstSelectionVolumeTwo, lstSelectionVolumeThree, lstRecentSearches;
    ArrayAdapter<String> adapter;
    List<String> recentSearches;
    /**
     * Holds the ticked section numbers in tick order; it is created as an ArrayList so
     * startActivity(String) can send it as an integer list extra.
     */
    List<Integer> sectionList;
    ChipsMultiAutoCompleteTextView edtSearch;
    EditText edtSearchNormal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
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
        if (getIntent().getExtras() != null) {
            section = getIntent().getIntExtra("section", 1);
            volume = getIntent().getIntExtra("jild", 1);
        }
        edtSearch = findViewById(R.id.edtSearch);
        edtSearchNormal = findViewById(R.id.edtSearchNormal);
        rdSearchInAll = findViewById(R.id.rdSearchInAll);
        rdSearchInSelected = findViewById(R.id.rdSearchInSelected);
        rdSentenceWise = findViewById(R.id.rdSentenceWise);
        rdWordWise = findViewById(R.id.rdWordWise);
        imgAddChip = findViewById(R.id.imgAddChip);
        sectionLayout = findViewById(R.id.lSection);
        andOrLayout = findViewById(R.id.andOrLayout);
        rdAnd = findViewById(R.id.rdAnd);
        rdOr = findViewById(R.id.rdOr);
        lstSectionVolumeOne = findViewById(R.id.lstSectionVolumeOne);
        lstSelectionVolumeTwo = findViewById(R.id.lstSectionVolumeTwo);
        lstSelectionVolumeThree = findViewById(R.id.lstSectionVolumeThree);
        lstRecentSearches = findViewById(R.id.lstRecentSearches);
        sectionList = new ArrayList<>();
        imgAddChip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With an empty field nothing is appended, so the input never starts with a space.
                if (!edtSearch.getText().toString().isEmpty()) {
                    edtSearch.append(" ");
                }
            }
        });

    }

    /**
     * Overloads Activity.startActivity with a String: cleans the query, packs the mode flags and
     * the section choice into extras, and opens SearchResult. Example: word-wise with OR checked
     * sends advancement "OR"; sentence-wise sends no advancement extra, and word-wise with neither
     * AND nor OR checked sends none either.
     */
    private void startActivity(String query) {
        // Strip Arabic punctuation and diacritics before searching
        String search=query.replaceAll("[\\u0600-\\u061F\\u064B-\\u065F\\u066C\\u0670\\u06E1\\u06D6-\\u06E4]","");
        Intent searchActivity = new Intent(Search.this, SearchResult.class);
        searchActivity.putExtra("keyword", search);
        searchActivity.putExtra("sentence_wise", rdSentenceWise.isChecked());
        if (rdWordWise.isChecked()) {
            if (rdOr.isChecked()) {
                searchActivity.putExtra("advancement", "OR");
            } else if (rdAnd.isChecked()) {
                searchActivity.putExtra("advancement", "AND");
            }
        }
        // The cast holds because onCreate creates sectionList as an ArrayList. All sections sends an
        // empty list, which makes SearchResult search every section.
        searchActivity.putIntegerArrayListExtra("section_list",
                rdSearchInAll.isChecked() ? new ArrayList<Integer>() : (ArrayList<Integer>) sectionList);
        startActivity(searchActivity);
    }

    @SuppressLint("NotifyDataSetChanged")
    private void notifyRecentSearchList(String search) {
        // Drops the placeholder row when it is the first item, so the new query does not sit
        // beside it; the recent-list click handler skips the same literal.
        if (adapter.getItem(0).equals("حالیہ سرچ نہیں ہوا")) {
            adapter.clear();
        }
        // Saves the query through Utils, so it reappears when onResume reloads the list.
        Utils.appendSearch(this, search);
        adapter.add(search);
        adapter.notifyDataSetChanged();
        // Launches with the raw text; punctuation is stripped only inside startActivity(String),
        // so the saved entry keeps it.
        startActivity(search);
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    protected void onResume() {
        // Listeners and adapters are set here, not in onCreate, so each return to this screen
        // rebuilds the section lists and reloads recent searches.
        super.onResume();
        //Listeners
        rdSearchInAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The radio buttons are paired by hand: checking one unchecks its partner, whose
                // listener then sees false and does nothing, so the calls do not loop.
                if (b) {
                    sectionLayout.setVisibility(View.GONE);
                    rdSearchInSelected.setChecked(false);
                }
            }
        });
        rdSearchInSelected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    sectionLayout.setVisibility(View.VISIBLE);
                    rdSearchInAll.setChecked(false);
                }
            }
        });
        rdSentenceWise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rdWordWise.setChecked(false);
                    // The chip field, the add button and the AND/OR choice apply only to word-wise
                    // input.
                    edtSearch.setVisibility(View.GONE);
                    edtSearchNormal.setVisibility(View.VISIBLE);
                    imgAddChip.setVisibility(View.GONE);
                    andOrLayout.setVisibility(View.GONE);
                }
            }
        });
        rdWordWise.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rdSentenceWise.setChecked(false);
                    edtSearch.setVisibility(View.VISIBLE);
                    edtSearchNormal.setVisibility(View.GONE);
                    imgAddChip.setVisibility(View.VISIBLE);
                    andOrLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        rdOr.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rdAnd.setChecked(false);
                }
            }
        });

        rdAnd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rdOr.setChecked(false);
                }
            }
        });
        // Each list gets its volume number, 1 to 3, and the incoming section; this activity
        // receives the check changes through onCheck. The new lists show no ticks, so none are kept.
        sectionList.clear();
        lstSectionVolumeOne.setAdapter(new SearchCheckBoxAdapter(Utils.getHeadingList(1), this, 1, section));
        lstSelectionVolumeTwo.setAdapter(new SearchCheckBoxAdapter(Utils.getHeadingList(2), this, 2, section));
        lstSelectionVolumeThree.setAdapter(new SearchCheckBoxAdapter(Utils.getHeadingList(3), this, 3, section));
        // Remove duplicate recent searches
        recentSearches = Utils.getSearches(this);
        // A HashSet drops repeated entries but not in their stored order, so the displayed order
        // can differ from the saved one.
        Set<String> mySet = new HashSet<>();
        mySet.addAll(recentSearches);
        recentSearches.clear();
        recentSearches.addAll(mySet);
        // The adapter wraps recentSearches itself, so adapter.clear and adapter.add in
        // notifyRecentSearchList change this list too.
        adapter = new ArrayAdapter<>(this, R.layout.list_recent_search, recentSearches);
        lstRecentSearches.setAdapter(adapter);
        lstRecentSearches.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                String search = (String) adapterView.getAdapter().getItem(i);
                // Other entries launch directly and are not saved again.
                if (!search.equals("حالیہ سرچ نہیں ہوا")) {
                    startActivity(search);
                }
            }
        });
        findViewById(R.id.btnSearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String temp;
                if (rdSentenceWise.isChecked()) {
                    temp = edtSearchNormal.getText().toString();
                } else {
                    temp = edtSearch.getText().toString();
                }
                if (!temp.isEmpty()) {
                    // Rejects input made only of ASCII letters, digits and spaces. Example: "abc
                    // 12" strips to " " and trims to empty, so a toast appears; "کتاب 1" keeps
                    // "کتاب" and is searched.
                    if (!temp.replaceAll("[0-9A-Za-z]", "").trim().isEmpty()) {
                        notifyRecentSearchList(temp);
                    } else {
                        Toast.makeText(Search.this, "اردو سرچ کریں", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(Search.this, "مطلوبہ لفظ لکھیے", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCheck(boolean isChecked, int section) {
        if (isChecked) {
            sectionList.add(section);
        } else {
            // Integer.valueOf selects remove(Object); remove(int) would read the number as an
            // index, so with [3, 7] unticking 7 would overrun the list instead of removing 7. add
            // does not check for repeats, and only the first match is removed.
            sectionList.remove(Integer.valueOf(section));
        }
    }
}
