/*
 * Runs the search requested by Search on a background task and lists the hits, each opening
 * ReadBook at its page. onCreate reads the keyword, section list and mode extras, then starts
 * SearchInDatabase, whose constructor installs an empty SearchResultAdapter. With no sections
 * chosen, one database call returns the full result, which onPostExecute de-duplicates and counts.
 * With sections chosen, each section's hits are appended through progress updates and no count is
 * shown.
 */
package com.telnero.bahareshariatmaktaba.activities;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.adapters.SearchResultAdapter;
import com.telnero.bahareshariatmaktaba.model.SearchResultClass;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SearchResult extends AppCompatActivity {
    ListView lstSearchResult;
    String keyword;
    List<Integer> sectionList;
    TextView tvCount;
    LinearLayout countLayout;
    boolean isSentenceWise=false;
    /**
     * The AND default lasts only when the Intent has no extras; otherwise getStringExtra replaces
     * it and yields null when Search sent no advancement extra.
     */
    String advancement="AND";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_result);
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

        lstSearchResult = findViewById(R.id.lstSearchResult);
        tvCount = findViewById(R.id.tv_count);
        countLayout = findViewById(R.id.count_layout);

        lstSearchResult.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
                // The single-string not-found row can also fill this list and is skipped.
                if (adapterView.getAdapter().getItem(index) instanceof SearchResultClass) {
                    SearchResultClass obj = (SearchResultClass) adapterView.getAdapter().getItem(index);
                    Intent intent = new Intent(SearchResult.this, ReadBook.class);
                    intent.putExtra("page_no", obj.getPage());
                    intent.putExtra("section", obj.getSection());
                    if (keyword != null) {
                        intent.putExtra("search_term", keyword);
                    }
                    startActivity(intent);
                }
            }
        });
        if (getIntent().getExtras() != null) {
            keyword = getIntent().getStringExtra("keyword");
            sectionList = getIntent().getIntegerArrayListExtra("section_list");
            isSentenceWise=getIntent().getBooleanExtra("sentence_wise",false);
            advancement=getIntent().getStringExtra("advancement");
        }
        // Without a keyword no task starts and the list stays empty.
        if (keyword != null) {
            new SearchInDatabase(keyword, sectionList).execute();
        }
    }

    private class SearchInDatabase extends AsyncTask<Void, List<SearchResultClass>, List<SearchResultClass>> {
        private String search;
        private List<Integer> sectionList;
        private DatabaseHandler handler;
        private ProgressDialog dialog;
        private SearchResultAdapter resultAdapter;

        /**
         * Built on the UI thread in onCreate, so setting the empty adapter here is allowed;
         * progress updates add their rows to it.
         */
        SearchInDatabase(String search, List<Integer> list) {
            this.search = search;
            this.sectionList = list;
            handler = DatabaseHandler.getInstance(SearchResult.this);
            resultAdapter = new SearchResultAdapter(new ArrayList<SearchResultClass>(), SearchResult.this, keyword,isSentenceWise);
            lstSearchResult.setAdapter(resultAdapter);
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(SearchResult.this);
            dialog.setTitle("Please wait...");
            dialog.setMessage("Searching for " + search);
            // Not cancelable, so the user waits until onPostExecute closes it.
            dialog.setCancelable(false);
            dialog.show();
        }

        @SuppressLint("NotifyDataSetChanged")
        @SafeVarargs
        @Override
        protected final void onProgressUpdate(List<SearchResultClass>... values) {
            super.onProgressUpdate(values);
            // publishProgress is called with one list at a time, so only values[0] holds data.
            for (SearchResultClass val : values[0]) {
                resultAdapter.add(val);
            }
            resultAdapter.notifyDataSetChanged();

        }

        @Override
        protected List<SearchResultClass> doInBackground(Void... voids) {
            // An empty list, which Search sends for all sections, means one search over
            // everything, returned as the result. Example: sections [2, 5] instead make two calls,
            // each appended as it arrives, and null is returned.
            if(sectionList.size()<1) {
                return handler.normalSearch(search,isSentenceWise,advancement);
            }else {
                // Results per selected section are delivered through progress updates
                for (Integer temp : sectionList) {
                    publishProgress(handler.normalSearch(search, temp,isSentenceWise,advancement));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<SearchResultClass> finalResult) {
            super.onPostExecute(finalResult);
            if (finalResult != null) {
                if(finalResult.size()>0) {
                    // LinkedHashSet removes duplicates as judged by SearchResultClass equality
                    // while keeping database order; the count and the new adapter use this reduced
                    // list.
                    Set<SearchResultClass> hs = new LinkedHashSet<>();
                    hs.addAll(finalResult);
                    List<SearchResultClass> result = new ArrayList<>(hs);
                    countLayout.setVisibility(View.VISIBLE);
                    tvCount.setText("نتیجہ : " + (result.size()));
                    lstSearchResult.setAdapter(new SearchResultAdapter(result, SearchResult.this, search,isSentenceWise));
                }else{
                    lstSearchResult.setAdapter(new ArrayAdapter<String>(SearchResult.this, R.layout.volume_heading, new String[]{"نتیجہ نہیں ملا"}));
                    countLayout.setVisibility(View.GONE);
                }
            } else if(resultAdapter.getCount()<1){
                lstSearchResult.setAdapter(new ArrayAdapter<String>(SearchResult.this, R.layout.volume_heading, new String[]{"نتیجہ نہیں ملا"}));
                countLayout.setVisibility(View.GONE);
            }
            // Closed on every path, once the list is final.
            dialog.cancel();
        }
    }

}
