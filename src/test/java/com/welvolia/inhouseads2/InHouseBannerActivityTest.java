/*
 * Drives the banner fragment inside an activity and checks which of its two image views shows a
 * banner link. A local GIF should play in the GIF view, and a local or downloaded still image
 * should show in the plain image view. A too-short link or a missing file should show neither. It
 * also checks that a tap goes to the set callback, or else to the Unity message, and that the
 * dialog form uses the banner layout and reports stopping as a back key.
 */
package com.welvolia.inhouseads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InHouseBannerActivityTest {
  /** Two 1x1 frames, black then white. */
  private static final byte[] GIF = HexFormat.of().parseHex("47494638396101000100800000000000ffffff"
      + "21f904000a0000002c000000000100010000020244010021f904000a0000002c0000000001000100000202"
      + "4c01003b");

  private final List<String> calls = new ArrayList<>();
  private final AmaActionCallback recorder = new AmaActionCallback() {
    @Override public void OnBackKey() { calls.add("OnBackKey"); }
    @Override public void OnClickBannerAds() { calls.add("OnClickBannerAds"); }
  };

  private ActivityController<Activity> controller;

  @After
  public void tearDown() {
    // amaActionCallback is static, so a recorder left over from one test would receive the next
    // test's taps.
    InHouseBannerActivity.amaActionCallback = null;
  }

  /**
   * Builds a fresh activity, makes it Unity's current activity and shows the link. It then idles
   * the main looper once, so local loads are done on return, while downloads need further polling.
   */
  private Activity show(String link) {
    controller = Robolectric.buildActivity(Activity.class).setup();
    UnityPlayer.currentActivity = controller.get();
    InHouseBannerActivity.getInstance(0).ShowBannerAds(link);
    shadowOf(Looper.getMainLooper()).idle();
    return controller.get();
  }

  private static byte[] png(int width, int height) throws Exception {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    // Encodes an RGB image of the given size as PNG; the tests check only its width.
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
    return out.toByteArray();
  }

  private static String file(String suffix, byte[] bytes) throws Exception {
    File file = File.createTempFile("banner", suffix);
    Files.write(file.toPath(), bytes);
    return file.getPath();
  }

  @Test
  public void localGifPlaysInGifView() throws Exception {
    Activity activity = show(file(".gif", GIF));
    ImageView gif = activity.findViewById(R.id.banner);
    assertEquals(View.VISIBLE, gif.getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.bannerImageView).getVisibility());
    // isRunning shows the animation was started, not just set on the view.
    assertTrue(((AnimatedImageDrawable) gif.getDrawable()).isRunning());
  }

  @Test
  public void localImageShowsInImageView() throws Exception {
    Activity activity = show(file(".png", png(30, 20)));
    ImageView image = activity.findViewById(R.id.bannerImageView);
    assertEquals(View.VISIBLE, image.getVisibility());
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.banner).getVisibility());
    assertEquals(30, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
  }

  @Test
  public void httpLinkIsDownloadedIntoImageView() throws Exception {
    byte[] body = png(40, 10);
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    server.createContext("/banner.png", exchange -> {
      exchange.sendResponseHeaders(200, body.length);
      exchange.getResponseBody().write(body);
      exchange.close();
    });
    server.start();
    try {
      Activity activity = show("http://127.0.0.1:" + server.getAddress().getPort() + "/banner.png");
      ImageView image = activity.findViewById(R.id.bannerImageView);
      // The download is not done after one idle, so this polls up to 250 times at 20 ms, idling
      // the looper so the posted result gets applied.
      for (int i = 0; i < 250 && image.getVisibility() != View.VISIBLE; i++) {
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
      }
      assertEquals(View.VISIBLE, image.getVisibility());
      // A width of 40 matches the PNG the server sent, so the image came from the response body.
      assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    } finally {
      server.stop(0);
    }
  }

  @Test
  public void shortLinkOrMissingFileShowsNothing() {
    for (String link : new String[] {"a.gif", "/no/such/banner.gif"}) {
      Activity activity = show(link);
      assertEquals(View.INVISIBLE, activity.findViewById(R.id.banner).getVisibility());
      assertEquals(View.INVISIBLE, activity.findViewById(R.id.bannerImageView).getVisibility());
    }
    // Across the two failing links, exactly one entry under the Cpro tag is expected.
    assertEquals(1, ShadowLog.getLogsForTag("Cpro").size());
  }

  @Test
  public void tapGoesToCallbackElseToUnity() throws Exception {
    Activity activity = show(file(".png", png(4, 4)));
    // With a callback set, the tap reaches it directly.
    InHouseBannerActivity.amaActionCallback = recorder;
    activity.findViewById(R.id.bannerImageView).performClick();
    assertEquals(List.of("OnClickBannerAds"), calls);

    // With no callback, a tap on the GIF view is expected to reach the plug-in's OnClickBannerAds,
    // which logs it under the Unity tag in the form object.method(message).
    InHouseBannerActivity.amaActionCallback = null;
    activity.findViewById(R.id.banner).performClick();
    assertEquals("InHouseAdsPlugin.OnClickBannerAds()", ShadowLog.getLogsForTag("Unity").get(0).msg);
  }

  @Test
  public void dialogShowsBannerLayoutAndReportsStopAsBackKey() {
    controller = Robolectric.buildActivity(Activity.class).setup();
    InHouseBannerActivity.amaActionCallback = recorder;
    InHouseBannerActivity dialog = InHouseBannerActivity.getInstance(1);
    dialog.show(controller.get().getFragmentManager(), "banner");
    shadowOf(Looper.getMainLooper()).idle();

    assertTrue(dialog.getDialog().isShowing());
    // getInstance(1) is expected to give the dialog form with the Holo light dialog theme; the
    // banner tests use 0.
    assertEquals(android.R.style.Theme_Holo_Light_Dialog, dialog.getTheme());
    assertEquals(R.layout.banner_ads_layout, shadowOf(dialog.getView()).getSourceLayoutResId());
    // Stopping the host activity stops the dialog fragment, which is expected to call OnBackKey on
    // the callback.
    controller.stop();
    assertEquals(List.of("OnBackKey"), calls);
  }
}
