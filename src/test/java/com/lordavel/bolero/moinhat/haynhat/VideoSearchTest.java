/*
 * Robolectric tests of yt_modules, the video-search client, and of the newest-songs and category
 * screens it feeds. Each yt_modules call names a target class and sub. Results come back through a
 * call to sink._got, and result waits for them, clears them and unwraps a Map holding Svideo.
 * Paging tests pass nextpage[0] from one result into the matching page call and check the second
 * page. Other tests cover the duration, date and UTC helpers, the error path with a bad key, and
 * how main lays out and plays the newest list and the category grid.
 */
package com.lordavel.bolero.moinhat.haynhat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Arrays;

/** Video-search client, newest songs, categories. */
@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class VideoSearchTest {
    /** A caller module whose sub got(result) keeps what yt_modules delivers. */
    public static class sink {
        /**
         * The BA built in setUp for this class; loadHtSubs registers got with it so yt_modules can
         * call back by name.
         */
        public static BA processBA;
        /**
         * Holds the last delivered result until result() takes it and resets it to null.
         */
        static Object got;

        public static void _got(Object result) {
            got = result;
        }
    }

    private yt_modules yt;

    @Before
    public void setUp() throws Exception {
        Host.startApp();
        yt = main._yt;
        sink.processBA = new BA(Host.app(), null, null, "", sink.class.getName());
        sink.processBA.loadHtSubs(sink.class);
        // Cleared so that a value left by an earlier test is not mistaken for this test's result.
        sink.got = null;
    }

    @SuppressWarnings("unchecked")
    private static <T> T result() {
        // Waits for the callback, then takes and clears the value, so the next call in the same
        // test waits for its own result.
        Host.idleUntil(() -> sink.got != null);
        Object r = sink.got;
        sink.got = null;
        // Some calls deliver a Map whose Svideo entry holds the typed result, while others deliver
        // it directly. The cast to T is unchecked and takes whatever type the caller assigns.
        return r instanceof Map ? (T) ((Map) r).Get("Svideo") : (T) r;
    }

    private static String[] first(String[] a, int n) {
        return Arrays.copyOf(a, n);
    }

    @Test
    public void searchVideoSkipsOtherKindsAndPages() throws Exception {
        // Asks for three videos for the query Bolero, ordered by date. Items of other kinds are
        // skipped, so the first three ids are all videos, vMiss08 among them.
        yt._searchvideo(3, "Bolero", "date", "", "", sink.class, "got");
        yt_modules._searchvideo v = result();
        assertArrayEquals(new String[] {"vBolero01", "vBolero02", "vMiss08"}, first(v.idVideo, 3));
        // Titles keep the response's HTML escape (&amp;), while list rows elsewhere show a plain
        // &.
        assertEquals("Hoa tím người xưa &amp; kỷ niệm", v.title[1]);
        assertEquals("2026-11-20T10:00:00.000Z", v.publishedAt[0]);
        assertTrue(v.urlpicture[0].endsWith("/vi/vBolero01/hqdefault.png"));
        // totalResults is the response's total count of 7, not the three items fetched.
        assertEquals(7, v.totalResults);
        List list = new List();
        list.Initialize();
        // nextpage[0] is the token for the second page, and a fresh initialized List is passed in.
        // That page holds vBolero03 first, with prevpage p0.
        yt._searchvideopage(v.nextpage[0], "", 3, "Bolero", "date", "", "", "", sink.class, "got", 0, list, null);
        v = result();
        assertEquals(1, v.TotalChannel);
        assertEquals("vBolero03", v.idVideo[0]);
        assertEquals("p0", v.prevpage[0]);
    }

    @Test
    public void detailsVideoFormatsDateAndDuration() throws Exception {
        yt._detailsvideo("vBolero02", sink.class, "got");
        yt_modules._detailsvideo d = result();
        // The date comes back as day/month/year and the ISO duration as hours:minutes:seconds.
        assertEquals("10/11/2026", d.publishedAt[0]);
        assertEquals("01:02:03", d.Duration[0]);
        assertEquals("Liên khúc", d.description[0]);
        assertEquals("Bolero Channel", d.channelTitle[0]);
        assertEquals("90211", d.ViewCount[0]);
        assertEquals("public", d.PrivacyStatus[0]);
    }

    @Test
    public void channelVideosAndNextPage() throws Exception {
        // Reads two videos of channel chVang by date, then follows nextpage[0] to a page that
        // starts with vTru06.
        yt._readingchannel(2, "chVang", "date", "", sink.class, "got");
        yt_modules._readchannel c = result();
        assertArrayEquals(new String[] {"vVang04", "vQue05"}, first(c.idVideo, 2));
        assertEquals("Nhạc Vàng TV", c.channelTitle[0]);
        assertEquals(1, c.TotalChannel);
        assertEquals(5, c.totalResults);
        yt._readingchannelpage(c.nextpage[0], "", 2, "chVang", "date", "", sink.class, "got");
        c = result();
        assertEquals("vTru06", c.idVideo[0]);
        assertEquals("p0", c.prevpage[0]);
    }

    @Test
    public void playlistItemsAndNextPage() throws Exception {
        // Playlist plBolero reports four items: three come on the first page and vOld07 on the
        // next.
        yt._readingplaylist(3, "plBolero", sink.class, "got");
        yt_modules._readingplaylist p = result();
        assertArrayEquals(new String[] {"vBolero01", "vBolero02", "vBolero03"}, first(p.idVideo, 3));
        assertEquals(4, p.totalResults);
        yt._readingplaylistpage(p.nextpage[0], "", 3, "plBolero", sink.class, "got");
        p = result();
        assertEquals(1, p.TotalChannel);
        assertEquals("vOld07", p.idVideo[0]);
    }

    @Test
    public void playlistSearchAndNextPage() throws Exception {
        // Playlist and channel searches are made with empty query fields and one item per page, so
        // each page is checked by its first id.
        yt._searchplaylist(1, "", "", "", "", sink.class, "got");
        yt_modules._searchplaylist p = result();
        assertEquals("plBolero", p.PlayListId[0]);
        assertEquals("Bolero Channel", p.ChannelTitle[0]);
        assertEquals(2, p.totalResults);
        yt._searchplaylistpage(p.nextpage[0], "", 1, "", "", "", "", sink.class, "got");
        p = result();
        assertEquals("plQue", p.PlayListId[0]);
        assertEquals("Quê hương tình yêu", p.title[0]);
    }

    @Test
    public void channelSearchAndNextPage() throws Exception {
        yt._searchchannel(1, "", "", "", sink.class, "got");
        yt_modules._searchchannel c = result();
        assertEquals("chBolero", c.ChannelId[0]);
        assertEquals("Bolero và trữ tình mỗi tuần", c.description[0]);
        yt._searchchannelpage(c.nextpage[0], "", 1, "", "", "", sink.class, "got");
        c = result();
        assertEquals("chVang", c.ChannelId[0]);
    }

    @Test
    public void failedRequestIsLoggedAndCallsNothingBack() throws Exception {
        // The server rejects this key, so the request fails. The error text is logged under B4A
        // with an Error: prefix, and got stays null even after one more second.
        yt._keyvalue = "wrong-key";
        yt._detailsvideo("vBolero01", sink.class, "got");
        Host.idleUntil(() -> ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("Error: ") && l.msg.contains("API key not valid")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(sink.got);
    }

    @Test
    public void formattingRules() throws Exception {
        // ISO 8601 durations become mm:ss, or hh:mm:ss when hours are present. A missing minutes
        // part is written as 00.
        assertEquals("04:13", yt.getTimeFromString("PT4M13S"));
        assertEquals("01:00:30", yt.getTimeFromString("PT1H30S"));
        assertEquals("00:45", yt.getTimeFromString("PT45S"));
        // _tralaingay turns a timestamp with milliseconds into day/month/year, and returns an
        // empty string for one without milliseconds.
        assertEquals("02/01/2020", yt._tralaingay("2020-01-02T03:04:05.000Z"));
        assertEquals("", yt._tralaingay("2020-01-02T03:04:05Z"));
        String format = DateTime.getDateFormat();
        double zone = DateTime.getTimeZoneOffset();
        // Epoch 0 renders as the epoch in UTC with milliseconds and a Z suffix. The call must
        // leave DateTime's date format and time zone as they were.
        assertEquals("1970-01-01T00:00:00.000Z", yt._localtimetoutc(0));
        assertEquals("2026-12-16T01:02:03.004Z", yt._localtimetoutc(1797382923004L));
        assertEquals(format, DateTime.getDateFormat());
        assertEquals(zone, DateTime.getTimeZoneOffset(), 0);
        // With the zone set to +5.5 h, the same instant still renders in UTC, so the output
        // ignores the device zone. The zone is read back, then restored before asserting, so a
        // failure cannot leave it changed for later tests.
        DateTime.SetTimeZone(5.5);
        assertEquals("1970-01-01T00:00:00.000Z", yt._localtimetoutc(0));
        double restored = DateTime.getTimeZoneOffset();
        DateTime.SetTimeZone(zone);
        assertEquals(5.5, restored, 0);
    }

    private static String id(List l, int i) {
        // The list holds raw MyMap objects, so the id is read straight from the map.
        return String.valueOf(((Map.MyMap) l.Get(i)).get("id"));
    }

    @Test
    public void newestSongsFillTheListAndATapPlaysInModeMoinhat() throws Exception {
        main m = main.mostCurrent;
        List l = listen_song_ser._listview_first_load;
        // The newest list keeps all seven videos in response order, vMiss08 included, and the
        // screen builds seven rows.
        assertEquals(7, l.getSize());
        assertEquals("vBolero01 vBolero02 vMiss08 vBolero03 vVang04 vQue05 vTru06",
                String.join(" ", id(l, 0), id(l, 1), id(l, 2), id(l, 3), id(l, 4), id(l, 5), id(l, 6)));
        assertTrue(String.valueOf(((Map.MyMap) l.Get(0)).get("artwork_url")).endsWith("/vi/vBolero01/hqdefault.png"));
        assertEquals(7, m._clv_moinhat._pnl.getChildCount());
        // Row labels show the title with the HTML escape undone.
        assertEquals("Hoa tím người xưa & kỷ niệm", ((TextView) m._clv_moinhat._pnl.getChildAt(1).findViewById(R.id.lbl_song)).getText().toString());
        m._clv_moinhat._pnl.getChildAt(3).performClick();
        assertEquals("moinhat", listen_song_ser._chedo);
        // Tapping row 3 sets mode moinhat and index 3, both checked right after the click.
        assertEquals(3, listen_song_ser._baihientai_moinhat);
        PlaybackTest.waitPlaying("vBolero03");
    }

    private static AbsoluteLayout.LayoutParams lp(View v, int id) {
        return (AbsoluteLayout.LayoutParams) v.findViewById(id).getLayoutParams();
    }

    @Test
    public void categoryGridSearchesTheCategoryAndATapPlaysInModeTheloai() throws Exception {
        main m = main.mostCurrent;
        float d = m.getResources().getDisplayMetrics().density;
        assertEquals(3, m._clv_cat._pnl.getChildCount());
        View row = m._clv_cat._pnl.getChildAt(0);
        AbsoluteLayout.LayoutParams left = lp(row, R.id.pnl_item_left), right = lp(row, R.id.pnl_item_right);
        // The grid has two columns. The left item is 5 dip in, its width is (activity width − 20
        // dip)/2 and its height is width + 10 dip, and the right item starts 10 dip after it. For
        // example, a 400 px wide activity at density 1 gives width 190, height 200 and right.x 5 +
        // 10 + 190 = 205.
        assertEquals((int) (5 * d), left.x);
        assertEquals((int) ((m._activity.getWidth() - 20d * d) / 2), left.width);
        assertEquals((int) (left.width + 10d * d), left.height);
        assertEquals((int) (left.x + 10d * d + left.width), right.x);
        assertEquals(left.height, right.height);
        AbsoluteLayout.LayoutParams caption = lp(row, R.id.txt_item_right);
        // Each item's caption sits at its bottom edge, and the image fills the height above it.
        assertEquals(right.height - caption.height, caption.y);
        assertEquals(right.height - caption.height, lp(row, R.id.img_item_right).height);
        // The last row's right item is hidden, so the grid shows an odd number of categories.
        assertEquals(View.INVISIBLE, m._clv_cat._pnl.getChildAt(2).findViewById(R.id.pnl_item_right).getVisibility());

        // Tapping a category runs a search for it that fills _listview_detailscat with three songs
        // and shows _sv_theloai.
        row.findViewById(R.id.pnl_item_right).performClick();
        List l = listen_song_ser._listview_detailscat;
        Host.idleUntil(() -> l.getSize() == 3);
        assertEquals(3, m._clv_theloai._pnl.getChildCount());
        assertEquals("vBolero01 vQue05 vTru06", String.join(" ", id(l, 0), id(l, 1), id(l, 2)));
        assertEquals(View.VISIBLE, m._sv_theloai.getVisibility());
        m._clv_theloai._pnl.getChildAt(2).performClick();
        assertEquals("theloai", listen_song_ser._chedo);
        PlaybackTest.waitPlaying("vTru06");
    }
}
