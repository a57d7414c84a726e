package com.telnero.bahareshariatmaktaba.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.model.WordMeaning;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import java.util.List;

/**
 * Word and meaning list. The full list pages in eight more rows from the database whenever its
 * last row is drawn; a search result holds its matches only.
 */
public class WordsMeaningList extends BaseAdapter {

    private List<WordMeaning> meaningList;

    private Context context;

    /**
     * Start of the next page to fetch. Starting at 8 treats the list handed in as the first eight
     * rows.
     */
    private int offset = 8;
    private boolean loadMore;

    public WordsMeaningList(Context context, List<WordMeaning> meaningList, boolean loadMore) {
        this.context = context;
        this.meaningList = meaningList;
        this.loadMore = loadMore;
    }

    @Override
    public int getCount() {
        return meaningList.size();
    }

    /**
     * Swaps the list without notifying the view and without resetting offset.
     */
    public void setMeaningList(List<WordMeaning> list) {
        this.meaningList = list;
    }

    @Override
    public Object getItem(int i) {
        return meaningList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = view;
        if (listItem == null)
            listItem = inflater.inflate(R.layout.list_words_meaning, viewGroup, false);

        ((TextView) listItem.findViewById(R.id.txtWord)).setText("\u0642\u062f\u06cc\u0645 \u0627\u0644\u0641\u0627\u0638: ".concat(meaningList.get(i).getWord()));
        ((TextView) listItem.findViewById(R.id.txtMeaning)).setText("\u062c\u062f\u06cc\u062f \u0627\u0644\u0641\u0627\u0638: ".concat(meaningList.get(i).getMeaning()));

        // An empty fetch adds no rows and redraws nothing, so the same offset is queried again
        // only when the last row is bound again.
        if (loadMore && reachedEndOfList(i)) {
            loadMoreData();
        }

        return listItem;
    }

    private boolean reachedEndOfList(int position) {
        return position == meaningList.size() - 1;
    }

    private void loadMoreData() {
        DatabaseHandler databaseHandler = DatabaseHandler.getInstance(context);
        List<WordMeaning> meaningList = databaseHandler.getLimitedWordsMeaning(offset);
        if (meaningList.isEmpty()) return;
        offset = offset + 8;
        // Appends to the list that was passed in or set, so that list must be modifiable.
        this.meaningList.addAll(meaningList);
        notifyDataSetChanged();
    }
}
