package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.tellalia.LearnSanskrit.utils.Config;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.After;
import org.json.JSONObject;
import org.junit.Before;

import quizadmin.QuizAdminServer;

/**
 * Starts the QuizAdmin replacement of stubs/ on a free port and points the app at it, as the
 * README's start does; waits for the app's background requests to call back.
 */
public abstract class AppTestBase {
    protected QuizAdminServer server;
    private HttpServer other;

    @Before
    public void startServer() throws Exception {
        serve(new File("stubs/data/quizadmin.json"));
    }

    /** Starts the stub on these records (a test's own data, or the shipped file) and points the app at it. */
    protected void serve(File data) throws Exception {
        if (server != null) {
            server.stop();
        }
        server = QuizAdminServer.start(0, data);
        Config.PRE_URL = server.getBaseUrl() + "/apps/QuizAdmin/index.php/Api";
        Config.WEBVIEW_CAPSULE_URL = Config.PRE_URL + "/getCapsules?";
        Config.UPLOAD_IMAGE_URL = server.getBaseUrl() + "/apps/QuizAdmin/uploads/";
    }

    @After
    public void stopServer() {
        server.stop();
        if (other != null) {
            other.stop(0);
        }
    }

    /** The stub's answer to a GET of this API path. */
    protected static JSONObject stubAnswer(String path) throws Exception {
        try (Scanner in = new Scanner(new URL(Config.PRE_URL + path).openStream(), "UTF-8")) {
            return new JSONObject(in.useDelimiter("\\A").next());
        }
    }

    /** From now on every request of the app gets this answer, from a server that, unlike the stub, may leave keys out. */
    protected void answerAlways(JSONObject answer) throws Exception {
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", ex -> {
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        other.start();
        Config.PRE_URL = "http://127.0.0.1:" + other.getAddress().getPort() + "/Api";
    }

    /** Runs the main looper until the condition holds (the request's answer has been shown). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }
}
