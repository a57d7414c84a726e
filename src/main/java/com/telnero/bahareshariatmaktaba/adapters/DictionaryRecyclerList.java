/*
 * Shows dictionary word meanings in a RecyclerView. Each holder caches the word and meaning views
 * when its row is inflated, and binding writes the entry at that position into them under Urdu
 * labels. The list is whatever the caller passed in; this adapter never loads more rows.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.WordMeaning;

import java.util.List;

public class DictionaryRecyclerList extends RecyclerView.Adapter<DictionaryRecyclerList.DictionaryViewHolder> {

    private List<WordMeaning> meaningList;

    public DictionaryRecyclerList(List<WordMeaning> meaningList) {
        this.meaningList = meaningList;
    }

    /**
     * Looks up the two text views once per inflated row, so binding only sets text.
     */
    class DictionaryViewHolder extends RecyclerView.ViewHolder {

        private StyledTextView txtWord;
        private StyledTextView txtMeaning;

        DictionaryViewHolder(View itemView) {
            super(itemView);

            txtWord = itemView.findViewById(R.id.txtWord);
            txtMeaning = itemView.findViewById(R.id.txtMeaning);

        }
    }

    @Override
    public DictionaryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_dictionary,parent,false);

        return new DictionaryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DictionaryViewHolder holder, int position) {

        // The word and meaning are each prefixed with an Urdu label.
        String wordValue = "لفظ: "+meaningList.get(position).getWord();
        String wordMeaning = "معنی: "+meaningList.get(position).getMeaning();

        holder.txtWord.setText(wordValue);
        holder.txtMeaning.setText(wordMeaning);

    }

    @Override
    public int getItemCount() {
        // Reads the caller's list directly, so a change to it shows only after the caller notifies
        // the adapter.
        return meaningList.size();
    }
}
