// Stand-in for the NotificationBuilder library's custom layout: a RemoteViews of a layout in res/layout,
// its views named as there; a click on a view calls a sub of the target module.
package barxdroid.NotificationBuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationCustomLayout extends AbsObjectWrapper<RemoteViews> {
    private static int id(String name) {
        Context c = BA.applicationContext;
        return c.getResources().getIdentifier(name, "id", c.getPackageName());
    }

    public void Initialize(String layoutName) {
        Context c = BA.applicationContext;
        setObject(new RemoteViews(c.getPackageName(), c.getResources().getIdentifier(layoutName, "layout", c.getPackageName())));
    }

    public void SetImage(String viewName, Bitmap bitmap) {
        getObject().setImageViewBitmap(id(viewName), bitmap);
    }

    public void SetTextField(String viewName, String text) {
        getObject().setTextViewText(id(viewName), text);
    }

    public void setEnableClickEvent(BA ba, String viewName, Object target, String sub) {
        getObject().setOnClickPendingIntent(id(viewName), NotificationBuilder.clickIntent(id(viewName), (Class<?>) target, sub));
    }
}
