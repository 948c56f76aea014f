/*
 * Drives the simulator screen under Robolectric through a deep link and checks the top-traders
 * ranking and the wallet tab against a server reached over HTTP through Remote. Each test resets
 * the shared users_top tree in setUp, opens the simulator, then clicks tabs and buttons and waits
 * for the view or a server row to reach a state. Rows of other users are written with seedRow and
 * read back with row, and the local user's row sits at LOCAL_ROW. pref and db are taken from the
 * opened activity, so openSimulator must run before either is used.
 */
package app.jalvolio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.jalvolio.com.ui.simulatorv2.HistoryBalanceFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import server.Remote;

/** The top traders (login, ranking, bonus, logout) and the wallet (and its balance history). */
@RunWith(RobolectricTestRunner.class)
public class TopTradersWalletTest {

    /**
     * Path of the row the app writes for the signed-in local user; the tests poll it for presence,
     * absence and capital.
     */
    private static final String LOCAL_ROW = "/rtdb/users_top/local-user-0001";
    /**
     * One day in milliseconds, 24 * 60 * 60 * 1000 = 86,400,000. It ages seeded rows and steps the
     * last-bonus timestamp back a day.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    private Host host;
    /**
     * Null until openSimulator sets it.
     */
    private SimulatorActivity sim;
    /**
     * Built from the simulator activity in openSimulator, as is db below.
     */
    private PreferencesHelper pref;
    private DBHelper db;

    @Before
    public void setUp() throws Exception {
        // Paired with Host.end in tearDown.
        Host.begin();
        host = new Host();
        // Without this, rows seeded or written by an earlier test would appear in the ranking and
        // break the exact name lists asserted below.
        Remote.request("DELETE", "/rtdb/users_top", null); // the server's tree outlives a test
    }

    @After
    public void tearDown() throws Exception {
        Host.end();
    }

    /** Signed out, log in, see the ranking and the bonus, the service updates the row, log out. */
    @Test
    public void topTradersLoginRankingAndLogout() throws Exception {
        // Seeded before the simulator opens, so the ranking already holds a row other than the
        // local one.
        seedRow("other", "Other Trader", 900, System.currentTimeMillis());
        openSimulator();
        openDeal(100); // an open deal, so that the service revalues on each price

        tab(R.id.action_top_traders);
        // The ranking arrives from the server asynchronously, so this waits up to 15000 ms for the
        // seeded name.
        host.waitFor(() -> names().contains("Other Trader"), 15000);
        String texts = Host.texts(sim);
        // While signed out, the login text and the bonus title (with %d filled by 500) show, and
        // the logout text does not.
        assertTrue(texts, texts.contains(pref.get_login_with_fb()));
        assertTrue(texts, texts.contains(pref.get_top_trader_bonus_title().replace("%d", "500")));
        assertFalse(texts, texts.contains(pref.get_logout_top()));

        // click asserts the button is shown before pressing it, so a hidden login button fails
        // here.
        click(R.id.btnAuthFb);
        host.waitFor(() -> names().contains("Local Trader"), 15000);
        assertTrue(row(LOCAL_ROW) != null);
        texts = Host.texts(sim);
        // Expects the collected texts to hold the [dialog] marker together with +$500.
        assertTrue(texts, texts.contains("[dialog]") && texts.contains("+$500"));
        assertTrue(texts, texts.contains(pref.get_logout_top()) && !texts.contains(pref.get_login_with_fb()));
        // Exactly 500, with a delta of 0.
        assertEquals(500, db.getBalance(), 0);
        // The toolbar shows the capital without decimals, "$500", while the wallet sums use two.
        assertEquals("$500", ((TextView) sim.findViewById(R.id.textToolbarCurrentCapital)).getText().toString());

        // the service's revaluations write the row again: balance 500 + invested 100 + profit
        host.waitFor(() -> capital(row(LOCAL_ROW)) >= 550, 15000);

        click(R.id.btnLogout);
        // Logout removes the row on the server; row returns null once GET answers the literal
        // null.
        host.waitFor(() -> row(LOCAL_ROW) == null, 15000);
        texts = Host.texts(sim);
        assertTrue(texts, texts.contains(pref.get_login_with_fb()) && !texts.contains(pref.get_logout_top()));
        // the ranking read after the removal no longer lists the signed-out trader
        host.waitFor(() -> names().contains("Other Trader") && !names().contains("Local Trader"), 15000);
    }

