/*
 * Robolectric tests of song playback through listen_song_ser. They cover streaming a tapped song,
 * skipping a song with no audio, next and previous in each of the four modes, repeat, pause and
 * resume from the screen and the notification, the seek and volume bars, the time labels, and the
 * full-screen ad. Tests start songs by clicking rows of main's newest list or by calling
 * main._choi_bai. They then wait with waitPlaying or settle until _masobai names the song and that
 * mode's player is playing. The main looper is advanced with idle or idleFor so timers, track
 * completion and listeners run. The notification is checked by inflating its content view.
 */
package com.lordavel.bolero.moinhat.haynhat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.collections.List;

import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

/** Stream, next/previous/repeat, pause, seek/volume/progress, notification, ad. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    @Before
    public void setUp() throws Exception {
        Host.startApp();
    }

    private static String current() {
        // The current song is the map held in _baihientai, and its id field is read as a string.
        return String.valueOf(listen_song_ser._baihientai.Get("id"));
    }

    /** Until the song plays and its notification cover is in. */
    static void waitPlaying(String id) {
        // Three conditions must hold: _masobai names the song, the stream player is playing, and a
        // file named by the id (the cover) exists in the app's files dir.
        Host.idleUntil(() -> id.equals(listen_song_ser._masobai) && listen_song_ser._m_player1.IsPlaying()
                && new File(Host.app().getFilesDir(), id).isFile());
    }

    private static View notificationView() {
        // The notification may not be posted yet, so it is waited for by id. Its content
        // RemoteViews are then inflated into a new FrameLayout so their views can be read and
        // clicked.
        Host.idleUntil(() -> shadowOf(nm()).getNotification(94512) != null);
        Notification n = shadowOf(nm()).getNotification(94512);
        return n.contentView.apply(Host.app(), new FrameLayout(Host.app()));
    }

    private static NotificationManager nm() {
        return (NotificationManager) Host.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void tappedSongStreamsFromTheRedirectedFileAndShowsTheNotification() throws Exception {
        main m = main.mostCurrent;
        m._clv_moinhat._pnl.getChildAt(1).performClick();
        waitPlaying("vBolero02");
        String file = "http://localhost:8766/files/vBolero02.m4a";
        // The stream player's data source must be the redirected file URL, and the same URL must
        // be stored under linktai.
        assertEquals(DataSource.toDataSource(file), shadowOf(listen_song_ser._m_player1.getObject()).getDataSource());
        assertEquals(file, listen_song_ser._linktaibaihienthoi.Get("linktai"));
        assertEquals("Hoa tím người xưa & kỷ niệm", ((TextView) notificationView().findViewById(R.id.title)).getText().toString());
        assertTrue(new File(Host.app().getFilesDir(), "vBolero02").isFile());
        Host.idleUntil(() -> m._lbl_loading.getVisibility() != View.VISIBLE);
        assertEquals("Hoa tím người xưa & kỷ niệm", m._lbl_tenbai.getText().toString());
        // Once loading ends, the title label shows the song and the play button reads Dừng while
        // playing.
        assertEquals("Dừng", m._btn_choidung.getText().toString());
    }

    @Test
    public void songWithoutAnAudioRowToastsAndTheNextOneStarts() throws Exception {
        // Row 2 is vMiss08, which has no audio row. The service toasts and moves on to row 3,
        // vBolero03, recording index 3.
        main.mostCurrent._clv_moinhat._pnl.getChildAt(2).performClick();
        waitPlaying("vBolero03");
        assertEquals("Bài bị lỗi, tự động next bài", ShadowToast.getTextOfLatestToast());
        assertEquals(3, listen_song_ser._baihientai_moinhat);
    }

    /** Until the song plays in its mode's player, while its cover may still be downloading. */
    private static void settle(String mode) {
        String id = current();
        // Mode taive plays from _mp_local, while every other mode streams through _m_player1.
        // Unlike waitPlaying, this does not wait for the cover file.
        MediaPlayerWrapper player = mode.equals("taive") ? listen_song_ser._mp_local : listen_song_ser._m_player1;
        Host.idleUntil(() -> id.equals(listen_song_ser._masobai) && player.IsPlaying());
    }

    @Test
    public void nextAndPreviousStepThroughEachModesListAndStopAtItsEnds() throws Exception {
        List first = listen_song_ser._listview_first_load;
        String[] modes = {"moinhat", "theloai", "yeuthich", "taive"};
        List[] lists = {first, listen_song_ser._listview_detailscat, listen_song_ser._listview_favorite_lv, listen_song_ser._lv_download};
        // The three other mode lists each get the first two newest songs, so each holds exactly
        // two entries while moinhat keeps its full list.
        for (int k = 1; k < 4; k++) {
            lists[k].Add(first.Get(0));
            lists[k].Add(first.Get(1));
        }
        for (int k = 0; k < 4; k++) {
            List l = lists[k];
            int last = l.getSize() - 1;
            // Starting at the second-to-last item lets one next reach the end and a second next
            // prove it stays there. For example, with seven newest songs: start at 5, next gives
            // 6, next again stays 6, previous gives 5.
            main._choi_bai(modes[k], l, last - 1);
            settle(modes[k]);
            listen_song_ser._next_music(true);
            assertEquals(l.Get(last), listen_song_ser._baihientai.getObject());
            settle(modes[k]);
            listen_song_ser._next_music(true);
            // The mode name is the assertion message, so a failure shows which list did not stop
            // at its end.
            assertEquals(modes[k], l.Get(last), listen_song_ser._baihientai.getObject());
            listen_song_ser._prevous_music();
            assertEquals(l.Get(last - 1), listen_song_ser._baihientai.getObject());
            settle(modes[k]);
            // Only the two-item lists reach index 0 after one previous, so a second previous
            // checks that the start stays at 0.
            if (last == 1) {
                listen_song_ser._prevous_music();
                assertEquals(modes[k], l.Get(0), listen_song_ser._baihientai.getObject());
            }
        }
        // The last mode run is taive, and it ends on its index 0, so the local player holds the
        // vBolero01 file under main._thumucluu.
        assertEquals(DataSource.toDataSource(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal() + "/" + main._thumucluu + "/vBolero01.m4a"),
                shadowOf(listen_song_ser._mp_local.getObject()).getDataSource());
    }

    @Test
    public void finishedTrackRestartsWithRepeatButTheNextButtonAlwaysAdvances() throws Exception {
        main m = main.mostCurrent;
        m._clv_moinhat._pnl.getChildAt(3).performClick();
        waitPlaying("vBolero03");
        // chk_repeat toggles _is_repeat, and this first click turns it on.
        m.findViewById(R.id.chk_repeat).performClick();
        assertTrue(listen_song_ser._is_repeat);
        // 181 s of looper time lets the track finish. With repeat on, the same song must be
        // playing again within its first 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        assertEquals("vBolero03", current());
        assertTrue(listen_song_ser._m_player1.IsPlaying());
        assertTrue(listen_song_ser._m_player1.getPosition() < 5000);
        // The next button ignores repeat and moves on to row 4, vVang04.
        m.findViewById(R.id.btn_nextitem).performClick();
        waitPlaying("vVang04");
        m.findViewById(R.id.chk_repeat).performClick();
        // The second click turns repeat off, so completion now advances on its own to vQue05.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(181));
        waitPlaying("vQue05");
        m.findViewById(R.id.btn_prevous).performClick();
        waitPlaying("vVang04");
    }

    @Test
    public void pauseAndResumeFromScreenAndNotificationCoverDownloadedOnce() throws Exception {
        main m = main.mostCurrent;
        m._clv_moinhat._pnl.getChildAt(0).performClick();
        waitPlaying("vBolero01");
        notificationView();
        File cover = new File(Host.app().getFilesDir(), "vBolero01");
        // The cover's modified time is pinned to 1000 ms, so a second download during resume would
        // show up as a changed time.
        assertTrue(cover.setLastModified(1000));
        m._btn_choidung.performClick();
        Host.idleUntil(() -> "Phát".contentEquals(m._btn_choidung.getText()));
        assertFalse(listen_song_ser._m_player1.IsPlaying());
        // Resuming goes through the notification's playpause view, and both the player and the
        // screen button must follow.
        notificationView().findViewById(R.id.playpause).performClick();
        Host.idleUntil(() -> listen_song_ser._m_player1.IsPlaying() && "Dừng".contentEquals(m._btn_choidung.getText()));
        assertEquals(1000, cover.lastModified());
    }

    @Test
    public void seekVolumeAndProgressLabels() throws Exception {
        main m = main.mostCurrent;
        m._clv_moinhat._pnl.getChildAt(0).performClick();
        waitPlaying("vBolero01");
        SeekBar seek = m._sb_tiendo, volume = m._sb_amluong;
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 50, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Seek progress 50 maps to 90000 ms, which is half of a 180000 ms track, so the bar
        // measures percent of the duration.
        assertEquals(90000, listen_song_ser._m_player1.getPosition());
        shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 40, true);
        // Volume progress 40 becomes a player volume of 0.4, i.e. progress divided by 100.
        assertEquals(0.4f, shadowOf(listen_song_ser._m_player1.getObject()).getLeftVolume(), 0.001);
        // About 10.5 s of play, a pause, then 1.5 s more so the labels refresh. 90 s plus about 10
        // s shows 1:40, and 100 of 180 s gives progress 55.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10500));
        m._btn_choidung.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("1:40", m._lbl_batdau.getText().toString());
        assertEquals("3:00", m._lbl_ketthuc.getText().toString());
        assertEquals(55, seek.getProgress());
        // 125600 ms is 125.6 s and shows as 2:06, so the seconds round. 3725000 ms is 62 min 5 s
        // and shows as 62:05, so minutes do not roll into hours.
        assertEquals("2:06", listen_song_ser._converttotime(125600));
        assertEquals("62:05", listen_song_ser._converttotime(3725000));
    }

    private static long adsShown() {
        // Counts B4A log lines that start with the ad's show message; the test uses this count as
        // the number of ad shows.
        return ShadowLog.getLogsForTag("B4A").stream().filter(l -> l.msg.startsWith("Full-screen ad stand-in: Show")).count();
    }

    @Test
    public void fullScreenAdIsAskedOncePerSongWhenSet() throws Exception {
        // With main._quangcaofull set, the test expects one ad show for the first song and a
        // second after next.
        main._quangcaofull = true;
        main.mostCurrent._clv_moinhat._pnl.getChildAt(0).performClick();
        waitPlaying("vBolero01");
        Host.idleUntil(() -> adsShown() == 1);
        main.mostCurrent.findViewById(R.id.btn_nextitem).performClick();
        waitPlaying("vBolero02");
        // One more second of looper time confirms that no further show follows the second song.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, adsShown());
    }
}
