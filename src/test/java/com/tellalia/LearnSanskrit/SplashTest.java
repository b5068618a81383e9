/*
 * Checks SplashActivity under Robolectric. Starting it creates words.db, and its delayed launch of
 * ActLaunch is timed with the main looper's clock. A second test pauses and stops the splash
 * mid-wait, then restarts it, and expects exactly one launch after a full fresh delay.
 */
package com.tellalia.LearnSanskrit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.tellalia.LearnSanskrit.activity.ActLaunch;
import com.tellalia.LearnSanskrit.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The launcher's splash creates the word database and opens ActLaunch after 4 s. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void splashCreatesTheWordDatabaseThenOpensTheLauncherMenu() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        // The database must already exist once setup returns, so it is created during the
        // activity's start-up.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(splash.getDatabasePath("words.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        assertEquals(36, DatabaseUtils.queryNumEntries(db, "word"));
        assertEquals("गजः (gajaḥ), elephant", DatabaseUtils.stringForQuery(db, "SELECT hindi FROM word WHERE eng = 'ELEPHANT'", null));
        db.close();

        // At 3900 ms nothing has started yet. The next 100 ms bring the total to 4000 ms, when
        // ActLaunch starts and the splash finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActLaunch.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingTheSplashStopsItsTimerAndComingBackStartsOneAnew() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // Stopped at 2000 ms, then held for 3000 ms more, 5000 ms in all. Past the 4-second mark
        // nothing starts, so stopping cancels the wait.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        controller.restart().resume();
        // After the restart, a full 4000 ms is needed again. The second null check shows only one
        // launch, so the earlier timer did not also fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertEquals(ActLaunch.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(controller.get()).getNextStartedActivity()); // once
    }
}
