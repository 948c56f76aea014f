/*
 * Displays one closed simulator deal, passed in the arguments. A header shows the pair, direction,
 * open and close prices, stake with multiplier and signed profit, above a SciChart chart of the
 * pair's price history with dashed lines at the deal's open and close prices. onResume registers a
 * local broadcast receiver, then either loads history or shows a weekend countdown that reloads
 * history when it ends. History comes from a Volley-backed loader or from Firestore, depending on
 * the pair type. It is drawn as candlesticks or a mountain line chosen by type id, and later
 * broadcasts extend or update its last point; time frame and chart type choices are saved to
 * preferences.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.listener.OnTimeChartSelectedListener;
import app.jalvolio.com.listener.VolleyCallback;
import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.HistoricalDataPrice;
import app.jalvolio.com.model.LineChartData;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.TimeChart;
import app.jalvolio.com.model.TypeChart;
import app.jalvolio.com.model.scichart.PriceBar;
import app.jalvolio.com.model.scichart.PriceSeries;
import app.jalvolio.com.ui.dialog.SimulatorChooseTimeChartDialogAlert;
import app.jalvolio.com.ui.dialog.SimulatorChooseTypeChartDialogAlert;
import app.jalvolio.com.util.CustomDateLabelFormatter;
import app.jalvolio.com.util.Util;

import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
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
import com.scichart.charting.visuals.axes.DateAxis;
import com.scichart.charting.visuals.axes.IAxis;
import com.scichart.charting.visuals.renderableSeries.FastCandlestickRenderableSeries;
import com.scichart.charting.visuals.renderableSeries.FastMountainRenderableSeries;
import com.scichart.core.framework.UpdateSuspender;
import com.scichart.data.model.DateRange;
import com.scichart.drawing.common.SolidPenStyle;
import com.scichart.extensions.builders.SciChartBuilder;
import com.yandex.metrica.YandexMetrica;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Expects a Parcelable Deal under the "deal" argument. Views, selections and the broadcast
 * receiver are all set up in onCreateView, so onResume and every chart loader rely on it having
 * run first.
 */
public class SimulatorAlreadyClosedDealGraphicFragment extends Fragment {

    private ImageView imageArrow;
    private TextView textCurrencyBig, textCurrencySmall,
            textClosePrice, textOpenPrice, textProfitOfDeal, textSummaMultiplier,
            textClosePriceTitle, textOpenPriceTitle;
    private TextView textTimerWeekend;
    private CountDownTimer timerWeekend;
    private LinearLayout linTimerWeekend;

    private LinearLayout linTimeChart, linTypeChart;
    private TextView textTimeChart;
    private ImageView imageTypeChart;
    private ProgressBar progressBar;

    /**
     * Time frame options built by Util with the stored id already marked selected;
     * setCurrentTimeChart re-marks their selected flags by id when the user picks another frame.
     */
    private ArrayList<TimeChart> arrayListTimeChart = new ArrayList<>();
    /**
     * Chart type options built the same way; each TypeChart supplies the icon shown in
     * imageTypeChart.
     */
    private ArrayList<TypeChart> arrayListTypeChart = new ArrayList<>();

    /**
     * Ids of the current time frame and chart type, read from preferences in onCreateView and
     * written back by setCurrentTimeChart and setCurrentTypeChart on every selection.
     */
    private int mCurrentTimeChart = 0;
    private int mCurrentTypeChart = 0;

    private SciChartSurface sciChartSurface;

    /**
     * Series behind the drawn chart. showLineChart and showCandleStickChart build new ones on each
     * full draw, and the live-update methods append to or update them in place, so live updates
     * need a full draw first.
     */
    private IXyDataSeries<Date, Double> dataSeriesLineChart;
    private IOhlcDataSeries<Date, Double> dataSeriesCandleStick;

    /**
     * Registered in onResume and unregistered in onPause, so live prices are handled only while
     * the fragment is resumed.
     */
    private BroadcastReceiver mReceiver;
    private PairCurrency mSelectedPairCurrency;
    private TimeChart mSelectedTimeChart;
    private TypeChart mSelectedTypeChart;

    /**
     * Set to true inside each full draw, once series and annotations are attached.
     */
    private boolean isChartAlreadyShown = false;
    /**
     * Latest price seen, taken from a broadcast or from the last drawn bar, together with the
     * broadcast timestamp in milliseconds.
     */
    private double mCurrentPrice = 0;
    private long mCurrentTimestamp = 0;

    private PreferencesHelper mPref;
    private SharedPreferences mSharedPreferences;

    /**
     * Dashed pens of width 2 with the dash array {3, 10}, for the horizontal lines at the deal's
     * open and close prices; every draw and live update reuses them.
     */
    private SolidPenStyle solidPenStylePriceOpened;
    private SolidPenStyle solidPenStylePriceClosed;

