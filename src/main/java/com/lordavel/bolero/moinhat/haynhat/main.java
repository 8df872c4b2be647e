/*
 * Builds its views once the activity has a size, then fills five clv_new lists. The newest songs
 * and the songs of a chosen category come from yt_modules searches that call back _timxong.
 * Favourites and downloads are read from JSON files in the internal folder and written back after
 * each addition. The song data lives in lists held by listen_song_ser, and a tap passes the row's
 * position to _choi_bai, which makes that list entry listen_song_ser's current song and plays it.
 * Process globals shared by main, listen_song_ser and pause_on_phone are set once per process
 * through initializeProcessGlobals.
 */
package com.lordavel.bolero.moinhat.haynhat;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/**
 * Launcher activity: the main screen with its four sections, the drawer and the player bar. Its
 * settings come from res/values/strings.xml.
 */
@SuppressWarnings("deprecation")
public class main extends Activity {
	/**
	 * Set in onCreate and cleared in onDestroy. The static subs reach every view through it, and
	 * _timer_progress_tick checks it for null before touching views.
	 */
	public static main mostCurrent;
	/**
	 * Stays true until the first activity_create has been raised, so the one-time setup in
	 * _activity_create runs once per process.
	 */
	public static boolean isFirst = true;
    public static boolean processGlobalsRun = false;
	public static BA processBA;
	public BA activityBA;
	public AbsoluteLayout _activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// processBA outlives the activity, so a recreated activity reuses it and its loaded sub
		// table.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.lordavel.bolero.moinhat.haynhat", "com.lordavel.bolero.moinhat.haynhat.main");
			processBA.loadHtSubs(this.getClass());
		}
		// This AbsoluteLayout is the root that all layouts and rows are placed in. It has no width
		// until the first layout pass.
		_activity = new AbsoluteLayout(this);
		setContentView(_activity);
		activityBA = new BA(this, _activity, processBA, "com.lordavel.bolero.moinhat.haynhat", "com.lordavel.bolero.moinhat.haynhat.main");
		// Runs the three modules' process globals at most once. This happens before globals
		// creates this activity's clv_new and d2quit objects, and before activity_create uses _yt,
		// _timer_progress and _iad.
		initializeProcessGlobals();
		processBA.raiseEvent2(null, true, "globals", false);
		// Activity_Create runs once the activity has its size, which the designer scripts need.
		_activity.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				// Layout passes with zero width can come before the view is measured. Returning
				// here keeps the listener attached until a real width arrives, which _add_cat_row
				// and _add_song_row need.
				if (_activity.getWidth() == 0)
					return;
				// Removing the listener first stops later layout passes from raising
				// activity_create again.
				_activity.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				_activity.post(new Runnable() {
					public void run() {
						BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
						processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
						isFirst = false;
					}
				});
			}
		});
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The key counts as handled only when the keypress sub returns True. A null result fails
		// Boolean.TRUE.equals and falls through to the default handling.
		if (Boolean.TRUE.equals(processBA.raiseEvent2(null, false, "activity_keypress", false, keyCode)))
			return true;
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		// The check stops an older instance being destroyed from clearing a newer activity that
		// has already taken mostCurrent.
		if (mostCurrent == this)
			mostCurrent = null;
	}
    /**
     * main.class is passed as the callback to clv_new and yt_modules so that their events reach
     * the static subs here.
     */
    public static Class<?> getObject() {
		return main.class;
	}
    public static void initializeProcessGlobals() {
        // The flag is set before the calls, so a failing process globals sub is not run again; its
        // exception comes out wrapped in a RuntimeException.
        if (main.processGlobalsRun == false) {
	        main.processGlobalsRun = true;
		    try {
		        main._process_globals();
                listen_song_ser._process_globals();
                pause_on_phone._process_globals();
            } catch (Exception e) {
			    throw new RuntimeException(e);
		    }
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public static boolean _quangcaofull = false;
public static String _tenbai = "";
public static String _thumucluu = "";
public static String _linkgetaudio = "";
public static String _postvalue = "";
public static String _linkorigin = "";
public static String _linkref = "";
public static boolean _datimxong = false;
public static yt_modules _yt = null;
public static anywheresoftware.b4a.objects.Timer _timer_progress = null;
public static anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper _iad = null;
public d2quit _d2quit = null;
public clv_new _clv_moinhat = null;
public clv_new _clv_cat = null;
public clv_new _clv_theloai = null;
public clv_new _clv_yeuthich = null;
public clv_new _clv_taive = null;
public android.widget.TextView _txt_tieude_main = null;
public android.view.ViewGroup _panel1 = null;
public android.view.ViewGroup _btm_mnu_beauty = null;
public android.view.ViewGroup _panel_newitem = null;
public android.view.ViewGroup _panel_main = null;
public android.view.ViewGroup _panel_favsong = null;
public android.view.ViewGroup _panel_saved = null;
public android.view.ViewGroup _pnl_drawer = null;
public android.widget.ListView _listview_mainmenu = null;
public android.widget.ScrollView _sv_moinhat = null;
public android.widget.ScrollView _sv_cat = null;
public android.widget.ScrollView _sv_theloai = null;
public android.widget.ScrollView _sv_yeuthich = null;
public android.widget.ScrollView _sv_taive = null;
public android.widget.TextView _lbl_song = null;
public android.view.View _pnl_item_left = null;
public android.view.View _pnl_item_right = null;
public android.widget.TextView _txt_item_left = null;
public android.widget.TextView _txt_item_right = null;
public android.widget.TextView _lbl_tenbai = null;
public android.widget.TextView _lbl_loading = null;
public android.widget.TextView _lbl_batdau = null;
public android.widget.TextView _lbl_ketthuc = null;
public android.widget.Button _btn_choidung = null;
public android.widget.SeekBar _sb_tiendo = null;
public android.widget.SeekBar _sb_amluong = null;
/**
 * Loads the main layout and the five section layouts into their panels. It then binds each clv_new
 * to its ScrollView with main as the callback and shows section 0.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String[] _theloai = null;
int _i = 0;
LayoutBuilder.loadLayout("main_layout_xml",mostCurrent._activity,mostCurrent.activityBA);
LayoutBuilder.loadLayout("layout_first_load",mostCurrent._panel_newitem,mostCurrent.activityBA);
LayoutBuilder.loadLayout("layout_cat",mostCurrent._panel_main,mostCurrent.activityBA);
LayoutBuilder.loadLayout("layout_fav",mostCurrent._panel_favsong,mostCurrent.activityBA);
LayoutBuilder.loadLayout("layout_saved",mostCurrent._panel_saved,mostCurrent.activityBA);
LayoutBuilder.loadLayout("layout_drawer",mostCurrent._pnl_drawer,mostCurrent.activityBA);
mostCurrent._listview_mainmenu.setAdapter(new android.widget.ArrayAdapter<String>(mostCurrent,android.R.layout.simple_list_item_1,mostCurrent.getResources().getStringArray(R.array.mainmenu)));
// The event name given to each list matches the _<name>_itemclick sub below that receives its
// taps.
mostCurrent._clv_moinhat._initialize(mostCurrent.activityBA,main.getObject(),"clv_moinhat",mostCurrent._sv_moinhat);
mostCurrent._clv_cat._initialize(mostCurrent.activityBA,main.getObject(),"clv_cat",mostCurrent._sv_cat);
mostCurrent._clv_theloai._initialize(mostCurrent.activityBA,main.getObject(),"clv_theloai",mostCurrent._sv_theloai);
mostCurrent._clv_yeuthich._initialize(mostCurrent.activityBA,main.getObject(),"clv_yeuthich",mostCurrent._sv_yeuthich);
mostCurrent._clv_taive._initialize(mostCurrent.activityBA,main.getObject(),"clv_taive",mostCurrent._sv_taive);
_hien_section((int) (0));
if (_firsttime) { 
// A 1000 ms timer raises _timer_progress_tick once a second to refresh the progress bar and time
// labels.
_timer_progress.Initialize(processBA,"timer_progress",(long) (1000));
_timer_progress.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_iad.Initialize(processBA,"iad",mostCurrent.getString(R.string.ad_unit));
anywheresoftware.b4a.keywords.Common.File.MakeDir(anywheresoftware.b4a.keywords.Common.File.getDirRootExternal(),_thumucluu);
listen_song_ser._listview_first_load.Initialize();
listen_song_ser._listview_detailscat.Initialize();
listen_song_ser._listview_favorite_lv.Initialize();
listen_song_ser._lv_download.Initialize();
// Saved lists are read only on the first create. On later creates, the rows below are rebuilt from
// the lists listen_song_ser already holds.
_doc_danhsach("yeuthich.json",listen_song_ser._listview_favorite_lv);
_doc_danhsach("taive.json",listen_song_ser._lv_download);
anywheresoftware.b4a.keywords.Common.StartService(processBA,(Object)(listen_song_ser.getObject()));
 };
// Row values run from 0 to size minus 1, in list order, matching the positions that the buttons
// give to rows added later.
for (_i = 0; _i < listen_song_ser._listview_favorite_lv.getSize(); _i++) {
_add_song_row(mostCurrent._clv_yeuthich,listen_song_ser._listview_favorite_lv.Get(_i),_i);
 }
for (_i = 0; _i < listen_song_ser._lv_download.getSize(); _i++) {
_add_song_row(mostCurrent._clv_taive,listen_song_ser._lv_download.Get(_i),_i);
 }
// Categories two to a row; an odd last one leaves the right half empty.
_theloai = mostCurrent.getResources().getStringArray(R.array.theloai);
for (_i = 0; _i < _theloai.length; _i += 2) {
// Example: five names give three rows, pairing 0 with 1 and 2 with 3, then 4 with "" on the right.
_add_cat_row(_theloai[_i],_i+1<_theloai.length ? _theloai[_i+1] : "");
 }
mostCurrent._d2quit._initialize(mostCurrent.activityBA,mostCurrent.getString(R.string.quit_text));
_yt._initialize(processBA,mostCurrent.getString(R.string.api_key));
_yt._url_api = mostCurrent.getString(R.string.url_api);
// Runs on every create, so the newest list is searched again each time the activity is recreated.
_load_newest();
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Back is always consumed and handed to d2quit's tap handling. Other keys return False so the
// system handles them.
if (_keycode==KeyEvent.KEYCODE_BACK) { 
mostCurrent._d2quit._taptoquit();
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _add_cat_row(String _left,String _right) throws Exception{
AbsoluteLayout _p = null;
AbsoluteLayout.LayoutParams _lp = null;
int _w = 0;
_w = mostCurrent._activity.getWidth();
_p = new AbsoluteLayout(mostCurrent);
// The first height is half the width plus 20dip. It is replaced below once the loaded layout has
// placed its panels.
_p.setLayoutParams(new android.widget.LinearLayout.LayoutParams(_w,(int) (_w/(double)2+20*anywheresoftware.b4a.keywords.Common.Density)));
LayoutBuilder.loadLayout("layout_list_cat",_p,mostCurrent.activityBA);
mostCurrent._txt_item_left.setText(_left);
// The tag holds the category name, which the item click subs pass to _chon_theloai.
mostCurrent._pnl_item_left.setTag(_left);
mostCurrent._txt_item_right.setText(_right);
mostCurrent._pnl_item_right.setTag(_right);
// An empty right name hides the right panel; INVISIBLE keeps its space, so the left panel stays
// the same size.
if ((_right).equals("")) { 
mostCurrent._pnl_item_right.setVisibility(View.INVISIBLE);
 };
// The row ends 5dip below its panels, whose height the designer script set.
_lp = (AbsoluteLayout.LayoutParams) mostCurrent._pnl_item_left.getLayoutParams();
// Example at density 2: a panel at y 10 with height 300 gives a row 300 + 10 + 10 = 320 pixels
// tall.
_p.getLayoutParams().height = (int) (_lp.y+_lp.height+5*anywheresoftware.b4a.keywords.Common.Density);
mostCurrent._clv_cat._add(_p,(Object)(_left));
return "";
}
public static String  _add_song_row(clv_new _clv,Object _song,int _index) throws Exception{
AbsoluteLayout _p = null;
_p = new AbsoluteLayout(mostCurrent);
// Each song row is 70dip tall and as wide as the activity.
_p.setLayoutParams(new android.widget.LinearLayout.LayoutParams(mostCurrent._activity.getWidth(),(int) (70*anywheresoftware.b4a.keywords.Common.Density)));
LayoutBuilder.loadLayout("layout_item_song",_p,mostCurrent.activityBA);
// Only the "tenbai" entry of the song map is shown, after it passes through
// listen_song_ser._repair_title.
mostCurrent._lbl_song.setText(listen_song_ser._repair_title(BA.ObjectToString(((anywheresoftware.b4a.objects.collections.Map.MyMap) _song).get("tenbai"))));
// The ItemClick subs use clv_new's row position, not this value, so rows must be added in the same
// order as the entries in their list.
_clv._add(_p,(Object)(_index));
return "";
}
public static String  _btm_moinhat_click() throws Exception{
_hien_section((int) (0));
return "";
}
public static String  _btm_theloai_click() throws Exception{
_hien_section((int) (1));
return "";
}
public static String  _btm_yeuthich_click() throws Exception{
_hien_section((int) (2));
return "";
}
public static String  _btm_taive_click() throws Exception{
_hien_section((int) (3));
return "";
}
public static String  _btn_choidung_click() throws Exception{
listen_song_ser._pause_and_play();
return "";
}
public static String  _btn_menu_click() throws Exception{
// Toggles the drawer between shown and GONE. _hien_section always closes it.
mostCurrent._pnl_drawer.setVisibility(mostCurrent._pnl_drawer.getVisibility()==View.VISIBLE ? View.GONE : View.VISIBLE);
return "";
}
public static String  _btn_nextitem_click() throws Exception{
// The screen's next button always advances, even with repeat on.
listen_song_ser._next_music(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _btn_prevous_click() throws Exception{
listen_song_ser._prevous_music();
return "";
}
public static void  _btn_taive_click() throws Exception{
// Starts the resumable sub with no parent. It runs up to WaitFor and continues when the download
// raises complete.
ResumableSub_btn_taive_Click rsub = new ResumableSub_btn_taive_Click(null);
rsub.resume(processBA, null);
}
// Saves the song playing now as <id>.m4a in the download folder, then lists it with the saved songs.
public static class ResumableSub_btn_taive_Click extends BA.ResumableSub {
public ResumableSub_btn_taive_Click(com.lordavel.bolero.moinhat.haynhat.main parent) {
this.parent = parent;
}
com.lordavel.bolero.moinhat.haynhat.main parent;
anywheresoftware.b4a.objects.collections.Map _song = null;
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // State 0 checks for a link and starts the download. State 1 runs when complete arrives, with
    // result[0] as the success flag. State -1 ends the sub.
    while (true) {
		switch (state) {
			case -1:
{
return;}
case 0:
this.state = -1;
// Nothing is saved when the current song has no download link.
if (listen_song_ser._linktaibaihienthoi.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return;
 };
_song = new anywheresoftware.b4a.objects.collections.Map();
// Keeps the map that is current now, so changing songs during the download does not change which
// song gets listed.
_song.setObject(listen_song_ser._baihientai.getObject());
// The file is named with the song's id plus ".m4a", in the folder _thumucluu under the external
// root, which was made on the first create.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, listen_song_ser._downloadandsave(BA.ObjectToString(listen_song_ser._linktaibaihienthoi.Get((Object)("linktai"))),anywheresoftware.b4a.keywords.Common.File.getDirRootExternal()+"/"+_thumucluu,BA.ObjectToString(_song.Get((Object)("id")))+".m4a"));
this.state = 1;
return;
case 1:
this.state = -1;
_success = (Boolean) result[0];
if (_success) { 
// The list, its file and the visible rows are updated together. The new row's value is the last
// position, size minus 1.
listen_song_ser._lv_download.Add((Object)(_song.getObject()));
_luu_danhsach("taive.json",listen_song_ser._lv_download);
_add_song_row(mostCurrent._clv_taive,(Object)(_song.getObject()),(int) (listen_song_ser._lv_download.getSize()-1));
 };
break;
            }
        }
    }
}
public static String  _btn_yeuthich_click() throws Exception{
if (listen_song_ser._baihientai.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";
 };
// A song already in favourites is added again as a new entry, saved and shown as another row.
listen_song_ser._listview_favorite_lv.Add((Object)(listen_song_ser._baihientai.getObject()));
_luu_danhsach("yeuthich.json",listen_song_ser._listview_favorite_lv);
_add_song_row(mostCurrent._clv_yeuthich,(Object)(listen_song_ser._baihientai.getObject()),(int) (listen_song_ser._listview_favorite_lv.getSize()-1));
return "";
}
public static String  _chk_repeat_checkedchange(boolean _checked) throws Exception{
listen_song_ser._is_repeat = _checked;
return "";
}
public static String  _choi_bai(String _chedo,anywheresoftware.b4a.objects.collections.List _list,int _index) throws Exception{
listen_song_ser._chedo = _chedo;
// The mode string picks which of listen_song_ser's position counters gets the index. An unmatched
// mode sets none of them but still plays.
switch (BA.switchObjectToInt(_chedo,"moinhat","theloai","yeuthich","taive")) {
case 0: listen_song_ser._baihientai_moinhat = _index; break;
case 1: listen_song_ser._baihientai_theloai = _index; break;
case 2: listen_song_ser._baihientai_yeuthich = _index; break;
case 3: listen_song_ser._baihientai_download = _index; break;
}
// The index must be within _list, or Get throws. Rows and list entries share positions, which
// keeps taps in range.
listen_song_ser._baihientai.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list.Get(_index)));
listen_song_ser._play_song_current();
return "";
}
public static String  _chon_theloai(String _ten) throws Exception{
listen_song_ser._listview_detailscat.Clear();
mostCurrent._clv_theloai._clear();
// Swaps the category grid for the song list; _hien_section swaps them back.
mostCurrent._sv_cat.setVisibility(View.INVISIBLE);
mostCurrent._sv_theloai.setVisibility(View.VISIBLE);
// The results are to return through _timxong, together with listen_song_ser._listview_detailscat
// and clv_theloai, which were cleared above.
_yt._searchvideopage("","",(int) (20),_ten,"","","","",main.getObject(),"timxong",(int) (0),listen_song_ser._listview_detailscat,mostCurrent._clv_theloai);
return "";
}
public static String  _close_notice_loading() throws Exception{
mostCurrent._lbl_loading.setVisibility(View.INVISIBLE);
return "";
}
/**
 * Each list plays from the list that fills it, so a tap's position indexes that same list.
 */
public static String  _clv_moinhat_itemclick(int _index,Object _value) throws Exception{
_choi_bai("moinhat",listen_song_ser._listview_first_load,_index);
return "";
}
public static String  _clv_taive_itemclick(int _index,Object _value) throws Exception{
_choi_bai("taive",listen_song_ser._lv_download,_index);
return "";
}
public static String  _clv_theloai_itemclick(int _index,Object _value) throws Exception{
_choi_bai("theloai",listen_song_ser._listview_detailscat,_index);
return "";
}
public static String  _clv_yeuthich_itemclick(int _index,Object _value) throws Exception{
_choi_bai("yeuthich",listen_song_ser._listview_favorite_lv,_index);
return "";
}
public static String  _doc_danhsach(String _filename,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
// A missing file leaves the list unchanged. An existing file is parsed as a JSON array and
// appended to whatever the list already holds.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename)) { 
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
_parser.Initialize(anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename));
_list.getObject().addAll(_parser.NextArray().getObject());
 };
return "";
}
/**
 * Runs before activity_create on each onCreate, so each new activity gets fresh list and d2quit
 * objects.
 */
