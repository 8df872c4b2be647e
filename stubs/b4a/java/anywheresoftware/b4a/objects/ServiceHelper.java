// Stand-in for the B4A runtime's ServiceHelper, written from listen_song_ser's calls: how a service
// module is created and started, and how a receiver hands its broadcast on to the service.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    public final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    /** Nothing to prepare per process: this runtime keeps no foreground-service state. */
    public static void init() {
    }

    public static class StarterHelper {
        /**
         * True when service_create may run at once. A B4A service only waits for the Starter
         * service, and this app's starter module runs none.
         */
        public static boolean startFromServiceCreate(BA ba, boolean delayed) {
            return ba != null;
        }

        /** Runs the start at once and says so, as no Starter service has to come first. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler().post(r);
        }

        public static void removeWaitForLayout() {
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }

        /** The intent that started the service, or the broadcast that a receiver put inside it. */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            Intent inner = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
            iw.setObject(inner != null ? inner : intent);
            return iw;
        }
    }
}
