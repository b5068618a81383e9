/*
 * Holds the word list as an SQLite database. The first open runs onCreate, which builds the word
 * table and copies each well-formed line of the raw resource into it. getRandomWord then reads one
 * row per call. createDataBase triggers that first open up front and reports a failed fill as an
 * IOException. The table and id column names come from Constants.
 */
package com.tellalia.LearnSanskrit.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tellalia.LearnSanskrit.R;
import com.tellalia.LearnSanskrit.model.WordModel;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The word database. Its word table is filled from res/raw/words (one word a line: the English
 * word in capitals, its part of speech and its meaning, separated by tabs).
 */
public class DataBaseHelpers extends SQLiteOpenHelper implements Constants {
    private static final String DB_NAME = "words.db";
    private static final String COLUMN_ENG = "eng";
    private static final String COLUMN_POS = "pos";
    private static final String COLUMN_HINDI = "hindi";
    private final Context context;

    public DataBaseHelpers(Context context) {
        // Version 1 with no cursor factory; onUpgrade does nothing, so raising the version would
        // leave the existing table untouched.
        super(context, DB_NAME, null, 1);
        this.context = context;
    }

    /**
     * Opens the database, creating and filling it on the first call.
     */
    public void createDataBase() throws IOException {
        try {
            getWritableDatabase();
        } catch (RuntimeException e) {
            // SQLiteOpenHelper runs onCreate inside a transaction, so a failure while filling,
            // including the wrapped read error, leaves no half-filled table and reaches the caller
            // as an IOException.
            throw new IOException("The word database could not be created", e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TBL_WORD_NAME + " (" + CONTENT_WORD_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_ENG + " TEXT NOT NULL, " + COLUMN_POS + " TEXT, " + COLUMN_HINDI + " TEXT, "
                + CONTENT_CREATED_AT + " DATETIME DEFAULT CURRENT_TIMESTAMP)");
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.words), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.split("\t");
                // Lines without exactly three tab-separated fields are skipped; because split
                // drops trailing empty strings, a line such as "A\tn\t" counts as two fields and
                // is skipped as well.
                if (fields.length == 3) {
                    ContentValues values = new ContentValues();
                    values.put(COLUMN_ENG, fields[0]);
                    values.put(COLUMN_POS, fields[1]);
                    values.put(COLUMN_HINDI, fields[2]);
                    db.insert(TBL_WORD_NAME, null, values);
                }
            }
        } catch (IOException e) {
            // Wrapped unchecked because onCreate cannot declare IOException; createDataBase turns
            // it back into one.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * A random word of the word table, or null when the table is empty.
     */
    public WordModel getRandomWord() {
        Cursor cursor = getReadableDatabase().query(TBL_WORD_NAME, new String[]{COLUMN_ENG, COLUMN_POS, COLUMN_HINDI, CONTENT_WORD_ID},
                null, null, null, null, "RANDOM()", "1");
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            return new WordModel(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getInt(3));
        } finally {
            // Closed in finally, so the cursor is released on the empty-table return and when a
            // getter throws.
            cursor.close();
        }
    }
}
