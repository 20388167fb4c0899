package com.aldaza.quotes;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens the quotes database (tables "authors", "categories" and "quotes") that ships in the
 * assets; createDataBase copies it to the app's database path the first time.
 */
public class GOSMSDBManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "quotes.db";

    // The shipped file carries this user_version, so the helper opens it as it is.
    private static final int DATABASE_VERSION = 1;

    private final Context context;

    public GOSMSDBManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * Copies the shipped database into place unless it is there already.
     */
    public void createDataBase() throws IOException {
        File dbFile = context.getDatabasePath(DATABASE_NAME);
        // Any file already at this path is kept, so a later shipped copy never replaces one that
        // was copied before.
        if (dbFile.exists()) {
            return;
        }
        // The databases folder may not exist on first run, and FileOutputStream cannot create a
        // missing parent folder.
        dbFile.getParentFile().mkdirs();

        // The asset has to carry the same name as the database file, quotes.db.
        InputStream input = context.getAssets().open(DATABASE_NAME);
        OutputStream output = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) > 0) {
                output.write(buffer, 0, length);
            }
        } finally {
            output.close();
            input.close();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The tables come with the shipped file; createDataBase puts it in place.
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only one version has shipped.
    }
}
