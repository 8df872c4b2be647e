// The host's part, which Robolectric leaves to its caller: this stands in for the device and Android
// itself for the start and the tests. It starts the stand-in servers where the app's settings point,
// gives the media player its sources, launches main, creates the services that the app starts, drives
// the main looper and reads what the screen shows.
package com.lordavel.bolero.moinhat.haynhat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

public class Host {
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The two stand-in servers, on the ports and paths of the app's settings. */
    public static void startServers() throws Exception {
        Uri api = Uri.parse(app().getString(R.string.url_api));
        VideoSearchServer.start(api.getPort(), api.getPath(), app().getString(R.string.api_key));
        Uri lookup = Uri.parse(app().getString(R.string.linkgetaudio));
        AudioLookupServer.start(lookup.getPort(), lookup.getPath());
    }

    /** Every source plays for three minutes and takes 200 ms to prepare. */
    public static void playAnything() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(180000, 200));
    }

    /** A new process: the modules' process-wide state is gone, as after the app was killed. */
    public static void newProcess() {
        main.processBA = null;
        main.mostCurrent = null;
        main.isFirst = true;
        main.processGlobalsRun = false;
        listen_song_ser.processBA = null;
        listen_song_ser.mostCurrent = null;
        pause_on_phone.processBA = null;
        pause_on_phone.mostCurrent = null;
    }

    /** A new process with the servers up and any source playable, then main launched. */
    public static ActivityController<main> startApp() throws Exception {
        newProcess();
        startServers();
        playAnything();
        return launch();
    }

    /** Launches main and runs until its first search (the newest songs) has come back. */
    public static ActivityController<main> launch() {
        ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
        idleUntil(() -> main._datimxong);
        return c;
    }

    /** Creates and starts each service that the app asked for since the last call. */
    public static void runStartedServices() {
        for (Intent i; (i = shadowOf(app()).getNextStartedService()) != null;) {
            try {
                Class<? extends android.app.Service> cls = Class.forName(i.getComponent().getClassName()).asSubclass(android.app.Service.class);
                Robolectric.buildService(cls, i).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper, 10 ms of the app's time a step, until done holds (10 s of real time at most). */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("the app did not get there in time");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            runStartedServices();
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Each view that is shown, with its id name and, for text views, its text. */
    public static String screen(View v) {
        StringBuilder sb = new StringBuilder();
        if (v.isShown() && v.getId() != View.NO_ID)
            sb.append(v.getResources().getResourceEntryName(v.getId())).append(": ")
                    .append(v instanceof TextView ? ((TextView) v).getText() : v.getClass().getSimpleName()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                sb.append(screen(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
