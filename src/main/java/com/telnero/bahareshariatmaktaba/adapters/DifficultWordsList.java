package com.telnero.bahareshariatmaktaba.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.model.WordDefinition;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

import java.util.List;

/**
 * List adapter for difficult words. The full list fetches the next batch of definitions from the
 * database when the last row is drawn; a search result holds its matches only.
 */
public class DifficultWordsList extends BaseAdapter {

    private List<WordDefinition> definitionList;
    private Context context;

    /**
     * Offset for the next getLimitedWordDefinition call. It grows by 8 after each load that finds
     * rows, so loads use 8, 16, 24 and so on.
     */
    private int offset = 8;
    private boolean loadMore;

    public DifficultWordsList(Context context, List<WordDefinition> definitionList, boolean loadMore) {
        this.context = context;
        this.definitionList = definitionList;
        this.loadMore = loadMore;
    }

    @Override
    public int getCount() {
        return definitionList.size();
    }

    @Override
    public Object getItem(int position) {
        return definitionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.list_difficult_words,parent,false);

        WordDefinition wordDefinition = definitionList.get(position);

        TextView txtWord = convertView.findViewById(R.id.txtWord);
        TextView txtDefinition = convertView.findViewById(R.id.txtExplanation);

        txtWord.setText("لفظ: " + wordDefinition.getWord());
        txtDefinition.setText("اصطلاح: " + wordDefinition.getExplanation());

        // The load runs synchronously in getView, on the UI thread, each time the last row is
        // drawn.
        if (loadMore && reachedEndOfList(position))
            loadMoreData();

        return convertView;
    }

    private boolean reachedEndOfList(int position) {
        return position == definitionList.size() - 1;
    }

    private void loadMoreData() {

        // An empty result leaves the list, the offset and the drawn rows unchanged.
        List<WordDefinition> tempList = DatabaseHandler.getInstance(context).getLimitedWordDefinition(offset);
        if (tempList.isEmpty()) return;
        offset = offset + 8;
        //Adding original list is called because that list is shown on UI.
        definitionList.addAll(tempList);

        // Redraws the list so the appended rows appear.
        notifyDataSetChanged();
    }
}
