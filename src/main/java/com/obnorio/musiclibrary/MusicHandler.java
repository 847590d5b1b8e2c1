/*
 * Lists large MP3 tracks from shared audio storage and, on Android 10 (Q) and later, copies a
 * chosen track into app-specific storage to get a real file path. GetAllMp3 returns a flat array
 * that pairs each display name with a locator: a content URI on Q and later, a file path before.
 * getLocalFilePath takes such a locator and either returns it unchanged before Q or reads its
 * bytes through GetBytesOfFile and toByteArray and writes them to a file.
 */
package com.obnorio.musiclibrary;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.MimeTypeMap;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class MusicHandler
{
  public String[] GetAllMp3 (Activity activity)
  {
    List<String> result = new ArrayList<>();
    ContentResolver cr = activity.getContentResolver();
    String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension("mp3");
    Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    // Only rows whose MIME type equals the mp3 type and whose size exceeds 500000 bytes match,
    // with the newest additions first.
    String selection = MediaStore.Audio.Media.MIME_TYPE + "=? AND " + MediaStore.Audio.Media.SIZE + " > 500000";
    String order = MediaStore.Audio.Media.DATE_ADDED + " DESC";
    Cursor cur = cr.query(uri, null, selection, new String[]{ mime }, order);
    if (cur != null) {
      // Each track adds its display name followed by its content URI or file path
      if (cur.getCount() > 0)
      {
        while (cur.moveToNext())
        {
          result.add(cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)));
          // On Q and later the locator is built from the _ID column, which throws if that column
          // is absent; earlier versions read the DATA column.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            result.add(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, cur.getLong(cur.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))).toString());
          } else {
            result.add(cur.getString(cur.getColumnIndex(MediaStore.Audio.Media.DATA)));
          }
        }
      }
      //close cursor after done
      cur.close();
    }
    // The list alternates name and locator, so index 2k holds a name and 2k+1 its locator; for
    // example, three tracks give six entries.
    String[] strarray = new String[result.size()];
    for(int i  =0 ; i< result.size(); i++){
      strarray[i] = result.get(i);
    }
    return  strarray;
  }
  /**
   * On Q and later, the whole URI content is read into memory and written to songTitle.mp3 in the
   * app's external files directory. The result is that file's path, or an empty string if no bytes
   * were read or writing threw. Before Q, the string is returned unchanged, matching the path form
   * GetAllMp3 produces there.
   */
  public static String getLocalFilePath (String songTitle, String uriString, Activity activity) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      String returnPath = "";
      Uri uri = Uri.parse(uriString);
      byte[] bytes = GetBytesOfFile(uri, activity.getApplication());
      if(bytes != null && bytes.length > 0){
        try {
          // An existing file with the same title is overwritten, and the title is used in the name
          // as given.
          File file = new File(activity.getExternalFilesDir(null),songTitle + ".mp3");
          try (FileOutputStream fos = new FileOutputStream(file)) {
            fos.write(bytes);
          }
          returnPath = file.getPath();
          for(int i =0;i<10;i++)
          {
            Log.e("Fuck",i + " write: " +bytes[i]);
          }
        } catch (Exception ex){ex.printStackTrace();}
      }
      return returnPath;
    }
    return uriString;
  }
  @TargetApi(Build.VERSION_CODES.KITKAT)
  private static byte[] GetBytesOfFile(Uri uriOfFile, Application application) {
    byte[] bytes = null;
    ContentResolver contentResolver = application.getApplicationContext().getContentResolver();
    InputStream inputStream = null;
    try
    {
      inputStream = contentResolver.openInputStream(uriOfFile);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return bytes;
    }

    try {
      bytes = toByteArray(inputStream);
      for(int i =0;i<10;i++)
      {
        Log.e("Fuck",i + "GetBytesOfFile: " +bytes[i]);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      // The stream is closed here, in finally, because toByteArray leaves closing to its caller.
      if (inputStream != null) {
        try { inputStream.close(); } catch (Exception e){e.printStackTrace();}
      }
    }
    return bytes;
  }


  /**
   * Reads at most 1024 bytes per call until read returns -1. For example, a 2500-byte stream needs
   * at least three reads, such as 1024, 1024 and 452.
   */
  private static byte[] toByteArray(InputStream in) throws IOException {

    ByteArrayOutputStream os = new ByteArrayOutputStream();

    byte[] buffer = new byte[1024];
    int len;

    // read bytes from the input stream and store them in buffer
    while ((len = in.read(buffer)) != -1) {
      // write bytes from the buffer into output stream
      os.write(buffer, 0, len);
    }
    return os.toByteArray();
  }



}
