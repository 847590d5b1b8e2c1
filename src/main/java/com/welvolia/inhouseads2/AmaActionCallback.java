package com.welvolia.inhouseads2;

/**
 * What the banner reports back to the game.
 */
public interface AmaActionCallback
{
  void OnBackKey ();

  void OnClickBannerAds ();
}
