/*
 * Adapter that puts list entries into a RecyclerView. Each created holder wraps a component view
 * built from the constructor's collaborators. Binding hands the entry at the given position, plus
 * several of those collaborators, to the holder. The framework overrides only forward to the two a
 * methods, and the item count is the list size.
 */
package com.facebook.ads.internal.view.e.a;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.ViewGroup;

import com.facebook.ads.internal.adapters.b.h;
import com.facebook.ads.internal.view.a_2;
import com.facebook.ads.internal.w.b.w;

import java.util.List;

public class c extends RecyclerView.Adapter<f> {
   /**
    * One array is passed to every holder this adapter creates, so all holders read and write the
    * same flags.
    */
   private final SparseBooleanArray n = new SparseBooleanArray();
   private final com.facebook.ads.internal.s.c a;
   @Nullable
   private final com.facebook.ads.internal.h.b b;
   private final com.facebook.ads.internal.x.a c;
   private final w d;
   @Nullable
   private a_2.a f;
   private List<b> l;
   private int h;
   private final h e;
   private int j;
   private String i;
   private int g;
   private int k;
   private final com.facebook.ads.internal.view.e.a.a m;

   /**
    * The list is kept by reference, not copied, so getItemCount follows later changes made to that
    * same list.
    */
   c(List<b> l, com.facebook.ads.internal.s.c a, com.facebook.ads.internal.h.b b, com.facebook.ads.internal.x.a c,
         w d, a_2.a f, h e, String i, int h, int k, int g, int j, com.facebook.ads.internal.view.e.a.a m) {
      this.a = a;
      this.b = b;
      this.c = c;
      this.d = d;
      this.f = f;
      this.l = l;
      this.h = h;
      this.e = e;
      this.j = j;
      this.i = i;
      this.g = g;
      this.k = k;
      this.m = m;
   }

   /**
    * The view type argument is ignored, so every row gets the same kind of component view.
    */
   public f a(ViewGroup group, int i) {
      com.facebook.ads.internal.view.component.a.a.b componentView = com.facebook.ads.internal.view.component.a.a.c.a(new com.facebook.ads.internal.view.component.a.e.a(group.getContext(),
            this.a, this.f, null, null, this.c, this.d).a(), this.j, this.e, this.i, this.m);
      // The holder receives the list size at creation time, so a holder made before the list grows
      // keeps the older count.
      return new f(componentView, this.n, this.c, this.h, this.g, this.k, this.l.size());
   }

   public void a(f holder, int i) {
      holder.a(this.l.get(i), this.a, this.b, this.d, this.i);
   }

   @Override
   public int getItemCount() {
      return this.l.size();
   }

   @Override
   public void onBindViewHolder(f holder, int i) {
      this.a(holder, i);
   }

   @Override
   public f onCreateViewHolder(ViewGroup group, int i) {
      return this.a(group, i);
   }

   public interface a {
      void a(int i);
   }
}
