package app.jalvolio.com;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.xml.parsers.DocumentBuilderFactory;

import server.Remote;
import server.StubServer;

/**
 * The host's part of a start under Robolectric, as the system's activity manager does it: starts
 * the stand-in server and points the app at it, launches an intent, runs the main looper and
 * starts (and pauses, stops, destroys) each activity and service that the app starts or finishes.
 * The app's own classes do the rest.
 */
public final class Host {

    private static StubServer server;

    public final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** The services still running; end() ends them. */
    private static final List<ServiceController<? extends Service>> running = new ArrayList<>();
    /** The hosts of this test; end() ends their activities. */
    private static final List<Host> hosts = new ArrayList<>();

    /** Where saveScreen writes its PNGs; null: screens are saved only when asked. */
    private File screens;
    private int screenCount;
    /** The activities whose screen was saved since they last came on top. */
    private final Set<Activity> saved = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Begins a run in a fresh app: Robolectric keeps static fields between tests, so the database
     * and broadcast-manager singletons of an earlier test's app are dropped; then the stand-in
     * server is started.
     */
    public static void begin() {
        dropSingleton(DBHelper.class, "sInstance");
        dropSingleton(LocalBroadcastManager.class, "mInstance"); // it holds the earlier receivers
        startServer();
    }

    public Host() {
        hosts.add(this);
    }

    /**
     * Ends a run while its app still stands: Robolectric keeps the main looper and the background
     * threads for the next test, whose set-up would run what they post (an answer, a frame)
     * against no app. So the activities and services still running are destroyed, and the
     * stand-in client's queued requests are let finish and their answers handled now.
     */
    public static void end() throws InterruptedException {
        for (Host host : hosts) {
            for (int i = host.activities.size() - 1; i >= 0; i--) {
                host.activities.get(i).pause().stop().destroy();
            }
            host.activities.clear();
        }
        hosts.clear();
        for (ServiceController<? extends Service> service : running) {
            service.destroy();
        }
        running.clear();
        CountDownLatch done = new CountDownLatch(1);
        Remote.execute(done::countDown);
        done.await(15, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
    }

    private static void dropSingleton(Class<?> type, String field) {
        try {
            java.lang.reflect.Field instance = type.getDeclaredField(field);
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in server once per JVM and points the app's requests at it. */
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0, new File(System.getProperty("user.dir")));
        }
        System.setProperty("jalvolio.server", "http://127.0.0.1:" + server.port());
    }

    /** Stops the stand-in server (its dispatcher thread would keep the JVM alive). */
    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /**
     * From now on, each time an activity leaves the top (another starts over it, or it finishes)
     * its screen is saved as a PNG in dir and its texts printed; see saveScreen.
     */
    public Host saveScreens(File dir) {
        screens = dir;
        return this;
    }

    /**
     * Saves the activity's screen (with its dialogs) as dir/NN-Activity.png, NN counting up, and
     * prints the file's name and the screen's texts.
     */
    public File saveScreen(Activity activity) throws IOException {
        File png = new File(screens, String.format("%02d-%s.png", ++screenCount, activity.getClass().getSimpleName()));
        screenshot(activity, png);
        System.out.println("== " + activity.getClass().getName() + " (" + png + ")");
        System.out.println(texts(activity));
        return png;
    }

    /** An activity leaves the top: its screen is saved once, when screens are being saved. */
    private void leave(Activity activity) {
        if (screens != null && saved.add(activity)) {
            try {
                saveScreen(activity);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Turns the device's network on or off, as Util.isNetworkAvailable sees it. */
    public static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0,
                true, android.net.NetworkInfo.State.CONNECTED) : null);
    }

