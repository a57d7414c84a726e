/*
 * Builds an ExpandableListAdapter for one volume off the main thread and hands it to the list view
 * when done. doInBackground takes the volume's heading list and pairs each heading with a section
 * number counted up from the volume's first section. For each section it reads the contents of the
 * chosen kind from the shared DatabaseHandler. onPostExecute then sets the finished adapter on the
 * list.
 */
package com.telnero.bahareshariatmaktaba.background;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ExpandableListView;

import com.telnero.bahareshariatmaktaba.adapters.ExpandableListAdapter;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * Fills one volume's expandable list: the groups are its section headings and the children each
 * section's table of contents. Kind 1 reads the book's contents, 2 the verses' and 3 the hadith's.
 */
public class GetAllContents extends AsyncTask<Void, Void, ExpandableListAdapter> {
    private Context context;
    private ExpandableListView listView;
    /**
     * jild selects the volume; kind picks the table, and any value other than 2 or 3 falls back to
     * the book's contents.
     */
    private int jild, kind;

    public GetAllContents(Context context, ExpandableListView listView, int jild, int kind) {
        this.context = context;
        this.listView = listView;
        this.jild = jild;
        this.kind = kind;
    }

    @Override
    protected ExpandableListAdapter doInBackground(Void... voids) {
        DatabaseHandler handler = DatabaseHandler.getInstance(context);
        List<String> headings = Utils.getHeadingList(jild);
        HashMap<String, List<TableOfContents>> children = new HashMap<>();
        for (int i = 0; i < headings.size(); i++) {
            // The i-th heading is paired with section sectionFromVolume(jild) + i, so a base of 7
            // gives sections 7, 8, 9 for the first three headings.
            int section = Utils.sectionFromVolume(jild) + i;
            List<TableOfContents> contents;
            if (kind == 2) {
                contents = handler.getTableOfContentVerses(jild, section);
            } else if (kind == 3) {
                contents = handler.getTableOfContentAhadith(jild, section);
            } else {
                contents = handler.getTableOfContent(jild, section);
            }
            // Keyed by heading text, so two equal headings would keep only the later list.
            children.put(headings.get(i), contents);
        }
        return new ExpandableListAdapter(context, headings, children);
    }

    @Override
    protected void onPostExecute(ExpandableListAdapter adapter) {
        super.onPostExecute(adapter);
        // Runs on the main thread, so the view may be touched here.
        listView.setAdapter(adapter);
    }
}
