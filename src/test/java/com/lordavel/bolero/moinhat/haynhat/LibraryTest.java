/*
 * Robolectric tests of saved songs: favourites, downloads, and the reaction to phone-state
 * broadcasts. Songs are started by clicking rows of main's newest list through play.
 * Host.newProcess and Host.launch then simulate a restart, and the tests check that
 * listen_song_ser reloads the favourite and download lists and plays from them in modes yeuthich
 * and taive. Downloaded files are compared byte for byte with the audio under
 * AudioLookupServer.AUDIO. Local playback is confirmed by matching _mp_local's data source against
 * the saved file's path.
 */
package com.lordavel.bolero.moinhat.haynhat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;

/** Favourites, downloaded songs, pause on a phone call. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Before
    public void setUp() throws Exception {
        Host.startApp();
    }

    private static void play(int row, String id) throws Exception {
        // Clicks a row of the moinhat list and waits until that song's id is playing and its cover
        // file exists, so the next click acts on a playing song.
        main.mostCurrent._clv_moinhat._pnl.getChildAt(row).performClick();
        PlaybackTest.waitPlaying(id);
    }

    private static String rowText(clv_new clv, int i) throws Exception {
        return ((TextView) clv._pnl.getChildAt(i).findViewById(R.id.lbl_song)).getText().toString();
    }

    @Test
    public void favouritesAreKeptAcrossARestartAndPlayInModeYeuthich() throws Exception {
        play(0, "vBolero01");
        // btn_yeuthich acts on the song now playing, so each favourite is added right after its
        // own play.
        main.mostCurrent.findViewById(R.id.btn_yeuthich).performClick();
        play(1, "vBolero02");
        main.mostCurrent.findViewById(R.id.btn_yeuthich).performClick();
        assertEquals(2, main.mostCurrent._clv_yeuthich._pnl.getChildCount());

        Host.newProcess();
        Host.launch();
        clv_new fav = main.mostCurrent._clv_yeuthich;
        // After the restart the favourite list is rebuilt with its two entries, in the order they
        // were added.
        assertEquals(2, listen_song_ser._listview_favorite_lv.getSize());
        assertEquals("Đắp mộ cuộc tình", rowText(fav, 0));
        assertEquals("Hoa tím người xưa & kỷ niệm", rowText(fav, 1));
        fav._pnl.getChildAt(1).performClick();
        // Tapping a favourite switches the service to mode yeuthich and records the row index as
        // the position in that list.
        assertEquals("yeuthich", listen_song_ser._chedo);
        assertEquals(1, listen_song_ser._baihientai_yeuthich);
        PlaybackTest.waitPlaying("vBolero02");
    }

    private static void assertPlaysLocal(File f) {
        // Waits until the local player is playing and its data source equals this file's absolute
        // path, as compared through Robolectric's DataSource.
        Host.idleUntil(() -> listen_song_ser._mp_local.IsPlaying()
                && DataSource.toDataSource(f.getAbsolutePath()).equals(shadowOf(listen_song_ser._mp_local.getObject()).getDataSource()));
    }

    @Test
    public void downloadedSongsAreSavedListedAfterARestartAndPlayFromTheFile() throws Exception {
        // Downloads are saved under main._thumucluu in the external storage root, named by video
        // id plus .m4a.
        File dir = new File(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(), main._thumucluu);
        String[] ids = {"vBolero01", "vBolero02"};
        for (int i = 0; i < 2; i++) {
            play(i, ids[i]);
            main.mostCurrent.findViewById(R.id.btn_taive).performClick();
            // n is a per-iteration copy the lambda can capture. The wait ends once the download
            // list holds i + 1 entries.
            int n = i + 1;
            Host.idleUntil(() -> listen_song_ser._lv_download.getSize() == n);
            assertArrayEquals(Files.readAllBytes(new File(AudioLookupServer.AUDIO, ids[i] + ".m4a").toPath()),
                    Files.readAllBytes(new File(dir, ids[i] + ".m4a").toPath()));
        }

        Host.newProcess();
        Host.launch();
        clv_new saved = main.mostCurrent._clv_taive;
        assertEquals(2, saved._pnl.getChildCount());
        assertEquals("Hoa tím người xưa & kỷ niệm", rowText(saved, 1));
        saved._pnl.getChildAt(0).performClick();
        assertEquals("taive", listen_song_ser._chedo);
        assertPlaysLocal(new File(dir, "vBolero01.m4a"));
        // In mode taive, next and previous step through the saved list and switch the local player
        // to the neighbouring file.
        main.mostCurrent.findViewById(R.id.btn_nextitem).performClick();
        assertPlaysLocal(new File(dir, "vBolero02.m4a"));
        main.mostCurrent.findViewById(R.id.btn_prevous).performClick();
        assertPlaysLocal(new File(dir, "vBolero01.m4a"));
    }

    private static void phone(String state) {
        // Sends a phone-state broadcast with the given state, then runs the main looper so the
        // receiver handles it before the caller checks the player.
        Host.app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void ringingCallPausesTheSongAndIdleStateDoesNot() throws Exception {
        play(0, "vBolero01");
        // An idle state must leave the song playing; only ringing pauses it.
        phone(TelephonyManager.EXTRA_STATE_IDLE);
        assertTrue(listen_song_ser._m_player1.IsPlaying());
        phone(TelephonyManager.EXTRA_STATE_RINGING);
        assertFalse(listen_song_ser._m_player1.IsPlaying());
    }
}
