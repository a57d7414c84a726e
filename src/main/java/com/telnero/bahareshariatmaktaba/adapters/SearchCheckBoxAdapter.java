/*
 * Shows search scope choices as checkbox rows and remembers which positions are ticked. getView
 * rebinds each reused row's tick from that set before attaching a fresh listener. The listener
 * updates the set and reports each change to the hosting context as an OnCheckListener, passing a
 * section number derived from the row position and the volume.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.interfaces.OnCheckListener;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SearchCheckBoxAdapter extends BaseAdapter {

    private List<String> items;
    private Context context;
    private int volume;
    private int section;
    /**
     * Positions of ticked rows, kept here because a recycled row's checkbox holds no state of its
     * own.
     */
    private Set<Integer> checked = new HashSet<>();

    public SearchCheckBoxAdapter(List<String> items, Context context, int volume, int section) {
        this.items = items;
        this.context = context;
        this.volume = volume;
        this.section = section;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Unlike the other adapters, the id is the position.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.checked_text_view,parent,false);

        TextView txtCheckView = convertView.findViewById(R.id.txtHeadingText);
        CheckBox btnCheck = convertView.findViewById(R.id.btnCheck);

        txtCheckView.setText(getItem(position).toString());
        // A reused row drops the listener of the row it showed before, then shows this row's tick.
        btnCheck.setOnCheckedChangeListener(null);
        btnCheck.setChecked(checked.contains(position));

        // A new listener per bind captures this row's position.
        btnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The context must implement OnCheckListener, or the cast throws. The number
                // passed on is the position plus the volume's base section, so position 2 with a
                // base of 5 reports 7.
                if (isChecked) checked.add(position); else checked.remove(position);
                ((OnCheckListener)context).onCheck(isChecked,position+ Utils.sectionFromVolume(volume));
            }
        });

        return convertView;

    }
}
