/*
 * The device stand-in's eyes and finger: prints what a window shows, one line a view, and finds
 * the view a command names (by id name, visible text or hint, or a list's row as list#n).
 */
package com.chinamobile.iot.device;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;

import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

final class Screen {

    private Screen() {
    }

    /** Prints the views of a window under root, one line each; lists and the map print their rows. */
    static void print(View root, StringBuilder out) {
        if (!shown(root)) {
            return;
        }
        if (isList(root)) {
            List<View> rows = rows(root);
            out.append("  ").append(name(root));
            if (idName(root) == null && listName(root) != null) {
                out.append(" in #").append(listName(root));
            }
            out.append(", ").append(rows.size())
                    .append(root instanceof MapView ? " markers" + mapState((MapView) root) : " rows").append('\n');
            for (int i = 0; i < rows.size(); i++) {
                if (clickables(rows.get(i)) > 1) {
                    // a row of its own buttons (a menu's header): one line a view
                    StringBuilder views = new StringBuilder();
                    print(rows.get(i), views);
                    out.append("    ").append(i + 1).append(".\n")
                            .append(views.toString().replaceAll("(?m)^", "    "));
                    continue;
                }
                List<String> texts = new ArrayList<>();
                texts(rows.get(i), texts);
                if (texts.isEmpty()) {
                    images(rows.get(i), texts);
                }
                out.append("    ").append(i + 1).append(". ")
                        .append(texts.isEmpty() ? "(nothing shown)" : String.join(" | ", texts)).append('\n');
            }
            return;
        }
        String line = describe(root);
        if (line != null) {
            out.append("  ").append(line).append('\n');
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), out);
            }
        }
    }

    /** The map's zoom and centre, and the point of its location layer when that shows one. */
    private static String mapState(MapView view) {
        BaiduMap map = view.getMap();
        MapStatus status = map.getMapStatus();
        String state = String.format(Locale.ROOT, ", zoom %.1f at %.4f,%.4f", status.zoom,
                status.target.latitude, status.target.longitude);
        MyLocationData me = map.getLocationData();
        return map.isMyLocationEnabled() && me != null
                ? state + String.format(Locale.ROOT, ", my location %.4f,%.4f", me.latitude, me.longitude) : state;
    }

    /** The line of one view, or null for views that show nothing of their own. */
    private static String describe(View v) {
        String id = appId(v);
        StringBuilder line = new StringBuilder(name(v));
        boolean worth = false;
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = shownText(tv);
            CharSequence hint = tv.getHint();
            if (!text.isEmpty() || v instanceof EditText) {
                line.append(" \"").append(text).append('"');
                worth = true;
            }
            if (hint != null && hint.length() > 0) {
                line.append(" hint \"").append(flat(hint)).append('"');
                worth = true;
            }
            // an image the app puts after the text (a red dot)
            Drawable end = tv.getCompoundDrawables()[2];
            int res = end == null ? 0 : Shadows.shadowOf(end).getCreatedFromResId();
            if (res > 0) {
                line.append(" with ").append(v.getResources().getResourceEntryName(res)).append(" at the end");
                worth = true;
            }
        }
        if (v instanceof Checkable) {
            line.append(((Checkable) v).isChecked() ? " checked" : " unchecked");
            worth = true;
        }
        if (v instanceof ProgressBar) {
            worth = true;
        }
        if (v instanceof ImageView && photo((ImageView) v) != null) {
            line.append(' ').append(photo((ImageView) v));
            worth = true;
        }
        if (id != null && (v.isClickable() || v instanceof ImageView)) {
            worth = true;
        }
        if (!worth) {
            return null;
        }
        if (!v.isEnabled()) {
            line.append(" disabled");
        }
        return line.toString();
    }

    /** "photo WxH" while an image view shows a picture (a file's, the server's), not one of the app's images; else null. */
    private static String photo(ImageView v) {
        Drawable d = v.getDrawable();
        if (d == null || Shadows.shadowOf(d).getCreatedFromResId() > 0 || d.getIntrinsicWidth() <= 0) {
            return null;
        }
        return "photo " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight();
    }

    /** Class and #id, e.g. Button #login_btn. */
    private static String name(View v) {
        Class<?> c = v.getClass();
        while (c.getSimpleName().isEmpty()) {
            c = c.getSuperclass();
        }
        String cls = c.getSimpleName().replaceFirst("^AppCompat", "");
        String id = idName(v);
        return id == null ? cls : cls + " #" + id;
    }

    /** A list's id name, or that of the nearest view around it that has one (EasyRecyclerView's list). */
    private static String listName(View v) {
        for (ViewParent p = v.getParent(); idName(v) == null && p instanceof View; p = p.getParent()) {
            v = (View) p;
        }
        return idName(v);
    }

    static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() == 0) {
            return null;
        }
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }

    /** The id name, when it is one of the app's own (not the framework's). */
    private static String appId(View v) {
        String id = idName(v);
        if (id == null) {
            return null;
        }
        String pkg = v.getResources().getResourcePackageName(v.getId());
        return "android".equals(pkg) ? null : id;
    }

    static String shownText(TextView tv) {
        CharSequence text = tv.getText();
        if (text == null) {
            return "";
        }
        if (tv.getTransformationMethod() instanceof PasswordTransformationMethod) {
            return new String(new char[text.length()]).replace('\0', '*');
        }
        return flat(text);
    }

    private static String flat(CharSequence s) {
        return s.toString().replace('\n', ' ').trim();
    }

    private static boolean isList(View v) {
        return v instanceof RecyclerView || v instanceof AdapterView || v instanceof MapView;
    }

    /** Visible, and not off the window to the left or right (closed drawers, other pages). */
    static boolean shown(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v.getWidth() > 0) {
            int[] at = new int[2];
            v.getLocationInWindow(at);
            int width = v.getRootView().getWidth();
            if (at[0] + v.getWidth() <= 0 || (width > 0 && at[0] >= width)) {
                return false;
            }
            // under a later sibling that covers it with an opaque background (a stack of pages)
            if (v.getParent() instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) v.getParent();
                for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
                    View s = parent.getChildAt(i);
                    if (s.getVisibility() == View.VISIBLE && s.getBackground() != null
                            && s.getBackground().getOpacity() == PixelFormat.OPAQUE
                            && s.getLeft() <= v.getLeft() && s.getTop() <= v.getTop()
                            && s.getRight() >= v.getRight() && s.getBottom() >= v.getBottom()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    static List<View> rows(View list) {
        List<View> rows = new ArrayList<>();
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (shown(group.getChildAt(i))) {
                rows.add(group.getChildAt(i));
            }
        }
        return rows;
    }

    /** The texts (and check states) shown inside a row. */
    private static void texts(View v, List<String> out) {
        if (!shown(v)) {
            return;
        }
        if (v instanceof TextView && !shownText((TextView) v).isEmpty()) {
            out.add(shownText((TextView) v));
        }
        if (v instanceof CompoundButton) {
            out.add(((CompoundButton) v).isChecked() ? "[x]" : "[ ]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    private static int clickables(View v) {
        int n = 0;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                n += (shown(child) && child.isClickable() ? 1 : 0) + clickables(child);
            }
        }
        return n;
    }

    /** The names of the images shown inside a row that shows no text (a map's meter marker). */
    private static void images(View v, List<String> out) {
        if (!shown(v)) {
            return;
        }
        if (v instanceof ImageView) {
            Drawable d = ((ImageView) v).getDrawable();
            int res = d == null ? 0 : Shadows.shadowOf(d).getCreatedFromResId();
            String name = res > 0 ? v.getResources().getResourceEntryName(res) : idName(v);
            out.add("image" + (name != null ? " " + name : ""));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                images(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * The view target names under root: list#n (row n of the list with that id), an id name, a
     * text or hint equal to target (spaces ignored), else one containing it. Among texts, one that
     * a tap reaches is preferred.
     */
    static View find(View root, String target) {
        List<View> all = new ArrayList<>();
        collect(root, all);
        int hash = target.lastIndexOf('#');
        if (hash > 0) {
            for (View v : all) {
                if (isList(v) && target.substring(0, hash).equals(listName(v))) {
                    List<View> rows = rows(v);
                    int n = Integer.parseInt(target.substring(hash + 1));
                    return n >= 1 && n <= rows.size() ? rows.get(n - 1) : null;
                }
            }
            // not a list: the n-th tappable view inside the view with that id (a strip of photos)
            for (View v : all) {
                if (!isList(v) && target.substring(0, hash).equals(idName(v))) {
                    List<View> inside = new ArrayList<>();
                    collect(v, inside);
                    inside.removeIf(x -> x == v || !x.isClickable());
                    int n = Integer.parseInt(target.substring(hash + 1));
                    return n >= 1 && n <= inside.size() ? inside.get(n - 1) : null;
                }
            }
        }
        for (View v : all) {
            if (target.equals(idName(v))) {
                return v;
            }
        }
        String want = target.replaceAll("\\s", "");
        for (int pass = 0; pass < 4; pass++) {
            for (View v : all) {
                if (!(v instanceof TextView)) {
                    continue;
                }
                TextView tv = (TextView) v;
                String text = tv.getText() == null ? "" : tv.getText().toString().replaceAll("\\s", "");
                String hint = tv.getHint() == null ? "" : tv.getHint().toString().replaceAll("\\s", "");
                boolean match = pass < 2 ? want.equals(text) || want.equals(hint)
                        : !want.isEmpty() && (text.contains(want) || hint.contains(want));
                if (match && (pass % 2 == 1 || tappable(v, false) != null)) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The views under v that show, v first. */
    static void collect(View v, List<View> out) {
        if (!shown(v)) {
            return;
        }
        out.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** What a finger on v reaches: the view itself or the nearest clickable one around it, or a list row. */
    static View tappable(View v, boolean longTap) {
        View t = v;
        while (t != null) {
            ViewParent parent = t.getParent();
            if ((longTap ? t.isLongClickable() : t.isClickable())
                    || parent instanceof AdapterView || parent instanceof RecyclerView) {
                return t;
            }
            t = parent instanceof View ? (View) parent : null;
        }
        return null;
    }

    /** Taps (or long-taps) v as a finger would; false if what it reaches is disabled. */
    static boolean tap(View v, boolean longTap) {
        View t = tappable(v, longTap);
        if (t == null) {
            t = v;
        }
        if (!t.isEnabled()) {
            return false;
        }
        if (t.getParent() instanceof AdapterView && !t.isClickable()) {
            AdapterView<?> list = (AdapterView<?>) t.getParent();
            int position = list.getPositionForView(t);
            long id = list.getItemIdAtPosition(position);
            if (!longTap) {
                list.performItemClick(t, position, id);
            } else if (list.getOnItemLongClickListener() != null) {
                list.getOnItemLongClickListener().onItemLongClick(list, t, position, id);
            }
            return true;
        }
        if (longTap) {
            t.performLongClick();
        } else {
            t.performClick();
        }
        return true;
    }

    /** Swipes the list v is or holds (EasyRecyclerView's) to its last row; false if there is none. */
    static boolean scrollToEnd(View v) {
        View list = listIn(v);
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
            int count = ((RecyclerView) list).getAdapter().getItemCount();
            ((RecyclerView) list).scrollToPosition(Math.max(0, count - 1));
            return true;
        }
        if (list instanceof AbsListView) {
            ((AbsListView) list).setSelection(Math.max(0, ((AbsListView) list).getCount() - 1));
            return true;
        }
        return false;
    }

    /** Pulls down the pull-to-refresh layout in or around v, as a finger does; false if there is none. */
    static boolean pull(View v) {
        View list = listIn(v);
        for (View p = list != null ? list : v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p instanceof SwipeRefreshLayout) {
                SwipeRefreshLayout layout = (SwipeRefreshLayout) p;
                if (!layout.isEnabled()) {
                    return false;
                }
                layout.setRefreshing(true);
                try {
                    java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                    listener.setAccessible(true);
                    if (listener.get(layout) != null) {
                        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
                    }
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return true;
            }
        }
        return false;
    }

    /** The list v is, or the first one inside it. */
    private static View listIn(View v) {
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View list = listIn(((ViewGroup) v).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    /** The activity a context (a dialog's or a popup's) belongs to, or null. */
    static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
