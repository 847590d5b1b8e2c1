package com.google.android.exoplayer2;

/**
 * Stand-in for ExoPlayer's player, which is not served: only the members the banner calls, and
 * they do nothing.
 */
public class SimpleExoPlayer {
  public void setPlayWhenReady(boolean playWhenReady) {
  }

  public void seekTo(long positionMs) {
  }

  public void release() {
  }
}
