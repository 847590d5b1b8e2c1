/*
 * Checks the music handler against a media provider registered under the media authority, which
 * keeps its rows in SQLite. It covers the listing of mp3 tracks as name and URI pairs, copying a
 * track into the app's external files folder, and the empty answer for an unknown track.
 */
package com.obnorio.musiclibrary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;

import com.android.providers.media.MediaProvider;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MusicHandlerTest {
  private Activity activity;

  @Before
  public void setUp() {
    // setUp runs before every test, so each test starts from a fresh provider with an empty table.
    Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
    activity = Robolectric.buildActivity(Activity.class).setup().get();
  }

  private Uri insert(String name, String mime, long size, long dateAdded, String path) {
    ContentValues row = new ContentValues();
    row.put(MediaStore.Audio.Media.DISPLAY_NAME, name);
    row.put(MediaStore.Audio.Media.MIME_TYPE, mime);
    row.put(MediaStore.Audio.Media.SIZE, size);
    row.put(MediaStore.Audio.Media.DATE_ADDED, dateAdded);
    row.put(MediaStore.Audio.Media.DATA, path);
    return activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, row);
  }

  @Test
  public void listsLargeMp3sNewestFirst() {
    assertEquals(0, new MusicHandler().GetAllMp3(activity).length);
    Uri old = insert("old.mp3", "audio/mpeg", 600000, 100, "/old.mp3");
    insert("short.mp3", "audio/mpeg", 500000, 300, "/short.mp3");
    insert("song.ogg", "audio/ogg", 900000, 400, "/song.ogg");
    Uri recent = insert("recent.mp3", "audio/mpeg", 700000, 200, "/recent.mp3");

    // Only old and recent are kept: short.mp3 at 500000 bytes and the ogg file are left out.
    // Recent, added at 200, comes before old, added at 100, and each kept track gives its display
    // name and then its URI.
    assertArrayEquals(new String[] {"recent.mp3", recent.toString(), "old.mp3", old.toString()},
        new MusicHandler().GetAllMp3(activity));
    // Recent is the fourth row inserted, so it gets _id 4, which insert appends to the collection
    // URI.
    assertEquals("content://media/external/audio/media/4", recent.toString());
  }

  @Test
  public void copiesTrackToExternalFilesDir() throws Exception {
    File track = File.createTempFile("track", ".mp3");
    byte[] bytes = "ID3 not really an mp3".getBytes();
    Files.write(track.toPath(), bytes);
    Uri uri = insert("track.mp3", "audio/mpeg", 600000, 1, track.getPath());

    String path = MusicHandler.getLocalFilePath("My Song", uri.toString(), activity);

    assertEquals(new File(activity.getExternalFilesDir(null), "My Song.mp3").getPath(), path);
    // The copy holds the source file's exact bytes.
    assertArrayEquals(bytes, Files.readAllBytes(new File(path).toPath()));
  }

  @Test
  public void copyOfUnknownTrackGivesEmptyPath() {
    // No row has _id 99, so the provider's openFile throws FileNotFoundException. The handler is
    // expected to answer with an empty path instead.
    assertEquals("", MusicHandler.getLocalFilePath("Gone", "content://media/external/audio/media/99", activity));
  }
}
