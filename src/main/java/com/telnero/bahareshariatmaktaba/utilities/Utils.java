/*
 * Static helpers for a reader app that keeps its state in separate SharedPreferences files: recent
 * searches, per-section page numbers, font size and colours, bookmarks, intro flags and last
 * reading positions. The class also supplies UI and content helpers. Each group of settings has
 * its own file, named by the private constants, so the clear() calls in one save method never
 * touch another group. The content is split into sections 1–6 for volume 1, 7–13 for volume 2 and
 * 14–20 for volume 3. volumeFromSection, sectionFromVolume, getBookmarks and getHeadingList all
 * rely on this split, and every bookmark key is built from volumeFromSection plus the section
 * number.
 */
package com.telnero.bahareshariatmaktaba.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telnero.bahareshariatmaktaba.model.Bookmarks;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Utils {

    /**
     * Preferences file names; a getter reading a different file from its setter would silently see
     * defaults, so both sides use these constants.
     */
    private static final String SEARCH_FILE = "recent_searches";
    private static final String LAST_READING_FILE = "last_reading";
    private static final String PAGE_NO_FILE = "page_no";
    private static final String FONT_FILE = "font_size";
    private static final String BG_COLOR = "bg_color";
    private static final String FONT_COLOR = "font_color";
    private static final String BOOKMARKS_FILE = "bookmark";
    private static final String INTRO = "intro";
    private static final String APP_INTRO = "app_intro";
    private static final String RESET_APP = "reset_app";
    public static int count;

    /**
     * Sets the bundled font on every TextView that is a direct child of each tab view. It assumes
     * the TabLayout's first child is the ViewGroup holding the tabs and that each tab view is
     * itself a ViewGroup, or the casts throw ClassCastException. Tabs added after this call keep
     * their old font.
     */
    public static void setTabLayoutTypeFace(Context context, TabLayout tabLayout) {
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "fonts/Jameel_Noori_Nastaleeq.ttf");
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(tf);
                }
            }
        }

    }

    /**
     * Masking drops the alpha byte so only RGB is printed, e.g. 0xFF3366CC gives "#3366CC"; %06X
     * zero-pads, so 0x0000FF gives "#0000FF" rather than "#FF".
     */
    public static String getHexColor(int value) {
        value &= 0xffffff;
        return String.format("#%06X", value);
    }

    /**
     * Searches are stored as search_1, search_2, … with "count" holding the highest index. With
     * count 3, the new text is written as search_4 and count becomes 4. Repeated searches are
     * stored again under a new key and nothing is ever trimmed.
     */
    public static void appendSearch(Context context, String search) {
        SharedPreferences preferences = context.getSharedPreferences(SEARCH_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.contains("count")) {
            int last_count = preferences.getInt("count", -1);
            last_count++;
            editor.putInt("count", last_count);
            editor.putString("search_" + last_count, search);
        } else {
            // The first search ever, or the first after clearAll, starts numbering at 1.
            editor.putInt("count", 1);
            editor.putString("search_1", search);
        }
        editor.apply();
    }

    /**
     * Removing the "count" key as well makes getSearches fall back to its placeholder entry.
     */
    public static void clearAll(Context context) {
        context.getSharedPreferences(SEARCH_FILE, Context.MODE_PRIVATE).edit().clear().apply();
    }

    /**
     * Returns search_1 through search_<count>, oldest first; a missing entry becomes a null
     * element. With no "count" key, the list holds one fixed message instead. With a count of zero
     * or less, it holds an English error string. The returned list is therefore never empty, and
     * callers cannot tell a real search from these messages by size alone.
     */
    public static List<String> getSearches(Context context) {
        List<String> searches = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(SEARCH_FILE, Context.MODE_PRIVATE);
        if (preferences.contains("count")) {
            int count = preferences.getInt("count", -1);
            if (count > 0) {
                for (int i = 0; i < count; i++) {
                    searches.add(preferences.getString("search_" + (i + 1), null));
                }
            } else
                searches.add("Something went wrong");
        } else {
            searches.add("\u062d\u0627\u0644\u06cc\u06c1 \u0633\u0631\u0686 \u0646\u06c1\u06cc\u06ba \u06c1\u0648\u0627");
        }
        return searches;
    }

    /**
     * Keys carry the section number, e.g. section 7 writes page_7 and is_page_no_saved_7. Each
     * section keeps one page, and a later save overwrites it.
     */
    public static void savePageNo(Context context, int pageNo, int section) {
        SharedPreferences.Editor editor = context.getSharedPreferences(PAGE_NO_FILE, Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_page_no_saved_" + String.valueOf(section), true);
        editor.putInt("page_" + String.valueOf(section), pageNo);
        editor.apply();
    }

    /**
     * Falls back to page 1 when nothing is stored; isPageNoSaved tells that default apart from a
     * saved page 1.
     */
    public static int getPageNo(Context context, int section) {
        return context.getSharedPreferences(PAGE_NO_FILE, Context.MODE_PRIVATE).getInt("page_" + String.valueOf(section), 1);
    }

    public static boolean isPageNoSaved(Context context, int section) {
        return context.getSharedPreferences(PAGE_NO_FILE, Context.MODE_PRIVATE).getBoolean("is_page_no_saved_" + String.valueOf(section), false);
    }

    /**
     * Editor.clear() is applied before the puts in the same edit regardless of call order, so this
     * empties the file and then stores the new values.
     */
    public static void saveFontSize(Context context, int fontSize) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FONT_FILE, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putInt("font", fontSize);
        editor.putBoolean("is_font_saved", true);
        editor.apply();
    }

    /**
     * Returns 0 when unset; isFontSaved distinguishes that from a saved 0.
     */
    public static int getFontSize(Context context) {
        return context.getSharedPreferences(FONT_FILE, Context.MODE_PRIVATE).getInt("font", 0);
    }

    public static boolean isFontSaved(Context context) {
        return context.getSharedPreferences(FONT_FILE, Context.MODE_PRIVATE).getBoolean("is_font_saved", false);
    }

    /**
     * The rounding step turns 12 into 10 (remainder 2 rounds down) and 13 into 15 (remainder 3
     * rounds up). After that, fontSize/5 chooses one of five WebSettings sizes for 0, 5, 10, 15 or
     * 20. A value that rounds to 25 or more matches no case and leaves the text size as it was,
     * but the seek bar and stored size still take the rounded value.
     */
    public static void updateFontSizeLowerAPI(Context context, WebSettings wsettings, int fontSize, SeekBar seekBar) {
        // Round to the nearest multiple of 5
        fontSize = fontSize % 5 == 0 ? fontSize : fontSize % 5 >= 3 ? fontSize + 5 - fontSize % 5 : fontSize - fontSize % 5;
        // The seek bar is optional; when given, it is moved to the rounded value so the slider
        // matches what is stored.
        if (seekBar != null)
            seekBar.setProgress(fontSize);
        switch (fontSize / 5) {
            case 0:
                wsettings.setTextSize(WebSettings.TextSize.SMALLEST);
                break;
            case 1:
                wsettings.setTextSize(WebSettings.TextSize.SMALLER);
                break;
            case 2:
                wsettings.setTextSize(WebSettings.TextSize.NORMAL);
                break;
            case 3:
                wsettings.setTextSize(WebSettings.TextSize.LARGER);
                break;
            case 4:
                wsettings.setTextSize(WebSettings.TextSize.LARGEST);
                break;
        }
        saveFontSize(context, fontSize);
    }

    /**
     * Text zoom is a percentage, so each unit is 20%: a size of 5 gives 100% and 7 gives 140%.
     * Below API 14, nothing is applied or saved.
     */
    public static void updateFontSizeHigherAPI(Context context, WebSettings wsettings, int fontSize) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            wsettings.setTextZoom(fontSize * 20);
            saveFontSize(context, fontSize);
        }
    }

    /**
     * Same clear-then-put pattern as saveFontSize. The default of 0 read back by
     * getBackgroundColor is a fully transparent colour, so callers check isBackgroundColorSaved
     * first.
     */
    public static void saveBackgroundColor(Context context, int color) {
        SharedPreferences.Editor editor = context.getSharedPreferences(BG_COLOR, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putInt("color", color);
        editor.putBoolean("is_color_saved", true);
        editor.apply();
    }

    public static int getBackgroundColor(Context context) {
        return context.getSharedPreferences(BG_COLOR, Context.MODE_PRIVATE).getInt("color", 0);
    }

    public static boolean isBackgroundColorSaved(Context context) {
        return context.getSharedPreferences(BG_COLOR, Context.MODE_PRIVATE).getBoolean("is_color_saved", false);
    }

    /**
     * Kept in its own file, so saving a font colour does not clear the background colour stored
     * under the same "color" key in BG_COLOR.
     */
    public static void saveFontColor(Context context, int color) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FONT_COLOR, Context.MODE_PRIVATE).edit();
        editor.clear();
        editor.putInt("color", color);
        editor.putBoolean("is_font_color_saved", true);
        editor.apply();
    }

    public static int getFontColor(Context context) {
        return context.getSharedPreferences(FONT_COLOR, Context.MODE_PRIVATE).getInt("color", 0);
    }

    public static boolean isFontColorSaved(Context context) {
        return context.getSharedPreferences(FONT_COLOR, Context.MODE_PRIVATE).getBoolean("is_font_color_saved", false);
    }

    // Keys: "count_<volume><section>" holds the number of bookmarks,
    // "bookmark_<volume><index>_<section>" holds each bookmarked page
    public static void saveBookmarks(Context context, int pageNo, int section) {

        // Volume, index and section are joined without a separator; volume 1, section 3, slot 12
        // gives "bookmark_112_3", and the count key is "count_13". The same page can be saved more
        // than once, since no existing slot is checked here; isPageBookmarked can be used first.
        SharedPreferences preferences = context.getSharedPreferences(BOOKMARKS_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.contains("count_" + String.valueOf(volumeFromSection(section)) + String.valueOf(section))) {
            int last_count = preferences.getInt("count_" + String.valueOf(volumeFromSection(section)) + String.valueOf(section), -1);
            last_count++;

            // Only when the second bookmark is being added, slot 1 is inspected. The first getInt
            // is 0 only if slot 1 stores 0, and the second is -1 only if it stores -1; a missing
            // slot gives -1 and 0 and matches neither. In those two cases the page overwrites slot
            // 1 and count stays 1, otherwise it goes to slot 2 and count becomes 2.
            if (last_count == 2) {
                if (preferences.getInt("bookmark_" + String.valueOf(volumeFromSection(section)) + String.valueOf(1) + "_" + String.valueOf(section), -1) == 0 || (preferences.getInt("bookmark_" + String.valueOf(volumeFromSection(section)) + String.valueOf(1) + "_" + String.valueOf(section), 0) == -1)) {
                    editor.putInt("count_" + String.valueOf(volumeFromSection(section)) + String.valueOf(section), 1);
                    editor.putInt("bookmark_" + String.valueOf(volumeFromSection(section)) + String.valueOf(1) + "_" + String.valueOf(section), pageNo);
                } else {
                    editor.putInt("count_" + String.valueOf(volumeFromSection(section)) + String.valueOf(section), last_count);
                    editor.putInt("bookmark_" + String.valueOf(volumeFromSection(section)) + last_count + "_" + String.valueOf(section), pageNo);
                }
            } else {
                editor.putInt("count_" + String.valueOf(volumeFromSection(section)) + String.valueOf(section), last_count);
                editor.putInt("bookmark_" + String.valueOf(volumeFromSection(section)) + last_count + "_" + String.valueOf(section), pageNo);
            }
        } else {
            // First bookmark for the section: count 1, page in slot 1.
            editor.putInt("count_" + String.valueOf(volumeFromSection(section)) + String.valueOf(section), 1);
            editor.putInt("bookmark_" + String.valueOf(volumeFromSection(section)) + String.valueOf(1) + "_" + String.valueOf(section), pageNo);
        }
        editor.apply();
    }

    /**
     * Walks volumes 1–3 over their section ranges and reads slots 1..count for each section found.
     * Bookmarks come out ordered by section, then by slot. A slot that is missing or holds 0 or
     * less reads as nothing and is skipped, which is how pages removed by clearBookmark disappear
     * from the list.
     */
    public static List<Bookmarks> getBookmarks(Context context) {
        List<Bookmarks> bookmarks = new ArrayList<>();
        SharedPreferences preferences = context.getSharedPreferences(BOOKMARKS_FILE, Context.MODE_PRIVATE);
        int start = 0, stop = 0;
        // These ranges must match volumeFromSection, or saved bookmarks would be written under
        // keys this loop never reads.
        for (int i = 1; i <= 3; i++) {
            switch (i) {
                case 1:
                    start = 1;
                    stop = 6;
                    break;
                case 2:
                    start = 7;
                    stop = 13;
                    break;
                case 3:
                    start = 14;
                    stop = 20;
                    break;
            }
            for (int j = start; j <= stop; j++) {
                if (preferences.contains("count_" + String.valueOf(i) + String.valueOf(j))) {
                    int count = preferences.getInt("count_" + String.valueOf(i) + String.valueOf(j), -1);
                    if (count > 0) {
                        for (int k = 0; k < count; k++) {
                            String bookmarkKey = "bookmark_" + String.valueOf(i) + (k + 1) + "_" + j;
                            if (preferences.getInt(bookmarkKey, 0) > 0)
                                bookmarks.add(new Bookmarks(preferences.getInt(bookmarkKey, 0), j));
                        }
                    }
                }
            }
        }
        return bookmarks;
    }

    /**
     * Scans every slot up to the stored count and stops at the first match. A missing slot reads
     * as 0 here.
     */
    public static boolean isPageBookmarked(Context context, int pageNo, int section) {
        SharedPreferences preferences = context.getSharedPreferences(BOOKMARKS_FILE, Context.MODE_PRIVATE);
        if (preferences.contains("count_" + volumeFromSection(section) + String.valueOf(section))) {
            int count = preferences.getInt("count_" + volumeFromSection(section) + String.valueOf(section), -1);
            if (count > 0) {
                for (int k = 0; k < count; k++) {
                    String bookmarkKey = "bookmark_" + volumeFromSection(section) + (k + 1) + "_" + section;
                    if (pageNo == preferences.getInt(bookmarkKey, 0))
                        return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every slot holding this page, so duplicate saves are all dropped. The count is left
     * unchanged, so later saves keep appending after it, and the removed slots remain gaps that
     * getBookmarks and isPageBookmarked read as 0.
     */
    public static void clearBookmark(Context context, int pageNo, int section) {
        SharedPreferences preferences = context.getSharedPreferences(BOOKMARKS_FILE, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        if (preferences.contains("count_" + volumeFromSection(section) + String.valueOf(section))) {
            int count = preferences.getInt("count_" + volumeFromSection(section) + String.valueOf(section), -1);
            if (count > 0) {
                for (int k = 0; k < count; k++) {
                    String bookmarkKey = "bookmark_" + volumeFromSection(section) + (k + 1) + "_" + section;
                    if (pageNo == preferences.getInt(bookmarkKey, 0)) {
                        editor.remove(bookmarkKey);
                    }
                }
            }
        }
        editor.apply();
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 to the app's internal files directory. It uses a
     * random name in Image-0.jpg … Image-9999.jpg, and an existing file with that name is deleted
     * and replaced.
     */
    public static File saveImage(Context context, Bitmap bitmap) {
        Random random = new Random();
        int imageNumber = random.nextInt(10000);

        String imageName = "Image-" + imageNumber + ".jpg";
        File file = new File(context.getFilesDir(), imageName);
        if (file.exists()) file.delete();
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            out.close();

        } catch (Exception e) {
            // On a write failure, the stack trace is printed and the File is still returned, so
            // the caller may get a missing or partial file.
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Returns the headings for the volume's sections in section order: six for volume 1, and seven
     * each for volumes 2 and 3. Any other volume gives null rather than an empty list, so callers
     * must check.
     */
    public static List<String> getHeadingList(int volume) {
        List<String> headings = new ArrayList<>();
        switch (volume) {
            case 1:
                headings.add(SECTION_ONE_HEADING);
                headings.add(SECTION_TWO_HEADING);
                headings.add(SECTION_THREE_HEADING);
                headings.add(SECTION_FOUR_HEADING);
                headings.add(SECTION_FIVE_HEADING);
                headings.add(SECTION_SIX_HEADING);
                break;
            case 2:
                headings.add(SECTION_SEVEN_HEADING);
                headings.add(SECTION_EIGHT_HEADING);
                headings.add(SECTION_NINE_HEADING);
                headings.add(SECTION_TEN_HEADING);
                headings.add(SECTION_ELEVEN_HEADING);
                headings.add(SECTION_TWELVE_HEADING);
                headings.add(SECTION_THIRTEEN_HEADING);

                break;
            case 3:
                headings.add(SECTION_FOURTEEN_HEADING);
                headings.add(SECTION_FIFTEEN_HEADING);
                headings.add(SECTION_SIXTEEN_HEADING);
                headings.add(SECTION_SEVENTEEN_HEADING);
                headings.add(SECTION_EIGHTEEN_HEADING);
                headings.add(SECTION_NINETEEN_HEADING);
                headings.add(SECTION_TWENTY_HEADING);
                break;
            default:
                headings = null;
                break;
        }
        return headings;
    }

    /**
     * INTRO and APP_INTRO use the same key name in different files, so the two flags are
     * independent.
     */
    public static void saveIntroShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(INTRO, Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_intro_shown", true);
        editor.apply();
    }

    public static boolean isIntroShown(Context context) {
        return context.getSharedPreferences(INTRO, Context.MODE_PRIVATE).getBoolean("is_intro_shown", false);
    }

    public static void saveAppIntroShown(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INTRO, Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_intro_shown", true);
        editor.apply();
    }

    public static boolean isAppIntroShown(Context context) {
        return context.getSharedPreferences(APP_INTRO, Context.MODE_PRIVATE).getBoolean("is_intro_shown", false);
    }

    /**
     * Shares the APP_INTRO file with saveAppIntroShown but uses its own key, so the two flags do
     * not overwrite each other.
     */
    public static void saveTutorial(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences(APP_INTRO, Context.MODE_PRIVATE).edit();
        editor.putBoolean("is_app_reset", true);
        editor.apply();
    }

    public static boolean isTutorialSave(Context context) {
        return context.getSharedPreferences(APP_INTRO, Context.MODE_PRIVATE).getBoolean("is_app_reset", false);
    }

    // Deletes everything in the app's data directory except "lib"
    public static void clearApplicationData(Context context) {
        // The app data directory is taken as the parent of the cache directory. Every entry in it
        // except "lib" goes to deleteFile, and the per-entry results are ignored.
        File cache = context.getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            // If the listing fails, children is null and the loop throws NullPointerException.
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteFile(new File(appDir, s));
                }
            }
        }
    }

    /**
     * Recursively deletes regular files and returns true only if every delete succeeded.
     * Directories are descended into but not deleted themselves, so the directory tree remains,
     * emptied. A null file returns true.
     */
    private static boolean deleteFile(File file) {
        boolean deletedAll = true;
        if (file != null) {
            if (file.isDirectory()) {
                String[] children = file.list();
                for (int i = 0; i < children.length; i++) {
                    // Once any child fails, deletedAll stays false for the rest of the loop even
                    // though later children are still processed.
                    if (deleteFile(new File(file, children[i])) && deletedAll) {
                        deletedAll = true;
                    } else {
                        deletedAll = false;
                    }
                }
            } else {
                deletedAll = file.delete();
            }
        }
        return deletedAll;
    }

    /**
     * Positions are keyed by the subheading text itself, so two subheadings with identical text
     * share one slot. commit() writes synchronously, so the value is on disk when this returns.
     */
    public static void saveLastReading(Context context, String subHeading, int pageNo) {
        SharedPreferences.Editor editor = context.getSharedPreferences(LAST_READING_FILE, Context.MODE_PRIVATE).edit();
        editor.putInt(subHeading, pageNo);
        editor.apply();
        editor.commit();
    }

    /**
     * Returns 0 when nothing is stored; isLastReading checks presence so a real page can be told
     * apart from that default.
     */
    public static int getLastReading(Context context, String subHeading) {
        return context.getSharedPreferences(LAST_READING_FILE, Context.MODE_PRIVATE).getInt(subHeading, 0);
    }

    public static boolean isLastReading(Context context, String subHeading) {
        return context.getSharedPreferences(LAST_READING_FILE, Context.MODE_PRIVATE).contains(subHeading);
    }

    /**
     * Loads the asset into a buffer sized by available() and decodes it with the platform default
     * charset. Returns null if the asset cannot be opened or read.
     */
    public static String getHtmlStart(Context context) {
        String textFile = null;
        InputStream input;
        try {
            input = context.getAssets().open("files/html_start.txt");
            byte[] buffer = new byte[input.available()];
            input.read(buffer);
            input.close();
            textFile = new String(buffer);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return textFile;
    }

    /**
     * Inverse of volumeFromSection for the first section of each volume, e.g. volume 2 gives
     * section 7. Unknown volumes give 0.
     */
    public static int sectionFromVolume(int volume) {
        switch (volume) {
            case 1:
                return 1;
            case 2:
                return 7;
            case 3:
                return 14;
            default:
                return 0;
        }
    }
    /**
     * Any section outside 1–13, including 0, negative values or numbers above 20, is treated as
     * volume 3.
     */
    public static int volumeFromSection(int section) {
        if(section >= 1 && section <= 6)
            return 1;
        else if(section >= 7 && section <= 13)
            return 2;
        else
            return 3;
    }

    /**
     * Heading texts indexed by section, added to lists by getHeadingList. They are written as
     * Unicode escapes and are used as given.
     */
    public static final String SECTION_ONE_HEADING = "\u067e\u06c1\u0644\u0627 \u062d\u0635\u06c1 (\u0639\u0642\u0627\u0626\u062f \u06a9\u0627 \u0628\u06cc\u0627\u0646)";
    public static final String SECTION_TWO_HEADING = "\u062f\u0648\u0633\u0631\u0627\u062d\u0635\u06c1 (\u0637\u06c1\u0627\u0631\u062a \u06a9\u0627 \u0628\u06cc\u0627\u0646)";
    public static final String SECTION_THREE_HEADING = "\u062a\u06cc\u0633\u0631\u0627\u062d\u0635\u06c1 (\u0646\u0645\u0627\u0632 \u06a9\u0627 \u0628\u06cc\u0627\u0646)";
    public static final String SECTION_FOUR_HEADING = "\u0686\u0648\u062a\u06be\u0627 \u062d\u0635\u06c1 (\u0628\u0642\u06cc\u06c1 \u0645\u0633\u0627\u0626\u0644\u0650 \u0646\u0645\u0627\u0632 \u06a9\u0627 \u0628\u06cc\u0627\u0646)";
    public static final String SECTION_FIVE_HEADING = "\u067e\u0627\u0646\u0686\u0648\u0627\u06ba \u062d\u0635\u06c1 (\u0632\u06a9\u0670\u0648\u06c3 \u0627\u0648\u0631 \u0631\u0648\u0632\u06c1 \u06a9\u0627 \u0628\u06cc\u0627\u0646)";
    public static final String SECTION_SIX_HEADING = "\u0686\u06be\u0679\u0627 \u062d\u0635\u06c1 (\u062d\u062c \u06a9\u0627 \u0628\u06cc\u0627\u0646)";
    public static final String SECTION_SEVEN_HEADING = "\u062d\u0635\u06c1 \u06c1\u0641\u062a\u0645 (7)";
    public static final String SECTION_EIGHT_HEADING = "\u062d\u0635\u06c1 \u06c1\u0634\u062a\u0645 (8)";
    public static final String SECTION_NINE_HEADING = "\u062d\u0635\u06c1 \u0646\u06c1\u0645 (9)";
    public static final String SECTION_TEN_HEADING = "\u062d\u0635\u06c1 \u062f\u06c1\u0645 (10)";
    public static final String SECTION_ELEVEN_HEADING = "\u062d\u0635\u06c1  \u06cc\u0627\u0632\u062f\u06c1\u0645 (11)";
    public static final String SECTION_TWELVE_HEADING = "\u062d\u0635\u06c1 \u062f\u0648\u0627\u0632\u062f\u06c1\u0645 (12)";
    public static final String SECTION_THIRTEEN_HEADING = "\u062d\u0635\u06c1 \u0633\u06cc\u0632\u062f\u06c1\u0645 (13)";
    public static final String SECTION_FOURTEEN_HEADING = "\u062d\u0635\u06c1 \u0686\u06c1\u0627\u0631\u062f\u06c1\u0645 (14)";
    public static final String SECTION_FIFTEEN_HEADING = "\u062d\u0635\u06c1 \u067e\u0627\u0646\u0632\u062f\u06c1\u0645 (15)";
    public static final String SECTION_SIXTEEN_HEADING = "\u062d\u0635\u06c1 \u0634\u0627\u0646\u0632\u062f\u06c1\u0645(16)";
    public static final String SECTION_SEVENTEEN_HEADING = "\u062d\u0635\u06c1 \u06c1\u0641\u062f\u06c1\u0645(17)";
    public static final String SECTION_EIGHTEEN_HEADING = "\u062d\u0635\u06c1 \u06c1\u06cc\u0698\u062f\u06c1\u0645(18)";
    public static final String SECTION_NINETEEN_HEADING = "\u062d\u0635\u06c1 \u0646\u06c1\u062f\u06c1\u0645(19)";
    public static final String SECTION_TWENTY_HEADING = "\u062d\u0635\u06c1 \u0628\u0633\u062a\u0645(20)";

}
