/*
 * Backs an expandable list whose groups are section names and whose children are table-of-contents
 * entries looked up by name in a map. The constructor first strips from the caller's group list
 * every name with no children, so each group shown can expand. Group rows carry a scaled arrow
 * that points down when expanded and left when collapsed, and child rows show the entry's text.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import androidx.core.content.ContextCompat;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;

import java.util.HashMap;
import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> groupList;
    private HashMap<String,List<TableOfContents>> childList;

    /**
     * Every name in groupList must be a key in childList, because getChildrenCount calls size() on
     * the map lookup. The group list passed in is changed in place.
     */
    public ExpandableListAdapter(Context context, List<String> groupList, HashMap<String, List<TableOfContents>> childList) {
        this.context = context;
        this.childList = childList;
        this.groupList = groupList;

        //Removes group headings that have no children
        for (int i = 0; i < groupList.size(); i++) {
            if (getChildrenCount(i)<1) {
                groupList.remove(i);
                // Steps back so the element that moved into index i is checked too. Given groups
                // [A, B, C] with A and B empty, i=0 removes A, then checks B at 0 and removes it,
                // and C stays.
                i--;
            }
        }
    }

    @Override
    public int getGroupCount() {
        return groupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childList.get(groupList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childList.get(groupList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.section_heading,parent,false);

        StyledTextView txtSection = convertView.findViewById(R.id.txtSection);

        txtSection.setText((String) getGroup(groupPosition));


        Bitmap bitmap;

        // Both arrow drawables must be BitmapDrawables, or the cast throws.
        if (isExpanded)
            bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_arrow_down_white)).getBitmap();
        else
            bitmap = ((BitmapDrawable) ContextCompat.getDrawable(context, R.drawable.ic_arrow_left)).getBitmap();

        // Scales the arrow to 70 by 70 pixels without filtering and places it on the right side of
        // the heading.
        BitmapDrawable d = new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, 70, 70, false));

        ((StyledTextView) convertView.findViewById(R.id.txtSection))
                .setCompoundDrawablesWithIntrinsicBounds( null, null, d, null);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = layoutInflater.inflate(R.layout.list_chapters, parent,false);

        TableOfContents child = (TableOfContents) getChild(groupPosition,childPosition);

        StyledTextView txtChapter = convertView.findViewById(R.id.txtHeading);
        // Child text is set to 16sp on every bind.
        txtChapter.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        txtChapter.setText(child.getText());

        return convertView;

    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row can be selected, so child clicks reach the list's listener.
        return true;
    }
}
