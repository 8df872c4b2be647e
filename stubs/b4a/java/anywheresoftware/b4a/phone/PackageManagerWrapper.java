// Stand-in for B4A's PackageManager (Phone library).
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;

public class PackageManagerWrapper {
    public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = BA.applicationContext.getPackageManager();
        return pm.getApplicationInfo(packageName, 0).loadIcon(pm);
    }
}
