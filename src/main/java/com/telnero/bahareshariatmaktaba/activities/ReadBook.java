/*
 * Shows one section of the book a page at a time in a WebView, with page stepping, a go-to-page
 * dialog, search, bookmarks, a right-hand table-of-contents drawer and sharing of copied text as
 * an image. onCreate reads the section from the intent and starts two background tasks: AddViews
 * inflates the drawer content into drawerView, and SetUpPage picks the start page, posts its load
 * to the UI thread and fills the table of contents. Every page change goes through loadData, which
 * wraps the page HTML, updates the page label and the saved last-reading position, and highlights
 * searchTerm. retrieveSavedSettings and setupNavigationIcon then apply the saved colours and font
 * size and set the arrow states. When a load finishes, jumpToZero either scrolls to the top or,
 * after a search highlight, only clears searchTerm.
 */
package com.telnero.bahareshariatmaktaba.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.telnero.bahareshariatmaktaba.R;
import com.telnero.bahareshariatmaktaba.adapters.TableOfContentsList;
import com.telnero.bahareshariatmaktaba.customizations.StyledTextView;
import com.telnero.bahareshariatmaktaba.dialogs.GotoPage;
import com.telnero.bahareshariatmaktaba.dialogs.ShareImage;
import com.telnero.bahareshariatmaktaba.interfaces.ActivityDialogBridge;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;
import com.telnero.bahareshariatmaktaba.utilities.Constants;
import com.telnero.bahareshariatmaktaba.utilities.DatabaseHandler;
import com.telnero.bahareshariatmaktaba.utilities.Utils;

import java.io.File;
import java.util.List;

/**
 * onValueReceived is the ActivityDialogBridge callback, and it loads whatever page number it is
 * given.
 */
public class ReadBook extends AppCompatActivity implements ActivityDialogBridge {