public static String  _globals() throws Exception{
mostCurrent._d2quit = new d2quit();
mostCurrent._clv_moinhat = new clv_new();
mostCurrent._clv_cat = new clv_new();
mostCurrent._clv_theloai = new clv_new();
mostCurrent._clv_yeuthich = new clv_new();
mostCurrent._clv_taive = new clv_new();
return "";
}
public static String  _hien_section(int _section) throws Exception{
android.view.View[] _panels = null;
int _i = 0;
// Section numbers follow this array: 0 newest, 1 categories, 2 favourites, 3 downloads. The menu
// position is used directly as a section number, and a value outside 0 to 3 hides all four panels.
_panels = new android.view.View[]{mostCurrent._panel_newitem,mostCurrent._panel_main,mostCurrent._panel_favsong,mostCurrent._panel_saved};
for (_i = 0; _i < _panels.length; _i++) {
_panels[_i].setVisibility(_i==_section ? View.VISIBLE : View.INVISIBLE);
 }
// Every section change resets the category section to its grid.
mostCurrent._sv_cat.setVisibility(View.VISIBLE);
mostCurrent._sv_theloai.setVisibility(View.INVISIBLE);
mostCurrent._pnl_drawer.setVisibility(View.GONE);
return "";
}
public static String  _listview_mainmenu_itemclick(int _position,Object _value) throws Exception{
_hien_section(_position);
return "";
}
public static String  _load_newest() throws Exception{
listen_song_ser._listview_first_load.Clear();
mostCurrent._clv_moinhat._clear();
// Songs published in the last five years, newest first.
_yt._searchvideopage("","",(int) (20),"","date",_yt._localtimetoutc((long) (anywheresoftware.b4a.keywords.DateTime.getNow()-1826*anywheresoftware.b4a.keywords.DateTime.TicksPerDay)),"","",main.getObject(),"timxong",(int) (0),listen_song_ser._listview_first_load,mostCurrent._clv_moinhat);
return "";
}
public static String  _luu_danhsach(String _filename,anywheresoftware.b4a.objects.collections.List _list) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _gen = null;
_gen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_gen.Initialize2(_list);
// The whole list is rewritten as one JSON array each time, which is the form _doc_danhsach reads
// back.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,_gen.ToString());
return "";
}
public static String  _pnl_item_left_click() throws Exception{
// The sender is the tapped panel, whose tag _add_cat_row set to its category name.
_chon_theloai(BA.ObjectToString(((View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).getTag()));
return "";
}
public static String  _pnl_item_right_click() throws Exception{
_chon_theloai(BA.ObjectToString(((View) anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)).getTag()));
return "";
}
public static String  _process_globals() throws Exception{
_quangcaofull = BA.applicationContext.getResources().getBoolean(R.bool.quangcaofull);
_tenbai = "";
_thumucluu = BA.applicationContext.getString(R.string.thumucluu);
_linkgetaudio = BA.applicationContext.getString(R.string.linkgetaudio);
_postvalue = BA.applicationContext.getString(R.string.postvalue);
_linkorigin = BA.applicationContext.getString(R.string.linkorigin);
_linkref = BA.applicationContext.getString(R.string.linkref);
_datimxong = false;
_yt = new yt_modules();
_timer_progress = new anywheresoftware.b4a.objects.Timer();
_iad = new anywheresoftware.b4a.admobwrapper.AdViewWrapper.InterstitialAdWrapper();
return "";
}
public static String  _sb_amluong_valuechanged(int _value,boolean _userchanged) throws Exception{
listen_song_ser._change_volume(_value);
return "";
}
public static String  _sb_tiendo_valuechanged(int _value,boolean _userchanged) throws Exception{
// Only moves made by the user seek. setProgress in _timer_progress_tick also raises this event,
// with _userchanged false.
if (_userchanged) { 
listen_song_ser._change_value(_value);
 };
return "";
}
public static String  _show_full_ads() throws Exception{
_iad.Show();
return "";
}
public static String  _show_loading_music_song() throws Exception{
mostCurrent._lbl_loading.setVisibility(View.VISIBLE);
return "";
}
public static String  _show_loading_song() throws Exception{
mostCurrent._lbl_tenbai.setText(_tenbai);
mostCurrent._lbl_loading.setVisibility(View.VISIBLE);
return "";
}
public static String  _show_pause_button() throws Exception{
mostCurrent._btn_choidung.setText(R.string.pause);
return "";
}
public static String  _show_play_button() throws Exception{
mostCurrent._btn_choidung.setText(R.string.play);
return "";
}
public static String  _timer_progress_tick() throws Exception{
// The timer was initialized on processBA, not the activity, so ticks can arrive while mostCurrent
// is null.
if (mostCurrent == null) { 
return "";
 };
mostCurrent._sb_tiendo.setProgress(listen_song_ser._percent_played);
mostCurrent._lbl_batdau.setText(listen_song_ser._position_text);
mostCurrent._lbl_ketthuc.setText(listen_song_ser._duration_text);
return "";
}
/**
 * Called by yt_modules with the request's map: the results under "Svideo", and the list, the list
 * view and the row count that the request was given.
 */
