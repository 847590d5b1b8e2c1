package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Stand-in for the device's media store (authority "media"), which Robolectric does not hold: one
 * SQLite table of audio files. insert adds a row as the media scanner would, query hands everything
 * to SQLite, and openFile opens the row's _data file read-only.
 */
public class MediaProvider extends ContentProvider {
  private SQLiteDatabase db;

  @Override
  public boolean onCreate() {
    db = SQLiteDatabase.create(null);
    db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT,"
        + " _size INTEGER, date_added INTEGER, _data TEXT)");
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return db.query("audio", projection, selection, selectionArgs, null, null, sortOrder);
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    return ContentUris.withAppendedId(uri, db.insert("audio", null, values));
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    try (Cursor row = db.query("audio", new String[] {"_data"}, "_id = ?",
        new String[] {String.valueOf(ContentUris.parseId(uri))}, null, null, null)) {
      if (!row.moveToFirst()) {
        throw new FileNotFoundException("no media row for " + uri);
      }
      return ParcelFileDescriptor.open(new File(row.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
    }
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }
}