    private DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;
    View drawerView;
    private WebView webView;
    StyledTextView txtLoading;
    /**
     * currentPage starts at 1 and is the page shown. totalPage is only written to its label in
     * onCreate. screenWidth stays 0 until onCreate measures the display, and drawText falls back
     * to 600 pixels while it is 0. calls counts scroll-to-top attempts for the current load, and
     * every navigation path resets it to 0.
     */
    int currentPage = 1, totalPage, section, jild, screenWidth = 0, calls = 0;
    LinearLayout leftDrawer;
    ImageView imgNext, imgPrevious;
    TextView txtPage, txtTotalPage;
    DatabaseHandler handler;
    /**
     * Pending search text: loadData highlights it, and jumpToZero clears it instead of scrolling
     * to the top.
     */
    String searchTerm;
    ClipboardManager clipboardManager;
    /**
     * Both tasks are kept in fields so onDestroy can cancel them.
     */
    AddViews addViews;
    SetUpPage setUpPage;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwards the change so the drawer toggle updates its own state.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    void setupDrawerToggle() {
        // No toolbar is passed, and both the open and close descriptions use the app name. The
        // toggle is only registered as a drawer listener and told of configuration changes.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, null, R.string.app_name, R.string.app_name);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the toggle before the field is nulled below.
        drawerLayout.removeDrawerListener(drawerToggle);
        // The page tasks are cancelled first, so neither they nor the page loads they post use the
        // fields nulled below. Other callbacks still pending after destruction check webView and
        // txtLoading for null before using them.
        addViews.cancel(true);
        setUpPage.cancel(true);
        leftDrawer = null;
        webView = null;
        handler = null;
        imgNext = null;
        imgPrevious = null;
        txtLoading = null;
        drawerView = null;
        drawerToggle = null;
        drawerLayout = null;
        toolbar = null;
        clipboardManager = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book);
        txtLoading = findViewById(R.id.txtLoading);
        leftDrawer = findViewById(R.id.left_drawer);
        // AddViews is started before SetUpPage. Tasks started with execute() share one serial
        // background thread, so drawerView is inflated before SetUpPage's doInBackground runs and
        // its posted drawer updates read it.
        addViews = new AddViews();
        addViews.execute();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Display width in pixels, used by drawText to size shared images.
        screenWidth = metrics.widthPixels;
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        //setup toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            Drawable d = getResources().getDrawable(R.drawable.ic_arrow_left);
            getSupportActionBar().setHomeAsUpIndicator(d);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReadBook.this.onBackPressed();
                }
            });
        }
        drawerLayout = findViewById(R.id.drawer_layout);
        //listeners
        setupDrawerToggle();
        drawerLayout.addDrawerListener(drawerToggle);
        handler = DatabaseHandler.getInstance(this);
        // With extras, section defaults to 1 if none is given, and jild, the start page and the
        // last page are all derived from it. With no extras, section stays 0, currentPage stays 1
        // and totalPage stays 0.
        if (getIntent().getExtras() != null) {
            section = getIntent().getIntExtra("section", 1);
            jild = Utils.volumeFromSection(section);
            currentPage = handler.pageFromSection(section);
            totalPage = handler.getMaxPage(section);
        }
        StyledTextView txtTitle = findViewById(R.id.txtTitle);
        // getTitle returns null for any section outside 1 to 20.
        txtTitle.setText(getTitle(section));
        setUpPage = new SetUpPage();
        // The page loads it posts run on the UI thread only after onCreate returns, by which time
        // txtPage and webView below are assigned.
        setUpPage.execute();
        imgNext = findViewById(R.id.imgNext);
        imgPrevious = findViewById(R.id.imgPrevious);
        txtPage = findViewById(R.id.txtPage);
        txtTotalPage = findViewById(R.id.txtTotalPage);
        txtTotalPage.setText(String.valueOf(totalPage));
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
        findViewById(R.id.btnGoto).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new GotoPage(ReadBook.this, section).show();
            }
        });
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // jumpToZero acts only on its first call after calls was reset, so later
                // completions of the same page do not scroll again.
                if (view.getProgress() == 100) {
                    jumpToZero();
                    if (txtLoading != null)
                        txtLoading.setVisibility(View.GONE);
                }
            }
        });

        // The intro overlay shows until hideIntro records that it has been seen.
        if (!Utils.isIntroShown(ReadBook.this)) {
            findViewById(R.id.intro).setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        //noinspection ResourceType
        if (drawerLayout.isDrawerOpen(Gravity.END)) {
            //noinspection ResourceType
            drawerLayout.closeDrawer(Gravity.END);
        } else {
            // The page is saved only when leaving. With the end drawer open, back just closes the
            // drawer.
            Utils.savePageNo(this, currentPage, section);
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_complete_book, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The current page is saved for every menu item, before the item is handled.
        Utils.savePageNo(this, currentPage, section);
        if (item.getItemId() == R.id.action_search) {
            Intent searchIntent = new Intent(this, Search.class)
                    .putExtra("section", section).putExtra("jild", jild);
            startActivity(searchIntent);
        }
        if (item.getItemId() == R.id.action_bookmark) {
            // An already bookmarked page shows a notice and returns false without passing the item
            // to the superclass.
            if (Utils.isPageBookmarked(this, currentPage, section)) {
                Toast.makeText(this, "پہلے سے ہی بک مارک ہے", Toast.LENGTH_SHORT).show();
                return false;
            } else {
                Utils.saveBookmarks(this, currentPage, section);
                // The icon switches to the filled bookmark once the page is saved.
                item.setIcon(R.drawable.ic_bookmark);
                Toast.makeText(this, "صفحہ بک مارک کر لیا گیا ہے", Toast.LENGTH_SHORT).show();
            }
        }
        // Opens or closes the end drawer depending on its current state.
        if (item.getItemId() == R.id.action_drawer) {
            //noinspection ResourceType
            if (drawerLayout.isDrawerOpen(Gravity.END)) {
                //noinspection ResourceType
                drawerLayout.closeDrawer(Gravity.END);
            } else {
                //noinspection ResourceType
                drawerLayout.openDrawer(Gravity.END);
            }
        }
        if (item.getItemId() == R.id.action_make_image) {
            shareImage();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the intro overlay and records it, so onCreate will not show it again.
     */
    public void hideIntro(View v) {
        findViewById(R.id.intro).setVisibility(View.GONE);
        Utils.saveIntroShown(this);
    }

    @SuppressWarnings("deprecation")
    private void shareImage() {
        String content = "";
        try {
            // A missing clip or a clip item without text throws NullPointerException here. It is
            // caught to show a notice and stop. An empty text still goes on to make an image.
            ClipData.Item item = clipboardManager.getPrimaryClip().getItemAt(0);
            content = content + item.getText().toString();
        } catch (NullPointerException e) {
            Toast.makeText(this, "برائے مہربانی پہلے متن نقل کیجئے۔", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap b = drawText(content + "");
        File file = Utils.saveImage(this, b);
        // The bitmap is recycled once saved, so only the file reaches the share dialog.
        b.recycle();
        new ShareImage(this, Uri.parse(file.getAbsolutePath()), file).show();
    }

    public Bitmap drawText(String text) {
        TextPaint textPaint;
        StaticLayout mTextLayout;
        // Example: a 1080-pixel screen gives a 1060-pixel-wide bitmap with text wrapped at 1040
        // pixels. With screenWidth 0 the bitmap is 600 wide and the text wraps at 580.
        int width = screenWidth != 0 ? (screenWidth - 20) : 600;
        // RGB_565 has no alpha, so the whole canvas is filled white before the text is drawn.
        Bitmap.Config conf = Bitmap.Config.RGB_565;
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(80);
        textPaint.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Al_Qalam_Quran_Majeed_Web2_D.otf"));
        // Text is size 80 in the bundled font, with ALIGN_NORMAL following the paragraph direction
        // and single spacing. The layout height sets the bitmap height, so longer text gives a
        // taller image.
        mTextLayout = new StaticLayout(text, textPaint, width - 20,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        Bitmap bitmap = Bitmap.createBitmap(width, mTextLayout.getHeight(), conf);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        canvas.drawPaint(paint);
        canvas.save();
        canvas.translate(0, 0);
        mTextLayout.draw(canvas);
        canvas.restore();

        return bitmap;
    }

    @SuppressWarnings("deprecation")
    private void jumpToZero() {
        // calls is 0 only for the first completion after a navigation path or the initial load, so
        // one scroll is scheduled per load.
        if (calls < 1) {
            //jump to zero
            calls++;
            if (webView != null) {
                // The scroll runs 300 ms later. webView is checked again because onDestroy may
                // null it in between.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (webView != null) {
                            // A pending search term is consumed instead of scrolling, so the
                            // highlight that loadData started is not followed by a jump to the
                            // top.
                            if (searchTerm != null) {
                                searchTerm = null;
                            } else {
                                webView.scrollTo(0, 0);
                            }
                        }
                    }
                }, 300);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void loadData(String html) {
        // The page HTML is placed after the shared header and closed with body and html tags.
        final String webCode = Constants.html_header + html + "</body></html>";
        Log.d("html_code", webCode);
        webView.loadDataWithBaseURL("", webCode, "text/html", "UTF-8", null);
        // The page label and the last-reading page and section are updated on every load,
        // including the extra reload from retrieveSavedSettings.
        txtPage.setText(String.valueOf(currentPage));
        Utils.saveLastReading(getApplicationContext(), Constants.KEY_PAGE_LAST_READING, currentPage);
        Utils.saveLastReading(getApplicationContext(), Constants.KEY_SECTION_LAST_READING, section);
        if (searchTerm != null) {
            // findAllAsync exists from API 16. Older devices use the blocking findAll.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                webView.findAllAsync(searchTerm);
            else
                webView.findAll(searchTerm);
        }
    }

    /**
     * There is no bound check here. setupNavigationIcon disables Next on the last page, so it
     * cannot be pressed past it. The page is loaded with the font colour inserted, and
     * retrieveSavedSettings may load it again.
     */
    private void goNext() {
        calls = 0;
        currentPage++;
        String content = handler.textFromPageNo(currentPage, section);
        content = insertStyle(content, Utils.getHexColor(Utils.getFontColor(this)));
        loadData(content);
        retrieveSavedSettings();
        setupNavigationIcon();
    }

    /**
     * Mirrors goNext. Previous is disabled on the first page by setupNavigationIcon.
     */
    private void goPrevious() {
        calls = 0;
        currentPage--;
        String content = handler.textFromPageNo(currentPage, section);
        content = insertStyle(content, Utils.getHexColor(Utils.getFontColor(this)));
        loadData(content);
        retrieveSavedSettings();
        setupNavigationIcon();
    }

    private String insertStyle(String content, String hex) {
        String style = "body{\n" +
                "   color:" + hex + ";\n" +
                "}";
        // The body colour rule is injected just before the first closing style tag, and the rest of
        // the page follows it whole. A page without a style block is returned unchanged and keeps
        // its own colours.
        if (content.contains("</style>")) {
            String[] allStyles = content.split("</style>", 2);
            if (allStyles.length > 1) {
                // Example: "<style>p{}</style><p>x</p>" with hex "#112233" becomes
                // "<style>p{}body{ color:#112233; }</style><p>x</p>", with the newlines kept.
                content = allStyles[0] + style + "</style>" + allStyles[1];
                // Every occurrence of black in the page, in tags and text alike, is then replaced
                // with the colour.
                content = content.replaceAll("black", hex);
            }
        }
        return content;
    }

    @SuppressWarnings("deprecation")
    private void retrieveSavedSettings() {
        if (Utils.isBackgroundColorSaved(this)) {
            webView.setBackgroundColor(Utils.getBackgroundColor(this));
        }
        if (Utils.isFontSaved(this)) {
            int fontSize = Utils.getFontSize(this);
            // API 14 and later use the higher-API font size helper; older devices use the other
            // one.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                Utils.updateFontSizeHigherAPI(this, webView.getSettings(), fontSize);
            } else {
                Utils.updateFontSizeLowerAPI(this, webView.getSettings(), fontSize, null);
            }
        }
        if (Utils.isFontColorSaved(this)) {
            int color = Utils.getFontColor(this);
            String hex = Utils.getHexColor(color);
            loadData(insertStyle(handler.textFromPageNo(currentPage, section), hex));
        }
    }

    private void setupNavigationIcon() {
        // The minimum page is tested first, so the first page always disables Previous, and enables
        // Next unless it is also the last page.
        if (currentPage == handler.getMinPage(section)) {
            // Next uses the left-pointing drawables and Previous the right-pointing ones. Example:
            // a section whose minimum and maximum pages are both 5 leaves both arrows gray and
            // disabled.
            boolean last = currentPage == handler.getMaxPage(section);
            imgNext.setImageResource(last ? R.drawable.ic_double_left_gray : R.drawable.ic_double_left);
            imgPrevious.setImageResource(R.drawable.ic_double_right_gray);
            imgNext.setEnabled(!last);
            imgPrevious.setEnabled(false);
        } else if (currentPage == handler.getMaxPage(section)) {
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

    @Override
    public void onValueReceived(int currentPage) {
        calls = 0;
        this.currentPage = currentPage;
        String content = handler.textFromPageNo(currentPage, section);
        loadData(content);
        retrieveSavedSettings();
        setupNavigationIcon();
    }

    /**
     * Maps section numbers 1 to 20 to fixed title strings. Any other number gives null.
     */
    private String getTitle(int i) {
        String title = null;
        if (i == 1) {
            title = "\u062d\u0635\u0651\u06c1 \u0627\u0648\u0644";
        } else if (i == 2) {
            title = "\u062d\u0635\u0651\u06c1 \u062f\u0648\u0645";
        } else if (i == 3) {
            title = "\u062d\u0635\u0651\u06c1 \u0633\u0648\u0645";
        } else if (i == 4) {
            title = "\u062d\u0635\u0651\u06c1 \u0686\u06c1\u0627\u0631\u0645";
        } else if (i == 5) {
            title = "\u062d\u0635\u0651\u06c1 \u067e\u0646\u062c\u0645";
        } else if (i == 6) {
            title = "\u062d\u0635\u0651\u06c1 \u0634\u0634\u0645";
        } else if (i == 7) {
            title = "\u062d\u0635\u0651\u06c1 \u06c1\u0641\u062a\u0645";
        } else if (i == 8) {
            title = "\u062d\u0635\u0651\u06c1 \u06c1\u0634\u062a\u0645";
        } else if (i == 9) {
            title = "\u062d\u0635\u0651\u06c1 \u0646\u06c1\u0645";
        } else if (i == 10) {
            title = "\u062d\u0635\u0651\u06c1 \u062f\u06c1\u0645";
        } else if (i == 11) {
            title = "\u062d\u0635\u0651\u06c1 \u06cc\u0627\u0632\u062f\u06c1\u0645";
        } else if (i == 12) {
            title = "\u062d\u0635\u0651\u06c1 \u062f\u0648\u0627\u0632\u062f\u06c1\u0645";
        } else if (i == 13) {
            title = "\u062d\u0635\u0651\u06c1 \u0633\u06cc\u0632\u062f\u06c1\u0645";
        } else if (i == 14) {
            title = "\u062d\u0635\u0651\u06c1 \u0686\u06c1\u0627\u0631 \u062f\u06c1\u0645";
        } else if (i == 15) {
            title = "\u062d\u0635\u0651\u06c1 \u067e\u0627\u0646\u0632\u062f\u06c1\u0645";
        } else if (i == 16) {
            title = "\u062d\u0635\u0651\u06c1 \u0634\u0627\u0646\u0632\u062f\u06c1\u0645";
        } else if (i == 17) {
            title = "\u062d\u0635\u0651\u06c1 \u06c1\u0641\u062f\u06c1\u0645";
        } else if (i == 18) {
            title = "\u062d\u0635\u0651\u06c1 \u06c1\u06cc\u0698\u062f\u06c1\u0645";
        } else if (i == 19) {
            title = "\u062d\u0635\u0651\u06c1 \u0646\u06c1\u062f\u06c1\u0645";
        } else if (i == 20) {
            title = "\u062d\u0635\u0651\u06c1 \u0628\u0633\u062a\u0645";
        }
        return title;
    }

    /**
     * Chooses the start page and loads it, then fills the drawer with the table of contents.
     * Database reads run in doInBackground, and every view change is posted to the UI thread.
     */
    private class SetUpPage extends AsyncTask<Void, Void, List<TableOfContents>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading text shown here is hidden by the WebChromeClient when a load reaches
            // 100.
            txtLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<TableOfContents> doInBackground(Void... voids) {
            if (getIntent().getExtras() != null) {
                // A positive page_no extra takes precedence and brings its search_term for
                // highlighting. This branch leaves the zoom controls and layout algorithm at their
                // defaults.
                if (getIntent().getIntExtra("page_no", 0) > 0) {
                    currentPage = getIntent().getIntExtra("page_no", 0);
                    final String content = handler.textFromPageNo(currentPage, section);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A page load posted before onDestroy cancelled this task is dropped.
                            if (isCancelled()) return;
                            searchTerm = getIntent().getStringExtra("search_term");
                            loadData(content);
                        }
                    });
                } else {
                    // Otherwise the saved page for this section is used if one exists, and else
                    // the page set in onCreate.
                    if (Utils.isPageNoSaved(ReadBook.this, section))
                        currentPage = Utils.getPageNo(ReadBook.this, section);

                    final String content = handler.textFromPageNo(currentPage, section);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isCancelled()) return;
                            loadData(content);
                            // Zoom controls are turned off, and text autosizing is used from
                            // KitKat on.
                            webView.getSettings().setBuiltInZoomControls(false);
                            webView.getSettings().setDisplayZoomControls(false);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                                webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                        }
                    });
                }
            } else {
                // Without extras this takes the same path as the saved-page branch above.
                if (Utils.isPageNoSaved(ReadBook.this, section))
                    currentPage = Utils.getPageNo(ReadBook.this, section);

                final String content = handler.textFromPageNo(currentPage, section);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCancelled()) return;
                        loadData(content);
                        webView.getSettings().setBuiltInZoomControls(false);
                        webView.getSettings().setDisplayZoomControls(false);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
                    }
                });
            }
            // The table of contents is read for both the volume and the section.
            final List<TableOfContents> contentsList = handler.getTableOfContent(jild, section);
            if (contentsList.size() > 0) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isCancelled()) return;
                        TextView txtSection = drawerView.findViewById(R.id.txtSection);
                        txtSection.setText(String.valueOf(section));
                        TextView txtMainHeading = drawerView.findViewById(R.id.txtMainHeading);
                        // The first entry fills the drawer's main heading, and onPostExecute
                        // removes it from the list.
                        txtMainHeading.setText(contentsList.get(0).getText());
                    }
                });
                return contentsList;
            } else {
                // An empty table of contents gives null, which onPostExecute treats as nothing to
                // list.
                return null;
            }
        }

        @Override
        protected void onPostExecute(List<TableOfContents> contentsList) {
            super.onPostExecute(contentsList);
            // Runs after the page load posted from doInBackground, since that runnable was queued
            // on the UI thread first, so the saved settings apply to the loaded page.
            retrieveSavedSettings();
            txtPage.setText(String.valueOf(currentPage));
            setupNavigationIcon();
            // no table of contents for this section
            if (contentsList == null) {
                return;
            }
            ListView listView = drawerView.findViewById(R.id.lstTableOfContents);
            // Example: five entries give the heading from entry 0 and four rows in the list.
            contentsList.remove(0);
            listView.setAdapter(new TableOfContentsList(ReadBook.this, contentsList));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    TableOfContents contents = (TableOfContents) adapterView.getAdapter().getItem(i);
                    calls = 0;
                    // The heading text becomes the search term, so the target page highlights it
                    // and jumpToZero keeps its position. The page is read from the entry's own
                    // section, while the section field is left unchanged.
                    searchTerm = contents.getText();
                    currentPage = contents.getPage();
                    // Loaded without insertStyle. Only a saved font colour, applied by
                    // retrieveSavedSettings, recolours it.
                    loadData(handler.textFromPageNo(currentPage, contents.getSection()));
                    drawerLayout.closeDrawer(Gravity.END);
                    retrieveSavedSettings();
                    setupNavigationIcon();
                }
            });
        }
    }


    /**
     * Inflates the drawer content in the background into drawerView. onPostExecute attaches it to
     * leftDrawer on the UI thread.
     */
    private class AddViews extends AsyncTask<Void, Void, View[]> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            txtLoading.setVisibility(View.VISIBLE);
        }

        @Override
        protected View[] doInBackground(Void... voids) {
            View[] views = new View[2];
            drawerView = getLayoutInflater().inflate(R.layout.drawer_read_book, null, false);
            return views;
        }

        @Override
        protected void onPostExecute(View[] views) {
            super.onPostExecute(views);
            // Attaching happens here because views may only be added to the layout on the UI
            // thread.
            leftDrawer.addView(drawerView);
        }
    }
}
