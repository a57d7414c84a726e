/*
 * Reads a prepackaged SQLite book database for the app: page text, page ranges, search snippets,
 * bookmark previews, three word lists and tables of contents. Callers obtain one shared instance
 * through getInstance. Each public query opens the database through the helper, builds SQL from
 * the table and column constants, reads the Cursor into model objects, lists or primitives, and
 * closes it before returning. A section number picks the volume table through three private
 * mapping methods, so one section number drives the main text, hadith and verse tables in
 * parallel. Integer arguments are concatenated into the SQL, while search text is passed as bound
 * LIKE arguments.
 */
package com.telnero.bahareshariatmaktaba.utilities;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.telnero.bahareshariatmaktaba.model.SearchResultClass;
import com.telnero.bahareshariatmaktaba.model.TableOfContents;
import com.telnero.bahareshariatmaktaba.model.WordDefinition;
import com.telnero.bahareshariatmaktaba.model.WordMeaning;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends SQLiteAssetHelper, which copies the database file out of the app's assets on first open
 * instead of creating tables in code. That is why there is no onCreate here: the schema comes
 * entirely from the bundled file.
 */
public class DatabaseHandler extends SQLiteAssetHelper {

    /**
     * SQLiteAssetHelper looks this name up in the assets databases folder, so it must match the
     * bundled file name.
     */
    private static final String DATABASE_NAME = "Bahar_e_Shariat.db";
    /**
     * The constructor calls setForcedUpgrade, so raising this number makes the helper replace the
     * installed database with the bundled copy on next open rather than migrate it. Any rows
     * written on the device would be lost.
     */
    private static final int DATABASE_VERSION = 5;

    /**
     * Main text tables, one per volume; the hadith and verse tables below use the same per-volume
     * split and are chosen by the same section ranges.
     */
    private static final String TABLE_VOLUME_ONE = "volume_one";
    private static final String TABLE_VOLUME_ONE_HADITH = "volume_one_ahadith";
    private static final String TABLE_VOLUME_ONE_VERSES = "volume_one_verses";
    private static final String TABLE_VOLUME_TWO = "volume_two";
    private static final String TABLE_VOLUME_TWO_HADITH = "volume_two_ahadith";
    private static final String TABLE_VOLUME_TWO_VERSES = "volume_two_verses";
    private static final String TABLE_VOLUME_THREE = "volume_three";
    private static final String TABLE_VOLUME_THREE_HADITH = "volume_three_ahadith";
    private static final String TABLE_VOLUME_THREE_VERSES = "volume_three_verses";
    /**
     * Table-of-contents tables are shared by all volumes and are filtered by the jild and section
     * columns instead.
     */
    private static final String TABLE_OF_CONTENTS = "table_of_contents";
    private static final String TABLE_OF_CONTENTS_AHDITH = "table_of_contents_ahadith";
    private static final String TABLE_OF_CONTENTS_VERSES = "table_of_contents_verses";
    private static final String TABLE_WORDS_MEANING = "words_meaning";
    private static final String TABLE_DEFINITION = "definitions";
    private static final String TABLE_DICTIONARY = "dictionary";

    private static final String COLUMN_SECTION = "section";
    /**
     * The word-list searches match on trimmed_word, while the word they return comes from other
     * columns.
     */
    private static final String COLUMN_TRIMMED_WORD = "trimmed_word";
    private static final String COLUMN_PAGE_NUMBER = "page_number";
    /**
     * Page display reads text_with_html, while searches and snippets use the plain text column
     * below.
     */
    private static final String COLUMN_TEXT = "text_with_html";
    private static final String COLUMN_STRIPPED_TEXT = "text";
    private static final String COLUMN_HEADING = "heading";
    /**
     * Only the table-of-contents search filters on this column; headings are still returned from
     * COLUMN_HEADING.
     */
    private static final String COLUMN_WITHOUT_ARAB = "without_arab";
    private static final String COLUMN_QADEEM = "qadeem_alfaz";
    private static final String COLUMN_JADDED = "jadeed_alfaz";
    private static final String COLUMN_JILD = "jild";

    private static final String COLUMN_DEFINITION = "definition";
    private static final String COLUMN_MEANING = "meaning";
    private static final String COLUMN_WORD = "word";


