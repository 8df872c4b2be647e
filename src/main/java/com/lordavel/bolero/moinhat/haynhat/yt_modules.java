/*
 * Builds request URLs for channel, playlist, video and search lookups and turns the JSON replies
 * into fixed-size result records. The base address and key come from _initialize. Each request
 * method starts an httpjob named after its parser, and the job reports back through callSub, which
 * routes JOBDONE to _jobdone. _jobdone picks a branch by job name, copies fields from the parsed
 * JSON into one of six result types with 100-slot arrays, and passes that record to the sub named
 * by _subname on _target. Two public Java helpers, reached through JavaObject, reformat
 * publication dates and durations for the video-details branch.
 */
package com.lordavel.bolero.moinhat.haynhat;

import adr.stringfunctions.stringfunctions;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import b4a.example.dateutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Client for a JSON search API. Each request method resets one shared result object, starts an
 * httpjob whose name picks the parser in _jobdone, and records the callback target. Every call
 * overwrites _target and _subname, so only one request should be pending at a time.
 */
public class yt_modules extends B4AClass.ImplB4AClass implements BA.SubDelegator{
	/**
	 * Sub lookup table shared by every instance. The first instance to initialize loads it from
	 * this class, and later instances reuse it.
	 */
	private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * Creates the BA context once per instance, then runs class_globals so every shared field is
	 * reset before use. _initialize calls it before it sets the key and base address.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        // If _initialize is called again on the same instance, the existing BA context is kept and
        // no second one is built.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lordavel.bolero.moinhat.haynhat.yt_modules");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode, class_globals is reached by reflection with a null argument; otherwise it
        // is raised as an event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", yt_modules.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Carries caller context for a paged video search. _searchvideopage fills it with dem,
 * list_chua_du_lieu and clv_hienthi. The searchvideo1 branch of _jobdone adds the results under
 * Svideo and delivers the whole map.
 */
public Map _currentmaptim = null;
/**
 * The callback. Every request method overwrites _target and _subname, and
 * _jobdone reads them when a response arrives.
 */
public Object _target = null;
/**
 * Name of the sub invoked on _target once a response has been parsed.
 */
public String _subname = "";
/**
 * Result records, one per kind of request. Each is reinitialized by its request method, and the
 * same instance is passed to every callback. A caller that keeps a reference therefore sees it
 * cleared by the next request of that kind.
 */
public com.lordavel.bolero.moinhat.haynhat.yt_modules._readchannel _rchannel = null;
public com.lordavel.bolero.moinhat.haynhat.yt_modules._searchvideo _svideo = null;
public com.lordavel.bolero.moinhat.haynhat.yt_modules._detailsvideo _dvideo = null;
public com.lordavel.bolero.moinhat.haynhat.yt_modules._readingplaylist _rplist = null;
public com.lordavel.bolero.moinhat.haynhat.yt_modules._searchplaylist _splist = null;
public com.lordavel.bolero.moinhat.haynhat.yt_modules._searchchannel _schannel = null;
/**
 * API key appended as the key parameter to every request URL.
 */
public String _keyvalue = "";
/**
 * Base address set by _initialize. Each request appends an endpoint path and query string directly
 * to it.
 */
public String _url_api = "";
public dateutils _dateutils = null;
public com.lordavel.bolero.moinhat.haynhat.main _main = null;
public com.lordavel.bolero.moinhat.haynhat.starter _starter = null;
public com.lordavel.bolero.moinhat.haynhat.sleep_timer _sleep_timer = null;
public com.lordavel.bolero.moinhat.haynhat.listen_song_ser _listen_song_ser = null;
public com.lordavel.bolero.moinhat.haynhat.httputils2service_download _httputils2service_download = null;
public com.lordavel.bolero.moinhat.haynhat.downloadservice _downloadservice = null;
public com.lordavel.bolero.moinhat.haynhat.pause_on_phone _pause_on_phone = null;
public com.lordavel.bolero.moinhat.haynhat.httputils2service _httputils2service = null;
/**
 * Results of a channel's search listing. Arrays hold up to 100 entries, index-aligned per stored
 * item, and unused slots read as empty strings. nextpage and prevpage use only slot 0.
 */
public static class _readchannel{
public boolean IsInitialized;
public String[] publishedAt;
public String[] title;
public String[] description;
public String[] urlpicture;
public String[] idChannel;
public String[] channelTitle;
public String[] idVideo;
/**
 * Copied from pageInfo.totalResults of the response, not counted from the stored items.
 */
public int totalResults;
/**
 * Set to the index of the last stored item, not a count. After three stored items it is 2, and it
 * is 0 both when nothing is stored and when one item is stored.
 */
public int TotalChannel;
public String[] nextpage;
public String[] prevpage;
/**
 * Reallocates every array and zeroes the counters. Filling with "" means a slot never written
 * reads as an empty string rather than null.
 */
public void Initialize() {
IsInitialized = true;
publishedAt = new String[(int) (100)];
java.util.Arrays.fill(publishedAt,"");
title = new String[(int) (100)];
java.util.Arrays.fill(title,"");
description = new String[(int) (100)];
java.util.Arrays.fill(description,"");
urlpicture = new String[(int) (100)];
java.util.Arrays.fill(urlpicture,"");
idChannel = new String[(int) (100)];
java.util.Arrays.fill(idChannel,"");
channelTitle = new String[(int) (100)];
java.util.Arrays.fill(channelTitle,"");
idVideo = new String[(int) (100)];
java.util.Arrays.fill(idVideo,"");
totalResults = (int) (0);
TotalChannel = (int) (0);
nextpage = new String[(int) (100)];
java.util.Arrays.fill(nextpage,"");
prevpage = new String[(int) (100)];
java.util.Arrays.fill(prevpage,"");
}
/**
 * Delegates to BA.TypeToString, which renders the record's fields as text.
 */
@Override
 public String toString() {
			return BA.TypeToString(this, false);
}}
/**
 * Results of a video search. Tokens are written into the same slot as each stored item, and
 * TotalChannel counts the stored items, so three stored videos give 3.
 */
public static class _searchvideo{
public boolean IsInitialized;
public String[] publishedAt;
public String[] title;
public String[] description;
public String[] urlpicture;
public String[] idVideo;
public int totalResults;
public int TotalChannel;
public String[] nextpage;
public String[] prevpage;
/**
 * Same reset as the other records: fresh 100-slot arrays filled with "" and counters at zero.
 */
public void Initialize() {
IsInitialized = true;
publishedAt = new String[(int) (100)];
java.util.Arrays.fill(publishedAt,"");
title = new String[(int) (100)];
java.util.Arrays.fill(title,"");
description = new String[(int) (100)];
java.util.Arrays.fill(description,"");
urlpicture = new String[(int) (100)];
java.util.Arrays.fill(urlpicture,"");
idVideo = new String[(int) (100)];
java.util.Arrays.fill(idVideo,"");
totalResults = (int) (0);
TotalChannel = (int) (0);
nextpage = new String[(int) (100)];
java.util.Arrays.fill(nextpage,"");
prevpage = new String[(int) (100)];
java.util.Arrays.fill(prevpage,"");
}
@Override
 public String toString() {
			return BA.TypeToString(this, false);
}}
/**
 * Details of one video. The detailsvideo1 branch writes only slot 0 of each array, so the other 99
 * slots stay empty. Counts are kept as the strings found in the response.
 */
public static class _detailsvideo{
public boolean IsInitialized;
public String[] publishedAt;
public String[] title;
public String[] description;
public String[] urlpicture;
public String[] CategoryId;
public String[] channelTitle;
public String[] Etag;
public String[] Definition;
public String[] Dimension;
public String[] PrivacyStatus;
public String[] DislikeCount;
public String[] LikeCount;
public String[] ViewCount;
public String[] CommentCount;
public String[] Duration;
public void Initialize() {
IsInitialized = true;
publishedAt = new String[(int) (100)];
java.util.Arrays.fill(publishedAt,"");
title = new String[(int) (100)];
java.util.Arrays.fill(title,"");
description = new String[(int) (100)];
java.util.Arrays.fill(description,"");
urlpicture = new String[(int) (100)];
java.util.Arrays.fill(urlpicture,"");
CategoryId = new String[(int) (100)];
java.util.Arrays.fill(CategoryId,"");
channelTitle = new String[(int) (100)];
java.util.Arrays.fill(channelTitle,"");
Etag = new String[(int) (100)];
java.util.Arrays.fill(Etag,"");
Definition = new String[(int) (100)];
java.util.Arrays.fill(Definition,"");
Dimension = new String[(int) (100)];
java.util.Arrays.fill(Dimension,"");
PrivacyStatus = new String[(int) (100)];
java.util.Arrays.fill(PrivacyStatus,"");
DislikeCount = new String[(int) (100)];
java.util.Arrays.fill(DislikeCount,"");
LikeCount = new String[(int) (100)];
java.util.Arrays.fill(LikeCount,"");
ViewCount = new String[(int) (100)];
java.util.Arrays.fill(ViewCount,"");
CommentCount = new String[(int) (100)];
java.util.Arrays.fill(CommentCount,"");
Duration = new String[(int) (100)];
java.util.Arrays.fill(Duration,"");
}
@Override
 public String toString() {
			return BA.TypeToString(this, false);
}}
/**
 * Items of a playlist. Every returned item is stored, and TotalChannel equals the number stored.
 */
public static class _readingplaylist{
public boolean IsInitialized;
public String[] publishedAt;
public String[] title;
public String[] description;
public String[] urlpicture;
public String[] idVideo;
public int totalResults;
public int TotalChannel;
public String[] nextpage;
public String[] prevpage;
public void Initialize() {
IsInitialized = true;
publishedAt = new String[(int) (100)];
java.util.Arrays.fill(publishedAt,"");
title = new String[(int) (100)];
java.util.Arrays.fill(title,"");
description = new String[(int) (100)];
java.util.Arrays.fill(description,"");
urlpicture = new String[(int) (100)];
java.util.Arrays.fill(urlpicture,"");
idVideo = new String[(int) (100)];
java.util.Arrays.fill(idVideo,"");
totalResults = (int) (0);
TotalChannel = (int) (0);
nextpage = new String[(int) (100)];
java.util.Arrays.fill(nextpage,"");
prevpage = new String[(int) (100)];
java.util.Arrays.fill(prevpage,"");
}
@Override
 public String toString() {
			return BA.TypeToString(this, false);
}}
/**
 * Playlist search results. PlayListId holds the id of each stored playlist, and TotalChannel holds
 * the number stored.
 */
public static class _searchplaylist{
public boolean IsInitialized;
public String[] publishedAt;
public String[] title;
public String[] description;
public String[] urlpicture;
public String[] idVideo;
public int totalResults;
public int TotalChannel;
public String[] PlayListId;
public String[] ChannelTitle;
public String[] nextpage;
public String[] prevpage;
public void Initialize() {
IsInitialized = true;
publishedAt = new String[(int) (100)];
java.util.Arrays.fill(publishedAt,"");
title = new String[(int) (100)];
java.util.Arrays.fill(title,"");
description = new String[(int) (100)];
java.util.Arrays.fill(description,"");
urlpicture = new String[(int) (100)];
java.util.Arrays.fill(urlpicture,"");
idVideo = new String[(int) (100)];
java.util.Arrays.fill(idVideo,"");
totalResults = (int) (0);
TotalChannel = (int) (0);
PlayListId = new String[(int) (100)];
java.util.Arrays.fill(PlayListId,"");
ChannelTitle = new String[(int) (100)];
java.util.Arrays.fill(ChannelTitle,"");
nextpage = new String[(int) (100)];
java.util.Arrays.fill(nextpage,"");
prevpage = new String[(int) (100)];
java.util.Arrays.fill(prevpage,"");
}
@Override
 public String toString() {
			return BA.TypeToString(this, false);
}}
/**
 * Channel search results. ChannelId holds each stored channel's id, and TotalChannel holds the
 * number stored.
 */
public static class _searchchannel{
public boolean IsInitialized;
public String[] publishedAt;
public String[] title;
public String[] description;
public String[] urlpicture;
public int totalResults;
public int TotalChannel;
public String[] ChannelId;
public String[] ChannelTitle;
public String[] nextpage;
public String[] prevpage;
public void Initialize() {
IsInitialized = true;
publishedAt = new String[(int) (100)];
java.util.Arrays.fill(publishedAt,"");
title = new String[(int) (100)];
java.util.Arrays.fill(title,"");
description = new String[(int) (100)];
java.util.Arrays.fill(description,"");
urlpicture = new String[(int) (100)];
java.util.Arrays.fill(urlpicture,"");
totalResults = (int) (0);
TotalChannel = (int) (0);
ChannelId = new String[(int) (100)];
java.util.Arrays.fill(ChannelId,"");
ChannelTitle = new String[(int) (100)];
java.util.Arrays.fill(ChannelTitle,"");
nextpage = new String[(int) (100)];
java.util.Arrays.fill(nextpage,"");
prevpage = new String[(int) (100)];
java.util.Arrays.fill(prevpage,"");
}
@Override
 public String toString() {
			return BA.TypeToString(this, false);
}}

