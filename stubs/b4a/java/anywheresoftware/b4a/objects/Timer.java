// Stand-in for B4A's Timer (Core library): raises <eventname>_tick on the main thread at each interval.
package anywheresoftware.b4a.objects;

import android.os.Handler;
import android.os.Looper;

import anywheresoftware.b4a.BA;

public class Timer implements Runnable {
    private BA ba;
    private String event;
    private long interval;
    private boolean enabled;
    private Handler handler;

    public void Initialize(BA ba, String eventName, long interval) {
        setEnabled(false);
        this.ba = ba;
        this.event = eventName + "_tick";
        this.interval = interval;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public void setEnabled(boolean enabled) {
        if (handler == null || enabled == this.enabled)
            return;
        this.enabled = enabled;
        handler.removeCallbacks(this);
        if (enabled)
            handler.postDelayed(this, interval);
    }

    @Override
    public void run() {
        if (!enabled)
            return;
        handler.postDelayed(this, interval);
        ba.raiseEvent(this, event);
    }
}
