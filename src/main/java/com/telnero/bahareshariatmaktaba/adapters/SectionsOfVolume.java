/*
 * Lists a volume's section names with a checkbox on each row, remembering ticks by absolute
 * section number. A row at position i stands for section offset + i, where offset comes from the
 * volume. Each tick change updates the checked set and is reported to the hosting context, which
 * must implement OnCheckListener.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.interfaces.OnCheckListener;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SectionsOfVolume extends BaseAdapter {
    private List<String> sectionList;
    private int currentSection, offset;
    private Context context;
    /**
     * Holds absolute section numbers, not row positions, so ticks survive row reuse: with offset
     * 5, row 2 is stored as 7.
     */
    private Set<Integer> checked = new HashSet<>();

    public SectionsOfVolume(List<String> sectionList, int currentSection, Context context, int volume) {
        this.sectionList = sectionList;
        this.currentSection = currentSection;
        this.context = context;
        // The volume's section offset is added to each row position to get that row's section
        // number.
        this.offset = Utils.sectionFromVolume(volume);
    }

    @Override
    public int getCount() {
        return sectionList.size();
    }

    @Override
    public Object getItem(int i) {
        return sectionList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View listItem = convertView;
        if (listItem == null)
            listItem = inflater.inflate(R.layout.list_section, parent, false);

        StyledTextView txtSection = listItem.findViewById(R.id.txtSection);
        txtSection.setText((String) getItem(i));

        // A reused row drops the listener of the row it showed before, then shows this row's tick.
        ((CheckBox)listItem.findViewById(R.id.chkSection)).setOnCheckedChangeListener(null);
        ((CheckBox)listItem.findViewById(R.id.chkSection)).setChecked(checked.contains(offset + i));
        ((CheckBox)listItem.findViewById(R.id.chkSection))
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The set is updated before the context hears of the change, so it always
                        // matches the boxes the user sees.
                        if (b) checked.add(offset + i); else checked.remove(offset + i);
                        ((OnCheckListener)context).onCheck(compoundButton.isChecked(), offset + i);
                    }
                });

        // This tick comes after the listener is attached, so the first time the current section's
        // row is bound its box changes, it is added to the set and reported to the context; later
        // binds see it already ticked and fire nothing.
        if (offset + i == currentSection){
            ((CheckBox)listItem.findViewById(R.id.chkSection)).setChecked(true);
        }
        return listItem;
    }
}
