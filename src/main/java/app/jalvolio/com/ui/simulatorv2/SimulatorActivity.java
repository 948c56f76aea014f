/*
 * Hosts the trading simulator: a bottom navigation bar swaps one fragment at a time into a single
 * placeholder, and the toolbar shows a pair or section title and the balance read from DBHelper.
 * Tab screens replace the placeholder after the back stack is cleared, while detail screens (open
 * deal, close deal, already closed deal, balance history) are pushed onto it. A back-stack
 * listener then adjusts the toolbar title and the bar's visibility for whichever fragment is left
 * on screen. While resumed, the activity runs SimulatorRealTimeDataService and listens for local
 * balance broadcasts; onPause undoes both. On a first simulator launch a tooltip sequence walks
 * three tabs and then hands over to the chart fragment's own tooltips.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.SimulatorRealTimeDataService;
import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.TimeChart;
import app.jalvolio.com.ui.dialog.InterstitialDialog;
import app.jalvolio.com.util.EventsChartSimulatorUtil;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.Util;

import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.scichart.extensions.builders.SciChartBuilder;
import com.yandex.metrica.YandexMetrica;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimulatorActivity extends AppCompatActivity {
    /**
     * Every fragment put into the placeholder uses this one tag, so findFragmentByTag returns the
     * fragment now on screen; the back-stack listener, the tooltip finish handler and
     * onActivityResult all rely on that.
     */
    public static final String FRAGMENT_TAG = "fragment_tag";

    /**
     * Bundle keys shared with the deal fragments; openFragmentOpenDeal and the close-deal methods
     * write their arguments under these keys, so the receiving fragments must read the same ones.
     */
    public static final String EXTRA_CURRENT_PRICE = "current_price";
    public static final String EXTRA_DEAL = "deal";
    public static final String EXTRA_CURRENT_PAIR_CURRENCY = "pair_currency";
    public static final String TYPE_DEAL_UP = "up";
    public static final String TYPE_DEAL_DOWN = "down";
    public static final String EXTRA_CHART_TYPE = "type_chart";
    public static final String EXTRA_CHART_TIME = "time_chart";
    public static final String EXTRA_TYPE_DEAL_EXTRA = "type";

    private BottomNavigationView bottomNavigationView;
    private Toolbar mToolbar;
    private TextView textToolbarCurrentCapital;
    private TextView textToolbarTitle;
    private TextView textTitleToolbarBalance;

    /**
     * Created once in onCreate and registered only between onResume and onPause, so balance
     * broadcasts sent while paused are missed; onResume makes up for that by refreshing the
     * balance itself.
     */
    private BroadcastReceiver mReceiver;

    /**
     * Of these actions, only RECEIVER_SIMULATOR_UPDATE_BALANCE is registered in this class, and
     * receiving it only refreshes the toolbar balance.
     */
    public static final String RECEIVER_SIMULATOR_PROFIT = "receiver_simulator_profit";
    public static final String RECEIVER_SIMULATOR_REAL_TIME = "receiver_simulator_real_time_data";
    public static final String RECEIVER_SIMULATOR_UPDATE_BALANCE = "receiver_update_balance";
    public static final String RECEIVER_SIMULATOR_UPDATE_DEAL_LIST = "receiver_simulator_update_deal_list";

    private DBHelper dbHelper;

    /**
     * Last pair passed to setCurrencyTitleToolbar, put back as the toolbar title when the back
     * stack returns to the chart fragment.
     */
    private String mPairCurrency;
    private String mTooltip1;
    private String mTooltip2;
    private String mTooltip4;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * True until the market tab is first opened; that first opening skips the click count and the
     * ad, while every later opening of the market tab counts and may show an ad.
     */
    private boolean isSimulatorGraphicOpenAtStart = true;
    private boolean isOnlyCheckedGraphicFragment = false;

    private PreferencesHelper mPref;

    public static final float DEFAULT_CAPITAL = 500;
    public static final float BONUS_FOR_LOGIN = 5000;
    public static final float BONUS_FOR_SHARE = 300;
    public static final float BONUS_FOR_SHARE_SECONDARY = 50;

    public static final String REQUEST_CODE_VERIFY_PURCHASE = "REQUEST_CODE_VERIFY_PURCHASE";

    /**
     * Tab index from the "position" extra, default 0; only 0 and 1 make onCreate open a screen.
     */
    private int mPosition = 0;
    /**
     * Optional "loader_type" extra; the value closed_deal, in any case, makes the next deal tab
     * opening start on the closed-deals page, after which it is cleared.
     */
    private String mLoaderType = null;

    private boolean isShowTabBroker = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mPref = new PreferencesHelper(this);

        //init locale
        String languageCode = LanguageUtil.getLanguage(this);
        // The locale is applied before setContentView so the layout inflated next resolves its
        // resources in the chosen language; Locale.setDefault also changes default formatting for
        // the whole process.
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        setContentView(R.layout.activity_simulator_v2);

        mToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        // The action bar title stays blank because the custom text views inside the toolbar carry
        // the title and balance; the up arrow enabled here is handled in onOptionsItemSelected.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        textToolbarTitle = mToolbar.findViewById(R.id.textToolbarTitle);
        textToolbarCurrentCapital = mToolbar.findViewById(R.id.textToolbarCurrentCapital);
        textTitleToolbarBalance = mToolbar.findViewById(R.id.textTitleToolbarBalance);

        //reset to show this session
        EventsChartSimulatorUtil.resetIsVisitedChartFirstOnThisSessionSimulator(mPref);

        // Launch is reported to both analytics services on every onCreate, which also runs again
        // when the activity is recreated.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(SimulatorActivity.this);
        Bundle mBundle = new Bundle();
        mBundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "emulator");
        mBundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "emulator launch");
        mFirebaseAnalytics.logEvent("emulator_launch", mBundle);
        Map<String, Object> eventValue = new HashMap<String, Object>();
        eventValue.put("category", "emulator");
        YandexMetrica.reportEvent("emulator_launch", eventValue);

        Intent intent = getIntent();
        if (intent.hasExtra("position")) {
            this.mPosition = intent.getIntExtra("position", 0);
        }
        if (intent.hasExtra("loader_type")) {
            this.mLoaderType = intent.getStringExtra("loader_type");
        }
        // dbHelper must be set before updateCurrentBalanceInToolbar, which reads the balance from
        // it; the toolbar text views found above must also exist by then.
        dbHelper = DBHelper.getInstance(this);
        updateCurrentBalanceInToolbar();


        bottomNavigationView = findViewById(R.id.bottomNavigationView);

        // Every selected item is marked checked and the handler returns true so the bar keeps the
        // selection; the four content tabs log a Simulator_tab event keyed by the tab name, while
        // the wallet tab logs nothing.
        bottomNavigationView.setOnNavigationItemSelectedListener(
            new BottomNavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(MenuItem menuItem) {
                    int id = menuItem.getItemId();
                    menuItem.setChecked(true);
                    if (id == R.id.action_market) {

                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("Trade", "");
                        YandexMetrica.reportEvent("Simulator_tab", eventValue);

                        openMarketScreen();
                    } else if (id == R.id.action_deal) {
                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("Deal", "");
                        YandexMetrica.reportEvent("Simulator_tab", eventValue);

                        openDealScreen();
                    } else if (id == R.id.action_broker) {

                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("Broker", "");
                        YandexMetrica.reportEvent("Simulator_tab", eventValue);

                        openBrokerScreen();
                    } else if (id == R.id.action_top_traders) {

                        Map<String, Object> eventValue = new HashMap<String, Object>();
                        eventValue.put("Top", "");
                        YandexMetrica.reportEvent("Simulator_tab", eventValue);

                        openTopTradersScreen();
                    } else if (id == R.id.action_purse) {
                        openPurseScreen();
                    }
                    return true;
                }
            });
        // setChecked only moves the highlight, while setSelectedItemId goes through the listener
        // above and opens the screen. For example, position 1 checks the deal item and runs
        // openDealScreen, whereas positions 2 to 4 only highlight an item and open nothing here.
        bottomNavigationView.getMenu().getItem(mPosition).setChecked(true);
        if (mPosition==0){
            bottomNavigationView.setSelectedItemId(R.id.action_market);
        } else if (mPosition==1){
            bottomNavigationView.setSelectedItemId(R.id.action_deal);
        }

        // Tab labels and tooltip texts come from preferences; the final locals are captured by the
        // back-stack listener below to retitle the toolbar.
        final String strTitleNavigationBarTab1 = mPref.get_simulator_bottom_market();
        final String strTitleNavigationBarTab2 = mPref.get_simulator_bottom_deal();
        final String strTitleNavigationBarTab3 = mPref.get_simulator_bottom_broker();
        final String strTitleNavigationBarTab4 = mPref.get_simulator_bottom_top_traders();
        mTooltip1 = mPref.get_simulator_tooltip1();
        mTooltip2 = mPref.get_simulator_tooltip2();
        mTooltip4 = mPref.get_simulator_tooltip4();

        isShowTabBroker = mPref.is_show_tab_broker();

        // Fires after every back-stack change, including the pops done by clearFragmentBackStack,
        // and looks up the fragment left on screen by the shared tag. Fragments not matched below
        // leave the toolbar and bar as they were.
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {

                Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);

                // The chart brings back the bar and the saved pair name, the open-deal form keeps
                // the bar hidden, and all three deals lists show the deal tab label as the title.
                if (currentFragment instanceof SimulatorGraphicFragment) {
                    showBottomNavigationView();
                    setCurrencyTitleToolbar(mPairCurrency);
                } else if (currentFragment instanceof SimulatorOpenDealFragment) {
                    hideBottomNavigationView();
                } else if (currentFragment instanceof SimulatorCloseDealFragment) {
                    showBottomNavigationView();
                } else if (currentFragment instanceof SimulatorAllDealsFragment) {
                    setTitleToolbar(strTitleNavigationBarTab2);
                } else if (currentFragment instanceof SimulatorAllOpenDealsFragment) {
                    setTitleToolbar(strTitleNavigationBarTab2);
                } else if (currentFragment instanceof SimulatorAllCloseDealsFragment) {
                    setTitleToolbar(strTitleNavigationBarTab2);
                } else if (currentFragment instanceof SimulatorTopTradersFragment) {
                    setTitleToolbar(strTitleNavigationBarTab4);
                }
            }
        });

        // Every intent delivered to it refreshes the toolbar balance; it is registered only for
        // the update-balance action.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                updateCurrentBalanceInToolbar();
            }
        };

        //init language ui
        bottomNavigationView.getMenu().getItem(0).setTitle(strTitleNavigationBarTab1);
        // Titles are set by index. This assumes the menu order is market, deal, broker, top
        // traders, wallet.
        bottomNavigationView.getMenu().getItem(1).setTitle(strTitleNavigationBarTab2);
        bottomNavigationView.getMenu().getItem(2).setTitle(strTitleNavigationBarTab3);
        bottomNavigationView.getMenu().getItem(3).setTitle(strTitleNavigationBarTab4);
        bottomNavigationView.getMenu().getItem(4).setTitle(mPref.get_simulator_bottom_purse());


        // Tooltips run only when Util reports a first simulator launch; they target bottom
        // navigation items, which exist once the layout is set.
        if (Util.isFirstLaunchSimulatorOrNot(mPref)) {
            startTooltips();
        }

    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Tab screens are never added to the back stack, so clearing it first leaves the tab as the
     * only screen and Back then leaves the activity.
     */
    private void openMarketScreen() {
        clearFragmentBackStack();

        // Skipped only on the first market opening of this activity instance; if onCreate opened
        // the deal tab instead, the user's first tap on market is the one that goes uncounted.
        if (!isSimulatorGraphicOpenAtStart) {
            Util.countClickSimulator(this, mPref);
            showAds();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SimulatorGraphicFragment fragment = new SimulatorGraphicFragment();
        transaction.setCustomAnimations(R.anim.enter, R.anim.pop_exit);
        // The shared tag lets the back-stack listener and the tooltip finish handler find this
        // chart fragment.
        transaction.replace(R.id.your_placeholder, fragment, FRAGMENT_TAG);
        transaction.commit();

        isSimulatorGraphicOpenAtStart = false;
    }

    /**
     * Unlike the market tab, every deal tab opening counts a click and may show an ad, including
     * the one onCreate triggers for position 1.
     */
    private void openDealScreen() {
        clearFragmentBackStack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SimulatorAllDealsFragment fragment = new SimulatorAllDealsFragment();
        // Position 1 is the same argument openClosedDeals passes; mLoaderType is nulled afterwards
        // so later taps on the tab open the default page.
        if (!TextUtils.isEmpty(mLoaderType) && mLoaderType.equalsIgnoreCase("closed_deal")) {
            Bundle bundle = new Bundle();
            bundle.putInt("position", 1);
            fragment.setArguments(bundle);
            mLoaderType = null;
        }
        transaction.setCustomAnimations(R.anim.enter, R.anim.pop_exit);
        transaction.replace(R.id.your_placeholder, fragment, FRAGMENT_TAG);
        transaction.commit();

        Util.countClickSimulator(this, mPref);
        showAds();
    }

    /**
     * Broker, wallet and top traders tabs replace the placeholder without the custom animations
     * used by the market and deal tabs, and each opening counts a click and may show an ad.
     */
    private void openBrokerScreen() {
        clearFragmentBackStack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SimulatorWebViewContent fragment = new SimulatorWebViewContent();
        transaction.replace(R.id.your_placeholder, fragment, FRAGMENT_TAG);
        transaction.commit();

        Util.countClickSimulator(this, mPref);
        showAds();
    }

    private void openPurseScreen() {
        clearFragmentBackStack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SimulatorWalletFragment fragment = new SimulatorWalletFragment();
        transaction.replace(R.id.your_placeholder, fragment, FRAGMENT_TAG);
        transaction.commit();

        Util.countClickSimulator(this, mPref);
        showAds();
    }

    /**
     * This tab's fragment is the only one that gets activity results forwarded by
     * onActivityResult.
     */
    private void openTopTradersScreen() {
        clearFragmentBackStack();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SimulatorTopTradersFragment fragment = new SimulatorTopTradersFragment();
        transaction.replace(R.id.your_placeholder, fragment, FRAGMENT_TAG);
        transaction.commit();

        Util.countClickSimulator(this, mPref);
        showAds();
    }

    public void checkedBottomNavigationView() {
        isOnlyCheckedGraphicFragment = true;
    }

    /**
     * POP_BACK_STACK_INCLUSIVE with a null name pops every entry, so detail screens pushed by the
     * openFragment methods are dropped. The pop runs asynchronously, and the back-stack listener
     * runs after it.
     */
    public void clearFragmentBackStack() {
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    /**
     * Shows the deals list on page position 1 without clearing or adding to the back stack and
     * without changing which bar item is checked.
     */
    public void openClosedDeals() {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SimulatorAllDealsFragment fragment = new SimulatorAllDealsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", 1);
        fragment.setArguments(bundle);
        transaction.replace(R.id.your_placeholder, fragment, FRAGMENT_TAG);
        transaction.commit();
    }

    public void showBottomNavigationView() {
        bottomNavigationView.setVisibility(View.VISIBLE);
    }

    public void hideBottomNavigationView() {
        bottomNavigationView.setVisibility(View.GONE);
    }

    /**
     * Also makes the toolbar visible and stores the pair, which the back-stack listener reuses
     * when the chart is shown again.
     */
    public void setCurrencyTitleToolbar(String currency) {
        mToolbar.setVisibility(View.VISIBLE);
        mPairCurrency = currency;
        textToolbarTitle.setText(currency);
    }

    /**
     * The balance is truncated to int, so 1234.9 shows as $1234. Values up to 99999 are shown in
     * full, 100000 to 999999 as "$> 100k", and 1000000 or more as "$> 1m"; the heading next to it
     * comes from preferences.
     */
    public void updateCurrentBalanceInToolbar() {
        int currentBalance = (int) dbHelper.getBalance();
        dbHelper.getSumOfCurrentInvestedSum();
        dbHelper.getSumOfCurrentProfit();

        textTitleToolbarBalance.setText(mPref.get_simulator_balance());
        if (currentBalance < 100000) {
            textToolbarCurrentCapital.setText("$" + String.valueOf(currentBalance));
        } else if (currentBalance < 1000000) {
            textToolbarCurrentCapital.setText("$> 100k");
        } else {
            textToolbarCurrentCapital.setText("$> 1m");
        }
    }

    public void setTitleToolbar(String title) {
        textToolbarTitle.setText(title);
    }


    /**
     * Pushes the open-deal form with the deal type, pair, chart time and price as arguments and
     * hides the bar. Back pops to the previous screen, and the listener shows the bar again only
     * if that screen is the chart or the close-deal screen.
     */
    public void openFragmentOpenDeal(String dealType, PairCurrency currency, TimeChart chartTime, double currentPrice) {
        SimulatorOpenDealFragment openFragment = new SimulatorOpenDealFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_TYPE_DEAL_EXTRA, dealType);
        args.putParcelable(EXTRA_CURRENT_PAIR_CURRENCY, currency);
        args.putParcelable(EXTRA_CHART_TIME, chartTime);
        args.putDouble(EXTRA_CURRENT_PRICE, currentPrice);
        openFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.your_placeholder, openFragment, FRAGMENT_TAG);
        transaction.addToBackStack(null);
        transaction.commit();
        hideBottomNavigationView();
    }

    public void openFragmentCloseDeal(Deal itemDeal) {
        // setChecked on the menu item highlights the deal tab without calling the selection
        // listener, so no deal list is opened and no click is counted.
        bottomNavigationView.getMenu().getItem(1).setChecked(true);
        // The close-deal screen is pushed, so Back returns to whatever screen was showing before
        // it.
        SimulatorCloseDealFragment closeDealFragment = new SimulatorCloseDealFragment();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DEAL, itemDeal);
        closeDealFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.your_placeholder, closeDealFragment, FRAGMENT_TAG);
        transaction.addToBackStack(null);
        transaction.commit();
        showBottomNavigationView();
    }

    /**
     * Pushed like the close-deal screen and shows the bar, but leaves the checked bar item
     * unchanged.
     */
    public void openFragmentAlreadyClosedDeal(Deal itemDeal) {
        SimulatorAlreadyClosedDeal alreadyClosedDealFragment = new SimulatorAlreadyClosedDeal();
        Bundle args = new Bundle();
        args.putParcelable(EXTRA_DEAL, itemDeal);
        alreadyClosedDealFragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.your_placeholder, alreadyClosedDealFragment, FRAGMENT_TAG);
        transaction.addToBackStack(null);
        transaction.commit();
        showBottomNavigationView();
    }


    /**
     * Pushed onto the back stack without changing the bar's visibility or the toolbar title.
     */
    public void openFragmentHistoryBalance() {
        HistoryBalanceFragment historyBalanceFragment = new HistoryBalanceFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.your_placeholder, historyBalanceFragment, FRAGMENT_TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * The toolbar up arrow acts as Back, with a slide-right animation: it pops a pushed detail
     * screen, or finishes the activity when nothing is pushed.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void replaceFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.your_placeholder, fragment, FRAGMENT_TAG);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Acts only on ACTION_DOWN: if an EditText has focus and the touch falls outside its visible
     * rectangle, focus is cleared and the keyboard hidden. The event is still dispatched normally,
     * so the touched view reacts as well.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        //hide keyboard on touch outside
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v instanceof EditText) {
                Rect outRect = new Rect();
                v.getGlobalVisibleRect(outRect);
                if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    v.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();

        // SciChartBuilder is initialised with this activity on every resume, before the data
        // service starts.
        SciChartBuilder.init(this);
        // startService can throw IllegalStateException when the app may not start a background
        // service; the error is only printed, so onResume still registers the receiver and
        // refreshes the balance.
        try {
            startService(new Intent(SimulatorActivity.this, SimulatorRealTimeDataService.class));
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // This registration pairs with the unregistration in onPause. The balance is refreshed
        // right after, because updates broadcast while paused were not received.
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,
            new IntentFilter(RECEIVER_SIMULATOR_UPDATE_BALANCE));
        updateCurrentBalanceInToolbar();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping the data service here means real-time data runs only while the activity is in
        // the foreground, and onResume starts it again.
        stopService(new Intent(SimulatorActivity.this, SimulatorRealTimeDataService.class));
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Results are forwarded only when the fragment on screen is the top traders one; any other
        // fragment gets no result through this path.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
        if (fragment != null && fragment instanceof SimulatorTopTradersFragment) {
            fragment.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Shows three targets in order, market, deal and top traders; broker and wallet get none. Each
     * target view is found by its menu item id inside the bar, and the first uses a larger radius
     * (80 dp) than the other two (40 dp).
     */
    private void startTooltips() {
        new TapTargetSequence(this)
            .targets(
                TapTarget.forView(bottomNavigationView.findViewById(
                    R.id.action_market), mTooltip1)
                    .outerCircleColor(R.color.colorCheckedPopup)      // Specify a color for the outer circle
                    .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                    .targetCircleColor(R.color.white)   // Specify a color for the target circle
                    .titleTextSize(20)                  // Specify the size (in sp) of the title text
                    .titleTextColor(R.color.white)      // Specify the color of the title text
                    .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                    .descriptionTextColor(R.color.white)  // Specify the color of the description text
                    .textColor(R.color.white)            // Specify a color for both the title and description text
                    .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                    .dimColor(R.color.black)            // If set, will dim behind the view with 30% opacity of the given color
                    .drawShadow(true)                   // Whether to draw a drop shadow or not
                    .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                    .tintTarget(true)                   // Whether to tint the target view's color
                    .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                    .targetRadius(80),                  // Specify the target radius (in dp)

                TapTarget.forView(bottomNavigationView.findViewById(
                    R.id.action_deal), mTooltip2)
                    .outerCircleColor(R.color.colorCheckedPopup)      // Specify a color for the outer circle
                    .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                    .targetCircleColor(R.color.white)   // Specify a color for the target circle
                    .titleTextSize(20)                  // Specify the size (in sp) of the title text
                    .titleTextColor(R.color.white)      // Specify the color of the title text
                    .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                    .descriptionTextColor(R.color.white)  // Specify the color of the description text
                    .textColor(R.color.white)            // Specify a color for both the title and description text
                    .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                    .dimColor(R.color.black)            // If set, will dim behind the view with 30% opacity of the given color
                    .drawShadow(true)                   // Whether to draw a drop shadow or not
                    .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                    .tintTarget(true)                   // Whether to tint the target view's color
                    .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                    .targetRadius(40),                  // Specify the target radius (in dp)

                TapTarget.forView(bottomNavigationView.findViewById(
                    R.id.action_top_traders), mTooltip4)
                    .outerCircleColor(R.color.colorCheckedPopup)      // Specify a color for the outer circle
                    .outerCircleAlpha(0.96f)            // Specify the alpha amount for the outer circle
                    .targetCircleColor(R.color.white)   // Specify a color for the target circle
                    .titleTextSize(20)                  // Specify the size (in sp) of the title text
                    .titleTextColor(R.color.white)      // Specify the color of the title text
                    .descriptionTextSize(10)            // Specify the size (in sp) of the description text
                    .descriptionTextColor(R.color.white)  // Specify the color of the description text
                    .textColor(R.color.white)            // Specify a color for both the title and description text
                    .textTypeface(Typeface.SANS_SERIF)  // Specify a typeface for the text
                    .dimColor(R.color.black)            // If set, will dim behind the view with 30% opacity of the given color
                    .drawShadow(true)                   // Whether to draw a drop shadow or not
                    .cancelable(true)                  // Whether tapping outside the outer circle dismisses the view
                    .tintTarget(true)                   // Whether to tint the target view's color
                    .transparentTarget(true)           // Specify whether the target is transparent (displays the content underneath)
                    .targetRadius(40) // Specify the target radius (in dp)
            ).listener(new TapTargetSequence.Listener() {
            // Only a completed sequence hands over to the chart fragment's own tooltips, and only
            // if the chart is on screen; cancelling does nothing, so those tooltips are then
            // skipped.
            @Override
            public void onSequenceFinish() {
                Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(FRAGMENT_TAG);
                if (currentFragment instanceof SimulatorGraphicFragment) {
                    ((SimulatorGraphicFragment) currentFragment).setTooltipForFragment();
                }
            }

            @Override
            public void onSequenceStep(TapTarget lastTarget, boolean targetClicked) {
            }

            @Override
            public void onSequenceCanceled(TapTarget lastTarget) {

            }
        }).start();
    }

    /**
     * An interstitial dialog is shown only when Util allows ads and the ad type read from
     * preferences equals 1; the click is counted by each caller just before this check.
     */
    private void showAds() {
        if (Util.isShowAds(mPref, this) && Util.getTypeAds(mPref) == 1) {
            InterstitialDialog.showDialog(this);
        }
    }
}
