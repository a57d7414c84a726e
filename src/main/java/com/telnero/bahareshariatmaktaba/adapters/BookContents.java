/*
 * Shows one row per Contents entry in a list view, with a section number, a heading and the
 * entry's description lines. The constructor turns the volume into a base section number once, and
 * getView adds the row position to it, so consecutive rows get consecutive section numbers.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.model.Contents;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.List;

public class BookContents extends BaseAdapter {
    private List<Contents> contentsList;
    private int section;
    private Context context;

    public BookContents(List<Contents> contentsList, Context context, int iVolume) {
        this.contentsList = contentsList;
        this.context = context;
        // Base section for row 0. For example, a base of 5 labels row 2 as section 7.
        section = Utils.sectionFromVolume(iVolume);
    }

    @Override
    public int getCount() {
        return contentsList.size();
    }

    @Override
    public Object getItem(int position) {
        return contentsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.view_contents,parent,false);

        TextView txtHeading = convertView.findViewById(R.id.txtHeading);
        TextView txtDescription = convertView.findViewById(R.id.txtDescription);
        TextView txtSection = convertView.findViewById(R.id.txtSection);

        // The section label is the number, a line break, then the Urdu word for section.
        txtSection.setText(String.valueOf(section + position) + "\n"+ "حصّہ");
        txtHeading.setText(contentsList.get(position).getHeading());

        // Cleared first because a reused row still holds the previous entry's text. The loop then
        // appends each description string followed by a newline.
        txtDescription.setText("");

        for (String value : contentsList.get(position).getDescription()) {
            txtDescription.setText(txtDescription.getText() + value +"\n");
        }
        // Appends a backspace character after the last newline.
        txtDescription.setText(txtDescription.getText()+"\b");

        return convertView;
    }
}
