/*
 * Lists saved bookmarks and opens ReadBook at a tapped bookmark's section and page. onResume
 * starts LoadBookmarks every time the fragment resumes, so the list shows bookmarks added while it
 * was away. The task reads the bookmarks through Utils.getBookmarks on a worker thread. Back on
 * the UI thread, it sets either a BookmarkList adapter or a one-row placeholder when there are
 * none. The click listener set in onCreateView reads from whichever adapter is current.
 */
package com.telnero.bahareshariatmaktaba.fragments;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.activities.ReadBook;
import com.telnero.bahareshariatmaktaba.adapters.BookmarkList;
import com.telnero.bahareshariatmaktaba.model.Bookmarks;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.List;

public class Bookmark extends Fragment {

    ListView lstBookmark;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public Bookmark() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bookmark, container, false);
        lstBookmark = view.findViewById(R.id.lstBookmark);
        lstBookmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "not found" placeholder adapter holds plain strings
                if (parent.getAdapter().getItem(0) instanceof String) return;
                // Checking item 0 tells the two adapters apart, whichever row was tapped.
                Bookmarks bookmark = (Bookmarks) parent.getAdapter().getItem(position);
                int pageNo = bookmark.getPage();
                int section = bookmark.getSection();
                Intent readBook = new Intent(getActivity(), ReadBook.class);
                readBook.putExtra("page_no", pageNo);
                readBook.putExtra("section", section);
                getActivity().startActivity(readBook);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A fresh task is created each time because an AsyncTask instance can be executed only
        // once.
        LoadBookmarks loadBookmarks = new LoadBookmarks();
        loadBookmarks.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private class LoadBookmarks extends AsyncTask<Void, Void, BookmarkList> {
        @Override
        protected BookmarkList doInBackground(Void... params) {
            // The list's own context stays usable after the user has left and the fragment is
            // detached.
            List<Bookmarks> bookmarkList = Utils.getBookmarks(lstBookmark.getContext());
            return new BookmarkList(lstBookmark.getContext(), android.R.layout.simple_list_item_1, bookmarkList);
        }

        @Override
        protected void onPostExecute(BookmarkList bookmarkList) {
            super.onPostExecute(bookmarkList);
            // An empty result swaps in a single-row ArrayAdapter, so the list shows a message
            // instead of nothing, and the click listener recognises it by its String item.
            if (bookmarkList.getCount() > 0)
                lstBookmark.setAdapter(bookmarkList);
            else {
                String bookmarkListNotFound = "کوئی بک مارک نہیں ملا";
                ArrayAdapter<String> notFound = new ArrayAdapter<>(lstBookmark.getContext(), android.R.layout.simple_list_item_1, new String[]{bookmarkListNotFound});
                lstBookmark.setAdapter(notFound);
            }
        }
    }
}
