/*
 * SQLite helper for offline_video.db at schema version 1, with tables video, favourite and
 * category, each keyed by an integer _id. onCreate runs only when the database file is first
 * created. onUpgrade runs when the constructor's version exceeds the stored one; it drops all
 * three tables and recreates them, so every stored row is lost.
 */
package com.midarex.photosuiteditor.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class VideoDbHelper extends SQLiteOpenHelper {
    public VideoDbHelper(Context context) {
        super(context, "offline_video.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE video(_id INTEGER PRIMARY KEY, videoId TEXT, url TEXT, title TEXT, is_new TEXT, publishedAt TEXT, channelTitle TEXT)");
        db.execSQL("CREATE TABLE favourite(_id INTEGER PRIMARY KEY, id TEXT, url TEXT, title TEXT, channelTitle TEXT, publishedAt TEXT, is_fav TEXT)");
        db.execSQL("CREATE TABLE category(_id INTEGER PRIMARY KEY, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS video");
        db.execSQL("DROP TABLE IF EXISTS favourite");
        db.execSQL("DROP TABLE IF EXISTS category");
        onCreate(db);
    }

}
