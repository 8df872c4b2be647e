/*
 * Wraps one request built on _req and run by a client whose event prefix is "hc". _download or
 * _poststring sets up the request and queues SubmitJob, which executes it. The client's
 * ResponseSuccess or ResponseError handler sets _success and either _body or _errormessage, then
 * calls _complete. Callers read the body through _getstring or _getinputstream once JobDone
 * arrives, and _release drops the body afterwards. _initialize must come first so that ba and the
 * target exist.
 */
package com.lordavel.bolero.moinhat.haynhat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * One HTTP request. It is sent after the calling sub returns, so headers and the timeout set on
 * _getrequest right after _download or _poststring still apply. JobDone(job) is raised on the target
 * on the main thread.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lordavel.bolero.moinhat.haynhat.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // class_globals runs on every _initialize, so each call replaces _req and _hc with fresh
        // objects and resets the name and result fields.
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc = null;
public byte[] _body = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
_hc = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
return "";
}
public String  _complete() throws Exception{
// The call is delayed, so the target receives the job after the response handler has returned
// rather than from inside it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_target,"JobDone",(Object)(this));
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(this),"SubmitJob");
return "";
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject(new java.io.ByteArrayInputStream(_body));
return _in;
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
// Decodes the whole body as UTF-8. _body is only set by a successful response and is set back to
// null by _release, so call this only after success and before release.
return new String(_body,"UTF8");
}
public String  _hc_responseerror(String _reason,int _statuscode,int _taskid) throws Exception{
_success = anywheresoftware.b4a.keywords.Common.False;
_errormessage = _reason;
_complete();
return "";
}
public String  _hc_responsesuccess(byte[] _data,int _taskid) throws Exception{
_body = _data;
_success = anywheresoftware.b4a.keywords.Common.True;
_complete();
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _poststring(String _link,String _text) throws Exception{
_req.InitializePost2(_link,_text.getBytes("UTF8"));
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,(Object)(this),"SubmitJob");
return "";
}
public String  _release() throws Exception{
_body = null;
return "";
}
public String  _submitjob() throws Exception{
// Initializing with the prefix "hc" ties the responses to _hc_responsesuccess and
// _hc_responseerror. The task id 1 passed to Execute is not read by either handler.
_hc.Initialize("hc");
_hc.Execute(ba,_req,(int) (1));
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
