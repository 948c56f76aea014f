/*
 * Shows the simulator's price chart for one selected pair, lets the user pick the pair, the bar
 * period and the chart style, and opens an up or down deal at the latest price. onCreateView
 * restores the saved choices from PreferencesHelper and wires the pickers. onResume registers a
 * local broadcast receiver for live prices and then either loads history or, when Util reports no
 * chart day for the pair, shows a greyed countdown layout; onPause undoes both. History comes from
 * a source chosen by pair type: HistoricalDataPrice requests for crypto and CFD pairs, and
 * Firestore candles in the "secondary" Firebase app for forex. SciChart draws the loaded bars as
 * candlesticks or a mountain line, and each live broadcast updates the last candle or appends a
 * point and moves the visible window to the current time.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.FragmentSimulatorGraphicV2Binding;
import app.jalvolio.com.listener.OnTimeChartSelectedListener;
import app.jalvolio.com.listener.VolleyCallback;
import app.jalvolio.com.model.HistoricalDataPrice;
import app.jalvolio.com.model.LineChartData;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.TimeChart;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.model.TypeChart;
import app.jalvolio.com.model.scichart.MovingAverage;
import app.jalvolio.com.model.scichart.PriceBar;
import app.jalvolio.com.model.scichart.PriceSeries;
import app.jalvolio.com.ui.dialog.SimulatorChoosePairCurrencyDialog;
import app.jalvolio.com.ui.dialog.SimulatorChooseTimeChartDialogAlert;
import app.jalvolio.com.ui.dialog.SimulatorChooseTypeChartDialogAlert;
import app.jalvolio.com.util.CustomDateLabelFormatter;
import app.jalvolio.com.util.EventsChartSimulatorUtil;
import app.jalvolio.com.util.LanguageUtil;
import app.jalvolio.com.util.Util;

import com.android.volley.VolleyError;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetSequence;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.scichart.charting.ClipMode;
import com.scichart.charting.model.dataSeries.IOhlcDataSeries;
import com.scichart.charting.model.dataSeries.IXyDataSeries;
import com.scichart.charting.model.dataSeries.OhlcDataSeries;
import com.scichart.charting.modifiers.AxisDragModifierBase;
import com.scichart.charting.modifiers.PinchZoomModifier;
import com.scichart.charting.modifiers.XAxisDragModifier;
import com.scichart.charting.modifiers.ZoomPanModifier;
import com.scichart.charting.numerics.labelProviders.DateLabelProvider;
import com.scichart.charting.visuals.SciChartSurface;
import com.scichart.charting.visuals.axes.AutoRange;
import com.scichart.charting.visuals.axes.DataRangeChangeListener;
import com.scichart.charting.visuals.axes.DateAxis;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.axes.IAxisCore;
import com.scichart.charting.visuals.renderableSeries.FastCandlestickRenderableSeries;
import com.scichart.charting.visuals.renderableSeries.FastMountainRenderableSeries;
import com.scichart.core.framework.UpdateSuspender;
import com.scichart.data.model.DateRange;
import com.scichart.drawing.common.SolidPenStyle;
import com.scichart.extensions.builders.SciChartBuilder;
import com.yandex.metrica.YandexMetrica;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are shared by the lifecycle callbacks, the asynchronous load handlers, the dialogs'
 * callbacks and the broadcast receiver. Each method reads whatever pair, period and style are
 * current when it runs instead of taking them as parameters, so changing a selection field changes
 * what every later load and live update works on.
 */
public class SimulatorGraphicFragment extends Fragment {


    private LinearLayout linStartTrade;
    private Button btnStartTrade;
    private TextView textTimeChart;
    private DBHelper dbHelper;
    private RelativeLayout relativeDealOnUp, relativeDealOnDown;
    private SQLiteDatabase db;
    /**
     * Selectable items for the three pickers. The set methods clear every entry's selected flag
     * and then set the one whose id or equality matches the choice, keeping these lists in step
     * with the mSelected fields.
     */
    private ArrayList<PairCurrency> arrayListPairCurrency = new ArrayList<>();
    private ArrayList<TimeChart> arrayListTimeChart = new ArrayList<>();
    private ArrayList<TypeChart> arrayListTypeChart = new ArrayList<>();
    private LinearLayout linTimerWeekend, linTypeChart, linCurrentInfoAboutPrice;
    private TextView textTimerWeekend;
    private CountDownTimer timerWeekend;
    private TimeChart mSelectedTimeChart;
    private TypeChart mSelectedTypeChart;
    private PairCurrency mSelectedPairCurrency;
    /**
     * Ids of the chosen period and chart style. They are read from preferences in onCreateView and
     * written back by every setCurrent call, so the choice survives a restart. For the style, id 1
     * draws a mountain line chart and id 2 a candlestick chart.
     */
    private int mCurrentTimeChart = 0;
    private int mCurrentTypeChart = 0;
    private BroadcastReceiver mReceiver;
    private ImageView imageDealUp, imageDealDown, imageTypeChart;
    private SciChartSurface sciChartSurface;
    private ProgressBar progressBar, progressBarLow, progressBarHigh,
            progressBarPercentOfDay, progressBarCurrentPrice;
    private LinearLayout linCurrency, linTimeChart, linOpenDeal;
    private TextView textDealUp, textDealDown;
    private TextView textCurrency, textCurrencyBig,
            textCurrencySmall, textCurrentPrice,
            textPercentOfDay, textLowPrice, textHighPrice;
    /**
     * Series bound to the chart now on screen. showLineChart and showCandleStickChart create them,
     * and the addDynamicData methods write live points into them; those methods first check that
     * the surface has an X axis, which is only true after a chart was drawn.
     */
    private IXyDataSeries<Date, Double> dataSeriesLineChart;
    private IOhlcDataSeries<Date, Double> dataSeriesCandleStick;
    /**
     * Firestore listener handle; it is null-checked and removed before each forex reload and again
     * in onDestroy.
     */
    private ListenerRegistration listenerDynamicDataCandleStick;
    private final MovingAverage sma50 = new MovingAverage(50);
    /**
     * Latest price, taken from the last history bar and then from each live broadcast. Both deal
     * buttons pass it to the deal screen, and it stays 0 until the first value arrives, which
     * setHighLowPercentTodayNonCrypto treats as not ready yet.
     */
    private double mCurrentPrice = 0;
    private long mCurrentTimestamp = 0;
    private FirebaseAnalytics firebaseAnalytics;
    private boolean isChartAlreadyShown = false;
    /**
     * Set by any successful history load; the 15-second watchdog reads it to decide whether a
     * too_late event is due.
     */
    private boolean isDataForChartLoadSuccess = false;
    /**
     * Keeps the load-time event to one: the watchdog's too_late report and the first crypto or CFD
     * success each set it, and whichever runs second skips its own report.
     */
    private boolean isEventForLoadChartSent = false;
    /**
     * Wall-clock milliseconds when the view was built; the crypto and CFD success handlers
     * subtract it to report the load time in whole seconds.
     */
    private long mTimestampStartLoad = 0;
    /**
     * Picks the analytics key for every load event of this fragment: initial on the first chart
     * visit of the simulator session, reload otherwise.
     */
    private boolean isVisitedChartAlreadyOnThisSessionSimulator = false;
    private PreferencesHelper mPref;
    /**
     * Period remembered when the pair picker opens for a crypto or forex pair, so onActivityResult
     * can restore it if the new pair is crypto or forex too; other pair types get the 1day period
     * instead.
     */
    private TimeChart mTempTimeChart = null;
    /**
     * Filled by getAdditionalInfoForPairCurrency for non-crypto pairs. A value of 0 means not
     * loaded yet and keeps the non-crypto high, low and percent hidden behind their spinners.
     */
    private double mPriceHighToday = 0, mPriceLowToday = 0, mPriceYesterday = 0;
    /**
     * Tooltip texts read from preferences once in onCreateView; setTooltipForFragment reads them
     * when the tour starts.
     */
    private String mTooltip5, mTooltip6, mTooltip7, mTooltip8;
    /**
     * Close-price points of the loaded history, oldest first. Live points go only into the chart
     * series, not into this list; the CFD percent reads its last two entries, and
     * addDynamicDataLineChart only runs while it is non-empty.
     */
    private ArrayList<LineChartData> arrayListLineChartData = new ArrayList<>();
    /**
     * OHLC bars of the loaded history. The forex loader clears and refills it, the crypto and CFD
     * loaders replace it, and both chart builders read its last close as the starting current
     * price.
     */
    PriceSeries priceSeries = new PriceSeries();
    /**
     * Last point drawn on the line chart; each live point is compared with it and then takes its
     * place.
     */
    private LineChartData lastPriceLineChart;
    /**
     * Last candle drawn; processWithDynamicData builds the next live bar from it, and
     * addDynamicDataCandleStick compares the new bar's date with it.
     */
    PriceBar lastPriceCandleStick;
    private SharedPreferences mSharedPreferences;
    SciChartBuilder sciChartBuilder = SciChartBuilder.instance();

    /**
     * Creates the fragment with an empty argument bundle; all of its state comes from preferences,
     * the database and Util in onCreateView.
     */
    public static SimulatorGraphicFragment newInstance() {
        SimulatorGraphicFragment fragment = new SimulatorGraphicFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflates through data binding so a Translate object built from the activity can be bound
        // to the layout; the views are still looked up with findViewById below.
        final FragmentSimulatorGraphicV2Binding binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_simulator_graphic_v2, container, false);

        final View root = binding.getRoot();

        binding.setTranslate(new Translate(getActivity()));

        mPref = new PreferencesHelper(getActivity());

        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        // Read once here; every later load or failure event in this fragment uses it to choose the
        // initial or the reload key.
        isVisitedChartAlreadyOnThisSessionSimulator = EventsChartSimulatorUtil
                .isVisitedChartAlreadyOnThisSessionSimulator(mPref);

        // Taken before any request or timer starts, so the reported load time covers the whole
        // load.
        mTimestampStartLoad = Calendar.getInstance().getTimeInMillis();

        // Starts the watchdog now, so a too_late event can be sent even if no load ever completes.
        startTimerForCheckTimeLoadChart();

        mTooltip5 = mPref.get_simulator_tooltip5();
        mTooltip6 = mPref.get_simulator_tooltip6();
        mTooltip7 = mPref.get_simulator_tooltip7();
        mTooltip8 = mPref.get_simulator_tooltip8();

