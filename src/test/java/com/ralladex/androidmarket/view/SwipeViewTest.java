package com.ralladex.androidmarket.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout.LayoutParams;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SwipeViewTest {

    @Test
    public void animationsFadeSlideAndResizeItsViews() {
        SwipeView swipe = new SwipeView(RuntimeEnvironment.getApplication());
        View[] v = new View[3];
        for (int i = 0; i < 3; i++) {
            swipe.addView(v[i] = new View(swipe.getContext()), new LayoutParams(10, 10));
        }
        swipe.setViews(v[0], v[1], v[2]);
        swipe.animateAlpha(1f, 0.25f, 200);
        swipe.animateLeftMargin(0f, 120.7f, 200);
        swipe.animateSize(10f, 64f, 200);
        swipe.animateTopMargin(0f, 40f, 200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        LayoutParams slide = (LayoutParams) v[1].getLayoutParams();
        assertEquals("0.25 120 40 64x64", v[0].getAlpha() + " " + slide.leftMargin + " " + slide.topMargin + " "
                + v[2].getLayoutParams().width + "x" + v[2].getLayoutParams().height);
    }
}
