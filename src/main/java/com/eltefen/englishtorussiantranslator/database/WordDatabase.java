/*
 * Serves the words, definitions and phrases tables of the bundled SQLite dictionary. Every query
 * goes through open(), which first makes sure the asset has been copied and then opens the copy.
 * try-with-resources closes the database and the cursor before each method returns plain model
 * objects. readWords passes columns to the SavedWord constructor by position, so WORD_COLUMNS and
 * that constructor call must change together.
 */
package com.eltefen.englishtorussiantranslator.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltefen.englishtorussiantranslator.model.SavedWord;
import com.eltefen.englishtorussiantranslator.model.TranslationResult;
import com.eltefen.englishtorussiantranslator.model.WordEntry;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary shipped as assets/words.db. It is copied once to the app's database folder; each
 * call opens that copy read-write and closes it again.
 */
public class WordDatabase {

    private static final String DB_NAME = "words.db";
    /**
     * The column order here is the order readWords hands to SavedWord; callers only append WHERE
     * and ORDER BY clauses.
     */
    private static final String WORD_COLUMNS = "SELECT word, meaning, part_of_speech, favourite FROM words";

    private final Context context;

    public WordDatabase(Context context) {
        // The application context is kept when there is one, so holding this object does not keep
        // an activity alive; otherwise the given context is kept.
        Context app = context.getApplicationContext();
        this.context = app != null ? app : context;
    }

    public void createDatabase() throws IOException {
        File file = context.getDatabasePath(DB_NAME);
        // Once the file exists it is never copied again, so a changed asset only reaches a fresh
        // install or cleared app data.
        if (file.exists()) {
            return;
        }
        // The result of mkdirs is ignored; if the folder cannot be made, the FileOutputStream
        // below throws.
        file.getParentFile().mkdirs();
        // The copy goes to a temporary file first, so a failed copy never leaves a partial database.
        File tmp = new File(file.getPath() + ".tmp");
        try (InputStream in = context.getAssets().open(DB_NAME);
             OutputStream out = new FileOutputStream(tmp)) {
            byte[] buffer = new byte[8192];
            int read;
            // Copies until read returns -1 at the end of the asset.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
        // renameTo reports failure by returning false, so the temporary file is removed and the
        // failure is raised as an IOException.
        if (!tmp.renameTo(file)) {
            tmp.delete();
            throw new IOException("Could not create " + file);
        }
    }

    public boolean checkDatabase() {
        return context.getDatabasePath(DB_NAME).exists();
    }

    public List<SavedWord> searchWords(String text) {
        // This is a prefix match, so "app" finds "apple". Appending "" turns null into "null", and
        // an empty text matches every word. Any % or _ in the text acts as a wildcard, and
        // SQLite's LIKE ignores ASCII case.
        return readWords(WORD_COLUMNS + " WHERE word LIKE ? || '%' ORDER BY word", text + "");
    }

    /** Null only when the words table is empty. */
    public SavedWord getRandomWord() {
        // RANDOM() orders the whole table on each call, and LIMIT 1 keeps a single row.
        List<SavedWord> words = readWords(WORD_COLUMNS + " ORDER BY RANDOM() LIMIT 1");
        return words.isEmpty() ? null : words.get(0);
    }

    /** Never null; all fields stay null when the word has no definitions row. */
    public WordEntry getWordDetail(String word) {
        WordEntry entry = new WordEntry();
        // Appending "" binds "null" for a null word instead of passing a null argument.
        try (SQLiteDatabase db = open();
             Cursor c = db.rawQuery("SELECT word, word_type, definition, synonyms, antonyms"
                     + " FROM definitions WHERE word = ?", new String[]{word + ""})) {
            // When several rows match, only the first is used.
            if (c.moveToFirst()) {
                entry.setWord(c.getString(0));
                entry.setWordType(c.getString(1));
                entry.setMeaning(c.getString(2));
                entry.setSynonyms(c.getString(3));
                entry.setAntonyms(c.getString(4));
            }
        }
        return entry;
    }

    /** Sets the flag of a stored word, or stores the word when it is not there yet. */
    public void updateFavourite(SavedWord savedWord) {
        try (SQLiteDatabase db = open()) {
            ContentValues values = new ContentValues();
            values.put("favourite", savedWord.favourite);
            // update returns the number of rows changed. A result of 0 means the word is missing,
            // so the insert adds it with the favourite value already in values, for example "2"
            // for an online pair.
            if (db.update("words", values, "word = ?", new String[]{savedWord.word + ""}) == 0) {
                values.put("word", savedWord.word);
                values.put("meaning", savedWord.meaning);
                values.put("part_of_speech", savedWord.partOfSpeech);
                db.insert("words", null, values);
            }
        }
    }

    public List<SavedWord> getFavourites() {
        // Lists every row whose flag is not 0, such as 1 or the 2 stored by the online translator.
        // Rows with a NULL flag are left out, because NULL <> '0' is never true.
        return readWords(WORD_COLUMNS + " WHERE favourite <> ? ORDER BY word", "0");
    }

    public List<TranslationResult> getWordsByCategory(String category) {
        List<TranslationResult> results = new ArrayList<>();
        try (SQLiteDatabase db = open();
             Cursor c = db.rawQuery("SELECT english, russian FROM phrases WHERE category = ? ORDER BY rowid",
                     new String[]{category + ""})) {
            while (c.moveToNext()) {
                // The language codes are fixed to en and ru, and rowid order keeps the phrases in
                // the order they were stored.
                results.add(new TranslationResult("en", "ru", c.getString(0), c.getString(1)));
            }
        }
        return results;
    }

    private List<SavedWord> readWords(String sql, String... args) {
        List<SavedWord> words = new ArrayList<>();
        try (SQLiteDatabase db = open(); Cursor c = db.rawQuery(sql, args)) {
            while (c.moveToNext()) {
                words.add(new SavedWord(c.getString(0), c.getString(1), c.getString(2), c.getString(3)));
            }
        }
        return words;
    }

    /**
     * Calling createDatabase on every open means any query works even when nobody asked for the
     * copy first. The IOException is wrapped unchecked so callers need no throws clause.
     */
    private SQLiteDatabase open() {
        try {
            createDatabase();
        } catch (IOException e) {
            throw new IllegalStateException("Could not copy " + DB_NAME, e);
        }
        return SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null,
                SQLiteDatabase.OPEN_READWRITE);
    }
}
