/*
 * Adapts a list of table-of-contents entries to rows that show only each entry's heading text.
 * SectionIndex installs it as the nested list of an expanded section and reads entries back
 * through getItem when one is tapped.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;

import java.util.List;

public class TableOfContentsList extends BaseAdapter {
    private Context context;
    private List<TableOfContents> contentsList;

    public TableOfContentsList(Context context, List<TableOfContents> contentsList) {
        this.context = context;
        this.contentsList = contentsList;
    }

    @Override
    public int getCount() {
        return contentsList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the whole TableOfContents entry, which SectionIndex casts to read its section
        // and page.
        return contentsList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0; positions, not ids, identify entries.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = convertView;
        if (listItem == null)
            listItem = inflater.inflate(R.layout.list_chapters, parent, false);

        TextView txtHeading = listItem.findViewById(R.id.txtHeading);
        // Only the text is shown; section and page stay on the entry for the click handler.
        txtHeading.setText(contentsList.get(i).getText());

        return listItem;
    }
}