    /** The ranking: rows of the last top_players_days days, highest capital first, at most top_players_count. */
    @Test
    public void rankingSortsByCapitalAndCutsByCountAndDays() throws Exception {
        // One "now" for all seeds, so the day offsets are exact.
        long now = System.currentTimeMillis();
        seedRow("a", "A", 300, now);
        seedRow("b", "B", 1200, now - DAY);
        seedRow("c", "C", 700, now - 2 * DAY);
        seedRow("d", "D", 5000, now - 4 * DAY); // older than the 3 days below
        openSimulator();

        // Each pair is a top_players_count and the expected names. With 3 days, A (300, now), B
        // (1200, a day old) and C (700, two days old) qualify and sort B, C, A. Count 2 cuts that
        // to [B, C], and count 10 keeps all three.
        Object[][] cases = {{2, "[B, C]"}, {10, "[B, C, A]"}};
        for (Object[] c : cases) {
            pref.set_top_players_days(3);
            pref.set_top_players_count((Integer) c[0]);
            // Leaving and reopening the tab makes the ranking be read again with the new settings.
            tab(R.id.action_purse);
            tab(R.id.action_top_traders);
            host.waitFor(() -> !names().isEmpty(), 15000);
            assertEquals("count " + c[0], c[1], names().toString());
        }
        // With count 1 and 5 days, D at 5000 and four days old qualifies and outranks B's 1200.
        pref.set_top_players_count(1);
        pref.set_top_players_days(5); // now D is recent enough and leads
        tab(R.id.action_purse);
        tab(R.id.action_top_traders);
        host.waitFor(() -> !names().isEmpty(), 15000);
        assertEquals("[D]", names().toString());
    }

    /** The 500 login bonus is credited once: not again on a second login, nor on reopening the tab. */
    @Test
    public void loginBonusIsCreditedOnce() throws Exception {
        openSimulator();
        tab(R.id.action_top_traders);
        click(R.id.btnAuthFb);
        host.waitFor(() -> row(LOCAL_ROW) != null, 15000);
        // Runs the host another 300 ms after the row appears, before the balance is read.
        host.run(300);
        assertEquals(500, db.getBalance(), 0);
        // Dialog count after the first bonus; the final comparison shows no second bonus dialog
        // appeared.
        int dialogs = ShadowDialog.getShownDialogs().size();

        click(R.id.btnLogout);
        host.waitFor(() -> row(LOCAL_ROW) == null, 15000);
        String texts = Host.texts(sim);
        // Once the bonus is taken, the signed-out view no longer offers the bonus title.
        assertFalse("no bonus title after the bonus", texts.contains(pref.get_top_trader_bonus_title().replace("%d", "500")));
        click(R.id.btnAuthFb);
        host.waitFor(() -> row(LOCAL_ROW) != null, 15000);
        tab(R.id.action_purse);
        tab(R.id.action_top_traders); // signed in while the view is built
        host.run(300);

        assertEquals(500, db.getBalance(), 0);
        // One history entry: the single bonus credit.
        assertEquals(1, db.getHistoryBalance().size());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
    }

