package com.facebook.ads.internal.view.g;

import android.content.Context;
import android.widget.TextView;

/**
 * One item of the string strip: shows one string.
 */
public class e extends TextView {
   public e(Context context) {
      super(context);
   }

   public void a(String s) {
      this.setText(s);
   }
}
