// Stand-in for the B4A runtime's BA, written from this app's callers: the sub table of a module,
// events raised by name (a waiting resumable sub first, then the sub), and resumable subs.
package anywheresoftware.b4a;

import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
    /** Resumable subs parked by WaitFor: {event, sender filter, sub, ba}. Used on the main thread only. */
    private static final ArrayList<Object[]> waiting = new ArrayList<Object[]>();

    public final Context context;
    /** The class instance whose subs this BA calls; null for a module of static subs. */
    public final Object eventsTarget;
    public final String className;
    public HashMap<String, Method> htSubs;
    public Service service;

    public BA(Context context, Object layout, BA sharedProcessBA, String packageName, String className) {
        this.context = context;
        this.eventsTarget = null;
        this.className = className;
        applicationContext = context.getApplicationContext();
        anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
        if (sharedProcessBA != null)
            htSubs = sharedProcessBA.htSubs;
    }

    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
    }

    public static Handler handler() {
        return new Handler(Looper.getMainLooper());
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            if (m.getName().startsWith("_")) {
                m.setAccessible(true);
                htSubs.put(m.getName().substring(1).toLowerCase(Locale.ROOT), m);
            }
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(Locale.ROOT));
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        String sub = event.toLowerCase(Locale.ROOT);
        if (resumeWaiting(sub, sender, params))
            return null;
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(sub, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = htSubs == null ? null : htSubs.get(sub);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + sub + " was not found.");
                return null;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, params);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    /** Parks a resumable sub until the event arrives from the sender that it waits for. */
    public static void addWaiting(String event, Object senderFilter, ResumableSub rs, BA ba) {
        if (senderFilter instanceof AbsObjectWrapper)
            senderFilter = ((AbsObjectWrapper<?>) senderFilter).getObject();
        waiting.add(new Object[] {event.toLowerCase(Locale.ROOT), senderFilter, rs, ba});
    }

    public static boolean resumeWaiting(String event, Object sender, Object[] params) {
        for (Iterator<Object[]> it = waiting.iterator(); it.hasNext();) {
            Object[] w = it.next();
            if (w[0].equals(event) && (w[1] == null || w[1] == sender)) {
                it.remove();
                resume((ResumableSub) w[2], (BA) w[3], params);
                return true;
            }
        }
        return false;
    }

    public static void resume(ResumableSub rs, BA ba, Object[] result) {
        try {
            rs.resume(ba, result);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Events reach a module whether or not its activity is paused, so there is nothing to keep. */
    public void setActivityPaused(boolean paused) {
    }

    /** A caught exception, kept in the log. */
    public void setLastException(Exception e) {
        LogError(String.valueOf(e));
    }

    /** No library hooks are registered in this app, so no hook handles the call. */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    /** Shell (rapid debug) mode is a B4A IDE feature; this build always runs the compiled subs. */
    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    public static void LogInfo(String msg) {
        Log.i("B4A", msg);
    }

    public static void LogError(String msg) {
        Log.e("B4A", msg);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
    }

    public static String NumberToString(double d) {
        return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : Double.toString(d);
    }

    public static int switchObjectToInt(Object value, Object... cases) {
        for (int i = 0; i < cases.length; i++)
            if (cases[i].equals(value))
                return i;
        return -1;
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    public static String TypeToString(Object o, boolean isB4AClass) {
        StringBuilder sb = new StringBuilder("[");
        for (Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            try {
                Object v = f.get(o);
                sb.append(sb.length() > 1 ? ", " : "").append(f.getName()).append("=")
                        .append(v instanceof Object[] ? java.util.Arrays.toString((Object[]) v) : v);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        return sb.append("]").toString();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();

        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub compiled as a state machine; resume runs it on from its state until it waits or ends. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public boolean completed;

        public abstract void resume(BA ba, Object[] result) throws Exception;
    }
}
