/*
 * Shows database pages for one section in a WebView. Whether they are hadith or verse pages
 * depends on whether the title extra equals a fixed string. onCreate reads section, title and
 * keyword from the intent and gets the volume, start page and min–max page bounds from
 * DatabaseHandler. It then fills the drawer table of contents and calls initReadPage. Each move,
 * by next and previous buttons or a drawer entry, resets calls, sets currentPage, refreshes the
 * button states and calls retrieveSavedSettings, which applies saved styling and loads the page.
 * When loading completes, jumpToZero scrolls to the top, or, when a keyword is pending, clears it
 * without scrolling.
 */
package com.telnero.bahareshariatmaktaba.activities;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.adapters.TableOfContentsList;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.util.List;

public class VersesAndAhadees extends AppCompatActivity {



    private DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    DatabaseHandler handler;
    /**
     * Inclusive page bounds of the section. setupNavigationIcon disables the buttons at these
     * pages.
     */
    int min, max;
    int section;
    int jild;
    /**
     * title selects hadith or verse queries. text is the keyword to highlight, and it is cleared
     * after the first completed load.
     */
    String title, text;
    private WebView webView;
    /**
     * Replaced in onCreate by pageFromSection, and in initReadPage by any positive page_no extra.
     */
    int currentPage = 1;
    ImageView imgNext, imgPrevious;
    /**
     * Counts jumpToZero runs for the current load. It is reset to 0 before each navigation, so
     * only the first full-progress event of a load is acted on.
     */
    int calls = 0;
    Toolbar toolbar;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarding the change keeps the drawer toggle's state in step with the new
        // configuration.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    void setupDrawerToggle() {
        // A null toolbar makes the toggle work through the activity's action bar. The app name
        // string serves as both the open and the close description.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.app_name, R.string.app_name);
    }

    @Override
    protected void onDestroy() {
        // Removes the listener added in onCreate.
        drawerLayout.removeDrawerListener(drawerToggle);
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verses_and_ahadees);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_left);
            getSupportActionBar().setHomeAsUpIndicator(upArrow);
        }

        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }
        // The drawer must be found before setupDrawerToggle, which passes it to the toggle.
        drawerLayout = findViewById(R.id.drawer_layout);
        setupDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        handler = DatabaseHandler.getInstance(VersesAndAhadees.this);
        if (getIntent().getExtras() != null) {
            // Section defaults to 1 when missing, and both the volume and the starting page come
            // from it.
            section = getIntent().getIntExtra("section", 1);
            jild = Utils.volumeFromSection(section);
            currentPage = handler.pageFromSection(section);
            title = getIntent().getStringExtra("title");
            text = getIntent().getStringExtra("keyword");
            // The same title comparison chooses hadith or verse queries here, in
            // setupTableOfContent and in getText.
            if (title.equals("\u0627\u062d\u0627\u062f\u06cc\u062b")) {
                min = handler.getMinPageHadith(section);
                max = handler.getMaxPageHadith(section);
            } else {
                min = handler.getMinPageVerse(section);
                max = handler.getMaxPageVerse(section);
            }
        }
        StyledTextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(title);
        // Needs title, jild and section from the intent block above.
        setupTableOfContent();
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Progress events can repeat. Only progress 100 calls jumpToZero, and its calls guard
        // ignores repeated 100s within one load.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                if (view.getProgress() == 100) {
                    jumpToZero();
                }
            }
        });
        imgNext = findViewById(R.id.imgNext);
        imgPrevious = findViewById(R.id.imgPrevious);

        imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goNext();
            }
        });
        imgPrevious.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goPrevious();
            }
        });


        // Runs last, after the WebView and both buttons exist, because it updates their states and
        // loads the page.
        initReadPage();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initReadPage() {

        if (getIntent().getExtras() != null) {
            // A positive page_no extra overrides the section's start page; a missing or 0 value
            // keeps it.
            if (getIntent().getIntExtra("page_no", 0) > 0) {
                currentPage = getIntent().getIntExtra("page_no", 0);
            }
        }

        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // From API 19 up, text autosizing is used, since zoom controls are turned off above.
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        setupNavigationIcon();
        retrieveSavedSettings();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_verses_and_ahadith, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // The menu item toggles the drawer at the end edge; other items fall through to the
        // superclass.
        if (id == R.id.action_drawer) {
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                drawerLayout.closeDrawer(Gravity.END);
            } else {
                drawerLayout.openDrawer(Gravity.END);

            }
        }

        return super.onOptionsItemSelected(item);
    }

    private void setupTableOfContent() {

        DatabaseHandler handler = DatabaseHandler.getInstance(VersesAndAhadees.this);
        List<TableOfContents> list;
        if (title.equals("\u0627\u062d\u0627\u062f\u06cc\u062b")) {
            list = handler.getTableOfContentAhadith(jild, section);
        } else {
            list = handler.getTableOfContentVerses(jild, section);
        }
        // The first entry becomes the main heading and is removed, so the list shows only the
        // entries after it. An empty list leaves the drawer views unset.
        if (list.size() > 0) {

            TextView txtSection = findViewById(R.id.txtSection);
            txtSection.setText(String.valueOf(section));
            TextView txtMainHeading = findViewById(R.id.txtMainHeading);
            txtMainHeading.setText(list.get(0).getText());
            list.remove(0);

            ListView lstTableOfContents = findViewById(R.id.lstTableOfContents);
            lstTableOfContents.setAdapter(new TableOfContentsList(this, list));
            lstTableOfContents.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                    // The clicked entry's text becomes the keyword. The new page is then searched
                    // for it, and jumpToZero skips the scroll for that load.
                    TableOfContents e = (TableOfContents) adapterView.getAdapter().getItem(i);
                    calls = 0;
                    text = e.getText();
                    currentPage = e.getPage();
                    drawerLayout.closeDrawer(Gravity.END);
                    setupNavigationIcon();
                    retrieveSavedSettings();

                }
            });
        }


    }

    private void loadData(String text) {

        // Wraps the page body in the HTML head from Utils and closes the document.
        text = Utils.getHtmlStart(getApplicationContext()) + text + "</body></html>";
        webView.loadDataWithBaseURL("", text, "text/html", "UTF-8", null);

        // Highlights every match of the keyword. API 16 and up use findAllAsync; older devices use
        // the blocking findAll.
        if (this.text != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                webView.findAllAsync(this.text);
            } else {
                //noinspection deprecation
                webView.findAll(this.text);
            }
        }


    }

    private void goNext() {
        // This relies on setupNavigationIcon disabling the button at max, which keeps currentPage
        // within the section's pages.
        calls = 0;
        currentPage++;
        setupNavigationIcon();
        retrieveSavedSettings();

    }

    private void goPrevious() {
        // The previous button is disabled at min, which stops this decrement from going below the
        // first page.
        calls = 0;
        currentPage--;
        setupNavigationIcon();
        retrieveSavedSettings();

    }

    // Once per page load: scroll to the top, unless a search keyword is being highlighted
    private void jumpToZero() {
        if (calls < 1) {
            calls++;
            if (webView != null) {
                // The runnable runs 300 ms later on the UI thread. A pending keyword is cleared
                // instead of scrolling, so later loads without a new keyword scroll to the top.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (VersesAndAhadees.this.webView != null) {
                            if (VersesAndAhadees.this.text != null) {
                                VersesAndAhadees.this.text = null;
                            } else {
                                VersesAndAhadees.this.webView.scrollTo(0, 0);
                            }

                        }
                    }
                }, 300);
            }

        }
    }

    private void setupNavigationIcon() {

        // min is tested before max, so when the two are equal both buttons are disabled here.
        if (currentPage == min) {
            imgNext.setImageResource(currentPage == max ? R.drawable.ic_double_left_gray : R.drawable.ic_double_left);
            imgPrevious.setImageResource(R.drawable.ic_double_right_gray);
            imgNext.setEnabled(currentPage != max);
            imgPrevious.setEnabled(false);
        } else if (currentPage == max) {
            // At max, only previous stays enabled, and the gray next icon marks the disabled
            // button.
            imgNext.setImageResource(R.drawable.ic_double_left_gray);
            imgPrevious.setImageResource(R.drawable.ic_double_right);
            imgNext.setEnabled(false);
            imgPrevious.setEnabled(true);
        } else {
            imgNext.setImageResource(R.drawable.ic_double_left);
            imgPrevious.setImageResource(R.drawable.ic_double_right);

            imgNext.setEnabled(true);
            imgPrevious.setEnabled(true);
        }
    }

    private void retrieveSavedSettings() {

        // Background and font size are applied before loading, so the new page renders with them.
        if (Utils.isBackgroundColorSaved(this)) {
            webView.setBackgroundColor(Utils.getBackgroundColor(this));
        }

        if (Utils.isFontSaved(this)) {
            int size = Utils.getFontSize(this);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Utils.updateFontSizeHigherAPI(this, webView.getSettings(), size);
            } else {
                Utils.updateFontSizeLowerAPI(this, webView.getSettings(), size, null);
            }
        }

        if (Utils.isFontColorSaved(this)) {
            @ColorInt int color = Utils.getFontColor(this);
            String hex = Utils.getHexColor(color);

            // With a saved font colour, the page HTML gets a body colour rule through insertStyle
            // before loading.
            String textToDisplay = insertStyle(getText(currentPage, section), hex);

            loadData(textToDisplay);
        } else {
            loadData(getText(currentPage, section));
        }


    }

    /**
     * Adds a body colour rule just before the first </style>, keeps all the text after it, and
     * replaces every literal "black" with the hex value. Text without </style> comes back
     * unchanged. With hex #FF0000,
     * "<style>p{color:black}</style>x" becomes
     * "<style>p{color:#FF0000}body{color:#FF0000;}</style>x", line breaks aside.
     */
    private String insertStyle(String originalText, String hexValue) {

        String insertStyle = "body{\n" +
                "   color:" + hexValue + ";\n" +
                "}";
        if (originalText.contains("</style>")) {
            // A limit of 2 splits only at the first </style>, and everything after it, including
            // any later </style>, stays in the second part.
            String tempArr[] = originalText.split("</style>", 2);
            if (tempArr.length > 1) {
                originalText = tempArr[0] + insertStyle + "</style>" + tempArr[1];
                originalText = originalText.replaceAll("black", hexValue);
            }
        }
        return originalText;
    }

    private String getText(int page, int section) {
        String text;
        // Reads the page through the hadith or the verse query according to the title.
        if (title.equals("\u0627\u062d\u0627\u062f\u06cc\u062b")) {
            text = handler.hadithTextFromPageNo(page, section);
        } else {
            text = handler.versesTextFromPageNo(page, section);
        }
        return text;
    }

}
