/*
 * DialogFragment that shows an in-house banner image over the current Unity activity and passes
 * clicks and stops to a callback. ShowBannerAds runs on the UI thread, attaches or reuses an
 * overlay in that activity's content view, and loads the image either from a URL through
 * DownloadImage or from a local file as a GIF or a bitmap. The overlay views are static, so the
 * latest ShowBannerAds call decides which views setImage and the click handlers act on. The
 * callback comes from InHouseAdsPlugin on first use unless one was set beforehand.
 */
package com.welvolia.inhouseads2;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URL;

public class InHouseBannerActivity extends DialogFragment implements View.OnClickListener
{

  /**
   * Static, so the bundle most recently received by any instance overwrites the value for all
   * instances.
   */
  private static Bundle savedInstanceState;

  private FrameLayout bannerLayout;

  /**
   * Public and static; if it is assigned before first use, getAmaActionCallback returns it instead
   * of the plugin instance.
   */
  public static AmaActionCallback amaActionCallback;

  private SimpleExoPlayer player;

  private static String iconLink = "";
  private static String badgeType = "";
  private static String imageLink = "";
  private static String videoLink = "";
  private static String storeLink = "";
  private static String showAdsType = "";
  private static String closestatus = "";

  /**
   * Static views that point at the overlay in the activity of the latest ShowBannerAds call.
   */
  private static GifImageView bannerGifImageView;
  private static ImageView bannerImageView;
  Context mContext;

  private int _left;
  private int _right;
  private int _bottom;
  private int _top;
  private float timeDelayButtonClose = 0;

  private Window mDialogWindow;

  private View view = null;

  /**
   * Create a new instance of this dialog, providing "num"
   * as an argument.
   */
  public static InHouseBannerActivity getInstance (int num)
  {
    InHouseBannerActivity f = new InHouseBannerActivity();

    // Supply num input as an argument.
    Bundle args = new Bundle();
    args.putInt("num", num);
    f.setArguments(args);

    return f;
  }

  public void onActivityCreated (Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.banner_ads_layout, container, false);
  }

  @Override
  public void onViewCreated (View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    this.savedInstanceState = savedInstanceState;
  }

  @Override
  public void onCreate (Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    // The style has to be set in onCreate, before the dialog is built, for it to take effect.
    setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Holo_Light_Dialog);
    this.savedInstanceState = savedInstanceState;
  }

  public void ShowBannerAds (final String finalImageLink)
  {
    // The banner views go into the Unity activity's content view, not into this dialog's own
    // layout.
    final Activity currentActivity = UnityPlayer.currentActivity;
    currentActivity.runOnUiThread(new Runnable() {
      @Override public void run ()
      {
        FrameLayout rootLayout = currentActivity.findViewById(android.R.id.content);
        // Inflating with a root attaches the overlay to the content layout and returns that root,
        // so view is rootLayout itself. An overlay already in the activity is reused.
        view = rootLayout.findViewById(R.id.banner) != null ? rootLayout
            : View.inflate(currentActivity, R.layout.overlay_layout, rootLayout);
        bannerGifImageView = view.findViewById(R.id.banner);
        bannerImageView = view.findViewById(R.id.bannerImageView);

        // Taps on either banner view go to OnClickStore and from there to the callback.
        bannerImageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            OnClickStore();
          }
        });
        bannerGifImageView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            OnClickStore();
          }
        });
        // Both views start hidden, and only the view that receives an image is made visible; if
        // nothing loads, nothing shows.
        bannerImageView.setVisibility(View.INVISIBLE);
        bannerGifImageView.setVisibility(View.INVISIBLE);

        imageLink = finalImageLink;
        DisplayMetrics metrics = new DisplayMetrics();
        currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;
        // Links of five characters or fewer are ignored. Any link containing "http" is downloaded,
        // and every other link is treated as a local path.
        if (imageLink.length() > 5) {
          if (imageLink.contains("http")) {
            // The "banner" tag is what setImage checks. A downloaded image always goes to
            // bannerImageView, even when the link points at a GIF.
            new DownloadImage().execute(imageLink, "banner");
          }
          else {
            try {
              // Fails early if the local file cannot be opened
              InputStream instream = new FileInputStream(new File(imageLink));
              instream.close();
              if (accept(imageLink)) {
                bannerGifImageView.setVisibility(View.VISIBLE);
                try (InputStream stream = new FileInputStream(imageLink)) {
                  bannerGifImageView.setGifImageResource(stream, width, height, 1);
                }
              }
              else {
                bannerImageView.setVisibility(View.VISIBLE);
                Bitmap bmp = BitmapFactory.decodeFile(imageLink);
                bannerImageView.setImageBitmap(bmp);
              }
            }
            catch(Exception e) {
              Log.w("Cpro","Cpro Loading Image:" + e.getMessage());
            }
          }
        }
      }
    });
  }

  /**
   * This is a case-sensitive substring test, so "a.GIF" gives false and "a.gif.png" gives true.
   */
  public static boolean accept(String fileName) {

    if(fileName.contains(".gif"))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   * Created lazily on first call and then reused for every later call.
   */
  public static AmaActionCallback getAmaActionCallback ()
  {
    if (amaActionCallback == null) {
      amaActionCallback = InHouseAdsPlugin.getInstance();
    }
    return amaActionCallback;
  }

  /**
   * OnBackKey is sent on every onStop, whatever caused the stop.
   */
  public void onStop ()
  {
    super.onStop();
    getAmaActionCallback().OnBackKey();
  }

  public void onStart ()
  {
    super.onStart();
  }

  @Override
  public void onResume ()
  {
    super.onResume();
    // When a player exists, playback resumes at currentPos.
    if (player != null) {
      player.setPlayWhenReady(true);
      player.seekTo(currentPos);
    }
  }

  @Override
  public void onDestroy ()
  {
    super.onDestroy();
    if (player != null) {
      player.release();
    }
  }

  long currentPos = 0;

  public void OnClickStore ()
  {
    getAmaActionCallback().OnClickBannerAds();
  }

  @Override
  public void onClick (View v)
  {

  }

  /**
   * Ignores null drawables and any tag other than "banner". It runs on the UI thread through
   * onPostExecute and requires that ShowBannerAds has already set bannerImageView.
   */
  private static void setImage (Drawable image, String typeDownload)
  {
    if (image != null && typeDownload.equals("banner")) {
      bannerImageView.setImageDrawable(image);
      bannerImageView.setVisibility(View.VISIBLE);
    }
  }

  public static class DownloadImage extends AsyncTask<String, Integer, Drawable>
  {
    /**
     * Set in doInBackground by downloadImage and read in onPostExecute; AsyncTask makes the
     * background write visible on the UI thread.
     */
    private String type = "";

    @Override
    protected Drawable doInBackground (String... params)
    {
      // Expects two parameters, the URL and the tag; fewer than two throws.
      return downloadImage(params[0], params[1]);
    }

    protected void onPostExecute (Drawable image)
    {
      setImage(image, type);
    }

    private Drawable downloadImage (String _url, String _typeDownload)
    {
      type = _typeDownload;
      URL url;
      InputStream stream;
      BufferedInputStream bis;
      try {
        url = new URL(_url);
        stream = url.openStream();
        bis = new BufferedInputStream(stream);
        Bitmap bmp = BitmapFactory.decodeStream(bis);

        if (stream != null) {
          stream.close();
        }

        bis.close();

        return new BitmapDrawable(bmp);
      }
      catch (Exception e) {
        Log.e("Error reading file", e.toString());
      }

      // Any network or decoding exception ends up here, and setImage ignores the resulting null.
      return null;
    }
  }
}
