package com.welvolia.inhouseads2;

import com.unity3d.player.UnityPlayer;

/**
 * The plug-in's one instance: hands each banner callback on to the game's object of the same name.
 */
public class InHouseAdsPlugin implements AmaActionCallback
{
  private static final String GAME_OBJECT = "InHouseAdsPlugin";

  private static InHouseAdsPlugin instance;

  public static InHouseAdsPlugin getInstance ()
  {
    if (instance == null) {
      instance = new InHouseAdsPlugin();
    }
    return instance;
  }

  @Override
  public void OnBackKey ()
  {
    UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnBackKey", "");
  }

  @Override
  public void OnClickBannerAds ()
  {
    UnityPlayer.UnitySendMessage(GAME_OBJECT, "OnClickBannerAds", "");
  }
}
