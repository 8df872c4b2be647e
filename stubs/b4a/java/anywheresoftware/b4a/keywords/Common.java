// Stand-in for B4A's Common keywords, written from this app's calls: resumable subs (WaitFor, Sleep,
// ReturnFromResumableSub), calling subs by name, files, bitmaps, toasts, services and formatting.
package anywheresoftware.b4a.keywords;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.io.IOException;
import java.io.InputStream;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final anywheresoftware.b4a.objects.streams.File File = new anywheresoftware.b4a.objects.streams.File();
    public static final B4AApplication Application = new B4AApplication();

    public static class B4AApplication {
        public String getPackageName() {
            return BA.applicationContext.getPackageName();
        }
    }

    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    public static long Round(double d) {
        return Math.round(d);
    }

    public static double Floor(double d) {
        return Math.floor(d);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        java.text.NumberFormat f = java.text.NumberFormat.getInstance(java.util.Locale.US);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        return f.format(number);
    }

    public static void LogImpl(String line, String message, int color) {
        // The line and color arguments are ignored and every message goes to Log.i, unlike B4A,
        // where LogColor shows the message in that color in the IDE log.
        BA.LogInfo(message);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void StartService(BA ba, Object service) {
        ba.context.startService(new Intent(ba.context, (Class<?>) service));
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        InputStream in = File.OpenInput(dir, fileName).getObject();
        Bitmap b;
        try {
            b = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (b == null)
            throw new IOException("Error loading bitmap: " + fileName);
        CanvasWrapper.BitmapWrapper bw = new CanvasWrapper.BitmapWrapper();
        bw.setObject(b);
        return bw;
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        BA.addWaiting(event, senderFilter, rs, ba);
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler().postDelayed(new Runnable() {
            public void run() {
                BA.resume(rs, ba, null);
            }
        }, milliseconds);
    }

    /** Hands the sub's result to the WaitFor "complete" that its caller sets up after the call returns. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        rs.completed = true;
        BA.handler().post(new Runnable() {
            public void run() {
                BA.resumeWaiting("complete", rs, new Object[] {value});
            }
        });
    }

    /** The BA that calls the subs of a module (its class) or of a class instance. */
    private static BA targetBA(Object target) {
        if (target instanceof B4AClass)
            return ((B4AClass) target).getBA();
        if (target instanceof Class) {
            try {
                return (BA) ((Class<?>) target).getField("processBA").get(null);
            } catch (ReflectiveOperationException e) {
                return null;
            }
        }
        return null;
    }

    private static Object callSub(BA ba, Object target, String sub, Object... args) {
        BA t = targetBA(target);
        // A target whose processBA is missing or null is only logged and its sub is dropped,
        // unlike B4A, where CallSubDelayed starts a service that is not running and holds the call
        // for a paused activity until it resumes.
        if (t == null) {
            BA.LogInfo("CallSub: " + target + " is not running, " + sub + " skipped");
            return null;
        }
        return t.raiseEvent(ba == null ? null : ba.eventsTarget, sub, args);
    }

    private static void callSubDelayed(final BA ba, final Object target, final String sub, final Object... args) {
        BA.handler().post(new Runnable() {
            public void run() {
                callSub(ba, target, sub, args);
            }
        });
    }

    public static void CallSubDelayed(BA ba, Object target, String sub) {
        callSubDelayed(ba, target, sub);
    }

    public static void CallSubDelayed2(BA ba, Object target, String sub, Object arg) {
        callSubDelayed(ba, target, sub, arg);
    }

    public static Object CallSubNew2(BA ba, Object target, String sub, Object arg) {
        return callSub(ba, target, sub, arg);
    }

    public static Object CallSubNew3(BA ba, Object target, String sub, Object arg1, Object arg2) {
        return callSub(ba, target, sub, arg1, arg2);
    }
}