	/**
	 * Entry point the runtime uses for named callbacks. JOBDONE, raised by httpjob when a download
	 * finishes, is forwarded to _jobdone; any other name reports SubNotFound. The sender is stored
	 * first so the called sub can read it.
	 */
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		if (BA.fastSubCompare(sub, "JOBDONE"))
			return _jobdone((com.lordavel.bolero.moinhat.haynhat.httpjob) args[0]);
		return BA.SubDelegator.SubNotFound;
	}
/**
 * Resets all shared state to defaults when run through innerInitialize. The map is only
 * constructed here; _searchvideopage initializes it before filling it.
 */
public String _class_globals() throws Exception{
_currentmaptim = new Map();
_target = new Object();
_subname = "";
_rchannel = new _readchannel();
_svideo = new _searchvideo();
_dvideo = new _detailsvideo();
_rplist = new _readingplaylist();
_splist = new _searchplaylist();
_schannel = new _searchchannel();
_keyvalue = "";
_url_api = "";
return "";
}
/**
 * Requests snippet, contentDetails, statistics and status for one video id. The reply is parsed by
 * the detailsvideo1 branch and delivered as _dvideo. The id goes into the URL as given, without
 * encoding.
 */
public String  _detailsvideo(String _id,Object _targetinput,String _subnameinput) throws Exception{
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
// Clears the results of any earlier details request before the new one starts.
_dvideo.Initialize();
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"detailsvideo1",yt_modules.this);
_job._download(_url_api+"videos?id="+_id+"&key="+_keyvalue+"&part=snippet,contentDetails,statistics,status");
// The callback is recorded after the download is started; _jobdone reads these fields only when
// the job completes.
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Must run before any request method, since every URL is built from _url_api and _keyvalue.
 * innerInitialize resets the globals first, so the key set here is not overwritten afterwards.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _key) throws Exception{
innerInitialize(_ba);
_keyvalue = _key;
// The base address is the value returned by stringfunctions._vv3 for this literal.
_url_api = new stringfunctions()._vv3("\u00ae\u00b2\u00f5\u00ae\u00e4\u00e1\u00f4\u00f3\u00f4\u00ee\u00f8\u00ae\u00ec\u00ee\u00e2\u00ad\u00f2\u00e8\u00ef\u00e0\u00e4\u00eb\u00e6\u00ee\u00ee\u00e6\u00ad\u00f6\u00f6\u00f6\u00ae\u00ae\u00b9\u00f2\u00ef\u00f3\u00f3\u00e7");
return "";
}
/**
 * Parses a finished job. The job names readingchannel1, detailsvideo1, searchvideo1,
 * readingplaylist1, playlist1 and channelv1 select cases 0 to 5. A name outside that list matches
 * no case, so nothing is parsed or called back. Each branch reads the top-level object, walks its
 * items list into the matching record and calls the stored sub with it.
 */
