package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.tellalia.LearnSanskrit.utils.Config;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;

import quizadmin.QuizAdminServer;

/**
 * Starts the QuizAdmin replacement of stubs/ on a free port and points the app at it, as the
 * README's start does; waits for the app's background requests to call back.
 */
public abstract class AppTestBase {
    protected QuizAdminServer server;

    @Before
    public void startServer() throws Exception {
        server = QuizAdminServer.start(0, new File("stubs/data/quizadmin.json"));
        Config.PRE_URL = server.getBaseUrl() + "/apps/QuizAdmin/index.php/Api";
        Config.WEBVIEW_CAPSULE_URL = Config.PRE_URL + "/getCapsules?";
        Config.UPLOAD_IMAGE_URL = server.getBaseUrl() + "/apps/QuizAdmin/uploads/";
    }

    @After
    public void stopServer() {
        server.stop();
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