public static String  _timxong(anywheresoftware.b4a.objects.collections.Map _m) throws Exception{
yt_modules._searchvideo _sv = null;
anywheresoftware.b4a.objects.collections.List _list = null;
clv_new _clv = null;
int _dem = 0;
anywheresoftware.b4a.objects.collections.Map _song = null;
int _i = 0;
_sv = (yt_modules._searchvideo) _m.Get((Object)("Svideo"));
_list = new anywheresoftware.b4a.objects.collections.List();
_list.setObject((java.util.List<Object>)(_m.Get((Object)("list_chua_du_lieu"))));
_clv = (clv_new) _m.Get((Object)("clv_hienthi"));
_dem = (int) (BA.ObjectToNumber(_m.Get((Object)("dem"))));
// TotalChannel sets how many entries are read from the idVideo, title and urlpicture arrays.
// Example: dem 20 with 5 results gives rows valued 20 to 24.
for (_i = 0; _i < _sv.TotalChannel; _i++) {
_song = new anywheresoftware.b4a.objects.collections.Map();
_song.Initialize();
_song.Put((Object)("id"),(Object)(_sv.idVideo[_i]));
_song.Put((Object)("tenbai"),(Object)(_sv.title[_i]));
_song.Put((Object)("artwork_url"),(Object)(_sv.urlpicture[_i]));
_list.Add((Object)(_song.getObject()));
_add_song_row(_clv,(Object)(_song.getObject()),(int) (_dem+_i));
 }
return "";
}
}