    /** The wallet tab and its title, its sums following live prices, the daily bonus and the balance history. */
    @Test
    public void walletSumsDailyBonusAndHistory() throws Exception {
        openSimulator();
        tab(R.id.action_purse);
        // The bottom menu item and the toolbar title both show the fetched purse title.
        assertEquals(pref.get_simulator_bottom_purse(),
                sim.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.bottomNavigationView)
                        .getMenu().findItem(R.id.action_purse).getTitle().toString());
        assertEquals(pref.get_simulator_bottom_purse(), textOf(R.id.textToolbarTitle));
        // sums() order is profit, invested, free, total; a fresh wallet has all four at $0.00.
        assertEquals("$0.00 $0.00 $0.00 $0.00", sums());

        // the empty history's text: the fetched one, then (texts wiped) the app's own fallback
        pref.set_simulator_no_data("Nothing yet");
        // The first pass expects the fetched text; the second, after pref.clear(), expects the
        // string resource.
        String[] empty = {"Nothing yet", sim.getString(R.string.simulator_no_data)};
        String texts = "";
        for (int i = 0; i < 2; i++) {
            if (i == 1) {
                pref.clear();
            }
            click(R.id.relativeBalanceHistory);
            assertTrue(current() instanceof HistoryBalanceFragment);
            texts = Host.texts(sim);
            assertTrue(texts, texts.contains(empty[i]));
            // Back returns from the history fragment to the wallet for the next pass and for the
            // bonus button.
            host.back();
        }

        click(R.id.btnGetBonus);
        // The daily 200 goes to free and total only.
        assertEquals("$0.00 $0.00 $200.00 $200.00", sums());
        assertEquals("$200", ((TextView) sim.findViewById(R.id.textToolbarCurrentCapital)).getText().toString());
        assertEquals(View.GONE, sim.findViewById(R.id.btnGetBonus).getVisibility());
        // The hint is the fetched prefix followed by the amount and a space.
        assertTrue(Host.texts(sim).contains(pref.get_simulator_wallet_bonus_hint1() + "200 "));

        openDeal(100); // a long deal opened at 0.5: the live price makes its profit positive
        host.waitFor(() -> !textOf(R.id.textProfit).equals("$0.00"), 15000);
        // Strips the leading $ before parsing.
        double profit = Double.parseDouble(textOf(R.id.textProfit).substring(1));
        assertTrue(profit > 0);
        assertEquals("$100.00", textOf(R.id.textInvested));
        // Total = free 200 + invested 100 + profit, within 0.02 because each shown value is
        // rounded to two decimals.
        assertEquals(200 + 100 + profit, Double.parseDouble(textOf(R.id.textTotal).substring(1)), 0.02);

