/*
 * Builds three collapsible volume sections in code, each a header text view followed by an
 * expandable table-of-contents list. SetVolume creates these views on the main thread, builds a
 * SectionIndex in the background, then adds the views to the layout's container and starts one
 * GetAllContents task per volume to fill its list. Tapping a header shows its list and hides the
 * other two, so at most one list is open at a time. Tapping a child row opens VersesAndAhadees
 * with the row's volume, section, page and text.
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

public class QuranicVerses extends Fragment {
    // Declaring three fields - fields will be used to save jild text view and list view
    ExpandableListView lstJildOne, lstJildTwo, lstJildThree;
    /**
     * Header views with ids 0, 1 and 2, set in getTextView; showHideLists switches on these ids
     * and uses these fields to reset the other headers' icons.
     */
    StyledTextView txtJildOne, txtJildTwo, txtJildThree;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment that contains Linear Layout
        View view = inflater.inflate(R.layout.fragment_quranic_verses, container, false);

        // Every header and list is added to this layout from SetVolume.onPostExecute; the layout
        // file is expected to start with none of them.
        LinearLayout linearLayout = view.findViewById(R.id.container);

        // Execute the Async task
        SetVolume setVolume = new SetVolume(linearLayout);
        // The fields above stay null until the task's onPreExecute runs, so showHideLists cannot
        // be used before then.
        setVolume.execute();

        return view;
    }

    // This method will toggle the list view of the clicked jild and collapse the others
    public void showHideLists(View view) {
        // Icons for the two header states: no arrow when the list is collapsed and a down arrow
        // when it is open.
        Drawable ic_no_arrow = ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_arrow);
        Drawable ic_arrow_down = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down);

        // Matches the plain ids 0 to 2 given in getTextView, not resource ids; any other id falls
        // through and changes nothing.
        switch (view.getId()) {
            case 0:
                // Toggles the tapped volume: a visible list is hidden and its header gets the
                // no-arrow icon, otherwise the list is shown with the down arrow.
                if(lstJildOne.getVisibility() == View.VISIBLE) {
                    lstJildOne.setVisibility(View.GONE);
                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                } else {
                    lstJildOne.setVisibility(View.VISIBLE);
                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, ic_arrow_down, null);
                }
                // Collapses the other two lists and resets their icons; for example, with volume
                // two open, tapping header 0 opens list one and closes list two.
                lstJildTwo.setVisibility(View.GONE);
                lstJildThree.setVisibility(View.GONE);
                txtJildTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                txtJildThree.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                break;
            case 1:
                // Same toggle as case 0, applied to the second volume.
                if(lstJildTwo.getVisibility() == View.VISIBLE) {
                    lstJildTwo.setVisibility(View.GONE);
                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                } else {
                    lstJildTwo.setVisibility(View.VISIBLE);
                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, ic_arrow_down, null);
                }
                lstJildOne.setVisibility(View.GONE);
                lstJildThree.setVisibility(View.GONE);
                txtJildOne.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                txtJildThree.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                break;
            case 2:
                // Same toggle again, for the third volume.
                if(lstJildThree.getVisibility() == View.VISIBLE) {
                    lstJildThree.setVisibility(View.GONE);
                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                } else {
                    lstJildThree.setVisibility(View.VISIBLE);
                    ((StyledTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, null, ic_arrow_down, null);
                }
                lstJildOne.setVisibility(View.GONE);
                lstJildTwo.setVisibility(View.GONE);
                txtJildOne.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                txtJildTwo.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
                break;
        }
    }

    // This method will create text view dynamically
    private StyledTextView getTextView(String text, int id) {
        // Headers start with the no-arrow icon because every list starts hidden in getListView.
        Drawable ic_no_arrow = ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_arrow);

        StyledTextView textView = new StyledTextView(getActivity());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Turns dp into pixels for the screen density and truncates to int; at density 2.0 this
        // gives 10 px margin and 4 px padding.
        int boxmargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        int boxpadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        params.setMargins(boxmargin, boxmargin, boxmargin, boxmargin);
        params.gravity = Gravity.CENTER_VERTICAL;
        textView.setLayoutParams(params);
        textView.setGravity(Gravity.CENTER_VERTICAL);

        textView.setPadding(boxpadding, boxpadding, boxpadding, boxpadding);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ic_no_arrow, null);
        textView.setCompoundDrawablePadding(boxpadding);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_text_color));
        textView.setBackgroundResource(R.drawable.bg_with_border);
        // This id is what showHideLists switches on, so it must be 0, 1 or 2 for a tap to do
        // anything.
        textView.setId(id);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the tapped header itself, which showHideLists uses both for its id and to
                // swap its icon.
                showHideLists(v);
            }
        });

        return textView;
    }

    // This method will return the list view
    private ExpandableListView getListView(final int jild) {
        // Creates the list with the activity as context and sets every layout and style property
        // in code.
        ExpandableListView lstCustomList = new ExpandableListView(getActivity());

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        lstCustomList.setLayoutParams(params);
        // Lists start hidden, matching the no-arrow icon on each header.
        lstCustomList.setVisibility(View.GONE);
        lstCustomList.setDivider(new ColorDrawable(Color.TRANSPARENT));
        // A null indicator removes the default expand arrow on group rows.
        lstCustomList.setGroupIndicator(null);
        lstCustomList.setChildDivider(new ColorDrawable(ContextCompat.getColor(getActivity(), android.R.color.white)));
        // setDividerHeight takes pixels, so dividers are 1 px whatever the density.
        lstCustomList.setDividerHeight(1);
        lstCustomList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));

        lstCustomList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
                // Assumes the adapter that GetAllContents installs returns TableOfContents
                // children; any other type fails this cast.
                TableOfContents tableOfContents = (TableOfContents) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);

                int pageNumber = tableOfContents.getPage();
                Intent intent = new Intent(getActivity(), VersesAndAhadees.class);
                // jild is 1-based (1 to 3) here, while header ids are 0-based.
                intent.putExtra("jild", jild);
                intent.putExtra("section", tableOfContents.getSection());
                intent.putExtra("page_no", pageNumber);
                // The title extra is a fixed string written with Unicode escapes; the other extras
                // come from the tapped row.
                intent.putExtra("title", "\u0642\u0631\u0627\u0653\u0646\u06cc \u0627\u0653\u06cc\u0627\u062a");
                intent.putExtra("keyword", tableOfContents.getText());
                startActivity(intent);
                // False leaves the click for ExpandableListView's default handling after the
                // activity is started.
                return false;
            }
        });

        return lstCustomList;
    }

    // This class will build the jild views as it starts and load their contents in background
    private class SetVolume extends AsyncTask<Void, Void, SectionIndex> {
        /**
         * The layout that receives all six views and whose context is given to SectionIndex and
         * GetAllContents.
         */
        LinearLayout container;

        SetVolume(LinearLayout container) {
            this.container = container;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Create the headers
            txtJildOne = getTextView("جلد اول", 0);
            // Headers are built in onPreExecute, which runs on the main thread, because views
            // cannot be created on the background thread.
            txtJildTwo = getTextView("جلد دوم", 1);
            txtJildThree = getTextView("جلد سوم", 2);

            // Get all list views
            lstJildOne = getListView(1);
            // Each list's volume number is fixed here and later sent with the intent when a row is
            // tapped.
            lstJildTwo = getListView(2);
            lstJildThree = getListView(3);
        }

        /**
         * Only the SectionIndex is built off the main thread; the views were already created in
         * onPreExecute.
         */
        @Override
        protected SectionIndex doInBackground(Void... v) {
            //  Getting all section indices
            return new SectionIndex(container.getContext());
        }

        @Override
        protected void onPostExecute(SectionIndex sectionIndex) {
            super.onPostExecute(sectionIndex);
            // Each header is added just before its own list, so an opened list appears directly
            // under the header that was tapped.
            container.addView(txtJildOne);
            container.addView(lstJildOne);

            container.addView(txtJildTwo);
            container.addView(lstJildTwo);

            container.addView(txtJildThree);
            container.addView(lstJildThree);

            // One task per volume fills its list on its own; all three pass the same last
            // argument, 2, and differ only in list and volume number.
            GetAllContents getAllContents = new GetAllContents(container.getContext(), lstJildOne, 1, 2);
            getAllContents.execute();

            getAllContents = new GetAllContents(container.getContext(), lstJildTwo, 2, 2);
            getAllContents.execute();

            getAllContents = new GetAllContents(container.getContext(), lstJildThree, 3, 2);
            getAllContents.execute();
        }
    }
}
