/*
 * Runs the app once to produce a picture, with no assertions. It starts the market server on the
 * port of the app's configured URL and opens the splash. It then hands the intent the splash
 * starts to a newly built main page, lays that page out at 480 by 800 for a while, and draws it
 * into a PNG. The server is stopped in finally, so a failure partway through does not leave it
 * running.
 */
package com.ralladex.androidmarket;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.ralladex.marketserver.MarketServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start (not a test: surefire's default pattern skips it). Starts the market server stand-in
 * on loopback (at the app's server_url setting), opens StartActivity, follows the splash to MainPageActivity and saves a PNG of the
 * main screen as target/main-page.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Only the port is taken from server_url; the app sends its requests to that URL, so the
        // server must listen on the same port.
        MarketServer server = MarketServer.start(Uri.parse(
                RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort());
        try {
            StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
            // 200 ms of main-looper time lets the splash start the next screen.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(splash).getNextStartedActivity();
            System.out.println("splash opened: " + next.getComponent().getClassName());
            // The main page is built from the splash's own intent, so it sees whatever extras the
            // splash passed.
            MainPageActivity main = Robolectric.buildActivity(MainPageActivity.class, next).setup().get();
            View root = main.getWindow().getDecorView();
            // laid out at the picture's size from the start, so the rows it shows load their icons
            for (int i = 0; i < 50; i++) {
                root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
                root.layout(0, 0, 480, 800);
                // Each pass sleeps so background loads can finish, then runs the main looper to
                // deliver their results; fifty passes give about five seconds.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/main-page.png");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("main page saved: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }
}
