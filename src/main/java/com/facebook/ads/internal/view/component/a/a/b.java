package com.facebook.ads.internal.view.component.a.a;

import android.content.Context;
import android.widget.TextView;

/**
 * The view of one card.
 */
public class b extends TextView {
   public b(Context context) {
      super(context);
   }
}
