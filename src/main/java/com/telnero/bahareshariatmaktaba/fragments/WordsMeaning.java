/*
 * Shows a scrollable dictionary of word meanings and lets the user filter it from a search box in
 * the action bar. When the view is created, LoadWordMeaning reads rows for the current offset from
 * DatabaseHandler on a background thread and keeps the resulting adapter in fullList. Each change
 * to the search text starts a SearchInDictionary task, which swaps in a result adapter or shows
 * txtNotFound. Clearing the text puts fullList back. Both tasks use the same list and label views,
 * so they must only run after onCreateView has bound those views.
 */
package com.telnero.bahareshariatmaktaba.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.activities.Home;
import com.telnero.bahareshariatmaktaba.adapters.WordsMeaningList;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.WordMeaning;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import java.util.List;

public class WordsMeaning extends Fragment {
    ListView lstWordsMeaning;
    StyledTextView txtNotFound;
    /**
     * Passed to the initial load; nothing in this class changes it, so the first load always
     * starts at 0.
     */
    int offset =0;
    /**
     * Adapter from the initial load, reused when the search text is cleared so the database is not
     * queried again; null until that load finishes.
     */
    WordsMeaningList fullList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is never called for this fragment and the search item
        // never appears.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_words_meaning, container, false);
        lstWordsMeaning = view.findViewById(R.id.lstWordsMeaning);
        txtNotFound = view.findViewById(R.id.txtNotFound);
        // Runs again on every view recreation, replacing both the list contents and fullList.
        new LoadWordMeaning(offset).execute();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops items already placed by the host or other fragments, so only the search menu
        // remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);
        final MenuItem item = menu.findItem(R.id.action_search);
        // Built with the action bar's themed context so it matches the toolbar style; the cast
        // means the host activity must be Home.
        SearchView searchView = new SearchView(((Home) getActivity()).getSupportActionBar().getThemedContext());
        // The collapse flag lets the item expand into the search field and fold back to an icon.
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(item, searchView);

        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (!b) {
                    hideKeyboard();
                }
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Submitting does nothing extra because results are already shown on each text
                // change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Queries made only of Latin letters and digits are rejected; the dictionary is searched in Urdu
                String stripped = s.replaceAll("[0-9A-Za-z]", "").trim();
                // Whitespace-only text also ends here; clearing the box restores the full list.
                if (!s.isEmpty() && stripped.isEmpty()) {
                    Toast.makeText(getActivity(), "اردو سرچ کریں", Toast.LENGTH_SHORT).show();
                } else if (s.length() > 0) {
                    // A new task starts on every text change. It gets the raw text s, not the
                    // stripped text.
                    SearchInDictionary searchInDictionary = new SearchInDictionary();
                    searchInDictionary.execute(s);
                } else {
                    // If the initial load has not finished yet, clearing the text leaves the
                    // current views as they are.
                    if (fullList != null) {
                        txtNotFound.setVisibility(View.GONE);
                        lstWordsMeaning.setVisibility(View.VISIBLE);
                        lstWordsMeaning.setAdapter(fullList);
                    }
                }
                return false;
            }
        });

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Folds the search field back to its icon before the keyboard is hidden.
                item.collapseActionView();
                hideKeyboard();
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            SearchView searchView = (SearchView) MenuItemCompat.getActionView(item);
            // Expands the search field at once and lays it out right to left for Urdu input.
            searchView.setIconified(false);
            searchView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard in two ways: it sets the window's soft input mode to hidden, and it
     * closes any keyboard that is already open through the fragment view's window token.
     */
    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Can run several at once, one per keystroke; on the default serial executor they finish in
     * start order, so the newest text's result is applied last.
     */
    private class SearchInDictionary extends AsyncTask<String, Void, WordsMeaningList> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Hides stale rows while the query runs.
            lstWordsMeaning.setVisibility(View.GONE);
        }

        @Override
        protected WordsMeaningList doInBackground(String... params) {
            List<WordMeaning> meaningList = DatabaseHandler.getInstance(getActivity()).searchInWordsMeaning(params[0]);
            // Builds the adapter off the UI thread; the third argument is false here and true for
            // the initial load.
            return new WordsMeaningList(getActivity(), meaningList, false);
        }

        @Override
        protected void onPostExecute(WordsMeaningList adapter) {
            super.onPostExecute(adapter);
            // An empty result shows the not-found label instead of an empty list.
            if (adapter.getCount() > 0) {
                txtNotFound.setVisibility(View.GONE);
                lstWordsMeaning.setVisibility(View.VISIBLE);
                lstWordsMeaning.setAdapter(adapter);
            } else {
                lstWordsMeaning.setVisibility(View.GONE);
                txtNotFound.setVisibility(View.VISIBLE);
            }
        }
    }

    public class LoadWordMeaning extends AsyncTask<Void, Void, WordsMeaningList> {
        private int offset;


        public LoadWordMeaning(int offset) {
            this.offset = offset;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lstWordsMeaning.setVisibility(View.GONE);
        }

        @Override
        protected WordsMeaningList doInBackground(Void... params) {
            // Reads rows for the offset captured in the constructor, not the fragment's field at
            // run time.
            List<WordMeaning> meaningList = DatabaseHandler.getInstance(getActivity()).getLimitedWordsMeaning(offset);
            return new WordsMeaningList(getActivity(), meaningList, true);
        }

        @Override
        protected void onPostExecute(WordsMeaningList adapter) {
            super.onPostExecute(adapter);
            lstWordsMeaning.setVisibility(View.VISIBLE);
            // Stored before display so a later cleared search can restore exactly this adapter.
            fullList = adapter;
            lstWordsMeaning.setAdapter(adapter);
        }
    }
}
