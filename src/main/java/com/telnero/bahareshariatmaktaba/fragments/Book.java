/*
 * Shows the book's table of contents as three volumes, each a header over a list of sections, and
 * opens ReadBook at the tapped section. Volume one's header and list come from the layout and are
 * filled by a PopulateList task started in onCreateView. Volumes two and three are created by
 * AddChildren, whose onPostExecute attaches them, starts their PopulateList tasks and wires their
 * item clicks. Each PopulateList reads a fixed section range through the shared DatabaseHandler on
 * a worker thread, sets the resulting adapter and toggles the shared loading label. Header clicks
 * pass through onClick to showHideLists, which opens or closes the clicked list and hides the
 * others.
 */
package com.telnero.bahareshariatmaktaba.fragments;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.activities.ReadBook;
import com.telnero.bahareshariatmaktaba.adapters.BookContentsRecyclerList;
import com.telnero.bahareshariatmaktaba.customizations.ItemClickSupport;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.Contents;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.ArrayList;
import java.util.List;

public class Book extends Fragment implements View.OnClickListener {

    RecyclerView lstJildOne;
    RecyclerView lstJildTwo;
    RecyclerView lstJildThree;
    StyledTextView txtJildOne;
    StyledTextView txtJildTwo;
    StyledTextView txtJildThree;
    String VOLUME_TWO = "جلد دوم";
    String VOLUME_THREE = "جلد سوم";
    LinearLayout layout;
    StyledTextView txtLoading;
    DatabaseHandler handler;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_book, container, false);
        layout = view.findViewById(R.id.main);

        // Must be assigned before the PopulateList tasks below start, since their background step
        // reads it.
        handler = DatabaseHandler.getInstance(getActivity());

        lstJildOne = view.findViewById(R.id.lstJildOne);

        txtJildOne = view.findViewById(R.id.txtJildOne);
        txtJildOne.setOnClickListener(this);

        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        lstJildOne.setLayoutManager(manager);

        txtLoading = view.findViewById(R.id.txtLoading);

        ItemClickSupport
                .addTo(lstJildOne)
                .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                    @Override
                    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                        Intent readBook = new Intent(getActivity(), ReadBook.class);
                        // Volume one starts at section 1, and PopulateList fills this list with
                        // sections 1 to 6 in order, so position 0 opens section 1.
                        readBook.putExtra("section", (position + 1));
                        readBook.putExtra("jild", 1);
                        startActivity(readBook);
                    }
                });

        // Volume two and three views are built on the UI thread as this task starts, so every
        // header click finds them; they reach the screen once the task has run.
        AddChildren addChildren = new AddChildren();
        addChildren.execute();

        // Volume one loads at once because its views already exist in the layout; volumes two and
        // three wait for AddChildren.
        PopulateList jildOne = new PopulateList(1, lstJildOne);
        jildOne.execute();
        return view;
    }

    /**
     * Receives clicks from both the layout header and the two built headers, since getTextView
     * registers this fragment as their listener.
     */
    @Override
    public void onClick(View v) {
        showHideLists(v);
    }

    /**
     * Builds a header with 7dp margins and 4dp padding scaled by display density, which gives 14px
     * and 8px at density 2. The no-arrow icon at the left and the book icon at the right are the
     * same pair that showHideLists restores when a list closes. The id passed in decides which
     * branch of showHideLists handles the click.
     */
    private StyledTextView getTextView(String text, int id) {
        StyledTextView txtVolume = new StyledTextView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int padding_in_dp = 4;
        int margin_in_dp = 7;
        int margin_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, margin_in_dp, getResources().getDisplayMetrics());
        int padding_in_px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, padding_in_dp, getResources().getDisplayMetrics());
        params.setMargins(margin_in_px, margin_in_px, margin_in_px, margin_in_px);
        params.gravity = Gravity.CENTER_VERTICAL;
        txtVolume.setLayoutParams(params);
        txtVolume.setGravity(Gravity.CENTER_VERTICAL);
        txtVolume.setPadding(padding_in_px, padding_in_px, padding_in_px, padding_in_px);
        Drawable leftIcon = ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_arrow);
        Drawable book = ContextCompat.getDrawable(getActivity(), R.drawable.book);
        txtVolume.setCompoundDrawablesWithIntrinsicBounds(leftIcon, null, book, null);
        txtVolume.setCompoundDrawablePadding(padding_in_px);
        txtVolume.setText(text);
        txtVolume.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        txtVolume.setTextColor(ContextCompat.getColor(getActivity(), R.color.dark_text_color));
        txtVolume.setBackgroundResource(R.drawable.border_gray);
        txtVolume.setId(id);
        txtVolume.setOnClickListener(this);
        return txtVolume;
    }

    /**
     * Creates an empty vertical list that fills its parent; its adapter arrives later from
     * PopulateList.
     */
    private RecyclerView getListView() {
        RecyclerView theList = new RecyclerView(getActivity());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        theList.setLayoutManager(manager);
        theList.setLayoutParams(params);
        return theList;
    }

    /**
     * Ids 1 and 2 are the built headers for volumes two and three, and R.id.txtJildOne is the
     * layout header for volume one; any other id does nothing. The clicked list toggles between
     * VISIBLE and GONE, with the down arrow shown only while it is open. The other two lists are
     * hidden and their headers reset to the closed icons.
     */
    public void showHideLists(View v) {
        Drawable down_arrow = ContextCompat.getDrawable(getActivity(), R.drawable.ic_arrow_down);
        Drawable no_arrow = ContextCompat.getDrawable(getActivity(), R.drawable.ic_no_arrow);
        Drawable book = ContextCompat.getDrawable(getActivity(), R.drawable.book);

        switch (v.getId()) {
            case 1:
                if (lstJildTwo.getVisibility() == View.VISIBLE) {
                    lstJildTwo.setVisibility(View.GONE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                } else {
                    lstJildTwo.setVisibility(View.VISIBLE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(down_arrow, null, book, null);
                }
                if (lstJildOne != null)
                    lstJildOne.setVisibility(View.GONE);

                if (lstJildThree != null)
                    lstJildThree.setVisibility(View.GONE);

                txtJildOne.setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                txtJildThree.setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                break;
            case 2:
                if (lstJildThree.getVisibility() == View.VISIBLE) {
                    lstJildThree.setVisibility(View.GONE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                } else {
                    lstJildThree.setVisibility(View.VISIBLE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(down_arrow, null, book, null);
                }
                if (lstJildOne != null)
                    lstJildOne.setVisibility(View.GONE);

                if (lstJildTwo != null)
                    lstJildTwo.setVisibility(View.GONE);

                txtJildOne.setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                txtJildTwo.setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                break;
            case R.id.txtJildOne:
                if (lstJildOne.getVisibility() == View.VISIBLE) {
                    lstJildOne.setVisibility(View.GONE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                } else {
                    lstJildOne.setVisibility(View.VISIBLE);
                    ((StyledTextView) v).setCompoundDrawablesWithIntrinsicBounds(down_arrow, null, book, null);
                }
                if (lstJildTwo != null)
                    lstJildTwo.setVisibility(View.GONE);

                if (lstJildThree != null)
                    lstJildThree.setVisibility(View.GONE);

                txtJildTwo.setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                txtJildThree.setCompoundDrawablesWithIntrinsicBounds(no_arrow, null, book, null);
                break;
        }
    }

    /**
     * doInBackground does no work. The task only separates view creation in onPreExecute from
     * attaching them in onPostExecute, which runs later on the UI thread.
     */
    private class AddChildren extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtJildTwo = getTextView(VOLUME_TWO, 1);
            txtJildThree = getTextView(VOLUME_THREE, 2);
            lstJildTwo = getListView();
            lstJildThree = getListView();
        }

        @Override
        protected Void doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // addView appends after the layout's existing children, so volumes two and three
            // appear below volume one in that order.
            layout.addView(txtJildTwo);
            layout.addView(lstJildTwo);
            layout.addView(txtJildThree);
            layout.addView(lstJildThree);

            // These tasks start only here, once their lists exist and are attached.
            final PopulateList jildTwo = new PopulateList(2, lstJildTwo);
            jildTwo.execute();

            PopulateList jildThree = new PopulateList(3, lstJildThree);
            jildThree.execute();

            ItemClickSupport
                    .addTo(lstJildTwo)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            Intent readBook = new Intent(getActivity(), ReadBook.class);
                            // Section numbers continue across volumes, so the tapped position is
                            // offset by the volume's first section from Utils.sectionFromVolume.
                            // That value has to agree with PopulateList's range (7 to 13 for
                            // volume two) for the right section to open.
                            readBook.putExtra("section", (position + Utils.sectionFromVolume(2)));
                            readBook.putExtra("jild", 2);
                            startActivity(readBook);
                        }
                    });

            ItemClickSupport
                    .addTo(lstJildThree)
                    .setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                        @Override
                        public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                            Intent readBook = new Intent(getActivity(), ReadBook.class);
                            readBook.putExtra("section", (position + Utils.sectionFromVolume(3)));
                            readBook.putExtra("jild", 3);
                            startActivity(readBook);
                        }
                    });
        }
    }

    /**
     * Loads one volume's section headings and sets the adapter. Every task shows the loading label
     * in onPreExecute and hides it in onPostExecute, so the label disappears as soon as any
     * running task finishes.
     */
    private class PopulateList extends AsyncTask<Void, Void, BookContentsRecyclerList> {
        private int jild;
        private int min, max;
        private RecyclerView listView;

        PopulateList(int jild, RecyclerView view) {
            this.jild = jild;
            this.listView = view;
            // The section ranges are fixed: volume 1 is sections 1 to 6, volume 2 is 7 to 13 and
            // volume 3 is 14 to 20, giving lists of 6, 7 and 7 entries. Any other jild leaves min
            // and max at 0, so the loop reads section 0 once.
            switch (jild) {
                case 1:
                    min = 1;
                    max = 6;
                    break;
                case 2:
                    min = 7;
                    max = 13;
                    break;
                case 3:
                    min = 14;
                    max = 20;
                    break;
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected BookContentsRecyclerList doInBackground(Void... params) {
            List<Contents> contentsList = new ArrayList<>();
            // The inclusive loop adds one Contents per section in ascending order, so list
            // position plus the volume's first section equals the section number.
            for (int section = min; section <= max; section++) {
                Contents content = new Contents();
                List<String> headings = handler.getSectionHeadings(jild, section);
                // The first heading becomes the title, and the whole list, first heading included,
                // becomes the description. Each section must return at least one heading, or
                // get(0) throws.
                String heading = headings.get(0);
                content.setHeading(heading);
                content.setDescription(headings);
                contentsList.add(content);
            }
            return new BookContentsRecyclerList(contentsList, jild);
        }

        @Override
        protected void onPostExecute(BookContentsRecyclerList adapter) {
            super.onPostExecute(adapter);
            // The adapter was built on the worker thread but is only attached here on the UI
            // thread.
            listView.setAdapter(adapter);
            txtLoading.setVisibility(View.GONE);
        }
    }
}
