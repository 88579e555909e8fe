/*
 * Calls BoutiqueRequester against MarketTestBase's HTTP server and collects the callbacks in an
 * Outcome. It checks the responses, and what AppListParser makes of them, against
 * stubs/catalog.json read from disk. The cases are a full first page, an empty page past the last
 * one, and a failure when no server answers.
 */
package com.ralladex.androidmarket.common.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralladex.androidmarket.MarketTestBase;
import com.ralladex.androidmarket.common.app.ApplicationData;
import com.ralladex.androidmarket.common.parser.AppListParser;
import com.ralladex.androidmarket.model.GameInfo;
import com.ralladex.androidmarket.model.HttpResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * The requesters and parsers on the market server's answers.
 */
public class RequesterTest extends MarketTestBase {
    /**
     * Read afresh in setUp before every test.
     */
    private JSONObject catalog;

    /** What one request reported. */
    static class Outcome implements NetworkCallback {
        volatile HttpResponse success;
        volatile HttpResponse failure;
        volatile boolean done;

        public void onStart(int type) {
        }

        public void onSuccess(int type, HttpResponse response, Object tag) {
            success = response;
            done = true;
        }

        public void onFailure(int type, HttpResponse response, Object tag) {
            failure = response;
            done = true;
        }

        /**
         * Returns this so a test can read the fields in the same expression.
         */
        Outcome await() throws Exception {
            waitUntil(() -> done);
            return this;
        }
    }

    @Before
    public void setUp() throws Exception {
        // as BaseActivity.onCreate does: the requesters read the server address through it
        ApplicationData.appContext = RuntimeEnvironment.getApplication();
        // Resolved against the working directory the tests run in and decoded as UTF-8.
        catalog = new JSONObject(new String(Files.readAllBytes(new File("stubs/catalog.json").toPath()), "UTF-8"));
    }

    @Test
    public void aPageOfAppsIsParsedIntoTheModel() throws Exception {
        Outcome page = new Outcome();
        BoutiqueRequester.requestBoutique(1, true, page);
        HttpResponse response = page.await().success;
        // Page 1 must come back as status 200 with page number 1 and parse into 20 apps.
        assertEquals(200, response.getStatus());
        assertEquals(1, response.getPage());
        List list = AppListParser.parseListResponse(response.getContent()).getList();
        assertEquals(20, list.size());

        JSONObject app = catalog.getJSONArray("apps").getJSONObject(0);
        GameInfo game = (GameInfo) list.get(0);
        // what the install state and the download read (the screens' tests check the shown fields)
        assertEquals(app.getInt("id"), game.getId());
        assertEquals(app.getString("packageName"), game.getPackageName());
        assertEquals(app.getInt("versionCode"), game.getVersionCode());
        assertTrue(game.getDownloadUrl().endsWith("/apk/" + game.getId() + ".apk"));
    }

    @Test
    public void pastTheLastPageComes102() throws Exception {
        // Page count rounded up at 20 apps a page: 45 apps give (45 + 19) / 20 = 3, so page 4 lies
        // past the end.
        int last = (catalog.getJSONArray("apps").length() + 19) / 20;
        Outcome past = new Outcome();
        BoutiqueRequester.requestBoutique(last + 1, true, past);
        // 102 arrives as a reply (the list screens test it in onSuccess), with no apps
        assertNull(past.await().failure);
        assertEquals(102, past.success.getStatus());
        assertTrue(AppListParser.parseListResponse(past.success.getContent()).getList().isEmpty());
    }

    @Test
    public void anUnreachableServerReachesOnFailure() throws Exception {
        server.stop();
        server = null;
        Outcome outcome = new Outcome();
        BoutiqueRequester.requestBoutique(1, true, outcome);
        // the failure handlers read the response's code without a null check
        assertNotNull(outcome.await().failure);
        assertNull(outcome.success);
        // Any status but the success code 200 and the 102 reply for an empty page.
        assertTrue(outcome.failure.getStatus() != 200 && outcome.failure.getStatus() != 102);
    }
}
