/*
 * Robolectric tests that drive the app through a Host, from a launcher intent or a deep link into
 * the simulator screen. They tap its views and check what it shows against its preferences, its
 * database and the price broadcasts of its real-time service. Later tests call the bar,
 * market-day, time-frame, rounding and history rules directly. Each test gets a new Host after
 * Host.begin() and ends with Host.end(); the default time zone is saved first and put back
 * afterwards. The private helpers at the end find tabs, dialogs, tooltips, picker pages and chart
 * series by walking views and reading fields reflectively, so tests can wait on them with
 * Host.waitFor.
 */
package app.jalvolio.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.listener.VolleyCallback;
import app.jalvolio.com.model.HistoricalDataPrice;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.TimeChart;
import app.jalvolio.com.model.scichart.PriceBar;
import app.jalvolio.com.model.scichart.PriceSeries;
import app.jalvolio.com.ui.CurrencyTypeFragment;
import app.jalvolio.com.ui.MainActivity;
import app.jalvolio.com.ui.dialog.RateAppDialog;
import app.jalvolio.com.ui.dialog.SimulatorMainUnblockDialog;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import app.jalvolio.com.ui.simulatorv2.SimulatorAllDealsFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorGraphicFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorTopTradersFragment;
import app.jalvolio.com.ui.simulatorv2.SimulatorWebViewContent;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.Util;

import com.android.volley.VolleyError;
import com.getkeepsafe.taptargetview.TapTargetView;
import com.google.android.material.tabs.TabLayout;
import com.scichart.charting.model.dataSeries.IOhlcDataSeries;
import com.scichart.charting.model.dataSeries.IXyDataSeries;
import com.scichart.charting.visuals.SciChartSurface;
import com.scichart.charting.visuals.annotations.AnnotationBase;
import com.scichart.charting.visuals.renderableSeries.BaseRenderableSeries;
import com.scichart.charting.visuals.renderableSeries.FastCandlestickRenderableSeries;
import com.scichart.charting.visuals.renderableSeries.FastMountainRenderableSeries;
import com.scichart.data.model.DateRange;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.TimeZone;

/**
 * The simulator's frame, market chart, live prices and broker tab, each
 * from the app's start on the stand-in server's prices; then the rules they rest on.
 *
 * The market's opening days are read from the device clock. Where a test needs an open or a
 * closed day, it moves the device's time zone so that the local date is the one it needs, whatever
 * the real date is.
 */
@RunWith(RobolectricTestRunner.class)
public class SimulatorMarketTest {

    /**
     * Lengths in milliseconds kept as long, so products such as 30 * 30 * DAY (77,760,000,000) are
     * computed in long arithmetic and do not overflow int.
     */
    private static final long MINUTE = 60_000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The zone in force before the test; tests move the default zone through Host.clockAt, and
     * tearDown restores it.
     */
    private TimeZone realZone;
    private Host host;

    @Before
    public void setUp() {
        // Host.begin() runs before the Host is built; the zone is read only after both.
        Host.begin();
        host = new Host();
        realZone = TimeZone.getDefault();
    }

    @After
    public void tearDown() throws Exception {
        // An @After method runs even when the test fails, so a moved zone never carries over into
        // the next test.
        TimeZone.setDefault(realZone);
        Host.end();
    }

    // ---------------------------------------------------------------------------------------
    // Jobs

    /** The main screen's card opens the frame: balance forms, tooltips, tabs, clicks, ads. */
    @Test
    public void frame_tabsBalanceTooltipsAndClickAndAdCadence() {
        // Wednesday noon is a day the market is open for forex and CFD, as
        // marketDays_closedOnWeekends_andWhenTheyReopen checks, so the chart starts with prices
        // instead of a countdown.
        Host.clockAt(Calendar.WEDNESDAY, 12);
        host.launch(Host.launcherIntent(), 500);
        MainActivity main = host.runUntil(MainActivity.class, 20000);
        assertNotNull(main);
        host.waitFor(() -> main.findViewById(R.id.card_simulator_block) != null
                && main.findViewById(R.id.card_simulator_block).isShown(), 10000);
        // The card first opens the unblock dialog; the next wait expects that closing it with
        // btn_close leads on to the simulator.
        main.findViewById(R.id.card_simulator_block).performClick();
        host.run(300);
        Dialog unblock = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(unblock), unblock instanceof SimulatorMainUnblockDialog);
        unblock.findViewById(R.id.btn_close).performClick();
        SimulatorActivity sim = host.runUntil(SimulatorActivity.class, 5000);
        assertNotNull(sim);
        PreferencesHelper pref = new PreferencesHelper(sim);
        TextView balance = sim.findViewById(R.id.textToolbarCurrentCapital);
        // A first start shows a balance of 5000 with a dollar sign and no decimals.
        assertEquals("$5000", balance.getText().toString());

        // First launch: the frame's tooltips on market, deals and top traders, then the chart's.
        host.waitFor(() -> tooltip(sim) != null, 3000);
        // Each tap on the target moves on to the next tooltip; the expected order is texts 1, 2, 4
        // and then 5, and the last one is left open.
        assertEquals(pref.get_simulator_tooltip1(), tooltipTitle(sim));
        tapTooltipTarget(host, sim);
        assertEquals(pref.get_simulator_tooltip2(), tooltipTitle(sim));
        tapTooltipTarget(host, sim);
        assertEquals(pref.get_simulator_tooltip4(), tooltipTitle(sim));
        tapTooltipTarget(host, sim);
        assertEquals(pref.get_simulator_tooltip5(), tooltipTitle(sim));

