/*
 * Shows each search hit as a list row with its text, page and section labels, and paints a
 * background colour over every occurrence of the query in the text. In sentence mode the whole
 * query is one needle; otherwise each space-separated word is marked on its own. Matching is
 * case-sensitive and finds overlapping occurrences.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.SearchResultClass;

import java.util.List;

public class SearchResultAdapter extends ArrayAdapter {
    private List<SearchResultClass> result;
    private Context context;
    /**
     * The query as typed; it is split on single spaces unless isSentenceWise is true.
     */
    private String search;
    private boolean isSentenceWise;


    public SearchResultAdapter(List<SearchResultClass> result, Context context, String search, boolean isSentenceWise) {
        super(context, android.R.layout.simple_list_item_1, result);
        this.result = result;
        this.context = context;
        this.search = search;
        this.isSentenceWise = isSentenceWise;
    }

    @Override
    public int getCount() {
        return result.size();
    }

    @Override
    public Object getItem(int position) {
        return result.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A row's id is simply its position in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = convertView;
        if (listItem == null)
            listItem = inflater.inflate(
                    R.layout.list_search_suggestion, parent, false);

        StyledTextView txtText = listItem.findViewById(R.id.txtText);
        SearchResultClass searchResult = result.get(position);
        // The plain text goes in first, because each word's spannable below is built from whatever
        // the view currently holds.
        txtText.setText(searchResult.getText());

        ((TextView)listItem.findViewById(R.id.txtPageNo)).setText("\u0635\u0641\u062d\u06c1 \u0646\u0645\u0628\u0631: " + searchResult.getPage());
        ((TextView)listItem.findViewById(R.id.txtSection)).setText("\u062d\u0635\u0651\u06c1: " + searchResult.getSection());

        // Searching runs on the same string the view was just given, so span offsets line up with
        // the shown text.
        String text = searchResult.getText();
        int match;
        String[] words;

        if (isSentenceWise){
            // Sentence mode treats the whole query, spaces included, as one needle: "ab cd" only
            // matches that exact run.
            words = new String[]{search};
        } else {
            words = search.split(" ");
        }

        for (String word: words){
            // An empty word, left by a leading or doubled space, has nothing to mark.
            if (word.isEmpty()) continue;
            // This primes match so the loop condition holds on the first pass; the loop then
            // searches again from 0.
            match = text.indexOf(word, 0);

            // Built from the view's current text, this copy keeps the marks already set for
            // earlier words, so all words stay highlighted together.
            Spannable highlighted = new SpannableString(txtText.getText());

            // Restarting at match + 1 also finds overlapping hits: "ab" in "ab ab" marks 0–2, then
            // 3–5, and the search from 4 returns -1 and stops.
            for (int from = 0; from < text.length() && match != -1; from = match + 1) {
                match = text.indexOf(word, from);

                if (match == -1) {

                    break;
                } else {
                    highlighted.setSpan(new BackgroundColorSpan(0xFFDBAD00), match, match + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The view is reset after every span so it always shows the newest copy of the
                    // marks.
                    txtText.setText(highlighted, TextView.BufferType.SPANNABLE);
                }
            }
        }

        return listItem;
    }
}
