/*
 * Runs the background music player: a streaming player and a local-file player, plus a one-second
 * timer that publishes progress strings. The mode string _chedo picks the player and the list.
 * "taive" uses _mp_local and _lv_download; "moinhat", "yeuthich" and "theloai" use _m_player1,
 * each with its own list and index. _play_song_current stops both players and updates titles. It
 * then either loads the local .m4a file or waits for _getlinknew to resolve a stream link. For
 * streams, StreamReady starts playback and shows the notification. Completion events call
 * _next_music, which moves the mode's index and plays again. All playback state sits in static
 * fields, and UI changes reach main through CallSubDelayed.
 */
package com.lordavel.bolero.moinhat.haynhat;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The onStartCommand method returns START_STICKY, so Android may recreate this service after
 * killing it.
 */
public class listen_song_ser extends  Service {
	/**
	 * Forwards any broadcast to the service. A non-null original intent is attached under the
	 * "b4a_internal_intent" extra.
	 */
	public static class listen_song_ser_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (listen_song_ser) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, listen_song_ser.class);
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    /**
     * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
     */
    static listen_song_ser mostCurrent;
	/**
	 * Static and shared by every method here. It is created once per process, and later service
	 * instances reuse it.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returned class is passed to httpjob._initialize as the event target, so "jobdone" events
     * come back to this module.
     */
    public static Class<?> getObject() {
		return listen_song_ser.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-level setup (BA, globals, sub table, helper init) runs only on the first
        // creation in a process.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.lordavel.bolero.moinhat.haynhat", "com.lordavel.bolero.moinhat.haynhat.listen_song_ser");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
            try {
                // Calls main's initializeProcessGlobals by reflection. Any failure becomes a
                // RuntimeException, so the service cannot be created without it.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Builds the name-to-method table that handleStart searches for "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.lordavel.bolero.moinhat.haynhat.listen_song_ser", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // The "service_create" event is raised here only when the starter helper allows it.
        // Otherwise onStartCommand raises it later inside its wait-for-layout runnable.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (listen_song_ser) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(Intent intent, int startId) {
		// The older onStart entry point forwards with zero flags and startId.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When the helper returns true, it runs handleStart through the runnable itself. Otherwise
    	// the else branch queues create and start together.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
                public void run() {
                    handleStart(intent);
                }
            }))
			;
		else {
			// The order inside the runnable matters. service_create initializes the players and
			// timer before handleStart raises service_start.
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (listen_song_ser) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
		}
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		return Service.START_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (listen_song_ser) Start **");
    	// If no "service_start" sub was loaded, nothing is raised.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// The parameter count decides whether an IntentWrapper is passed. The _service_start
    		// shown takes one, so the wrapper path is used.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (listen_song_ser) Destroy **");
		// The event is raised before processBA.service and mostCurrent are cleared, so the destroy
		// handler can still reach them.
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Streaming player used in every mode except "taive". Its events use the prefix "M_Player1".
 */
public static anywheresoftware.b4a.audio.MediaPlayerStreamWrapper _m_player1 = null;
/**
 * Local-file player used only in "taive" mode. Its events use the prefix "MP_local".
 */
public static anywheresoftware.b4a.objects.MediaPlayerWrapper _mp_local = null;
/**
 * Initialized at 1000 ms in _service_create. Each tick refreshes the progress fields below while a
 * player is playing.
 */
public static anywheresoftware.b4a.objects.Timer _timer_play = null;
public static String _tenbai = "";
public static String _linktai = "";
public static String _masobai = "";
/**
 * Holds "linktai" and "tieude" for the current stream. It is reinitialized after each link lookup.
 */
public static anywheresoftware.b4a.objects.collections.Map _linktaibaihienthoi = null;
/**
 * Whole percent from 0 to 100, truncated by the int cast in _timer_play_tick.
 */
public static int _percent_played = 0;
public static String _playing_title = "";
public static String _position_text = "";
public static String _duration_text = "";
/**
 * Mode string compared against "taive", "moinhat", "yeuthich" and "theloai". An empty value
 * selects the streaming player but advances no list.
 */
public static String _chedo = "";
/**
 * Current song map. The code here reads its "id", "tenbai" and "artwork_url" keys. Its contents
 * are replaced by setObject whenever the index changes.
 */