        click(R.id.relativeBalanceHistory);
        texts = Host.texts(sim);
        // The history lists the bonus as +$200.00 with the fetched bonus label, and the
        // empty-history text is gone.
        assertTrue(texts, texts.contains("+$200.00") && texts.contains(pref.get_simulator_wallet_bonus_action()));
        assertFalse(texts, texts.contains(sim.getString(R.string.simulator_no_data)));
    }

    /** The wallet bonus: once a calendar day, again on the next day. */
    @Test
    public void walletBonusOnceADay() throws Exception {
        openSimulator();
        // Start of today in the default time zone; the button depends on the calendar day of the
        // last bonus, not on elapsed hours.
        long today = midnight();
        // A last bonus at today's midnight hides the button, and one at yesterday's midnight (DAY
        // earlier) shows it.
        Object[][] cases = {{today, false}, {today - DAY, true}};
        for (Object[] c : cases) {
            pref.set_simulator_timestamp_last_bonus((Long) c[0]);
            // Leaving and reopening the purse tab makes it check the stored timestamp again.
            tab(R.id.action_top_traders);
            tab(R.id.action_purse);
            assertEquals("last bonus " + c[0], (Boolean) c[1], sim.findViewById(R.id.btnGetBonus).isShown());
        }
        click(R.id.btnGetBonus);
        // Taking the bonus stores today's midnight, not the click time.
        assertEquals(today, pref.get_simulator_timestamp_last_bonus());
        tab(R.id.action_top_traders);
        tab(R.id.action_purse);
        assertFalse(sim.findViewById(R.id.btnGetBonus).isShown());
        // The balance holds the one 200 bonus only.
        assertEquals(200, db.getBalance(), 0);
    }

    // ---- helpers ----

    private void openSimulator() {
        // Deep link to the simulator screen, aimed at the launcher activity's class.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalvolio://open?screen=simulator"))
                .setClassName(Host.app(), Host.launcherIntent().getComponent().getClassName());
        host.launch(link, 100);
        // Waits up to 30000 ms for the simulator activity; if it never comes the result is null,
        // which the assert catches.
        sim = host.runUntil(SimulatorActivity.class, 30000);
        assertNotNull("the simulator opens", sim);
        pref = new PreferencesHelper(sim);
        db = DBHelper.getInstance(sim);
    }

    private void openDeal(int sum) {
        // Looks up the EUR/USD pair id; the deal is inserted with direction up, open price 0.5 and
        // the given sum.
        int pair = db.getPairCurrencyByFirstAndSecondCurrency("EUR", "USD").getId();
        db.insertOpenDeal(pair, "up", 0.5, sum, 1, 0, 1, System.currentTimeMillis());
    }

    private void tab(int id) {
        // Presses without the visibility check that click makes, then lets the host run 300 ms.
        sim.findViewById(id).performClick();
        host.run(300);
    }

    private void click(int id) {
        View view = sim.findViewById(id);
        // The failure message names the view's resource entry, so a hidden target is easy to find.
        assertTrue("shown: " + sim.getResources().getResourceEntryName(id), view.isShown());
        view.performClick();
        host.run(300);
    }

    private androidx.fragment.app.Fragment current() {
        // The fragment registered under the tag fragment_tag.
        return sim.getSupportFragmentManager().findFragmentByTag("fragment_tag");
    }

    private String textOf(int id) {
        return ((TextView) sim.findViewById(id)).getText().toString();
    }

    private String sums() {
        // Joined in the order profit, invested, free, total.
        return textOf(R.id.textProfit) + " " + textOf(R.id.textInvested) + " " + textOf(R.id.textFree) + " "
                + textOf(R.id.textTotal);
    }

    /** The names the ranking shows, top first. */
    private List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = sim.findViewById(R.id.recyclerView);
        // Empty when the list is missing or hidden, so a wait for a non-empty list passes only
        // once the ranking is on screen.
        if (list != null && list.isShown()) {
            // Reads only the child rows currently attached, top first.
            for (int i = 0; i < list.getChildCount(); i++) {
                names.add(((TextView) list.getChildAt(i).findViewById(R.id.text_name)).getText().toString());
            }
        }
        return names;
    }

    /** Another user's row, as their app would write it, through the server's HTTP API. */
    private static void seedRow(String uid, String name, float capital, long timeUpdate) throws Exception {
        // balance is the capital cut to an int (900f gives 900), and photoUrl is left empty.
        JSONObject row = new JSONObject().put("uid", uid).put("name", name).put("capital", capital)
                .put("timeUpdate", timeUpdate).put("balance", (int) capital).put("photoUrl", "");
        // PUT replaces the whole row at users_top/uid.
        Remote.request("PUT", "/rtdb/users_top/" + uid, row.toString());
    }

    private static JSONObject row(String path) {
        try {
            // GET answers the text null for an absent path, which maps to a Java null.
            String answer = Remote.request("GET", path, null).trim();
            return answer.equals("null") ? null : new JSONObject(answer);
        } catch (Exception e) {
            // Turns checked failures into an unchecked one, so row can be called inside waitFor
            // lambdas.
            throw new IllegalStateException(e);
        }
    }

    private static double capital(JSONObject row) {
        // A missing row or missing capital counts as 0, so the >= 550 wait keeps going until the
        // row exists.
        return row == null ? 0 : row.optDouble("capital", 0);
    }

    private static long midnight() {
        // Today's local midnight: 00:00:00.000 in the default time zone.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
