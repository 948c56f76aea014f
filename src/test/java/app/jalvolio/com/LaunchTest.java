/*
 * Each test starts a fresh app with Host.begin, which clears the earlier test's singletons and
 * points the app's requests at the local server, and ends with Host.end, so nothing this test
 * posted runs into the next one. A test launches an intent: the launcher's, a link, or the
 * launcher component with a loader_type extra. It then runs the main looper until the expected
 * activity is on top. Last, it checks the stored preferences and database rows, the stack in
 * host.activities, and the texts and dialogs shown.
 */
package app.jalvolio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.jalvolio.com.model.HistoryBalance;
import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.SplashScreen;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import app.jalvolio.com.util.LanguageUtil;

/** The start from the launcher, offline, from a link and from a notification. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * A marker written before a launch; a getter that still returns it after the wait means the
     * launch never rewrote that value.
     */
    private static final String STALE = "stale";

    private Host host;
    private PreferencesHelper pref;

    /**
     * begin must come before the Host and the helper are built, so the server property is set and
     * the earlier singletons are gone before anything touches them.
     */
    @Before
    public void setUp() {
        Host.begin();
        host = new Host();
        pref = new PreferencesHelper(Host.app());
    }

    /**
     * Without end, the activities, services and queued answers of this test would still be live
     * when the next test sets up.
     */
    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    /** Remote config into preferences, the three served documents stored, the main screen. */
    @Test
    public void launcherStoresTheServedDocumentsAndOpensTheMainScreen() throws Exception {
        // Expected bodies are read from the server under the app's current language, so the
        // comparisons hold for whichever language the device reports.
        String language = LanguageUtil.getLanguage(Host.app());
        String content = served("/json/content_" + language + ".json");
        String tests = served("/json/tests_" + language + ".json");
        JSONObject strings = new JSONObject(served("/json/string_values_" + language + ".json")).getJSONObject("data");
        // What an earlier start left behind, so that each value checked below must be written anew.
        pref.setContent(STALE);
        pref.setTests(STALE);
        // Each key of the strings document must have a set_<key> setter; a missing one throws from
        // getMethod and fails the test.
        for (Iterator<String> keys = strings.keys(); keys.hasNext(); ) {
            PreferencesHelper.class.getMethod("set_" + keys.next(), String.class).invoke(pref, STALE);
        }
        // -1 is the numeric marker: remote config values replace it only if they were written.
        pref.set_rate_app_step(-1);
        pref.set_count_step_ads(-1);
        pref.set_top_players_count(-1);
        pref.set_overview_broker_webview(STALE);

        // The first run takes 100 ms; runUntil then polls in 50 ms steps for up to 30 s.
        host.launch(Host.launcherIntent(), 100);
        MainActivity main = host.runUntil(MainActivity.class, 30000);
        assertNotNull(main);
        // follow() drops finishing activities from the list, so a size of 1 means only the main
        // screen is left.
        assertEquals(1, host.activities.size()); // the splash has finished
        // Both a string value and the content document may be written after the main screen is up,
        // so the test waits until neither is still STALE.
        host.waitFor(() -> !STALE.equals(pref.get_title_forex()) && !STALE.equals(pref.getContent()), 10000);

        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        assertEquals(config.getLong(main.getString(R.string.pref_remote_config_rate_app_step)), pref.get_rate_app_step());
        assertEquals(config.getLong(main.getString(R.string.pref_remote_config_step_ads)), pref.get_count_step_ads());
        assertEquals(config.getLong(main.getString(R.string.pref_remote_config_top_players_count)), pref.get_top_players_count());
        assertEquals(config.getString(main.getString(R.string.pref_remote_config_overview_broker_webview)),
                pref.get_overview_broker_webview());
        assertEquals(content, pref.getContent());
        assertEquals(tests, pref.getTests());
        // Only keys with a get_ getter are compared; the floor above 100 keeps the loop from
        // passing on zero matches.
        int compared = 0;
        for (Iterator<String> keys = strings.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Method getter = getter(key);
            if (getter != null) {
                assertEquals(key, strings.getString(key), getter.invoke(pref));
                compared++;
            }
        }
        assertTrue(compared > 100);

        // The main screen: its cards, and the three courses of the content document.
        host.waitFor(() -> main.findViewById(R.id.recyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerView)).getChildCount() == 3, 10000);
        // The texts are read after the list has three children; each listed key's served string
        // must be among the visible texts.
        String texts = Host.texts(main);
        for (String key : new String[] {"simulator_trade", "broker_overview", "study_title", "title_forex", "title_cfd", "title_crypto"}) {
            assertTrue(key, texts.contains(strings.getString(key)));
        }
    }

    /** Offline, the retry panel; its button does nothing until the network is back. */
    @Test
    public void offlineShowsTheRetryPanelAndRetryGoesOnOnceOnline() {
        // With no active network info, the splash is expected to show the retry panel instead of
        // the loader.
        Host.setOnline(false);
        Activity splash = host.launch(Host.launcherIntent(), 500);
        assertTrue(splash instanceof SplashScreen);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linNoInternet).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.linLoader).getVisibility());
        View retry = splash.findViewById(R.id.btnRepeat);
        assertTrue(retry.isShown());

        // While still offline, a click followed by 500 ms of looping leaves the same splash on top
        // with the panel still visible.
        retry.performClick();
        host.run(500);
        assertSame(splash, host.top());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linNoInternet).getVisibility());

        Host.setOnline(true);
        // Once online, the click swaps the panels before any looper run, as the next two
        // assertions check right away.
        retry.performClick();
        assertEquals(View.GONE, splash.findViewById(R.id.linNoInternet).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.linLoader).getVisibility());
        assertNotNull(host.runUntil(MainActivity.class, 30000));
        // The splash is out of host.activities by now, but the object still reports that it
        // finished.
        assertTrue(splash.isFinishing());
    }

    /**
     * The content host answers each document with an error (404, an error without a message):
     * once all three have answered, the main screen opens, once.
     */
    @Test
    public void documentErrorsStillOpenTheMainScreenOnce() {
        // Each document request now goes under /missing. The next begin sets the property afresh,
        // so the change ends with this test.
        System.setProperty("jalvolio.server", System.getProperty("jalvolio.server") + "/missing");
        host.launch(Host.launcherIntent(), 100);
        assertNotNull(host.runUntil(MainActivity.class, 30000));
        host.run(1000);
        // A second main screen would leave two entries after the extra second of running.
        assertEquals(1, host.activities.size());
    }

    /** A link with screen=simulator, as a tap on it delivers it: main screen, then simulator. */
    @Test
    public void linkToTheSimulatorOpensItOverTheMainScreen() {
        // The intent names no component, so Host resolves it through the package manager to this
        // app's activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalvolio://open?screen=simulator"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        host.launch(link, 100);
        assertNotNull(host.runUntil(SimulatorActivity.class, 30000));
        // The classes are listed from bottom to top, in the order the controllers were added.
        List<Class<?>> stack = new ArrayList<>();
        for (int i = 0; i < host.activities.size(); i++) {
            stack.add(host.activities.get(i).get().getClass());
        }
        assertEquals(List.of(MainActivity.class, SimulatorActivity.class), stack);

        // A screen parameter without a value opens the main screen alone.
        host.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("jalvolio://open?screen"))
                .addCategory(Intent.CATEGORY_BROWSABLE), 100);
        // The second link is launched on the same host. After it, the main screen must stay on
        // top, with no simulator following.
        assertNotNull(host.runUntil(MainActivity.class, 30000));
        host.run(1000);
        assertTrue(host.top() instanceof MainActivity);
    }

    /**
     * A notification's loader_type. everyday_bonus: the main screen, the bonus dialog and the
     * balance raised by that bonus, once; closed_deal: the simulator on its closed deals.
     */
    @Test
    public void notificationsOpenTheBonusOrTheClosedDeals() {
        // The balance and the row count are baselines, taken before the bonus launch.
        DBHelper db = DBHelper.getInstance(Host.app());
        double before = db.getBalance();
        int rows = db.getHistoryBalance().size();
        // The launcher's component plus a loader_type extra, as a notification's intent carries
        // it.
        Intent bonus = new Intent().setComponent(Host.launcherIntent().getComponent())
                .putExtra("loader_type", "everyday_bonus");
        host.launch(bonus, 100);
        MainActivity main = host.runUntil(MainActivity.class, 30000);
        assertNotNull(main);
        host.run(1000);
        List<HistoryBalance> history = db.getHistoryBalance();
        assertEquals(rows + 1, history.size());
        double credited = db.getBalance() - before;
        assertTrue(String.valueOf(credited), credited >= 200 && credited <= 500);
        assertEquals(1, Host.dialogs(main).size());
        String shown = ((TextView) Host.dialogs(main).get(0).findViewById(R.id.text_bonus)).getText().toString();
        // The dialog shows the integer part of the credit: a credit of 350.0 shows "+$350".
        assertEquals("+$" + (int) credited, shown.trim());
        // Recreated (a rotation), the screen grants nothing more.
        host.activities.get(host.activities.size() - 1).recreate();
        // After the recreate, the history must still hold only the one added row.
        host.run(500);
        assertEquals(rows + 1, db.getHistoryBalance().size());

        Intent deal = new Intent().setComponent(Host.launcherIntent().getComponent())
                .putExtra("loader_type", "closed_deal");
        // The deal intent starts on top of the stack already built, with no task clearing.
        host.launch(deal, 100);
        SimulatorActivity simulator = host.runUntil(SimulatorActivity.class, 30000);
        assertNotNull(simulator);
        host.run(500);
        // Page index 1 is the closed-deals page.
        assertEquals(1, ((ViewPager) simulator.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(rows + 1, db.getHistoryBalance().size()); // no second credit
    }

    /**
     * Returns null for a key without a getter, so the comparison loop skips that key.
     */
    private static Method getter(String key) {
        try {
            return PreferencesHelper.class.getMethod("get_" + key);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /** The body the stand-in server answers for the path. */
    private static String served(String path) throws Exception {
        // Reads from the same base address the app uses, so the expected bodies are the ones the
        // app was served.
        try (InputStream in = new URL(System.getProperty("jalvolio.server") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

}