public static anywheresoftware.b4a.objects.collections.Map _baihientai = null;
public static boolean _is_repeat = false;
/**
 * One index per mode into that mode's list. Switching modes therefore keeps each mode's own
 * position.
 */
public static int _baihientai_moinhat = 0;
public static int _baihientai_theloai = 0;
public static int _baihientai_yeuthich = 0;
public static int _baihientai_download = 0;
public static anywheresoftware.b4a.objects.collections.List _listview_first_load = null;
/**
 * JavaObject bound through InitializeContext in _service_create. _getlinknew uses it to call the
 * instance method getlinkfinaldownload by name.
 */
public static anywheresoftware.b4j.object.JavaObject _nativeme = null;
public static anywheresoftware.b4a.objects.collections.List _listview_detailscat = null;
public static anywheresoftware.b4a.objects.collections.List _listview_favorite_lv = null;
public static anywheresoftware.b4a.objects.collections.List _lv_download = null;
/**
 * Builder and layout are reinitialized on every notification refresh.
 */
public static barxdroid.NotificationBuilder.NotificationBuilder _nb = null;
public static barxdroid.NotificationBuilder.NotificationCustomLayout _ncl = null;
public b4a.example.dateutils _dateutils = null;
public com.lordavel.bolero.moinhat.haynhat.main _main = null;
public com.lordavel.bolero.moinhat.haynhat.starter _starter = null;
public com.lordavel.bolero.moinhat.haynhat.sleep_timer _sleep_timer = null;
public com.lordavel.bolero.moinhat.haynhat.httputils2service_download _httputils2service_download = null;
public com.lordavel.bolero.moinhat.haynhat.downloadservice _downloadservice = null;
public com.lordavel.bolero.moinhat.haynhat.pause_on_phone _pause_on_phone = null;
public com.lordavel.bolero.moinhat.haynhat.httputils2service _httputils2service = null;
/**
 * Takes a seek percentage. For example, 50 on a 240000 ms track gives 50/100*240000 = position
 * 120000. A paused player is resumed and the buttons are refreshed.
 */
public static String  _change_value(int _vl) throws Exception{
if ((_chedo).equals("taive")) { 
_mp_local.setPosition((int) (_vl/(double)100*_mp_local.getDuration()));
if (_mp_local.IsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
_mp_local.Play();
_show_pause_and_play_seek();
 };
 }else {
_m_player1.setPosition((int) (_vl/(double)100*_m_player1.getDuration()));
if (_m_player1.IsPlaying()==anywheresoftware.b4a.keywords.Common.False) { 
_m_player1.Play();
_show_pause_and_play_seek();
 };
 };
return "";
}
/**
 * Converts a 0–100 percentage to a 0.0–1.0 gain (75 gives 0.75) for both channels of both players.
 * Errors are stored as the last exception, not thrown.
 */
public static String  _change_volume(int _vl) throws Exception{
float _a = 0f;
try { _a = 0f;
_a = (float) (_vl/(double)100);
_m_player1.SetVolume(_a,_a);
_mp_local.SetVolume(_a,_a);
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
 };
return "";
}
/**
 * Has no body. The resumable subs receive "complete" through their WaitFor calls.
 */
public static void  _complete(boolean _success) throws Exception{
}
/**
 * Formats milliseconds as m:ss. Tracing 125600 ms: Round gives 126 s, Floor(126/60) gives 2, and
 * 126%60 gives 6, so the result is "2:06". Minutes take at least one digit and seconds are padded
 * to two.
 */
