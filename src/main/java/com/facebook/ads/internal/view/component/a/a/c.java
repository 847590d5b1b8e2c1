/*
 * Builds each card view as a plain text view on the Context held by the card parameter object.
 */
package com.facebook.ads.internal.view.component.a.a;

import com.facebook.ads.internal.adapters.b.h;

/**
 * Makes card views.
 */
public class c {
   public static b a(com.facebook.ads.internal.view.component.a.e.a a, int j, h e, String i,
         com.facebook.ads.internal.view.e.a.a m) {
      return new b(a.a);
   }
}
