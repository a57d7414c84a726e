/*
 * Supplies a fixed menu to a list view. getCount reports the length of the label array, and
 * getView inflates or reuses a row, writes the label at that position into its text view and
 * attaches the icon at the same position. getItem returns null and getItemId returns 0 for every
 * row, so callers can tell entries apart only by position.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.telnero.bahareshariatmaktaba.R;

public class AllOptions extends BaseAdapter {
    Context context;
    private String[] options = {"Settings", "Donation", "Submit Review", "More Apps", "About Us", "Contact Us", "Show Introduction"};
    /**
     * Read in step with options by position, so both arrays must keep the same length and order.
     * getCount follows options only, so a shorter icons array would throw in getView.
     */
    private int[] icons = {R.drawable.ic_settings, R.drawable.ic_donate_icon, R.drawable.ic_rate_review, R.drawable.ic_apps, R.drawable.ic_info, R.drawable.ic_contact_us, R.drawable.ic_on_boarding};

    public AllOptions(Context context) {
        this.context=context;
    }


    @Override
    public int getCount() {

        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.list_recent_search,parent,false);


        TextView txtPoints = convertView.findViewById(R.id.textView);
        txtPoints.setText(options[position]);
        // The padding is in pixels and sets the gap between the start icon and the label.
        txtPoints.setCompoundDrawablePadding(30);
        txtPoints.setTextSize(TypedValue.COMPLEX_UNIT_SP,20);
        txtPoints.setTextColor(Color.WHITE);

        Drawable start = ContextCompat.getDrawable(context, icons[position]);
        // The icon goes on the start side at its intrinsic size, and the end, top and bottom slots
        // are cleared.
        txtPoints.setCompoundDrawablesWithIntrinsicBounds(start, null, null, null);

        return convertView;
    }
}
