/*
 * Builds a screen of three collapsible volume sections, each a header text view followed by an
 * expandable table-of-contents list, and opens VersesAndAhadees at the tapped entry. onCreateView
 * starts SetVolume. Its onPreExecute creates the headers (ids 0, 1, 2) and the hidden lists
 * (volumes 1, 2, 3) on the UI thread, and its background step builds a SectionIndex. Its
 * onPostExecute adds the six views to the container and starts one GetAllContents task per list.
 * Header clicks go to showHideLists, which keeps at most one list open and sets the arrow icons to
 * match, using the six fields that the task fills in.
 */
package com.telnero.bahareshariatmaktaba.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.activities.VersesAndAhadees;
import com.telnero.bahareshariatmaktaba.adapters.SectionIndex;
import com.telnero.bahareshariatmaktaba.background.GetAllContents;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;

public class Ahadees extends Fragment {

    /**
     * These six fields stay null until SetVolume.onPreExecute assigns them, and both showHideLists
     * and onPostExecute read them.
     */
    StyledTextView txtJildOne;
    StyledTextView txtJildTwo;
    StyledTextView txtJildThree;
    ExpandableListView lstJildOne;
    ExpandableListView lstJildTwo;
    ExpandableListView lstJildThree;

    /**
     * The framework recreates fragments through a public no-argument constructor, so this one has
     * to stay.
     */
    public Ahadees() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_ahadees, container, false);
        LinearLayout container2 = view.findViewById(R.id.container);

        // The six fields are set on the UI thread as this task starts. The headers only reach the
        // screen in onPostExecute, after all six are set, so a header click always finds its
        // lists.
        SetVolume setVolume = new SetVolume(container2);
        setVolume.execute();

        return view;
    }

    /**
     * Dispatches on the header id that getTextView set: 0, 1 and 2 for volumes one to three, and
     * any other id does nothing. The clicked list flips between VISIBLE and GONE, and its header
     * shows a down arrow only while open. The other two lists are hidden and their headers reset
     * to the no-arrow icon. Example: with list one open, clicking header 1 hides list one, opens
     * list two, and clears header 0's arrow.
     */
    public void showHideLists(final View v) {
        Drawable no_arrow = ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_arrow);
        Drawable arrow_down = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down);
        switch (v.getId()) {
            case 0:
                if (lstJildOne.getVisibility() == View.VISIBLE) {
                    lstJildOne.setVisibility(View.GONE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                } else {
                    lstJildOne.setVisibility(View.VISIBLE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, arrow_down, null);
                }
                // Hiding the other two lists on every click is what keeps at most one volume
                // expanded.
                lstJildTwo.setVisibility(View.GONE);
                lstJildThree.setVisibility(View.GONE);

                txtJildTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                txtJildThree.setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                break;
            case 1:
                if (lstJildTwo.getVisibility() == View.VISIBLE) {
                    lstJildTwo.setVisibility(View.GONE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                } else {
                    lstJildTwo.setVisibility(View.VISIBLE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, arrow_down, null);
                }
                lstJildOne.setVisibility(View.GONE);
                lstJildThree.setVisibility(View.GONE);

                txtJildOne.setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                txtJildThree.setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                break;
            case 2:
                if (lstJildThree.getVisibility() == View.VISIBLE) {
                    lstJildThree.setVisibility(View.GONE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                } else {
                    lstJildThree.setVisibility(View.VISIBLE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(null, null, arrow_down, null);
                }
                lstJildOne.setVisibility(View.GONE);
                lstJildTwo.setVisibility(View.GONE);

                txtJildOne.setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                txtJildTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
                break;
        }
    }

    /**
     * Builds a volume header whose id selects the branch in showHideLists. The 5dp margins and 2dp
     * padding are scaled by display density and truncated by the int cast, so at density 1.5, 5dp
     * becomes 7.5 and then 7px, and 2dp becomes 3px.
     */
    private StyledTextView getTextView(String text, int id) {
        Drawable no_arrow = ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_arrow);
        StyledTextView txtVolume = new StyledTextView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding_in_dp = 2;
        int margin_in_dp = 5;
        int margin_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin_in_dp, getResources().getDisplayMetrics());
        int padding_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());
        params.setMargins(margin_in_px, margin_in_px, margin_in_px, margin_in_px);
        params.gravity = Gravity.CENTER_VERTICAL;
        txtVolume.setLayoutParams(params);
        txtVolume.setGravity(Gravity.CENTER_VERTICAL);
        txtVolume.setPadding(padding_in_px, padding_in_px, padding_in_px, padding_in_px);
        // Starts without an arrow because every list begins hidden.
        txtVolume.setCompoundDrawablesWithIntrinsicBounds(null, null, no_arrow, null);
        txtVolume.setCompoundDrawablePadding(padding_in_px);
        txtVolume.setText(text);
        txtVolume.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtVolume.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_text_color));
        txtVolume.setBackgroundResource(R.drawable.bg_with_border);
        txtVolume.setId(id);
        txtVolume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideLists(v);
            }
        });
        return txtVolume;
    }

    /**
     * Builds a hidden list for one volume. The child-click listener captures jild and sends it to
     * the reader, so each list must be built with the volume it shows. Group indicators are
     * removed, groups get a transparent divider, and child rows are separated by 1px white lines.
     */
    private ExpandableListView getListView(final int jild) {
        ExpandableListView theList = new ExpandableListView(getActivity());
        theList.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        theList.setVisibility(View.GONE);
        theList.setDivider(new ColorDrawable(Color.TRANSPARENT));
        theList.setGroupIndicator(null);
        theList.setChildDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.white)));
        theList.setDividerHeight(1);
        theList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
        theList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                // The list's adapter must return TableOfContents objects as children, or this cast
                // throws ClassCastException.
                TableOfContents child = (TableOfContents) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
                int pageNo = child.getPage();
                Intent readTOCChapter = new Intent(getActivity(), VersesAndAhadees.class);
                readTOCChapter.putExtra("jild", jild);
                readTOCChapter.putExtra("section", child.getSection());
                readTOCChapter.putExtra("page_no", pageNo);
                readTOCChapter.putExtra("title", "احادیث");
                readTOCChapter.putExtra("keyword", child.getText());
                startActivity(readTOCChapter);
                // Returning false reports the click as not consumed by this listener.
                return false;
            }
        });
        return theList;
    }

    /**
     * Splits set-up into three steps: views are created in onPreExecute, a SectionIndex is built
     * off the UI thread, and views are attached in onPostExecute back on the UI thread.
     */
    private class SetVolume extends AsyncTask<Void, Void, SectionIndex> {
        LinearLayout container;

        SetVolume(LinearLayout container) {
            this.container = container;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // These ids must match the case labels 0, 1 and 2 in showHideLists.
            txtJildOne = getTextView("جلد اول", 0);
            txtJildTwo = getTextView("جلد دوم", 1);
            txtJildThree = getTextView("جلد سوم", 2);

            // The volume numbers 1 to 3 become the jild extra sent when a child is tapped.
            lstJildOne = getListView(1);
            lstJildTwo = getListView(2);
            lstJildThree = getListView(3);
        }

        @Override
        protected SectionIndex doInBackground(Void... params) {
            // Runs on a worker thread, so it uses only the container's context and touches no
            // views.
            return new SectionIndex(container.getContext());
        }

        @Override
        protected void onPostExecute(SectionIndex sectionIndex) {
            super.onPostExecute(sectionIndex);
            // Each header is added just before its list, so every list opens directly below its
            // header.
            container.addView(txtJildOne);
            container.addView(lstJildOne);

            container.addView(txtJildTwo);
            container.addView(lstJildTwo);

            container.addView(txtJildThree);
            container.addView(lstJildThree);

            // Each GetAllContents gets the context, its target list, the volume number and the
            // constant 3. The lists are already attached before these tasks start.
            GetAllContents jildOneContents = new GetAllContents(container.getContext(), lstJildOne, 1, 3);
            jildOneContents.execute();

            GetAllContents jildTwoContents = new GetAllContents(container.getContext(), lstJildTwo, 2, 3);
            jildTwoContents.execute();

            GetAllContents jildThreeContents = new GetAllContents(container.getContext(), lstJildThree, 3, 3);
            jildThreeContents.execute();
        }
    }
}
