/*
 * Holds one string-strip item view so the adapter can reach it through a().
 */
package com.facebook.ads.internal.view.g;

import android.support.v7.widget.RecyclerView;

public class f extends RecyclerView.ViewHolder {
   private final e a;

   f(e a) {
      super(a);
      this.a = a;
   }

   public e a() {
      return this.a;
   }
}
