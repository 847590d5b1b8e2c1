package com.facebook.ads.internal.view.e.a;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

import com.facebook.ads.internal.w.b.w;

/**
 * Holds one card view. The flags, the ints and the card count are taken as the adapter hands them
 * over and are not used here.
 */
public class f extends RecyclerView.ViewHolder {
   private final com.facebook.ads.internal.view.component.a.a.b a;

   f(com.facebook.ads.internal.view.component.a.a.b a, SparseBooleanArray n, com.facebook.ads.internal.x.a c,
         int h, int g, int k, int count) {
      super(a);
      this.a = a;
   }

   /**
    * Shows the card's content in this holder's view.
    */
   public void a(b card, com.facebook.ads.internal.s.c a, com.facebook.ads.internal.h.b b, w d, String i) {
      this.a.setText(card.a);
   }
}