    /**
     * Single shared instance, created lazily; because getInstance is synchronized, two threads
     * cannot both build it.
     */
    private static DatabaseHandler handler;

    /**
     * The helper is built with the Context from the first call; later calls return the same
     * instance and ignore their argument.
     */
    public static synchronized DatabaseHandler getInstance(Context context) {
        if (handler == null) {
            handler = new DatabaseHandler(context);
        }
        return handler;
    }

    /**
     * Private so that construction only happens through getInstance.
     */
    private DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // With forced upgrade, a version bump overwrites the database with the asset file instead
        // of running step-by-step migrations.
        setForcedUpgrade();
    }

    /**
     * Delegates to the library; no schema changes are made in code.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        super.onUpgrade(db, oldVersion, newVersion);
    }

    /**
     * Returns the lowest page number of a section in its volume's hadith table. A MIN query
     * without GROUP BY yields exactly one row even when no row matches, holding NULL in that case.
     * The 0 default therefore only covers a cursor that cannot move to its first row.
     */
    public int getMinPageHadith(int section) {
        String sql = "SELECT MIN(" + COLUMN_PAGE_NUMBER + ") FROM " +
                getHadithTableFromSection(section) + " WHERE " + COLUMN_SECTION + " = " +
                String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int pageNo = 0;

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                pageNo = cursor.getInt(0);
            }
        }

        cursor.close(); //close the cursor

        return pageNo;
    }

    /**
     * Same lookup as getMinPageHadith, run against the verse table of the section's volume.
     */
    public int getMinPageVerse(int section) {
        String sql = "SELECT MIN(" + COLUMN_PAGE_NUMBER + ") FROM " +
                getVersesTableFromSection(section) + " WHERE " + COLUMN_SECTION + " = " +
                String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int pageNo = 0;

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                pageNo = cursor.getInt(0);
            }
        }

        cursor.close(); //close the cursor

        return pageNo;
    }

    /**
     * Lowest page of a section in its main volume table; for example, section 9 falls in 7 to 13
     * and reads volume_two. pageFromSection runs the same query.
     */
    public int getMinPage(int section) {
        String sql = "SELECT MIN(" + COLUMN_PAGE_NUMBER + ") FROM " +
                getTableFromSection(section) + " WHERE " + COLUMN_SECTION + " = " +
                String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int pageNo = 0;

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                pageNo = cursor.getInt(0);
            }
        }

        cursor.close(); //close the cursor

        return pageNo;
    }

    /**
     * Highest page of a section in the hadith table; together with getMinPageHadith it bounds the
     * pages a section spans there.
     */
    public int getMaxPageHadith(int section) {
        String sql = "SELECT MAX(" + COLUMN_PAGE_NUMBER + ") FROM " + getHadithTableFromSection(section) +
                " WHERE " + COLUMN_SECTION + " = " +
                String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int pageNo = 0;

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                cursor.moveToFirst();
                pageNo = cursor.getInt(0);
            }
        }

        cursor.close(); //close the cursor

        return pageNo;
    }

    /**
     * Verse-table counterpart of getMaxPageHadith, with the same single-row aggregate behaviour.
     */
    public int getMaxPageVerse(int section) {
        String sql = "SELECT MAX(" + COLUMN_PAGE_NUMBER + ") FROM " + getVersesTableFromSection(section) +
                " WHERE " + COLUMN_SECTION + " = " +
                String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int pageNo = 0;

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {

                cursor.moveToFirst();
                pageNo = cursor.getInt(0);
            }
        }

        cursor.close(); //close the cursor

        return pageNo;
    }

    /**
     * Highest page of the section in the main text table; with getMinPage it gives the section's
     * page range.
     */
    public int getMaxPage(int section) {
        String sql = "SELECT MAX(" + COLUMN_PAGE_NUMBER + ") FROM " + getTableFromSection(section)
                + " WHERE " + COLUMN_SECTION + " = " + String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int pageNo = 0;

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {

                cursor.moveToFirst();
                pageNo = cursor.getInt(0);
            }
        }

        cursor.close(); //close the cursor

        return pageNo;
    }

    /**
     * Counts the section's rows by running the full SELECT and reading the cursor's row count, so
     * every matching row is selected. The number counts rows, not distinct pages, when a page has
     * more than one row.
     */
    public int getCount(int section) {
        String sql = "SELECT * FROM " + getTableFromSection(section) + " WHERE "
                + COLUMN_SECTION + " = " + section;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int count = cursor.getCount();

        cursor.close();//close the cursor
        return count;
    }

    /**
     * Returns the HTML text of the verse-table row with this page and section, or an empty string
     * when none matches.
     */
    public String versesTextFromPageNo(int pageNo, int section) {
        String sql = "SELECT " + COLUMN_TEXT + " FROM " + getVersesTableFromSection(section) + " WHERE "
                + COLUMN_PAGE_NUMBER + " = " + String.valueOf(pageNo) + " AND "
                + COLUMN_SECTION + " = " + String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        String result = "";

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {

                // Only the first matching row is read; any further rows for the same page and
                // section are ignored.
                int index = cursor.getColumnIndex(COLUMN_TEXT);
                result = cursor.getString(index);

            }
        }

        cursor.close(); //close the cursor

        return result;
    }

    /**
     * Hadith-table counterpart of versesTextFromPageNo, with the same first-row and empty-string
     * rules.
     */
    public String hadithTextFromPageNo(int pageNo, int section) {
        String sql = "SELECT " + COLUMN_TEXT + " FROM " + getHadithTableFromSection(section) + " WHERE "
                + COLUMN_PAGE_NUMBER + " = " + String.valueOf(pageNo) + " AND "
                + COLUMN_SECTION + " = " + String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        String result = "";

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {

                int index = cursor.getColumnIndex(COLUMN_TEXT);
                result = cursor.getString(index);

            }
        }

        cursor.close(); //close the cursor

        return result;
    }

    /**
     * Main-text page lookup. Like the hadith and verse variants, it returns only the first row for
     * the page and section, and an empty string when that page does not exist in the section.
     */
    public String textFromPageNo(int pageNo, int section) {
        String sql = "SELECT " + COLUMN_TEXT + " FROM " + getTableFromSection(section) + " WHERE "
                + COLUMN_PAGE_NUMBER + " = " + String.valueOf(pageNo) + " AND "
                + COLUMN_SECTION + " = " + String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        String result = "";

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {

                int index = cursor.getColumnIndex(COLUMN_TEXT);
                result = cursor.getString(index);

            }
        }

        cursor.close(); //close the cursor

        return result;
    }

    /**
     * Searches all three volume tables and returns one snippet per matching row, with its page and
     * section. With checkBox set, the whole query is one LIKE phrase; otherwise it is split into
     * words, each word gets its own LIKE, and the LIKEs are joined by condition. Example: store
     * "ab cd" with condition OR gives text LIKE ? OR text LIKE ? with arguments %ab% and %cd%.
     */
    public List<SearchResultClass> normalSearch(String store, boolean checkBox, String condition) {
        String sqlQuery = "";
        List<String> args = new ArrayList<>();
        List<SearchResultClass> searchResultClasses = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();

        // Phrase mode binds the input as a single argument, so any % or _ in it still acts as a
        // LIKE wildcard.
        if (checkBox) {
            sqlQuery = COLUMN_STRIPPED_TEXT + " LIKE ?";
            args.add("%" + store + "%");

        } else {
            // Splitting on a single space means two spaces in a row yield an empty word, whose
            // pattern %% matches every row.
            String[] words = store.split(" ");
            String preQuery = "";
            for (int i = 0; i < words.length; i++) {

                if (i == words.length - 1) {
                    preQuery = preQuery.concat(COLUMN_STRIPPED_TEXT + " LIKE ?");

                } else {
                    // condition is spliced into the SQL text unbound, so it must be a boolean
                    // operator such as AND or OR; only the search words go through bound
                    // arguments.
                    preQuery = preQuery.concat(COLUMN_STRIPPED_TEXT + " LIKE ? " + condition + " ");
                }
                // Arguments are added in the same order as the placeholders, which keeps each ?
                // paired with its word.
                args.add("%" + words[i] + "%");
            }

            sqlQuery = preQuery;

        }

        // one table per volume: sections 1, 8 and 15 map to volumes one, two and three
        for (int i = 0; i < 3; i++) {
            // No section filter is applied here, so every matching row of the volume table is
            // returned and its section is read back from the row.
            Cursor cursor = db.rawQuery("SELECT " + COLUMN_PAGE_NUMBER + ", " + COLUMN_STRIPPED_TEXT + ", "
                    + COLUMN_SECTION + " FROM " +
                    getTableFromSection((i * 7) + 1) + " WHERE " + sqlQuery, args.toArray(new String[0]));

            if (cursor != null && !cursor.isClosed()) {
                if (cursor.moveToFirst()) {
                    do {
                        int pageNo = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_NUMBER));
                        int sec = cursor.getInt(cursor.getColumnIndex(COLUMN_SECTION));
                        String strippedText = cursor.getString(cursor.getColumnIndex(COLUMN_STRIPPED_TEXT));

                        // indexOf is case-sensitive, while SQLite's LIKE ignores ASCII case by
                        // default, so a row that matched the query can still give -1 here.
                        int index = strippedText.indexOf(store);

                        // In word mode the full query may not occur as one piece, because each
                        // word is matched separately. Then index is -1, no branch applies and the
                        // text is kept whole, wrapped in dots.
                        if (index == 0) {
                            // Match at the very start: keep up to the first 100 characters; for
                            // example, a 300-character text keeps characters 0 to 99.
                            if (strippedText.length() < 100) {
                                strippedText = strippedText.substring(index, strippedText.length());

                            } else {
                                strippedText = strippedText.substring(index, 100);
                            }
                        } else if (index > 0 && index < 50) {

                            // Match within the first 50 characters: keep from the start to 50
                            // characters past the match start, or the whole text when shorter. For
                            // example, index 10 in a 200-character text keeps characters 0 to 59.
                            if (strippedText.length() < index + 50) {
                                strippedText = strippedText.substring(0, strippedText.length());
                            } else {
                                strippedText = strippedText.substring(0, index + 50);
                            }

                        } else if (index >= 50) {

                            // Match at 50 or later: keep a 100-character window around the match
                            // start; for example, index 120 in a 300-character text keeps 70 to
                            // 169. If the text ends within 50 characters of the match, the snippet
                            // instead runs from the match to the end; index 120 in 150 characters
                            // keeps 120 to 149.
                            if (strippedText.length() <= index + 50) {
                                strippedText = strippedText.substring(index, strippedText.length());
                            } else {
                                strippedText = strippedText.substring(index - 50, index + 50);
                            }

                        } else if (index >= 0 && index >= strippedText.length() - 50 && index < strippedText.length()) {
                            strippedText = strippedText.substring(index, strippedText.length() - 1);

                        }

                        // The dots mark the snippet as an excerpt and are added in every case,
                        // including when the whole text is kept.
                        strippedText = "..." + strippedText + "...";

                        searchResultClasses.add(new SearchResultClass(pageNo, sec, strippedText));

                    } while (cursor.moveToNext());
                }
            }

            // Each volume's cursor is closed before the next loop pass opens another.
            cursor.close();

        }

        return searchResultClasses;
    }

    /**
     * Single-section variant: searches only the table of that section's volume and adds a section
     * filter. It uses the same phrase and word modes and the same snippet windows as the
     * all-volume search.
     */
    public List<SearchResultClass> normalSearch(String store, int section, boolean checkBox, String condition) {
        String sqlQuery = "";
        List<String> args = new ArrayList<>();
        List<SearchResultClass> searchResultClasses = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        String tableStr = getTableFromSection(section);

        if (checkBox) {
            sqlQuery = COLUMN_STRIPPED_TEXT + " LIKE ?";
            args.add("%" + store + "%");

        } else {
            String[] words = store.split(" ");
            String preQuery = "";
            for (int i = 0; i < words.length; i++) {

                if (i == words.length - 1) {
                    preQuery = preQuery.concat(COLUMN_STRIPPED_TEXT + " LIKE ?");

                } else {
                    preQuery = preQuery.concat(COLUMN_STRIPPED_TEXT + " LIKE ? " + condition + " ");
                }
                args.add("%" + words[i] + "%");
            }

            sqlQuery = preQuery;

        }

        // The section number is written into the SQL as a literal after the word conditions, so
        // the bound arguments still line up with the placeholders in order.
        Cursor cursor = db.rawQuery("SELECT " + COLUMN_PAGE_NUMBER + ", " + COLUMN_STRIPPED_TEXT
                + " FROM " + tableStr + " WHERE " +
                sqlQuery + " AND " + COLUMN_SECTION + " = " + String.valueOf(section),
                args.toArray(new String[0]));

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    int pageNo = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_NUMBER));
                    String strippedText = cursor.getString(cursor.getColumnIndex(COLUMN_STRIPPED_TEXT));

                    // Case-sensitive like the all-volume search; a -1 here leaves the whole text
                    // in place before the dots are added.
                    int index = strippedText.indexOf(store);

                    if (index == 0) {
                        if (strippedText.length() < 100) {
                            strippedText = strippedText.substring(index, strippedText.length());

                        } else {
                            strippedText = strippedText.substring(index, 100);
                        }
                    } else if (index > 0 && index < 50) {

                        if (strippedText.length() < index + 50) {
                            strippedText = strippedText.substring(0, strippedText.length());
                        } else {
                            strippedText = strippedText.substring(0, index + 50);
                        }

                    } else if (index >= 50) {

                        if (strippedText.length() <= index + 50) {
                            strippedText = strippedText.substring(index, strippedText.length());
                        } else {
                            strippedText = strippedText.substring(index - 50, index + 50);
                        }

                    } else if (index >= 0 && index >= strippedText.length() - 50 && index < strippedText.length()) {
                        strippedText = strippedText.substring(index, strippedText.length() - 1);

                    }

                    strippedText = "..." + strippedText + "...";

                    // Each result carries the requested section, because this query does not
                    // select the section column.
                    searchResultClasses.add(new SearchResultClass(pageNo, section, strippedText));

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return searchResultClasses;
    }

    /**
     * Builds a bookmark preview for a page: the plain text cut to at most 200 characters, plus
     * three dots. If the page has several rows, each is processed in turn and the last one wins;
     * with no matching row the result is null.
     */
    public String getBookmarkText(int pageNo, int section) {

        String sql = "SELECT " + COLUMN_STRIPPED_TEXT + ", " + COLUMN_PAGE_NUMBER + " FROM " +
                getTableFromSection(section) + " WHERE " + COLUMN_PAGE_NUMBER +
                " = " + String.valueOf(pageNo) + " AND " + COLUMN_SECTION + " = " +
                String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        String text = null;
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                int count = cursor.getCount();
                // Logs how many rows the page has, which shows when the last-row-wins rule
                // applies.
                Log.d("COUNT", String.valueOf(count));
                do {
                    String strippedText = cursor.getString(cursor.getColumnIndex(COLUMN_STRIPPED_TEXT));
                    if (strippedText.length() < 200) {
                        strippedText = strippedText.substring(0, strippedText.length());

                    } else {
                        strippedText = strippedText.substring(0, 200);
                    }

                    strippedText = strippedText + "...";

                    text = strippedText;

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return text;
    }

    /**
     * Loads every dictionary row into memory at once; getLimitedDictionary reads the same table
     * page by page.
     */
    public List<WordMeaning> getCompleteDictionary() {

        String sql = "SELECT " + COLUMN_WORD + ", " + COLUMN_MEANING + " FROM "
                + TABLE_DICTIONARY;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<WordMeaning> words = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(COLUMN_WORD));
                    String meaning = cursor.getString(cursor.getColumnIndex(COLUMN_MEANING));
                    words.add(new WordMeaning(word, meaning));

                } while (cursor.moveToNext());
            }
        }

        cursor.close();

        return words;
    }

    /**
     * Returns at most 8 entries starting at row offset start; for example, start 16 gives the 17th
     * to 24th rows. There is no ORDER BY, so page boundaries rely on SQLite scanning the table in
     * the same order on every call.
     */
    public List<WordMeaning> getLimitedDictionary(int start) {

        String sql = "SELECT " + COLUMN_WORD + ", " + COLUMN_MEANING + " FROM "
                + TABLE_DICTIONARY + " LIMIT " + 8 + " OFFSET " + String.valueOf(start);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<WordMeaning> words = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(COLUMN_WORD));
                    String meaning = cursor.getString(cursor.getColumnIndex(COLUMN_MEANING));
                    words.add(new WordMeaning(word, meaning));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return words;
    }

    /**
     * Matches the pattern anywhere in trimmed_word but returns the word and meaning columns, so
     * the displayed word can differ in form from the text that matched.
     */
    public List<WordMeaning> searchInDictionary(String pattern) {

        String sql = "SELECT " + COLUMN_WORD + ", " + COLUMN_MEANING + " FROM " + TABLE_DICTIONARY
                + " WHERE " + COLUMN_TRIMMED_WORD + " LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + pattern + "%"});

        List<WordMeaning> meanings = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(COLUMN_WORD));
                    String meaning = cursor.getString(cursor.getColumnIndex(COLUMN_MEANING));
                    meanings.add(new WordMeaning(word, meaning));

                } while (cursor.moveToNext());
            }

        }

        cursor.close();
        return meanings;
    }

    /**
     * Same 8-row paging as getLimitedDictionary, over the words_meaning table. The COLUMN_QADEEM
     * value fills the first WordMeaning field and the COLUMN_JADDED value fills the second.
     */
    public List<WordMeaning> getLimitedWordsMeaning(int start) {

        String sql = "SELECT " + COLUMN_QADEEM + ", " + COLUMN_JADDED + " FROM "
                + TABLE_WORDS_MEANING + " LIMIT " + 8 + " OFFSET " + String.valueOf(start);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<WordMeaning> words = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String qadeem = cursor.getString(cursor.getColumnIndex(COLUMN_QADEEM));
                    String jadeed = cursor.getString(cursor.getColumnIndex(COLUMN_JADDED));
                    words.add(new WordMeaning(qadeem, jadeed));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return words;
    }

    /**
     * Searches words_meaning by trimmed_word and returns the same two-column pairs as
     * getLimitedWordsMeaning.
     */
    public List<WordMeaning> searchInWordsMeaning(String pattern) {

        String sql = "SELECT " + COLUMN_QADEEM + ", " + COLUMN_JADDED + " FROM "
                + TABLE_WORDS_MEANING + " WHERE " + COLUMN_TRIMMED_WORD + " LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + pattern + "%"});

        List<WordMeaning> meanings = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String qadeem = cursor.getString(cursor.getColumnIndex(COLUMN_QADEEM));
                    String jadeed = cursor.getString(cursor.getColumnIndex(COLUMN_JADDED));
                    meanings.add(new WordMeaning(qadeem, jadeed));

                } while (cursor.moveToNext());
            }

        }
        cursor.close();
        return meanings;
    }

    /**
     * Reads every row of the definitions table as word and definition pairs, with no paging.
     */
    public List<WordDefinition> getCompleteWordDefinition() {

        String sql = "SELECT " + COLUMN_WORD + ", " + COLUMN_DEFINITION + " FROM "
                + TABLE_DEFINITION;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<WordDefinition> definitions = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(COLUMN_WORD));
                    String definition = cursor.getString(cursor.getColumnIndex(COLUMN_DEFINITION));
                    definitions.add(new WordDefinition(word, definition));

                } while (cursor.moveToNext());
            }
        }

        cursor.close();

        return definitions;
    }

    /**
     * Returns an 8-row page of definitions at offset start; like the other paged lists, it has no
     * ORDER BY.
     */
    public List<WordDefinition> getLimitedWordDefinition(int start) {

        String sql = "SELECT " + COLUMN_WORD + ", " + COLUMN_DEFINITION + " FROM "
                + TABLE_DEFINITION + " LIMIT " + 8 + " OFFSET " + String.valueOf(start);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<WordDefinition> definitions = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(COLUMN_WORD));
                    String definition = cursor.getString(cursor.getColumnIndex(COLUMN_DEFINITION));
                    definitions.add(new WordDefinition(word, definition));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return definitions;
    }

    /**
     * Matches the pattern against both trimmed_word and the definition text. The same %pattern%
     * string is bound twice, once per placeholder, and a row that matches both appears only once.
     */
    public List<WordDefinition> searchInDifficultWords(String pattern) {

        String sql = "SELECT " + COLUMN_WORD + ", " + COLUMN_DEFINITION + " FROM " +
                TABLE_DEFINITION + " WHERE " + COLUMN_TRIMMED_WORD + " LIKE ? OR " +
                COLUMN_DEFINITION + " LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + pattern + "%", "%" + pattern + "%"});

        List<WordDefinition> definitions = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String word = cursor.getString(cursor.getColumnIndex(COLUMN_WORD));
                    String definition = cursor.getString(cursor.getColumnIndex(COLUMN_DEFINITION));
                    definitions.add(new WordDefinition(word, definition));

                } while (cursor.moveToNext());
            }

        }
        cursor.close();
        return definitions;
    }

    /**
     * Table of contents for one jild and section, sorted by ascending page so entries follow page
     * order; each TableOfContents carries the requested section.
     */
    public List<TableOfContents> getTableOfContent(int jild, int section) {

        String sql = "SELECT " + COLUMN_PAGE_NUMBER + ", " + COLUMN_HEADING + " FROM " +
                TABLE_OF_CONTENTS + " WHERE " + COLUMN_JILD + "=" + String.valueOf(jild) + " AND " +
                COLUMN_SECTION + "=" + String.valueOf(section) + " ORDER BY " +
                COLUMN_PAGE_NUMBER + " ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<TableOfContents> contents = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    int pageNo = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_NUMBER));
                    String heading = cursor.getString(cursor.getColumnIndex(COLUMN_HEADING));
                    contents.add(new TableOfContents(pageNo, heading, section));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return contents;
    }

    /**
     * Same query and ordering, run against the hadith contents table.
     */
    public List<TableOfContents> getTableOfContentAhadith(int jild, int section) {

        String sql = "SELECT " + COLUMN_PAGE_NUMBER + ", " + COLUMN_HEADING + " FROM " +
                TABLE_OF_CONTENTS_AHDITH + " WHERE " + COLUMN_JILD + "=" + String.valueOf(jild) + " AND " +
                COLUMN_SECTION + "=" + String.valueOf(section) + " ORDER BY " +
                COLUMN_PAGE_NUMBER + " ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<TableOfContents> contents = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    int pageNo = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_NUMBER));
                    String heading = cursor.getString(cursor.getColumnIndex(COLUMN_HEADING));
                    contents.add(new TableOfContents(pageNo, heading, section));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return contents;
    }

    /**
     * Same query and ordering, run against the verse contents table.
     */
    public List<TableOfContents> getTableOfContentVerses(int jild, int section) {

        String sql = "SELECT " + COLUMN_PAGE_NUMBER + ", " + COLUMN_HEADING + " FROM " +
                TABLE_OF_CONTENTS_VERSES + " WHERE " + COLUMN_JILD + "=" + String.valueOf(jild) + " AND " +
                COLUMN_SECTION + "=" + String.valueOf(section) + " ORDER BY " +
                COLUMN_PAGE_NUMBER + " ASC ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<TableOfContents> contents = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    int pageNo = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_NUMBER));
                    String heading = cursor.getString(cursor.getColumnIndex(COLUMN_HEADING));
                    contents.add(new TableOfContents(pageNo, heading, section));

                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return contents;
    }

    /**
     * Returns headings only, from the main contents table, for a jild and section. It has no ORDER
     * BY, so its order may differ from getTableOfContent for the same arguments.
     */
    public List<String> getTableOfContentString(int jild, int section) {

        String sql = "SELECT " + COLUMN_PAGE_NUMBER + ", " + COLUMN_HEADING + " FROM " +
                TABLE_OF_CONTENTS + " WHERE " + COLUMN_JILD + "=" + String.valueOf(jild) + " AND " +
                COLUMN_SECTION + "=" + String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<String> contents = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                do {
                    String heading = cursor.getString(cursor.getColumnIndex(COLUMN_HEADING));
                    contents.add(heading);


                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        return contents;
    }

    /**
     * Searches headings across all jilds and sections through the without_arab column, and reads
     * each row's section because results span sections. The jild column is not selected, so
     * results carry no volume beyond what the section implies.
     */
    public List<TableOfContents> searchInTableOfContents(String pattern) {

        String sql = "SELECT " + COLUMN_PAGE_NUMBER + ", " + COLUMN_HEADING + ", " + COLUMN_SECTION +
                " FROM " + TABLE_OF_CONTENTS + " WHERE " + COLUMN_WITHOUT_ARAB + " LIKE ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + pattern + "%"});

        List<TableOfContents> contents = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {

                do {
                    int pageNo = cursor.getInt(cursor.getColumnIndex(COLUMN_PAGE_NUMBER));
                    String heading = cursor.getString(cursor.getColumnIndex(COLUMN_HEADING));
                    int section = cursor.getInt(cursor.getColumnIndex(COLUMN_SECTION));
                    contents.add(new TableOfContents(pageNo, heading, section));

                } while (cursor.moveToNext());
            }
        }

        cursor.close();
        return contents;
    }

    /**
     * Same MIN query as getMinPage: it returns the first page of a section in its volume table,
     * with the same single-row aggregate behaviour.
     */
    public int pageFromSection(int section) {
        String sql = "SELECT MIN(" + COLUMN_PAGE_NUMBER + ") FROM " + getTableFromSection(section)
                + " WHERE " + COLUMN_SECTION + " = " + String.valueOf(section);

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        int pageNo = 0;

        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {
                pageNo = cursor.getInt(0);

            }
        }

        cursor.close(); //close the cursor

        return pageNo;
    }

    /**
     * Returns at most five headings for a jild and section; with no ORDER BY, which five are
     * returned depends on SQLite's scan order.
     */
    public List<String> getSectionHeadings(int jild, int section) {
        String sql = "SELECT " + COLUMN_HEADING + " FROM " +
                TABLE_OF_CONTENTS + " WHERE " + COLUMN_JILD + " = " + String.valueOf(jild) +
                " AND " + COLUMN_SECTION + " = " + String.valueOf(section) + " LIMIT " + 5;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        List<String> headings = new ArrayList<>();
        if (cursor != null && !cursor.isClosed()) {
            if (cursor.moveToFirst()) {

                do {
                    int index = cursor.getColumnIndex(COLUMN_HEADING);
                    String sHeading = cursor.getString(index);
                    headings.add(sHeading);

                } while (cursor.moveToNext());
            }
        }

        cursor.close(); //close the cursor

        return headings;
    }

    /**
     * Maps a section to its volume's hadith table: 1 to 6 is volume one, 7 to 13 is volume two,
     * and everything else, including 0 and negatives, is volume three. For example, section 14
     * reads volume_three_ahadith.
     */
    private String getHadithTableFromSection(int section) {
        String table;
        if (section >= 1 && section <= 6) {
            table = TABLE_VOLUME_ONE_HADITH;

        } else if (section >= 7 && section <= 13) {
            table = TABLE_VOLUME_TWO_HADITH;

        } else {
            table = TABLE_VOLUME_THREE_HADITH;
        }

        return table;
    }

    /**
     * Same ranges for the main text tables; the all-volume normalSearch relies on sections 1, 8
     * and 15 landing in three different volumes.
     */
    private String getTableFromSection(int section) {
        String table;
        if (section >= 1 && section <= 6) {
            table = TABLE_VOLUME_ONE;

        } else if (section >= 7 && section <= 13) {
            table = TABLE_VOLUME_TWO;

        } else {
            table = TABLE_VOLUME_THREE;
        }

        return table;
    }

    /**
     * Same ranges for the verse tables. All three mapping methods keep identical ranges, so one
     * section number selects the same volume in every table family.
     */
    private String getVersesTableFromSection(int section) {
        String table;
        if (section >= 1 && section <= 6) {
            table = TABLE_VOLUME_ONE_VERSES;

        } else if (section >= 7 && section <= 13) {
            table = TABLE_VOLUME_TWO_VERSES;

        } else {
            table = TABLE_VOLUME_THREE_VERSES;
        }

        return table;
    }
}
