/*
 * Checks that the card list adapter gives each card its own view in a horizontal list, and that
 * each view shows its card's content. It lays out a RecyclerView in a real activity and reads the
 * children back in order.
 */
package com.facebook.ads.internal.view.e.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CardListTest {
  @Test
  public void showsOneViewPerCardWithItsContent() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    RecyclerView cards = new RecyclerView(activity);
    cards.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
    // The assertions look only at the two cards; the other arguments just fill the adapter's
    // parameters.
    cards.setAdapter(new c(Arrays.asList(new b("first"), new b("second")), new com.facebook.ads.internal.s.c(),
        null, new com.facebook.ads.internal.x.a(), null, null, null, "ad", 1, 2, 3, 4, null));
    activity.setContentView(cards);
    // Idling the main looper runs the pending layout, so the children exist before they are
    // counted.
    shadowOf(Looper.getMainLooper()).idle();

    assertEquals(2, cards.getChildCount());
    assertEquals("first", ((com.facebook.ads.internal.view.component.a.a.b) cards.getChildAt(0)).getText().toString());
    assertEquals("second", ((com.facebook.ads.internal.view.component.a.a.b) cards.getChildAt(1)).getText().toString());
  }
}
