/*
 * Builds each screen with Robolectric, clicks its views and reads the intents the shadow activity
 * recorded instead of starting them. getNextStartedActivity returns recorded intents in order and
 * consumes each, so every click is followed by exactly one read.
 */
package com.ralladex.androidmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The about and declaration screens of the 管理 tab. */
@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void aboutOpensFeedbackDialsContactAndCloses() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.about_feedback).performClick();
        Intent feedback = shadowOf(about).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());

        about.findViewById(R.id.about_contact).performClick();
        Intent dial = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The contact number must arrive as a tel: URI on ACTION_DIAL, which opens the dialer with
        // it filled in rather than placing a call.
        assertEquals("tel:123456789", dial.getDataString());

        about.findViewById(R.id.about_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void declarationShowsItsTextAndCloses() {
        DeclareActivity declare = Robolectric.buildActivity(DeclareActivity.class).setup().get();
        TextView text = (TextView) declare.findViewById(R.id.declare_text);
        assertTrue(text.isShown());
        String words = text.getText().toString();
        // The text must contain the expected heading word and no literal backslash, so escape
        // sequences in the resource must have been resolved.
        assertTrue(words.contains("声明") && !words.contains("\\"));
        // The colour must not be the one value 0xFFF2F2F2 the test excludes, and the size must be
        // positive.
        assertTrue(text.getCurrentTextColor() != 0xFFF2F2F2 && text.getTextSize() > 0);
        declare.findViewById(R.id.declare_finish).performClick();
        assertTrue(declare.isFinishing());
    }
}
