/*
 * Shows difficult words with their explanations in a RecyclerView. Each holder caches the word and
 * explanation views of an inflated row, and binding writes the WordDefinition at that position
 * into them under Urdu labels. Only the list given at construction is shown; nothing here fetches
 * further entries.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.WordDefinition;

import java.util.List;

public class DifficultWordRecyclerList extends RecyclerView.Adapter<DifficultWordRecyclerList.DifficultWordViewHolder> {

    private List<WordDefinition> definitionList;

    public DifficultWordRecyclerList(List<WordDefinition> definitionList) {
        this.definitionList = definitionList;
    }

    class DifficultWordViewHolder extends RecyclerView.ViewHolder {

        StyledTextView txtWord;
        StyledTextView txtDefinition;

        DifficultWordViewHolder(View itemView) {
            super(itemView);

            txtWord = itemView.findViewById(R.id.txtWord);
            // The definition goes into the view with id txtExplanation.
            txtDefinition = itemView.findViewById(R.id.txtExplanation);
        }
    }

    @NonNull
    @Override
    public DifficultWordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_difficult_words,parent,false);

        return new DifficultWordViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DifficultWordViewHolder holder, int position) {

        // Read once per bind and used for both labels.
        WordDefinition wordDefinition = definitionList.get(position);

        holder.txtWord.setText("لفظ: " + wordDefinition.getWord());
        // The explanation is shown under the Urdu label for term.
        holder.txtDefinition.setText("اصطلاح: " + wordDefinition.getExplanation());


    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it is when the RecyclerView asks.
        return definitionList.size();
    }


}
