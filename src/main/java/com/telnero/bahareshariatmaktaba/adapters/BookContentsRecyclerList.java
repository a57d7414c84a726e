/*
 * Holds the same table-of-contents rows as the list-view BookContents, but for a RecyclerView.
 * onCreateViewHolder inflates the row layout once per holder and caches its three text views.
 * onBindViewHolder then fills them from the entry at that position, numbering each section from a
 * base taken from the volume.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.model.Contents;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.List;

public class BookContentsRecyclerList extends RecyclerView.Adapter<BookContentsRecyclerList.BookContentViewHolder> {

    private List<Contents> contentsList;
    private int section;

    public BookContentsRecyclerList(List<Contents> contentsList, int iVolume) {
        this.contentsList = contentsList;
        // Base section number for position 0. A row's label is this base plus its position.
        section = Utils.sectionFromVolume(iVolume);
    }

    class BookContentViewHolder extends RecyclerView.ViewHolder {

        TextView txtHeading;
        TextView txtDescription;
        TextView txtSection;

        BookContentViewHolder(View itemView) {
            super(itemView);

            txtHeading = itemView.findViewById(R.id.txtHeading);
            txtDescription = itemView.findViewById(R.id.txtDescription);
            txtSection = itemView.findViewById(R.id.txtSection);
        }
    }

    @NonNull
    @Override
    public BookContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_contents,parent,false);

        return new BookContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BookContentViewHolder holder, int position) {
        // A base of 5 makes position 3 show 8, above the Urdu word for section.
        holder.txtSection.setText(String.valueOf(section + position) + "\n"+ "حصّہ");
        holder.txtHeading.setText(contentsList.get(position).getHeading());

        // Reset before appending, since a recycled holder keeps the text of the row it showed
        // last.
        holder.txtDescription.setText("");

        for (String value : contentsList.get(position).getDescription()) {
            holder.txtDescription.setText(holder.txtDescription.getText() + value +"\n");
        }
        // A backspace character is appended after the final newline.
        holder.txtDescription.setText(holder.txtDescription.getText()+"\b");
    }

    @Override
    public int getItemCount() {
        return contentsList.size();
    }
}
