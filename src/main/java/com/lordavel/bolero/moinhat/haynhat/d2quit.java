/*
 * Implements tap-twice-to-quit: each _taptoquit call shows a toast and adds 1.3 to a shared
 * counter, a one-second drain timer lowers it by 0.49, and a 100 ms check timer exits once it
 * reaches 2. _initialize must run first, since innerInitialize creates the timers through
 * _class_globals before they are started. On exit the check tick cancels a notification, finishes
 * the activity stack and ends the process.
 */
package com.lordavel.bolero.moinhat.haynhat;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class d2quit extends  B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.lordavel.bolero.moinhat.haynhat.d2quit");
            // htSubs is static, so the reflective sub table is built by the first instance and
            // reused by later ones.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", d2quit.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.Timer _draintimer = null;
public anywheresoftware.b4a.objects.Timer _checktimer = null;
/**
 * Float so it can hold the fractional tap weight and drain step.
 */
public float _tapcount = 0f;
public String _quittext = "";
public b4a.example.dateutils _dateutils = null;
public com.lordavel.bolero.moinhat.haynhat.main _main = null;
public com.lordavel.bolero.moinhat.haynhat.starter _starter = null;
public com.lordavel.bolero.moinhat.haynhat.sleep_timer _sleep_timer = null;
public com.lordavel.bolero.moinhat.haynhat.listen_song_ser _listen_song_ser = null;
public com.lordavel.bolero.moinhat.haynhat.httputils2service_download _httputils2service_download = null;
public com.lordavel.bolero.moinhat.haynhat.downloadservice _downloadservice = null;
public com.lordavel.bolero.moinhat.haynhat.pause_on_phone _pause_on_phone = null;
public com.lordavel.bolero.moinhat.haynhat.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
_draintimer = new anywheresoftware.b4a.objects.Timer();
_checktimer = new anywheresoftware.b4a.objects.Timer();
_tapcount = 0f;
_quittext = "";
return "";
}
public String  _closeallactivities() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.InitializeContext(ba);
// finishAffinity is invoked with no arguments to close the activities before the process is ended.
_jo.RunMethod("finishAffinity",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _text) throws Exception{
innerInitialize(_ba);
_tapcount = 0f;
// "TiTi" slowly drains the tap counter, "Timr2" checks whether it reached the exit threshold
_draintimer.Initialize(ba,"TiTi",(long)(1000));
_draintimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_checktimer.Initialize(ba,"Timr2",(long)(100));
_checktimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_quittext = _text;
return "";
}
public String  _taptoquit() throws Exception{
anywheresoftware.b4a.keywords.Common.ToastMessageShow((CharSequence)(BA.ObjectToCharSequence(_quittext)),anywheresoftware.b4a.keywords.Common.False);
_tapcount = (float) (_tapcount+1.3);
return "";
}
public String  _timr2_tick() throws Exception{
barxdroid.NotificationBuilder.NotificationBuilder _nt = null;
// Polled every 100 ms, so exit follows the deciding tap within about a tenth of a second.
if (_tapcount>=2) { 
_nt = new barxdroid.NotificationBuilder.NotificationBuilder();
_nt.Initialize(ba);
_nt.Cancel(ba,(int) (94512));
_closeallactivities();
anywheresoftware.b4a.keywords.Common.ExitApplication();
 };
return "";
}
public String  _titi_tick() throws Exception{
if (_tapcount>0) { 
// Stops at zero: 1.3 drops to 0.81, 0.32, then 0 and stays there.
_tapcount = (float) (anywheresoftware.b4a.keywords.Common.Max(0,_tapcount-0.49));
 };
return "";
}

@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender for the event, then reports SubNotFound for every sub name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