public String  _jobdone(com.lordavel.bolero.moinhat.haynhat.httpjob _job) throws Exception{
String _res = "";
JSONParser _json = null;
Map _itm = null;
Map _pageinfo = null;
List _items = null;
Map _itm1 = null;
Map _its = null;
Map _its_resourceid = null;
Map _ise_localized = null;
Map _ise_thumbnails = null;
Map _ise_default = null;
Map _ise_high = null;
Map _ise_medium = null;
List _istags = null;
Map _ise_contentdetails = null;
Map _ise_status = null;
Map _ise_statistics = null;
Map _iss_id = null;
String _regioncode = "";
String _kind = "";
String _etag = "";
String _videoid = "";
int _totalresults = 0;
int _hgh = 0;
int _dem_channel = 0;
int _x = 0;
// When _success is false the download failed, and only the else branch below runs.
if (_job._success) { 
_res = _job._getstring();
// Case order must match the order of the names listed in this call.
switch (BA.switchObjectToInt(_job._jobname,"readingchannel1","detailsvideo1","searchvideo1","readingplaylist1","playlist1","channelv1")) {
case 0: {
_json = new JSONParser();
_json.Initialize(_res);
// NextObject returns the top-level JSON object, and every branch reads items and pageInfo from it.
_itm = _json.NextObject();
_regioncode = BA.ObjectToString(_itm.Get((Object)("regionCode")));
_kind = BA.ObjectToString(_itm.Get((Object)("kind")));
// Page tokens are stored once, in slot 0, before the loop, so they are kept even when no item
// qualifies.
_rchannel.nextpage[(int) (0)] = BA.ObjectToString(_itm.Get((Object)("nextPageToken")));
_rchannel.prevpage[(int) (0)] = BA.ObjectToString(_itm.Get((Object)("prevPageToken")));
_pageinfo = new Map();
_pageinfo.setObject((Map.MyMap)(_itm.Get((Object)("pageInfo"))));
_totalresults = (int) (BA.ObjectToNumber(_pageinfo.Get((Object)("totalResults"))));
_etag = BA.ObjectToString(_itm.Get((Object)("etag")));
_items = new List();
_items.setObject((java.util.List)(_itm.Get((Object)("items"))));
_itm1 = new Map();
// _dem_channel is the next free slot and advances only for stored items, so skipped items leave no
// gaps. With items A (no channel title), B and C, B goes to slot 0 and C to slot 1.
_dem_channel = 0;
// Every record has 100 slots, so a request should ask for at most 100 results for all stored items
// to fit.
final int limit0 = _items.getSize();
for (_x = 0; _x < limit0; _x++) {
// One Map wrapper is reused for every item by re-pointing it at that item's raw map.
_itm1.setObject((Map.MyMap)(_items.Get(_x)));
_its = new Map();
_its.setObject((Map.MyMap)(_itm1.Get((Object)("snippet"))));
// only items with a channel title are stored
if ((BA.ObjectToString(_its.Get((Object)("channelTitle")))).equals("") == false) { 
_rchannel.channelTitle[_dem_channel] = BA.ObjectToString(_its.Get((Object)("channelTitle")));
_rchannel.publishedAt[_dem_channel] = BA.ObjectToString(_its.Get((Object)("publishedAt")));
_rchannel.description[_dem_channel] = BA.ObjectToString(_its.Get((Object)("description")));
_rchannel.title[_dem_channel] = BA.ObjectToString(_its.Get((Object)("title")));
_ise_thumbnails = new Map();
_ise_thumbnails.setObject((Map.MyMap)(_its.Get((Object)("thumbnails"))));
_ise_high = new Map();
_ise_high.setObject((Map.MyMap)(_ise_thumbnails.Get((Object)("high"))));
// Only the high thumbnail's URL is kept.
_rchannel.urlpicture[_dem_channel] = BA.ObjectToString(_ise_high.Get((Object)("url")));
_rchannel.idChannel[_dem_channel] = BA.ObjectToString(_its.Get((Object)("channelId")));
_iss_id = new Map();
_iss_id.setObject((Map.MyMap)(_itm1.Get((Object)("id"))));
// The video id is read from the item's id object, not from the snippet.
_rchannel.idVideo[_dem_channel] = BA.ObjectToString(_iss_id.Get((Object)("videoId")));
// Assigned before the increment, so TotalChannel ends as the index of the last stored item. Three
// stored items leave it at 2.
_rchannel.TotalChannel = _dem_channel;
_dem_channel = (int) (_dem_channel+1);
 };
 }
// pageInfo is read again here, and totalResults is copied from the response rather than counted
// from stored items.
_pageinfo = new Map();
_pageinfo.setObject((Map.MyMap)(_itm.Get((Object)("pageInfo"))));
_rchannel.totalResults = (int) (BA.ObjectToNumber(_pageinfo.Get((Object)("totalResults"))));
// CallSubNew2 calls the sub directly, so it returns before _jobdone goes on to release the job.
Common.CallSubNew2(ba,_target,_subname,(Object)(_rchannel));
 break; }
case 1: {
_json = new JSONParser();
_json.Initialize(_res);
_itm = _json.NextObject();
_pageinfo = new Map();
_pageinfo.setObject((Map.MyMap)(_itm.Get((Object)("pageInfo"))));
// The details branch writes every field into slot 0. If the response held several items, each
// overwrites the previous one and the last item's values remain.
_dvideo.Etag[(int) (0)] = BA.ObjectToString(_itm.Get((Object)("etag")));
_items = new List();
_items.setObject((java.util.List)(_itm.Get((Object)("items"))));
_itm1 = new Map();
final int limit1 = _items.getSize();
for (_x = 0; _x < limit1; _x++) {
_itm1.setObject((Map.MyMap)(_items.Get(_x)));
_its = new Map();
_its.setObject((Map.MyMap)(_itm1.Get((Object)("snippet"))));
// publishedAt goes through tralaingay, so "2020-01-02T03:04:05.000Z" becomes "02/01/2020", and a
// value in another shape becomes "".
_dvideo.publishedAt[(int) (0)] = _tralaingay(BA.ObjectToString(_its.Get((Object)("publishedAt"))));
_ise_localized = new Map();
_ise_localized.setObject((Map.MyMap)(_its.Get((Object)("localized"))));
// Title and description come from snippet.localized, not from the snippet's own fields.
_dvideo.description[(int) (0)] = BA.ObjectToString(_ise_localized.Get((Object)("description")));
_dvideo.title[(int) (0)] = BA.ObjectToString(_ise_localized.Get((Object)("title")));
_ise_thumbnails = new Map();
_ise_thumbnails.setObject((Map.MyMap)(_its.Get((Object)("thumbnails"))));
_ise_default = new Map();
_ise_default.setObject((Map.MyMap)(_ise_thumbnails.Get((Object)("default"))));
_hgh = (int) (BA.ObjectToNumber(_ise_default.Get((Object)("height"))));
_ise_high = new Map();
_ise_high.setObject((Map.MyMap)(_ise_thumbnails.Get((Object)("high"))));
_dvideo.urlpicture[(int) (0)] = BA.ObjectToString(_ise_high.Get((Object)("url")));
_ise_medium = new Map();
_ise_medium.setObject((Map.MyMap)(_ise_thumbnails.Get((Object)("medium"))));
_dvideo.CategoryId[(int) (0)] = BA.ObjectToString(_its.Get((Object)("categoryId")));
_dvideo.channelTitle[(int) (0)] = BA.ObjectToString(_its.Get((Object)("channelTitle")));
_istags = new List();
_istags.setObject((java.util.List)(_its.Get((Object)("tags"))));
_ise_contentdetails = new Map();
_ise_contentdetails.setObject((Map.MyMap)(_itm1.Get((Object)("contentDetails"))));
// Duration is converted with getTimeFromString, so "PT4M13S" is stored as "04:13".
_dvideo.Duration[(int) (0)] = _tra_lai_thoi_luong(BA.ObjectToString(_ise_contentdetails.Get((Object)("duration"))));
_dvideo.Definition[(int) (0)] = BA.ObjectToString(_ise_contentdetails.Get((Object)("definition")));
_dvideo.Dimension[(int) (0)] = BA.ObjectToString(_ise_contentdetails.Get((Object)("dimension")));
_ise_status = new Map();
_ise_status.setObject((Map.MyMap)(_itm1.Get((Object)("status"))));
_dvideo.PrivacyStatus[(int) (0)] = BA.ObjectToString(_ise_status.Get((Object)("privacyStatus")));
_ise_statistics = new Map();
_ise_statistics.setObject((Map.MyMap)(_itm1.Get((Object)("statistics"))));
// Statistics are kept as the strings produced by BA.ObjectToString from the JSON values.
_dvideo.DislikeCount[(int) (0)] = BA.ObjectToString(_ise_statistics.Get((Object)("dislikeCount")));
_dvideo.LikeCount[(int) (0)] = BA.ObjectToString(_ise_statistics.Get((Object)("likeCount")));
_dvideo.ViewCount[(int) (0)] = BA.ObjectToString(_ise_statistics.Get((Object)("viewCount")));
_dvideo.CommentCount[(int) (0)] = BA.ObjectToString(_ise_statistics.Get((Object)("commentCount")));
 }
// Delivered synchronously, like every branch except searchvideo1.
Common.CallSubNew2(ba,_target,_subname,(Object)(_dvideo));
 break; }
case 2: {
_json = new JSONParser();
_json.Initialize(_res);
_itm = _json.NextObject();
_items = new List();
_items.setObject((java.util.List)(_itm.Get((Object)("items"))));
_itm1 = new Map();
// Same slot counter as the channel branch: it advances only when an item with a video id is
// stored.
_dem_channel = 0;
final int limit2 = _items.getSize();
for (_x = 0; _x < limit2; _x++) {
_itm1.setObject((Map.MyMap)(_items.Get(_x)));
// The page tokens are written into the current slot on every iteration, so slot 0 holds them
// whenever the reply has at least one item. With no items they stay "".
_svideo.nextpage[_dem_channel] = BA.ObjectToString(_itm.Get((Object)("nextPageToken")));
_svideo.prevpage[_dem_channel] = BA.ObjectToString(_itm.Get((Object)("prevPageToken")));
_iss_id = new Map();
_iss_id.setObject((Map.MyMap)(_itm1.Get((Object)("id"))));
// results without a video id (channels, playlists) are skipped
if ((BA.ObjectToString(_iss_id.Get((Object)("videoId")))).equals("null") == false) { 
_svideo.idVideo[_dem_channel] = BA.ObjectToString(_iss_id.Get((Object)("videoId")));
_its = new Map();
_its.setObject((Map.MyMap)(_itm1.Get((Object)("snippet"))));
_svideo.publishedAt[_dem_channel] = BA.ObjectToString(_its.Get((Object)("publishedAt")));
_svideo.title[_dem_channel] = BA.ObjectToString(_its.Get((Object)("title")));
_svideo.description[_dem_channel] = BA.ObjectToString(_its.Get((Object)("description")));
_ise_thumbnails = new Map();
_ise_thumbnails.setObject((Map.MyMap)(_its.Get((Object)("thumbnails"))));
_ise_high = new Map();
_ise_high.setObject((Map.MyMap)(_ise_thumbnails.Get((Object)("high"))));
_svideo.urlpicture[_dem_channel] = BA.ObjectToString(_ise_high.Get((Object)("url")));
_dem_channel = (int) (_dem_channel+1);
// Assigned after the increment, so here TotalChannel is a count: three stored videos give 3.
_svideo.TotalChannel = _dem_channel;
 };
 }
_pageinfo = new Map();
_pageinfo.setObject((Map.MyMap)(_itm.Get((Object)("pageInfo"))));
_svideo.totalResults = (int) (BA.ObjectToNumber(_pageinfo.Get((Object)("totalResults"))));
// Sets main's _datimxong flag to true before the results are handed on.
main._datimxong = Common.True;
// The results travel inside _currentmaptim next to the context _searchvideopage stored, so the
// callback receives one map instead of the record.
_currentmaptim.Put((Object)("Svideo"),(Object)(_svideo));
// Unlike the other branches, delivery is delayed. CallSubDelayed2 queues the call, so it runs
// after _jobdone has returned and released the job.
Common.CallSubDelayed2(ba,_target,_subname,(Object)(_currentmaptim));
 break; }
case 3: {
_json = new JSONParser();
_json.Initialize(_res);
_itm = _json.NextObject();
_items = new List();
_items.setObject((java.util.List)(_itm.Get((Object)("items"))));
_itm1 = new Map();
_dem_channel = 0;
final int limit3 = _items.getSize();
// Every playlist item is stored and none is skipped, so TotalChannel equals the item count.
for (_x = 0; _x < limit3; _x++) {
_itm1.setObject((Map.MyMap)(_items.Get(_x)));
_rplist.nextpage[_dem_channel] = BA.ObjectToString(_itm.Get((Object)("nextPageToken")));
_rplist.prevpage[_dem_channel] = BA.ObjectToString(_itm.Get((Object)("prevPageToken")));
_its = new Map();
_its.setObject((Map.MyMap)(_itm1.Get((Object)("snippet"))));
_its_resourceid = new Map();
// The video id comes from snippet.resourceId, not from the item's id object as in the search
// branches.
_its_resourceid.setObject((Map.MyMap)(_its.Get((Object)("resourceId"))));
_rplist.idVideo[_dem_channel] = BA.ObjectToString(_its_resourceid.Get((Object)("videoId")));
_its = new Map();
_its.setObject((Map.MyMap)(_itm1.Get((Object)("snippet"))));
_rplist.publishedAt[_dem_channel] = BA.ObjectToString(_its.Get((Object)("publishedAt")));
_rplist.title[_dem_channel] = BA.ObjectToString(_its.Get((Object)("title")));
_rplist.description[_dem_channel] = BA.ObjectToString(_its.Get((Object)("description")));
_ise_thumbnails = new Map();
_ise_thumbnails.setObject((Map.MyMap)(_its.Get((Object)("thumbnails"))));
_ise_high = new Map();
_ise_high.setObject((Map.MyMap)(_ise_thumbnails.Get((Object)("high"))));
_rplist.urlpicture[_dem_channel] = BA.ObjectToString(_ise_high.Get((Object)("url")));
_dem_channel = (int) (_dem_channel+1);
_rplist.TotalChannel = _dem_channel;
 }
_pageinfo = new Map();
_pageinfo.setObject((Map.MyMap)(_itm.Get((Object)("pageInfo"))));
_rplist.totalResults = (int) (BA.ObjectToNumber(_pageinfo.Get((Object)("totalResults"))));
Common.CallSubNew2(ba,_target,_subname,(Object)(_rplist));
 break; }
case 4: {
_json = new JSONParser();
_json.Initialize(_res);
_itm = _json.NextObject();
_items = new List();
_items.setObject((java.util.List)(_itm.Get((Object)("items"))));
_itm1 = new Map();
_dem_channel = 0;
final int limit4 = _items.getSize();
for (_x = 0; _x < limit4; _x++) {
_itm1.setObject((Map.MyMap)(_items.Get(_x)));
_iss_id = new Map();
_iss_id.setObject((Map.MyMap)(_itm1.Get((Object)("id"))));
// The playlist id decides whether the item is stored. An id object without playlistId reads as
// "null" here, and that item is skipped.
_videoid = BA.ObjectToString(_iss_id.Get((Object)("playlistId")));
_splist.nextpage[_dem_channel] = BA.ObjectToString(_itm.Get((Object)("nextPageToken")));
_splist.prevpage[_dem_channel] = BA.ObjectToString(_itm.Get((Object)("prevPageToken")));
// Logs each playlist id read, including "null" for skipped items.
Common.LogImpl("115401210",_videoid,0);
if ((_videoid).equals("null") == false) { 
_splist.PlayListId[_dem_channel] = BA.ObjectToString(_iss_id.Get((Object)("playlistId")));
_its = new Map();
_its.setObject((Map.MyMap)(_itm1.Get((Object)("snippet"))));
_splist.publishedAt[_dem_channel] = BA.ObjectToString(_its.Get((Object)("publishedAt")));
_splist.title[_dem_channel] = BA.ObjectToString(_its.Get((Object)("title")));
_splist.description[_dem_channel] = BA.ObjectToString(_its.Get((Object)("description")));
_splist.ChannelTitle[_dem_channel] = BA.ObjectToString(_its.Get((Object)("channelTitle")));
_ise_thumbnails = new Map();
_ise_thumbnails.setObject((Map.MyMap)(_its.Get((Object)("thumbnails"))));
_ise_high = new Map();
_ise_high.setObject((Map.MyMap)(_ise_thumbnails.Get((Object)("high"))));
_splist.urlpicture[_dem_channel] = BA.ObjectToString(_ise_high.Get((Object)("url")));
_dem_channel = (int) (_dem_channel+1);
_splist.TotalChannel = _dem_channel;
 };
 }
_pageinfo = new Map();
_pageinfo.setObject((Map.MyMap)(_itm.Get((Object)("pageInfo"))));
_splist.totalResults = (int) (BA.ObjectToNumber(_pageinfo.Get((Object)("totalResults"))));
Common.CallSubNew2(ba,_target,_subname,(Object)(_splist));
 break; }
case 5: {
_json = new JSONParser();
_json.Initialize(_res);
_itm = _json.NextObject();
_items = new List();
_items.setObject((java.util.List)(_itm.Get((Object)("items"))));
_itm1 = new Map();
_dem_channel = 0;
final int limit5 = _items.getSize();
for (_x = 0; _x < limit5; _x++) {
_itm1.setObject((Map.MyMap)(_items.Get(_x)));
// Same pattern as the playlist search: tokens are written per slot, and an item is kept only when
// its id carries a channelId.
_schannel.nextpage[_dem_channel] = BA.ObjectToString(_itm.Get((Object)("nextPageToken")));
_schannel.prevpage[_dem_channel] = BA.ObjectToString(_itm.Get((Object)("prevPageToken")));
_iss_id = new Map();
_iss_id.setObject((Map.MyMap)(_itm1.Get((Object)("id"))));
if ((BA.ObjectToString(_iss_id.Get((Object)("channelId")))).equals("null") == false) { 
_schannel.ChannelId[_dem_channel] = BA.ObjectToString(_iss_id.Get((Object)("channelId")));
_its = new Map();
_its.setObject((Map.MyMap)(_itm1.Get((Object)("snippet"))));
_schannel.publishedAt[_dem_channel] = BA.ObjectToString(_its.Get((Object)("publishedAt")));
_schannel.title[_dem_channel] = BA.ObjectToString(_its.Get((Object)("title")));
_schannel.description[_dem_channel] = BA.ObjectToString(_its.Get((Object)("description")));
_schannel.ChannelTitle[_dem_channel] = BA.ObjectToString(_its.Get((Object)("channelTitle")));
_ise_thumbnails = new Map();
_ise_thumbnails.setObject((Map.MyMap)(_its.Get((Object)("thumbnails"))));
_ise_high = new Map();
_ise_high.setObject((Map.MyMap)(_ise_thumbnails.Get((Object)("high"))));
_schannel.urlpicture[_dem_channel] = BA.ObjectToString(_ise_high.Get((Object)("url")));
_dem_channel = (int) (_dem_channel+1);
_schannel.TotalChannel = _dem_channel;
 };
 }
_pageinfo = new Map();
_pageinfo.setObject((Map.MyMap)(_itm.Get((Object)("pageInfo"))));
_schannel.totalResults = (int) (BA.ObjectToNumber(_pageinfo.Get((Object)("totalResults"))));
// Delivered synchronously with the filled _schannel record.
Common.CallSubNew2(ba,_target,_subname,(Object)(_schannel));
 break; }
}
;
 }else {
// No callback is made on failure; the caller's _subname sub is not called.
Common.LogImpl("115401283","Error: "+_job._errormessage,0);
 };
// Runs after every branch, including the failure path and unmatched job names. In the synchronous
// branches the callback has already returned by this point.
_job._release();
return "";
}
/**
 * Formats a tick value as a UTC timestamp in the yyyy-MM-dd'T'HH:mm:ss.SSSX shape. DateTime's
 * format and time zone are process-wide, so they are saved first and restored after formatting,
 * which leaves other callers' output unchanged.
 */