        dbHelper = DBHelper.getInstance(getActivity());
        db = dbHelper.getWritableDatabase();

        // Saved ids, passed to the Util list builders below; the loops after them apply whichever
        // entries come back marked selected.
        mCurrentTimeChart = mPref.get_current_time_chart();
        mCurrentTypeChart = mPref.get_current_type_chart();

        linStartTrade = root.findViewById(R.id.linStartTrade);
        btnStartTrade = root.findViewById(R.id.btnStartTrade);

        linTypeChart = root.findViewById(R.id.linTypeChart);
        linCurrentInfoAboutPrice = root.findViewById(R.id.linCurrentInfoAboutPrice);
        textTimerWeekend = root.findViewById(R.id.textTimerWeekend);
        linTimerWeekend = root.findViewById(R.id.linTimerWeekend);
        textDealDown = root.findViewById(R.id.textDealDown);
        textDealUp = root.findViewById(R.id.textDealUp);
        imageDealDown = root.findViewById(R.id.imageDealDown);
        imageDealUp = root.findViewById(R.id.imageDealUp);
        imageTypeChart = root.findViewById(R.id.imageTypeChart);

        sciChartSurface = root.findViewById(R.id.sciChartSurface);
        progressBar = root.findViewById(R.id.progressBar);

        progressBarLow = root.findViewById(R.id.progressBarLow);
        progressBarHigh = root.findViewById(R.id.progressBarHigh);
        progressBarPercentOfDay = root.findViewById(R.id.progressBarPercentOfDay);
        progressBarCurrentPrice = root.findViewById(R.id.progressBarCurrentPrice);

        linCurrency = root.findViewById(R.id.linCurrency);
        linTimeChart = root.findViewById(R.id.linTimeChart);
        textTimeChart = root.findViewById(R.id.textTimeChart);
        linOpenDeal = root.findViewById(R.id.linOpenDeal);

        textCurrency = root.findViewById(R.id.textCurrency);
        textCurrencyBig = root.findViewById(R.id.textCurrencyBig);
        textCurrencySmall = root.findViewById(R.id.textCurrencySmall);
        textCurrentPrice = root.findViewById(R.id.textCurrentPrice);
        textPercentOfDay = root.findViewById(R.id.textPercentOfDay);
        textLowPrice = root.findViewById(R.id.textLowPrice);
        textHighPrice = root.findViewById(R.id.textHighPrice);
        relativeDealOnUp = root.findViewById(R.id.relativeDealOnUp);
        relativeDealOnDown = root.findViewById(R.id.relativeDealOnDown);

        // Placeholder state: spinners stand in for every price value until data arrives. The
        // percent and current-price texts are made INVISIBLE rather than GONE so their space stays
        // reserved, while the high and low texts collapse.
        progressBarHigh.setVisibility(View.VISIBLE);
        progressBarLow.setVisibility(View.VISIBLE);
        progressBarPercentOfDay.setVisibility(View.VISIBLE);
        progressBarCurrentPrice.setVisibility(View.VISIBLE);
        textHighPrice.setVisibility(View.GONE);
        textLowPrice.setVisibility(View.GONE);
        textPercentOfDay.setVisibility(View.INVISIBLE);
        textCurrentPrice.setVisibility(View.INVISIBLE);

        // Saved list position of the pair. setArrayListNewCurrency stores it as the pair's id
        // minus one, so a pair with id 5 is saved as 4 and read back here as position 4.
        int indexCurrencySelected = mPref.get_selected_pair_currency_index();

        // When Util reports no chart day for a non-crypto pair (false is the crypto flag, as
        // isPairCurrencyCrypto supplies elsewhere), the screen opens on the first crypto pair so a
        // chart can load. This switch is not written back to preferences here.
        if (!Util.isDayOfWeekForShowChart(false)) {

            indexCurrencySelected = Util.getFirstIndexCryptoCurrency(getActivity());
        }

        // The index is then used as a list position, so it must be inside the returned list or the
        // get below throws.
        arrayListPairCurrency = dbHelper.getArrayListPairCurrency(indexCurrencySelected);

        // false keeps the selection flags exactly as Util built them. If several entries are
        // selected the last one wins; if none is, mSelectedTimeChart stays null.
        arrayListTimeChart = Util.getArrayListTimeChart(getActivity(), mCurrentTimeChart);
        for (TimeChart item : arrayListTimeChart) {
            if (item.isSelected()) {
                setCurrentTimeChart(item, false);
            }
        }

        // Same as the period loop: the last selected entry becomes the current style, and none
        // leaves mSelectedTypeChart null.
        arrayListTypeChart = Util.getArrayListTypeChart(getActivity(), mCurrentTypeChart, mPref);
        for (TypeChart item : arrayListTypeChart) {
            if (item.isSelected()) {
                setCurrentTypeChart(item, false);
            }
        }

        mSelectedPairCurrency = arrayListPairCurrency.get(indexCurrencySelected);

        // Fills the pair labels and, for non-crypto pairs, starts the daily high/low query before
        // the first live price arrives.
        choosePairCurrency();

        // Both deal buttons hand the direction, pair, period and latest price to the host, which
        // must be a SimulatorActivity for the cast to succeed. The countdown layout disables both
        // buttons, so they only act while a chart is loading or shown.
        relativeDealOnDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Util.countClickSimulator(getActivity(), mPref);

