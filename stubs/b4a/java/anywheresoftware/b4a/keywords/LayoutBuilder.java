// Stand-in for B4A's LayoutBuilder: loads a layout by name into a panel, collects its views by id name,
// binds them to the module's fields and events, auto-scales them and runs the layout's designer script.
package anywheresoftware.b4a.keywords;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;

@SuppressWarnings("deprecation")
public class LayoutBuilder {
    /** (panel width + height) / (layout's own width + height), for the layout being loaded. */
    private static double sizeRatio = 1;
    private static double autoScale = 1;

    public static class ViewWrapperAndAnchor {
        public final ViewWrapper vw;

        public ViewWrapperAndAnchor(View v) {
            vw = new ViewWrapper(v);
        }
    }

    /** A view placed absolutely: left, top, width and height in pixels. */
    public static class ViewWrapper {
        public final View view;

        public ViewWrapper(View view) {
            this.view = view;
        }

        private AbsoluteLayout.LayoutParams lp() {
            return (AbsoluteLayout.LayoutParams) view.getLayoutParams();
        }

        private void changed() {
            view.setLayoutParams(view.getLayoutParams());
        }

        public int getLeft() {
            return lp().x;
        }

        public void setLeft(int left) {
            lp().x = left;
            changed();
        }

        public int getTop() {
            return lp().y;
        }

        public void setTop(int top) {
            lp().y = top;
            changed();
        }

        public int getWidth() {
            return lp().width;
        }

        public void setWidth(int width) {
            lp().width = width;
            changed();
        }

        public int getHeight() {
            return lp().height;
        }

        public void setHeight(int height) {
            lp().height = height;
            changed();
        }
    }

    public static void setScaleRate(double rate) {
        autoScale = 1 + rate * (sizeRatio - 1);
    }

    /** Multiplies left, top, width, height and text size by the auto-scale; filling sizes stay. */
    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        for (ViewWrapperAndAnchor v : views.values()) {
            AbsoluteLayout.LayoutParams lp = v.vw.lp();
            lp.x = (int) (lp.x * autoScale);
            lp.y = (int) (lp.y * autoScale);
            if (lp.width > 0)
                lp.width = (int) (lp.width * autoScale);
            if (lp.height > 0)
                lp.height = (int) (lp.height * autoScale);
            v.vw.changed();
            if (v.vw.view instanceof TextView) {
                TextView t = (TextView) v.vw.view;
                t.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * autoScale));
            }
        }
    }

    /** The screen's diagonal in inches. */
    public static double getScreenSize() {
        DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return Math.hypot(dm.widthPixels / dm.xdpi, dm.heightPixels / dm.ydpi);
    }

    /** A panel's size in pixels: laid out, set in its layout params, or its parent's when it fills it. */
    private static int size(View v, boolean width) {
        int laidOut = width ? v.getWidth() : v.getHeight();
        if (laidOut > 0 || v.getLayoutParams() == null)
            return laidOut;
        int set = width ? v.getLayoutParams().width : v.getLayoutParams().height;
        return set >= 0 || !(v.getParent() instanceof View) ? set : size((View) v.getParent(), width);
    }

    public static LinkedHashMap<String, ViewWrapperAndAnchor> loadLayout(String name, ViewGroup parent, BA ba) throws Exception {
        Context ctx = parent.getContext();
        // Inflates an Android XML layout resource with this name, whereas B4A's own LayoutBuilder
        // reads the named .bal layout file from the app's assets.
        View root = LayoutInflater.from(ctx).inflate(ctx.getResources().getIdentifier(name, "layout", ctx.getPackageName()), parent, false);
        int width = size(parent, true), height = size(parent, false);
        ViewGroup.LayoutParams own = root.getLayoutParams();
        sizeRatio = (double) (width + height) / (own.width + own.height);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        parent.addView(root);
        LinkedHashMap<String, ViewWrapperAndAnchor> views = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        collect((ViewGroup) root, views, ba, Class.forName(ba.className));
        Class.forName(ctx.getPackageName() + ".designerscripts.LS_" + name)
                .getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class)
                .invoke(null, views, width, height, ctx.getResources().getDisplayMetrics().density);
        return views;
    }

    private static void collect(ViewGroup group, LinkedHashMap<String, ViewWrapperAndAnchor> views, BA ba, Class<?> module) throws IllegalAccessException {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            if (v.getId() != View.NO_ID) {
                String name = v.getResources().getResourceEntryName(v.getId());
                views.put(name, new ViewWrapperAndAnchor(v));
                bind(v, name, ba, module);
            }
            if (v instanceof ViewGroup && !(v instanceof AdapterView))
                collect((ViewGroup) v, views, ba, module);
        }
    }

    /** Sets the module's field _<name> to the view and raises <name>_<event> for the subs that exist. */
    private static void bind(final View v, final String name, final BA ba, Class<?> module) throws IllegalAccessException {
        try {
            Field f = module.getField("_" + name);
            if (f.getType().isInstance(v))
                f.set(Modifier.isStatic(f.getModifiers()) ? null : ba.context, v);
        } catch (NoSuchFieldException e) {
            // a view that the module does not keep
        }
        if (ba.subExists(name + "_click"))
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View x) {
                    ba.raiseEvent(x, name + "_click");
                }
            });
        if (v instanceof AdapterView && ba.subExists(name + "_itemclick"))
            ((AdapterView<?>) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> p, View x, int position, long id) {
                    ba.raiseEvent(v, name + "_itemclick", position, p.getItemAtPosition(position));
                }
            });
        if (v instanceof SeekBar && ba.subExists(name + "_valuechanged"))
            ((SeekBar) v).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                public void onProgressChanged(SeekBar s, int value, boolean userChanged) {
                    ba.raiseEvent(v, name + "_valuechanged", value, userChanged);
                }

                public void onStartTrackingTouch(SeekBar s) {
                }

                public void onStopTrackingTouch(SeekBar s) {
                }
            });
        if (v instanceof CompoundButton && ba.subExists(name + "_checkedchange"))
            ((CompoundButton) v).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public void onCheckedChanged(CompoundButton b, boolean checked) {
                    ba.raiseEvent(v, name + "_checkedchange", checked);
                }
            });
    }
}
