package app.jalvolio.com;

import static app.jalvolio.com.CourseSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.scichart.charting.visuals.SciChartSurface;
import com.scichart.data.model.DateRange;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import app.jalvolio.com.model.Deal;
import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import app.jalvolio.com.ui.simulatorv2.SimulatorAllCloseDealsFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorAllDealsFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorAllOpenDealsFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorAlreadyClosedDeal;
import app.jalvolio.com.ui.simulatorv2.SimulatorAlreadyClosedDealGraphicFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorAlreadyClosedDealInfoFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorCloseDealFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorGraphicFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorOpenDealFragment;

/**
 * Deals, each from the launcher activity on the stand-in server's prices:
 * open, watch and close, margin call, the deals tab and a closed deal's details; then the rules
 * they rest on. Deals whose price must be far from the market are written as the open-deal screen
 * writes them, through DBHelper; forex pairs are used where a tick a second is needed (the
 * service feeds them every day), BTC/USD where a screen hides its chart at the weekend.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class DealsTest {

    private Host host;
    private DBHelper db;
    private TimeZone realZone;
    /** The service's broadcasts: receiver_simulator_profit and receiver_simulator_update_deal_list. */
    private final List<Tick> ticks = new ArrayList<>();
    private final List<Tick> closes = new ArrayList<>();
    /** The service's last price of each pair ("EUR_USD"), from receiver_simulator_real_time_data. */
    private final Map<String, Double> prices = new HashMap<>();

    /** A broadcast Deal as its receivers saw it, with the price that came with it. */
    private static final class Tick {
        final int id;
        final String pair;
        final double profit;
        final double price;
        final boolean open;

        Tick(Deal deal, double price) {
            id = deal.getId();
            pair = deal.getPairCurrency().getFirstCurrency() + "/" + deal.getPairCurrency().getSecondCurrency();
            profit = deal.getProfit();
            this.price = price;
            open = deal.isDealOpen();
        }
    }

    @Before
    public void setUp() {
        Host.begin();
        host = new Host();
        realZone = TimeZone.getDefault();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(Host.app());
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                ticks.add(new Tick(intent.getParcelableExtra("item"), intent.getDoubleExtra("value", 0)));
            }
        }, new IntentFilter("receiver_simulator_profit"));
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                closes.add(new Tick(intent.getParcelableExtra("item"), 0));
            }
        }, new IntentFilter("receiver_simulator_update_deal_list"));
        broadcasts.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                prices.put(intent.getStringExtra("pair_currency"), intent.getDoubleExtra("value", 0));
            }
        }, new IntentFilter("receiver_simulator_real_time_data"));
    }

    @After
    public void tearDown() throws Exception {
        TimeZone.setDefault(realZone);
        Host.end();
    }

    /** The chart's Down button, then Up, multiplier 5 from the dialog, sum 100, open. */
    @Test
    public void openDealFromChart() {
        Host.clockAt(Calendar.WEDNESDAY, 12); // an open day: the chart starts on EUR/USD
        SimulatorActivity sim = enterSimulator(openMain());
        Fragment chart = waitForChartPrice(sim);
        click(chart.getView().findViewById(R.id.relativeDealOnDown));
        View v = screen(sim).getView();
        assertTrue(screen(sim) instanceof SimulatorOpenDealFragment);
        assertEquals("Down", text(v, R.id.textMainStatusDeal));
        click(v.findViewById(R.id.relativeArrowUp));
        assertEquals("Up", text(v, R.id.textMainStatusDeal));

        click(v.findViewById(R.id.editMultiplier));
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView choices = dialog.findViewById(R.id.recyclerView);
        assertEquals("[10, 5, 3, 1]", rows(choices, R.id.textTitle).toString());
        click(choices.getChildAt(1).findViewById(R.id.linBackground));
        assertFalse(dialog.isShowing());
        assertEquals("5", text(v, R.id.editMultiplier));
        ((EditText) v.findViewById(R.id.editSumma)).setText("100");
        click(v.findViewById(R.id.relativeMainButton));

        Deal deal = db.getArrayListDeals(true).get(0);
        assertEquals("up", deal.getDirection());
        assertEquals(100, deal.getSum());
        assertEquals(5, deal.getMultiplier());
        assertTrue(deal.getOpenPrice() > 0);
        assertEquals(4900, db.getBalance(), 1e-9);
        assertTrue(screen(sim) instanceof SimulatorCloseDealFragment);
        assertEquals("$100, x5", text(screen(sim).getView(), R.id.textSummaMultiplier));
        assertEquals("$4900", text(sim.findViewById(R.id.toolbar), R.id.textToolbarCurrentCapital));
    }

    /**
     * The close screen of an open BTC/USD deal (bought at 10000, so in profit), reached from
     * its row's close button; it keeps its close button when its arguments went through a parcel,
     * shows the live profit and closes: price and profit stored, sum plus profit credited, the
     * success dialog, the closed deals.
     */
    @Test
    public void watchAndCloseDeal() {
        Activity main = openMain();
        int id = (int) writeDeal("BTC", "USD", "up", 10000, 100, 10);
        SimulatorActivity sim = enterSimulator(main);
        Fragment deals = dealsTab(sim);
        click(row(list(deals, SimulatorAllOpenDealsFragment.class), "$100, ×10").findViewById(R.id.btnClose));

        // As after a rotation: the screen comes back from its arguments written to a parcel.
        Deal parcelled = parcelled(screen(sim).getArguments()).getParcelable("deal");
        sim.openFragmentCloseDeal(parcelled);
        host.run(200);
        View v = screen(sim).getView();
        assertEquals("BTCUSD", text(v, R.id.textCurrencyBig));
        assertTrue(v.findViewById(R.id.relativeCloseDeal).isShown());

        // The user leaves the app and comes back: the price service starts again, and polls the
        // coins at once.
        int seen = ticks.size();
        leaveAndReturn(null);
        host.run(100);
        host.waitFor(() -> lastTick(id, seen) != null, 10000);
        Tick tick = lastTick(id, seen);
        assertEquals(String.format(Locale.US, "+$%.2f", tick.profit), text(v, R.id.textProfitOfDeal));
        assertEquals(String.valueOf(tick.price), text(v, R.id.textCurrentPrice));
        host.waitFor(() -> charted(v), 10000);

        double balance = db.getBalance();
        click(v.findViewById(R.id.relativeCloseDeal));
        Deal closed = closedDeal(id);
        assertEquals(tick.profit, closed.getProfit(), 1e-9);
        assertEquals(tick.price, closed.getClosePrice(), 1e-9);
        assertEquals(balance + 100 + tick.profit, db.getBalance(), 1e-6);
        assertTrue(Host.texts(sim).contains("+ $ " + String.format("%.2f", tick.profit)));
        assertEquals(1, sim.getSupportFragmentManager().getFragments().size());
        assertTrue(screen(sim) instanceof SimulatorAllDealsFragment);
        assertEquals(1, ((ViewPager) screen(sim).getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    /**
     * A EUR/USD deal bought at 10, its close screen shown (reached from the chart's open
     * screen), has lost more than its sum at the next tick: the service closes it at minus the
     * sum, broadcasts it so, and posts the notification whose tap starts the app with loader_type
     * closed_deal; the screen's dialog's Ok shows the closed deals, and Back brings neither the
     * close nor the open screen back.
     */
    @Test
    public void marginCallClosesDeal() {
        SimulatorActivity sim = upOnEurUsd();
        // As the open screen does on open, for a deal far from the market, shown before any tick.
        int id = (int) writeDeal("EUR", "USD", "up", 10, 100, 10);
        sim.openFragmentCloseDeal(openDeal(id));
        sim.getSupportFragmentManager().executePendingTransactions();
        assertTrue(screen(sim) instanceof SimulatorCloseDealFragment);

        host.waitFor(() -> closed(id) != null, 10000);
        assertEquals(-100, closed(id).profit, 1e-9);
        assertFalse(closed(id).open);
        assertEquals(-100, closedDeal(id).getProfit(), 1e-9);
        assertTrue(closedDeal(id).getClosePrice() > 0);
        assertEquals(5000, db.getBalance(), 1e-9);

        List<Notification> notes = shadowOf((NotificationManager) Host.app()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notes.size());
        assertEquals("Your deal on EUR/USD was closed with a loss of -$100.0",
                notes.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("closed_deal", shadowOf(notes.get(0).contentIntent).getSavedIntent().getStringExtra("loader_type"));

        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen(sim) instanceof SimulatorAllDealsFragment);
        assertEquals(1, ((ViewPager) screen(sim).getView().findViewById(R.id.viewpager)).getCurrentItem());
        host.back();
        for (Fragment shown : sim.getSupportFragmentManager().getFragments()) {
            assertFalse(shown.toString(), shown instanceof SimulatorCloseDealFragment || shown instanceof SimulatorOpenDealFragment);
        }
    }

    /**
     * The deals tab with an open EUR/USD deal in profit and two closed deals: the live
     * profit in the open list, the closed list, the count and share; a deal that the service
     * closes while the tab is shown moves from the open list to the closed one; a close button
     * opens that deal's close screen.
     */
    @Test
    public void dealsTab() {
        Activity main = openMain();
        int open = (int) writeDeal("EUR", "USD", "up", 0.5, 100, 10);
        writeClosedDeal("BTC", "USD", "down", 50, 102, 1, 50);
        writeClosedDeal("BTC", "USD", "up", 50, 103, 1, -20);
        SimulatorActivity sim = enterSimulator(main);
        Fragment deals = dealsTab(sim);
        View v = deals.getView();
        assertEquals("2", text(v, R.id.text_all_deals));
        assertEquals("50%", text(v, R.id.text_percent_deals));
        RecyclerView closedList = list(deals, SimulatorAllCloseDealsFragment.class);

        int seen = ticks.size();
        host.waitFor(() -> lastTick(open, seen) != null, 10000);
        host.run(100);
        RecyclerView openList = list(deals, SimulatorAllOpenDealsFragment.class);
        assertEquals(String.format(Locale.US, "+$%.2f", lastTick(open, seen).profit),
                text(row(openList, "$100, ×10"), R.id.textProfit));
        assertEquals("Close", text(row(openList, "$100, ×10"), R.id.btnClose));

        // Meanwhile (the app left and come back) a deal bought at 10 was written: it is listed
        // open, and the service's next tick closes it.
        int[] lost = new int[1];
        leaveAndReturn(() -> lost[0] = (int) writeDeal("EUR", "USD", "up", 10, 104, 10));
        assertEquals(2, openList.getAdapter().getItemCount());
        assertEquals(2, closedList.getAdapter().getItemCount());
        host.waitFor(() -> closed(lost[0]) != null, 10000);
        host.run(200);
        assertEquals(1, openList.getAdapter().getItemCount());
        assertEquals(null, row(openList, "$104, ×10"));

        tab(deals, 1);
        assertEquals("+$50.00", text(row(closedList, "$102, ×1"), R.id.textProfit));
        assertEquals("-$20.00", text(row(closedList, "$103, ×1"), R.id.textProfit));
        assertEquals("-$104.00", text(row(closedList, "$104, ×10"), R.id.textProfit));

        tab(deals, 0);
        click(row(openList, "$100, ×10").findViewById(R.id.btnClose));
        assertTrue(screen(sim) instanceof SimulatorCloseDealFragment);
        assertEquals(open, ((Deal) screen(sim).getArguments().getParcelable("deal")).getId());
    }

    /** A closed deal's row opens its details, with the chart and info tabs. */
    @Test
    public void closedDealDetails() {
        Activity main = openMain();
        int id = (int) writeClosedDeal("BTC", "USD", "down", 41000, 100, 10, 25.5);
        SimulatorActivity sim = enterSimulator(main);
        Fragment deals = dealsTab(sim);
        tab(deals, 1);
        click(row(list(deals, SimulatorAllCloseDealsFragment.class), "$100, ×10"));
        assertTrue(screen(sim) instanceof SimulatorAlreadyClosedDeal);
        assertTrue(Host.texts(sim).contains("Chart\nInfo\n"));

        View info = child(screen(sim), SimulatorAlreadyClosedDealInfoFragment.class).getView();
        assertEquals("Deal No.: " + id, text(info, R.id.textNumberDeal));
        assertEquals("Down", text(info, R.id.textDirection));
        assertEquals("41000.0", text(info, R.id.textOpenPrice));
        assertEquals("$1000", text(info, R.id.textVolume));
        assertEquals("$25.5", text(info, R.id.textProfit));

        View chart = child(screen(sim), SimulatorAlreadyClosedDealGraphicFragment.class).getView();
        assertEquals("41000.0", text(chart, R.id.textOpenPrice));
        assertEquals("$100, ×10", text(chart, R.id.textSummaMultiplier));
        host.waitFor(() -> charted(chart), 10000);
    }

    /**
     * The open-deal screen's checks, in their order, each with its message and no deal stored:
     * no price yet (the price server cannot be reached), then, once a price came, an empty sum,
     * an empty multiplier, a sum over the balance; a sum equal to the balance opens.
     */
    @Test
    public void openDealChecks() {
        Host.clockAt(Calendar.WEDNESDAY, 12); // an open day: the market screen starts on EUR/USD
        Activity main = openMain();
        String server = System.getProperty("jalvolio.server");
        System.setProperty("jalvolio.server", "http://127.0.0.1:1");
        SimulatorActivity sim = enterSimulator(main);
        host.run(500);
        click(screen(sim).getView().findViewById(R.id.relativeDealOnUp));
        assertEquals("The price is not available yet, please wait", openDeal(sim, "100", "10"));

        System.setProperty("jalvolio.server", server);
        leaveAndReturn(null);
        host.waitFor(() -> text(screen(sim).getView(), R.id.textCurrentPrice).matches(".*[0-9].*"), 10000);
        assertEquals("Enter the amount", openDeal(sim, "", "10"));
        assertEquals("Enter the multiplier", openDeal(sim, "100", ""));
        assertEquals("The amount is higher than your balance", openDeal(sim, "5001", "10"));
        assertEquals(0, db.getArrayListDeals(true).size());
        assertEquals(null, openDeal(sim, "5000", "10"));
        assertEquals(1, db.getArrayListDeals(true).size());
        assertEquals(0, db.getBalance(), 1e-9);
        assertTrue(screen(sim) instanceof SimulatorCloseDealFragment);
    }

    /**
     * The service's revaluation at each tick: profit = sum × multiplier × (price / open − 1) up,
     * the opposite down, and for a USD-first pair (USD/JPY) the gain in yen over the price; the
     * margin call at a loss of the sum itself (not sum × multiplier), with no notification when
     * they are turned off.
     */
    @Test
    public void serviceRevaluesOpenDeals() {
        SimulatorActivity sim = enterSimulator(openMain());
        new PreferencesHelper(sim).set_notification_closed_deal_enabled(false);
        host.waitFor(() -> prices.containsKey("EUR_USD") && prices.containsKey("USD_JPY"), 10000);
        double eur = prices.get("EUR_USD");
        double jpy = prices.get("USD_JPY");
        int[] deals = {
                (int) writeDeal("EUR", "USD", "up", eur, 100, 10),
                (int) writeDeal("EUR", "USD", "down", eur, 100, 10),
                (int) writeDeal("USD", "JPY", "up", jpy, 100, 10),
                (int) writeDeal("USD", "JPY", "down", jpy, 100, 10),
                // about −15: stays open
                (int) writeDeal("EUR", "USD", "up", eur / 0.85, 100, 1)};
        // about −150: closed at −100
        int lost = (int) writeDeal("EUR", "USD", "up", eur / 0.85, 100, 10);
        int seen = ticks.size();
        host.waitFor(() -> closed(lost) != null && Arrays.stream(deals).allMatch(id -> lastTick(id, seen) != null), 10000);

        for (int id : deals) {
            Tick tick = lastTick(id, seen);
            Deal deal = openDeal(id);
            double o = deal.getOpenPrice();
            double v = tick.price;
            double expected = deal.getPairCurrency().getFirstCurrency().equals("USD")
                    ? deal.getSum() * deal.getMultiplier() * (v - o) / v
                    : deal.getSum() * deal.getMultiplier() * (v / o - 1);
            if (deal.getDirection().equals("down")) {
                expected = -expected;
            }
            assertEquals(tick.pair + " " + deal.getDirection(), expected, tick.profit, 1e-5);
            assertEquals(tick.profit, deal.getProfit(), 1e-9);
            assertTrue(deal.getProfit() > -100);
        }
        assertEquals(-100, closedDeal(lost).getProfit(), 1e-9);
        assertEquals(0, shadowOf((NotificationManager) Host.app()
                .getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    /**
     * The deals tab's count and share: 0 and 0% with no deals; then of three closed deals (one
     * at +0.01, one at exactly 0, one at a loss) and one open deal: 3 and 33%.
     */
    @Test
    public void dealsTabCounts() {
        SimulatorActivity sim = enterSimulator(openMain());
        View v = dealsTab(sim).getView();
        assertEquals("0", text(v, R.id.text_all_deals));
        assertEquals("0%", text(v, R.id.text_percent_deals));

        writeClosedDeal("BTC", "USD", "up", 50, 100, 1, 0.01);
        writeClosedDeal("BTC", "USD", "up", 50, 100, 1, 0);
        writeClosedDeal("BTC", "USD", "up", 50, 100, 1, -5);
        writeDeal("BTC", "USD", "up", 10000, 100, 1);
        click(sim.findViewById(R.id.action_market));
        v = dealsTab(sim).getView();
        assertEquals("3", text(v, R.id.text_all_deals));
        assertEquals("33%", text(v, R.id.text_percent_deals));
    }

    /**
     * The close screen of a BTC/USD deal (candles: the chart gives its price) stores the BTC/USD
     * price when closed, though an open EUR/USD deal's ticks came in meanwhile.
     */
    @Test
    public void closeStoresItsOwnPairsPrice() {
        Activity main = openMain();
        new PreferencesHelper(main).set_current_type_chart(2);
        int btc = (int) writeDeal("BTC", "USD", "up", 10000, 100, 1);
        int eur = (int) writeDeal("EUR", "USD", "up", 0.5, 101, 1);
        SimulatorActivity sim = enterSimulator(main);
        Fragment deals = dealsTab(sim);
        click(row(list(deals, SimulatorAllOpenDealsFragment.class), "$100, ×1").findViewById(R.id.btnClose));
        View v = screen(sim).getView();
        host.waitFor(() -> charted(v), 10000);
        int seen = ticks.size();
        host.waitFor(() -> lastTick(eur, seen) != null, 10000);
        click(v.findViewById(R.id.relativeCloseDeal));
        assertTrue(String.valueOf(closedDeal(btc).getClosePrice()), closedDeal(btc).getClosePrice() > 1000);
    }

    /**
     * The open screen's line on the 1 month frame (more ms than an int holds): a tick sets its
     * window to 30 months back and 2 ahead.
     */
    @Test
    public void openScreenWindowOnTheMonthFrame() {
        Host.clockAt(Calendar.WEDNESDAY, 12); // an open day: the chart starts on EUR/USD
        Activity main = openMain();
        PreferencesHelper pref = new PreferencesHelper(main);
        pref.set_current_time_chart(7);
        pref.set_current_type_chart(1);
        SimulatorActivity sim = enterSimulator(main);
        click(waitForChartPrice(sim).getView().findViewById(R.id.relativeDealOnUp));
        SciChartSurface chart = screen(sim).getView().findViewById(R.id.sciChartSurface);
        long month = 30 * 24 * 3600 * 1000L;
        host.waitFor(() -> charted(screen(sim).getView()) && Math.abs(((DateRange) chart.getXAxes().get(0)
                .getVisibleRange()).getMax().getTime() - System.currentTimeMillis() - 2 * month) < 300_000, 10000);
        DateRange window = (DateRange) chart.getXAxes().get(0).getVisibleRange();
        assertEquals(System.currentTimeMillis() - 30 * month, window.getMin().getTime(), 300_000);
    }

    /** Closed on the line chart before any BTC/USD tick reached it, the deal keeps the line's last price. */
    @Test
    public void closeOnTheLineBeforeAnyTick() {
        Activity main = openMain();
        new PreferencesHelper(main).set_current_type_chart(1);
        int btc = (int) writeDeal("BTC", "USD", "up", 10000, 100, 1);
        SimulatorActivity sim = enterSimulator(main);
        click(row(list(dealsTab(sim), SimulatorAllOpenDealsFragment.class), "$100, ×1").findViewById(R.id.btnClose));
        View v = screen(sim).getView();
        host.waitFor(() -> charted(v), 10000);
        click(v.findViewById(R.id.relativeCloseDeal));
        assertTrue(String.valueOf(closedDeal(btc).getClosePrice()), closedDeal(btc).getClosePrice() > 1000);
    }

    /**
     * A Saturday on the EUR/USD open, close and closed-deal screens: each counts down with its
     * button disabled; the countdown stops while the app is left; back on an open day the button
     * is enabled again.
     */
    @Test
    public void closedMarketCountdownStopsWhenLeft_andButtonsComeBack() {
        SimulatorActivity sim = upOnEurUsd();
        assertCountdownUntilReopen(screen(sim).getView(), R.id.relativeMainButton);

        sim.openFragmentCloseDeal(openDeal((int) writeDeal("EUR", "USD", "up", 1, 100, 1)));
        host.run(300);
        assertTrue(screen(sim) instanceof SimulatorCloseDealFragment);
        assertCountdownUntilReopen(screen(sim).getView(), R.id.relativeCloseDeal);

        sim.openFragmentAlreadyClosedDeal(closedDeal((int) writeClosedDeal("EUR", "USD", "up", 1, 100, 1, 5)));
        host.run(300);
        assertCountdownUntilReopen(child(screen(sim), SimulatorAlreadyClosedDealGraphicFragment.class).getView(), 0);
    }

    private void assertCountdownUntilReopen(View v, int button) {
        Host.clockAt(Calendar.SATURDAY, 12);
        leaveAndReturn(null);
        TextView timer = v.findViewById(R.id.textTimerWeekend);
        host.waitFor(() -> timer.isShown() && !timer.getText().toString().isEmpty(), 5000);
        assertTrue(button == 0 || !v.findViewById(button).isEnabled());
        leaveAndReturn(() -> {
            String shown = timer.getText().toString();
            host.run(1500);
            assertEquals(shown, timer.getText().toString());
            Host.clockAt(Calendar.WEDNESDAY, 12);
        });
        host.run(300);
        assertTrue(button == 0 || v.findViewById(button).isEnabled());
    }

    // ---------------------------------------------------------------------------------------
    // From the launcher to the simulator, and small helpers over the app's own views and data.

    /** Launcher to the main screen, with its locked simulator card shown. */
    private Activity openMain() {
        host.launch(Host.launcherIntent(), 200);
        Activity main = host.runUntil(MainActivity.class, 30000);
        assertNotNull("main screen", main);
        db = DBHelper.getInstance(main);
        host.waitFor(() -> main.findViewById(R.id.card_simulator_block) != null
                && main.findViewById(R.id.card_simulator_block).isShown(), 20000);
        return main;
    }

    /** The locked simulator card: +5000, its dialog, then the simulator on its market screen. */
    /** On an open day the chart starts on EUR/USD; its Up button opens the open screen. */
    private SimulatorActivity upOnEurUsd() {
        Host.clockAt(Calendar.WEDNESDAY, 12);
        SimulatorActivity sim = enterSimulator(openMain());
        click(waitForChartPrice(sim).getView().findViewById(R.id.relativeDealOnUp));
        assertTrue(screen(sim) instanceof SimulatorOpenDealFragment);
        return sim;
    }

    private SimulatorActivity enterSimulator(Activity main) {
        click(main.findViewById(R.id.card_simulator_block));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_close));
        SimulatorActivity sim = host.runUntil(SimulatorActivity.class, 10000);
        assertNotNull("simulator", sim);
        return sim;
    }

    /** Waits until the market screen shows a current price, and returns that screen. */
    private Fragment waitForChartPrice(SimulatorActivity sim) {
        host.waitFor(() -> screen(sim) instanceof SimulatorGraphicFragment
                && text(screen(sim).getView(), R.id.textCurrentPrice).matches(".*[0-9].*"), 15000);
        return screen(sim);
    }

    /** The bottom navigation's deals tab. */
    private Fragment dealsTab(SimulatorActivity sim) {
        click(sim.findViewById(R.id.action_deal));
        host.waitFor(() -> screen(sim) instanceof SimulatorAllDealsFragment, 5000);
        host.run(200);
        return screen(sim);
    }

    /**
     * The user switches to another app and back: the simulator pauses (its price service stops)
     * and resumes (its screens reload; the service starts at the next run); meanwhile runs in
     * between.
     */
    private void leaveAndReturn(Runnable meanwhile) {
        ActivityController<? extends Activity> top = host.activities.get(host.activities.size() - 1);
        top.pause().stop();
        host.run(100);
        if (meanwhile != null) {
            meanwhile.run();
        }
        top.restart().resume();
    }

    /** Taps the deals tab's page tab: 0 open, 1 closed. */
    private void tab(Fragment deals, int index) {
        click(((TabLayout) deals.getView().findViewById(R.id.tabs)).getTabAt(index).view);
        assertEquals(index, ((ViewPager) deals.getView().findViewById(R.id.viewpager)).getCurrentItem());
    }

    /** The screen's chart is shown and holds a series of prices. */
    private static boolean charted(View screen) {
        SciChartSurface chart = screen.findViewById(R.id.sciChartSurface);
        return chart.isShown() && chart.getRenderableSeries().size() > 0;
    }

    private static Fragment screen(SimulatorActivity sim) {
        return sim.getSupportFragmentManager().findFragmentByTag("fragment_tag");
    }

    private static Fragment child(Fragment parent, Class<? extends Fragment> type) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(Fragment deals, Class<? extends Fragment> page) {
        return child(deals, page).getView().findViewById(R.id.recyclerView);
    }

    /** The list's row whose "$sum, ×multiplier, date" starts so, or null. */
    private static View row(RecyclerView list, String sumAndMultiplier) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text(list.getChildAt(i), R.id.textOtherInfo).startsWith(sumAndMultiplier + ",")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static List<String> rows(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    private long writeDeal(String first, String second, String direction, double openPrice, int sum, int multiplier) {
        int pair = db.getPairCurrencyByFirstAndSecondCurrency(first, second).getId();
        return db.insertOpenDeal(pair, direction, openPrice, sum, multiplier, 0.00, 1, System.currentTimeMillis());
    }

    private long writeClosedDeal(String first, String second, String direction, double openPrice, int sum,
                                 int multiplier, double profit) {
        long id = writeDeal(first, second, direction, openPrice, sum, multiplier);
        db.updateProfitOfDDealAndClosedPrice(id, profit, openPrice + 1);
        db.insertClosedDeal(id, System.currentTimeMillis());
        return id;
    }

    /** Types the sum and the multiplier, taps open; the toast shown, or null. */
    private String openDeal(SimulatorActivity sim, String sum, String multiplier) {
        ShadowToast.reset();
        View v = screen(sim).getView();
        ((EditText) v.findViewById(R.id.editSumma)).setText(sum);
        ((EditText) v.findViewById(R.id.editMultiplier)).setText(multiplier);
        click(v.findViewById(R.id.relativeMainButton));
        return ShadowToast.getTextOfLatestToast();
    }

    private Deal openDeal(int id) {
        for (Deal deal : db.getArrayListDeals(true)) {
            if (deal.getId() == id) {
                return deal;
            }
        }
        return null;
    }

    private Deal closedDeal(int id) {
        for (Deal deal : db.getArrayListDeals(false)) {
            if (deal.getId() == id) {
                return deal;
            }
        }
        return null;
    }

    /** The last profit broadcast of the deal after the first `from` ones, or null. */
    private Tick lastTick(int id, int from) {
        Tick last = null;
        for (Tick tick : ticks.subList(from, ticks.size())) {
            if (tick.id == id) {
                last = tick;
            }
        }
        return last;
    }

    /** The closed-deal broadcast of the deal, or null. */
    private Tick closed(int id) {
        for (Tick tick : closes) {
            if (tick.id == id) {
                return tick;
            }
        }
        return null;
    }

    private static Bundle parcelled(Bundle bundle) {
        Parcel parcel = Parcel.obtain();
        try {
            bundle.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Bundle copy = Bundle.CREATOR.createFromParcel(parcel);
            copy.setClassLoader(Deal.class.getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private void click(View view) {
        assertNotNull(view);
        assertTrue("clickable: " + view, view.isShown() && view.isEnabled());
        view.performClick();
        host.run(100);
    }
}
