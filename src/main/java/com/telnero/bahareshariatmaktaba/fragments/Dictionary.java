/*
 * Shows a searchable dictionary list whose rows come from DatabaseHandler and are loaded off the
 * main thread. onCreateView binds the list and not-found views, then starts LoadWordMeaning, which
 * keeps the adapter it builds in fullList. onCreateOptionsMenu puts a SearchView in the toolbar,
 * and that view needs the host activity to be Home. Each query change starts a SearchInDictionary
 * task that swaps in a result adapter or the not-found text. Clearing the query puts fullList back
 * without another database call.
 */
package com.telnero.bahareshariatmaktaba.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.activities.Home;
import com.telnero.bahareshariatmaktaba.adapters.DictionaryList;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.WordMeaning;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import java.util.List;

// This fragment is used to show Bahar-e-Shariat dictionary
public class Dictionary extends Fragment {

    /**
     * Passed to LoadWordMeaning and on to getLimitedDictionary; nothing in this class changes it,
     * so it stays 0.
     */
    int offset = 0;

    ListView lstDictionary;
    /**
     * Adapter built by the first load, kept so an emptied query can restore the list; it is null
     * until LoadWordMeaning reaches onPostExecute.
     */
    DictionaryList fullList;
    /**
     * Made visible only when a search returns zero rows, and hidden again whenever a list is
     * shown.
     */
    StyledTextView txtNotFound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the fragment is never asked for menu items, and onCreateOptionsMenu
        // would not run.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_dictionary, container, false);

        lstDictionary = view.findViewById(R.id.lstDictionary);
        txtNotFound = view.findViewById(R.id.txtNotFound);

        // Async task to load data
        LoadWordMeaning loadWordMeaning = new LoadWordMeaning(offset);
        // onPreExecute and onPostExecute run on the main thread and use lstDictionary, so both
        // views must be bound above before execute is called.
        loadWordMeaning.execute();

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Removes items already added by the activity or other fragments, so only the search item
        // from menu_search is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        // The cast assumes the host is Home and fails with ClassCastException otherwise; the
        // themed context matches the SearchView to the toolbar's theme.
        SearchView actionView = new SearchView(((Home) getActivity()).getSupportActionBar().getThemedContext());
        // COLLAPSE_ACTION_VIEW lets the item fold back to an icon, which the close listener relies
        // on through collapseActionView.
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(item, actionView);

        actionView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Hides the keyboard once the query field loses focus.
                if (!hasFocus) {
                    hideKeyboard();
                }
            }
        });

        actionView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Only Urdu text is searched; an empty query restores the list
                if(!newText.isEmpty() && newText.replaceAll("[0-9A-Za-z]", "").trim().isEmpty()){
                    // Reached when removing ASCII letters and digits and trimming leaves nothing:
                    // "abc 12" becomes "" and shows the toast with no search, while "علم1" becomes
                    // "علم" and is searched with the digit still in it.
                    Toast.makeText(getActivity(), "اردو سرچ کریں", Toast.LENGTH_SHORT).show();
                } else {
                    if (newText.length() > 0) {
                        // A new task is built on every change because an AsyncTask instance can be
                        // executed only once.
                        SearchInDictionary searchInDictionary = new SearchInDictionary();
                        searchInDictionary.execute(newText);
                    } else {
                        // If the query is cleared before the first load finishes, fullList is null
                        // and nothing changes on screen.
                        if(fullList != null){
                            txtNotFound.setVisibility(View.GONE);
                            lstDictionary.setVisibility(View.VISIBLE);
                            lstDictionary.setAdapter(fullList);
                        }
                    }
                }

                // Returning false leaves the SearchView's default handling in place.
                return false;
            }
        });

        actionView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Folds the expanded search view back to its toolbar icon.
                item.collapseActionView();
                hideKeyboard();

                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_search) {
            SearchView actionView = (SearchView) MenuItemCompat.getActionView(item);

            // Opens the text field at once instead of waiting for a second tap, and lays it out
            // right-to-left with text at the end.
            actionView.setIconified(false);
            actionView.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_RTL);
            actionView.setGravity(Gravity.END);
            getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Needs the fragment attached and its view created, because getActivity and getView are
     * dereferenced with no null check.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Hides the list, runs searchInDictionary on a background thread, then shows either the
     * matches or the not-found text.
     */
    private class SearchInDictionary extends AsyncTask<String, Void, DictionaryList>{
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lstDictionary.setVisibility(View.GONE);
        }

        @Override
        protected DictionaryList doInBackground(String ... param) {
            // param[0] is the query string given to execute in onQueryTextChange.
            List<WordMeaning> allWordMeaning = DatabaseHandler.getInstance(getActivity()).searchInDictionary(param[0]);
            return new DictionaryList(getActivity(), allWordMeaning, false);
        }

        @Override
        protected void onPostExecute(DictionaryList adapter) {
            super.onPostExecute(adapter);

            // An empty result hides the list and shows txtNotFound, leaving the previous adapter
            // attached but out of sight.
            if(adapter.getCount() > 0) {
                txtNotFound.setVisibility(View.GONE);
                lstDictionary.setVisibility(View.VISIBLE);
                lstDictionary.setAdapter(adapter);
            } else {
                lstDictionary.setVisibility(View.GONE);
                txtNotFound.setVisibility(View.VISIBLE);
            }
        }
    }

    // This class will fetch the dictionary from the database
    public class LoadWordMeaning extends AsyncTask<Void, Void, DictionaryList> {
        /**
         * Copy of the outer offset taken when the task is built, so later changes to the field do
         * not reach this task.
         */
        private int offset;

        // Constructor
        public LoadWordMeaning(int offset) {
            this.offset = offset;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lstDictionary.setVisibility(View.GONE);
        }

        @Override
        protected DictionaryList doInBackground(Void... param) {
            List<WordMeaning> allWordMeaning = DatabaseHandler.getInstance(getActivity()).getLimitedDictionary(offset);
            return new DictionaryList(getActivity(), allWordMeaning, true);
        }

        @Override
        protected void onPostExecute(DictionaryList adapter) {
            super.onPostExecute(adapter);
            lstDictionary.setVisibility(View.VISIBLE);
            // Saved before being attached so that clearing a query can bring back this same
            // adapter.
            fullList = adapter;
            lstDictionary.setAdapter(adapter);
        }
    }
}
