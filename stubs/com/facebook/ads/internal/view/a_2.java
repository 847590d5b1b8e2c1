package com.facebook.ads.internal.view;

/**
 * Stand-in for the ad SDK's service type view.a_2 and its nested type a_2.a, which this code only passes on. The ad service is not rebuilt.
 */
public class a_2 {
   public interface a {
   }
}