public static String  _converttotime(int _milliseconds) throws Exception{
int _seconds = 0;
int _minutes = 0;
_seconds = 0;
_minutes = 0;
_seconds = (int) (anywheresoftware.b4a.keywords.Common.Round(_milliseconds/(double)1000));
_minutes = (int) (anywheresoftware.b4a.keywords.Common.Floor(_seconds/(double)60));
_seconds = (int) (_seconds%60);
return anywheresoftware.b4a.keywords.Common.NumberFormat(_minutes,(int) (1),(int) (0))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(_seconds,(int) (2),(int) (0));
}
public static String  _remove_newlines(String _noidung) throws Exception{
// Removes real newline characters and also the literal two-character backslash-n sequence.
return _noidung.replace("\n","").replace("\\n","");
}
/**
 * The sub starts at once. Callers wait on "complete" with the returned wrapper to get the Boolean
 * success flag.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _downloadandsave(String _url,String _dir,String _filename) throws Exception{
ResumableSub_DownloadAndSave rsub = new ResumableSub_DownloadAndSave(null,_url,_dir,_filename);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Downloads a URL into dir/filename and completes with the job's success flag.
public static class ResumableSub_DownloadAndSave extends BA.ResumableSub {
public ResumableSub_DownloadAndSave(com.lordavel.bolero.moinhat.haynhat.listen_song_ser parent,String _url,String _dir,String _filename) {
this.parent = parent;
this._url = _url;
this._dir = _dir;
this._filename = _filename;
}
com.lordavel.bolero.moinhat.haynhat.listen_song_ser parent;
String _url;
String _dir;
String _filename;
com.lordavel.bolero.moinhat.haynhat.httpjob _j = null;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_j = new com.lordavel.bolero.moinhat.haynhat.httpjob();
// Creates the job with an empty name and this module as target, so its "jobdone" event resolves
// the WaitFor below.
_j._initialize(processBA,"",listen_song_ser.getObject());
_j._download(_url);
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 5;
return;
case 5:
this.state = 1;
// On resume, result[0] is the finished job.
_j = (com.lordavel.bolero.moinhat.haynhat.httpjob) result[0];
break;

case 1:
// A failed job skips the save and goes straight to release, completing with false.
this.state = 4;
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// Append is False, so an existing file with the same name is overwritten.
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(_dir,_filename,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_j._getinputstream().getObject()),(java.io.OutputStream)(_out.getObject()));
_out.Close();
break;

case 4:
this.state = -1;
// The job is released on both the success and failure paths before the result is returned.
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_j._success);
return;

            }
        }
    }
}
/**
 * Returns the text after the last '/'. "a/b/c.jpg" gives "c.jpg". Without a slash, lastIndexOf is
 * -1 and the whole string is returned; a trailing slash gives "".
 */