        // The balance is read again on every resume; 100k and 1m have short forms.
        DBHelper db = DBHelper.getInstance(sim);
        // 99999.9 shows as $99999: the fraction is cut, not rounded up to 100000, which would have
        // switched to the short form.
        db.setBalance(0, 99999.9, "", System.currentTimeMillis());
        // The balance text is only read again on resume, so each write is followed by a pause and
        // a resume.
        pauseAndResume(host);
        assertEquals("$99999", balance.getText().toString());
        db.setBalance(0, 100000, "", System.currentTimeMillis());
        pauseAndResume(host);
        // Exactly 100000 already gets the "> 100k" form, and exactly 1000000 the "> 1m" form.
        assertEquals("$> 100k", balance.getText().toString());
        db.setBalance(0, 1000000, "", System.currentTimeMillis());
        pauseAndResume(host);
        assertEquals("$> 1m", balance.getText().toString());

        // The first market open was not counted. Each later tab counts a click; every 3rd click
        // asks for a rating (even visit count), every 2nd ad count shows the interstitial.
        assertEquals(0, pref.get_simulator_count_clicks());
        // Traced with these settings: click 1 opens an interstitial only, click 2 nothing, click 3
        // (a multiple of the rate step 3, with an even visit count) the rate dialog and then an
        // interstitial, and click 4 nothing.
        pref.set_rate_app_step(3);
        pref.set_count_visits(2);
        pref.set_simulator_ads_number_click(2);
        pref.set_type_ads(1);
        // The number of dialogs shown so far. tab() returns only the dialogs past this count, so
        // the count is raised after each batch.
        int shown = ShadowDialog.getShownDialogs().size();

        List<Dialog> opened = tab(host, sim, R.id.action_deal, shown);
        assertTrue(current(sim) instanceof SimulatorAllDealsFragment);
        assertEquals(1, pref.get_simulator_count_clicks());
        assertEquals(1, opened.size());
        assertTrue(isInterstitial(opened.get(0)));
        // Closed through btnClose, the same view isInterstitial looks for.
        opened.get(0).findViewById(R.id.btnClose).performClick();

        shown += opened.size();
        opened = tab(host, sim, R.id.action_broker, shown);
        assertTrue(current(sim) instanceof SimulatorWebViewContent);
        assertEquals(2, pref.get_simulator_count_clicks());
        assertEquals(0, opened.size());

        opened = tab(host, sim, R.id.action_top_traders, shown);
        assertTrue(current(sim) instanceof SimulatorTopTradersFragment);
        assertEquals(3, pref.get_simulator_count_clicks());
        // Both dialogs open on the third click, with the rate dialog first; the interstitial
        // closes through its button and the rate dialog by dismiss().
        assertEquals(2, opened.size());
        assertTrue(opened.get(0) instanceof RateAppDialog);
        assertTrue(isInterstitial(opened.get(1)));
        opened.get(1).findViewById(R.id.btnClose).performClick();
        opened.get(0).dismiss();

        shown += opened.size();
        opened = tab(host, sim, R.id.action_market, shown);
        assertTrue(current(sim) instanceof SimulatorGraphicFragment);
        assertEquals(4, pref.get_simulator_count_clicks());
        assertEquals(0, opened.size());

