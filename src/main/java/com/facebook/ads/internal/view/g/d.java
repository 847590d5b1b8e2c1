/*
 * Adapter that shows one string per item. Each created holder wraps a new e view. Binding gives
 * that view margin layout params and the string.
 */
package com.facebook.ads.internal.view.g;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class d extends RecyclerView.Adapter<f> {
   private final List<String> a;
   private final int b;

   d(List<String> a, int b) {
      this.a = a;
      this.b = b;
   }

   public f a(ViewGroup group, int i) {
      e itemView = new e(group.getContext());
      return new f(itemView);
   }

   public void a(f holder, int i) {
      String s = this.a.get(i);
      ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
      // The first item gets a start margin of 4*b and the last an end margin of 4*b, with b
      // elsewhere. For example, b=8 gives 32 at the outer ends and 8 between items, and a single
      // item gets 32 on both sides.
      params.setMargins(i == 0?this.b * 4:this.b, 0, i >= this.getItemCount() - 1?this.b * 4:this.b, 0);
      holder.a().setLayoutParams(params);
      holder.a().a(s);
   }

   @Override
   public int getItemCount() {
      return this.a.size();
   }

   @Override
   public void onBindViewHolder(f holder, int i) {
      this.a(holder, i);
   }

   @Override
   public f onCreateViewHolder(ViewGroup group, int i) {
      return this.a(group, i);
   }
}