public static String  _getfname(String _url) throws Exception{
return _url.substring((int) (_url.lastIndexOf("/")+1));
}
// Follows redirects by hand and returns the last URL reached.
public String  getlinkfinaldownload(String _linkfirst) throws IOException {
// Each hop opens a new connection with automatic redirects off, so every 301/302 is seen and
// handled here.
HttpURLConnection _urlc = (HttpURLConnection) new URL(_linkfirst).openConnection();
_urlc.setInstanceFollowRedirects(false);
_urlc.connect();
// Reading the stream sends the request. For a status of 400 or higher, getInputStream throws
// IOException, which reaches the caller.
_urlc.getInputStream().close();
// Only 301 and 302 are followed. Any other status returns the current URL unchanged.
if (_urlc.getResponseCode() == 301 || _urlc.getResponseCode() == 302) {
String _location = _urlc.getHeaderField("Location");
_linkfirst = getlinkfinaldownload(!_location.startsWith("http") ? "https:" + _location : _location);
}
// Disconnect runs after the recursive call returns, so earlier hops stay open while later ones
// run.
_urlc.disconnect();
return _linkfirst;
}
/**
 * Starts the lookup at once. Callers wait on "complete" for the link string.
 */
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _getlinknew(String _id) throws Exception{
ResumableSub_getlinknew rsub = new ResumableSub_getlinknew(null,_id);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
// Posts the song id to the audio lookup page and completes with the itag=140 link, or "" if none is found.
public static class ResumableSub_getlinknew extends BA.ResumableSub {
public ResumableSub_getlinknew(com.lordavel.bolero.moinhat.haynhat.listen_song_ser parent,String _id) {
this.parent = parent;
this._id = _id;
}
int limit;
int step;
com.lordavel.bolero.moinhat.haynhat.listen_song_ser parent;
String _id;
com.lordavel.bolero.moinhat.haynhat.httpjob _j = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _root = null;
String _result = "";
String _manguonaudio = "";
anywheresoftware.b4a.objects.collections.List _dstr = null;
int _i = 0;
String _manguon1tr = "";
String _linkdayroi = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
     try {
		switch (state) {
			case -1:
{
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;}
case 0:
this.state = 1;
_j = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_j._initialize(processBA,"",listen_song_ser.getObject());
// Posts main._postvalue with its "{idvideo}" placeholder replaced by the song id. The Referer is
// main._linkref followed by the id.
_j._poststring(main._linkgetaudio,main._postvalue.replace("{idvideo}",_id));
_j._getrequest().SetHeader("Accept","*/*");
_j._getrequest().SetHeader("Origin",main._linkorigin);
_j._getrequest().SetHeader("Referer",main._linkref+_id);
_j._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Windows NT 6.1; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/75.0.3770.100 Safari/537.36");
// Timeout of 300000 ms, which is five minutes.
_j._getrequest().setTimeout((int) (300000));
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", processBA, this, (Object)(_j));
this.state = 19;
return;
case 19:
this.state = 1;
// Resumes with the finished job in result[0].
_j = (com.lordavel.bolero.moinhat.haynhat.httpjob) result[0];
break;

case 1:
this.state = 18;
// A failed request goes to state 18, which releases the job and completes with "".
if (_j._success) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
break;

case 4:
this.state = 17;
// From here on, catchState 16 is in force. Any exception from parsing, the row loop or link
// resolution jumps to state 16, which completes with "".
this.catchState = 16;
this.state = 6;
break;

case 6:
this.state = 7;
this.catchState = 16;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(_j._getstring());
_root = new anywheresoftware.b4a.objects.collections.Map();
_root = _parser.NextObject();
_result = "";
// The JSON "result" field is treated as HTML. The element with id "audio" is extracted, and its
// table rows are listed.
_result = BA.ObjectToString(_root.Get((Object)("result")));
_manguonaudio = "";
_manguonaudio = uk.co.gingerscrack.jSoup.jSoup.getElementByID(_result,"audio");
_dstr = new anywheresoftware.b4a.objects.collections.List();
_dstr.Initialize();
_dstr = uk.co.gingerscrack.jSoup.jSoup.getElementsByTag(_manguonaudio,"tr");
break;

case 7:
this.state = 14;
step = 1;
// This is a for loop from 0 to size-1 with step 1. With no rows, limit is -1, the body never runs,
// and state 14 completes with "".
limit = (int) (_dstr.getSize()-1);
_i = (int) (0) ;
this.state = 20;
break;

case 20:
this.state = 14;
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 9;
break;

case 21:
this.state = 20;
_i = ((int)(0 + _i + step)) ;
break;

case 9:
this.state = 10;
_manguon1tr = "";
_manguon1tr = BA.ObjectToString(_dstr.Get(_i));
break;

case 10:
this.state = 13;
// Case-insensitive match on the row's HTML. Only the first matching row is used.
if (_manguon1tr.toLowerCase().contains("itag=140")) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
_linkdayroi = "";
// Takes the second href (index 1) among the row's anchors. A row with fewer than two throws and
// lands in state 16, so later rows are not tried.
_linkdayroi = BA.ObjectToString(uk.co.gingerscrack.jSoup.jSoup.selectorElementAttr(_manguon1tr,"a","href").Get((int) (1)));
// Resolves redirects before returning. An IOException here is also caught by state 16.
_linkdayroi = BA.ObjectToString(_nativeme.RunMethod("getlinkfinaldownload",new Object[]{(Object)(_linkdayroi)}));
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,_linkdayroi);
return;

case 13:
this.state = 21;
break;

case 14:
this.state = 17;
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

case 16:
this.state = 17;
this.catchState = 0;
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

case 17:
this.state = 18;
this.catchState = 0;
break;

case 18:
this.state = -1;
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,"");
return;

            }
     } catch (Exception e) {
        // catchState 0 means the failure happened outside the guarded region, so it is rethrown.
        if (this.catchState == 0) {
            throw e;
        }
        this.state = this.catchState;
        processBA.setLastException(e);
     }
        }
    }
}
/**
 * Runs without returning a wrapper, so callers continue while the cover may still be downloading.
 */
