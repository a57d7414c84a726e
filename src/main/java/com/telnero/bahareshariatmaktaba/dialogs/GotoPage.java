/*
 * Dialog that reads a page number and checks it against the section's first and last page from
 * DatabaseHandler. On success it passes the page to the hosting context, which must implement
 * ActivityDialogBridge, and closes. Otherwise it shows an Urdu toast and stays open for another
 * try.
 */
package com.telnero.bahareshariatmaktaba.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.interfaces.ActivityDialogBridge;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;

/**
 * Asks for a page number of the section. A page within the section is handed to the activity
 * through ActivityDialogBridge; an empty field or a page outside the section is refused.
 */
public class GotoPage extends Dialog {
    private Context context;
    /**
     * The section the page must lie in. Its bounds are queried on each click, not at construction.
     */
    private int section;

    public GotoPage(Context context, int section) {
        super(context);
        this.context = context;
        this.section = section;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_goto_page);
        setTitle(R.string.go_to_page);
        final EditText edtPageNo = findViewById(R.id.edtPageNo);
        findViewById(R.id.btnGo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String text = edtPageNo.getText().toString().trim();
                // Empty input is refused before any database access.
                if (text.isEmpty()) {
                    Toast.makeText(context, "صفحہ نمبر لکھیے", Toast.LENGTH_SHORT).show();
                    return;
                }
                DatabaseHandler handler = DatabaseHandler.getInstance(context);
                int min = handler.getMinPage(section);
                int max = handler.getMaxPage(section);
                int page;
                try {
                    page = Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    // Text that is not an int, including a number beyond int range such as
                    // 99999999999, becomes -1. The range check below refuses -1 for any section
                    // whose first page is 0 or more.
                    page = -1;
                }
                // Both bounds are inclusive: for a section with pages 4 to 6, pages 3 and 7 are
                // refused, and 4 and 6 are accepted.
                if (page < min || page > max) {
                    Toast.makeText(context, "صفحہ نمبر " + min + " سے " + max + " تک لکھیے", Toast.LENGTH_SHORT).show();
                    return;
                }
                ((ActivityDialogBridge) context).onValueReceived(page);
                // Dismissed only after the page has been delivered to the activity.
                dismiss();
            }
        });
    }
}