public String  _localtimetoutc(long _t) throws Exception{
String _format = "";
double _tzo = 0;
String _tmp = "";
_format = DateTime.getDateFormat();
_tzo = DateTime.getTimeZoneOffset();
DateTime.setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSX");
DateTime.SetTimeZone((int) (0));
_tmp = DateTime.Date(_t);
DateTime.setDateFormat(_format);
DateTime.SetTimeZone(_tzo);
// A "+0000" suffix in the formatted text is rewritten as "Z".
return _tmp.replace("+0000","Z");
}
/**
 * Lists a channel's search results, with empty order and duration falling back to relevance and
 * any. The channel id is appended unencoded. Results arrive in _rchannel through the
 * readingchannel1 branch.
 */
public String  _readingchannel(int _maxresult,String _channelid,String _order,String _videoduration,Object _targetinput,String _subnameinput) throws Exception{
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_rchannel.Initialize();
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"readingchannel1",yt_modules.this);
if ((_order).equals("")) { 
_order = "relevance";
 };
if ((_videoduration).equals("")) { 
_videoduration = "any";
 };
_job._download(_url_api+"search?part=id,snippet&order="+_order+"&videoDuration="+_videoduration+"&maxResults="+BA.NumberToString(_maxresult)+"&channelId="+_channelid+"&key="+_keyvalue);
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Like _readingchannel, but with a page token. A non-empty next token wins, otherwise the previous
 * token is used. If both are empty, the URL carries an empty pageToken.
 */
