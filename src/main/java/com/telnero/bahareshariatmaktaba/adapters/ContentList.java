/*
 * Shows each string of the contents array resource as one text row. The array is read once at
 * construction, and getView inflates or reuses a row and sets its text from the array.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.R;

public class ContentList extends BaseAdapter {

    private Context context;
    private String[] contents;

    public ContentList(Context context) {
        this.context = context;
        // Loaded once here, so the count and the rows stay fixed for the adapter's lifetime.
        contents = context.getResources().getStringArray(R.array.contents);
    }

    @Override
    public int getCount() {
        return contents.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the string itself, while getItemId returns 0 for every row.
        return contents[position];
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
            convertView = layoutInflater.inflate(R.layout.list_contents,parent,false);

        TextView txtContent = convertView.findViewById(R.id.txtContent);
        txtContent.setText(contents[position]);

        return convertView;
    }
}
