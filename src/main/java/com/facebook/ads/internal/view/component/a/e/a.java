package com.facebook.ads.internal.view.component.a.e;

import android.content.Context;

import com.facebook.ads.internal.view.a_2;
import com.facebook.ads.internal.w.b.w;

/**
 * What a card view is made from. Only the Context is used.
 */
public class a {
   public final Context a;

   public a(Context a, com.facebook.ads.internal.s.c b, a_2.a c, Object d, Object e, com.facebook.ads.internal.x.a f, w g) {
      this.a = a;
   }

   public a a() {
      return this;
   }
}