public static void  _hien_thong_bao_fix(boolean _hiennutpause) throws Exception{
new ResumableSub_hien_thong_bao_fix(null,_hiennutpause).resume(processBA, null);
}
// Builds the custom player notification (cover, buttons, title) and shows it as ongoing.
public static class ResumableSub_hien_thong_bao_fix extends BA.ResumableSub {
public ResumableSub_hien_thong_bao_fix(com.lordavel.bolero.moinhat.haynhat.listen_song_ser parent,boolean _hiennutpause) {
this.parent = parent;
this._hiennutpause = _hiennutpause;
}
com.lordavel.bolero.moinhat.haynhat.listen_song_ser parent;
boolean _hiennutpause;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _bdrw = null;
boolean _success = false;
String _id = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
{
return;}
case 0:
this.state = 1;
// The layout is reinitialized each call. The app icon is set as the cover first and stays unless a
// cached cover loads.
_ncl.Initialize("songnotification");
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_bdrw = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_bdrw.setObject((android.graphics.drawable.BitmapDrawable)(_pm.GetApplicationIcon(anywheresoftware.b4a.keywords.Common.Application.getPackageName())));
_ncl.SetImage("cover",(android.graphics.Bitmap)(_bdrw.getBitmap()));
anywheresoftware.b4a.keywords.Common.LogImpl("111796489",_getfname(BA.ObjectToString(_baihientai.Get((Object)("artwork_url")))),0);
break;

case 1:
this.state = 10;
// Covers are cached in the internal directory, with the song id as the file name. A missing file
// is downloaded first; an existing one is loaded directly.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_baihientai.Get((Object)("id"))))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}else {
this.state = 9;
}
break;

case 3:
this.state = 4;
// The id is kept, as the song may change while its cover downloads.
_id = BA.ObjectToString(_baihientai.Get((Object)("id")));
// Waits on _downloadandsave's "complete", which saves the artwork under that id.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _downloadandsave(BA.ObjectToString(_baihientai.Get((Object)("artwork_url"))),anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_baihientai.Get((Object)("id")))));
this.state = 17;
return;
case 17:
this.state = 4;
_success = (Boolean) result[0];
break;

case 4:
this.state = 7;
// On a failed download, the app icon stays as the cover.
if (_success) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_ncl.SetImage("cover",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_id).getObject()));
// Sleep(0) hands control back to the message queue before the notification is built.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 18;
return;
case 18:
this.state = 7;
break;

case 7:
this.state = 10;
break;

case 9:
this.state = 10;
_ncl.SetImage("cover",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),BA.ObjectToString(_baihientai.Get((Object)("id")))).getObject()));
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 19;
return;
case 19:
this.state = 10;
break;

case 10:
this.state = 11;
_ncl.SetImage("prevous_music",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"previous.png").getObject()));
_ncl.SetImage("next_music",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"next.png").getObject()));
// Starts as pause.png. States 13 and 15 replace it according to _hiennutpause.
_ncl.SetImage("playpause",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pause.png").getObject()));
// Notification buttons raise these subs in main, not in this service.
_ncl.setEnableClickEvent(processBA,"prevous_music",(Object)(main.getObject()),"btn_prevous_Click");
_ncl.setEnableClickEvent(processBA,"next_music",(Object)(main.getObject()),"btn_nextitem_Click");
_ncl.setEnableClickEvent(processBA,"playpause",(Object)(main.getObject()),"btn_choidung_Click");
_ncl.SetTextField("title",_repair_title(BA.ObjectToString(_baihientai.Get((Object)("tenbai")))));
break;

case 11:
this.state = 16;
if (_hiennutpause) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
_ncl.SetImage("playpause",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"pause.png").getObject()));
break;

case 15:
this.state = 16;
_ncl.SetImage("playpause",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"play.png").getObject()));
break;

case 16:
this.state = -1;
_ncl.setEnableClickEvent(processBA,"playpause",(Object)(main.getObject()),"btn_choidung_Click");
_nb.Initialize(processBA);
_nb.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_nb.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
_nb.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.True);
_nb.setActivity(processBA,(Object)(main.getObject()));
_nb.setShowTime(anywheresoftware.b4a.keywords.Common.False);
_nb.setSmallIcon("icon");
_nb.setCustomLayout((android.widget.RemoteViews)(_ncl.getObject()));
// The id is fixed, so each call replaces the same notification instead of adding a new one.
_nb.Notify(processBA,(int) (94512));
break;

            }
        }
    }
}
public static void  _jobdone(com.lordavel.bolero.moinhat.haynhat.httpjob _j) throws Exception{
}
/**
 * Passes False, so the repeat branch of _next_music applies when _is_repeat is set.
 */
