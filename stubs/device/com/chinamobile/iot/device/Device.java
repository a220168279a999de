/*
 * Stand-in for the phone the app runs on: under Robolectric it starts the app as the launcher
 * does (the manifest's Application, then its launcher activity, with the manifest's permissions
 * granted), keeps the activity stack (started activities come to the front, finished ones go,
 * results go back to the activity that asked), runs the services the app starts, and carries out
 * one command a line (see run), printing the screen after each.
 *
 * java ... com.chinamobile.iot.device.Device (build/start.sh) starts the server stand-in on
 * loopback, points the app at it and reads commands from standard input.
 */
package com.chinamobile.iot.device;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.IntentService;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.load.engine.executor.GlideExecutor;
import com.chinamobile.iot.smartmeter.device.ScanCamera;
import com.chinamobile.iot.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import rx.functions.Action0;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Device {

    /** Runs the session: the server stand-in, then the app on the device, with commands from standard input. */
    public static void main(String[] args) {
        Result result = new JUnitCore().run(Device.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The session: the server stand-in starts (beside the app, so that expire reaches it), the app
     * starts, then each line of standard input is a command, until quit.
     */
    @Test
    public void session() throws IOException {
        StubServer server = StubServer.start();
        System.setProperty("smartmeter.server", server.baseUrl());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        boolean console = System.console() != null;
        System.out.print(launch());
        while (true) {
            if (console) {
                System.out.print("> ");
                System.out.flush();
            }
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) {
                break;
            }
            if (line.trim().isEmpty()) {
                continue;
            }
            if (!console) {
                System.out.println("> " + line.trim());
            }
            System.out.print(run(line));
            System.out.flush();
        }
        server.stop();
    }

    /** One activity on the stack, with the one that asked for its result. */
    private static final class Entry {
        final ActivityController<? extends Activity> controller;
        final Activity activity;
        final int requestCode;
        final Entry caller;
        boolean resumed;
        boolean stopped;

        Entry(ActivityController<? extends Activity> controller, int requestCode, Entry caller) {
            this.controller = controller;
            this.activity = controller.get();
            this.requestCode = requestCode;
            this.caller = caller;
        }
    }

    /** Background work of RxJava's schedulers: actions queued (with when) and running. */
    private static final Map<Object, Long> QUEUED = new ConcurrentHashMap<>();
    private static final AtomicInteger RUNNING = new AtomicInteger();
    /** An action queued this long without running is taken as cancelled. */
    private static final long QUEUED_STALE_MS = 3000;
    private static final long SETTLE_LIMIT_MS = 20000;
    /** DrawerLayout's flags for a drawer opening (2) or closing (4). */
    private static final int DRAWER_MOVING = 2 | 4;

    private final List<Entry> stack = new ArrayList<>();
    private final StringBuilder notes = new StringBuilder();
    private Application app;
    private ShadowApplication shadowApp;
    private int toastCount;
    private long toastUntil;
    private ShadowActivity.PermissionsRequest lastPermissionRequest;

    /** Starts the app as the launcher does and returns the first screen. */
    public String launch() {
        // a phone of the app's users: Chinese, as in China
        RuntimeEnvironment.setQualifiers("+zh-rCN");
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        RxJavaHooks.setOnScheduleAction(new Func1<Action0, Action0>() {
            @Override
            public Action0 call(final Action0 action) {
                final Object key = new Object();
                QUEUED.put(key, System.currentTimeMillis());
                return new Action0() {
                    @Override
                    public void call() {
                        RUNNING.incrementAndGet();
                        QUEUED.remove(key);
                        try {
                            action.call();
                        } finally {
                            RUNNING.decrementAndGet();
                        }
                    }
                };
            }
        });
        // the photo loads (Glide's threads) count as background work too
        try {
            Constructor<GlideExecutor> wrap = GlideExecutor.class.getDeclaredConstructor(ExecutorService.class);
            wrap.setAccessible(true);
            Glide.init(app, new GlideBuilder().setSourceExecutor(wrap.newInstance(counted(4)))
                    .setDiskCacheExecutor(wrap.newInstance(counted(1))));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Robolectric.buildContentProvider(Gallery.class).create(MediaStore.AUTHORITY).get();
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowApp.grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        try {
            openFromLauncher();
            settle();
        } catch (RuntimeException | Error e) {
            crashed(e);
        }
        return screenAfterAll();
    }

    /** Starts the manifest's launcher activity, as a tap on the app's icon does. */
    private void openFromLauncher() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(launcher, 0);
        launcher.setClassName(app.getPackageName(), info.activityInfo.name).setPackage(null)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(launcher, -1);
    }

    /**
     * Carries out one command and returns the screen after it: screen, tap T, longtap T,
     * type ID TEXT, action ID, back, wait SECONDS, date YYYY-MM-DD, scan CODE, photos N,
     * scroll T (a finger swipes the list T to its end), pull T (pulls the list T down to refresh),
     * launch (the user leaves the app, every activity finishing, and starts it again from the
     * launcher; its stored data stays), expire (the server forgets its sessions, as when they time
     * out). T is an id name, a visible text or hint, or list#n (row n of a list).
     */
    public String run(String command) {
        String[] words = command.trim().split("\\s+", 2);
        String arg = words.length > 1 ? words[1] : "";
        try {
            switch (words[0]) {
                case "screen":
                    break;
                case "tap":
                case "longtap":
                    View view = find(arg);
                    if (view == null) {
                        note("no \"" + arg + "\" on the screen");
                    } else if (!Screen.tap(view, words[0].equals("longtap"))) {
                        note("\"" + arg + "\" is disabled");
                    }
                    break;
                case "type":
                    String[] idText = arg.split(" ", 2);
                    EditText field = editText(idText[0]);
                    if (field != null) {
                        field.requestFocus();
                        field.setText(idText.length > 1 ? idText[1] : "");
                        field.setSelection(field.getText().length());
                    }
                    break;
                case "action":
                    EditText edit = editText(arg);
                    if (edit != null) {
                        int action = edit.getImeOptions() & EditorInfo.IME_MASK_ACTION;
                        edit.onEditorAction(action == EditorInfo.IME_ACTION_UNSPECIFIED ? EditorInfo.IME_ACTION_DONE : action);
                    }
                    break;
                case "back":
                    back();
                    break;
                case "wait":
                    if (usage(arg, "\\d+(\\.\\d+)?", "wait SECONDS")) {
                        settle();
                        pass((long) (Double.parseDouble(arg) * 1000));
                    }
                    break;
                case "date":
                    if (usage(arg, "\\d{4}-\\d{1,2}-\\d{1,2}", "date YYYY-MM-DD")) {
                        setDate(arg);
                    }
                    break;
                case "scan":
                    ScanCamera.see(arg);
                    break;
                case "photos":
                    if (usage(arg, "\\d+", "photos N")) {
                        photos(Integer.parseInt(arg));
                    }
                    break;
                case "scroll":
                case "pull":
                    View target = find(arg);
                    if (target == null) {
                        note("no \"" + arg + "\" on the screen");
                    } else if (!(words[0].equals("scroll") ? Screen.scrollToEnd(target) : Screen.pull(target))) {
                        note("\"" + arg + "\" does not " + words[0]);
                    }
                    break;
                case "launch":
                    for (Entry entry : stack) {
                        entry.activity.finish();
                    }
                    settle();
                    openFromLauncher();
                    break;
                case "expire":
                    StubServer.expireSessions();
                    break;
                default:
                    note("commands: screen, tap T, longtap T, type ID TEXT, action ID, back, wait SECONDS,"
                            + " date YYYY-MM-DD, scan CODE, photos N, scroll T, pull T, launch, expire, quit");
            }
            settle();
            // a finger lets go of a drawer and it slides on until it rests
            for (int frames = 0; frames < 60 && drawerSliding(); frames++) {
                pass(16);
            }
        } catch (RuntimeException | Error e) {
            crashed(e);
        }
        return screenAfterAll();
    }

    // ---- the app's components ----

    /** Brings the activity an intent names to the front, as startActivity(ForResult) does. */
    private void start(Intent intent, int requestCode) {
        Entry top = top();
        String name = intent.getComponent() != null ? intent.getComponent().getClassName() : null;
        if (name == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info != null && app.getPackageName().equals(info.activityInfo.packageName)) {
                name = info.activityInfo.name;
            }
        }
        if (name == null) {
            note("(opens outside the app: " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "") + ")");
            if (requestCode >= 0 && top != null) {
                shadowOf(top.activity).callOnActivityResult(requestCode, Activity.RESULT_CANCELED, null);
            }
            return;
        }
        if (top != null && !top.activity.isFinishing() && top.activity.getClass().getName().equals(name)
                && (launchMode(name) == ActivityInfo.LAUNCH_SINGLE_TOP
                || (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0)) {
            // a single-top activity already in front gets the intent instead of a second copy
            top.controller.pause();
            top.controller.newIntent(intent);
            top.controller.resume().topActivityResumed(true);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Entry e : stack) {
                e.activity.finish();
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            for (int i = stack.size() - 1; i >= 0 && !stack.get(i).activity.getClass().getName().equals(name); i--) {
                stack.get(i).activity.finish();
            }
        }
        if (top != null && top.resumed) {
            top.controller.pause();
            top.resumed = false;
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(name, true, Device.class.getClassLoader()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Entry entry = new Entry(Robolectric.buildActivity(cls, intent), requestCode, requestCode >= 0 ? top : null);
        stack.add(entry);
        entry.controller.create();
        if (!entry.activity.isFinishing()) {
            entry.controller.start().postCreate(null).resume().visible().topActivityResumed(true);
            entry.resumed = true;
        } else {
            entry.stopped = true;
        }
        if (top != null && !top.stopped) {
            if (!top.activity.isFinishing()) {
                top.controller.saveInstanceState(new Bundle());
            }
            top.controller.stop();
            top.stopped = true;
        }
    }

    /** The manifest's launch mode of an activity of the app. */
    private int launchMode(String name) {
        try {
            return app.getPackageManager().getActivityInfo(new ComponentName(app, name), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Takes a finished activity off the stack; the result goes back, the one below comes to the front. */
    private void remove(Entry entry) {
        boolean wasTop = entry == top();
        if (entry.resumed) {
            entry.controller.pause();
            entry.resumed = false;
        }
        stack.remove(entry);
        if (entry.caller != null && stack.contains(entry.caller)) {
            Entry caller = entry.caller;
            if (caller.stopped) {
                caller.controller.restart();
                caller.stopped = false;
            }
            ShadowActivity shadow = shadowOf(entry.activity);
            shadowOf(caller.activity).callOnActivityResult(entry.requestCode, shadow.getResultCode(), shadow.getResultIntent());
        }
        Entry below = top();
        if (wasTop && below != null && !below.activity.isFinishing()) {
            if (below.stopped) {
                below.controller.restart();
                below.stopped = false;
            }
            below.controller.resume().topActivityResumed(true);
            below.resumed = true;
        }
        if (!entry.stopped) {
            entry.controller.stop();
        }
        entry.controller.destroy();
        // a device closes the windows an activity leaves open
        for (Dialog d : showingDialogs()) {
            if (Screen.activityOf(d.getContext()) == entry.activity) {
                d.dismiss();
            }
        }
        PopupWindow popup = shadowApp.getLatestPopupWindow();
        if (popup != null && popup.isShowing() && popup.getContentView() != null
                && Screen.activityOf(popup.getContentView().getContext()) == entry.activity) {
            popup.dismiss();
        }
    }

    /** Runs the services the app started: an IntentService handles its intent, others get onStartCommand. */
    private void runService(Intent intent) {
        try {
            Class<?> cls = Class.forName(intent.getComponent().getClassName(), true, Device.class.getClassLoader());
            if (IntentService.class.isAssignableFrom(cls)) {
                Robolectric.buildIntentService(cls.asSubclass(IntentService.class), intent).create().handleIntent().destroy();
            } else {
                Robolectric.buildService(cls.asSubclass(Service.class), intent).create().startCommand(0, 1);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Handles what the app asked of the system since the last look; true if there was anything. */
    private boolean serve() {
        boolean acted = false;
        Intent service;
        while ((service = shadowApp.getNextStartedService()) != null) {
            runService(service);
            acted = true;
        }
        ShadowActivity.IntentForResult started;
        while ((started = shadowApp.getNextStartedActivityForResult()) != null) {
            shadowApp.getNextStartedActivity();
            start(started.intent, started.requestCode);
            acted = true;
        }
        for (Entry entry : new ArrayList<>(stack)) {
            if (entry.activity.isFinishing() && stack.contains(entry)) {
                remove(entry);
                acted = true;
            }
        }
        Entry top = top();
        if (top != null) {
            // the user allows what the app asks
            ShadowActivity.PermissionsRequest request = shadowOf(top.activity).getLastRequestedPermission();
            if (request != null && request != lastPermissionRequest) {
                lastPermissionRequest = request;
                shadowApp.grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                top.activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
                acted = true;
            }
        }
        return acted;
    }

    // ---- time ----

    /**
     * Lets the app do all it can now: the main looper's due work, what it asked of the system,
     * background requests (bounded); then the screen draws a frame, which moves scrolls and drawers.
     */
    private void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long limit = System.currentTimeMillis() + SETTLE_LIMIT_MS;
        while (System.currentTimeMillis() < limit) {
            main.idle();
            if (serve()) {
                continue;
            }
            if (busy()) {
                sleep();
            } else if (main.isIdle()) {
                break;
            }
        }
        List<View> roots = new ArrayList<>();
        if (top() != null) {
            roots.add(top().activity.getWindow().getDecorView());
        }
        for (Dialog d : showingDialogs()) {
            roots.add(d.getWindow().getDecorView());
        }
        if (popup() != null) {
            roots.add(popup().getContentView().getRootView());
        }
        for (View root : roots) {
            if (root.isDirty() && root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** True while a drawer of the front activity is opening or closing. */
    private boolean drawerSliding() {
        if (top() == null) {
            return false;
        }
        List<View> views = new ArrayList<>();
        Screen.collect(top().activity.getWindow().getDecorView(), views);
        for (View v : views) {
            if (v instanceof DrawerLayout) {
                DrawerLayout drawers = (DrawerLayout) v;
                for (int i = 0; i < drawers.getChildCount(); i++) {
                    if ((drawerState(drawers.getChildAt(i)) & DRAWER_MOVING) != 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** DrawerLayout keeps a drawer's opening and closing in its LayoutParams' openState, out of reach but for reflection. */
    private static int drawerState(View child) {
        try {
            Field state = DrawerLayout.LayoutParams.class.getDeclaredField("openState");
            state.setAccessible(true);
            return state.getInt(child.getLayoutParams());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An executor whose tasks count as running background work from when they are queued until they end. */
    private static ExecutorService counted(int threads) {
        return new ThreadPoolExecutor(threads, threads, 1, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), task -> {
            Thread thread = new Thread(task, "device-photos");
            thread.setDaemon(true);
            return thread;
        }) {
            @Override
            public void execute(Runnable task) {
                RUNNING.incrementAndGet();
                super.execute(() -> {
                    try {
                        task.run();
                    } finally {
                        RUNNING.decrementAndGet();
                    }
                });
            }
        };
    }

    /**
     * Queued before running: an action counts itself running before it leaves the queue, so read
     * in this order one that starts between the two reads is still seen.
     */
    private static boolean busy() {
        long now = System.currentTimeMillis();
        QUEUED.values().removeIf(t -> now - t > QUEUED_STALE_MS);
        return !QUEUED.isEmpty() || RUNNING.get() > 0;
    }

    /** Lets ms pass on the device clock, running each delayed task at its time. */
    private void pass(long ms) {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        long now;
        while ((now = SystemClock.uptimeMillis()) < end) {
            long next = main.getNextScheduledTaskTime().toMillis();
            long step = next <= 0 || next > end ? end - now : Math.max(10, next - now);
            main.idleFor(Duration.ofMillis(Math.min(step, end - now)));
            settle();
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(3);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    // ---- input ----

    /** The windows a finger reaches, topmost first: a popup, the front dialog (which blocks the rest), the activity. */
    private List<View> windows() {
        List<View> roots = new ArrayList<>();
        PopupWindow popup = popup();
        if (popup != null) {
            roots.add(popup.getContentView().getRootView());
        }
        List<Dialog> dialogs = showingDialogs();
        if (!dialogs.isEmpty()) {
            roots.add(dialogs.get(dialogs.size() - 1).getWindow().getDecorView());
            return roots;
        }
        if (top() != null) {
            roots.add(top().activity.getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String target) {
        for (View root : windows()) {
            View v = Screen.find(root, target);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    private EditText editText(String id) {
        View v = find(id);
        if (!(v instanceof EditText)) {
            note("no text field \"" + id + "\" on the screen");
            return null;
        }
        return (EditText) v;
    }

    /** The back key: a focusable popup or a dialog showing goes first, else the front activity's onBackPressed. */
    private void back() {
        PopupWindow popup = popup();
        List<Dialog> dialogs = showingDialogs();
        if (popup != null && popup.isFocusable()) {
            // only a focusable popup takes keys; the back key passes a plain one by
            popup.dismiss();
        } else if (!dialogs.isEmpty()) {
            Dialog dialog = dialogs.get(dialogs.size() - 1);
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top() != null) {
            top().activity.onBackPressed();
        }
    }

    private void setDate(String date) {
        String[] ymd = date.split("-");
        for (Dialog d : showingDialogs()) {
            if (d instanceof DatePickerDialog) {
                // a finger reaches only the days the picker offers, between its min and max dates
                android.widget.DatePicker picker = ((DatePickerDialog) d).getDatePicker();
                java.util.Calendar day = java.util.Calendar.getInstance();
                day.clear();
                day.set(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
                long wanted = day.getTimeInMillis();
                day.setTimeInMillis(Math.max(picker.getMinDate(), Math.min(picker.getMaxDate(), wanted)));
                if (day.getTimeInMillis() != wanted) {
                    note(String.format("(the picker offers %tF to %tF)", picker.getMinDate(), picker.getMaxDate()));
                }
                ((DatePickerDialog) d).updateDate(day.get(java.util.Calendar.YEAR), day.get(java.util.Calendar.MONTH),
                        day.get(java.util.Calendar.DAY_OF_MONTH));
                return;
            }
        }
        note("no date picker showing");
    }

    /** The gallery then holds n photos: small JPEG files in external storage, in the media store. */
    private void photos(int n) {
        app.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null);
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (int i = 1; i <= n; i++) {
            File file = new File(dir, "IMG_" + i + ".jpg");
            BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 64; x++) {
                for (int y = 0; y < 48; y++) {
                    image.setRGB(x, y, (x * 4 + i * 40) << 16 | (y * 5) << 8 | 128);
                }
            }
            try {
                ImageIO.write(image, "jpg", file);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
            values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000 + i);
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    // ---- output ----

    /** The screen, with what failed printing it noted. */
    private String screenAfterAll() {
        try {
            return screen();
        } catch (RuntimeException | Error e) {
            crashed(e);
            return notes.toString();
        }
    }

    /** The screen: the front activity's views, then any dialog and popup over it, and a toast showing. */
    public String screen() {
        StringBuilder out = new StringBuilder(notes);
        notes.setLength(0);
        Entry top = top();
        if (top == null) {
            out.append("== home screen (the app has no activity)\n");
        } else {
            out.append("== ").append(top.activity.getClass().getSimpleName())
                    .append(" \"").append(top.activity.getTitle()).append("\"\n");
            Screen.print(top.activity.getWindow().getDecorView(), out);
        }
        for (Dialog d : showingDialogs()) {
            out.append("dialog ").append(d.getClass().getSimpleName()).append('\n');
            if (d instanceof DatePickerDialog) {
                android.widget.DatePicker picker = ((DatePickerDialog) d).getDatePicker();
                out.append(String.format("  date %04d-%02d-%02d%n", picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
                for (int which : new int[]{Dialog.BUTTON_NEGATIVE, Dialog.BUTTON_NEUTRAL, Dialog.BUTTON_POSITIVE}) {
                    android.widget.Button b = ((DatePickerDialog) d).getButton(which);
                    if (b != null && b.getVisibility() == View.VISIBLE) {
                        out.append("  Button \"").append(b.getText()).append("\"\n");
                    }
                }
            } else {
                Screen.print(d.getWindow().getDecorView(), out);
            }
        }
        PopupWindow popup = popup();
        if (popup != null) {
            out.append("popup\n");
            Screen.print(popup.getContentView(), out);
        }
        if (ShadowToast.shownToastCount() != toastCount) {
            toastCount = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            toastUntil = SystemClock.uptimeMillis() + (toast.getDuration() == Toast.LENGTH_LONG ? 3500 : 2000);
        }
        CharSequence text = ShadowToast.getTextOfLatestToast();
        Toast latest = ShadowToast.getLatestToast();
        if (text == null && latest != null && latest.getView() instanceof TextView) {
            // a toast the app gave its own view shows that view's text
            text = ((TextView) latest.getView()).getText();
        }
        if (toastCount > 0 && SystemClock.uptimeMillis() < toastUntil && text != null) {
            out.append("toast \"").append(text).append("\"\n");
        }
        return out.toString();
    }

    private Entry top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    /** Dialogs showing over the front activity (or over none), in the order they were shown. */
    private List<Dialog> showingDialogs() {
        List<Dialog> showing = new ArrayList<>();
        Activity front = top() == null ? null : top().activity;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            Activity owner = Screen.activityOf(d.getContext());
            if (d.isShowing() && !showing.contains(d) && (owner == null || owner == front)) {
                showing.add(d);
            }
        }
        return showing;
    }

    private PopupWindow popup() {
        PopupWindow popup = shadowApp.getLatestPopupWindow();
        if (popup == null || !popup.isShowing() || popup.getContentView() == null) {
            return null;
        }
        Activity owner = Screen.activityOf(popup.getContentView().getContext());
        return owner == null || top() == null || owner == top().activity ? popup : null;
    }

    /** True if arg has the form; else notes how the command goes. */
    private boolean usage(String arg, String form, String command) {
        if (!arg.matches(form)) {
            note("usage: " + command);
            return false;
        }
        return true;
    }

    private void note(String line) {
        notes.append(line).append('\n');
    }

    /** An uncaught exception ends the app on a device; here it is reported, and the session goes on. */
    private void crashed(Throwable e) {
        note("! the app crashed: " + e);
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t != e) {
                note("! caused by " + t);
            }
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().startsWith("com.chinamobile.iot.")
                        && !frame.getClassName().startsWith("com.chinamobile.iot.device.")) {
                    note("!   at " + frame);
                }
            }
        }
        e.printStackTrace();
    }
}
