/*
 * Test helpers that read catalog apps from the running market server at the app's server_url and
 * open screens with an app as the extra. They also run the main looper, read views, and can swap
 * the server for one that always answers no data. get and port both come from the same string
 * resource, so tests and app use one address.
 */
package com.ralladex.androidmarket;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.ralladex.androidmarket.common.parser.JsonParser;
import com.ralladex.androidmarket.model.GameInfo;
import com.ralladex.marketserver.MarketServer;
import com.sun.net.httpserver.HttpServer;

import java.net.*;
import java.util.Scanner;

import org.json.JSONObject;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

/** Helpers of the detail-screen tests. */
public final class CatalogApps {

    static int port() {
        return Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.server_url)).getPort();
    }

    /** The catalog app with this id, read by the app's own parser. */
    static GameInfo get(int id) throws Exception {
        // Ids start at 1. Id 45 requests page 44 / 20 + 1 = 3, and the next line picks index 44 %
        // 20 = 4 on it.
        URL url = new URL(RuntimeEnvironment.getApplication().getString(R.string.server_url) + "/boutique?page=" + ((id - 1) / 20 + 1));
        // The \A delimiter makes next() return the whole reply as one token.
        String reply = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A").next();
        return JsonParser.parseAppList(new JSONObject(reply).get("data").toString()).get((id - 1) % 20);
    }

    /** Opens the screen with the app as its "GameInfo" extra. */
    static <T extends Activity> ActivityController<T> open(Class<T> screen, GameInfo app) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("GameInfo", app);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Idling the main looper runs work posted during setup before the caller inspects the
        // screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static <T extends Activity> T start(Class<T> screen, GameInfo app) {
        return open(screen, app).get();
    }

    static void install(GameInfo app) {
        DownloadManagerActivityTest.install(app.getPackageName(), 0, null);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static int background(View view) {
        // Gives the drawable resource id the background was created from, so tests can compare it
        // with R.drawable values.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Replaces the market server by one that answers 102 (no data) to all. */
    public static HttpServer serveNoData(MarketServer server) throws Exception {
        // The real server stops first to free the port, which the replacement then binds on the
        // loopback address.
        server.stop();
        HttpServer noData = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port()), 0);
        noData.createContext("/", ex -> {
            byte[] body = "{\"code\":102}".getBytes();
            // The code is sent in the body with HTTP 200, so the client receives a normal reply
            // that carries code 102.
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        noData.start();
        return noData;
    }
}
