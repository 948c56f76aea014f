/*
 * Drives the app under Robolectric from its launcher intent to the main screen, then checks its
 * cards, its drawer, the rate dialog and the broker page by what they open, credit and store. Each
 * test gets Host.begin and a fresh Host in setUp, and Host.end in tearDown. The static helpers are
 * shared with ShellTest, and startMain has to come first because the others look inside the
 * activity it returns. tap selects by visible label: find walks the shown view tree, and tap then
 * climbs to the clickable ancestor or list row that takes the click. frames draws the window while
 * it waits, so the drawer's slide can finish.
 */
package app.jalvolio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.jalvolio.com.model.Courses;
import app.jalvolio.com.ui.BrokerActivity;
import app.jalvolio.com.ui.LanguagesSettingsActivity;
import app.jalvolio.com.ui.LessonsListActivity;
import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.MainFragment;
import app.jalvolio.com.ui.dialog.RateAppDialog;
import app.jalvolio.com.ui.dialog.SimulatorBonusDialog;
import app.jalvolio.com.ui.dialog.SimulatorMainUnblockDialog;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;

/** The main screen, its drawer, the rate dialog and the broker page. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * One host per test, built only after Host.begin has run.
     */
    private Host host;

    @Before
    public void setUp() {
        Host.begin();
        host = new Host();
    }

    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    // ---- helpers shared with ShellTest ----

    /** Starts the app from its launcher and waits for the main screen with its course cards. */
    static MainActivity startMain(Host host) {
        // The launcher intent goes through whatever screens come before the main one, so runUntil
        // waits for MainActivity itself rather than the first activity started.
        host.launch(Host.launcherIntent(), 100);
        MainActivity main = host.runUntil(MainActivity.class, 30000);
        assertNotNull("the main screen opens", main);
        // The course cards appear after the activity does, so the tests wait for the "Forex" label
        // before checking anything on the screen.
        host.waitFor(() -> find(main.getWindow().getDecorView(), "Forex") != null, 10000);
        return main;
    }

    /** The shown TextView whose text is the given one, or null. */
    static TextView find(View view, String text) {
        // A hidden view ends the search for its whole subtree, so a label that exists but is not
        // shown gives null, and tests can use that to assert something is absent.
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares characters with any CharSequence, so styled or spanned text
        // matches the plain string too.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        // The search is depth-first in child order, so when a label appears twice the first shown
        // one wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Builds a one-line outline for failure messages, for example LinearLayout[TextView"Forex" ],
     * with "(hidden)" after each view that is not shown.
     */
    private static StringBuilder dump(View view, StringBuilder out) {
        out.append(view.getClass().getSimpleName()).append(view.isShown() ? "" : "(hidden)");
        if (view instanceof TextView) {
            out.append('"').append(((TextView) view).getText()).append('"');
        }
        if (view instanceof ViewGroup) {
            out.append('[');
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out).append(' ');
            }
            out.append(']');
        }
        return out;
    }

    /**
     * Taps the text, as a person does: the click goes to the nearest clickable view holding it,
     * or to the list row holding it.
     */
    static void tap(View root, String text) {
        // The assertion message holds the whole tree outline, so a missing label shows what the
        // screen held instead.
        View view = find(root, text);
        assertNotNull("shown: " + text + " in " + dump(root, new StringBuilder()), view);
        // Climbs from the text to its nearest clickable ancestor but stops at a direct child of an
        // AdapterView, because list rows react to item clicks, not to performClick.
        while (!view.isClickable() && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            // performItemClick returns true only when the list has an item click listener, so the
            // assertion also proves that the row reacts.
            int position = list.getPositionForView(view);
            assertTrue(list.performItemClick(view, position, list.getItemIdAtPosition(position)));
        } else {
            // performClick returns true only when a click listener ran.
            assertTrue(view.performClick());
        }
    }

    /** Opens the drawer with the toolbar's button and taps the item of that title. */
    static void drawer(Host host, MainActivity main, String title) {
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        View toggle = null;
        ViewGroup toolbar = main.findViewById(R.id.mToolbar);
        // The toggle is the toolbar's ImageButton child; if there were several, the last one found
        // is used.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                toggle = toolbar.getChildAt(i);
            }
        }
        assertNotNull("the drawer's button", toggle);
        toggle.performClick();
        // Opening is animated, so the frames are drawn until the drawer reports open and the
        // navigation view is shown; only then can tap find its items.
        frames(host, main, () -> drawer.isDrawerOpen(GravityCompat.START) && main.findViewById(R.id.nav_view).isShown());
        // The titles are looked up inside the navigation view only, so the same label elsewhere on
        // the screen cannot take the tap.
        tap(main.findViewById(R.id.nav_view), title);
        // The drawer closes, unless another screen has come over it.
        frames(host, main, () -> host.top() != main || !drawer.isDrawerOpen(GravityCompat.START)
                && !drawer.isDrawerVisible(GravityCompat.START));
    }

    /**
     * Runs until the condition holds, drawing the activity's window between steps as the screen
     * does (Robolectric draws nothing by itself, and the drawer slides as it is drawn).
     */
    static void frames(Host host, Activity activity, BooleanSupplier condition) {
        // The decor view is drawn whole, so the drawer and the content move forward together.
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so before layout the bitmap is made 1 by 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        // Each poll draws one frame and then reads the condition, with a budget of 3000 for the
        // whole wait.
        host.waitFor(() -> {
            root.draw(new Canvas(bitmap));
            return condition.getAsBoolean();
        }, 3000);
    }

    static Dialog shownDialog() {
        // getLatestDialog can return a dialog that was already dismissed, so only one still
        // showing is returned; otherwise null, which lets tests assert that no dialog is open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static double balance() {
        // Reads the same DBHelper singleton that the screens write, so credits show up here
        // without going through the UI.
        return DBHelper.getInstance(Host.app()).getBalance();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The activity that the app asked the system to start last and that is not yet followed. */
    static Intent started() {
        // A peek leaves the intent queued, so a later call sees it again; brokerLinkRules uses
        // getNextStartedActivity instead, which takes each intent off the queue.
        return shadowOf(Host.app()).peekNextStartedActivity();
    }

    @Test
    public void mainScreen() {
        MainActivity main = startMain(host);
        View root = main.getWindow().getDecorView();
        // Labels come from PreferencesHelper, so the taps follow the strings of the app's current
        // language.
        PreferencesHelper pref = new PreferencesHelper(main);
        // The notification permission is asked for at once.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.POST_NOTIFICATIONS));
        // Before the unlock, only the blocked card is shown, and its balance reads $0.
        assertTrue(main.findViewById(R.id.card_simulator_block).isShown());
        assertFalse(main.findViewById(R.id.card_simulator_unblock).isShown());
        assertEquals("$0", text(main, R.id.text_simulator_balance_block));

        // The locked card: the unlock dialog and 5000 credited, then the simulator.
        main.findViewById(R.id.card_simulator_block).performClick();
        // The click on the blocked card opens the unlock dialog and credits 5000 at once, before
        // the dialog is closed; the unlocked card's balance text already shows it.
        Dialog unlock = shownDialog();
        assertTrue(unlock instanceof SimulatorMainUnblockDialog);
        assertEquals(5000, balance(), 0.001);
        assertEquals("$5000", text(main, R.id.text_simulator_balance));
        // Closing the unlock dialog is what leads on to the simulator.
        unlock.findViewById(R.id.btn_close).performClick();
        assertNotNull(host.runUntil(SimulatorActivity.class, 5000));
        host.back();
        assertSame(main, host.top());
        // Unlocked now, and it stays so: its card opens the simulator straight away.
        assertFalse(main.findViewById(R.id.card_simulator_block).isShown());
        assertTrue(main.findViewById(R.id.card_simulator_unblock).isShown());
        assertEquals("$5000", text(main, R.id.text_simulator_balance));
        main.findViewById(R.id.card_simulator_unblock).performClick();
        assertNotNull(host.runUntil(SimulatorActivity.class, 5000));
        host.back();
        // Opening the simulator again from the unlocked card credits nothing more: the balance
        // stays at 5000.
        assertEquals(5000, balance(), 0.001);

        main.findViewById(R.id.card_broker).performClick();
        assertNotNull(host.runUntil(BrokerActivity.class, 5000));
        host.back();

        // The CFD card opens the lesson list, and its intent carries a Courses parcelable whose
        // type is "cfd".
        tap(root, pref.get_title_cfd());
        LessonsListActivity lessons = host.runUntil(LessonsListActivity.class, 5000);
        assertEquals("cfd", ((Courses) lessons.getIntent().getParcelableExtra("item")).getType());
        host.back();

        // The drawer: main page, rate dialog, broker page, settings.
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        // Picking the main page from the drawer replaces the fragment tagged "fragment_tag" with a
        // new MainFragment; the identity check tells it apart from the old one.
        drawer(host, main, pref.get_nav_main());
        // Gives the fragment transaction time to commit before the tag is looked up again.
        host.run(400);
        Fragment newPage = main.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        assertTrue(newPage instanceof MainFragment);
        assertNotSame(page, newPage);

        drawer(host, main, pref.get_nav_review());
        assertTrue(shownDialog() instanceof RateAppDialog);
        // Dismissed here, so the next drawer step starts with no dialog showing.
        shownDialog().dismiss();

        drawer(host, main, pref.get_broker_overview());
        assertNotNull(host.runUntil(BrokerActivity.class, 5000));
        host.back();

        drawer(host, main, pref.get_nav_settings());
        assertNotNull(host.runUntil(LanguagesSettingsActivity.class, 5000));
        host.back();
        // After each screen is left with back, the main activity is on top again.
        assertSame(main, host.top());
    }

    /** The rationale comes first where the system asks for it; a granted permission asks nothing. */
    @Test
    public void notificationPermissionRationale() {
        // The shadow package manager reports that a rationale is due, so MainActivity shows its
        // explanation dialog instead of asking for the permission straight away.
        shadowOf(Host.app().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true);
        MainActivity main = startMain(host);
        // Nothing has been requested while the rationale is still unanswered.
        assertNull(shadowOf(main).getLastRequestedPermission());
        AlertDialog rationale = (AlertDialog) shownDialog();
        assertNotNull(find(rationale.getWindow().getDecorView(),
                main.getString(R.string.notification_educational_permission_message)));
        // The positive button closes the dialog and only then asks for the permission.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.run(50);
        assertFalse(rationale.isShowing());
        assertEquals(Manifest.permission.POST_NOTIFICATIONS,
                shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);

        // With the permission granted, a second host launches the app again and neither a request
        // nor a rationale dialog follows.
        shadowOf(Host.app()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Host again = new Host();
        MainActivity second = startMain(again);
        assertNotSame(main, second);
        assertNull(shadowOf(second).getLastRequestedPermission());
        // A null from shownDialog passes this check too, since null is not an instance of
        // AlertDialog.
        assertFalse(shownDialog() instanceof AlertDialog);
    }

    /** The balance on both cards: whole dollars, then "> 100k" and "> 1m". */
    @Test
    public void balanceText() {
        MainActivity main = startMain(host);
        MainFragment page = (MainFragment) main.getSupportFragmentManager().findFragmentByTag("fragment_tag");
        DBHelper db = DBHelper.getInstance(main);
        // The cut-offs: 99999.99 shows as $99999, so cents are dropped rather than rounded;
        // exactly 100000 already shows "> 100k", and exactly 1000000 shows "> 1m".
        Object[][] cases = {
                {99999.99, "$99999"}, {100000.0, "$> 100k"}, {1000000.0, "$> 1m"},
        };
        for (Object[] c : cases) {
            // The balance is written straight to the database, and setUpSimulatorButton reads it
            // again, so no screen restart is needed between cases.
            db.setBalance(0, (Double) c[0], "", System.currentTimeMillis());
            page.setUpSimulatorButton();
            // The input value serves as the message, so a failure names its case; both cards must
            // show the same text.
            assertEquals(String.valueOf(c[0]), c[1], text(main, R.id.text_simulator_balance));
            assertEquals(String.valueOf(c[0]), c[1], text(main, R.id.text_simulator_balance_block));
        }
    }

    /** Five stars: the store page and 2000 credited, shown in the bonus dialog. */
    @Test
    public void rateDialog() {
        MainActivity main = startMain(host);
        PreferencesHelper pref = new PreferencesHelper(main);
        drawer(host, main, pref.get_nav_review());
        RateAppDialog rate = (RateAppDialog) shownDialog();
        // The message holds every text on the screen, so a missing title can be traced.
        String texts = Host.texts(main);
        assertTrue(texts, texts.contains(pref.get_rating_new_title1()));
        ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating(5);
        rate.findViewById(R.id.btnYes).performClick();
        assertFalse(rate.isShowing());
        Intent store = started();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened as a view intent on the store address for the app's own package
        // name.
        assertEquals("http://play.google.com/store/apps/details?id=" + main.getPackageName(), store.getDataString());
        assertEquals(2000, balance(), 0.001);
        Dialog bonus = shownDialog();
        assertTrue(bonus instanceof SimulatorBonusDialog);
        // trim drops any padding around the amount in the bonus text.
        assertEquals("+$2000", ((TextView) bonus.findViewById(R.id.text_bonus)).getText().toString().trim());
        assertEquals(main.getString(R.string.rate_app_status_yes), pref.get_rate_app_status());
        // After a five-star Yes, both the status and the already-marked flag are stored.
        assertTrue(pref.is_rate_app_is_already_marked());
    }

    /** Below 4 stars no store page; "no" records its status; the 2000 come once only. */
    @Test
    public void rateDialogRules() {
        MainActivity main = startMain(host);
        PreferencesHelper pref = new PreferencesHelper(main);
        // The rows run in order on one app state, so each depends on the ones before: 3 stars with
        // Yes stores "yes" but opens nothing and pays nothing; No stores "no"; 4 stars with Yes is
        // the first to pay 2000; the second five-star Yes leaves the balance at 2000, which shows
        // that the bonus comes once.
        Object[][] cases = {
                // stars, button, store page opened, balance after, status after
                {3f, R.id.btnYes, false, 0.0, "yes"},
                {5f, R.id.btnNo, false, 0.0, "no"},
                {4f, R.id.btnYes, true, 2000.0, "yes"},
                {5f, R.id.btnYes, true, 2000.0, "yes"},
        };
        for (Object[] c : cases) {
            String label = Arrays.toString(c);
            drawer(host, main, pref.get_nav_review());
            RateAppDialog rate = (RateAppDialog) shownDialog();
            assertNotNull(label, rate);
            ((RatingBar) rate.findViewById(R.id.ratingBar)).setRating((Float) c[0]);
            rate.findViewById((Integer) c[1]).performClick();
            assertFalse(label, rate.isShowing());
            // The store page counts only when the peeked intent is a view action; a null peek
            // means nothing was started.
            Intent store = started();
            assertEquals(label, c[2], store != null && Intent.ACTION_VIEW.equals(store.getAction()));
            assertEquals(label, (Double) c[3], balance(), 0.001);
            assertEquals(label, c[4], pref.get_rate_app_status());
            // Lets the bonus dialog appear and then closes it, so the next round's drawer tap
            // reaches the drawer.
            host.run(50);
            if (shownDialog() instanceof SimulatorBonusDialog) {
                shownDialog().findViewById(R.id.btn_close).performClick();
            }
        }
        // After the paid round, the preference records that the bonus was taken.
        assertTrue(pref.is_mark_app_bonus_get());
    }

    /**
     * From a plain start the shipped page, whose link reaches the analytics; then the remote value
     * as a page address. The loader gives way when the page has loaded.
     */
    @Test
    public void brokerPage() throws Exception {
        MainActivity main = startMain(host);
        PreferencesHelper pref = new PreferencesHelper(main);
        drawer(host, main, pref.get_broker_overview());
        BrokerActivity broker = host.runUntil(BrokerActivity.class, 5000);
        // The broker screen's title is the same preference string that the simulator's broker
        // label uses.
        assertEquals(pref.get_simulator_bottom_broker(), broker.getSupportActionBar().getTitle().toString());
        WebView web = broker.findViewById(R.id.webView);
        // From a plain start, the page arrives as HTML data from the remote-config default, not as
        // an address.
        ShadowWebView.LoadDataWithBaseURL page = shadowOf(web).getLastLoadDataWithBaseURL();
        assertEquals(Host.remoteDefault("overview_broker_webview"), page.data);
        assertTrue(page.data, page.data.contains("<h1>"));
        assertEquals("text/html", page.mimeType);
        // The loader stays up until the WebViewClient's onPageFinished; the test calls that
        // callback by hand, because Robolectric loads no page.
        assertTrue(broker.findViewById(R.id.linLoader).isShown());
        assertFalse(broker.findViewById(R.id.linMain).isShown());
        shadowOf(web).getWebViewClient().onPageFinished(web, "about:blank");
        assertTrue(broker.findViewById(R.id.linMain).isShown());
        assertFalse(broker.findViewById(R.id.linLoader).isShown());

        // The page's link leaves for the browser, through Util.shouldOverrideWebViewLink, which
        // reads its action and name.
        String link = page.data.replaceAll(".*href=\"([^\"]*)\".*", "$1").replace("&amp;", "&");
        // Clearing the log makes the analytics check see only this click's event.
        ShadowLog.reset();
        // true means the app handled the link itself: it starts an outside view of the same
        // address and logs the click_ads event.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, started().getDataString());
        assertTrue(logged("AppMetrica", "click_ads"));
        host.back();

        // A remote value stored as an address makes the broker screen load it with loadUrl instead
        // of loading HTML data.
        pref.set_overview_broker_webview("https://broker.example/overview?lang=en");
        main.findViewById(R.id.card_broker).performClick();
        broker = host.runUntil(BrokerActivity.class, 5000);
        assertEquals("https://broker.example/overview?lang=en",
                shadowOf((WebView) broker.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    /** Links in the page: web links leave for the browser, others stay in the WebView. */
    @Test
    public void brokerLinkRules() {
        MainActivity main = startMain(host);
        main.findViewById(R.id.card_broker).performClick();
        BrokerActivity broker = host.runUntil(BrokerActivity.class, 5000);
        WebView web = broker.findViewById(R.id.webView);
        // Rows: an http or https link is consumed and opened outside; the analytics event is
        // logged only when the query holds both action and name, wherever they stand in it; the
        // market and mailto links are not consumed and stay with the WebView.
        Object[][] cases = {
                // link, consumed by the app, opened outside, analytics event
                {"https://broker.example/terms", true, true, false},
                {"http://broker.example/?ref=app&action=deposit&name=banner", true, true, true},
                {"market://details?id=app.jalvolio.com", false, false, false},
                {"http://broker.example/go?action=deposit&name=banner", true, true, true},
                {"mailto:desk@broker.example", false, false, false},
        };
        for (Object[] c : cases) {
            String label = Arrays.toString(c);
            ShadowLog.reset();
            assertEquals(label, c[1], shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, (String) c[0]));
            // getNextStartedActivity takes the intent off the queue, so each row sees only its own
            // start.
            Intent out = shadowOf(Host.app()).getNextStartedActivity();
            assertEquals(label, c[2], out != null && c[0].equals(out.getDataString()));
            assertEquals(label, c[3], logged("AppMetrica", "click_ads"));
        }
    }

    /**
     * true when any message under the tag starts with the event name, so an event logged with
     * extra details still counts; callers clear the log first to limit what it sees.
     */
    static boolean logged(String tag, String event) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(event)) {
                return true;
            }
        }
        return false;
    }
}