public String  _readingchannelpage(String _nextpage,String _prevpage,int _maxresult,String _channelid,String _order,String _videoduration,Object _targetinput,String _subnameinput) throws Exception{
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_rchannel.Initialize();
if ((_order).equals("")) { 
_order = "relevance";
 };
if ((_videoduration).equals("")) { 
_videoduration = "any";
 };
// The two branches differ only in which token they send.
if ((_nextpage).equals("") == false) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"readingchannel1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_nextpage+"&part=id,snippet&order="+_order+"&videoDuration="+_videoduration+"&maxResults="+BA.NumberToString(_maxresult)+"&channelId="+_channelid+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"readingchannel1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_prevpage+"&part=id,snippet&order="+_order+"&videoDuration="+_videoduration+"&maxResults="+BA.NumberToString(_maxresult)+"&channelId="+_channelid+"&key="+_keyvalue);
 };
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Lists the items of a playlist by id; the readingplaylist1 branch parses them into _rplist. No
 * order or duration defaults apply here.
 */
public String  _readingplaylist(int _maxresult,String _id,Object _targetinput,String _subnameinput) throws Exception{
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_rplist.Initialize();
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"readingplaylist1",yt_modules.this);
_job._download(_url_api+"playlistItems?part=id,snippet&playlistId="+_id+"&maxResults="+BA.NumberToString(_maxresult)+"&key="+_keyvalue);
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Paged form of _readingplaylist, with the same next-then-previous token choice as the channel
 * page method.
 */
