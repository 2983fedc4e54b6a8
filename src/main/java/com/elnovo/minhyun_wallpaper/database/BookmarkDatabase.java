/*
 * Keeps bookmarks in a SQLite table through one shared helper built on the application context.
 * Writes use the writable database and reads use the readable one. SQLiteOpenHelper opens each on
 * first use, so a call may do disk work.
 */
package com.elnovo.minhyun_wallpaper.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import data.BookmarkRequest;

/**
 * The liked posters: one row a url, with the tab it was liked from.
 */
public class BookmarkDatabase extends SQLiteOpenHelper {
    private static BookmarkDatabase instance;

    private BookmarkDatabase(Context context) {
        super(context, "bookmark.db", null, 1);
    }

    public static synchronized BookmarkDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the singleton from holding on to whichever Activity
            // asked first.
            instance = new BookmarkDatabase(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE bookmark (url TEXT PRIMARY KEY, tab_number INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addBookmark(BookmarkRequest request) {
        // Liking a url again replaces its row, updating tab_number instead of failing on the
        // primary key.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO bookmark (url, tab_number) VALUES (?, ?)",
                new Object[]{request.getUrl(), request.getTabNumber()});
    }

    public void removeBookmark(BookmarkRequest request) {
        // Matches on url alone; a url with no row leaves the table unchanged.
        getWritableDatabase().execSQL("DELETE FROM bookmark WHERE url = ?", new Object[]{request.getUrl()});
    }

    public List<String> getBookmarkedUrls() {
        List<String> urls = new ArrayList<>();
        // try-with-resources closes the cursor; an empty table gives an empty list.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT url FROM bookmark", null)) {
            while (cursor.moveToNext()) {
                urls.add(cursor.getString(0));
            }
        }
        return urls;
    }
}