    /** The launcher activity's intent, as a tap on the app's icon gives it. */
    public static Intent launcherIntent() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        if (intent == null) {
            intent = new Intent(Intent.ACTION_MAIN).setClassName(app(), "app.jalvolio.com.ui.SplashScreen");
        }
        return intent;
    }

    /** Starts the activity that the intent names and runs until the app is idle. */
    public Activity launch(Intent intent, long millis) {
        start(intent);
        return run(millis);
    }

    /**
     * Runs the main looper for about the given real time, following every activity and service
     * that the app starts, stops or finishes. Returns the activity on top.
     */
    public Activity run(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            follow();
            sleep(10);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
        follow();
        return top();
    }

    /** Runs until the activity on top is of the given class, or the time is up. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T runUntil(Class<T> type, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!(type.isInstance(top())) && System.currentTimeMillis() < end) {
            run(50);
        }
        return type.isInstance(top()) ? (T) top() : null;
    }

    /** Runs the main looper until the condition holds; fails the test when millis pass first. */
    public void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            assertTrue("waited " + millis + " ms", System.currentTimeMillis() < end);
            run(50);
        }
    }

    public Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** Presses the system's Back on the activity on top. */
    public void back() {
        top().onBackPressed();
        run(300);
    }

    private void follow() {
        Application app = app();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (ours(next) == null) {
                continue; // an outside app (browser, store, permission dialog): not this app's to run
            }
            ActivityController<? extends Activity> previous = activities.isEmpty() ? null
                    : activities.get(activities.size() - 1);
            if (previous != null) {
                leave(previous.get());
            }
            if (previous != null && !previous.get().isFinishing()) {
                previous.pause().stop();
            }
            start(next);
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            String name = next.getComponent().getClassName();
            if (!services.containsKey(name)) {
                ServiceController<? extends Service> service = Robolectric.buildService(
                        serviceClass(name), next).create();
                services.put(name, service);
                running.add(service);
            }
            services.get(name).startCommand(0, 1);
        }
        while ((next = shadowOf(app).getNextStoppedService()) != null) {
            ServiceController<? extends Service> service = services.remove(next.getComponent().getClassName());
            if (service != null) {
                running.remove(service);
                service.destroy();
            }
        }
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> controller = activities.get(i);
            if (controller.get().isFinishing()) {
                leave(controller.get());
                activities.remove(i);
                controller.pause().stop().destroy();
                saved.remove(controller.get());
                if (i == activities.size() && i > 0) {
                    saved.remove(activities.get(i - 1).get());
                    activities.get(i - 1).restart().resume();
                }
            }
        }
    }

    private static ComponentName ours(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(app().getPackageManager());
        }
        return component != null && component.getPackageName().equals(app().getPackageName()) ? component : null;
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) {
        ComponentName component = ours(intent);
        if (component == null) {
            throw new IllegalArgumentException("no activity of this app takes " + intent);
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> controller : activities) {
                leave(controller.get());
                controller.pause().stop().destroy();
            }
            activities.clear();
        }
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(component.getClassName());
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Service> serviceClass(String name) {
        try {
            return (Class<? extends Service>) Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a person sees on the activity, and on the dialogs shown over it. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        for (Dialog dialog : dialogs(activity)) {
            out.append("[dialog]\n");
            collect(dialog.getWindow().getDecorView(), out);
        }
        return out.toString();
    }

    /** The dialogs showing over the activity (those whose context is another activity left out). */
    public static List<Dialog> dialogs(Activity activity) {
        List<Dialog> shown = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = activityOf(dialog.getContext());
            if (dialog.isShowing() && dialog.getWindow() != null && (owner == null || owner == activity)
                    && !shown.contains(dialog)) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof android.content.ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.append(text.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /**
     * Saves a PNG of the activity's window and the dialogs over it, dimmed behind each as the
     * system does (Robolectric's native graphics draw it).
     */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        layOut(root, root.getWidth(), root.getHeight());
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs(activity)) {
            View window = dialog.getWindow().getDecorView();
            layOut(window, Math.min(window.getWidth(), width), Math.min(window.getHeight(), height));
            canvas.drawColor(0x99000000);
            canvas.save();
            canvas.translate((width - window.getWidth()) / 2f, (height - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lays the view out again at the given size if a layout is pending (the next frame's). */
    private static void layOut(View view, int width, int height) {
        if (view.isLayoutRequested() && width > 0 && height > 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            view.layout(view.getLeft(), view.getTop(), view.getLeft() + width, view.getTop() + height);
        }
    }

    /**
     * Sets the device's default time zone so that the local time now is the next given weekday at
     * the given hour (not 25 or 26 December); returns now. The caller restores the zone.
     */
    public static long clockAt(int weekday, int hour) {
        Calendar wall = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        long now = System.currentTimeMillis();
        wall.setTimeInMillis(now);
        wall.set(Calendar.HOUR_OF_DAY, hour);
        wall.set(Calendar.MINUTE, 0);
        wall.set(Calendar.SECOND, 0);
        wall.set(Calendar.MILLISECOND, 0);
        while (wall.get(Calendar.DAY_OF_WEEK) != weekday
                || (wall.get(Calendar.MONTH) == Calendar.DECEMBER && wall.get(Calendar.DAY_OF_MONTH) >= 25
                && wall.get(Calendar.DAY_OF_MONTH) <= 26)) {
            wall.add(Calendar.DATE, 1);
        }
        TimeZone.setDefault(new SimpleTimeZone((int) (wall.getTimeInMillis() - now), "Moved"));
        return now;
    }

    /** The value that the app's remote config defaults file ships for the key. */
    public static String remoteDefault(String key) throws Exception {
        NodeList entries = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/res/xml/remote_config_defaults.xml")).getElementsByTagName("entry");
        for (int i = 0; i < entries.getLength(); i++) {
            Element entry = (Element) entries.item(i);
            if (entry.getElementsByTagName("key").item(0).getTextContent().equals(key)) {
                return entry.getElementsByTagName("value").item(0).getTextContent();
            }
        }
        throw new IllegalArgumentException(key);
    }

    static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
