/*
 * Checks that the string strip adapter shows each string in its own item, in list order. It also
 * checks that the items at both ends get wider outer margins than the inner edges. It lays out a
 * horizontal RecyclerView in an activity, idles the main looper, then reads each child's text and
 * margin layout params.
 */
package com.facebook.ads.internal.view.g;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringStripTest {
  @Test
  public void showsStringsInOrderWithWideOuterMargins() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView strip = new RecyclerView(activity);
    strip.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    strip.setAdapter(new d(Arrays.asList("one", "two", "three"), 8));
    activity.setContentView(strip);
    shadowOf(Looper.getMainLooper()).idle();

    String[] texts = {"one", "two", "three"};
    // These are the expected left and right margins for the argument 8. The strip's two outer
    // edges get 32 and every inner edge gets 8, so neighbouring items sit 16 apart.
    int[][] margins = {{32, 8}, {8, 8}, {8, 32}};
    assertEquals(3, strip.getChildCount());
    for (int i = 0; i < 3; i++) {
      e item = (e) strip.getChildAt(i);
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) item.getLayoutParams();
      assertEquals(texts[i], item.getText().toString());
      assertEquals(margins[i][0], params.leftMargin);
      assertEquals(margins[i][1], params.rightMargin);
    }
  }
}