        // Tooltips come only on the first launch.
        host.back();
        // After back, the test clicks card_simulator_unblock this time and expects the simulator
        // within 3 s.
        MainActivity again = host.runUntil(MainActivity.class, 3000);
        again.findViewById(R.id.card_simulator_unblock).performClick();
        SimulatorActivity second = host.runUntil(SimulatorActivity.class, 3000);
        // A different instance, so the check below sees a newly created screen rather than the one
        // whose tooltips were already toured.
        assertNotSame(sim, second);
        host.run(300);
        assertEquals(null, tooltip(second));
    }

    /**
     * A forex pair's Firestore candles as a line and as candles, the time-frame and
     * chart-type dialogs, the day's high and low, the countdown when the market closes, the pair
     * picker (a crypto pair from the price API, kept in preferences) and the start-trade link.
     */
    @Test
    public void marketChart_historiesDialogsPickerCountdownAndStartTrade() {
        Host.clockAt(Calendar.WEDNESDAY, 12);
        // The deep link skips the main screen's card and the unblock dialog.
        SimulatorActivity sim = openByDeepLink(host);
        PreferencesHelper pref = new PreferencesHelper(sim);
        SciChartSurface chart = sim.findViewById(R.id.sciChartSurface);

        // EUR/USD (the first pair) as a line of its 60 one-minute candles, then each live price.
        host.waitFor(() -> line(chart) != null && line(chart).getCount() >= 60, 10000);
        assertEquals("EUR/USD", text(sim, R.id.textCurrency));
        // Consecutive one-minute candles: every gap is exactly 60,000 ms.
        assertSpacing(line(chart).getXValues().subList(0, 60), MINUTE);

        // The day's high and low come with the first live price.
        host.waitFor(() -> !text(sim, R.id.textHighPrice).isEmpty(), 5000);
        double high = Double.parseDouble(text(sim, R.id.textHighPrice));
        double low = Double.parseDouble(text(sim, R.id.textLowPrice));
        // Loose bounds for a EUR/USD quote; the high may not be under the low.
        assertTrue(low > 0.5 && high >= low && high < 2);

        // Chart type: candles.
        sim.findViewById(R.id.linTypeChart).performClick();
        host.run(200);
        // The candle row of the chart-type dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.candle).performClick();
        host.waitFor(() -> candles(chart) != null && candles(chart).getCount() >= 60, 10000);
        // Candles are stored as chart type 2, and the live-price test uses 1 for the line.
        assertEquals(2, pref.get_current_type_chart());

        // Time frame: the forex list has no "1 day"; 5 minutes reloads the candles.
        sim.findViewById(R.id.linTimeChart).performClick();
        host.run(300);
        Dialog times = ShadowDialog.getLatestDialog();
        // Titles are read from the dialog's laid-out rows; "1 day" is the one missing between "8
        // hours" and "1 week".
        assertEquals(Arrays.asList("1 minute", "5 minutes", "15 minutes", "1 hour", "8 hours",
                "1 week", "1 month"), rowTitles(times.findViewById(R.id.recyclerView)));
        clickRow(times.getWindow().getDecorView(), "5 minutes");
        // The wait also checks that the first gap is 5 minutes, so one-minute candles still on the
        // chart cannot end it early.
        host.waitFor(() -> candles(chart) != null && candles(chart).getCount() >= 60
                && candles(chart).getXValues().get(1).getTime() - candles(chart).getXValues().get(0).getTime() == 5 * MINUTE, 10000);
        assertSpacing(candles(chart).getXValues().subList(0, 60), 5 * MINUTE);
        assertEquals("5m", text(sim, R.id.textTimeChart));
        // The 5-minute frame is stored as index 1, which matches id 1 in the time-frame lists.
        assertEquals(1, pref.get_current_time_chart());

        // The market closes (a Saturday): the next forex price brings the countdown to Monday.
        Host.clockAt(Calendar.SATURDAY, 12);
        // Saturday 12:00 leaves 36 hours until Monday 00:00.
        host.waitFor(() -> sim.findViewById(R.id.linTimerWeekend).isShown()
                && !text(sim, R.id.textTimerWeekend).isEmpty(), 5000);
        int hours = Integer.parseInt(text(sim, R.id.textTimerWeekend).split(":")[0]);
        // The countdown starts at 36 hours and may have ticked below that before it is read, so
        // both 36 and 35 pass.
        assertTrue(hours == 35 || hours == 36);
        // While the market is closed, the chart is hidden and the up-deal button is disabled.
        assertFalse(chart.isShown());
        assertFalse(sim.findViewById(R.id.relativeDealOnUp).isEnabled());

        // The pair picker: forex, CFD and crypto tabs; forex counts down; ETH/USD is chosen, and
        // the closed picker's countdown stops with it.
        sim.findViewById(R.id.linCurrency).performClick();
        host.run(500);
        // The picker is a DialogFragment added under the tag "dialog".
        DialogFragment picker = (DialogFragment) sim.getSupportFragmentManager().findFragmentByTag("dialog");
        TabLayout tabs = picker.getDialog().findViewById(R.id.tabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals(pref.get_currency_type_forex(), tabs.getTabAt(0).getText().toString());
        assertEquals(pref.get_currency_type_cfd(), tabs.getTabAt(1).getText().toString());
        assertEquals(pref.get_currency_type_crypto(), tabs.getTabAt(2).getText().toString());
        // Only the forex page is checked for a countdown, since crypto is never closed.
        assertTrue(page(picker, "currency_type_forex").findViewById(R.id.linTimerWeekend).isShown());
        // Kept in order to check later that its countdown stops once the picker closes.
        TextView pickerTimer = page(picker, "currency_type_forex").findViewById(R.id.textTimerWeekend);
        // The crypto tab is selected first so that its page comes up before a row is clicked.
        tabs.getTabAt(2).select();
        host.run(500);
        clickRow(page(picker, "currency_type_crypto"), "ETH/USD");
        host.waitFor(() -> "ETH/USD".equals(text(sim, R.id.textCurrency))
                && chart.isShown() && candles(chart) != null && candles(chart).getCount() >= 60, 10000);
        // The 5-minute frame chosen earlier also applies to the new pair.
        assertSpacing(candles(chart).getXValues().subList(0, 60), 5 * MINUTE);
        int eth = DBHelper.getInstance(sim).getPairCurrencyByFirstAndSecondCurrency("ETH", "USD").getId();
        // The stored index is the pair's database id minus 1.
        assertEquals(eth - 1, pref.get_selected_pair_currency_index());
        assertStopped(pickerTimer);

        // On an open day the next market screen starts on the kept pair; the market screen left
        // stopped its countdown.
        Host.clockAt(Calendar.WEDNESDAY, 12);
        // Read before leaving the market tab, whose views are then replaced.
        TextView chartTimer = sim.findViewById(R.id.textTimerWeekend);
        sim.findViewById(R.id.action_deal).performClick();
        host.run(300);
        assertStopped(chartTimer);
        sim.findViewById(R.id.action_market).performClick();
        // Seeing ETH/USD again shows that the pick survived the tab switch.
        host.waitFor(() -> "ETH/USD".equals(text(sim, R.id.textCurrency))
                && candles(sim.findViewById(R.id.sciChartSurface)) != null, 10000);

        // The start-trade link opens the remote address, with the language put in.
        pref.set_simulator_chart_button("https://broker.example/{language}/start");
        sim.findViewById(R.id.btnStartTrade).performClick();
        Intent view = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://broker.example/" + LanguageUtil.getLanguage(sim) + "/start"), view.getData());
    }

    /**
     * The service runs while the simulator is in front; crypto, forex and CFD prices are
     * broadcast, and the chart's last line point, its marker, the price and the window follow
     * (on the 1 month frame, whose length in ms is more than an int holds).
     */
    @Test
    public void livePrices_serviceFollowsTheScreen_andTheChartFollowsThePrices() {
        // Set before the app starts, so the first market screen opens on the first crypto pair,
        // frame 7 (1 month) and chart type 1 (line).
        PreferencesHelper pref = new PreferencesHelper(Host.app());
        pref.set_selected_pair_currency_index(Util.getFirstIndexCryptoCurrency(Host.app()));
        pref.set_current_time_chart(7);
        pref.set_current_type_chart(1);
        final List<Intent> prices = new ArrayList<>();
        // Collects every price broadcast in order; the receiver stays registered for the whole
        // test.
        LocalBroadcastManager.getInstance(Host.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                prices.add(intent);
            }
        }, new IntentFilter("receiver_simulator_real_time_data"));

        SimulatorActivity sim = openByDeepLink(host);
        SciChartSurface chart = sim.findViewById(R.id.sciChartSurface);
        host.waitFor(() -> line(chart) != null && line(chart).getCount() > 0, 10000);
        assertEquals("BTC/USD", text(sim, R.id.textCurrency));
        // Each pair type is broadcast: one forex, one crypto and one CFD pair must all appear.
        host.waitFor(() -> last(prices, "EUR_USD") != null
                && last(prices, "BTC_USD") != null && last(prices, "AAPL_USD") != null, 5000);

        // The next crypto poll (every 15 s) moves the line, its marker and the current price.
        final int before = prices.size();
        // The wait ends only when the newest BTC_USD broadcast lies at or after index before; 17 s
        // covers one 15 s poll with room to spare.
        host.waitFor(() -> prices.lastIndexOf(last(prices, "BTC_USD")) >= before, 17000);
        // A short run gives the chart time to take in the broadcast.
        host.run(100);
        Intent tick = last(prices, "BTC_USD");
        double value = tick.getDoubleExtra("value", 0);
        IXyDataSeries<?, ?> points = line(chart);
        // The last line point is the tick: its timestamp is the x and its value the y.
        assertEquals(new Date(tick.getLongExtra("timestamp", 0)), points.getXValues().get(points.getCount() - 1));
        assertEquals(value, (Double) points.getYValues().get(points.getCount() - 1), 0);
        for (AnnotationBase marker : chart.getAnnotations()) {
            // Each annotation's y must lie within 0.005 of the new price.
            assertEquals(value, ((Number) marker.getY1()).doubleValue(), 0.005);
        }
        assertEquals(String.valueOf(value), text(sim, R.id.textCurrentPrice));
        // On the 1 month frame the window runs from 30 frames of 30 days back to 2 frames ahead.
        // 30 * 30 * DAY is 77,760,000,000 ms, beyond Integer.MAX_VALUE (2,147,483,647). Each end
        // gets 5 minutes of slack because now is read after the chart set its window.
        DateRange window = (DateRange) chart.getXAxes().get(0).getVisibleRange();
        long now = System.currentTimeMillis();
        assertEquals(now - 30 * 30 * DAY, window.getMin().getTime(), 5 * MINUTE);
        assertEquals(now + 2 * 30 * DAY, window.getMax().getTime(), 5 * MINUTE);

        // Paused, the service is stopped; resumed, a new one starts and fetches (among others)
        // the CFD batch again.
        Object running = service(host);
        assertNotNull(running);
        // The top activity is the simulator, and pausing it is meant to stop the service.
        ActivityController<? extends Activity> screen = host.activities.get(host.activities.size() - 1);
        screen.pause();
        host.run(300);
        assertEquals(null, service(host));
        // Marks where the broadcasts after the resume begin, so an AAPL_USD price from before the
        // pause cannot end the wait.
        int paused = prices.size();
        screen.resume();
        host.waitFor(() -> last(prices.subList(paused, prices.size()), "AAPL_USD") != null, 5000);
        // A different object, so the resume started a new service instead of keeping the old one.
        assertNotSame(running, service(host));
    }

    /** The broker tab shows the shipped page; link taps go through Util. */
    @Test
    public void brokerTab_showsItsRemoteValue_andLinksGoThroughUtil() throws Exception {
        SimulatorActivity sim = openByDeepLink(host);
        PreferencesHelper pref = new PreferencesHelper(sim);

        sim.findViewById(R.id.action_broker).performClick();
        host.waitFor(() -> current(sim) instanceof SimulatorWebViewContent, 3000);
        assertEquals(pref.get_simulator_bottom_broker(), text(sim, R.id.textToolbarTitle));
        WebView web = sim.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(web);
        // With the default remote value, the page is passed as HTML through loadDataWithBaseURL
        // and equals the remote default for simulator_broker_webview.
        String page = shadow.getLastLoadDataWithBaseURL().data;
        assertEquals(Host.remoteDefault("simulator_broker_webview"), page);
        assertTrue(page, page.contains("<h1>"));

        // The loader stands until the page has loaded.
        assertTrue(sim.findViewById(R.id.linLoader).isShown());
        // onPageFinished is called by hand to reach the step that hides the loader and shows the
        // web view.
        shadow.getWebViewClient().onPageFinished(web, "about:blank");
        assertTrue(web.isShown());
        assertFalse(sim.findViewById(R.id.linLoader).isShown());

        // A web link opens outside the app; any other stays in the web view.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "https://broker.example/open"));
        Intent out = shadowOf(Host.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals(Uri.parse("https://broker.example/open"), out.getData());
        // false leaves the load to the web view, and no activity is started.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "about:blank?page=1"));
        assertEquals(null, shadowOf(Host.app()).getNextStartedActivity());

        // An address as the remote value is loaded as such.
        pref.set_simulator_broker_webview("https://broker.example/tab");
        // Leaving the tab and coming back builds the broker tab again, now with the changed
        // preference.
        sim.findViewById(R.id.action_top_traders).performClick();
        host.run(300);
        sim.findViewById(R.id.action_broker).performClick();
        host.run(300);
        assertEquals("https://broker.example/tab", shadowOf((WebView) sim.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------------------------------
    // Rules

    /** Bars of the source API regrouped into the frame's bars, for each collection. */
    @Test
    public void historyBars_regroupedPerCollection() {
        // Seven one-minute bars starting at time 0.
        PriceSeries minutes = bars(0, MINUTE, 7);
        for (String same : new String[] {"1minute", "1hour", "1day"}) {
            // For these collections the source bars already match the frame, so the very same
            // series object comes back.
            assertSame(minutes, new HistoricalDataPrice("BTC", "USD", same).getArrayListPriceBar(minutes));
        }
        // {collection, source bar, bars per bucket}: each case has two full buckets and a last
        // bar that starts a third.
        Object[][] cases = {
                {"5minutes", MINUTE, 5}, {"15minutes", MINUTE, 15}, {"8hours", HOUR, 8},
                {"7days", DAY, 7}, {"1month", DAY, 30}};
        // Example for "5minutes": 11 one-minute bars become buckets of bars 0 to 4, 5 to 9 and bar
        // 10 alone, which gives 3 result bars.
        for (Object[] c : cases) {
            long step = (Long) c[1];
            int per = (Integer) c[2];
            PriceSeries source = bars(1_600_000_000_000L, step, 2 * per + 1);
            PriceSeries got = new HistoricalDataPrice("BTC", "USD", (String) c[0]).getArrayListPriceBar(source);
            assertEquals((String) c[0], 3, got.size());
            for (int b = 0; b < 3; b++) {
                // Math.min trims the last bucket down to its single bar.
                List<PriceBar> bucket = source.subList(b * per, Math.min(source.size(), (b + 1) * per));
                PriceBar bar = got.get(b);
                String what = c[0] + " bucket " + b;
                // A bucket's bar takes the date and open of its first bar, the highest high, the
                // lowest low and the close of its last bar.
                assertEquals(what, bucket.get(0).getDate(), bar.getDate());
                assertEquals(what, bucket.get(0).getOpen(), bar.getOpen(), 0);
                assertEquals(what, bucket.stream().mapToDouble(PriceBar::getHigh).max().getAsDouble(), bar.getHigh(), 0);
                assertEquals(what, bucket.stream().mapToDouble(PriceBar::getLow).min().getAsDouble(), bar.getLow(), 0);
                assertEquals(what, bucket.get(bucket.size() - 1).getClose(), bar.getClose(), 0);
            }
        }
    }

    /** A live price joins the last candle within its frame, and starts a new one after it. */
    @Test
    public void livePriceBar_sameBarWithinTheFrame_newBarAfterIt() {
        // Index 1 of the list built with 1 as the current frame is the 5-minute frame.
        TimeChart fiveMinutes = Util.getArrayListTimeChart(Host.app(), 1).get(1);
        Date start = new Date(1_700_000_000_000L);
        PriceBar last = new PriceBar(start, 1.10, 1.20, 1.00, 1.15);

        // start + 5 min − 1 ms is still inside the bar, so the same Date object is kept and 1.25
        // raises both the high and the close.
        PriceBar up = Util.getPriceBarFromValueAndTimestamp(last, fiveMinutes, start.getTime() + 5 * MINUTE - 1, 1.25);
        assertSame(start, up.getDate());
        assertBar(up, 1.10, 1.25, 1.00, 1.25);
        // A price under the low lowers both the low and the close.
        PriceBar down = Util.getPriceBarFromValueAndTimestamp(last, fiveMinutes, start.getTime() + MINUTE, 0.95);
        assertSame(start, down.getDate());
        assertBar(down, 1.10, 1.20, 0.95, 0.95);
        // A price inside the range changes only the close.
        PriceBar inside = Util.getPriceBarFromValueAndTimestamp(last, fiveMinutes, start.getTime() + MINUTE, 1.12);
        assertBar(inside, 1.10, 1.20, 1.00, 1.12);

        // Exactly start + 5 min belongs to the next bar, which starts at that time with all four
        // values equal to the price.
        PriceBar next = Util.getPriceBarFromValueAndTimestamp(last, fiveMinutes, start.getTime() + 5 * MINUTE, 1.05);
        assertEquals(start.getTime() + 5 * MINUTE, next.getDate().getTime());
        assertBar(next, 1.05, 1.05, 1.05, 1.05);
    }

    /**
     * Forex and CFD are closed on Saturdays and Sundays, crypto never; closed on a weekend, the
     * market reopens on Monday at 00:00; on an open day there is no reopening time.
     */
    @Test
    public void marketDays_closedOnWeekends_andWhenTheyReopen() {
        // Saturday 12:00, the timestamp clockAt returns, plus 36 hours is Monday 00:00, the value
        // getEndTimestamp must give.
        long monday = Host.clockAt(Calendar.SATURDAY, 12) + 36 * HOUR;
        // false asks for forex and CFD, true for crypto.
        assertFalse(Util.isDayOfWeekForShowChart(false));
        assertTrue(Util.isDayOfWeekForShowChart(true));
        assertEquals(monday, Util.getEndTimestamp());

        // Sunday 23:00 is one hour before Monday 00:00.
        monday = Host.clockAt(Calendar.SUNDAY, 23) + HOUR;
        assertFalse(Util.isDayOfWeekForShowChart(false));
        assertEquals(monday, Util.getEndTimestamp());

        // Monday 00:00 is already open, so there is no reopening time and the result is 0.
        Host.clockAt(Calendar.MONDAY, 0);
        assertTrue(Util.isDayOfWeekForShowChart(false));
        assertEquals(0, Util.getEndTimestamp());

        // Friday 23:00 is still open.
        Host.clockAt(Calendar.FRIDAY, 23);
        assertTrue(Util.isDayOfWeekForShowChart(false));
        assertEquals(0, Util.getEndTimestamp());
    }

    /** The time-frame dialog's lists: forex all but 1 day, CFD 1 day only, crypto all. */
    @Test
    public void timeFrames_listedPerPairType() {
        DBHelper db = DBHelper.getInstance(Host.app());
        // Each list is built with 6 as the current frame id, for a forex, a CFD and a crypto pair
        // from the database.
        List<TimeChart> forex = Util.getArrayListTimeChart(Host.app(), 6, db.getPairCurrencyByFirstAndSecondCurrency("EUR", "USD"));
        List<TimeChart> cfd = Util.getArrayListTimeChart(Host.app(), 6, db.getPairCurrencyByFirstAndSecondCurrency("AAPL", "USD"));
        List<TimeChart> crypto = Util.getArrayListTimeChart(Host.app(), 6, db.getPairCurrencyByFirstAndSecondCurrency("BTC", "USD"));
        PairCurrency other = new PairCurrency();
        // A type that matches none of the three gets an empty list.
        other.setType("currency_type_other");

        assertEquals(Arrays.asList("1minute", "5minutes", "15minutes", "1hour", "8hours", "7days", "1month"), collections(forex));
        // The forex ids skip 5, the 1 day frame.
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 6, 7), ids(forex));
        assertEquals(Arrays.asList("1day"), collections(cfd));
        assertEquals(Arrays.asList(5), ids(cfd));
        assertEquals(Arrays.asList("1minute", "5minutes", "15minutes", "1hour", "8hours", "1day", "7days", "1month"),
                collections(crypto));
        assertEquals(0, Util.getArrayListTimeChart(Host.app(), 6, other).size());

        // The current frame is the one flagged; lengths are in ms (1 month: 30 days).
        for (TimeChart frame : crypto) {
            // Only the frame with id 6 carries the selected flag.
            assertEquals(frame.getId() == 6, frame.isSelected());
        }
        // The CFD list holds only id 5, so nothing in it is flagged for 6.
        assertFalse(cfd.get(0).isSelected());
        assertEquals(MINUTE, crypto.get(0).getTimestamp());
        assertEquals(30 * DAY, crypto.get(7).getTimestamp());
    }

    /** The service rounds crypto and CFD prices: 5 decimals below 1, else 2; percent 2. */
    @Test
    public void servicePrices_roundedBeforeTheyAreBroadcast() throws Exception {
        final List<Intent> prices = new ArrayList<>();
        LocalBroadcastManager.getInstance(Host.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                prices.add(intent);
            }
        }, new IntentFilter("receiver_simulator_real_time_data"));
        // Only create() is called, with no start command; the price methods are called directly
        // below.
        SimulatorRealTimeDataService service = Robolectric.buildService(SimulatorRealTimeDataService.class).create().get();
        // Both private methods take a value, a timestamp, the first and second currency, then
        // three doubles that the assertions read as high, low and change.
        Class<?>[] args = {double.class, long.class, String.class, String.class, double.class, double.class, double.class};
        Method crypto = SimulatorRealTimeDataService.class.getDeclaredMethod("processSnapshotCrypto", args);
        Method cfd = SimulatorRealTimeDataService.class.getDeclaredMethod("processSnapshotCfd", args);
        crypto.setAccessible(true);
        cfd.setAccessible(true);

        // Crypto timestamps arrive in seconds and are broadcast times 1000; the CFD timestamp is
        // already in ms and passes unchanged.
        crypto.invoke(service, 0.5432156, 1_700_000_000L, "XRP", "USD", 0.999996, 1.004, -1.23456);
        crypto.invoke(service, 40000.125, 1_700_000_015L, "BTC", "USD", 40100.555, 0.99999, 2.675);
        cfd.invoke(service, 123.456, 1_700_000_000_000L, "AAPL", "USD", 124.0049, 122.995, 0.125);
        // LocalBroadcastManager delivers through the main looper, so the looper is idled before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        // XRP: 0.5432156 is below 1 and keeps 5 decimals, giving 0.54322; 0.999996 and 1.004 both
        // give 1.0; change -1.23456 gives -1.23. BTC: 40000.125 gives 40000.13, 40100.555 gives
        // 40100.56, low 0.99999 keeps 5 decimals, and 2.675 gives 2.68. AAPL: 123.456 gives
        // 123.46, 124.0049 gives 124.0, 122.995 gives 123.0 and 0.125 gives 0.13.
        assertPrice(prices, "XRP_USD", 0.54322, 1_700_000_000_000L, 1.0, 1.0, -1.23);
        assertPrice(prices, "BTC_USD", 40000.13, 1_700_000_015_000L, 40100.56, 0.99999, 2.68);
        assertPrice(prices, "AAPL_USD", 123.46, 1_700_000_000_000L, 124.0, 123.0, 0.13);
    }

    /** Started again while it runs, the service adds no second poll or listener: each price once. */
    @Test
    public void service_startedAgainWhileRunning_broadcastsEachPriceOnce() {
        final List<String> prices = new ArrayList<>();
        LocalBroadcastManager.getInstance(Host.app()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Each broadcast is recorded as pair@timestamp, so a repeated price gives an equal
                // string.
                prices.add(intent.getStringExtra("pair_currency") + "@" + intent.getLongExtra("timestamp", 0));
            }
        }, new IntentFilter("receiver_simulator_real_time_data"));
        // Two start commands on one created service.
        ServiceController<SimulatorRealTimeDataService> service = Robolectric
                .buildService(SimulatorRealTimeDataService.class).create().startCommand(0, 1).startCommand(0, 2);
        // Three EUR_USD prices, so that several polls have run.
        host.waitFor(() -> prices.stream().filter(p -> p.startsWith("EUR_USD@")).count() >= 3, 10000);
        service.destroy();
        // A duplicate pair@timestamp would make the set smaller than the list.
        assertEquals(prices.toString(), prices.size(), new HashSet<>(prices).size());
    }

    /** A history answer other than Success reaches the caller's onError. */
    @Test
    public void historyRequest_errorAnswerReachesOnError() {
        final List<VolleyError> errors = new ArrayList<>();
        // With an empty second currency, the answer is not Success.
        new HistoricalDataPrice("BTC", "", "1minute").getHistoricalPriceData(Host.app(), new VolleyCallback() {
            @Override
            public void onSuccess(JSONArray response) {
            }

            @Override
            public void onSuccess(boolean isCached) {
            }

            @Override
            public void onError(VolleyError error) {
                errors.add(error);
            }
        });
        // Both onSuccess overloads do nothing; the wait ends once onError has added an error.
        host.waitFor(() -> !errors.isEmpty(), 5000);
    }

    // ---------------------------------------------------------------------------------------
    // Helpers

    /** The deep link jalvolio://open?screen=simulator from the launcher, up to the simulator. */
    private static SimulatorActivity openByDeepLink(Host host) {
        // The explicit component sends the deep link to the launcher activity.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("jalvolio://open?screen=simulator"))
                .setComponent(Host.launcherIntent().getComponent());
        host.launch(link, 500);
        SimulatorActivity sim = host.runUntil(SimulatorActivity.class, 20000);
        assertNotNull(sim);
        return sim;
    }

    private static void pauseAndResume(Host host) {
        // The newest controller is the top activity; time runs after each step so the resume work
        // can finish.
        ActivityController<? extends Activity> top = host.activities.get(host.activities.size() - 1);
        top.pause();
        host.run(100);
        top.resume();
        host.run(300);
    }

    /** Taps a bottom tab; returns the dialogs it opened. */
    private static List<Dialog> tab(Host host, SimulatorActivity sim, int id, int shownBefore) {
        sim.findViewById(id).performClick();
        host.run(300);
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Copied, because subList is a view of the shown-dialog list, and later dialogs would
        // change it.
        return new ArrayList<>(shown.subList(shownBefore, shown.size()));
    }

    private static boolean isInterstitial(Dialog dialog) {
        // A dialog counts as an interstitial when it is showing and has both a btnClose and a
        // WebView under R.id.webView.
        return dialog.isShowing() && dialog.findViewById(R.id.btnClose) != null
                && dialog.findViewById(R.id.webView) instanceof WebView;
    }

    private static Fragment current(SimulatorActivity sim) {
        // The fragment the simulator has under FRAGMENT_TAG.
        return sim.getSupportFragmentManager().findFragmentByTag(SimulatorActivity.FRAGMENT_TAG);
    }

    private static TapTargetView tooltip(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Searched from the last child down, so the most recently added TapTargetView is found;
        // null when there is none.
        for (int i = decor.getChildCount() - 1; i >= 0; i--) {
            if (decor.getChildAt(i) instanceof TapTargetView) {
                return (TapTargetView) decor.getChildAt(i);
            }
        }
        return null;
    }

    private static String tooltipTitle(Activity activity) {
        // Reads the private title field; String.valueOf gives "null" instead of throwing when the
        // field is null.
        return String.valueOf(field(tooltip(activity), "title"));
    }

    /** Taps the centre of the tooltip's target, as a finger would, once it takes taps. */
    private static void tapTooltipTarget(Host host, Activity activity) {
        TapTargetView view = tooltip(activity);
        // Waits for the view's isInteractable flag, then runs 500 ms more before tapping.
        host.waitFor(() -> (Boolean) field(view, "isInteractable"), 3000);
        host.run(500);
        Rect target = (Rect) field(view, "targetBounds");
        long time = SystemClock.uptimeMillis();
        // An ACTION_DOWN at the target's centre, followed by performClick, as one finger tap.
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, target.centerX(), target.centerY(), 0));
        view.performClick();
        // Ends once a different tooltip is on top, so the caller can read the next title.
        host.waitFor(() -> tooltip(activity) != null && tooltip(activity) != view, 3000);
    }

    private static Object field(Object object, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses; any
            // reflective failure becomes an IllegalStateException.
            Field field = object.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String text(Activity activity, int id) {
        TextView view = activity.findViewById(id);
        // A missing view gives "", so waitFor conditions do not throw while the screen is still
        // building.
        return view == null ? "" : view.getText().toString();
    }

    /** The countdown's text stays as it is for over a second. */
    private void assertStopped(TextView timer) {
        String shown = timer.getText().toString();
        // 1.5 s is longer than one countdown step of a second.
        host.run(1500);
        assertEquals(shown, timer.getText().toString());
    }

    private static View page(DialogFragment picker, String type) {
        for (Fragment page : picker.getChildFragmentManager().getFragments()) {
            // Matches the child page by its "type" argument; the test fails when no page has it.
            if (page instanceof CurrencyTypeFragment && type.equals(page.getArguments().getString("type"))) {
                return page.getView();
            }
        }
        throw new AssertionError("no page " + type);
    }

    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Only laid-out children are read.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textTitle)).getText().toString());
        }
        return titles;
    }

    /** Clicks the row that shows the text: the nearest clickable view holding it. */
    private static void clickRow(View root, String text) {
        View view = find(root, text);
        assertNotNull(text, view);
        // Climbs the parents until it reaches a view with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View find(View view, String text) {
        // Depth-first: the first match in child order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static IXyDataSeries<?, ?> line(SciChartSurface chart) {
        // The first mountain series, or null while the chart has none.
        for (BaseRenderableSeries series : chart.getRenderableSeries()) {
            if (series instanceof FastMountainRenderableSeries) {
                return ((FastMountainRenderableSeries) series).getDataSeries();
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static IOhlcDataSeries<Date, Double> candles(SciChartSurface chart) {
        // The first candlestick series, or null while the chart has none.
        for (BaseRenderableSeries series : chart.getRenderableSeries()) {
            if (series instanceof FastCandlestickRenderableSeries) {
                return (IOhlcDataSeries<Date, Double>) ((FastCandlestickRenderableSeries) series).getDataSeries();
            }
        }
        return null;
    }

    private static void assertSpacing(List<?> dates, long step) {
        for (int i = 1; i < dates.size(); i++) {
            // Every gap between neighbours must be exactly step.
            assertEquals(step, ((Date) dates.get(i)).getTime() - ((Date) dates.get(i - 1)).getTime());
        }
    }

    private static Intent last(List<Intent> prices, String pair) {
        // Searched from the end, so the newest broadcast for the pair is returned.
        for (int i = prices.size() - 1; i >= 0; i--) {
            if (pair.equals(prices.get(i).getStringExtra("pair_currency"))) {
                return prices.get(i);
            }
        }
        return null;
    }

    /** n bars step apart from start, with highs, lows and closes that move about. */
    private static PriceSeries bars(long start, long step, int n) {
        PriceSeries series = new PriceSeries();
        for (int i = 0; i < n; i++) {
            // The modulo terms vary the values. For i = 3: open 110, close 102, high 110 + 1 + 2 =
            // 113, low 102 − 1 − 1 = 100. The high always lies above both open and close, and the
            // low below them.
            double open = 100 + (i * 7 % 11);
            double close = 100 + (i * 5 % 13);
            double high = Math.max(open, close) + 1 + (i * 3 % 7);
            double low = Math.min(open, close) - 1 - (i * 2 % 5);
            series.add(new PriceBar(new Date(start + i * step), open, high, low, close));
        }
        return series;
    }

    private static void assertBar(PriceBar bar, double open, double high, double low, double close) {
        assertEquals(open, bar.getOpen(), 0);
        assertEquals(high, bar.getHigh(), 0);
        assertEquals(low, bar.getLow(), 0);
        assertEquals(close, bar.getClose(), 0);
    }

    /** The broadcast of the pair at the timestamp (prices of a running service have others). */
    private static void assertPrice(List<Intent> prices, String pair, double value, long timestamp,
            double high, double low, double change) {
        Intent price = null;
        for (Intent intent : prices) {
            // Keeps the last broadcast matching both pair and timestamp, since a running service
            // may broadcast the same pair at other times.
            if (pair.equals(intent.getStringExtra("pair_currency")) && intent.getLongExtra("timestamp", 0) == timestamp) {
                price = intent;
            }
        }
        assertNotNull(pair, price);
        assertEquals(value, price.getDoubleExtra("value", 0), 0);
        assertEquals(high, price.getDoubleExtra("high", 0), 0);
        assertEquals(low, price.getDoubleExtra("low", 0), 0);
        assertEquals(change, price.getDoubleExtra("change", 0), 0);
    }

    /** The price service the host runs for the app, or null. */
    @SuppressWarnings("unchecked")
    private static Object service(Host host) {
        // Reads the Host's private services map, keyed by class name.
        ServiceController<?> running = ((java.util.Map<String, ServiceController<?>>) field(host, "services"))
                .get(SimulatorRealTimeDataService.class.getName());
        // The service object from its controller, or null when none is recorded.
        return running == null ? null : running.get();
    }

    private static List<String> collections(List<TimeChart> frames) {
        // The collection names in list order.
        List<String> names = new ArrayList<>();
        for (TimeChart frame : frames) {
            names.add(frame.getCollectionName());
        }
        return names;
    }

    private static List<Integer> ids(List<TimeChart> frames) {
        // The frame ids in list order.
        List<Integer> ids = new ArrayList<>();
        for (TimeChart frame : frames) {
            ids.add(frame.getId());
        }
        return ids;
    }
}
