/*
 * Runs the plug-ins end to end on the user's own files and asserts nothing. It fills the media
 * store from the .mp3 files of the music folder and prints what the music handler lists and
 * copies. It then shows the given banner, waits for it and taps it, and finally shows the banner
 * as a dialog and stops the activity.
 */
package com.obnorio.crazycar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.os.Looper;
import android.provider.MediaStore.Audio.Media;
import android.view.View;

import com.android.providers.media.MediaProvider;
import com.obnorio.musiclibrary.MusicHandler;
import com.unity3d.player.UnityPlayer;
import com.welvolia.inhouseads2.InHouseBannerActivity;
import com.welvolia.inhouseads2.R;

import java.io.File;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's and the device's part, on the user's own files:
 * mvn -q test -Dtest=UnityGameExample -Dmusic=DIR -Dbanner=FILE_OR_LINK
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnityGameExample {
  @Test
  public void run() throws Exception {
    ShadowLog.stream = System.out;
    ActivityController<Activity> game = Robolectric.buildActivity(Activity.class).setup();
    Activity activity = game.get();
    UnityPlayer.currentActivity = activity;

    // The device's media scanner: each .mp3 of DIR becomes a row of the media store.
    Robolectric.setupContentProvider(MediaProvider.class, android.provider.MediaStore.AUTHORITY);
    File[] files = new File(System.getProperty("music", ".")).listFiles((dir, name) -> name.endsWith(".mp3"));
    // A missing or unreadable folder makes listFiles return null, which is treated here as no
    // files.
    for (File mp3 : files == null ? new File[0] : files) {
      ContentValues row = new ContentValues();
      row.put(Media.DISPLAY_NAME, mp3.getName());
      row.put(Media.MIME_TYPE, "audio/mpeg");
      row.put(Media.SIZE, mp3.length());
      // DATE_ADDED is kept in seconds, so the millisecond modification time is divided by 1000.
      row.put(Media.DATE_ADDED, mp3.lastModified() / 1000);
      row.put(Media.DATA, mp3.getPath());
      activity.getContentResolver().insert(Media.EXTERNAL_CONTENT_URI, row);
    }
    String[] tracks = new MusicHandler().GetAllMp3(activity);
    System.out.println("GetAllMp3: " + Arrays.toString(tracks));
    // GetAllMp3 gives a name and then a content URI for each track, so tracks[1] is the URI of the
    // first name. The .mp3 ending is cut from that name because the copy appends it again.
    if (tracks.length > 0) {
      System.out.println("getLocalFilePath: " + MusicHandler.getLocalFilePath(tracks[0].replaceFirst("\\.mp3$", ""), tracks[1], activity));
    }

    InHouseBannerActivity.getInstance(0).ShowBannerAds(System.getProperty("banner", ""));
    View shown = null;
    // Polls up to 250 times at 20 ms, about five seconds, idling the main looper each time so
    // loads posted back to it can finish. It stops at the first banner view that becomes visible.
    for (int i = 0; i < 250 && shown == null; i++) {
      Thread.sleep(20);
      shadowOf(Looper.getMainLooper()).idle();
      for (int id : new int[] {R.id.banner, R.id.bannerImageView}) {
        if (activity.findViewById(id).getVisibility() == View.VISIBLE) {
          shown = activity.findViewById(id);
        }
      }
    }
    System.out.println("banner shows in: " + (shown == null ? "nothing" : activity.getResources().getResourceEntryName(shown.getId())));
    if (shown != null) {
      shown.performClick();
    }

    InHouseBannerActivity.getInstance(1).show(activity.getFragmentManager(), "banner");
    shadowOf(Looper.getMainLooper()).idle();
    game.stop();
  }
}
