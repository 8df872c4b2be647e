// Stand-in for the NotificationBuilder library: builds and posts an Android notification (with a
// custom RemoteViews layout) and cancels it by id.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.RemoteViews;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

public class NotificationBuilder {
    private static final String CHANNEL = "NotificationBuilder";
    private static Context receiverContext;
    private Notification.Builder builder;
    private int defaults;

    private static NotificationManager manager() {
        return (NotificationManager) BA.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** The broadcast that a click on a custom layout's view sends; its receiver calls the sub. */
    static PendingIntent clickIntent(int requestCode, Class<?> target, String sub) {
        Context c = BA.applicationContext;
        String action = c.getPackageName() + ".NOTIFICATION_CLICK";
        if (receiverContext != c) {
            receiverContext = c;
            c.registerReceiver(new BroadcastReceiver() {
                public void onReceive(Context context, Intent intent) {
                    try {
                        Common.CallSubDelayed(null, Class.forName(intent.getStringExtra("target")), intent.getStringExtra("sub"));
                    } catch (ClassNotFoundException e) {
                        BA.LogError(e.toString());
                    }
                }
            }, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        }
        Intent i = new Intent(action).setPackage(c.getPackageName()).putExtra("target", target.getName()).putExtra("sub", sub);
        return PendingIntent.getBroadcast(c, requestCode, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void Initialize(BA ba) {
        Context c = BA.applicationContext;
        manager().createNotificationChannel(new NotificationChannel(CHANNEL, c.getApplicationInfo().loadLabel(c.getPackageManager()), NotificationManager.IMPORTANCE_LOW));
        builder = new Notification.Builder(c, CHANNEL);
        defaults = 0;
    }

    public void setDefaultSound(boolean on) {
        defaults = on ? defaults | Notification.DEFAULT_SOUND : defaults & ~Notification.DEFAULT_SOUND;
        builder.setDefaults(defaults);
    }

    public void setDefaultVibrate(boolean on) {
        defaults = on ? defaults | Notification.DEFAULT_VIBRATE : defaults & ~Notification.DEFAULT_VIBRATE;
        builder.setDefaults(defaults);
    }

    public void setOnGoingEvent(boolean ongoing) {
        builder.setOngoing(ongoing);
    }

    public void setActivity(BA ba, Object activity) {
        Context c = BA.applicationContext;
        builder.setContentIntent(PendingIntent.getActivity(c, 0, new Intent(c, (Class<?>) activity), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public void setShowTime(boolean show) {
        builder.setShowWhen(show);
    }

    public void setSmallIcon(String drawableName) {
        Context c = BA.applicationContext;
        builder.setSmallIcon(c.getResources().getIdentifier(drawableName, "drawable", c.getPackageName()));
    }

    public void setCustomLayout(RemoteViews views) {
        builder.setCustomContentView(views);
    }

    public void Notify(BA ba, int id) {
        manager().notify(id, builder.build());
    }

    public void Cancel(BA ba, int id) {
        manager().cancel(id);
    }
}