                ((SimulatorActivity) getActivity()).openFragmentOpenDeal(
                        "down",
                        mSelectedPairCurrency,
                        mSelectedTimeChart,
                        mCurrentPrice);
            }
        });

        relativeDealOnUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Util.countClickSimulator(getActivity(), mPref);

                ((SimulatorActivity) getActivity()).openFragmentOpenDeal(
                        "up",
                        mSelectedPairCurrency,
                        mSelectedTimeChart,
                        mCurrentPrice);
            }
        });

        // Remembers the period for crypto and forex pairs, removes any dialog already shown under
        // the tag "dialog", and opens the pair picker with this fragment as target under request
        // code 512, so the picked pair comes back through onActivityResult.
        linCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Util.countClickSimulator(getActivity(), mPref);

                if (mSelectedPairCurrency.getType().equalsIgnoreCase("currency_type_crypto")
                        || mSelectedPairCurrency.getType().equalsIgnoreCase("currency_type_forex")) {
                    mTempTimeChart = mSelectedTimeChart;
                }

                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                Fragment prev = getActivity().getSupportFragmentManager().findFragmentByTag("dialog");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                SimulatorChoosePairCurrencyDialog simulatorChoosePairCurrencyDialog =
                        SimulatorChoosePairCurrencyDialog.newInstance(mSelectedPairCurrency.getType(), mSelectedPairCurrency);

                simulatorChoosePairCurrencyDialog.setCancelable(true);
                simulatorChoosePairCurrencyDialog.setTargetFragment(SimulatorGraphicFragment.this, 512);

                simulatorChoosePairCurrencyDialog.show(ft, "dialog");

            }
        });

        // The period picker answers through a callback. The comparison is by reference, so a
        // reload happens only when a different TimeChart object is picked, and the new period is
        // saved before the chart reloads.
        linTimeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Util.countClickSimulator(getActivity(), mPref);

                SimulatorChooseTimeChartDialogAlert simulatorChooseTimeChartDialogAlert =
                        new SimulatorChooseTimeChartDialogAlert(getActivity(),
                                mPref,
                                mSelectedTimeChart,
                                mSelectedPairCurrency,
                                new OnTimeChartSelectedListener() {
                                    @Override
                                    public void onTimeChartItemClick(TimeChart mItemSelected) {

                                        if (mSelectedTimeChart != mItemSelected) {
                                            setCurrentTimeChart(mItemSelected, true);
                                            showHistoricalChart();
                                        }
                                    }
                                });
                simulatorChooseTimeChartDialogAlert.setCancelable(true);
                simulatorChooseTimeChartDialogAlert.show();
            }
        });

        // The style picker works like the period picker: a different TypeChart object is saved and
        // the history is loaded again so it can be redrawn in the new style.
        linTypeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Util.countClickSimulator(getActivity(), mPref);

                SimulatorChooseTypeChartDialogAlert simulatorChooseTypeChartDialogAlert =
                        new SimulatorChooseTypeChartDialogAlert(getActivity(),
                                mPref,
                                mSelectedTypeChart,
                                new SimulatorChooseTypeChartDialogAlert.OnTypeChartSelectedListener() {
                                    @Override
                                    public void onTypeChartItemClick(TypeChart mItemSelected) {

                                        if (mSelectedTypeChart != mItemSelected) {
                                            setCurrentTypeChart(mItemSelected, true);
                                            showHistoricalChart();
                                        }
                                    }
                                });
                simulatorChooseTypeChartDialogAlert.setCancelable(true);
                simulatorChooseTypeChartDialogAlert.show();
            }
        });


        // The link under the chart is shown or hidden by a preference flag, once per view
        // creation.
        if (mPref.is_show_link_start_trade_under_chart()) {
            linStartTrade.setVisibility(View.VISIBLE);
        } else {
            linStartTrade.setVisibility(View.GONE);
        }

        // Logs the click to Firebase Analytics and AppMetrica under the same broker_clicks name,
        // then opens the link stored in preferences, with the app language applied, in whatever
        // app handles ACTION_VIEW.
        btnStartTrade.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("name", "button_start_trade");
                firebaseAnalytics.logEvent("broker_clicks", bundle);

                Map<String, Object> mapEvent = new HashMap<>();
                mapEvent.put("name", "button_start_trade");
                YandexMetrica.reportEvent("broker_clicks", mapEvent);

                String url = Util.convertUrlWithLanguage(
                        mPref.get_simulator_chart_button(),
                        LanguageUtil.getLanguage(getActivity()));

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });

        // Handles each live price broadcast. While the selected pair has a chart day, only intents
        // whose pair_currency equals the selected pair joined by the splitter resource, ignoring
        // case, are used, so prices for other pairs are dropped; otherwise the countdown layout is
        // shown again.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (Util.isDayOfWeekForShowChart(Util.isPairCurrencyCrypto(mSelectedPairCurrency))) {

                    String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
                    String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();

                    String mStrPairCurrencyCompare =
                            mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;
                    String mStrPairCurrency = intent.getStringExtra("pair_currency");

                    if (mStrPairCurrencyCompare.equalsIgnoreCase(mStrPairCurrency)) {

                        // Missing extras default to 0. A 0 value skips the chart update, but high,
                        // low and percent are still refreshed below.
                        double mValue = intent.getDoubleExtra("value", 0);
                        long mTimestamp = intent.getLongExtra("timestamp", 0);
                        double mPriceHigh = intent.getDoubleExtra("high", 0);
                        double mPriceLow = intent.getDoubleExtra("low", 0);
                        double mPercentChange = intent.getDoubleExtra("change", 0);

                        if (mValue != 0) {

                            // Rounds to five decimals, half up, so 1.234565 becomes 1.23457, the
                            // same scale the Firestore candles are rounded to.
                            mValue = BigDecimal.valueOf(mValue).setScale(5, RoundingMode.HALF_UP).doubleValue();

                            processWithDynamicData(mStrPairCurrency, mValue, mTimestamp);
                        }

                        //Set HIGH/LOW/PERCENT today
                        if (Util.isPairCurrencyCrypto(mSelectedPairCurrency)) {

                            // Crypto broadcasts carry the day's high, low and percent, which are
                            // shown as received.
                            setHighLowPercentTodayCrypto(mPriceHigh, mPriceLow, mPercentChange);

                        } else {

                            // Non-crypto values are built from the stored daily candles and the
                            // price just stored, so nothing shows until both exist.
                            setHighLowPercentTodayNonCrypto();
                        }

                    }

                } else {

                    // Reached on every broadcast while closed; showWeekendLayout cancels the
                    // running countdown and starts a new one each time.
                    showWeekendLayout();
                }
            }

        };

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receiver is registered only while resumed, so live prices reach the views only then.
        // Each resume also reloads the history from scratch or restarts the countdown.
        LocalBroadcastManager.getInstance(getActivity())
                .registerReceiver(mReceiver, new IntentFilter("receiver_simulator_real_time_data"));

        if (Util.isDayOfWeekForShowChart(Util.isPairCurrencyCrypto(mSelectedPairCurrency))) {
            showHistoricalChart();
        } else {
            showWeekendLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Unregisters the receiver added in onResume and stops the countdown; onResume starts a
        // fresh one if the market is still closed.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        if (timerWeekend != null) {
            timerWeekend.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The Firestore listener handle is released when the fragment is destroyed, not on pause.
        if (listenerDynamicDataCandleStick != null) {
            listenerDynamicDataCandleStick.remove();
        }
    }

    /**
     * Makes mItemSelected the current style and shows its icon. When the choice is new, every list
     * flag is cleared and the one with the same id is set. The id is saved to preferences in both
     * cases; the caller reloads the chart.
     */
    private void setCurrentTypeChart(TypeChart mItemSelected, boolean mIsNewSelected) {

        mSelectedTypeChart = mItemSelected;
        mCurrentTypeChart = mSelectedTypeChart.getId();

        imageTypeChart.setImageResource(mSelectedTypeChart.getImageResource());

        if (mIsNewSelected) {
            for (TypeChart item : arrayListTypeChart) {
                item.setSelected(false);
                if (mItemSelected.getId() == item.getId()) {
                    item.setSelected(true);
                }
            }
        }

        mPref.set_current_type_chart(mCurrentTypeChart);
    }


    /**
     * Starts a one-shot 15-second watchdog that ticks each second. If no history load has
     * succeeded when it ends, it marks the load event as sent, so a later success reports no time,
     * and reports too_late under the initial or reload key.
     */
    private void startTimerForCheckTimeLoadChart() {

        CountDownTimer timerUpdateTime = new CountDownTimer(15000, 1000) {

            public void onTick(long millisUntilFinished) {

                int seconds = (int) (millisUntilFinished / 1000) % 60;
            }

            public void onFinish() {

                if (!isDataForChartLoadSuccess) {
                    isEventForLoadChartSent = true;

                    if (!isVisitedChartAlreadyOnThisSessionSimulator) {

                        Map<String, Object> mapEvent = new HashMap<>();
                        mapEvent.put("initial", "too_late");
                        YandexMetrica.reportEvent("data_loaded", mapEvent);

                    } else {

                        Map<String, Object> mapEvent = new HashMap<>();
                        mapEvent.put("reload", "too_late");
                        YandexMetrica.reportEvent("data_loaded", mapEvent);
                    }
                }
            }
        };
        timerUpdateTime.start();
    }

    /**
     * Switches to the closed-market state: chart and price info hidden, pair and period pickers
     * kept so the user can still change them, and both deal buttons greyed and disabled. A
     * countdown then runs until Util's end timestamp and loads the chart when it finishes.
     */
    private void showWeekendLayout() {

        sciChartSurface.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        linCurrentInfoAboutPrice.setVisibility(View.GONE);
        linCurrency.setVisibility(View.VISIBLE);
        linTimeChart.setVisibility(View.VISIBLE);
        linTimerWeekend.setVisibility(View.VISIBLE);

        textDealDown.setTextColor(Color.parseColor("#909090"));
        textDealUp.setTextColor(Color.parseColor("#909090"));

        DrawableCompat.setTint(imageDealDown.getDrawable(), Color.parseColor("#909090"));
        DrawableCompat.setTint(imageDealUp.getDrawable(), Color.parseColor("#909090"));



        relativeDealOnDown.setEnabled(false);
        relativeDealOnUp.setEnabled(false);

        // Countdown length in milliseconds. If the end is not after now the length is zero or
        // negative, and CountDownTimer then calls onFinish at once.
        long mTimestampStart = Util.getCurrentTimestamp();
        long mTimestampEnd = Util.getEndTimestamp();
        long mTimerWeekend = mTimestampEnd - mTimestampStart;

        // One countdown at a time: a new one (a tick, a resume) replaces the last; onPause stops it.
        if (timerWeekend != null) {
            timerWeekend.cancel();
        }
        timerWeekend = new CountDownTimer(mTimerWeekend, 1000) {

            public void onTick(long millisUntilFinished) {

                // Whole days are folded into the hours. For 90,061,000 ms left, days is 1 after
                // integer division, hours is 1 × 24 + 25 % 24 = 25, minutes 1501 % 60 = 1 and
                // seconds 90061 % 60 = 1, so the text reads 25:01:01.
                float days = (millisUntilFinished / 86400000);
                long seconds = (millisUntilFinished / 1000) % 60;
                long minutes = (millisUntilFinished / 60000) % 60;
                long hours = (long) (days * 24f + ((millisUntilFinished / 3600000) % 24));

                // 0 plus a String concatenates, so 5 becomes "05" and each field shows two digits;
                // hours of 100 or more show all their digits.
                String mSeconds = seconds >= 10 ? String.valueOf(seconds) : (0 + String.valueOf(seconds));
                String mMinutes = minutes >= 10 ? String.valueOf(minutes) : (0 + String.valueOf(minutes));
                String mHours = hours >= 10 ? String.valueOf(hours) : (0 + String.valueOf(hours));

                String hms = mHours + ":" + mMinutes + ":" + mSeconds;

                textTimerWeekend.setText(hms);
            }

            public void onFinish() {

                // Loads the history straight away without asking Util again, which also re-enables
                // the deal buttons.
                showHistoricalChart();
            }
        };
        timerWeekend.start();

    }

    /**
     * Applies one live price to the selected pair: stores price and timestamp, updates the price
     * text, then writes into whichever chart style is current. The pair string is checked again
     * here, so a price for any other pair changes nothing.
     */
    private void processWithDynamicData(String mStrPairCurrency, double mValue, long mTimestamp) {

        String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
        String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();

        String mStrPairCurrencyCompare =
                mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;

        if (mStrPairCurrencyCompare.equalsIgnoreCase(mStrPairCurrency)) {

            mCurrentPrice = mValue;
            mCurrentTimestamp = mTimestamp;

            updateCurrentPrice(mCurrentPrice);

            if (mSelectedTypeChart != null) {

                // Candles are updated only after a candle chart has been drawn, because the new
                // bar is built by Util from lastPriceCandleStick together with the period, the
                // timestamp and the price.
                if (mSelectedTypeChart.getId() == 2 /*CandleStick*/) {


                    if (lastPriceCandleStick != null) {

                        PriceBar priceBar = Util.getPriceBarFromValueAndTimestamp(
                                lastPriceCandleStick,
                                mSelectedTimeChart,
                                mCurrentTimestamp,
                                mCurrentPrice);

                        addDynamicDataCandleStick(priceBar);
                    }

                } else if (mSelectedTypeChart.getId() == 1 /*LineChart*/) {

                    // The broadcast timestamp is used directly as milliseconds here, while history
                    // X and time values are seconds multiplied by 1000.
                    Date mDate = new Date(mCurrentTimestamp);

                    LineChartData mLineChartData = new LineChartData(mDate, mCurrentPrice);

                    addDynamicDataLineChart(mLineChartData);
                }
            }

        }
    }

    /**
     * Swaps the current-price spinner for the text. String.valueOf prints the double in Java's
     * shortest form, so 1.2 shows as "1.2" with no padding to five decimals.
     */
    private void updateCurrentPrice(double mCurrentPrice) {

        progressBarCurrentPrice.setVisibility(View.GONE);
        textCurrentPrice.setVisibility(View.VISIBLE);

        String mPrice = String.valueOf(mCurrentPrice);
        textCurrentPrice.setText(mPrice);
    }

    /**
     * Shows the selected pair in the labels and the toolbar joined by a slash, while data lookups
     * elsewhere join the same currencies with the splitter resource; for EUR and USD the big label
     * reads EURUSD. Non-crypto pairs also start the daily high/low query, while crypto pairs get
     * those values from broadcasts.
     */
    private void choosePairCurrency() {

        String mPairCurrency = mSelectedPairCurrency.getFirstCurrency()
                + "/" + mSelectedPairCurrency.getSecondCurrency();

        textCurrency.setText(mPairCurrency);
        ((SimulatorActivity) getActivity()).setCurrencyTitleToolbar(mPairCurrency);
        textCurrencyBig.setText(mPairCurrency.replace("/", ""));
        textCurrencySmall.setText(mPairCurrency);

        if (!Util.isPairCurrencyCrypto(mSelectedPairCurrency)) {

            getAdditionalInfoForPairCurrency();


        }
    }

    /**
     * This reads the two newest daily candles from the "secondary" Firebase app, newest first. The
     * first gives today's high and low. The second gives yesterday's last price, which is the base
     * for the day percent. mPriceYesterday is reset too, so no previous pair's value is used
     * until this query succeeds.
     */
    private void getAdditionalInfoForPairCurrency() {

        mPriceHighToday = 0;
        mPriceLowToday = 0;
        mPriceYesterday = 0;

        // The texts are cleared together with the fields, so the previous pair's numbers do not
        // stay on screen while the new query runs.
        textLowPrice.setText("");
        textHighPrice.setText("");
        textPercentOfDay.setText("");

        String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
        String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();
        String mStrPairCurrency = mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;

        FirebaseApp firebaseApp = FirebaseApp.getInstance("secondary");
        FirebaseFirestore firestore = FirebaseFirestore.getInstance(firebaseApp);

        // Path candles/<pair>/1day, newest first, at most two documents. A pair with only one
        // document yields today's high and low but no yesterday price, and with none nothing is
        // set.
        firestore.collection("candles")
                .document(mStrPairCurrency)
                .collection("1day")
                .orderBy("X", Query.Direction.DESCENDING)
                .limit(2)
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {

                        if (task.isSuccessful()) {

                            // The results are only stored. They reach the screen at the next live
                            // broadcast for this pair, through setHighLowPercentTodayNonCrypto,
                            // and a failed query leaves all three fields at 0.
                            int counter = 0;

                            for (DocumentSnapshot document : task.getResult()) {

                                long X = (long) document.get("X");

                                // Y is read as a list of at least five numbers, each rounded to
                                // five decimals; index 1 is the high, 2 the low and 4 the last
                                // price, and a shorter list throws.
                                ArrayList<Double> arrayListY = (ArrayList<Double>) document.get("Y");
                                double mPriceOpen = BigDecimal.valueOf(arrayListY.get(0)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double mPriceHigh = BigDecimal.valueOf(arrayListY.get(1)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double mPriceLow = BigDecimal.valueOf(arrayListY.get(2)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double mPriceFirst = BigDecimal.valueOf(arrayListY.get(3)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double mPriceLast = BigDecimal.valueOf(arrayListY.get(4)).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                if (counter == 0) {

                                    mPriceHighToday = mPriceHigh;
                                    mPriceLowToday = mPriceLow;

                                } else if (counter == 1) {

                                    mPriceYesterday = mPriceLast;
                                }

                                counter++;
                            }

                        }
                    }
                });

    }

    /**
     * Makes mSelectedItem current and marks it in the list, matching by equals. The saved index is
     * id minus one, which onCreateView reads back as a list position, so it lines up only when ids
     * run from 1 in list order. If no entry equals the item, the field still changes but no index
     * is saved.
     */
    private void setArrayListNewCurrency(PairCurrency mSelectedItem) {

        mSelectedPairCurrency = mSelectedItem;

        for (PairCurrency item : arrayListPairCurrency) {

            item.setSelected(false);

            if (item.equals(mSelectedPairCurrency)) {

                item.setSelected(true);

                mPref.set_selected_pair_currency_index(item.getId() - 1);
            }
        }
    }

    /**
     * Makes mItemSelected the current period and shows its short title. A new choice clears every
     * list flag and sets the one with the same id; the id is saved to preferences either way.
     */
    private void setCurrentTimeChart(TimeChart mItemSelected, boolean mIsNewSelected) {

        mSelectedTimeChart = mItemSelected;
        mCurrentTimeChart = mSelectedTimeChart.getId();

        textTimeChart.setText(mSelectedTimeChart.getShortTitle());

        if (mIsNewSelected) {
            for (TimeChart item : arrayListTimeChart) {
                item.setSelected(false);
                if (mItemSelected.getId() == item.getId()) {
                    item.setSelected(true);
                }
            }
        }

        mPref.set_current_time_chart(mCurrentTimeChart);
    }

    /**
     * Returns a new list holding the favourite pairs in their original order; the input list is
     * not changed, and an empty input gives an empty list.
     */
    private ArrayList<PairCurrency> getArrayListFavoritePairCurrency(
            ArrayList<PairCurrency> arrayListPairCurrency) {

        ArrayList<PairCurrency> tempArrayListFavoritePairCurrency = new ArrayList<>();

        for (PairCurrency item : arrayListPairCurrency) {
            if (item.isFavorite()) {

                tempArrayListFavoritePairCurrency.add(item);
            }
        }

        return tempArrayListFavoritePairCurrency;
    }

    /**
     * Shows the broadcast values as received, without rounding. The percent is coloured by sign: 0
     * is white, positive is green with a plus sign added, negative is red and keeps its own minus,
     * so 1.5 reads "+1.5%" and -0.8 reads "-0.8%".
     */
    private void setHighLowPercentTodayCrypto(double mPriceHigh, double mPriceLow, double mPercentChange) {

        progressBarHigh.setVisibility(View.GONE);
        progressBarLow.setVisibility(View.GONE);
        progressBarPercentOfDay.setVisibility(View.GONE);

        textHighPrice.setVisibility(View.VISIBLE);
        textLowPrice.setVisibility(View.VISIBLE);
        textPercentOfDay.setVisibility(View.VISIBLE);

        textLowPrice.setText(String.valueOf(mPriceLow));
        textHighPrice.setText(String.valueOf(mPriceHigh));

        String mStrPercent = "";

        if (mPercentChange == 0) {
            mStrPercent = mPercentChange + "%";
            textPercentOfDay.setTextColor(Color.parseColor("#FFFFFF"));
        } else if (mPercentChange > 0) {
            mStrPercent = "+" + mPercentChange + "%";
            textPercentOfDay.setTextColor(Color.parseColor("#53A642"));
        } else {
            mStrPercent = mPercentChange + "%";
            textPercentOfDay.setTextColor(Color.parseColor("#cf4f4e"));
        }

        textPercentOfDay.setText(mStrPercent);
    }

    /**
     * Runs on each broadcast for a non-crypto pair. Until both yesterday's last price and a
     * current price are non-zero it leaves the spinners in place and changes nothing.
     */
    private void setHighLowPercentTodayNonCrypto() {

        if (mPriceYesterday != 0
                && mCurrentPrice != 0) {

            progressBarHigh.setVisibility(View.GONE);
            progressBarLow.setVisibility(View.GONE);
            progressBarPercentOfDay.setVisibility(View.GONE);

            textHighPrice.setVisibility(View.VISIBLE);
            textLowPrice.setVisibility(View.VISIBLE);
            textPercentOfDay.setVisibility(View.VISIBLE);

            // Today's high and low, as getAdditionalInfoForPairCurrency read them.
            textHighPrice.setText(String.valueOf(mPriceHighToday));
            textLowPrice.setText(String.valueOf(mPriceLowToday));

            // Change against yesterday's last price, rounded to two places: yesterday 1.10000 and
            // now 1.10550 gives 110.55 / 1.1 − 100 = 0.5, shown green as "+0.5%".
            double mPercentChange = (mCurrentPrice * 100 / mPriceYesterday) - 100;
            mPercentChange = BigDecimal.valueOf(mPercentChange).
                    setScale(2, RoundingMode.HALF_UP).doubleValue();

            String mStrPercent = "";

            if (mPercentChange == 0) {
                mStrPercent = mPercentChange + "%";
                textPercentOfDay.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (mPercentChange > 0) {
                mStrPercent = "+" + mPercentChange + "%";
                textPercentOfDay.setTextColor(Color.parseColor("#53A642"));
            } else {
                mStrPercent = mPercentChange + "%";
                textPercentOfDay.setTextColor(Color.parseColor("#cf4f4e"));
            }

            textPercentOfDay.setText(mStrPercent);

        }
    }

    /**
     * Computes the change from the last two closes of the loaded history rather than from live
     * prices, and fills only the percent text. From 200 to 198 it gives 19800 / 200 − 100 = -1.0,
     * shown red as "-1.0%". With fewer than two points the percent and its spinner are hidden.
     */
    private void setHighLowPercentTodayCfd() {

        if (arrayListLineChartData.size() >= 2) {

            progressBarHigh.setVisibility(View.GONE);
            progressBarLow.setVisibility(View.GONE);
            progressBarPercentOfDay.setVisibility(View.GONE);

            textHighPrice.setVisibility(View.VISIBLE);
            textLowPrice.setVisibility(View.VISIBLE);
            textPercentOfDay.setVisibility(View.VISIBLE);

            double mPriceCurrentDay = arrayListLineChartData.get(arrayListLineChartData.size() - 1).getyValue();
            double mPricePreviousDay = arrayListLineChartData.get(arrayListLineChartData.size() - 2).getyValue();

            double mPercentChange = (mPriceCurrentDay * 100 / mPricePreviousDay) - 100;
            mPercentChange = BigDecimal.valueOf(mPercentChange).
                    setScale(2, RoundingMode.HALF_UP).doubleValue();

            String mStrPercent = "";

            if (mPercentChange == 0) {
                mStrPercent = mPercentChange + "%";
                textPercentOfDay.setTextColor(Color.parseColor("#FFFFFF"));
            } else if (mPercentChange > 0) {
                mStrPercent = "+" + mPercentChange + "%";
                textPercentOfDay.setTextColor(Color.parseColor("#53A642"));
            } else {
                mStrPercent = mPercentChange + "%";
                textPercentOfDay.setTextColor(Color.parseColor("#cf4f4e"));
            }

            textPercentOfDay.setText(mStrPercent);

        } else {

            textPercentOfDay.setVisibility(View.GONE);
            progressBarPercentOfDay.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses the loader by pair type. The crypto test comes first, and a type that is none of the
     * three loads nothing and leaves the screen as it is.
     */
    private void showHistoricalChart() {

        if (Util.isPairCurrencyCrypto(mSelectedPairCurrency)) {

            showHistoricalChartCrypto();

        } else if (mSelectedPairCurrency.getType().equalsIgnoreCase("currency_type_forex")) {

            showHistoricalChartForex();

        } else if (mSelectedPairCurrency.getType().equalsIgnoreCase("currency_type_cfd")) {

            showHistoricalChartCFD();
        }
    }

    /**
     * Loads forex candles for the selected pair and period from Firestore and draws them in the
     * selected style. The deal buttons are enabled at once, while the chart stays hidden behind
     * the spinner until the query returns.
     */
    private void showHistoricalChartForex() {

        // Also reached from timers and callbacks. It returns when the fragment is not attached,
        // because getString and the views need a host.
        if (!isAdded()) {
            return;
        }

        if (listenerDynamicDataCandleStick != null) {
            listenerDynamicDataCandleStick.remove();
        }

        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        sciChartSurface.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        linCurrentInfoAboutPrice.setVisibility(View.VISIBLE);
        linCurrency.setVisibility(View.VISIBLE);
        linTimeChart.setVisibility(View.VISIBLE);
        linTimerWeekend.setVisibility(View.GONE);

        textDealDown.setTextColor(Color.parseColor("#ffffff"));
        textDealUp.setTextColor(Color.parseColor("#ffffff"));

        DrawableCompat.setTint(imageDealDown.getDrawable(), Color.parseColor("#ffffff"));
        DrawableCompat.setTint(imageDealUp.getDrawable(), Color.parseColor("#ffffff"));

        relativeDealOnDown.setEnabled(true);
        relativeDealOnUp.setEnabled(true);

        String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
        String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();
        String mStrPairCurrency = mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;

        String mStrTimeChart = mSelectedTimeChart.getCollectionName();

        FirebaseApp firebaseApp = FirebaseApp.getInstance("secondary");
        FirebaseFirestore firestore = FirebaseFirestore.getInstance(firebaseApp);

        // Reads the whole period collection, oldest first by X.
        firestore.collection("candles")
                .document(mStrPairCurrency)
                .collection(mStrTimeChart)
                .orderBy("X")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {

                            // Marks success before parsing, so the watchdog will not report
                            // too_late; unlike the crypto and CFD loaders, no load-time event is
                            // sent from here.
                            isDataForChartLoadSuccess = true;
                            arrayListLineChartData.clear();

                            priceSeries.clear();

                            for (DocumentSnapshot document : task.getResult()) {

                                long X = (long) document.get("X");

                                // X holds seconds; Date takes milliseconds.
                                Date date = new Date(X * 1000);

                                ArrayList<Double> arrayListY = (ArrayList<Double>) document.get("Y");
                                double mPriceOpen = BigDecimal.valueOf(arrayListY.get(0)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double mPriceHigh = BigDecimal.valueOf(arrayListY.get(1)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double mPriceLow = BigDecimal.valueOf(arrayListY.get(2)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double mPriceFirst = BigDecimal.valueOf(arrayListY.get(3)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double mPriceLast = BigDecimal.valueOf(arrayListY.get(4)).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                // Bars with a zero in open, high, low or Y[3] are left out of both
                                // lists, so the two lists stay the same length, which
                                // showLineChart relies on. The candle's close is Y[3], while the
                                // line point uses Y[4].
                                if (mPriceOpen != 0
                                        && mPriceHigh != 0
                                        && mPriceLow != 0
                                        && mPriceFirst != 0) {

                                    PriceBar priceBar = new PriceBar(date, mPriceOpen, mPriceHigh, mPriceLow, mPriceFirst);
                                    priceSeries.add(priceBar);

                                    LineChartData lineChartData = new LineChartData(date, mPriceLast);
                                    arrayListLineChartData.add(lineChartData);
                                }
                            }

                            // The fragment can detach while the query runs, and drawing is skipped
                            // then. With no usable bars nothing is drawn and the spinner keeps
                            // showing.
                            if (isAdded()) {

                                if (mSelectedTypeChart.getId() == 2 /*CandleStick*/) {

                                    if (priceSeries.size() > 0) {
                                        showCandleStickChart(priceSeries);
                                    }

                                } else if (mSelectedTypeChart.getId() == 1 /*LineChart*/) {

                                    if (arrayListLineChartData.size() > 0) {
                                        showLineChart(arrayListLineChartData);
                                    }
                                }
                            }

                        } else {

                            // A failed query only reports data_loaded_fail; the chart stays hidden
                            // behind the spinner.
                            YandexMetrica.reportEvent("data_loaded_fail");
                        }
                    }
                });
    }

    /**
     * Loads CFD history through HistoricalDataPrice, turns it into bars and line points, computes
     * the day percent from it and draws the chart in the selected style. The screen switches to
     * the loading state before the request is sent.
     */
    private void showHistoricalChartCFD() {

        if (!isAdded()) {
            return;
        }

        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        sciChartSurface.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        linCurrentInfoAboutPrice.setVisibility(View.VISIBLE);
        linCurrency.setVisibility(View.VISIBLE);
        linTimeChart.setVisibility(View.VISIBLE);
        linTimerWeekend.setVisibility(View.GONE);

        textDealDown.setTextColor(Color.parseColor("#ffffff"));
        textDealUp.setTextColor(Color.parseColor("#ffffff"));

        DrawableCompat.setTint(imageDealDown.getDrawable(), Color.parseColor("#ffffff"));
        DrawableCompat.setTint(imageDealUp.getDrawable(), Color.parseColor("#ffffff"));

        relativeDealOnDown.setEnabled(true);
        relativeDealOnUp.setEnabled(true);

        String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
        String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();
        String mStrTimeChart = mSelectedTimeChart.getCollectionName();

        HistoricalDataPrice historicalDataPrice = new HistoricalDataPrice(mFirstCurrency, mSecondCurrency, mStrTimeChart);
        historicalDataPrice.getHistoricalPriceDataCFD(getActivity(),
                new VolleyCallback() {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {

                        try {

                            isDataForChartLoadSuccess = true;

                            arrayListLineChartData.clear();
                            priceSeries.clear();

                            // The load time is reported once per fragment. The int cast applies to
                            // the difference before the division, so 3,700 ms is reported as 3
                            // seconds.
                            if (!isEventForLoadChartSent) {

                                isEventForLoadChartSent = true;

                                long timestampCurrentOnLoadChart = Calendar.getInstance().getTimeInMillis();
                                int timeOfLoadingChart = (int) (timestampCurrentOnLoadChart - mTimestampStartLoad)
                                        / 1000;

                                if (!isVisitedChartAlreadyOnThisSessionSimulator) {

                                    Map<String, Object> mapEvent = new HashMap<>();
                                    mapEvent.put("initial", timeOfLoadingChart);
                                    YandexMetrica.reportEvent("data_loaded", mapEvent);

                                } else {

                                    Map<String, Object> mapEvent = new HashMap<>();
                                    mapEvent.put("reload", timeOfLoadingChart);
                                    YandexMetrica.reportEvent("data_loaded", mapEvent);
                                }
                            }

                            PriceSeries mPriceSeries = new PriceSeries();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject row = jsonArray.getJSONObject(i);
                                double mPriceOpen = row.getDouble("open");
                                double mPriceHigh = row.getDouble("high");
                                double mPriceLow = row.getDouble("low");
                                double mPrice = row.getDouble("close");
                                String mDateStr = row.getString("date");

                                // Each date is a plain day parsed in the device's default time
                                // zone, so each bar sits at local midnight. A row whose date does
                                // not parse is skipped, while a missing field throws JSONException
                                // and ends the whole handler.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                                Date mDate = null;
                                try {
                                    mDate = sdf.parse(mDateStr);
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }

                                if (mDate != null) {

                                    PriceBar priceBar = new PriceBar(mDate, mPriceOpen, mPriceHigh, mPriceLow, mPrice);

                                    mPriceSeries.add(priceBar);
                                }
                            }

                            // getArrayListPriceBar turns the parsed bars into the series that is
                            // drawn, and the line points are then built from its closes, so both
                            // styles show the same bars.
                            priceSeries = historicalDataPrice.getArrayListPriceBar(mPriceSeries);

                            for (int i = 0; i < priceSeries.size(); i++) {

                                PriceBar priceBar = priceSeries.get(i);

                                LineChartData lineChartData = new LineChartData(priceBar.getDate(), priceBar.getClose());
                                arrayListLineChartData.add(lineChartData);
                            }

                            if (isAdded()) {

                                if (arrayListLineChartData.size() > 0) {
                                    // For CFD pairs the high/low/percent row is filled here from
                                    // history, not from broadcasts.
                                    setHighLowPercentTodayCfd();
                                }

                                if (mSelectedTypeChart.getId() == 2 /*CandleStick*/) {

                                    if (priceSeries.size() > 0) {
                                        showCandleStickChart(priceSeries);
                                    }

                                } else if (mSelectedTypeChart.getId() == 1 /*LineChart*/) {

                                    if (arrayListLineChartData.size() > 0) {
                                        showLineChart(arrayListLineChartData);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            // After a JSON error the lists may already be cleared and nothing is
                            // redrawn, so the chart stays hidden behind the spinner.
                            e.printStackTrace();
                        }
                    }

                    // Left empty; this loader handles its results in the JSONArray variant.
                    @Override
                    public void onSuccess(boolean result) {

                    }

                    @Override
                    public void onError(VolleyError error) {

                        // Reports the failure each time it happens. isEventForLoadChartSent is not
                        // set here, so the watchdog can still add a too_late event afterwards.
                        if (!isVisitedChartAlreadyOnThisSessionSimulator) {

                            Map<String, Object> mapEvent = new HashMap<>();
                            mapEvent.put("initial", "data_loaded_fail");
                            YandexMetrica.reportEvent("data_loaded", mapEvent);

                        } else {

                            Map<String, Object> mapEvent = new HashMap<>();
                            mapEvent.put("reload", "data_loaded_fail");
                            YandexMetrica.reportEvent("data_loaded", mapEvent);
                        }

                    }
                });
    }

    /**
     * Selects the period whose collection name matches, ignoring case, and saves it. With several
     * matches the last one wins, and with none the current period stays.
     */
    private void setSpecificTimeChart(String mCollectionName) {

        for (TimeChart item : arrayListTimeChart) {
            if (item.getCollectionName().equalsIgnoreCase(mCollectionName)) {
                mSelectedTimeChart = item;
                textTimeChart.setText(item.getShortTitle());
                setCurrentTimeChart(mSelectedTimeChart, true);
            }
        }
    }

    /**
     * Loads crypto history through HistoricalDataPrice and draws it in the selected style, with
     * the same loading state, timing event and error reporting as the CFD loader.
     */
    private void showHistoricalChartCrypto() {

        if (!isAdded()) {
            return;
        }

        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        sciChartSurface.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        linCurrentInfoAboutPrice.setVisibility(View.VISIBLE);
        linCurrency.setVisibility(View.VISIBLE);
        linTimeChart.setVisibility(View.VISIBLE);
        linTimerWeekend.setVisibility(View.GONE);

        textDealDown.setTextColor(Color.parseColor("#ffffff"));
        textDealUp.setTextColor(Color.parseColor("#ffffff"));

        DrawableCompat.setTint(imageDealDown.getDrawable(), Color.parseColor("#ffffff"));
        DrawableCompat.setTint(imageDealUp.getDrawable(), Color.parseColor("#ffffff"));

        relativeDealOnDown.setEnabled(true);
        relativeDealOnUp.setEnabled(true);

        String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
        String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();
        String mStrTimeChart = mSelectedTimeChart.getCollectionName();

        HistoricalDataPrice historicalDataPrice = new HistoricalDataPrice(mFirstCurrency, mSecondCurrency, mStrTimeChart);
        historicalDataPrice.getHistoricalPriceData(getActivity(),
                new VolleyCallback() {
                    @Override
                    public void onSuccess(JSONArray jsonArray) {

                        try {

                            isDataForChartLoadSuccess = true;

                            arrayListLineChartData.clear();
                            priceSeries.clear();

                            if (!isEventForLoadChartSent) {

                                isEventForLoadChartSent = true;

                                long timestampCurrentOnLoadChart = Calendar.getInstance().getTimeInMillis();
                                int timeOfLoadingChart = (int) (timestampCurrentOnLoadChart - mTimestampStartLoad)
                                        / 1000;

                                if (!isVisitedChartAlreadyOnThisSessionSimulator) {

                                    Map<String, Object> mapEvent = new HashMap<>();
                                    mapEvent.put("initial", timeOfLoadingChart);
                                    YandexMetrica.reportEvent("data_loaded", mapEvent);

                                } else {

                                    Map<String, Object> mapEvent = new HashMap<>();
                                    mapEvent.put("reload", timeOfLoadingChart);
                                    YandexMetrica.reportEvent("data_loaded", mapEvent);
                                }
                            }

                            PriceSeries mPriceSeries = new PriceSeries();

                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject row = jsonArray.getJSONObject(i);
                                double mPriceOpen = row.getDouble("open");
                                double mPriceHigh = row.getDouble("high");
                                double mPriceLow = row.getDouble("low");
                                double mPrice = row.getDouble("close");
                                // The time field is multiplied by 1000, so it is read as seconds.
                                long mTimestampMillis = row.getLong("time");
                                Date mDate = new Date(mTimestampMillis * 1000);

                                PriceBar priceBar = new PriceBar(mDate, mPriceOpen, mPriceHigh, mPriceLow, mPrice);

                                mPriceSeries.add(priceBar);
                            }

                            priceSeries = historicalDataPrice.getArrayListPriceBar(mPriceSeries);

                            for (int i = 0; i < priceSeries.size(); i++) {

                                PriceBar priceBar = priceSeries.get(i);

                                LineChartData lineChartData = new LineChartData(priceBar.getDate(), priceBar.getClose());
                                arrayListLineChartData.add(lineChartData);
                            }

                            // Crypto high, low and percent are not computed here; they arrive with
                            // each broadcast.
                            if (isAdded()) {
                                if (mSelectedTypeChart.getId() == 2 /*CandleStick*/) {

                                    if (priceSeries.size() > 0) {
                                        showCandleStickChart(priceSeries);
                                    }

                                } else if (mSelectedTypeChart.getId() == 1 /*LineChart*/) {

                                    if (arrayListLineChartData.size() > 0) {
                                        showLineChart(arrayListLineChartData);
                                    }
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onSuccess(boolean result) {

                    }

                    @Override
                    public void onError(VolleyError error) {

                        if (!isVisitedChartAlreadyOnThisSessionSimulator) {

                            Map<String, Object> mapEvent = new HashMap<>();
                            mapEvent.put("initial", "data_loaded_fail");
                            YandexMetrica.reportEvent("data_loaded", mapEvent);

                        } else {

                            Map<String, Object> mapEvent = new HashMap<>();
                            mapEvent.put("reload", "data_loaded_fail");
                            YandexMetrica.reportEvent("data_loaded", mapEvent);
                        }

                    }
                });
    }

    /**
     * Rebuilds the whole surface as candlesticks. The series must be non-empty, and every caller
     * checks that. The last bar sets the current price, the price marker and lastPriceCandleStick,
     * which the first live update builds on.
     */
    private void showCandleStickChart(PriceSeries priceSeries) {

        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        if (sciChartBuilder != null) {

            sciChartSurface.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            mCurrentPrice = priceSeries.get(priceSeries.size() - 1).getClose();
            updateCurrentPrice(mCurrentPrice);

            // Everything is cleared first, so switching style, pair or period does not stack axes,
            // series, modifiers or markers from the previous chart.
            sciChartSurface.getYAxes().clear();
            sciChartSurface.getXAxes().clear();
            sciChartSurface.getRenderableSeries().clear();
            sciChartSurface.getChartModifiers().clear();
            sciChartSurface.getAnnotations().clear();

            lastPriceCandleStick = priceSeries.get(priceSeries.size() - 1);

            dataSeriesCandleStick = new OhlcDataSeries<>(Date.class, Double.class);
            dataSeriesCandleStick.append(priceSeries.getDateData(),
                    priceSeries.getOpenData(),
                    priceSeries.getHighData(),
                    priceSeries.getLowData(),
                    priceSeries.getCloseData());


            // The window is counted in bars of the period: if getTimestamp gives 3,600,000 ms for
            // an hour, the view spans 30 hours back to 2 hours ahead of now, and panning is
            // limited to 70 hours back.
            String mCollectionName = mSelectedTimeChart.getCollectionName();
            long mTimestampTimeChart = mSelectedTimeChart.getTimestamp();
            mTimestampTimeChart /= 1000;
            int mTimestampVisibleStart = 30, mTimestampVisibleEnd = 2,
                    mTimestampVisibleStartLimit = 70, mTimestampVisibleEndLimit = 2;

            // A month chart shows 12 bars back and none ahead, and its limit equals that window.
            if (mCollectionName.equals("1month")) {
                mTimestampVisibleStart = 12;
                mTimestampVisibleStartLimit = 12;
                mTimestampVisibleEnd = 0;
                mTimestampVisibleEndLimit = 0;
            }

            Calendar calendar = Calendar.getInstance();

            Date visibleRangeStart = new Date(calendar.getTimeInMillis() -
                    mTimestampTimeChart * mTimestampVisibleStart * 1000);

            Date visibleRangeLimitStart = new Date(calendar.getTimeInMillis() -
                    mTimestampTimeChart * mTimestampVisibleStartLimit * 1000);

            Date visibleRangeEnd = new Date(calendar.getTimeInMillis() +
                    mTimestampTimeChart * mTimestampVisibleEnd * 1000);

            Date visibleRangeLimitEnd = new Date(calendar.getTimeInMillis() +
                    mTimestampTimeChart * mTimestampVisibleEndLimit * 1000);

            //X axis
            DateAxis dateAxis = sciChartBuilder.newDateAxis()
                    .withVisibleRange(visibleRangeStart, visibleRangeEnd)
                    .withVisibleRangeLimit(visibleRangeLimitStart, visibleRangeLimitEnd)
                    .withGrowBy(0, 0.1)
                    .build();

            //Y Axis
            final IAxis yAxis = sciChartBuilder.newNumericAxis()
                    .withGrowBy(0.1, 0.1)
                    .withAutoRangeMode(AutoRange.Always)
                    .build();

            yAxis.setMinimalZoomConstrain(0.0);
            yAxis.setTextFormatting("##.#####");

            // Axis labels per period: clock time for the intraday periods, weekday and day for
            // 8hours, 1day and 7days, and the month name for 1month.
            if (mCollectionName.equals("1minute")) {

                dateAxis.setTextFormatting("HH:mm");

            } else if (mCollectionName.equals("5minutes")
                    || mCollectionName.equals("15minutes")
                    || mCollectionName.equals("1hour")) {

                dateAxis.setTextFormatting("HH:mm");

            } else if (mCollectionName.equals("8hours")
                    || mCollectionName.equals("1day")
                    || mCollectionName.equals("7days")) {

                dateAxis.setTextFormatting("EEE dd");

            } else if (mCollectionName.equals("1month")) {

                dateAxis.setTextFormatting("MMM");
            }

            // Zoom limits for the date axis per period; any name not listed, 1month included, gets
            // equal minimal and maximal values.
            if (mCollectionName.equals("1minute")) {

                dateAxis.setMinimalZoomConstrain(1000000L);
                dateAxis.setMaximumZoomConstrain(50000000L);

            } else if (mCollectionName.equals("5minutes")
                    || mCollectionName.equals("15minutes")) {

                dateAxis.setMinimalZoomConstrain(1000000L);
                dateAxis.setMaximumZoomConstrain(50000000L);

            } else if (mCollectionName.equals("1hour")) {

                dateAxis.setMinimalZoomConstrain(150000L);

            } else if (mCollectionName.equals("8hours")) {

                dateAxis.setMinimalZoomConstrain(150000L);

            } else if (mCollectionName.equals("7days")) {

                dateAxis.setMinimalZoomConstrain(10080000L);

            } else if (mCollectionName.equals("1day")) {

                dateAxis.setMinimalZoomConstrain(1440000L);

            } else {

                dateAxis.setMinimalZoomConstrain(14400000L);
                dateAxis.setMaximumZoomConstrain(14400000L);
            }

            final FastCandlestickRenderableSeries candlestickSeries =
                    sciChartBuilder.newCandlestickSeries()
                            .withStrokeUp(Color.parseColor("#53A642"))
                            .withFillUpColor(Color.parseColor("#53A642"))
                            .withStrokeDown(Color.parseColor("#E64545"))
                            .withFillDownColor(Color.parseColor("#E64545"))
                            .withDataSeries(dataSeriesCandleStick)
                            .build();

            // Candle body width as a fraction of the space each bar takes on the axis.
            candlestickSeries.setDataPointWidth(0.3);

            // UpdateSuspender batches the changes inside the block, so the surface redraws once
            // after it.
            UpdateSuspender.using(sciChartSurface, new Runnable() {
                @Override
                public void run() {

                    sciChartSurface.setTheme(R.style.SciChart_BerryBlue);
                    Collections.addAll(sciChartSurface.getRenderableSeries(), candlestickSeries);
                    Collections.addAll(sciChartSurface.getXAxes(), dateAxis);
                    Collections.addAll(sciChartSurface.getYAxes(), yAxis);

                    PinchZoomModifier pinchZoomModifier = new PinchZoomModifier();
                    ZoomPanModifier zoomPanModifierForBySeries = new ZoomPanModifier();
                    zoomPanModifierForBySeries.setClipModeX(ClipMode.ClipAtExtents);
                    XAxisDragModifier xAxisDragModifier = new XAxisDragModifier();
                    xAxisDragModifier.setDragMode(AxisDragModifierBase.AxisDragMode.Pan);

                    // Only pan and pinch zoom are attached; panning along X is clipped at the data
                    // extents.
                    sciChartSurface.getChartModifiers().add(zoomPanModifierForBySeries);
                    sciChartSurface.getChartModifiers().add(pinchZoomModifier);

                    // The axis marker and an opaque orange line at ARGB FFFFA500 mark the last
                    // close; each live update replaces both.
                    Collections.addAll(sciChartSurface.getAnnotations(),
                            Util.getAxisMarker(getActivity(), lastPriceCandleStick.getClose(), 1),
                            sciChartBuilder
                                    .newHorizontalLineAnnotation()
                                    .withY1(lastPriceCandleStick.getClose())
                                    .withStroke(2, 0xFFFFA500)
                                    .build()
                    );

                    isChartAlreadyShown = true;

                }
            });
        }

    }

    /**
     * Writes one live bar into the candles. Nothing happens until a chart with an X axis is on
     * screen and history exists. A bar whose date equals the last bar's, compared with ==,
     * overwrites the last candle; any other bar is appended and the window moves to now.
     */
    private void addDynamicDataCandleStick(final PriceBar mPriceBar) {

        if (sciChartSurface != null) {

            if (sciChartSurface.getXAxes() != null && sciChartSurface.getXAxes().size() != 0) {

                if (priceSeries.size() > 0) {

                    if (lastPriceCandleStick != null && lastPriceCandleStick.getDate() == mPriceBar.getDate()) {

                        // getCount minus one is the last candle, so its open, high, low and close
                        // are overwritten and the forming bar changes without adding a point.
                        dataSeriesCandleStick.update(dataSeriesCandleStick.getCount() - 1,
                                mPriceBar.getOpen(),
                                mPriceBar.getHigh(),
                                mPriceBar.getLow(),
                                mPriceBar.getClose());

                        // The markers are cleared and added again so only one price line shows, at
                        // the new close.
                        sciChartSurface.getAnnotations().clear();
                        Collections.addAll(sciChartSurface.getAnnotations(),
                                Util.getAxisMarker(getActivity(), mPriceBar.getClose(), 1),
                                sciChartBuilder
                                        .newHorizontalLineAnnotation()
                                        .withY1(mPriceBar.getClose())
                                        .withStroke(2, 0xFFFFA500)
                                        .build()
                        );

                        mCurrentPrice = mPriceBar.getClose();
                        updateCurrentPrice(mCurrentPrice);

                    } else {

                        dataSeriesCandleStick.append(
                                mPriceBar.getDate(),
                                mPriceBar.getOpen(),
                                mPriceBar.getHigh(),
                                mPriceBar.getLow(),
                                mPriceBar.getClose());

                        sciChartSurface.getAnnotations().clear();
                        Collections.addAll(sciChartSurface.getAnnotations(),
                                Util.getAxisMarker(getActivity(), mPriceBar.getClose(), 1),
                                sciChartBuilder
                                        .newHorizontalLineAnnotation()
                                        .withY1(mPriceBar.getClose())
                                        .withStroke(2, 0xFFFFA500)
                                        .build()
                        );

                        // The axis's own range objects are read here and reset below through set.
                        DateRange dateRangeVisible = (DateRange) this.sciChartSurface.getXAxes().get(0).getVisibleRange();
                        DateRange dateRangeVisibleLimit = (DateRange) this.sciChartSurface.getXAxes().get(0).getVisibleRangeLimit();

                        // The division comes before the cast, so the 1month length (more
                        // milliseconds than an int holds) does not overflow. The result is the
                        // bar length in whole seconds, and the lines below turn it back into
                        // milliseconds.
                        int mTimestampTimeChart = (int) (mSelectedTimeChart.getTimestamp() / 1000);

                        Calendar calendar = Calendar.getInstance();

                        // An appended bar moves the view to 30 periods back and 2 ahead of now,
                        // with a limit of 70 back and 2 ahead, for every period.
                        Date visibleRangeStart = new Date(calendar.getTimeInMillis() -
                                mTimestampTimeChart * 30 * 1000L);

                        Date visibleRangeLimitStart = new Date(calendar.getTimeInMillis() -
                                mTimestampTimeChart * 70 * 1000L);

                        Date visibleRangeEnd = new Date(calendar.getTimeInMillis() +
                                mTimestampTimeChart * 2 * 1000L);

                        Date visibleRangeLimitEnd = new Date(calendar.getTimeInMillis() +
                                mTimestampTimeChart * 2 * 1000L);

                        dateRangeVisible.set(new DateRange(visibleRangeStart, visibleRangeEnd));
                        dateRangeVisibleLimit.set(new DateRange(visibleRangeLimitStart, visibleRangeLimitEnd));

                        mCurrentPrice = mPriceBar.getClose();
                        updateCurrentPrice(mCurrentPrice);
                    }

                    // The new bar becomes the base for the next live update, whichever branch ran.
                    lastPriceCandleStick = mPriceBar;

                }
            }
        }
    }

    /**
     * Rebuilds the surface as a mountain chart over the given points. The current price is read
     * from priceSeries, not from the points, so priceSeries must be non-empty as well; every
     * loader fills both from the same bars, so their sizes match.
     */
    private void showLineChart(ArrayList<LineChartData> mArrayListLineChartData) {

        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        if (sciChartBuilder != null) {

            sciChartSurface.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            int mSizePriceSeries = priceSeries.size();

            mCurrentPrice = priceSeries.get(mSizePriceSeries - 1).getClose();
            updateCurrentPrice(mCurrentPrice);

            sciChartSurface.getYAxes().clear();
            sciChartSurface.getXAxes().clear();
            sciChartSurface.getRenderableSeries().clear();
            sciChartSurface.getChartModifiers().clear();
            sciChartSurface.getAnnotations().clear();

            String mCollectionName = mSelectedTimeChart.getCollectionName();
            long mTimestampTimeChart = mSelectedTimeChart.getTimestamp();
            mTimestampTimeChart /= 1000;
            // The window is counted in periods as for candlesticks: 30 back and 2 ahead, limited
            // to 70 back, and 12 back with none ahead for 1month.
            int mTimestampVisibleStart = 30, mTimestampVisibleEnd = 2,
                    mTimestampVisibleStartLimit = 70, mTimestampVisibleEndLimit = 2;

            if (mCollectionName.equals("1month")) {
                mTimestampVisibleStart = 12;
                mTimestampVisibleStartLimit = 12;
                mTimestampVisibleEnd = 0;
                mTimestampVisibleEndLimit = 0;
            }

            Calendar calendar = Calendar.getInstance();

            Date visibleRangeStart = new Date(calendar.getTimeInMillis() -
                    mTimestampTimeChart * mTimestampVisibleStart * 1000);

            Date visibleRangeLimitStart = new Date(calendar.getTimeInMillis() -
                    mTimestampTimeChart * mTimestampVisibleStartLimit * 1000);

            Date visibleRangeEnd = new Date(calendar.getTimeInMillis() +
                    mTimestampTimeChart * mTimestampVisibleEnd * 1000);

            Date visibleRangeLimitEnd = new Date(calendar.getTimeInMillis() +
                    mTimestampTimeChart * mTimestampVisibleEndLimit * 1000);

            //X axis
            final DateAxis dateAxis = sciChartBuilder.newDateAxis()
                    .withVisibleRange(visibleRangeStart, visibleRangeEnd)
                    .withVisibleRangeLimit(visibleRangeLimitStart, visibleRangeLimitEnd)
                    .withGrowBy(0, 0.1)
                    .withLabelProvider(new DateLabelProvider(new CustomDateLabelFormatter()))
                    .build();

            //Y Axis
            final IAxis yAxis = sciChartBuilder.newNumericAxis()
                    .withGrowBy(0.1, 0.1)
                    .withAutoRangeMode(AutoRange.Always)
                    .build();

            dateAxis.setDataRangeChangeListener(new DataRangeChangeListener() {
                @Override
                public void onDataRangeChanged(IAxisCore iAxisCore) {


                }
            });


            yAxis.setMinimalZoomConstrain(0.0);
            yAxis.setTextFormatting("##.#####");

            // The old series is emptied before the field is given a fresh one.
            if (dataSeriesLineChart != null) {
                dataSeriesLineChart.clear();
            }

            dataSeriesLineChart = sciChartBuilder.newXyDataSeries(Date.class, Double.class).build();

            for (LineChartData item : mArrayListLineChartData) {
                dataSeriesLineChart.append(item.getxValue(), item.getyValue());
            }

            // The last history point is the base that live points must be newer than.
            lastPriceLineChart = mArrayListLineChartData.get(mArrayListLineChartData.size() - 1);

            // The stroke colour comes from a resource; true turns on antialiasing, 2 is the width,
            // and the empty array means no dash pattern.
            final SolidPenStyle mBorderPenStyle = new SolidPenStyle(ContextCompat.getColor(getActivity(),
                    R.color.colorMountainStroke), true, 2, new float[]{});

            final FastMountainRenderableSeries rSeries =
                    sciChartBuilder.newMountainSeries()
                            .withDataSeries(dataSeriesLineChart)
                            .withStrokeStyle(mBorderPenStyle)
                            .build();

            UpdateSuspender.using(sciChartSurface, new Runnable() {
                @Override
                public void run() {

                    sciChartSurface.setTheme(R.style.SciChart_BerryBlue);

                    Collections.addAll(sciChartSurface.getXAxes(), dateAxis);
                    Collections.addAll(sciChartSurface.getYAxes(), yAxis);

                    Collections.addAll(sciChartSurface.getRenderableSeries(), rSeries);

                    PinchZoomModifier pinchZoomModifier = new PinchZoomModifier();
                    ZoomPanModifier zoomPanModifierForBySeries = new ZoomPanModifier();
                    zoomPanModifierForBySeries.setClipModeX(ClipMode.ClipAtExtents);
                    XAxisDragModifier xAxisDragModifier = new XAxisDragModifier();
                    xAxisDragModifier.setDragMode(AxisDragModifierBase.AxisDragMode.Pan);

                    sciChartSurface.getChartModifiers().add(zoomPanModifierForBySeries);
                    sciChartSurface.getChartModifiers().add(pinchZoomModifier);


                    Collections.addAll(sciChartSurface.getAnnotations(),
                            Util.getAxisMarker(getActivity(), lastPriceLineChart.getyValue(), 1),
                            sciChartBuilder
                                    .newHorizontalLineAnnotation()
                                    .withY1(lastPriceLineChart.getyValue())
                                    .withStroke(2, 0xFFFFA500)
                                    .build()
                    );

                    // Set once the new chart's parts are all in place.
                    isChartAlreadyShown = true;

                }
            });
        }
    }

    /**
     * Appends one live point to the mountain chart. Only points with a later timestamp than the
     * last one drawn are added; an equal or older timestamp returns before the markers, window,
     * current price or lastPriceLineChart change.
     */
    private void addDynamicDataLineChart(final LineChartData mLineChartData) {

        if (sciChartSurface != null) {

            if (sciChartSurface.getXAxes() != null && sciChartSurface.getXAxes().size() != 0) {

                if (arrayListLineChartData.size() > 0) {

                    if (lastPriceLineChart != null) {

                        long mDateOld = lastPriceLineChart.getxValue().getTime();
                        long mDateNew = mLineChartData.getxValue().getTime();

                        if (mDateNew > mDateOld) {

                            dataSeriesLineChart.append(mLineChartData.getxValue(),
                                    mLineChartData.getyValue());
                        } else {

                            return;
                        }

                        sciChartSurface.getAnnotations().clear();
                        // The axis marker uses the raw value, while the horizontal line's Y passes
                        // through Util.getHorizontalLineValue.
                        Collections.addAll(sciChartSurface.getAnnotations(),
                                Util.getAxisMarker(getActivity(), mLineChartData.getyValue(), 1),
                                sciChartBuilder
                                        .newHorizontalLineAnnotation()
                                        .withY1(Util.getHorizontalLineValue(mLineChartData.getyValue()))
                                        .withStroke(2, 0xFFFFA500)
                                        .build()
                        );

                        DateRange dateRangeVisible = (DateRange) this.sciChartSurface.getXAxes().get(0).getVisibleRange();
                        DateRange dateRangeVisibleLimit = (DateRange) this.sciChartSurface.getXAxes().get(0).getVisibleRangeLimit();

                        // The period is turned into whole seconds before the int cast, and the
                        // window then moves to 30 periods back and 2 ahead of now, as for candles.
                        int mTimestampTimeChart = (int) (mSelectedTimeChart.getTimestamp() / 1000);

                        Calendar calendar = Calendar.getInstance();

                        Date visibleRangeStart = new Date(calendar.getTimeInMillis() -
                                mTimestampTimeChart * 30 * 1000L);

                        Date visibleRangeLimitStart = new Date(calendar.getTimeInMillis() -
                                mTimestampTimeChart * 70 * 1000L);

                        Date visibleRangeEnd = new Date(calendar.getTimeInMillis() +
                                mTimestampTimeChart * 2 * 1000L);

                        Date visibleRangeLimitEnd = new Date(calendar.getTimeInMillis() +
                                mTimestampTimeChart * 2 * 1000L);

                        dateRangeVisible.set(new DateRange(visibleRangeStart, visibleRangeEnd));
                        dateRangeVisibleLimit.set(new DateRange(visibleRangeLimitStart, visibleRangeLimitEnd));

                        mCurrentPrice = mLineChartData.getyValue();
                        updateCurrentPrice(mCurrentPrice);

                        // The new point becomes the one the next live point must be later than.
                        lastPriceLineChart = mLineChartData;
                    }

                }
            }
        }
    }

    /**
     * Runs a guided tour over three views in order: the pair selector, the up button and the down
     * button, using tooltip texts 5, 7 and 8. The views and texts are set in onCreateView, so a
     * call before that passes null. The listener does nothing when the tour ends or is cancelled.
     */
    public void setTooltipForFragment() {

        new TapTargetSequence(getActivity())
                .targets(



                        TapTarget.forView(
                                linCurrency,
                                mTooltip5)
                                .outerCircleColor(R.color.colorCheckedPopup)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(10)
                                .descriptionTextColor(R.color.white)
                                .textColor(R.color.white)
                                .textTypeface(Typeface.SANS_SERIF)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(true)
                                .tintTarget(true)
                                .transparentTarget(true)
                                .targetRadius(40),



                        TapTarget.forView(
                                relativeDealOnUp,
                                mTooltip7)
                                .outerCircleColor(R.color.colorCheckedPopup)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(10)
                                .descriptionTextColor(R.color.white)
                                .textColor(R.color.white)
                                .textTypeface(Typeface.SANS_SERIF)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(true)
                                .tintTarget(true)
                                .transparentTarget(true)
                                .targetRadius(40),

                        TapTarget.forView(
                                relativeDealOnDown,
                                mTooltip8)
                                .outerCircleColor(R.color.colorCheckedPopup)
                                .outerCircleAlpha(0.96f)
                                .targetCircleColor(R.color.white)
                                .titleTextSize(20)
                                .titleTextColor(R.color.white)
                                .descriptionTextSize(10)
                                .descriptionTextColor(R.color.white)
                                .textColor(R.color.white)
                                .textTypeface(Typeface.SANS_SERIF)
                                .dimColor(R.color.black)
                                .drawShadow(true)
                                .cancelable(true)
                                .tintTarget(true)
                                .transparentTarget(true)
                                .targetRadius(40))
                .listener(new TapTargetSequence.Listener() {
                    @Override
                    public void onSequenceFinish() {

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
     * Handles picker results: request 512 brings a PairCurrency and 514 a TimeChart, both under
     * the extra "item".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 512) {

            PairCurrency mSelectedItem = data.getParcelableExtra("item");

            // Open-market branch for the picked pair: it reports the pair by type to AppMetrica,
            // resets the price placeholders, applies the pair and period and loads the chart.
            if (Util.isDayOfWeekForShowChart(Util.isPairCurrencyCrypto(mSelectedItem))) {

                // The comparison is by reference, so the block runs for any object other than the
                // one held in mSelectedPairCurrency.
                if (mSelectedPairCurrency != mSelectedItem) {

                    String mStrSelectedPairCurrency = mSelectedItem.getFirstCurrency()
                            + "/" + mSelectedItem.getSecondCurrency();

                    if (mSelectedItem.getType().equalsIgnoreCase("currency_type_forex")) {

                        Map<String, Object> mapEvent = new HashMap<>();
                        mapEvent.put("Fx", mStrSelectedPairCurrency);
                        YandexMetrica.reportEvent("Simulator_currency", mapEvent);

                    } else if (mSelectedItem.getType().equalsIgnoreCase("currency_type_crypto")) {

                        Map<String, Object> mapEvent = new HashMap<>();
                        mapEvent.put("Crypt", mStrSelectedPairCurrency);
                        YandexMetrica.reportEvent("Simulator_currency", mapEvent);

                    } else if (mSelectedItem.getType().equalsIgnoreCase("currency_type_cfd")) {

                        Map<String, Object> mapEvent = new HashMap<>();
                        mapEvent.put("Cfd", mStrSelectedPairCurrency);
                        YandexMetrica.reportEvent("Simulator_currency", mapEvent);
                    }

                    // Same placeholder state as in onCreateView, so values from the previous pair
                    // are hidden until the new pair's data arrives.
                    progressBarHigh.setVisibility(View.VISIBLE);
                    progressBarLow.setVisibility(View.VISIBLE);
                    progressBarPercentOfDay.setVisibility(View.VISIBLE);
                    progressBarCurrentPrice.setVisibility(View.VISIBLE);
                    textHighPrice.setVisibility(View.GONE);
                    textLowPrice.setVisibility(View.GONE);
                    textPercentOfDay.setVisibility(View.INVISIBLE);
                    textCurrentPrice.setVisibility(View.INVISIBLE);

                    setArrayListNewCurrency(mSelectedItem);
                    choosePairCurrency();

                    // Crypto and forex pairs keep the period remembered when the picker opened;
                    // any other type is switched to the 1day period.
                    if (mSelectedItem.getType().equalsIgnoreCase("currency_type_crypto")
                            || mSelectedItem.getType().equalsIgnoreCase("currency_type_forex")) {

                        if (mTempTimeChart != null) {

                            mSelectedTimeChart = mTempTimeChart;
                            setSpecificTimeChart(mSelectedTimeChart.getCollectionName());
                        }

                    } else {

                        setSpecificTimeChart("1day");
                    }

                    //Load chart
                    if (Util.isDayOfWeekForShowChart(Util.isPairCurrencyCrypto(mSelectedPairCurrency))) {

                        showHistoricalChart();

                    } else {

                        showWeekendLayout();
                    }

                }

            } else {

                // Closed-market branch: applies the pair and period the same way, without
                // analytics or placeholder reset, and then always shows the countdown.
                if (mSelectedPairCurrency != mSelectedItem) {
                    setArrayListNewCurrency(mSelectedItem);
                    choosePairCurrency();

                    if (mSelectedItem.getType().equalsIgnoreCase("currency_type_crypto")
                            || mSelectedItem.getType().equalsIgnoreCase("currency_type_forex")) {

                        if (mTempTimeChart != null) {

                            mSelectedTimeChart = mTempTimeChart;
                            setSpecificTimeChart(mSelectedTimeChart.getCollectionName());
                        }

                    } else {

                        setSpecificTimeChart("1day");
                    }
                }


                showWeekendLayout();
            }
        } else if (requestCode == 514) {

            // A different TimeChart object becomes the current period, is saved and triggers a
            // fresh history load.
            TimeChart mSelectedItem = data.getParcelableExtra("item");

            if (mSelectedTimeChart != mSelectedItem) {
                setCurrentTimeChart(mSelectedItem, true);
                showHistoricalChart();
            }
        }
    }

}
