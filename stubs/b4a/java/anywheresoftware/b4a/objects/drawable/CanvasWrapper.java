// Stand-in for B4A's CanvasWrapper (Core library): only its Bitmap type, which LoadBitmap returns.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

public class CanvasWrapper {
    public static class BitmapWrapper extends anywheresoftware.b4a.AbsObjectWrapper<Bitmap> {
    }
}
