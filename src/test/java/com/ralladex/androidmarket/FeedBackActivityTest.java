package com.ralladex.androidmarket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The feedback form opened from the about screen. */
public class FeedBackActivityTest extends MarketTestBase {

    /**
     * Builds the form through the full create, start and resume cycle, so its views exist and its
     * listeners are set.
     */
    private static FeedBackActivity open() {
        return Robolectric.buildActivity(FeedBackActivity.class).setup().get();
    }

    /**
     * Sets both fields before the click, because submit reads them at the moment it is pressed.
     */
    private static void fill(FeedBackActivity feedback, String content, String contact) {
        ((EditText) feedback.findViewById(R.id.feedback_content)).setText(content);
        ((EditText) feedback.findViewById(R.id.feedback_contact)).setText(contact);
        feedback.findViewById(R.id.feedback_submit).performClick();
    }

    /** The feedback the server stored with this contact, or null. */
    private static JSONObject stored(String contact) throws Exception {
        File log = new File("target", "market-server-feedback.log");
        if (!log.exists()) {
            return null;
        }
        // Returns the first line whose contact matches, so a contact that repeats across runs
        // would find an older entry.
        List<String> lines = Files.readAllLines(log.toPath());
        for (String line : lines) {
            if (line.startsWith("feedback ")) {
                // "feedback " is 9 characters long, so substring(9) leaves just the JSON body.
                JSONObject body = new JSONObject(line.substring(9));
                if (contact.equals(body.optString("contact"))) {
                    return body;
                }
            }
        }
        return null;
    }

    @Test
    public void feedbackIsStoredByTheServerAndTheFormCloses() throws Exception {
        final FeedBackActivity feedback = open();
        // A contact made from nanoTime is unique to this run, so stored() cannot pick up a line
        // written by an earlier run.
        final String contact = "qq" + System.nanoTime();
        fill(feedback, "下载 太慢", contact);
        waitUntil(() -> feedback.isFinishing());
        assertEquals("反馈成功，谢谢使用...", ShadowToast.getTextOfLatestToast());
        // The content arrives at the server URL-encoded, so it is decoded before it is compared
        // with the typed text.
        assertEquals("下载 太慢", URLDecoder.decode(stored(contact).getString("content"), "UTF-8"));
    }

    @Test
    public void blankContentIsRefused() throws Exception {
        FeedBackActivity feedback = open();
        fill(feedback, "   ", "mail");
        assertEquals("反馈内容不能为空!", ShadowToast.getTextOfLatestToast());
        // A refused submit leaves the button clickable and the form open, so the user can correct
        // the text and try again.
        assertTrue(feedback.findViewById(R.id.feedback_submit).isClickable());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void unreachableServerGivesTheFailureToastAndSubmitAgain() throws Exception {
        // With the server stopped the request fails, and the form must give the failure toast
        // rather than close.
        server.stop();
        final FeedBackActivity feedback = open();
        fill(feedback, "no network", "tel");
        waitUntil(() -> "反馈失败，请检查你的网络...".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.findViewById(R.id.feedback_submit).isClickable());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void tapOutsideTheFieldsOrBackCloses() {
        FeedBackActivity feedback = open();
        View submit = feedback.findViewById(R.id.feedback_submit);
        // Taps 40 pixels below the submit button, which is outside every field, and that tap
        // should finish the form.
        tap(submit.getRootView(), submit.getLeft() + 2, submit.getBottom() + 40);
        assertTrue(feedback.isFinishing());
        feedback = open();
        feedback.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(feedback.isFinishing());
    }

    /**
     * Sends a down and an up at the same point on the root view, then idles the main looper so the
     * work the tap posts gets run.
     */
    private static void tap(View root, float x, float y) {
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
