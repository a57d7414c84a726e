/*
 * Lists six fixed section headings, each of which expands in place into its table of contents.
 * Tapping a heading either hides its nested list or shows it and starts a GetContents task. That
 * task reads the contents for volume 1 and section row + 1 off the UI thread, then fills the
 * nested list through TableOfContentsList. Tapping a nested entry passes volume 1, its section and
 * its page to the hosting context, which must implement ItemClick.
 */
package com.telnero.bahareshariatmaktaba.adapters;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.interfaces.ItemClick;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.List;

public class SectionIndex extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared database access; GetContents uses it in the background to load each section's
     * contents.
     */
    private DatabaseHandler handler;

    public SectionIndex(Context context) {
        this.context = context;
        handler = DatabaseHandler.getInstance(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        // The row count is fixed at six to match the six headings getText can return.
        return 6;
    }

    @Override
    public Object getItem(int i) {
        // The item is the heading string, not a data object.
        return getText(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View listItemView = view;
        if (listItemView == null)
            listItemView = inflater.inflate(
                    R.layout.tree_list, viewGroup, false);

        StyledTextView txtHeading = listItemView.findViewById(R.id.txtHeading);
        // The heading comes from getText, so rows beyond 0–5 would get null text.
        txtHeading.setText(getText(i));

        ProgressBar progress = listItemView.findViewById(R.id.progress);
        ImageView img = listItemView.findViewById(R.id.img);
        ListView lstContents = listItemView.findViewById(R.id.lstContents);

        // Here i is the position in the nested list, not the outer row; the item is a
        // TableOfContents from TableOfContentsList.
        lstContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                TableOfContents contentsItem = (TableOfContents) adapterView.getAdapter().getItem(i);
                int section = contentsItem.getSection();
                ((ItemClick) context).onItemClick(1, section, contentsItem.getPage());
            }
        });

        // The header acts as a toggle: a visible list is hidden with a left arrow, a hidden one is
        // shown and reloaded.
        listItemView.findViewById(R.id.layoutContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (lstContents.getVisibility() == View.VISIBLE) {
                    lstContents.setVisibility(View.GONE);
                    img.setImageResource(R.drawable.ic_arrow_left);
                } else {
                    lstContents.setVisibility(View.VISIBLE);
                    // Rows are zero-based and sections one-based, so row 0 loads section 1; the
                    // contents are queried again on every expand.
                    new GetContents(progress, lstContents, img, 1, i + 1).execute();
                }
            }
        });

        return listItemView;
    }

    private void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        View view = null;

        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, view, listView);

            if (i == 0) {
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params);
            }

            view.measure(width, 0);
            totalHeight += view.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() + 2) * (listAdapter.getCount() - 1);
        listView.setLayoutParams(params);
    }

    /**
     * Loads one section's table of contents: spinner first, query in the background, then the
     * adapter and the down arrow once the result is back on the UI thread.
     */
    private class GetContents extends AsyncTask<Void, String, List<TableOfContents>> {

        private ProgressBar progress;
        private ListView lstContents;
        private ImageView imageView;
        private int jild, section;
        private View textView;
        ArrayAdapter adapter;


        GetContents(ProgressBar progressBar, ListView lstContent, ImageView imageView, int jild, int section) {
            this.progress = progressBar;
            this.lstContents = lstContent;
            this.imageView = imageView;
            this.jild = jild;
            this.section = section;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner shows while the query runs and is hidden again in onPostExecute.
            progress.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<TableOfContents> doInBackground(Void... voids) {
            // Runs off the UI thread, so only the database is touched here and the views wait for
            // onPostExecute.
            return handler.getTableOfContent(jild, section);
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);

            if (this.progress.getVisibility() == View.VISIBLE) {
                this.progress.setVisibility(View.GONE);
            }


            adapter.add(progress[0]);
            adapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(List<TableOfContents> contentsList) {
            super.onPostExecute(contentsList);

            progress.setVisibility(View.GONE);
            imageView.setImageResource(R.drawable.ic_arrow_down_white);
            // A fresh adapter replaces any list from an earlier expand, so entries are not added
            // twice.
            lstContents.setAdapter(new TableOfContentsList(context, contentsList));

        }
    }

    /**
     * Maps rows 0–5 to the six heading constants; any other index falls through and gives null.
     */
    private String getText(int i) {
        String text = null;

        switch (i) {
            case 0:
                text = Utils.SECTION_ONE_HEADING;
                break;
            case 1:
                text = Utils.SECTION_TWO_HEADING;
                break;
            case 2:
                text = Utils.SECTION_THREE_HEADING;
                break;
            case 3:
                text = Utils.SECTION_FOUR_HEADING;
                break;
            case 4:
                text = Utils.SECTION_FIVE_HEADING;
                break;
            case 5:
                text = Utils.SECTION_SIX_HEADING;
                break;
        }
        return text;
    }
}
