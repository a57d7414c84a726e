/*
 * Lists saved bookmarks, showing each one's page, section and stored text, with a button that
 * removes it. getView fills the page and section labels at once and starts a GetBookmarks task
 * that loads the bookmark's text from the database off the UI thread. Confirming removal deletes
 * the stored bookmark through Utils, drops it from the shared list and redraws. getCount and
 * getItem read bookmarkList directly.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.model.Bookmarks;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.List;

public class BookmarkList extends ArrayAdapter {

    private List<Bookmarks> bookmarkList;
    private Context context;

    public BookmarkList(Context context, int resource, List<Bookmarks> bookmarks) {
        super(context, resource, bookmarks);
        this.context = context;
        this.bookmarkList = bookmarks;
    }

    @Override
    public int getCount() {
        return bookmarkList.size();
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public Object getItem(final int position) {
        return bookmarkList.get(position);
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.list_bookmark,parent,false);

        Bookmarks bookmark = bookmarkList.get(position);

        TextView pageNo = convertView.findViewById(R.id.txtPageNo);
        TextView txtVolume = convertView.findViewById(R.id.txtVolume);

        pageNo.setText("صفحہ نمبر: "+String.valueOf(bookmark.getPage()));
        txtVolume.setText("حصّہ: "+String.valueOf(bookmark.getSection()));
        // A new background task starts on every bind, including each time a recycled row is bound
        // again.
        new GetBookmarks(bookmark.getPage(),convertView.findViewById(R.id.txtResult),bookmark.getSection()).execute();
        View mImgCancelBookmark = convertView.findViewById(R.id.imgClearBookmark);
        mImgCancelBookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context)
                        .setTitle("Remove Bookmark")
                        .setMessage("Do You want to Remove ?")
    
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The page and section are read before the row is removed, because
                                // the removal shifts later entries down one index.
                                Utils.clearBookmark(context, bookmarkList.get(position).getPage(), bookmarkList.get(position).getSection());
                                bookmarkList.remove(position);
                                // Redraws the rows from the shortened list, so later bookmarks
                                // move up one row.
                                notifyDataSetChanged();

                            }})
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Closes the dialog and leaves the bookmark in place.
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        return convertView;
    }

    /**
     * Loads one bookmark's text by page and section in doInBackground, which runs off the UI
     * thread. onPostExecute then runs on the UI thread and writes the result into the row's text
     * view.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetBookmarks extends AsyncTask<Void,Void,String> {

        int page;
        int section;
        TextView txtResult;

        GetBookmarks(int page, TextView txtResult, int section) {
            this.page = page;
            this.section = section;
            this.txtResult = txtResult;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Reads through the shared database handler, using the adapter's context.
            return DatabaseHandler.getInstance(context).getBookmarkText(page,section);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            txtResult.setText(result);
        }
    }
}
