/*
 * Base for the app tests. Every test runs under Robolectric with the local quotes server listening
 * on the port of Constant.SERVER_URL, started before each test and stopped after it. The helpers
 * drive the app as a user would: startApp goes from the splash screen to the main screen,
 * finishTasks waits for background loads, nextStarted checks which screen opened next, and rows
 * reads what a list shows.
 */
package com.quateno.islamicbani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.ralvano.util.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import quotesserver.QuotesServer;

/** Runs each test with the stub server up at the address that Constant names. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    HttpServer server;

    @Before
    public void startServer() throws Exception {
        // The list is static and outlives a test, so it is emptied before the app loads it again.
        Constant.mListItem.clear();
        server = QuotesServer.start(URI.create(Constant.SERVER_URL).getPort());
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** Lets the background tasks finish and their results reach the screen. */
    static void finishTasks() throws InterruptedException {
        // AsyncTask's serial executor runs one task at a time in order, so this countdown runs
        // only after every task queued before it. Idling the main looper then delivers their
        // results to the views.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        done.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    static void goOffline() {
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Takes the next started intent off the application's queue, so each call consumes one. If
     * nothing was started, the null intent fails with a NullPointerException.
     */
    static Intent nextStarted(Class<?> expected) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Starts the app as the launcher does and returns the main screen it reaches. */
    static MainActivity startApp() throws InterruptedException {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The first wait lets the splash screen finish and start MainActivity; the second lets the
        // main screen finish its own loads.
        finishTasks();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(MainActivity.class)).setup().get();
        finishTasks();
        return main;
    }

    /** The texts of the view with this id in each row of the list. */
    static List<String> rows(ListView listView, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            TextView text = listView.getAdapter().getView(i, null, listView).findViewById(id);
            texts.add(text.getText().toString());
        }
        return texts;
    }
}