public String  _readingplaylistpage(String _nextpage,String _prevpage,int _maxresult,String _id,Object _targetinput,String _subnameinput) throws Exception{
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_rplist.Initialize();
if ((_nextpage).equals("") == false) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"readingplaylist1",yt_modules.this);
_job._download(_url_api+"playlistItems?pageToken="+_nextpage+"&part=id,snippet&playlistId="+_id+"&maxResults="+BA.NumberToString(_maxresult)+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"readingplaylist1",yt_modules.this);
_job._download(_url_api+"playlistItems?pageToken="+_prevpage+"&part=id,snippet&playlistId="+_id+"&maxResults="+BA.NumberToString(_maxresult)+"&key="+_keyvalue);
 };
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Searches for channels with type=channel. Only the duration defaults (to any), since no order
 * parameter is sent, and regionCode is added only when a region is given.
 */
public String  _searchchannel(int _maxresult,String _q,String _regioncode,String _videoduration,Object _targetinput,String _subnameinput) throws Exception{
StringUtils _lu = null;
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_lu = new StringUtils();
// Encoding is needed because the query text is pasted into the URL. Without it, spaces or an
// ampersand in the text would split or change the parameters.
_q = _lu.EncodeUrl(_q,"UTF8");
_schannel.Initialize();
if ((_videoduration).equals("")) { 
_videoduration = "any";
 };
if ((_regioncode).equals("")) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"channelv1",yt_modules.this);
_job._download(_url_api+"search?part=id,snippet&type=channel&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"channelv1",yt_modules.this);
_job._download(_url_api+"search?part=id,snippet&type=channel&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 };
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Paged channel search. There are four URL variants, depending on whether a region is given and
 * whether the next or previous token is sent.
 */
public String  _searchchannelpage(String _nextpage,String _prevpage,int _maxresult,String _q,String _regioncode,String _videoduration,Object _targetinput,String _subnameinput) throws Exception{
StringUtils _lu = null;
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_lu = new StringUtils();
_q = _lu.EncodeUrl(_q,"UTF8");
_schannel.Initialize();
if ((_videoduration).equals("")) { 
_videoduration = "any";
 };
if ((_regioncode).equals("")) { 
if ((_nextpage).equals("") == false) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"channelv1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_nextpage+"&part=id,snippet&type=channel&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"channelv1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_prevpage+"&part=id,snippet&type=channel&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 };
 }else {
if ((_nextpage).equals("") == false) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"channelv1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_nextpage+"&part=id,snippet&type=channel&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"channelv1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_prevpage+"&part=id,snippet&type=channel&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 };
 };
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Playlist search with type=playlist, parsed by the playlist1 branch into _splist. Encoding and
 * the duration default are as in the channel search, and order also defaults to relevance.
 */
public String  _searchplaylist(int _maxresult,String _q,String _order,String _regioncode,String _videoduration,Object _targetinput,String _subnameinput) throws Exception{
StringUtils _lu = null;
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_lu = new StringUtils();
_q = _lu.EncodeUrl(_q,"UTF8");
_splist.Initialize();
if ((_order).equals("")) { 
_order = "relevance";
 };
if ((_videoduration).equals("")) { 
_videoduration = "any";
 };
if ((_regioncode).equals("")) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"playlist1",yt_modules.this);
_job._download(_url_api+"search?part=id,snippet&order="+_order+"&type=playlist&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"playlist1",yt_modules.this);
_job._download(_url_api+"search?part=id,snippet&order="+_order+"&type=playlist&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 };
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Paged form of _searchplaylist, choosing the token the same way as the other page methods.
 */
public String  _searchplaylistpage(String _nextpage,String _prevpage,int _maxresult,String _q,String _order,String _regioncode,String _videoduration,Object _targetinput,String _subnameinput) throws Exception{
StringUtils _lu = null;
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_lu = new StringUtils();
_q = _lu.EncodeUrl(_q,"UTF8");
_splist.Initialize();
if ((_order).equals("")) { 
_order = "relevance";
 };
if ((_videoduration).equals("")) { 
_videoduration = "any";
 };
if ((_regioncode).equals("")) { 
if ((_nextpage).equals("") == false) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"playlist1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_nextpage+"&part=id,snippet&order="+_order+"&type=playlist&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"playlist1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_prevpage+"&part=id,snippet&order="+_order+"&type=playlist&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 };
 }else {
if ((_nextpage).equals("") == false) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"playlist1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_nextpage+"&part=id,snippet&order="+_order+"&type=playlist&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"playlist1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_prevpage+"&part=id,snippet&order="+_order+"&type=playlist&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 };
 };
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Video search without a type filter, so the reply can mix result kinds. The searchvideo1 branch
 * keeps only items with a video id and delivers them inside _currentmaptim with CallSubDelayed2.
 */
public String  _searchvideo(int _maxresult,String _q,String _order,String _regioncode,String _videoduration,Object _targetinput,String _subnameinput) throws Exception{
StringUtils _lu = null;
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
_lu = new StringUtils();
_q = _lu.EncodeUrl(_q,"UTF8");
_svideo.Initialize();
if ((_order).equals("")) { 
_order = "relevance";};
if ((_videoduration).equals("")) { 
_videoduration = "any";};
if ((_regioncode).equals("")) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"searchvideo1",yt_modules.this);
_job._download(_url_api+"search?part=id,snippet&order="+_order+"&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"searchvideo1",yt_modules.this);
_job._download(_url_api+"search?part=id,snippet&order="+_order+"&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 };
_target = _targetinput;
_subname = _subnameinput;
return "";
}
/**
 * Paged video search that also carries caller context. dem, the list and the clv_hienthi object
 * are stored in _currentmaptim and come back together with the results.
 */
public String  _searchvideopage(String _nextpage,String _prevpage,int _maxresult,String _q,String _order,String _publishedafter,String _regioncode,String _videoduration,Object _targetinput,String _subnameinput,int _dem,List _list_chua_du_lieu,clv_new _clv_hienthi) throws Exception{
StringUtils _lu = null;
com.lordavel.bolero.moinhat.haynhat.httpjob _job = null;
// Initialize and Clear drop the previous context, so only one paged search's context exists at a
// time.
_currentmaptim.Initialize();
_currentmaptim.Clear();
_currentmaptim.Put((Object)("dem"),(Object)(_dem));
// The list is stored as its underlying Java list, unwrapped with getObject.
_currentmaptim.Put((Object)("list_chua_du_lieu"),(Object)(_list_chua_du_lieu.getObject()));
_currentmaptim.Put((Object)("clv_hienthi"),(Object)(_clv_hienthi));
// Here the callback is recorded before the job starts, unlike in the other request methods.
_target = _targetinput;
_subname = _subnameinput;
_lu = new StringUtils();
_q = _lu.EncodeUrl(_q,"UTF8");
_svideo.Initialize();
if ((_order).equals("")) { 
_order = "relevance";};
if ((_videoduration).equals("")) { 
_videoduration = "any";};
if ((_regioncode).equals("")) { 
if ((_nextpage).equals("") == false) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"searchvideo1",yt_modules.this);
// Without a region, publishedAfter is appended only when it is non-empty.
if ((_publishedafter).equals("")) { 
_job._download(_url_api+"search?pageToken="+_nextpage+"&part=id,snippet&order="+_order+"&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 }else {
_job._download(_url_api+"search?pageToken="+_nextpage+"&part=id,snippet&order="+_order+"&publishedAfter="+_publishedafter+"&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 };
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"searchvideo1",yt_modules.this);
if ((_publishedafter).equals("")) { 
_job._download(_url_api+"search?pageToken="+_prevpage+"&part=id,snippet&order="+_order+"&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 }else {
_job._download(_url_api+"search?pageToken="+_prevpage+"&part=id,snippet&order="+_order+"&publishedAfter="+_publishedafter+"&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&q="+_q+"&key="+_keyvalue);
 };
 };
 }else {
// With a region, publishedAfter is always appended, even as an empty value.
if ((_nextpage).equals("") == false) { 
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"searchvideo1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_nextpage+"&part=id,snippet&order="+_order+"&publishedAfter="+_publishedafter+"&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 }else {
_job = new com.lordavel.bolero.moinhat.haynhat.httpjob();
_job._initialize(ba,"searchvideo1",yt_modules.this);
_job._download(_url_api+"search?pageToken="+_prevpage+"&part=id,snippet&order="+_order+"&publishedAfter="+_publishedafter+"&maxResults="+BA.NumberToString(_maxresult)+"&videoDuration="+_videoduration+"&regionCode="+_regioncode+"&q="+_q+"&key="+_keyvalue);
 };
 };
return "";
}
/**
 * Reaches the public getTimeFromString below by reflection through JavaObject and converts the
 * result with BA.ObjectToString.
 */
public String  _tra_lai_thoi_luong(String _strinput) throws Exception{
JavaObject _jtime = null;
_jtime = new JavaObject();
_jtime.setObject(this);
return BA.ObjectToString(_jtime.RunMethod("getTimeFromString",new Object[]{(Object)(_strinput)}));
}
/**
 * Same bridge for tralaingay. The ParseException is caught there, so an unparsable date comes back
 * as "".
 */
public String  _tralaingay(String _input) throws Exception{
JavaObject _jtime = null;
_jtime = new JavaObject();
_jtime.setObject(this);
return BA.ObjectToString(_jtime.RunMethod("tralaingay",new Object[]{(Object)(_input)}));
}

// Reformats a timestamp to dd/MM/yyyy; returns "" when it cannot be parsed.
public String tralaingay(String input) throws ParseException {
    String result = "";
    try {
        // Parsing and formatting both use the default time zone, so the printed day matches the
        // digits in the input. parse ignores trailing text such as a final Z, but input without a
        // milliseconds part fails and yields "".
        Date date = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS").parse(input);
        result = new SimpleDateFormat("dd/MM/yyyy").format(date);
    } catch (ParseException e) {
    }
    return result;
}

// Turns an ISO 8601 duration such as PT1H2M3S into hh:mm:ss (or mm:ss without hours).
public String getTimeFromString(String duration) {
    // Each part is cut between markers: hours between T and H, minutes after H (or T) up to M, and
    // seconds after the nearest earlier marker up to S. For "PT1H2M3S", hours "1" give "01:",
    // minutes "2" give "02:" and seconds "3" give "03", so the result is "01:02:03".
    String result = "";
    // Markers are found by first occurrence after T. For "P1DT2H" the day part is dropped and the
    // result is "02:00:00".
    boolean hasHours = duration.contains("H");
    boolean hasMinutes = duration.contains("M");
    boolean hasSeconds = duration.contains("S");
    if (hasHours) {
        String hours = duration.substring(duration.indexOf("T") + 1, duration.indexOf("H"));
        // A single digit gets a leading zero, and two or more digits are kept, so 12 hours stays
        // "12:".
        result = (hours.length() == 1 ? "0" + hours : hours) + ":";
    }
    if (hasMinutes) {
        String minutes;
        if (hasHours) {
            minutes = duration.substring(duration.indexOf("H") + 1, duration.indexOf("M"));
        } else {
            minutes = duration.substring(duration.indexOf("T") + 1, duration.indexOf("M"));
        }
        result = result + (minutes.length() == 1 ? "0" + minutes : minutes) + ":";
    } else {
        // With no M, minutes become "00:", so "PT45S" becomes "00:45".
        result = result + "00:";
    }
    if (hasSeconds) {
        String seconds;
        if (hasHours) {
            if (hasMinutes) {
                seconds = duration.substring(duration.indexOf("M") + 1, duration.indexOf("S"));
            } else {
                seconds = duration.substring(duration.indexOf("H") + 1, duration.indexOf("S"));
            }
        } else if (hasMinutes) {
            seconds = duration.substring(duration.indexOf("M") + 1, duration.indexOf("S"));
        } else {
            // With only seconds, the start marker is T, so "PT7S" gives "00:07".
            seconds = duration.substring(duration.indexOf("T") + 1, duration.indexOf("S"));
        }
        result = result + (seconds.length() == 1 ? "0" + seconds : seconds);
    } else {
        // Missing seconds produce "00", so "PT5M" becomes "05:00".
        result = result + "00";
    }
    return result;
}
}