public static String  _m_player1_complete() throws Exception{
_next_music(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * Raised after _m_player1.Load finishes buffering. Playback starts here rather than in
 * _play_song_current, along with the timer and a notification showing the pause button.
 */
public static String  _m_player1_streamready() throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"close_notice_loading");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_pause_button");
_m_player1.Play();
_timer_play.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_hien_thong_bao_fix(anywheresoftware.b4a.keywords.Common.True);
if (main._quangcaofull==anywheresoftware.b4a.keywords.Common.True) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_full_ads");
 };
return "";
}
public static String  _mp_local_complete() throws Exception{
_next_music(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _next_music(boolean _auto_complete) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("111403265","KICH HOAT O DAY",0);
// Repeat applies only when auto_complete is False and _is_repeat is True. It then returns the
// string form of True without touching any index.
if (_auto_complete==anywheresoftware.b4a.keywords.Common.False && _is_repeat==anywheresoftware.b4a.keywords.Common.True) { 
// Repeat restarts whichever player the current mode uses.
if ((_chedo).equals("taive")) { 
_mp_local.setPosition((int) (0));
_mp_local.Play();
 }else {
_m_player1.setPosition((int) (0));
_m_player1.Play();
 };
return BA.ObjectToString(anywheresoftware.b4a.keywords.Common.True);
 };
// Only the branch matching _chedo acts. At the last index nothing changes; for example, with a
// list of size 5 and index 4, 4<4 is false, so playback stops instead of wrapping.
if ((_chedo).equals("moinhat")) { 
if (_baihientai_moinhat<_listview_first_load.getSize()-1) { 
_baihientai_moinhat = (int) (_baihientai_moinhat+1);
_baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listview_first_load.Get(_baihientai_moinhat)));
_play_song_current();
 };
 };
if ((_chedo).equals("yeuthich")) { 
if (_baihientai_yeuthich<_listview_favorite_lv.getSize()-1) { 
_baihientai_yeuthich = (int) (_baihientai_yeuthich+1);
_baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listview_favorite_lv.Get(_baihientai_yeuthich)));
_play_song_current();
 };
 };
if ((_chedo).equals("taive")) { 
if (_baihientai_download<_lv_download.getSize()-1) { 
_baihientai_download = (int) (_baihientai_download+1);
_baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lv_download.Get(_baihientai_download)));
_play_song_current();
 };
 };
if ((_chedo).equals("theloai")) { 
if (_baihientai_theloai<_listview_detailscat.getSize()-1) { 
_baihientai_theloai = (int) (_baihientai_theloai+1);
_baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listview_detailscat.Get(_baihientai_theloai)));
_play_song_current();
 };
 };
return "";
}
/**
 * Toggles the mode's player. Pausing shows the play icon; resuming shows the pause icon both in
 * the notification and in main.
 */
