/*
 * Robolectric tests that run the app in a fresh process state with test servers, both set up
 * through Host before each test. They check three things: the launch path from main to both
 * services and the first search, the receiver that wraps a broadcast in a service start, and how
 * Back taps spaced in time decide between staying and quitting.
 */
package com.lordavel.bolero.moinhat.haynhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Start, start by broadcast, tap back twice to quit. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Before
    public void setUp() throws Exception {
        Host.newProcess();
        Host.startServers();
    }

    @Test
    public void launchShowsMainLayoutStartsPlayerAndAsksForNewestSongs() throws Exception {
        Robolectric.buildActivity(main.class).setup();
        // Polls until the main layout's views are set, because activity_create is posted after the
        // first layout pass.
        Host.idleUntil(() -> main.mostCurrent._btm_mnu_beauty != null);
        assertTrue(main.mostCurrent._txt_tieude_main.isShown());
        Intent player = shadowOf(Host.app()).getNextStartedService();
        assertEquals(listen_song_ser.class.getName(), player.getComponent().getClassName());
        // The player service is created by hand from the intent main started. Its creation starts
        // pause_on_phone, which is checked next.
        Robolectric.buildService(listen_song_ser.class, player).create().startCommand(0, 1);
        assertNotNull(listen_song_ser._m_player1.getObject());
        assertEquals(pause_on_phone.class.getName(), shadowOf(Host.app()).getNextStartedService().getComponent().getClassName());
        Host.idleUntil(() -> listen_song_ser._listview_first_load.getSize() > 0);
        // Each search result adds one row, so the container's child count must equal the list
        // size.
        assertEquals(main.mostCurrent._clv_moinhat._pnl.getChildCount(), listen_song_ser._listview_first_load.getSize());
    }

    @Test
    public void broadcastToReceiverStartsServiceWithTheBroadcastInside() {
        Host.app().sendBroadcast(new Intent(Host.app(), listen_song_ser.listen_song_ser_BR.class).putExtra("song", "vBolero01"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(Host.app()).getNextStartedService();
        assertEquals(listen_song_ser.class.getName(), started.getComponent().getClassName());
        // The receiver puts the original broadcast under "b4a_internal_intent" in the service
        // intent.
        Intent inner = started.getParcelableExtra("b4a_internal_intent");
        assertEquals("vBolero01", inner.getStringExtra("song"));
    }

    private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

    private static NotificationManager showPlayerNotification() {
        barxdroid.NotificationBuilder.NotificationBuilder nb = new barxdroid.NotificationBuilder.NotificationBuilder();
        nb.Initialize(listen_song_ser.processBA);
        nb.setSmallIcon("icon");
        // Notification 94512 is posted on listen_song_ser's processBA, so the quit path can be
        // checked for cancelling it.
        nb.Notify(listen_song_ser.processBA, 94512);
        return (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void backTapsFarApartShowTheToastAndStayThenTwoQuickTapsAcrossATickQuit() {
        main activity = Host.launch().get();
        NotificationManager nm = showPlayerNotification();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
        assertEquals(Host.app().getString(R.string.quit_text), ShadowToast.getTextOfLatestToast());
        // Taps 3 s apart, followed by 1 s more, must leave the activity running, the process alive
        // and the notification shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNotNull(shadowOf(nm).getNotification(94512));
        // Just after a TiTi tick, then one more tick drains the counter; the next tick falls between the taps.
        float left = activity._d2quit._tapcount;
        // _tapcount dropping below its captured value marks the moment a tick has just run.
        Host.idleUntil(() -> activity._d2quit._tapcount < left);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        tapTwiceAndSeeItQuit(activity, nm);
    }

    @Test
    public void backTwiceWithinASecondCancelsNotificationFinishesAndExits() {
        main activity = Host.launch().get();
        tapTwiceAndSeeItQuit(activity, showPlayerNotification());
    }

    /** Two taps of Back 0.6 s apart cancel the notification, finish the activities and exit. */
    private static void tapTwiceAndSeeItQuit(main activity, NotificationManager nm) {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
        // 200 ms lets the posted quit steps run before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertNull(shadowOf(nm).getNotification(94512));
    }
}