    /**
     * Line points derived from the loaded history. The loaders clear and refill it, and
     * addDynamicDataLineChart acts only while it is non-empty.
     */
    private ArrayList<LineChartData> arrayListLineChartData = new ArrayList<>();
    private Deal mItemDeal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Request code 514 returns a TimeChart under "item" and is handled like a choice in the time
     * frame dialog. The check compares references, not ids, so an equal but distinct object still
     * triggers a save and reload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 514){
            TimeChart mItemSelected = data.getParcelableExtra("item");
            if(mSelectedTimeChart != mItemSelected) {
                setCurrentTimeChart(mItemSelected, true);
                showHistoricalChart();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_simulator_already_closed_deal_graphic_v2, container, false);
        mPref = new PreferencesHelper(getActivity());


        // Localised titles for the close and open prices, shown further down with a trailing space
        // before each value.
        String mStrOpenPrice = mPref.get_simulator_closed_deal_open_price();
        String mStrClosePrice = mPref.get_simulator_closed_deal_close_price();

        solidPenStylePriceOpened = new SolidPenStyle(ContextCompat.getColor(getActivity(), R.color.colorPriceOpen), true, 2, new float[]{3, 10});
        solidPenStylePriceClosed = new SolidPenStyle(ContextCompat.getColor(getActivity(), R.color.colorAccent), true, 2, new float[]{3, 10});

        // The deal must be present: every header value and both price lines on the chart read from
        // it.
        mItemDeal = getArguments().getParcelable("deal");

        mSelectedPairCurrency = mItemDeal.getPairCurrency();
        // Stored ids decide which time frame and chart type Util marks as selected in the lists
        // built below.
        mCurrentTimeChart = mPref.get_current_time_chart();
        mCurrentTypeChart = mPref.get_current_type_chart();

        // textTimeChart and imageTypeChart are looked up here, before the selection loops, because
        // setCurrentTimeChart and setCurrentTypeChart write to them.
        textTimerWeekend = rootView.findViewById(R.id.textTimerWeekend);
        linTimerWeekend = rootView.findViewById(R.id.linTimerWeekend);
        progressBar = rootView.findViewById(R.id.progressBar);
        linTimeChart = rootView.findViewById(R.id.linTimeChart);
        textTimeChart = rootView.findViewById(R.id.textTimeChart);
        imageTypeChart = rootView.findViewById(R.id.imageTypeChart);
        linTypeChart = rootView.findViewById(R.id.linTypeChart);

        // Util has already set the selected flag on the matching item, so the loop adopts it with
        // false and skips re-marking. If several items are marked, the last one wins.
        arrayListTimeChart = Util.getArrayListTimeChart(getActivity(), mCurrentTimeChart);
        for(TimeChart item : arrayListTimeChart){
            if(item.isSelected()){
                setCurrentTimeChart(item, false);
            }
        }

        arrayListTypeChart = Util.getArrayListTypeChart(getActivity(), mCurrentTypeChart, mPref);
        for(TypeChart item : arrayListTypeChart){
            if(item.isSelected()){
                setCurrentTypeChart(item, false);
            }
        }

        // Opens the time frame chooser. A pick that differs from the current object is saved and
        // the history reloaded for the new collection.
        linTimeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                SimulatorChooseTimeChartDialogAlert mDialog = new SimulatorChooseTimeChartDialogAlert(getActivity(),
                        mPref,
                        mSelectedTimeChart,
                        mSelectedPairCurrency,
                        new OnTimeChartSelectedListener() {
                            @Override
                            public void onTimeChartItemClick(TimeChart mItemSelected) {
                                if(mSelectedTimeChart != mItemSelected) {
                                    setCurrentTimeChart(mItemSelected, true);
                                    showHistoricalChart();
                                }
                            }
                        });

                mDialog.setCancelable(true);
                mDialog.show();
            }
        });

        // Opens the chart type chooser. A different pick is saved and the history reloaded, so the
        // chart is rebuilt in the new style.
        linTypeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                SimulatorChooseTypeChartDialogAlert mDialog = new SimulatorChooseTypeChartDialogAlert(
                        getActivity(),
                        mPref,
                        mSelectedTypeChart,
                        new SimulatorChooseTypeChartDialogAlert.OnTypeChartSelectedListener() {
                            @Override
                            public void onTypeChartItemClick(TypeChart mItemSelected) {
                                if(mSelectedTypeChart != mItemSelected) {
                                    setCurrentTypeChart(mItemSelected, true);
                                    showHistoricalChart();
                                }
                            }
                        });
                mDialog.setCancelable(true);
                mDialog.show();
            }
        });

        sciChartSurface = rootView.findViewById(R.id.sciChartSurface);
        imageArrow = rootView.findViewById(R.id.imageArrow);
        textCurrencyBig = rootView.findViewById(R.id.textCurrencyBig);
        textCurrencySmall = rootView.findViewById(R.id.textCurrencySmall);
        textClosePrice = rootView.findViewById(R.id.textClosePrice);
        textOpenPrice = rootView.findViewById(R.id.textOpenPrice);
        textProfitOfDeal = rootView.findViewById(R.id.textProfitOfDeal);
        textSummaMultiplier = rootView.findViewById(R.id.textSummaMultiplier);
        textClosePriceTitle = rootView.findViewById(R.id.textClosePriceTitle);
        textOpenPriceTitle = rootView.findViewById(R.id.textOpenPriceTitle);

        // Only "down" and "up" set an arrow; any other direction keeps the image from the layout.
        String mStrDirection = mItemDeal.getDirection();
        if (mStrDirection.equals("down")) {
            imageArrow.setImageResource(R.drawable.ic_arrow_downward_white_24dp);
        } else if (mStrDirection.equals("up")) {
            imageArrow.setImageResource(R.drawable.ic_arrow_upward_white_24dp);
        }


        double mOpenPrice = mItemDeal.getOpenPrice();
        double mClosePrice = mItemDeal.getClosePrice();


        textClosePriceTitle.setText(mStrClosePrice + " ");
        textOpenPriceTitle.setText(mStrOpenPrice + " ");
        textClosePrice.setText(String.valueOf(mClosePrice));
        textOpenPrice.setText(String.valueOf(mOpenPrice));

        String mTextMultiplier = "$" + mItemDeal.getSum() + ", \u00d7" + mItemDeal.getMultiplier();
        textSummaMultiplier.setText(mTextMultiplier);

        // The sign of the profit picks both the color and the prefix, and a loss is negated so the
        // minus appears only in the prefix. For example, -12.5 gives "-$12.5", 3.2 gives "+$3.2"
        // and 0 gives "$0.0", because the profit is a double.
        double mProfit = mItemDeal.getProfit();
        String mProfitStr = "";
        if (mProfit == 0) {
            textProfitOfDeal.setTextColor(Color.parseColor("#FFFFFF"));
            mProfitStr = "$" + mProfit;
        } else if (mProfit > 0) {
            textProfitOfDeal.setTextColor(Color.parseColor("#53A642"));
            mProfitStr = "+$" + mProfit;
        } else {
            textProfitOfDeal.setTextColor(Color.parseColor("#E64545"));
            mProfitStr = "-$" + (mProfit * -1);
        }
        textProfitOfDeal.setText(mProfitStr);

        // The big label joins the two codes directly and the small one uses a slash, so EUR and
        // USD give "EURUSD" and "EUR/USD".
        String mFirstCurrency = mItemDeal.getPairCurrency().getFirstCurrency();
        String mSecondCurrency = mItemDeal.getPairCurrency().getSecondCurrency();
        String mTextCurrencyBig = mFirstCurrency + mSecondCurrency;
        String mTextCurrencySmall = mFirstCurrency + "/" + mSecondCurrency;

        textCurrencyBig.setText(mTextCurrencyBig);
        textCurrencySmall.setText(mTextCurrencySmall);

        // Each broadcast rechecks the trading day. On a chart day, the "value" extra is rounded
        // and passed on with the "pair_currency" and "timestamp" extras; otherwise the weekend
        // countdown is shown in place of the chart.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                boolean isCrypt = Util.isPairCurrencyCrypto(mSelectedPairCurrency);
                if(Util.isDayOfWeekForShowChart(isCrypt)) {

                    String mStrPairCurrency = intent.getStringExtra("pair_currency");
                    double mValue = intent.getDoubleExtra("value", 0);
                    long mTimestamp = intent.getLongExtra("timestamp", 0);

                    // A zero value is ignored; zero is also the default when the extra is missing.
                    if (mValue != 0) {
                        double mScaledVal = mValue;
                        // Prices below 1 keep five decimals and others keep two, both rounding
                        // half up: 0.123456 becomes 0.12346 and 1.23456 becomes 1.23.
                        if (mValue < 1) {
                            mScaledVal = BigDecimal.valueOf(mValue).setScale(5, RoundingMode.HALF_UP).doubleValue();
                        } else {
                            mScaledVal = BigDecimal.valueOf(mValue).setScale(2, RoundingMode.HALF_UP).doubleValue();
                        }

                        processWithDynamicData(mStrPairCurrency,
                                mScaledVal,
                                mTimestamp);
                    }
                }
                else{
                    showWeekendLayout();
                }
            }
        };

        return rootView;
    }

    /**
     * Makes the given type current and shows its icon. With isNeedToReSelectItem, the list flags
     * are re-marked by id so that only the matching item stays selected. The id is saved to
     * preferences in every case.
     */
    private void setCurrentTypeChart(TypeChart mItemSelected, boolean isNeedToReSelectItem){
        mSelectedTypeChart = mItemSelected;
        mCurrentTypeChart = mItemSelected.getId();
        imageTypeChart.setImageResource(mItemSelected.getImageResource());

        if(isNeedToReSelectItem){
            for(TypeChart item: arrayListTypeChart){
                item.setSelected(false);
                if(mItemSelected.getId() == item.getId()){
                    item.setSelected(true);
                }
            }
        }
        mPref.set_current_type_chart(mCurrentTypeChart);
    }

    /**
     * Same as setCurrentTypeChart, but for the time frame, and it shows the frame's short title
     * instead of an icon.
     */
    private void setCurrentTimeChart(TimeChart mItemSelected, boolean isNeedToReSelectItem){
        mSelectedTimeChart = mItemSelected;
        mCurrentTimeChart = mItemSelected.getId();
        textTimeChart.setText(mItemSelected.getShortTitle());

        if(isNeedToReSelectItem){
            for(TimeChart item: arrayListTimeChart){
                item.setSelected(false);
                if(mItemSelected.getId() == item.getId()){
                    item.setSelected(true);
                }
            }
        }
        mPref.set_current_time_chart(mCurrentTimeChart);
    }

    /**
     * Replaces the chart, progress bar and time chooser with a countdown from
     * Util.getCurrentTimestamp to Util.getEndTimestamp; the chart type chooser stays visible.
     */
    private void showWeekendLayout() {
        sciChartSurface.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        linTimeChart.setVisibility(View.GONE);
        linTimerWeekend.setVisibility(View.VISIBLE);

        long mCurrentTimestamp = Util.getCurrentTimestamp();
        long mWeekendTimestamp = Util.getEndTimestamp();

        // If the difference is zero or negative, CountDownTimer.start calls onFinish at once,
        // which loads the history straight away.
        long mDifferent = mWeekendTimestamp - mCurrentTimestamp;

        // One countdown at a time: a new one (a tick, a resume) replaces the last; onPause stops it.
        if (timerWeekend != null) {
            timerWeekend.cancel();
        }
        timerWeekend = new CountDownTimer(mDifferent, 1000) {

            // Days are folded into the hour figure. For 93,784,000 ms the parts are 4 seconds, 3
            // minutes, 2 hours and 1 day, so final_hours is 26 and the text reads "26:03:04". The
            // divisions are done in integers before the float assignment.
            public void onTick(long millisUntilFinished) {
                long seconds = millisUntilFinished / 1000 % 60;
                long minutes = millisUntilFinished / (60 * 1000) % 60;
                float hours = millisUntilFinished / (60 * 60 * 1000) % 24;
                float days = millisUntilFinished / (24 * 60 * 60 * 1000);
                long final_hours = (long) (hours + (days * 24));

                String mStrHours = "";

                // Each part below 10 gets a leading zero; an hour figure of 100 or more prints in
                // full.
                if (final_hours >= 10) {
                    mStrHours = String.valueOf(final_hours);
                } else {
                    mStrHours = "0" + String.valueOf(final_hours);
                }

                String mStrMinutes = "";
                if (minutes >= 10) {
                    mStrMinutes = String.valueOf(minutes);
                } else {
                    mStrMinutes = "0" + String.valueOf(minutes);
                }

                String mStrSeconds = "";
                if (seconds >= 10) {
                    mStrSeconds = String.valueOf(seconds);
                } else {
                    mStrSeconds = "0" + String.valueOf(seconds);
                }

                String mText = mStrHours + ":" + mStrMinutes + ":" + mStrSeconds;
                textTimerWeekend.setText(mText);
            }

            // When the countdown runs out, reloading the history brings back the progress bar and
            // time chooser, and a successful draw shows the chart again.
            public void onFinish() {
                showHistoricalChart();
            }

        }.start();
    }

    /**
     * Acts only when the broadcast pair, compared case-insensitively, equals the first currency,
     * the splitter string and the second currency; other pairs are ignored. The price and
     * timestamp are stored before the chart type decides how they are drawn.
     */
    private void processWithDynamicData(String mStrPairCurrency, double mValue, long mTimestamp) {

        String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
        String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();

        String mCurrentPairCurrency = mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;
        if (mCurrentPairCurrency.equalsIgnoreCase(mStrPairCurrency)) {
            mCurrentPrice = mValue;
            mCurrentTimestamp = mTimestamp;

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());

            // type chart id 2 is the candlestick chart, 1 is the line chart
            if(mSelectedTypeChart != null) {
                if (mSelectedTypeChart.getId() == 2) {

                    // Live candles need the last drawn bar, so nothing is added before the first
                    // full candlestick draw. Util builds the new bar from that bar, the time
                    // frame, the timestamp and the price.
                    if (lastPriceCandleStick != null) {
                        PriceBar mNewPriceBar = Util.getPriceBarFromValueAndTimestamp(
                                lastPriceCandleStick,
                                mSelectedTimeChart,
                                mCurrentTimestamp,
                                mCurrentPrice);

                        addDynamicDataCandleStick(mNewPriceBar);

                    }
                } else if (mSelectedTypeChart.getId() == 1) {
                    // The broadcast timestamp is used as milliseconds since the epoch.
                    Date mTime = new Date(mCurrentTimestamp);
                    LineChartData mLineChartData = new LineChartData(mTime, mCurrentPrice);
                    addDynamicDataLineChart(mLineChartData);
                }
            }
        }
    }

    /**
     * Crypto pairs are checked first. Other pairs go by their type string, and a type that is
     * neither forex nor CFD loads nothing and leaves the current view as it is.
     */
    private void showHistoricalChart() {
        if (Util.isPairCurrencyCrypto(mSelectedPairCurrency)) {
            showHistoricalChartCrypto();
        } else {
            if (mSelectedPairCurrency.getType().equalsIgnoreCase("currency_type_forex")) {
                showHistoricalChartForex();
            } else if (mSelectedPairCurrency.getType().equalsIgnoreCase("currency_type_cfd")) {
                showHistoricalChartCFD();
            }
        }
    }


    /**
     * Shared chart builder; each chart method fetches the instance again if it is null.
     */
    SciChartBuilder sciChartBuilder = SciChartBuilder.instance();

    /**
     * Newest bar on the candlestick chart. It is set by a full draw and replaced by each live bar,
     * and processWithDynamicData skips live candles while it is null.
     */
    PriceBar lastPriceCandleStick;
    /**
     * Newest point on the line chart, set by a full draw and by each appended live point.
     */
    private LineChartData lastPriceLineChart;
    /**
     * Bars of the loaded history. The CFD and crypto loaders replace it with the result of
     * getArrayListPriceBar, while the forex loader refills it in place.
     */
    PriceSeries priceSeries = new PriceSeries();

    /**
     * Loads CFD history through HistoricalDataPrice by pair and by the time frame's collection
     * name. The chart stays hidden behind the progress bar until a draw succeeds, and onError does
     * nothing, so after a failed request the progress bar stays.
     */
    private void showHistoricalChartCFD(){

        if (isAdded()) {
            if (sciChartBuilder == null) {
                sciChartBuilder = SciChartBuilder.instance();
            }

            sciChartSurface.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            linTimerWeekend.setVisibility(View.GONE);
            linTimeChart.setVisibility(View.VISIBLE);

            String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
            String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();
            String mCollectionName = mSelectedTimeChart.getCollectionName();

            final HistoricalDataPrice historicalDataPrice = new HistoricalDataPrice(mFirstCurrency, mSecondCurrency, mCollectionName);
            historicalDataPrice.getHistoricalPriceDataCFD(getActivity(), new VolleyCallback() {
                @Override
                public void onSuccess(JSONArray response) {

                    try {
                        // Both lists are emptied first, so a missing field that throws
                        // JSONException part way through leaves nothing to draw.
                        arrayListLineChartData.clear();
                        priceSeries.clear();
                        PriceSeries mPriceSeries = new PriceSeries();

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);
                            double mOpen = jsonObject.getDouble("open");
                            double mHigh = jsonObject.getDouble("high");
                            double mLow = jsonObject.getDouble("low");
                            double mClose = jsonObject.getDouble("close");
                            String mStrDate = jsonObject.getString("date");

                            // Dates have day precision. An entry whose date does not parse is
                            // skipped rather than ending the whole list.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            Date mDate = null;
                            try {
                                mDate = sdf.parse(mStrDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            if (mDate != null) {
                                PriceBar mPriceBar = new PriceBar(mDate, mOpen, mHigh, mLow, mClose);
                                mPriceSeries.add(mPriceBar);
                            }
                        }

                        // Line points are then built from the bars returned here, one per bar,
                        // using each close, so both chart types show the same data set.
                        priceSeries = historicalDataPrice.getArrayListPriceBar(mPriceSeries);

                        for (int i = 0; i < priceSeries.size(); i++) {
                            PriceBar mItem = priceSeries.get(i);
                            LineChartData mLineChartData = new LineChartData(mItem.getDate(), mItem.getClose());
                            arrayListLineChartData.add(mLineChartData);
                        }

                        // Checked again because the response can arrive after the fragment is
                        // detached. With no data, nothing is drawn and the progress bar stays
                        // visible.
                        if (isAdded()) {
                            int mTypeChart = mSelectedTypeChart.getId();
                            if (mTypeChart == 2) {
                                if (priceSeries.size() > 0) {
                                    showCandleStickChart(priceSeries);
                                }
                            } else if (mTypeChart == 1) {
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
                public void onError(VolleyError error) {

                }

                @Override
                public void onSuccess(boolean isSuccess) {

                }
            });
        }
    }

    /**
     * Loads forex history from Firestore, using the app instance named "secondary" and reading
     * candles/{pair}/{collection} ordered by X. Unlike the other loaders, it fills priceSeries and
     * the line list directly from each document.
     */
    private void showHistoricalChartForex() {

        if (isAdded()) {
            if (sciChartBuilder == null) {
                sciChartBuilder = SciChartBuilder.instance();
            }

            sciChartSurface.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            linTimerWeekend.setVisibility(View.GONE);
            linTimeChart.setVisibility(View.VISIBLE);

            String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
            String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();
            // Document ids use the same splitter string that processWithDynamicData uses to match
            // broadcast pair names.
            String mRealPairCurrency = mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;

            String mCollectionName = mSelectedTimeChart.getCollectionName();
            //Fetch data from Firestore
            FirebaseFirestore db = FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary"));
            db.collection("candles")
                    .document(mRealPairCurrency)
                    .collection(mCollectionName)
                    .orderBy("X")
                    .get()
                    .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                arrayListLineChartData.clear();
                                priceSeries.clear();

                                for (DocumentSnapshot document : task.getResult()) {
                                    // X must be stored as a whole number of seconds, read as a
                                    // Long, and is turned into milliseconds for the Date.
                                    long xValue = (long) document.get("X");
                                    final Date mDate = new Date(xValue * 1000);

                                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                                    DecimalFormat decimalFormat = new DecimalFormat("#0.0000");

                                    // Y must be a list of at least five doubles: open, high, low,
                                    // close, then the value used by the line chart. Each is
                                    // rounded to five decimals half up, so 1.234565 becomes
                                    // 1.23457.
                                    ArrayList mArrayList = (ArrayList) document.get("Y");

                                    double dOpen = BigDecimal.valueOf((double) mArrayList.get(0)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                    double dHigh = BigDecimal.valueOf((double) mArrayList.get(1)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                    double dLow = BigDecimal.valueOf((double) mArrayList.get(2)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                    double dClose = BigDecimal.valueOf((double) mArrayList.get(3)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                    double dLine = BigDecimal.valueOf((double) mArrayList.get(4)).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                    // A candle with a zero among its four prices is dropped
                                    // together with its line point, which keeps both lists the
                                    // same length.
                                    if (dOpen != 0 &&
                                            dHigh != 0 &&
                                            dLow != 0 &&
                                            dClose != 0) {

                                        PriceBar mPriceBar = new PriceBar(mDate,
                                                dOpen,
                                                dHigh,
                                                dLow,
                                                dClose);

                                        priceSeries.add(mPriceBar);

                                        LineChartData mLineChartData = new LineChartData(mDate, dLine);
                                        arrayListLineChartData.add(mLineChartData);
                                    }
                                }


                                // Same detach check and empty-data rule as in the CFD loader.
                                if (isAdded()) {
                                    int mTypeChart = mSelectedTypeChart.getId();
                                    if (mTypeChart == 2) {
                                        if (priceSeries.size() > 0) {
                                            showCandleStickChart(priceSeries);
                                        }
                                    } else if (mTypeChart == 1) {
                                        if (arrayListLineChartData.size() > 0) {
                                            showLineChart(arrayListLineChartData);
                                        }
                                    }
                                }
                            } else {
                                // A failed query only reports "data_loaded_fail" to AppMetrica,
                                // and the progress bar stays visible.
                                YandexMetrica.reportEvent("data_loaded_fail");
                            }
                        }
                    });
        }
    }

    /**
     * Loads crypto history the same way as showHistoricalChartCFD. The difference is that the
     * request is getHistoricalPriceData and each entry's "time" is in seconds, multiplied by 1000
     * for the Date.
     */
    private void showHistoricalChartCrypto(){

        if(isAdded()) {
            if (sciChartBuilder == null) {
                sciChartBuilder = SciChartBuilder.instance();
            }

            sciChartSurface.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            linTimerWeekend.setVisibility(View.GONE);
            linTimeChart.setVisibility(View.VISIBLE);

            String mFirstCurrency = mSelectedPairCurrency.getFirstCurrency();
            String mSecondCurrency = mSelectedPairCurrency.getSecondCurrency();
            String mCollectionName = mSelectedTimeChart.getCollectionName();

            final HistoricalDataPrice historicalDataPrice = new HistoricalDataPrice(mFirstCurrency, mSecondCurrency, mCollectionName);
            historicalDataPrice.getHistoricalPriceData(getActivity(), new VolleyCallback() {
                @Override
                public void onSuccess(JSONArray response) {

                    try {
                        arrayListLineChartData.clear();
                        priceSeries.clear();
                        PriceSeries mPriceSeries = new PriceSeries();

                        for (int i = 0; i < response.length(); i++) {
                            JSONObject jsonObject = response.getJSONObject(i);
                            double mOpen = jsonObject.getDouble("open");
                            double mHigh = jsonObject.getDouble("high");
                            double mLow = jsonObject.getDouble("low");
                            double mClose = jsonObject.getDouble("close");
                            long mTime = jsonObject.getLong("time");

                            mTime = mTime * 1000;
                            Date mDate = new Date(mTime);

                            PriceBar mPriceBar = new PriceBar(mDate, mOpen, mHigh, mLow, mClose);
                            mPriceSeries.add(mPriceBar);
                        }

                        priceSeries = historicalDataPrice.getArrayListPriceBar(mPriceSeries);

                        for (int i = 0; i < priceSeries.size(); i++) {
                            PriceBar mItem = priceSeries.get(i);
                            LineChartData mLineChartData = new LineChartData(mItem.getDate(), mItem.getClose());
                            arrayListLineChartData.add(mLineChartData);
                        }

                        if (isAdded()) {
                            int mTypeChart = mSelectedTypeChart.getId();
                            if (mTypeChart == 2) {
                                if (priceSeries.size() > 0) {
                                    showCandleStickChart(priceSeries);
                                }
                            } else if (mTypeChart == 1) {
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
                public void onError(VolleyError error) {

                }

                @Override
                public void onSuccess(boolean isSuccess) {

                }
            });
        }
    }

    /**
     * Redraws the chart from scratch as candlesticks. Callers must pass a non-empty series,
     * because the last bar is read at once. Axes, series, modifiers and annotations are all
     * cleared first, so nothing from an earlier draw remains.
     */
    private void showCandleStickChart(final PriceSeries priceSeries) {

        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        if (sciChartBuilder != null) {
            sciChartSurface.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            mCurrentPrice = priceSeries.get(priceSeries.size() - 1).getClose();

            sciChartSurface.getYAxes().clear();
            sciChartSurface.getXAxes().clear();
            sciChartSurface.getRenderableSeries().clear();
            sciChartSurface.getChartModifiers().clear();
            sciChartSurface.getAnnotations().clear();

            // Live candles start from this bar.
            lastPriceCandleStick = priceSeries.get(priceSeries.size() - 1);

            dataSeriesCandleStick = new OhlcDataSeries<>(Date.class, Double.class);
            dataSeriesCandleStick.append(priceSeries.getDateData(),
                    priceSeries.getOpenData(),
                    priceSeries.getHighData(),
                    priceSeries.getLowData(),
                    priceSeries.getCloseData());

            String mCollectionName = mSelectedTimeChart.getCollectionName();

            // The multiplications with the period are done in long, so the window maths does not
            // overflow an int. For a period of 60,000 ms, mPeriodSeconds is 60 and the visible
            // range starts 30 × 60 × 1000 = 1,800,000 ms, that is 30 minutes, before now.
            long mPeriodMilliseconds = mSelectedTimeChart.getTimestamp();
            long mPeriodSeconds = mPeriodMilliseconds / 1000;

            // number of periods shown and allowed left and right of now
            int mVisibleLeft = 30;
            int mLimitLeft = 70;
            int mVisibleRight = 2;
            int mLimitRight = 2;

            // The monthly frame shows, and allows panning to, 12 periods back and none ahead of
            // now.
            if (mCollectionName.equals("1month")) {
                mVisibleLeft = 12;
                mLimitLeft = 12;
                mVisibleRight = 0;
                mLimitRight = 0;
            }

            Calendar calendar = Calendar.getInstance();
            Date visibleLeft = new Date(calendar.getTimeInMillis() - (mVisibleLeft * mPeriodSeconds * 1000));
            Date limitLeft = new Date(calendar.getTimeInMillis() - (mLimitLeft * mPeriodSeconds * 1000));
            Date visibleRight = new Date(calendar.getTimeInMillis() + (mVisibleRight * mPeriodSeconds * 1000));
            Date limitRight = new Date(calendar.getTimeInMillis() + (mLimitRight * mPeriodSeconds * 1000));


            // The visible range and its limit are set relative to the device clock, not to the
            // data. By default 30 periods back and 2 ahead are shown, and the limit reaches 70
            // periods back.
            final DateAxis xAxis = sciChartBuilder.newDateAxis()
                    .withVisibleRange(visibleLeft, visibleRight)
                    .withVisibleRangeLimit(limitLeft, limitRight)
                    .withGrowBy(0, 0.1)
                    .build();

            // The y range refits to the data on every change, with 10% padding above and below.
            final IAxis yAxis = sciChartBuilder.newNumericAxis()
                    .withGrowBy(0.1, 0.1)
                    .withAutoRangeMode(AutoRange.Always)
                    .build();
            yAxis.setMinimalZoomConstrain(0.0);
            yAxis.setTextFormatting("##.#####");


            //SET FORMAT AXIS DATE
            if (mCollectionName.equals("1minute")) {
                // Minute and hour frames label the axis with hours and minutes; 8hours, 1day and
                // 7days show the weekday and day; 1month shows the month; any other name keeps the
                // axis default.
                xAxis.setTextFormatting("HH:mm");
            } else if (mCollectionName.equals("5minutes") || mCollectionName.equals("15minutes")) {
                xAxis.setTextFormatting("HH:mm");
            } else if (mCollectionName.equals("1hour")) {
                xAxis.setTextFormatting("HH:mm");
            } else if (mCollectionName.equals("8hours")) {
                xAxis.setTextFormatting("EEE dd");
            } else if (mCollectionName.equals("1day")) {
                xAxis.setTextFormatting("EEE dd");
            } else if (mCollectionName.equals("7days")) {
                xAxis.setTextFormatting("EEE dd");
            } else if (mCollectionName.equals("1month")) {
                xAxis.setTextFormatting("MMM");
            }

            //SET SCALE DATES FOR X AXIS
            if (mCollectionName.equals("1minute")) {
                // Zoom limits are chosen by collection name. 7days sets only the lower limit, and
                // any name not listed, 1month included, falls to the last branch.
                xAxis.setMinimalZoomConstrain(1000000L);
                xAxis.setMaximumZoomConstrain(50000000L);
            } else if (mCollectionName.equals("5minutes")) {
                xAxis.setMinimalZoomConstrain(1000000L);
                xAxis.setMaximumZoomConstrain(50000000L);
            } else if (mCollectionName.equals("15minutes")) {
                xAxis.setMinimalZoomConstrain(1000000L);
                xAxis.setMaximumZoomConstrain(50000000L);
            } else if (mCollectionName.equals("1hour")) {
                xAxis.setMinimalZoomConstrain(10000000L);
                xAxis.setMaximumZoomConstrain(60000000L);
            } else if (mCollectionName.equals("8hours")) {
                xAxis.setMinimalZoomConstrain(14400000L);
                xAxis.setMaximumZoomConstrain(14400000L);
            } else if (mCollectionName.equals("1day")) {
                xAxis.setMinimalZoomConstrain(14400000L);
                xAxis.setMaximumZoomConstrain(14400000L);
            } else if (mCollectionName.equals("7days")) {
                xAxis.setMinimalZoomConstrain(10080000L);
            } else {
                xAxis.setMinimalZoomConstrain(14400000L);
                xAxis.setMaximumZoomConstrain(14400000L);
            }


            // Rising and falling candles use the same two colors as profit and loss in the header.
            final FastCandlestickRenderableSeries candlestickSeries =
                    sciChartBuilder.newCandlestickSeries()
                            .withStrokeUp(Color.parseColor("#53A642"))
                            .withFillUpColor(Color.parseColor("#53A642"))
                            .withStrokeDown(Color.parseColor("#E64545"))
                            .withFillDownColor(Color.parseColor("#E64545"))
                            .withDataSeries(dataSeriesCandleStick)
                            .build();
            // Each candle body takes 0.3 of its slot width.
            candlestickSeries.setDataPointWidth(0.3);

            // UpdateSuspender holds rendering while the axes, series, modifiers and annotations
            // are added, so the surface redraws once.
            UpdateSuspender.using(sciChartSurface, new Runnable() {
                @Override
                public void run() {
                    sciChartSurface.setTheme(R.style.SciChart_BerryBlue);
                    Collections.addAll(sciChartSurface.getRenderableSeries(), candlestickSeries);
                    Collections.addAll(sciChartSurface.getXAxes(), xAxis);
                    Collections.addAll(sciChartSurface.getYAxes(), yAxis);

                    PinchZoomModifier pinchZoomModifier = new PinchZoomModifier();

                    ZoomPanModifier zoomPanModifier = new ZoomPanModifier();
                    zoomPanModifier.setClipModeX(ClipMode.ClipAtExtents);

                    XAxisDragModifier xAxisDragModifier = new XAxisDragModifier();
                    xAxisDragModifier.setDragMode(AxisDragModifierBase.AxisDragMode.Pan);

                    // Only the zoom-pan and pinch-zoom modifiers are added to the surface; the
                    // zoom-pan modifier clips the x axis with ClipMode.ClipAtExtents.
                    sciChartSurface.getChartModifiers().add(zoomPanModifier);
                    sciChartSurface.getChartModifiers().add(pinchZoomModifier);


                    // Each deal price gets an axis marker from Util and a dashed horizontal line
                    // in its own pen. The last argument to getAxisMarker is 3 for the close price
                    // and 2 for the open price.
                    Collections.addAll(sciChartSurface.getAnnotations(),

                            Util.getAxisMarker(getActivity(), mItemDeal.getClosePrice(), 3),

                            sciChartBuilder.newHorizontalLineAnnotation()
                                    .withStroke(solidPenStylePriceClosed)
                                    .withY1(mItemDeal.getClosePrice())
                                    .build()
                    );

                    Collections.addAll(sciChartSurface.getAnnotations(),
                            Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),
                            sciChartBuilder.newHorizontalLineAnnotation()
                                    .withStroke(solidPenStylePriceOpened)
                                    .withY1(mItemDeal.getOpenPrice())
                                    .build()
                    );

                    isChartAlreadyShown = true;

                }
            });
        }
    }

    /**
     * Feeds a live bar into the candlestick chart. It uses dataSeriesCandleStick, the x axis and
     * sciChartBuilder, so it needs a prior full draw, and it does nothing while priceSeries is
     * empty.
     */
    private void addDynamicDataCandleStick(final PriceBar price){
        if(priceSeries.size() > 0) {

            // The test compares Date references. When the live bar carries the same Date object as
            // the last bar, the last point is rewritten in place; otherwise a new point is
            // appended.
            if(lastPriceCandleStick != null && lastPriceCandleStick.getDate() == price.getDate()){
                dataSeriesCandleStick.update(dataSeriesCandleStick.getCount() - 1,
                        price.getOpen(),
                        price.getHigh(),
                        price.getLow(),
                        price.getClose());

                // Annotations are cleared and rebuilt with the same markers and lines as in a full
                // draw, in both branches.
                sciChartSurface.getAnnotations().clear();

                Collections.addAll(sciChartSurface.getAnnotations(),

                        Util.getAxisMarker(getActivity(), mItemDeal.getClosePrice(), 3),

                        sciChartBuilder.newHorizontalLineAnnotation()
                                .withY1(mItemDeal.getClosePrice())
                                .withStroke(solidPenStylePriceClosed)
                                .build()
                );

                Collections.addAll(sciChartSurface.getAnnotations(),

                        Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),

                        sciChartBuilder.newHorizontalLineAnnotation()
                                .withStroke(solidPenStylePriceOpened)
                                .withY1(mItemDeal.getOpenPrice())
                                .build()

                );

                mCurrentPrice = price.getClose();
            }
            else{
                dataSeriesCandleStick.append(price.getDate(), price.getOpen(), price.getHigh(), price.getLow(), price.getClose());

                sciChartSurface.getAnnotations().clear();

                Collections.addAll(sciChartSurface.getAnnotations(),

                        Util.getAxisMarker(getActivity(), mItemDeal.getClosePrice(), 3),

                        sciChartBuilder.newHorizontalLineAnnotation()
                                .withY1(mItemDeal.getClosePrice())
                                .withStroke(solidPenStylePriceClosed)
                                .build()
                );

                Collections.addAll(sciChartSurface.getAnnotations(),

                        Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),

                        sciChartBuilder.newHorizontalLineAnnotation()
                                .withStroke(solidPenStylePriceOpened)
                                .withY1(mItemDeal.getOpenPrice())
                                .build()
                );

                // Only an appended bar moves the window. It is recentred on now with 30 periods
                // back and 2 ahead and a limit of 70 periods back, which is the default window of
                // a full draw; the monthly values are not applied here.
                DateRange visibleXRange = (DateRange) sciChartSurface.getXAxes().get(0).getVisibleRange();
                DateRange xRangeLimite = (DateRange) sciChartSurface.getXAxes().get(0).getVisibleRangeLimit();

                // The division comes before the cast, so the 1month period does not overflow an
                // int. For example, 60000 ms gives 60 seconds.
                int intervalFromCombo = (int) (mSelectedTimeChart.getTimestamp() / 1000);

                Calendar calendar = Calendar.getInstance();
                // For a period of 3,600,000 ms, intervalFromCombo is 3600 and before is now minus
                // 3600 × 30 × 1000 = 108,000,000 ms, that is 30 hours.
                Date before = new Date(calendar.getTimeInMillis() - ((intervalFromCombo * 30 * 1000L)));
                Date limiteBefore = new Date(calendar.getTimeInMillis() - ((intervalFromCombo * 70 * 1000L)));
                Date after = new Date(calendar.getTimeInMillis() + ((intervalFromCombo * 2 * 1000L)));
                Date limiteAfter = new Date(calendar.getTimeInMillis() + ((intervalFromCombo * 2 * 1000L)));

                visibleXRange.set(new DateRange(before, after));
                xRangeLimite.set(new DateRange(limiteBefore, limiteAfter));

                mCurrentPrice = price.getClose();
            }

            // The next live bar is built from this one and compared against it.
            lastPriceCandleStick = price;

        }
    }

    /**
     * Redraws the chart from scratch as a mountain series from the given points, which must be
     * non-empty because the last one is read. It uses the same window rules as the candlestick
     * draw, but labels dates with CustomDateLabelFormatter and sets no x zoom limits.
     */
    private void showLineChart(final ArrayList<LineChartData> arrayListLineChartData) {

        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        if (sciChartBuilder != null) {
            sciChartSurface.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            sciChartSurface.getYAxes().clear();
            sciChartSurface.getXAxes().clear();
            sciChartSurface.getRenderableSeries().clear();
            sciChartSurface.getChartModifiers().clear();
            sciChartSurface.getAnnotations().clear();

            String mCollectionName = mSelectedTimeChart.getCollectionName();

            long mPeriodMilliseconds = mSelectedTimeChart.getTimestamp();
            long mPeriodSeconds = mPeriodMilliseconds / 1000;

            // number of periods shown and allowed left and right of now
            int mVisibleLeft = 30;
            int mLimitLeft = 70;
            int mVisibleRight = 2;
            int mLimitRight = 2;

            if (mCollectionName.equals("1month")) {
                mVisibleLeft = 12;
                mLimitLeft = 12;
                mVisibleRight = 0;
                mLimitRight = 0;
            }

            Calendar calendar = Calendar.getInstance();
            Date visibleLeft = new Date(calendar.getTimeInMillis() - (mVisibleLeft * mPeriodSeconds * 1000));
            Date limitLeft = new Date(calendar.getTimeInMillis() - (mLimitLeft * mPeriodSeconds * 1000));
            Date visibleRight = new Date(calendar.getTimeInMillis() + (mVisibleRight * mPeriodSeconds * 1000));
            Date limitRight = new Date(calendar.getTimeInMillis() + (mLimitRight * mPeriodSeconds * 1000));

            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());

            final DateAxis xAxis = sciChartBuilder.newDateAxis()
                    .withVisibleRange(visibleLeft, visibleRight)
                    .withVisibleRangeLimit(limitLeft, limitRight)
                    .withGrowBy(0, 0.1)
                    .withLabelProvider(new DateLabelProvider(new CustomDateLabelFormatter()))
                    .build();

            final IAxis yAxis = sciChartBuilder.newNumericAxis()
                    .withGrowBy(0.1, 0.1)
                    .withAutoRangeMode(AutoRange.Always)
                    .build();
            yAxis.setMinimalZoomConstrain(0.0);
            yAxis.setTextFormatting("##.#####");


            // The previous series is emptied before a new one replaces it.
            if (dataSeriesLineChart != null) {
                dataSeriesLineChart.clear();
            }

            dataSeriesLineChart = sciChartBuilder.newXyDataSeries(Date.class, Double.class).build();
            for (LineChartData item : arrayListLineChartData) {
                dataSeriesLineChart.append(item.getxValue(), item.getyValue());
            }

            // Becomes the reference point for live updates. Unlike the candlestick draw, this
            // method leaves mCurrentPrice unchanged.
            lastPriceLineChart = arrayListLineChartData.get(arrayListLineChartData.size() - 1);

            // Stroke of the mountain line: width 2 with an empty dash array, in the mountain
            // stroke color.
            SolidPenStyle solidPenStyle = new SolidPenStyle(ContextCompat.getColor(getActivity(), R.color.colorMountainStroke), true, 2, new float[]{});

            final FastMountainRenderableSeries rSeries = sciChartBuilder.newMountainSeries()
                    .withDataSeries(dataSeriesLineChart)
                    .withStrokeStyle(solidPenStyle)
                    .build();

            UpdateSuspender.using(sciChartSurface, new Runnable() {
                @Override
                public void run() {
                    sciChartSurface.setTheme(R.style.SciChart_BerryBlue);
                    Collections.addAll(sciChartSurface.getXAxes(), xAxis);
                    Collections.addAll(sciChartSurface.getYAxes(), yAxis);
                    Collections.addAll(sciChartSurface.getRenderableSeries(), rSeries);

                    PinchZoomModifier pinchZoomModifier = new PinchZoomModifier();

                    ZoomPanModifier zoomPanModifier = new ZoomPanModifier();
                    zoomPanModifier.setClipModeX(ClipMode.ClipAtExtents);

                    XAxisDragModifier xAxisDragModifier = new XAxisDragModifier();
                    xAxisDragModifier.setDragMode(AxisDragModifierBase.AxisDragMode.Pan);

                    sciChartSurface.getChartModifiers().add(zoomPanModifier);
                    sciChartSurface.getChartModifiers().add(pinchZoomModifier);

                    Collections.addAll(sciChartSurface.getAnnotations(),

                            Util.getAxisMarker(getActivity(), mItemDeal.getClosePrice(), 3),

                            sciChartBuilder.newHorizontalLineAnnotation()
                                    .withY1(mItemDeal.getClosePrice())
                                    .withStroke(solidPenStylePriceClosed)
                                    .build()
                    );

                    Collections.addAll(sciChartSurface.getAnnotations(),

                            Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),

                            sciChartBuilder.newHorizontalLineAnnotation()
                                    .withStroke(solidPenStylePriceOpened)
                                    .withY1(mItemDeal.getOpenPrice())
                                    .build()
                    );

                    isChartAlreadyShown = true;
                }
            });
        }
    }

    /**
     * Appends a live point to the line chart's series. It uses dataSeriesLineChart and the x axis,
     * so a full draw must come first. The point goes into the chart series only, not into
     * arrayListLineChartData.
     */
    private void addDynamicDataLineChart(final LineChartData mLineChartData){

        // Does nothing until history has been loaded into the line list.
        if(arrayListLineChartData.size() > 0) {

            // only points newer than the last shown one are added
            if(lastPriceLineChart == null || mLineChartData.getxValue().getTime() <= lastPriceLineChart.getxValue().getTime()){
                return;
            }

            dataSeriesLineChart.append(mLineChartData.getxValue(), mLineChartData.getyValue());

            // Annotations are rebuilt as in addDynamicDataCandleStick, so the deal's price lines
            // stay with the updated data.
            sciChartSurface.getAnnotations().clear();

            Collections.addAll(sciChartSurface.getAnnotations(),

                    Util.getAxisMarker(getActivity(), mItemDeal.getClosePrice(), 3),

                    sciChartBuilder.newHorizontalLineAnnotation()
                            .withY1(mItemDeal.getClosePrice())
                            .withStroke(solidPenStylePriceClosed)
                            .build()
            );

            Collections.addAll(sciChartSurface.getAnnotations(),

                    Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),

                    sciChartBuilder.newHorizontalLineAnnotation()
                            .withStroke(solidPenStylePriceOpened)
                            .withY1(mItemDeal.getOpenPrice())
                            .build()
            );

            // Every appended point recentres the window on now with the default 30 periods back, 2
            // ahead and a limit of 70 back, as in addDynamicDataCandleStick.
            DateRange visibleXRange = (DateRange) sciChartSurface.getXAxes().get(0).getVisibleRange();
            DateRange xRangeLimite = (DateRange) sciChartSurface.getXAxes().get(0).getVisibleRangeLimit();

            int intervalFromCombo = (int) (mSelectedTimeChart.getTimestamp() / 1000);

            Calendar calendar = Calendar.getInstance();
            Date before = new Date(calendar.getTimeInMillis() - ((intervalFromCombo * 30 * 1000L)));
            Date limiteBefore = new Date(calendar.getTimeInMillis() - ((intervalFromCombo * 70 * 1000L)));
            Date after = new Date(calendar.getTimeInMillis() + ((intervalFromCombo * 2 * 1000L)));
            Date limiteAfter = new Date(calendar.getTimeInMillis() + ((intervalFromCombo * 2 * 1000L)));

            visibleXRange.set(new DateRange(before, after));
            xRangeLimite.set(new DateRange(limiteBefore, limiteAfter));

            // Stored so that the next live point is compared against this one.
            mCurrentPrice = mLineChartData.getyValue();
            lastPriceLineChart = mLineChartData;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver listens for "receiver_simulator_real_time_data"; this registration pairs
        // with the unregister call in onPause.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver,
                new IntentFilter("receiver_simulator_real_time_data"));

        // Every resume either reloads the full history or restarts the countdown, so returning to
        // the fragment rebuilds the chart from fresh data.
        boolean isCrypt = Util.isPairCurrencyCrypto(mSelectedPairCurrency);
        if (Util.isDayOfWeekForShowChart(isCrypt)) {
            showHistoricalChart();
        } else {
            showWeekendLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling the countdown here keeps onFinish from calling showHistoricalChart while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        if (timerWeekend != null) {
            timerWeekend.cancel();
        }
    }
}