public static String  _pause_and_play() throws Exception{
if ((_chedo).equals("taive")) { 
if (_mp_local.IsPlaying()) { 
_mp_local.Pause();
_hien_thong_bao_fix(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_play_button");
 }else {
_hien_thong_bao_fix(anywheresoftware.b4a.keywords.Common.True);
_mp_local.Play();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_pause_button");
 };
 }else {
if (_m_player1.IsPlaying()) { 
_m_player1.Pause();
_hien_thong_bao_fix(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_play_button");
 }else {
_m_player1.Play();
_hien_thong_bao_fix(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_pause_button");
 };
 };
return "";
}
/**
 * Pauses both players whatever the mode, without updating the notification or main's buttons.
 */
public static String  _pause_music() throws Exception{
_m_player1.Pause();
_mp_local.Pause();
return "";
}
/**
 * Starts the sequence without returning a wrapper, so callers such as _next_music continue at
 * once.
 */
public static void  _play_song_current() throws Exception{
ResumableSub_play_song_current rsub = new ResumableSub_play_song_current(null);
rsub.resume(processBA, null);
}
// Stops both players, then plays the current song from local storage ("taive") or from the resolved stream link.
public static class ResumableSub_play_song_current extends BA.ResumableSub {
public ResumableSub_play_song_current(com.lordavel.bolero.moinhat.haynhat.listen_song_ser parent) {
this.parent = parent;
}
com.lordavel.bolero.moinhat.haynhat.listen_song_ser parent;
String _linktai2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
		switch (state) {
			case -1:
{
return;}
case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("111665409",BA.ObjectToString(_baihientai),0);
break;

case 1:
this.state = 4;
// Both players are stopped if playing, so a song from the other mode cannot keep sounding.
if (_m_player1.IsPlaying()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_m_player1.Stop();
break;

case 4:
this.state = 7;
if (_mp_local.IsPlaying()) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_mp_local.Stop();
break;

case 7:
this.state = 8;
// Each Sleep(0) yields, letting queued CallSubDelayed messages to main run between the steps.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 30;
return;
case 30:
this.state = 8;
_timer_play.setEnabled(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_loading_music_song");
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 31;
return;
case 31:
this.state = 8;
// The decoded title is stored both in main and locally. _masobai takes the id used by both
// branches.
main._tenbai = _repair_title(BA.ObjectToString(_baihientai.Get((Object)("tenbai"))));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_loading_song");
_tenbai = main._tenbai;
_masobai = BA.ObjectToString(_baihientai.Get((Object)("id")));
anywheresoftware.b4a.keywords.Common.LogImpl("111665428","Finish",0);
break;

case 8:
this.state = 29;
if ((_chedo).equals("taive")) { 
this.state = 10;
}else {
this.state = 22;
}
break;

case 10:
this.state = 11;
break;

case 11:
this.state = 20;
// An empty id skips loading entirely. Flow then reaches state 29, which only closes the loading
// notice.
if ((_masobai).equals("") == false) { 
this.state = 13;
}
break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.LogImpl("111665436",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.File.ListFiles(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+main._thumucluu)),0);
// Loads "<id>.m4a" from main._thumucluu under the external root. Unlike the stream path, it plays
// at once.
_mp_local.Load(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+main._thumucluu,BA.ObjectToString(_baihientai.Get((Object)("id")))+".m4a");
_mp_local.Play();
_timer_play.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_hien_thong_bao_fix(anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"close_notice_loading");
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_pause_button");
break;

case 14:
this.state = 19;
if (main._quangcaofull==anywheresoftware.b4a.keywords.Common.True) { 
this.state = 16;
}
break;

case 16:
this.state = 19;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_full_ads");
break;

case 19:
this.state = 20;
break;

case 20:
this.state = 29;
break;

case 22:
this.state = 23;
anywheresoftware.b4a.keywords.Common.LogImpl("111665446",_masobai,0);
// Waits for the resolved link. _getlinknew completes with "" on any failure.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _getlinknew(_masobai));
this.state = 32;
return;
case 32:
this.state = 23;
_linktai2 = (String) result[0];
_linktai = _linktai2;
// The map is rebuilt with the new link and the current title.
_linktaibaihienthoi.Initialize();
_linktaibaihienthoi.Put((Object)("linktai"),(Object)(_linktai));
_linktaibaihienthoi.Put((Object)("tieude"),(Object)(_tenbai));
break;

case 23:
this.state = 28;
// Whitespace-only links count as empty. They lead to a toast and an automatic _next_music call.
if (_linktai.trim().length()>0) { 
this.state = 25;
}else {
this.state = 27;
}
break;

case 25:
this.state = 28;
// Load only prepares the stream. Playback begins in _m_player1_streamready.
_m_player1.Load(processBA,_linktai);
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (0));
this.state = 33;
return;
case 33:
this.state = 28;
break;

case 27:
this.state = 28;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Bài bị lỗi, tự động next bài"),anywheresoftware.b4a.keywords.Common.True);
_next_music(anywheresoftware.b4a.keywords.Common.False);
break;

case 28:
this.state = 29;
break;

case 29:
this.state = -1;
// Runs at the end of every branch, including right after a stream Load before StreamReady fires.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"close_notice_loading");
break;

            }
        }
    }
}
/**
 * Mirrors _next_music but decrements, stops at index 0, and has no repeat check.
 */
public static String  _prevous_music() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("111337729","KICH HOAT O DAY",0);
if ((_chedo).equals("moinhat")) { 
if (_baihientai_moinhat>0) { 
_baihientai_moinhat = (int) (_baihientai_moinhat-1);
_baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listview_first_load.Get(_baihientai_moinhat)));
_play_song_current();
 };
 };
if ((_chedo).equals("yeuthich")) { 
if (_baihientai_yeuthich>0) { 
_baihientai_yeuthich = (int) (_baihientai_yeuthich-1);
_baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listview_favorite_lv.Get(_baihientai_yeuthich)));
_play_song_current();
 };
 };
