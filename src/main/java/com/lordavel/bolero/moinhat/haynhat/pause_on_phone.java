/*
 * Listens for phone state broadcasts. service_create registers a receiver that forwards the state
 * string to pe_phonestatechanged, which pauses listen_song_ser on a ringing or off-hook state.
 * service_destroy unregisters that receiver. The lifecycle methods create the shared processBA
 * once, run the process globals through main.initializeProcessGlobals, and then raise
 * service_create, service_start and service_destroy.
 */
package com.lordavel.bolero.moinhat.haynhat;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Started by listen_song_ser's service_create. Pauses playback when a call rings or is answered.
 */
public class pause_on_phone extends  Service {
    static pause_on_phone mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    public static Class<?> getObject() {
		return pause_on_phone.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.lordavel.bolero.moinhat.haynhat", "com.lordavel.bolero.moinhat.haynhat.pause_on_phone");
            try {
                // main is reached by reflection using the package name. Its
                // initializeProcessGlobals runs only once per process, so a call after the
                // activity has run it does nothing.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        // service_create is raised only when the starter helper returns true.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (pause_on_phone) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
    }
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                BA.LogInfo("** Service (pause_on_phone) Start **");
                processBA.raiseEvent(null, "service_start", ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
            }
        });
		// START_STICKY asks the system to recreate the service after it has been killed.
		return Service.START_STICKY;
    }
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (pause_on_phone) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		// Marks processBA as paused once the service is gone.
		processBA.setActivityPaused(true);
	}
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
public static android.content.BroadcastReceiver _pe = null;
public static String  _pe_phonestatechanged(String _state) throws Exception{
// A ringing or answered call pauses the song.
if ((_state).equals(android.telephony.TelephonyManager.EXTRA_STATE_RINGING) || (_state).equals(android.telephony.TelephonyManager.EXTRA_STATE_OFFHOOK)) { 
listen_song_ser._pause_music();
 };
return "";
}
public static String  _process_globals() throws Exception{
_pe = null;
return "";
}
public static String  _service_create() throws Exception{
_pe = new android.content.BroadcastReceiver() {
public void onReceive(android.content.Context context, Intent intent) {
// String.valueOf turns a missing state extra into the text "null", which matches neither call
// state, so nothing is paused.
processBA.raiseEvent(null, "pe_phonestatechanged", String.valueOf(intent.getStringExtra(android.telephony.TelephonyManager.EXTRA_STATE)));
}
};
// The receiver is kept in _pe so service_destroy can unregister the same instance. mostCurrent is
// set in onCreate before service_create is raised.
mostCurrent.registerReceiver(_pe, new android.content.IntentFilter(android.telephony.TelephonyManager.ACTION_PHONE_STATE_CHANGED), android.content.Context.RECEIVER_EXPORTED);
return "";
}
public static String  _service_destroy() throws Exception{
mostCurrent.unregisterReceiver(_pe);
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
}
