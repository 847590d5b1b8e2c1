package com.facebook.ads.internal.view.e.a;

/**
 * One card of the card list: the content it shows.
 */
public class b {
   final String a;

   public b(String a) {
      this.a = a;
   }
}