if ((_chedo).equals("taive")) { 
if (_baihientai_download>0) { 
_baihientai_download = (int) (_baihientai_download-1);
_baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lv_download.Get(_baihientai_download)));
_play_song_current();
 };
 };
if ((_chedo).equals("theloai")) { 
if (_baihientai_theloai>0) { 
_baihientai_theloai = (int) (_baihientai_theloai-1);
_baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_listview_detailscat.Get(_baihientai_theloai)));
_play_song_current();
 };
 };
return "";
}
/**
 * Creates every wrapper and resets the values. _service_create depends on these wrappers existing.
 */
public static String  _process_globals() throws Exception{
_m_player1 = new anywheresoftware.b4a.audio.MediaPlayerStreamWrapper();
_mp_local = new anywheresoftware.b4a.objects.MediaPlayerWrapper();
_timer_play = new anywheresoftware.b4a.objects.Timer();
_tenbai = "";
_linktai = "";
_masobai = "";
_linktaibaihienthoi = new anywheresoftware.b4a.objects.collections.Map();
_percent_played = 0;
_playing_title = "";
_position_text = "";
_duration_text = "";
_chedo = "";
_baihientai = new anywheresoftware.b4a.objects.collections.Map();
_is_repeat = false;
_baihientai_moinhat = 0;
_baihientai_theloai = 0;
_baihientai_yeuthich = 0;
_baihientai_download = 0;
_listview_first_load = new anywheresoftware.b4a.objects.collections.List();
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_listview_detailscat = new anywheresoftware.b4a.objects.collections.List();
_listview_favorite_lv = new anywheresoftware.b4a.objects.collections.List();
_lv_download = new anywheresoftware.b4a.objects.collections.List();
_nb = new barxdroid.NotificationBuilder.NotificationBuilder();
_ncl = new barxdroid.NotificationBuilder.NotificationCustomLayout();
return "";
}
public static String  _repair_title(String _title) throws Exception{
// Only "&amp;" is decoded; other entities are left as they are.
return _title.replace("&amp;","&");
}
/**
 * The event prefixes route player events to _m_player1_complete, _m_player1_streamready and
 * _mp_local_complete. The timer's prefix routes its ticks to _timer_play_tick. The timer starts
 * disabled and is enabled when a song plays.
 */
public static String  _service_create() throws Exception{
_nativeme.InitializeContext(processBA);
_m_player1.Initialize(processBA,"M_Player1");
_mp_local.Initialize2(processBA,"MP_local");
_timer_play.Initialize(processBA,"timer_play",(long) (1000));
_timer_play.setEnabled(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(pause_on_phone.getObject()));
return "";
}
/**
 * Stops only the streaming player and the timer. _mp_local is left as it is.
 */
public static String  _service_destroy() throws Exception{
_m_player1.Stop();
_timer_play.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
/**
 * Chooses main's button from the current mode's player state: pause while playing, play otherwise.
 */
public static String  _show_pause_and_play_seek() throws Exception{
if ((_chedo).equals("taive")) { 
if (_mp_local.IsPlaying()) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_pause_button");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_play_button");
 };
 }else {
if (_m_player1.IsPlaying()) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_pause_button");
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"show_play_button");
 };
 };
return "";
}
/**
 * Updates only while the mode's player is playing, so values stay frozen during a pause. For
 * example, at position 60000 of 240000 ms it sets 25, "1:00" and "4:00".
 */
public static String  _timer_play_tick() throws Exception{
if ((_chedo).equals("taive")) { 
if (_mp_local.IsPlaying()) { 
_percent_played = (int) (_mp_local.getPosition()/(double)_mp_local.getDuration()*100);
_playing_title = _tenbai;
_position_text = _converttotime(_mp_local.getPosition());
_duration_text = _converttotime(_mp_local.getDuration());
 };
 }else {
if (_m_player1.IsPlaying()) { 
_percent_played = (int) (_m_player1.getPosition()/(double)_m_player1.getDuration()*100);
_playing_title = _tenbai;
_position_text = _converttotime(_m_player1.getPosition());
_duration_text = _converttotime(_m_player1.getDuration());
 };
 };
return "";
}
}
