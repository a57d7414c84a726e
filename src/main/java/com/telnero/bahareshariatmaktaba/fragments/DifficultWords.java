/*
 * Shows a searchable list of difficult words with their definitions, read from DatabaseHandler on
 * background threads. onCreateView binds the views, sets up the host toolbar's home button and
 * navigation icon, and starts LoadDifficultWords, whose adapter becomes fullList.
 * onCreateOptionsMenu adds a SearchView, and that step needs the host activity to be Home. Each
 * query change starts SearchInDifficultWords to show matches or the not-found text. An emptied
 * query reattaches fullList.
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
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.activities.Home;
import com.telnero.bahareshariatmaktaba.adapters.DifficultWordsList;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.WordDefinition;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import java.util.List;

public class DifficultWords extends Fragment {
    /**
     * Adapter from the first load, reused to restore the list when the query is cleared.
     */
    private DifficultWordsList fullList;

    /**
     * Read by LoadDifficultWords for getLimitedWordDefinition; nothing in this class changes it,
     * so it stays 0.
     */
    int offset = 0;
    ListView lstDifficultWords;
    StyledTextView txtNotFound;

    // We need to run on creation
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Asking for search menu item in toolbar
        setHasOptionsMenu(true);
    }

    // Inflating the layout
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_difficult_words, container, false);

        lstDifficultWords = view.findViewById(R.id.lstDifficultWords);
        // Looks in the activity's layout, not the fragment's, so the host layout must contain
        // R.id.toolbar or the call at setNavigationIcon fails.
        Toolbar homeToolbar = getActivity().findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setHomeButtonEnabled(true);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayShowHomeEnabled(true);

        // Set after the home-as-up flags so this drawable takes the place of the default
        // navigation icon.
        homeToolbar.setNavigationIcon(R.drawable.ic_dehaze);
        txtNotFound = view.findViewById(R.id.txtNotFound);

        // Loading words in background
        LoadDifficultWords loadDifficultWords = new LoadDifficultWords(lstDifficultWords);
        // The list view is passed in and txtNotFound is already bound, so both exist before the
        // task's main-thread callbacks run.
        loadDifficultWords.execute();

        // Returning the view
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clears other contributors' items so only the search item from menu_search remains.
        menu.clear();
        inflater.inflate(R.menu.menu_search, menu);

        final MenuItem item = menu.findItem(R.id.action_search);
        // The cast assumes the host is Home; the toolbar's themed context gives the SearchView
        // matching styling.
        SearchView actionView = new SearchView(((Home) getActivity()).getSupportActionBar().getThemedContext());
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_IF_ROOM | MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
        MenuItemCompat.setActionView(item, actionView);

        actionView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Drops the keyboard when the query field loses focus.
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
                    // "word 3" becomes "" and only shows the toast, while "لفظ a" keeps "لفظ" and
                    // is searched with the Latin letter included.
                    Toast.makeText(getActivity(), "اردو سرچ کریں", Toast.LENGTH_SHORT).show();
                } else {
                    if (newText.length() > 0) {
                        // Every change gets a new task, since an AsyncTask instance can run only
                        // once.
                        SearchInDifficultWords searchInDifficultWords = new SearchInDifficultWords();
                        searchInDifficultWords.execute(newText);
                    } else {
                        // fullList is null until LoadDifficultWords finishes, so an emptied
                        // query before then leaves the list with no adapter.
                        txtNotFound.setVisibility(View.GONE);
                        lstDifficultWords.setVisibility(View.VISIBLE);
                        lstDifficultWords.setAdapter(fullList);
                    }
                }

                // False keeps the SearchView's default handling for the change.
                return false;

            }
        });

        actionView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Folds the search view back into its toolbar icon when it is closed.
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

            // Expands the text field straight away and lays it out right-to-left.
            actionView.setIconified(false);
            actionView.setLayoutDirection(RelativeLayout.LAYOUT_DIRECTION_RTL);
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * getActivity and getView are dereferenced directly, so this works only while the fragment is
     * attached and has a view.
     */
    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
    }

    /**
     * Hides the list, calls searchInDifficultWords off the main thread, then shows either the
     * matches or the not-found text.
     */
    private class SearchInDifficultWords extends AsyncTask<String, Void, DifficultWordsList> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lstDifficultWords.setVisibility(View.GONE);
        }

        @Override
        protected DifficultWordsList doInBackground(String ... param) {
            // param[0] is the query text handed to execute.
            List<WordDefinition> allWordDefinition = DatabaseHandler.getInstance(getActivity()).searchInDifficultWords(param[0]);
            // Built with false, unlike the full load, which passes true; the flag is read inside
            // DifficultWordsList.
            return new DifficultWordsList(getActivity(), allWordDefinition, false);
        }

        @Override
        protected void onPostExecute(DifficultWordsList adapter) {
            super.onPostExecute(adapter);

            // Zero matches show txtNotFound and hide the list, leaving the previous adapter in
            // place.
            if(adapter.getCount() > 0) {
                txtNotFound.setVisibility(View.GONE);
                lstDifficultWords.setVisibility(View.VISIBLE);
                lstDifficultWords.setAdapter(adapter);
            } else {
                lstDifficultWords.setVisibility(View.GONE);
                txtNotFound.setVisibility(View.VISIBLE);
            }
        }
    }

    // Async task for fetching difficult words
    private class LoadDifficultWords extends AsyncTask<Void, Void, DifficultWordsList> {
        /**
         * Holds the same ListView as the outer field, given by the constructor; the other methods
         * in this task reach the list through this copy.
         */
        private ListView lstDifficultWords;

        LoadDifficultWords(ListView lstDifficultWords) {
            this.lstDifficultWords = lstDifficultWords;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lstDifficultWords.setVisibility(View.GONE);
        }

        @Override
        protected DifficultWordsList doInBackground(Void... v) {
            // Reads the outer offset at run time, not a copy made when the task was built.
            List<WordDefinition> allWordDefinition = DatabaseHandler.getInstance(getActivity()).getLimitedWordDefinition(offset);
            return new DifficultWordsList(getActivity(), allWordDefinition, true);
        }

        @Override
        protected void onPostExecute(DifficultWordsList adapter) {
            super.onPostExecute(adapter);
            lstDifficultWords.setVisibility(View.VISIBLE);
            // Stored before being attached so the search listener can restore this adapter later.
            fullList = adapter;
            lstDifficultWords.setAdapter(adapter);
        }
    }
}
