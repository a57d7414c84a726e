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
 * List adapter for word meanings. The full list appends the next batch from the database whenever
 * the last row is drawn; a search result holds its matches only.
 */
public class DictionaryList extends BaseAdapter {

    private List<WordMeaning> meaningList;
    private Context context;
    /**
     * Offset for the next getLimitedDictionary call. It grows by 8 after each load that finds
     * rows, so loads use 8, 16, 24 and so on.
     */
    private int offset = 8;
    private boolean loadMore;

    public DictionaryList(Context context, List<WordMeaning> meaningList, boolean loadMore) {
        this.context = context;
        this.meaningList = meaningList;
        this.loadMore = loadMore;
    }

    @Override
    public int getCount() {
        return meaningList.size();
    }

    /**
     * offset keeps its value, and the list is not redrawn here. Call notifyDataSetChanged after
     * replacing the list.
     */
    public void setMeaningList(List<WordMeaning> meaningList) {
        this.meaningList = meaningList;
    }

    @Override
    public Object getItem(int position) {
        return meaningList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.list_dictionary,parent,false);

        TextView txtWord = convertView.findViewById(R.id.txtWord);
        TextView txtMeaning = convertView.findViewById(R.id.txtMeaning);

        txtWord.setText("لفظ: ".concat(meaningList.get(position).getWord()));
        txtMeaning.setText("معنی: ".concat(meaningList.get(position).getMeaning()));

        // The load runs synchronously in getView, on the UI thread.
        if (loadMore && reachedEndOfList(position))
            loadMoreData();

        return convertView;

    }

    private boolean reachedEndOfList(int position) {
        return position == meaningList.size() - 1;
    }

    private void loadMoreData() {

        // An empty result leaves the list and the offset unchanged and redraws nothing, so the last
        // row is not drawn and loaded again.
        List<WordMeaning> tempList = DatabaseHandler.getInstance(context).getLimitedDictionary(offset);
        if (tempList.isEmpty()) return;
        offset = offset + 8;
        //Adding original list is called because that list is shown on UI.
        meaningList.addAll(tempList);

        // Redraws the list so the appended rows appear.
        notifyDataSetChanged();

    }
}
