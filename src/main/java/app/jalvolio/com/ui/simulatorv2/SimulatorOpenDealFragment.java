/*
 * Lets the user open a simulated deal on one currency pair. The user picks a direction, a sum and
 * a multiplier and sees a price chart, and the deal is stored together with a debit from the
 * balance. onCreateView binds the views, reads the pair, time chart and direction from the
 * fragment arguments, restores the saved chart choices and wires the listeners. onResume registers
 * a local broadcast receiver, then either loads historical prices or shows a countdown when Util
 * says the chart is not shown on the current day; crypto and CFD prices come through
 * HistoricalDataPrice callbacks and forex prices come from Firestore. Loaded bars build a SciChart
 * candlestick or mountain chart, and each later broadcast price for the same pair extends that
 * chart and the shared mCurrentPrice, which openDeal reads before it writes the deal through
 * DBHelper and hands it to SimulatorActivity.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.ListAdapterMultiplier;
import app.jalvolio.com.databinding.FragmentSimulatorOpenDealV2Binding;
import app.jalvolio.com.listener.OnTimeChartSelectedListener;
import app.jalvolio.com.listener.VolleyCallback;
import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.HistoricalDataPrice;
import app.jalvolio.com.model.LineChartData;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.TimeChart;
import app.jalvolio.com.model.Translate;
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
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.CollectionReference;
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
import java.text.DecimalFormat;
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
 * Expects arguments with a "type" string, a "pair_currency" and a "time_chart" parcelable, and
 * optionally a "current_price" double. Its host activity must be a SimulatorActivity, because
 * openDeal casts getActivity() to that class.
 */
public class SimulatorOpenDealFragment extends Fragment {

    private FirebaseAnalytics mFirebaseAnalytics;
    private DBHelper dbHelper;
    private PreferencesHelper mPref;
    /**
     * Deal direction, either "down" or "up" once setDealDown or setDealUp has run. The main button
     * passes it to openDeal, which stores it with the deal.
     */
    private String mType;

    /**
     * Pair whose prices are loaded and charted. Broadcasts whose "pair_currency" text does not
     * match this pair are ignored in processWithDynamicData.
     */
    private PairCurrency mSelectedPairCurrency;
    /**
     * Starts as the "time_chart" argument and is replaced in onCreateView by the list entry marked
     * as selected, if there is one. Its collection name picks the data source path and axis
     * formats, and its timestamp in milliseconds sets the width of the visible range.
     */
    private TimeChart mSelectedTimeChart;
    /**
     * Stays null unless an entry of arrayListTypeChart is marked as selected. Its id chooses the
     * chart: 2 draws candlesticks and 1 draws the mountain (line) chart.
     */
    private TypeChart mSelectedTypeChart;

    private ProgressBar progressBar;
    private SciChartSurface sciChartSurface;
    private LinearLayout linCurrentInfoAboutPrice;
    private TextView textCurrentPrice;
    private TextView textTimerWeekend;
    private LinearLayout linTimerWeekend;
    private ImageView imageTypeChart;
    private LinearLayout linTypeChart;
    private LinearLayout linTimeChart;
    private TextView textTimeChart;
    private RelativeLayout relativeArrowDown;
    private RelativeLayout relativeArrowUp;
    private EditText editMultiplier;

    private TextView textSumma;
    private LinearLayout linSumma;
    private TextView textMultiplier;
    private LinearLayout linMultiplier;
    private EditText editSumma;
    /**
     * Lets the first focus on the sum field clear its preset text, while every later focus only
     * shows the cursor.
     */
    private boolean isAlreadyFocusOnEditSumma = false;

    private RelativeLayout relativeMainButton;
    private ImageView imageMainArrow;
    private TextView textMainStatusDeal;
    /**
     * Kept in a field so that setNewMultiplier and setFocusMultiplier can dismiss the dialog that
     * showMultiplierDialog opened.
     */
    private Dialog dialogMultiplier;
    /**
     * The single running weekend countdown. It is cancelled before a replacement is started and
     * again in onPause.
     */
    private CountDownTimer timerWeekend;

    private ArrayList<TimeChart> arrayListTimeChart = new ArrayList<>();
    private ArrayList<TypeChart> arrayListTypeChart = new ArrayList<>();

    /**
     * Ids of the chosen time and type chart. They are read from preferences on creation and
     * written back by setCurrentTimeChart and setCurrentTypeChart.
     */
    private int mCurrentTimeChart = 0;
    private int mCurrentTypeChart = 0;
    /**
     * Last multiplier picked from the dialog, 10 at start. A blank multiplier field is refilled
     * with it, but openDeal parses the field text, so a value typed by hand is what is used.
     */
    private int mSelectedValueMultiplier = 10;
    /**
     * Price at which a deal opens. It starts at 0 unless "current_price" is passed, then follows
     * the last candle close and each accepted live tick. openDeal refuses to open a deal while it
     * is 0.
     */
    private double mCurrentPrice = 0.00;
    /**
     * Timestamp of the last live tick for the selected pair, as it arrived in the broadcast extra.
     */
    private long mCurrentTimestamp = 0;
    private boolean isChartAlreadyShown = false;

    /**
     * Built in onCreateView but registered only between onResume and onPause.
     */
    private BroadcastReceiver mReceiver;
    private SharedPreferences mSharedPreferences;

    /**
     * Chart data series for the candlestick and mountain views. Each is rebuilt on every full
     * chart load, and live ticks then append to it or update it.
     */
    private IOhlcDataSeries<Date, Double> dataSeriesCandleStick;
    private IXyDataSeries<Date, Double> dataSeriesLineChart;

    // linechart series
    private ArrayList<LineChartData> arrayListLineChartData = new ArrayList<>();
    /**
     * Bars of the last loaded history. Each load clears it and then reassigns it.
     * addDynamicDataCandleStick only acts while it is non-empty, and inside showCandleStickChart a
     * parameter of the same name hides this field.
     */
    PriceSeries priceSeries = new PriceSeries();
    /**
     * Newest candle shown. Live ticks are built from it, and its date decides whether a tick
     * updates the last candle or appends a new one.
     */
    PriceBar lastPriceCandleStick;
    /**
     * Newest mountain-chart point. Only live ticks with a later time than this point are appended.
     */
    private LineChartData lastPriceLineChart;

    /**
     * Chart builder. The chart methods fetch the instance again if the field is null before they
     * use it.
     */
    SciChartBuilder sciChartBuilder = SciChartBuilder.instance();

    public SimulatorOpenDealFragment() {
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the data-bound layout, reads state from preferences and arguments, selects the
     * saved time and type chart, applies the initial direction and attaches all listeners. Chart
     * data is not loaded here; onResume starts that.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v;

        FragmentSimulatorOpenDealV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_open_deal_v2, container , false);
        v = binding.getRoot();

        // The binding receives a Translate built from the activity, so the layout can read its
        // texts through it.
        binding.setTranslate(new Translate(getActivity()));

        mPref = new PreferencesHelper(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        dbHelper = DBHelper.getInstance(getActivity());
        // Saved chart ids from earlier sessions. They are passed to Util so that the built lists
        // mark the matching entries as selected.
        mCurrentTimeChart = mPref.get_current_time_chart();
        mCurrentTypeChart = mPref.get_current_type_chart();

        // Arguments must be present, and "type" must be non-null because mType.equals is called on
        // it below.
        Bundle bundle = getArguments();
        mType = bundle.getString("type");
        mSelectedPairCurrency = bundle.getParcelable("pair_currency");
        mSelectedTimeChart = bundle.getParcelable("time_chart");
        // Without this key mCurrentPrice stays 0, and openDeal rejects deals until a chart load or
        // a live tick sets a price.
        if (bundle.containsKey("current_price")) {
            mCurrentPrice = bundle.getDouble("current_price");
        }

        sciChartSurface = v.findViewById(R.id.sciChartSurface);
        textCurrentPrice = v.findViewById(R.id.textCurrentPrice);
        progressBar = v.findViewById(R.id.progressBar);
        linCurrentInfoAboutPrice = v.findViewById(R.id.linCurrentInfoAboutPrice);
        textTimerWeekend = v.findViewById(R.id.textTimerWeekend);
        linTimerWeekend = v.findViewById(R.id.linTimerWeekend);
        imageTypeChart = v.findViewById(R.id.imageTypeChart);
        linTypeChart = v.findViewById(R.id.linTypeChart);
        linTimeChart = v.findViewById(R.id.linTimeChart);
        textTimeChart = v.findViewById(R.id.textTimeChart);

        relativeArrowDown = v.findViewById(R.id.relativeArrowDown);
        relativeArrowUp = v.findViewById(R.id.relativeArrowUp);

        editSumma = v.findViewById(R.id.editSumma);
        editMultiplier = v.findViewById(R.id.editMultiplier);
        // Shows the default multiplier, 10, before the user has opened the dialog.
        editMultiplier.setText(String.valueOf(mSelectedValueMultiplier));
        relativeMainButton = v.findViewById(R.id.relativeMainButton);
        imageMainArrow = v.findViewById(R.id.imageMainArrow);
        textMainStatusDeal = v.findViewById(R.id.textMainStatusDeal);

        // Util builds the time-chart list with the saved id marked. Passing false to
        // setCurrentTimeChart keeps the list's flags as built. If several entries are marked, the
        // last one wins; if none is marked, the argument's time chart is kept.
        arrayListTimeChart = Util.getArrayListTimeChart(getActivity(), mCurrentTimeChart);
        for (TimeChart timeChart : arrayListTimeChart) {
            if (timeChart.isSelected()) {
                setCurrentTimeChart(timeChart, false);
            }
        }

        // The same selection for the chart type. If no entry is marked, mSelectedTypeChart stays
        // null and no chart type is applied.
        arrayListTypeChart = Util.getArrayListTypeChart(getActivity(), mCurrentTypeChart, mPref);
        for (TypeChart typeChart : arrayListTypeChart) {
            if (typeChart.isSelected()) {
                setCurrentTypeChart(typeChart, false);
            }
        }

        // Highlights the arrow that matches the argument. Any other value leaves both arrows as
        // they are in the layout, and mType keeps that value.
        if (mType.equals("down")) {
            setDealDown();
        } else if (mType.equals("up")) {
            setDealUp();
        }

        // Each tap is counted through Util before the direction changes. The arrows only restyle
        // the view and set mType; no deal is opened here.
        relativeArrowDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                setDealDown();
            }
        });

        relativeArrowUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                setDealUp();
            }
        });

        // Opens a deal in whatever direction mType holds at the moment of the tap.
        relativeMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                openDeal(mType);
            }
        });

        // While the multiplier field is not focusable, a tap on it opens the list dialog instead
        // of the keyboard.
        editMultiplier.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                showMultiplierDialog(mSelectedPairCurrency);
            }
        });

        // Undoes the free-typing mode that setFocusMultiplier turns on. When focus leaves, a blank
        // field gets the last dialog value back, the field stops taking focus, both icons return
        // and the click listener removed by setFocusMultiplier is attached again. A non-blank
        // typed value stays in the field.
        editMultiplier.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    if (TextUtils.isEmpty(editMultiplier.getText().toString())) {
                        editMultiplier.setText(String.valueOf(mSelectedValueMultiplier));
                    }
                    editMultiplier.setFocusable(false);
                    editMultiplier.setFocusableInTouchMode(false);

                    // set CompoundDrawablesWithIntrinsicBounds
                    editMultiplier.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_white_24dp, 0, R.drawable.ic_arrow_drop_down_white_24dp, 0);

                    editMultiplier.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Util.countClickSimulator(getActivity(), mPref);
                            showMultiplierDialog(mSelectedPairCurrency);
                        }
                    });
                }
            }
        });

        // The first focus clears the preset text and hides the cursor, and every later focus shows
        // the cursor. The flag keeps the clearing to one time only, so a sum typed later is never
        // wiped.
        editSumma.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    if (!isAlreadyFocusOnEditSumma) {
                        editSumma.setText("");
                        editSumma.setCursorVisible(false);
                        isAlreadyFocusOnEditSumma = true;
                    } else {
                        editSumma.setCursorVisible(true);
                    }
                }
            }
        });

        // Opens the time-chart chooser with the current choice. Only a different item switches the
        // chart and reloads history; the != compares object references.
        linTimeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                SimulatorChooseTimeChartDialogAlert alert = new SimulatorChooseTimeChartDialogAlert(getActivity(), mPref, mSelectedTimeChart, mSelectedPairCurrency, new OnTimeChartSelectedListener() {
                    @Override
                    public void onTimeChartItemClick(TimeChart item) {
                        if (mSelectedTimeChart != item) {
                            setCurrentTimeChart(item, true);
                            showHistoricalChart();
                        }
                    }
                });
                alert.setCancelable(true);
                alert.show();
            }
        });



        // Same flow for the chart type. A new type reloads the whole history, because candle and
        // mountain charts are built from separate series.
        linTypeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                SimulatorChooseTypeChartDialogAlert alert = new SimulatorChooseTypeChartDialogAlert(getActivity(), mPref, mSelectedTypeChart, new SimulatorChooseTypeChartDialogAlert.OnTypeChartSelectedListener() {
                    @Override
                    public void onTypeChartItemClick(TypeChart item) {
                        if (mSelectedTypeChart != item) {
                            setCurrentTypeChart(item, true);
                            showHistoricalChart();
                        }
                    }
                });
                alert.setCancelable(true);
                alert.show();
            }
        });

        // Handles each live price broadcast. On days when Util allows the chart, a non-zero
        // "value" is rounded and passed on with its pair text and timestamp; a value of 0, which
        // is also the default when the extra is missing, is dropped. On other days every broadcast
        // shows the weekend layout again, which restarts the countdown.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Util.isDayOfWeekForShowChart(Util.isPairCurrencyCrypto(mSelectedPairCurrency))) {
                    String mStrPairCurrency = intent.getStringExtra("pair_currency");
                    double mValue = intent.getDoubleExtra("value", 0.00);
                    long mTimestamp = intent.getLongExtra("timestamp", 0);
                    if (mValue != 0.00) {
                        // Rounds half up to five decimals, so 1.234565 becomes 1.23457 and
                        // 1.234564 becomes 1.23456.
                        double bigValue = BigDecimal.valueOf(mValue).setScale(5, RoundingMode.HALF_UP).doubleValue();
                        processWithDynamicData(mStrPairCurrency, bigValue, mTimestamp);
                    }
                } else {
                    showWeekendLayout();
                }
            }
        };

        return v;
    }

    /**
     * Stores the chosen type, shows its icon and saves its id. With isNewSelected, every list
     * entry is unmarked and the one with the same id is marked, so the list reflects the new
     * choice the next time the dialog opens.
     */
    private void setCurrentTypeChart(TypeChart mItemSelected, boolean isNewSelected) {
        mSelectedTypeChart = mItemSelected;
        mCurrentTypeChart = mItemSelected.getId();
        imageTypeChart.setImageResource(mItemSelected.getImageResource());

        if (isNewSelected) {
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
     * Accepts a tick only when the broadcast pair text equals, ignoring case, first currency +
     * splitter string + second currency, for example "EUR" + "/" + "USD" if the splitter were "/".
     * A match updates the price, the timestamp and the label, and then feeds the chart type in
     * use.
     */
    private void processWithDynamicData(String mStrPairCurrency, double mValue, long mTimestamp) {
        // all processing with real time data
        String firstCurrency = mSelectedPairCurrency.getFirstCurrency();
        String secondCurrency = mSelectedPairCurrency.getSecondCurrency();
        String strPairCurrency = firstCurrency + getString(R.string.simulator_pair_currency_splitter) + secondCurrency;

        if (strPairCurrency.equalsIgnoreCase(mStrPairCurrency)) {
            mCurrentPrice = mValue;
            mCurrentTimestamp = mTimestamp;
            String currentPriceText = mPref.get_simulator_current_price_new() + " " + mValue;
            textCurrentPrice.setText(currentPriceText);

            // With no type chosen, only the price label changes. A candle tick is built only after
            // a history load has set lastPriceCandleStick, and
            // Util.getPriceBarFromValueAndTimestamp builds it from that bar, the time chart, the
            // timestamp and the price.
            if (mSelectedTypeChart != null) {
                if (mSelectedTypeChart.getId() == 2) {
                    if (lastPriceCandleStick != null) {
                        // candlestick
                        addDynamicDataCandleStick(Util.getPriceBarFromValueAndTimestamp(lastPriceCandleStick, mSelectedTimeChart, mCurrentTimestamp, mCurrentPrice));
                    }
                } else if (mSelectedTypeChart.getId() == 1) {
                    // line chart
                    Date date = new Date(mCurrentTimestamp);
                    addDynamicDataLineChart(new LineChartData(date, mCurrentPrice));
                }
            }
        }
    }

    /**
     * Marks the down arrow active and restyles the main button for a down deal.
     */
    private void setDealDown() {
        mType = "down";
        relativeArrowUp.setBackgroundResource(R.drawable.background_arrow_up_inactive);
        relativeArrowDown.setBackgroundResource(R.drawable.background_arrow_down_active);

        // Setting a background drawable can replace the view's padding with the drawable's own, so
        // the padding is read first and applied again afterwards.
        int paddingBottom = relativeMainButton.getPaddingBottom();
        int paddingTop = relativeMainButton.getPaddingTop();
        int paddingRight = relativeMainButton.getPaddingRight();
        int paddingLeft = relativeMainButton.getPaddingLeft();
        relativeMainButton.setBackgroundResource(R.drawable.background_deal_on_down);
        relativeMainButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        imageMainArrow.setImageResource(R.drawable.ic_arrow_downward_white_24dp);
        String statusText = mPref.get_simulator_open_down_new();
        textMainStatusDeal.setText(statusText);
    }

    /**
     * Mirror of setDealDown for an up deal, with the same padding save and restore around the
     * background change.
     */
    private void setDealUp() {
        mType = "up";
        relativeArrowDown.setBackgroundResource(R.drawable.background_arrow_down_inactive);
        relativeArrowUp.setBackgroundResource(R.drawable.background_arrow_up_active);

        int paddingBottom = relativeMainButton.getPaddingBottom();
        int paddingTop = relativeMainButton.getPaddingTop();
        int paddingRight = relativeMainButton.getPaddingRight();
        int paddingLeft = relativeMainButton.getPaddingLeft();
        relativeMainButton.setBackgroundResource(R.drawable.background_deal_on_up);
        relativeMainButton.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        imageMainArrow.setImageResource(R.drawable.ic_arrow_upward_white_24dp);
        String statusText = mPref.get_simulator_open_up_new();
        textMainStatusDeal.setText(statusText);
    }

    /**
     * Checks run in a fixed order: a known price, then a sum, then a multiplier, then enough
     * balance. Only the first failing check shows its toast. Both fields are parsed with
     * Integer.parseInt, so they must hold whole numbers. On success, the deal is stored, the
     * balance is debited, analytics events are sent and the close-deal screen is opened.
     */
    private void openDeal(String mTypeDeal) {
        String strWrongSetPrice = mPref.get_simulator_open_deal_wrong_open_price();
        String strEnterSumma = mPref.get_simulator_open_deal_enter_sum();
        String strEnterMultiplier = mPref.get_simulator_open_deal_enter_multiplier();
        String strSummaMoreThanBalance = mPref.get_simulator_open_deal_sum_higher_than_balance();
        String hint = mPref.get_simulator_open_deal_hint();

        String mStrSumma = editSumma.getText().toString();
        String mStrMultiplier = editMultiplier.getText().toString();

        if (mCurrentPrice == 0) {
            Toast.makeText(getActivity(), strWrongSetPrice, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(mStrSumma)) {
            Toast.makeText(getActivity(), strEnterSumma, Toast.LENGTH_LONG).show();
        } else if (TextUtils.isEmpty(mStrMultiplier)) {
            Toast.makeText(getActivity(), strEnterMultiplier, Toast.LENGTH_LONG).show();
        } else {
            // data correct and can open lot
            double mCurrentBalance = dbHelper.getBalance();
            int mSelectedSumma = Integer.parseInt(mStrSumma);
            // A sum equal to the balance is accepted. With a balance of 100, a sum of 100 opens
            // the deal and a sum of 101 is refused.
            if (mSelectedSumma > mCurrentBalance) {
                Toast.makeText(getActivity(), strSummaMoreThanBalance, Toast.LENGTH_LONG).show();
            } else {
                double openPrice = mCurrentPrice;
                int selectedMultiplier = Integer.parseInt(mStrMultiplier);
                double commission = 0.00;
                int status = 1;
                int pairCurrencyId = mSelectedPairCurrency.getId();
                Calendar rightNow = Calendar.getInstance();
                long timestampOpen = rightNow.getTimeInMillis();
                double profit = 0.00;

                // Stores the deal with status 1, zero commission and the current time. The
                // returned row id becomes the Deal id below.
                long idItemOpenDeal = dbHelper.insertOpenDeal(pairCurrencyId, mTypeDeal, openPrice,
                        mSelectedSumma, selectedMultiplier, commission, status, timestampOpen);

                // The balance is read again after the insert, and the sum is subtracted from it.
                // With 500 and a sum of 120, setBalance receives -120 as the change, 380 as the
                // new balance, the hint text plus the pair letters, and the open time.
                double updatedBalance = dbHelper.getBalance();
                updatedBalance = updatedBalance - mSelectedSumma;
                String commentBalance = hint + " " + mSelectedPairCurrency.getFirstCurrency() + mSelectedPairCurrency.getSecondCurrency();
                dbHelper.setBalance(mSelectedSumma * -1, updatedBalance, commentBalance, timestampOpen);

                // update balance in toolbar
                ((SimulatorActivity) getActivity()).updateCurrentBalanceInToolbar();

                // firebase analytics
                Bundle paramsFirebase = new Bundle();
                paramsFirebase.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "emulator");
                paramsFirebase.putString(FirebaseAnalytics.Param.ITEM_NAME, "emulator lot open");
                mFirebaseAnalytics.logEvent("emulator_lot_open", paramsFirebase);

                // yandex metrica
                Map<String, Object> eventParametersYandex = new HashMap<>();
                eventParametersYandex.put("category", "emulator");
                YandexMetrica.reportEvent("emulator_lot_open", eventParametersYandex);

                // Profit starts at 0.00, so rounding it to five places keeps it at 0.0.
                profit = BigDecimal.valueOf(profit).setScale(5, RoundingMode.HALF_UP).doubleValue();

                // Carries the same values that were written to DBHelper, so the close-deal screen
                // does not need to read the deal back. The long row id is narrowed to int.
                Deal selectedDeal = new Deal();
                selectedDeal.setId((int) idItemOpenDeal);
                selectedDeal.setPairCurrency(mSelectedPairCurrency);
                selectedDeal.setDirection(mTypeDeal);
                selectedDeal.setOpenPrice(openPrice);
                selectedDeal.setSum(mSelectedSumma);
                selectedDeal.setMultiplier(selectedMultiplier);
                selectedDeal.setCommission(commission);
                selectedDeal.setDealOpen(true);
                selectedDeal.setProfit(profit);
                selectedDeal.setTimestampOpenDeal(timestampOpen);

                ((SimulatorActivity) getActivity()).openFragmentCloseDeal(selectedDeal);
            }
        }
    }

    /**
     * Stores the chosen time chart, shows its short title and saves its id. With isNewSelected,
     * the list flags are moved to the entry with the same id.
     */
    private void setCurrentTimeChart(TimeChart mItemSelected, boolean isNewSelected) {
        mSelectedTimeChart = mItemSelected;
        mCurrentTimeChart = mItemSelected.getId();
        textTimeChart.setText(mItemSelected.getShortTitle());

        if (isNewSelected) {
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
     * Replaces the chart, progress bar, price info and time-chart picker with the countdown, and
     * greys out and disables the main button. The countdown runs for getEndTimestamp minus
     * getCurrentTimestamp milliseconds and ticks once a second.
     */
    private void showWeekendLayout() {
        sciChartSurface.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        linCurrentInfoAboutPrice.setVisibility(View.GONE);

        linTimeChart.setVisibility(View.GONE);
        linTimerWeekend.setVisibility(View.VISIBLE);

        // grey out and disable main button while timer runs
        textMainStatusDeal.setTextColor(Color.parseColor("#909090"));
        DrawableCompat.setTint(imageMainArrow.getDrawable(), Color.parseColor("#909090"));
        relativeMainButton.setEnabled(false);

        long currentTimestamp = Util.getCurrentTimestamp();
        long endTimestamp = Util.getEndTimestamp();
        long millis = endTimestamp - currentTimestamp;

        // One countdown at a time: a new one (a tick, a resume) replaces the last; onPause stops it.
        if (timerWeekend != null) {
            timerWeekend.cancel();
        }
        // CountDownTimer calls onFinish at once when the span is zero or less, which goes straight
        // back to loading the chart.
        timerWeekend = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Days come from integer division, and their hours are folded into the hour count
                // instead of being shown apart. For 93,784,000 ms the days are 1, the hour count
                // is 2 + 24 = 26, the minutes are 3 and the seconds are 4, so the label reads
                // "26:03:04".
                float day = millisUntilFinished / (1000 * 60 * 60 * 24);
                long second = (millisUntilFinished / 1000) % 60;
                long minute = (millisUntilFinished / (1000 * 60)) % 60;
                long hour = (long) ((millisUntilFinished / (1000 * 60 * 60) % 24) + (day * 24));

                String humanHour = String.valueOf(hour);
                if (hour < 10) {
                    humanHour = "0" + humanHour;
                }

                String humanMinute = String.valueOf(minute);
                if (minute < 10) {
                    humanMinute = "0" + humanMinute;
                }

                String humanSecond = String.valueOf(second);
                if (second < 10) {
                    humanSecond = "0" + humanSecond;
                }

                String text = humanHour + ":" + humanMinute + ":" + humanSecond;
                textTimerWeekend.setText(text);
            }

            @Override
            public void onFinish() {
                // When the countdown ends, showHistoricalChart enables the button again and
                // reloads the chart.
                showHistoricalChart();
            }
        }.start();

    }

    /**
     * Chooses the history source from the pair. Crypto is checked first, then the type strings
     * "currency_type_forex" and "currency_type_cfd". Any other type loads nothing, but the button
     * is still enabled again.
     */
    private void showHistoricalChart() {
        // The deal button that showWeekendLayout greyed and disabled is enabled again.
        textMainStatusDeal.setTextColor(Color.parseColor("#FFFFFF"));
        DrawableCompat.setTint(imageMainArrow.getDrawable(), Color.parseColor("#FFFFFF"));
        relativeMainButton.setEnabled(true);
        if (Util.isPairCurrencyCrypto(mSelectedPairCurrency)) {
            showHistoricalChartCrypto();
        } else if (mSelectedPairCurrency.getType().equalsIgnoreCase("currency_type_forex")) {
            showHistoricalChartForex();
        } else if (mSelectedPairCurrency.getType().equalsIgnoreCase("currency_type_cfd")) {
            showHistoricalChartCFD();
        }
    }

    /**
     * Loads CFD history through HistoricalDataPrice and builds the chosen chart. The progress bar
     * stays visible until a chart is drawn; onError and an empty result leave it showing. isAdded
     * is checked before the request starts and again in the callback, because the fragment can be
     * detached while the request runs.
     */
    private void showHistoricalChartCFD() {
        if (isAdded()) {
            if (sciChartBuilder == null) {
                sciChartBuilder = SciChartBuilder.instance();
            }

            // show progress bar and hide another items
            sciChartSurface.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            linTimerWeekend.setVisibility(View.GONE);
            linTimeChart.setVisibility(View.VISIBLE);

            // load data and build chart
            String firstCurrency = mSelectedPairCurrency.getFirstCurrency();
            String secondCurrency = mSelectedPairCurrency.getSecondCurrency();
            String collectionName = mSelectedTimeChart.getCollectionName();

            HistoricalDataPrice historicalDataPrice = new HistoricalDataPrice(firstCurrency, secondCurrency, collectionName);
            historicalDataPrice.getHistoricalPriceDataCFD(getActivity(), new VolleyCallback() {
                @Override
                public void onSuccess(boolean result) {

                }

                @Override
                public void onSuccess(JSONArray jsonArray) {
                    try {
                        // Both collections are cleared before they are refilled, so that a reload
                        // replaces the old data instead of adding to it.
                        arrayListLineChartData.clear();
                        priceSeries.clear();
                        PriceSeries actualPriceSeries = new PriceSeries();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            double open = jsonObject.getDouble("open");
                            double high = jsonObject.getDouble("high");
                            double low = jsonObject.getDouble("low");
                            double close = jsonObject.getDouble("close");
                            String stringDate = jsonObject.getString("date");

                            // CFD rows carry a day-only date. A row whose date does not parse is
                            // skipped, while the rows around it are still used.
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                            Date date = null;

                            try {
                                date = sdf1.parse(stringDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            if (date != null) {
                                actualPriceSeries.add(new PriceBar(date, open, high, low, close));
                            }
                        }

                        // The parsed bars are passed through getArrayListPriceBar, and the result
                        // replaces the priceSeries field. The mountain points are then built from
                        // the closes of those same bars.
                        priceSeries = historicalDataPrice.getArrayListPriceBar(actualPriceSeries);
                        for (int i = 0; i < priceSeries.size(); i++) {
                            PriceBar priceBar = priceSeries.get(i);
                            LineChartData lineChartData = new LineChartData(priceBar.getDate(), priceBar.getClose());
                            arrayListLineChartData.add(lineChartData);
                        }

                        // Draws only when the chosen type's series has data. An empty result
                        // leaves the progress bar visible and the surface hidden.
                        if (isAdded()) {
                            int typeChartId = mSelectedTypeChart.getId();
                            // candle stick
                            if (typeChartId == 2) {
                                if (priceSeries.size() > 0) {
                                    showCandleStickChart(priceSeries);
                                }
                            } else if (typeChartId == 1) {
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
            });
        }
    }

    /**
     * Loads forex candles from the Firestore instance of the FirebaseApp named "secondary". The
     * path is candles/{first+splitter+second}/{time chart collection}, and the documents are
     * ordered by their X field. A failed query only reports a "data_loaded_fail" event, so the
     * progress bar stays visible.
     */
    private void showHistoricalChartForex() {
        if (isAdded()) {
            if (sciChartBuilder == null) {
                sciChartBuilder = SciChartBuilder.instance();
            }

            // show progress bar and hide another items
            sciChartSurface.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            linTimerWeekend.setVisibility(View.GONE);
            linTimeChart.setVisibility(View.VISIBLE);

            // load data and build chart
            String firstCurrency = mSelectedPairCurrency.getFirstCurrency();
            String secondCurrency = mSelectedPairCurrency.getSecondCurrency();
            String splitter = getString(R.string.simulator_pair_currency_splitter);
            String pairCurrency = firstCurrency + splitter + secondCurrency;
            String collectionName = mSelectedTimeChart.getCollectionName();

            FirebaseApp firebaseApp = FirebaseApp.getInstance("secondary");
            FirebaseFirestore db = FirebaseFirestore.getInstance(firebaseApp);
            CollectionReference docRef = db.collection("candles").document(pairCurrency).collection(collectionName);

            docRef.orderBy("X").get().addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                        @Override
                        public void onComplete(@NonNull Task<QuerySnapshot> task) {
                            if (task.isSuccessful()) {
                                arrayListLineChartData.clear();
                                priceSeries.clear();
                                for (DocumentSnapshot document : task.getResult()) {
                                    // X holds seconds, which become milliseconds for the Date. The
                                    // cast requires X to come back as a whole number, because
                                    // Firestore returns those as Long.
                                    long seconds = (long) document.get("X");
                                    Date dateValue = new Date(seconds * 1000L);
                                    SimpleDateFormat df2 = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                                    DecimalFormat df3 = new DecimalFormat("#0.0000");

                                    // Y is read as a list [open, high, low, close, line value].
                                    // Each entry must come back as a Double for the casts below,
                                    // and each is rounded half up to five decimals.
                                    ArrayList mArrayList = (ArrayList) document.get("Y");
                                    double openPrice = (double) mArrayList.get(0);
                                    openPrice = BigDecimal.valueOf(openPrice).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                    double highPrice = (double) mArrayList.get(1);
                                    highPrice = BigDecimal.valueOf(highPrice).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                    double lowPrice = (double) mArrayList.get(2);
                                    lowPrice = BigDecimal.valueOf(lowPrice).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                    double closePrice = (double) mArrayList.get(3);
                                    closePrice = BigDecimal.valueOf(closePrice).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                    double lineChartValue = (double) mArrayList.get(4);
                                    lineChartValue = BigDecimal.valueOf(lineChartValue).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                    // A document with any zero among open, high, low and close is
                                    // dropped from both series. Its line value is dropped with it,
                                    // so the two series keep the same dates.
                                    if (openPrice != 0 && highPrice != 0 && lowPrice != 0 && closePrice != 0) {
                                        PriceBar priceBar = new PriceBar(dateValue, openPrice, highPrice, lowPrice, closePrice);
                                        priceSeries.add(priceBar);

                                        LineChartData lineChartData = new LineChartData(dateValue, lineChartValue);
                                        arrayListLineChartData.add(lineChartData);
                                    }

                                }

                                // Same drawing rule as the other sources, chosen by type id. Here
                                // the mountain chart uses the fifth Y value, not the close.
                                if (isAdded()) {
                                    int typeChartId = mSelectedTypeChart.getId();
                                    // candle stick
                                    if (typeChartId == 2) {
                                        if (priceSeries.size() > 0) {
                                            showCandleStickChart(priceSeries);
                                        }
                                    } else if (typeChartId == 1) {
                                        if (arrayListLineChartData.size() > 0) {
                                            showLineChart(arrayListLineChartData);
                                        }
                                    }
                                }
                            } else {
                                YandexMetrica.reportEvent("data_loaded_fail");
                            }
                        }
                    }
            );
        }
    }

    /**
     * Loads crypto history through HistoricalDataPrice. It follows the same flow as the CFD
     * loader, except that each row's "time" field is in seconds and becomes a Date directly, so no
     * row is skipped for its date.
     */
    private void showHistoricalChartCrypto() {
        if (isAdded()) {
            if (sciChartBuilder == null) {
                sciChartBuilder = SciChartBuilder.instance();
            }

            // show progress bar and hide another items
            sciChartSurface.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            linTimerWeekend.setVisibility(View.GONE);
            linTimeChart.setVisibility(View.VISIBLE);

            // load data and build chart
            String firstCurrency = mSelectedPairCurrency.getFirstCurrency();
            String secondCurrency = mSelectedPairCurrency.getSecondCurrency();
            String collectionName = mSelectedTimeChart.getCollectionName();

            HistoricalDataPrice historicalDataPrice = new HistoricalDataPrice(firstCurrency, secondCurrency, collectionName);
            historicalDataPrice.getHistoricalPriceData(getActivity(), new VolleyCallback() {
                @Override
                public void onSuccess(boolean result) {

                }

                @Override
                public void onSuccess(JSONArray jsonArray) {
                    try {
                        arrayListLineChartData.clear();
                        priceSeries.clear();
                        PriceSeries actualPriceSeries = new PriceSeries();

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            double open = jsonObject.getDouble("open");
                            double high = jsonObject.getDouble("high");
                            double low = jsonObject.getDouble("low");
                            double close = jsonObject.getDouble("close");
                            long timestamp = jsonObject.getLong("time");
                            Date date = new Date(timestamp * 1000L);

                            actualPriceSeries.add(new PriceBar(date, open, high, low, close));
                        }

                        // As for CFD, the parsed bars go through getArrayListPriceBar before they
                        // are stored, and the mountain points use the closes of the stored bars.
                        priceSeries = historicalDataPrice.getArrayListPriceBar(actualPriceSeries);

                        for (int i = 0; i < priceSeries.size(); i++) {
                            PriceBar priceBar = priceSeries.get(i);
                            LineChartData lineChartData = new LineChartData(priceBar.getDate(), priceBar.getClose());
                            arrayListLineChartData.add(lineChartData);
                        }

                        if (isAdded()) {
                            int typeChartId = mSelectedTypeChart.getId();
                            // candle stick
                            if (typeChartId == 2) {
                                if (priceSeries.size() > 0) {
                                    showCandleStickChart(priceSeries);
                                }
                            } else if (typeChartId == 1) {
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
            });
        }
    }

    /**
     * Rebuilds the surface as a candlestick chart from the given bars, which must be non-empty
     * because the last bar is read at once. The parameter hides the field of the same name. The
     * last close becomes the current price and the anchor for later live ticks.
     */
    private void showCandleStickChart(PriceSeries priceSeries) {
        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        if (sciChartBuilder != null) {
            sciChartSurface.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // current price from the last bar
            PriceBar priceBar = priceSeries.get(priceSeries.size() - 1);
            mCurrentPrice = priceBar.getClose();

            // clear everything
            sciChartSurface.getYAxes().clear();
            sciChartSurface.getXAxes().clear();
            sciChartSurface.getRenderableSeries().clear();
            sciChartSurface.getChartModifiers().clear();
            sciChartSurface.getAnnotations().clear();

            lastPriceCandleStick = priceSeries.get(priceSeries.size() - 1);

            dataSeriesCandleStick = new OhlcDataSeries<Date, Double>(Date.class, Double.class);
            dataSeriesCandleStick.append(priceSeries.getDateData(), priceSeries.getOpenData(), priceSeries.getHighData(), priceSeries.getLowData(), priceSeries.getCloseData());

            String collectionName = mSelectedTimeChart.getCollectionName();
            long mSimulatorTimeChartMS = mSelectedTimeChart.getTimestamp();
            long mSimulatorTimeChartS = mSimulatorTimeChartMS / 1000;

            // The visible window spans a number of time-chart periods before and after now. For a
            // 60,000 ms time chart the period is 60 s, so the window runs from now minus 30
            // minutes to now plus 2 minutes, within limits of now minus 70 minutes to now plus 2
            // minutes. "1month" uses 12 periods back and none ahead.
            int subtract = 30;
            int subtractLimit = 70;
            int addition = 2;
            int additionLimit = 2;
            if (collectionName.equals("1month")) {
                subtract = 12;
                subtractLimit = 12;
                addition = 0;
                additionLimit = 0;
            }

            Calendar rightNow = Calendar.getInstance();
            // The period in seconds is a long, so these products are computed in long arithmetic
            // and do not overflow for month-length periods.
            Date visibleRangeStart = new Date(rightNow.getTimeInMillis() - (subtract * mSimulatorTimeChartS * 1000));
            Date visibleRangeLimitStart = new Date(rightNow.getTimeInMillis() - (subtractLimit * mSimulatorTimeChartS * 1000));
            Date visibleRangeEnd = new Date(rightNow.getTimeInMillis() + (addition * mSimulatorTimeChartS * 1000));
            Date visibleRangeLimitEnd = new Date(rightNow.getTimeInMillis() + (additionLimit * mSimulatorTimeChartS * 1000));

            // Create XAxis with visible range
            final DateAxis xAxis = sciChartBuilder.newDateAxis()
                    .withVisibleRange(visibleRangeStart, visibleRangeEnd)
                    .withVisibleRangeLimit(visibleRangeLimitStart, visibleRangeLimitEnd)
                    .withGrowBy(0, 0.1)
                    .build();

            // Create YAxis with auto range
            final IAxis yAxis = sciChartBuilder.newNumericAxis()
                    .withGrowBy(0.1, 0.1)
                    .withAutoRangeMode(AutoRange.Always)
                    .build();

            // The Y axis auto-ranges on every change with a margin of 10% on each side, and its
            // labels show up to five decimals, matching the rounding applied to the prices.
            yAxis.setMinimalZoomConstrain(0.0);
            yAxis.setTextFormatting("##.#####");

            // Label formats by time chart: hours and minutes up to "1hour", weekday and day number
            // for "8hours", "1day" and "7days", and month name for "1month". Any other collection
            // name keeps the axis default.
            if (collectionName.equals("1minute")) {
                xAxis.setTextFormatting("HH:mm");
            } else if (collectionName.equals("5minutes") || collectionName.equals("15minutes") || collectionName.equals("1hour")) {
                xAxis.setTextFormatting("HH:mm");
            } else if (collectionName.equals("8hours") || collectionName.equals("1day") || collectionName.equals("7days")) {
                xAxis.setTextFormatting("EEE dd");
            } else if (collectionName.equals("1month")) {
                xAxis.setTextFormatting("MMM");
            }

            // set zoom constrain
            if (collectionName.equals("1minute")) {
                xAxis.setMinimalZoomConstrain(1000000L);
                xAxis.setMaximumZoomConstrain(50000000L);
            } else if (collectionName.equals("5minutes") || collectionName.equals("15minutes")) {
                xAxis.setMinimalZoomConstrain(1000000L);
                xAxis.setMaximumZoomConstrain(50000000L);
            } else if (collectionName.equals("1hour")) {
                xAxis.setMinimalZoomConstrain(10000000L);
                xAxis.setMaximumZoomConstrain(60000000L);
            } else if (collectionName.equals("7days")) {
                xAxis.setMinimalZoomConstrain(10080000L);
            } else if (collectionName.equals("1day")) {
                xAxis.setMinimalZoomConstrain(1440000L);
            } else {
                xAxis.setMinimalZoomConstrain(14400000L);
                xAxis.setMaximumZoomConstrain(14400000L);
            }

            final FastCandlestickRenderableSeries candlestickSeries = sciChartBuilder.newCandlestickSeries()
                    .withStrokeUp(Color.parseColor("#53A642"))           // green contour color
                    .withFillUpColor(Color.parseColor("#53A642"))        // green fill color
                    .withStrokeDown(Color.parseColor("#E64545"))         // red contour color
                    .withFillDownColor(Color.parseColor("#E64545"))      // red fill color
                    .withDataSeries(dataSeriesCandleStick)
                    .build();

            // Sets the candle body width to 0.3, given as a fraction of the spacing between data
            // points.
            candlestickSeries.setDataPointWidth(0.3);

            // suspend for update
            UpdateSuspender.using(sciChartSurface, new Runnable() {
                @Override
                public void run() {
                    // set theme
                    sciChartSurface.setTheme(R.style.SciChart_BerryBlue);

                    // add renderable series
                    Collections.addAll(sciChartSurface.getRenderableSeries(), candlestickSeries);

                    // add axis
                    Collections.addAll(sciChartSurface.getXAxes(), xAxis);
                    Collections.addAll(sciChartSurface.getYAxes(), yAxis);

                    // add zoom and pan modifir
                    final PinchZoomModifier pinchZoomModifier = new PinchZoomModifier();
                    ZoomPanModifier zoomPanModifier = new ZoomPanModifier();
                    // Panning is clipped at the data extents on X, and pinch zoom is added next to
                    // it.
                    zoomPanModifier.setClipModeX(ClipMode.ClipAtExtents);
                    XAxisDragModifier xAxisDragModifier = new XAxisDragModifier();
                    xAxisDragModifier.setDragMode(AxisDragModifierBase.AxisDragMode.Pan);

                    sciChartSurface.getChartModifiers().add(zoomPanModifier);
                    sciChartSurface.getChartModifiers().add(pinchZoomModifier);

                    // annotations
                    Collections.addAll(sciChartSurface.getAnnotations(),
                            Util.getAxisMarker(getActivity(), lastPriceCandleStick.getClose(), 1),
                            sciChartBuilder.newHorizontalLineAnnotation()
                                    .withY1(lastPriceCandleStick.getClose())
                                    .withStroke(2, 0xFFFFA500)
                                    .build());

                    isChartAlreadyShown = true;
                }
            });
        }
    }

    /**
     * Feeds one live bar into the candle chart once a chart has been built, which means the
     * surface has an X axis and priceSeries is non-empty. The dates are compared with ==, by
     * reference: the same Date object updates the last candle in place, and any other Date appends
     * a new candle. In both cases the marker is moved to the new close and the bar becomes the
     * anchor for the next tick.
     */
    private void addDynamicDataCandleStick(final PriceBar mPriceBar) {
        if (sciChartSurface != null && sciChartSurface.getXAxes() != null && sciChartSurface.getXAxes().size() != 0 && priceSeries.size() > 0) {
            if (lastPriceCandleStick != null && lastPriceCandleStick.getDate() == mPriceBar.getDate()) {
                // update last item
                dataSeriesCandleStick.update(dataSeriesCandleStick.getCount() - 1, mPriceBar.getOpen(), mPriceBar.getHigh(), mPriceBar.getLow(), mPriceBar.getClose());

                sciChartSurface.getAnnotations().clear();
                Collections.addAll(sciChartSurface.getAnnotations(),
                        Util.getAxisMarker(getActivity(), mPriceBar.getClose(), 1),
                        sciChartBuilder.newHorizontalLineAnnotation()
                                .withY1(mPriceBar.getClose())
                                .withStroke(2, 0xFFFFA500)
                                .build());

                mCurrentPrice = mPriceBar.getClose();
            } else {
                // add new item
                dataSeriesCandleStick.append(mPriceBar.getDate(), mPriceBar.getOpen(), mPriceBar.getHigh(), mPriceBar.getLow(), mPriceBar.getClose());

                // update annotations
                sciChartSurface.getAnnotations().clear();
                Collections.addAll(sciChartSurface.getAnnotations(),
                        Util.getAxisMarker(getActivity(), mPriceBar.getClose(), 1),
                        sciChartBuilder.newHorizontalLineAnnotation()
                                .withY1(mPriceBar.getClose())
                                .withStroke(2, 0xFFFFA500)
                                .build());

                // The axis ranges are changed in place through set. The window is rebuilt around
                // now with fixed counts of 30 and 70 periods back and 2 ahead, whatever the
                // collection. For a 3,600 s period it starts 108,000,000 ms (30 hours) before now.
                DateRange dateRange = (DateRange) sciChartSurface.getXAxes().get(0).getVisibleRange();
                DateRange dateRangeLimit = (DateRange) sciChartSurface.getXAxes().get(0).getVisibleRangeLimit();

                // The period in seconds is narrowed to int here, and the 1000L factors move the
                // products into long arithmetic.
                int simulatorTimeChart = (int) (mSelectedTimeChart.getTimestamp() / 1000);

                Calendar rightNow = Calendar.getInstance();
                Date start = new Date(rightNow.getTimeInMillis() - (30 * simulatorTimeChart * 1000L));
                Date end = new Date(rightNow.getTimeInMillis() + (2 * simulatorTimeChart * 1000L));
                Date startLimit = new Date(rightNow.getTimeInMillis() - (70 * simulatorTimeChart * 1000L));
                Date endLimit = new Date(rightNow.getTimeInMillis() + (2 * simulatorTimeChart * 1000L));
                dateRange.set(new DateRange(start, end));
                dateRangeLimit.set(new DateRange(startLimit, endLimit));

                mCurrentPrice = mPriceBar.getClose();
            }

            lastPriceCandleStick = mPriceBar;
        }
    }


    /**
     * Rebuilds the surface as a mountain chart from the given points, which must be non-empty
     * because the last point is read. Unlike the candle chart, it does not set mCurrentPrice, so
     * the price stays at its earlier value until a live tick arrives. The axis setup matches the
     * candle chart, but the labels come from CustomDateLabelFormatter.
     */
    private void showLineChart(ArrayList<LineChartData> arrayListLineChartData) {
        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        if (sciChartBuilder != null) {
            sciChartSurface.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            // clear everything
            sciChartSurface.getYAxes().clear();
            sciChartSurface.getXAxes().clear();
            sciChartSurface.getRenderableSeries().clear();
            sciChartSurface.getChartModifiers().clear();
            sciChartSurface.getAnnotations().clear();

            // visible range settings
            String collectionName = mSelectedTimeChart.getCollectionName();
            long mSimulatorTimeChartMS = mSelectedTimeChart.getTimestamp();
            long mSimulatorTimeChartS = mSimulatorTimeChartMS / 1000;

            int subtract = 30;
            int subtractLimit = 70;
            int addition = 2;
            int additionLimit = 2;
            if (collectionName.equals("1month")) {
                subtract = 12;
                subtractLimit = 12;
                addition = 0;
                additionLimit = 0;
            }

            Calendar rightNow = Calendar.getInstance();
            Date visibleRangeStart = new Date(rightNow.getTimeInMillis() - (subtract * mSimulatorTimeChartS * 1000));
            Date visibleRangeLimitStart = new Date(rightNow.getTimeInMillis() - (subtractLimit * mSimulatorTimeChartS * 1000));
            Date visibleRangeEnd = new Date(rightNow.getTimeInMillis() + (addition * mSimulatorTimeChartS * 1000));
            Date visibleRangeLimitEnd = new Date(rightNow.getTimeInMillis() + (additionLimit * mSimulatorTimeChartS * 1000));

            // Create XAxis with visible range
            final DateAxis xAxis = sciChartBuilder.newDateAxis()
                    .withVisibleRange(visibleRangeStart, visibleRangeEnd)
                    .withVisibleRangeLimit(visibleRangeLimitStart, visibleRangeLimitEnd)
                    .withGrowBy(0, 0.1)
                    .withLabelProvider(new DateLabelProvider(new CustomDateLabelFormatter()))
                    .build();

            // Create YAxis with auto range
            final IAxis yAxis = sciChartBuilder.newNumericAxis()
                    .withGrowBy(0.1, 0.1)
                    .withAutoRangeMode(AutoRange.Always)
                    .build();

            xAxis.setDataRangeChangeListener(new DataRangeChangeListener() {
                @Override
                public void onDataRangeChanged(IAxisCore iAxisCore) {

                }
            });

            yAxis.setMinimalZoomConstrain(0.0);
            yAxis.setTextFormatting("##.#####");

            // line chart
            if (dataSeriesLineChart != null) {
                dataSeriesLineChart.clear();
            }

            dataSeriesLineChart = sciChartBuilder.newXyDataSeries(Date.class, Double.class)
                    .build();
            // Lets points be appended even when their dates are not in ascending order.
            dataSeriesLineChart.setAcceptsUnsortedData(true);

            for (LineChartData lineChartData : arrayListLineChartData) {
                dataSeriesLineChart.append(lineChartData.getxValue(), lineChartData.getyValue());
            }
            // The newest point anchors both the price marker and the time check that filters live
            // ticks.
            lastPriceLineChart = arrayListLineChartData.get(arrayListLineChartData.size() - 1);

            // stroke style of the mountain series
            SolidPenStyle lineSeriesPaintStyle = new SolidPenStyle(ContextCompat.getColor(getActivity(), R.color.colorMountainStroke), true, 2, new float[]{});

            final FastMountainRenderableSeries rSeries = sciChartBuilder.newMountainSeries()
                    .withDataSeries(dataSeriesLineChart)
                    .withStrokeStyle(lineSeriesPaintStyle)
                    .build();

            // suspend for update
            UpdateSuspender.using(sciChartSurface, new Runnable() {
                @Override
                public void run() {
                    // set theme
                    sciChartSurface.setTheme(R.style.SciChart_BerryBlue);

                    // add axis
                    Collections.addAll(sciChartSurface.getXAxes(), xAxis);
                    Collections.addAll(sciChartSurface.getYAxes(), yAxis);

                    // add renderable series
                    Collections.addAll(sciChartSurface.getRenderableSeries(), rSeries);

                    // add zoom and pan modifier
                    final PinchZoomModifier pinchZoomModifier = new PinchZoomModifier();
                    ZoomPanModifier zoomPanModifier = new ZoomPanModifier();
                    zoomPanModifier.setClipModeX(ClipMode.ClipAtExtents);
                    XAxisDragModifier xAxisDragModifier = new XAxisDragModifier();
                    xAxisDragModifier.setDragMode(AxisDragModifierBase.AxisDragMode.Pan);
                    sciChartSurface.getChartModifiers().add(zoomPanModifier);
                    sciChartSurface.getChartModifiers().add(pinchZoomModifier);

                    // annotations
                    Collections.addAll(sciChartSurface.getAnnotations(),
                            Util.getAxisMarker(getActivity(), lastPriceLineChart.getyValue(), 1),
                            sciChartBuilder.newHorizontalLineAnnotation()
                                    .withY1(lastPriceLineChart.getyValue())
                                    .withStroke(2, 0xFFFFA500)
                                    .build());

                    isChartAlreadyShown = true;
                }
            });
        }
    }

    /**
     * Appends a live point only when its time is strictly later than the last one, so repeated or
     * older timestamps are ignored. An appended point moves the annotations, rebuilds the visible
     * range with the same fixed periods as the candle path, and becomes the new current price and
     * anchor. The horizontal line is placed at Util.getHorizontalLineValue of the price, while the
     * axis marker uses the raw price.
     */
    private void addDynamicDataLineChart(final LineChartData mLineChartData) {
        if (sciChartSurface != null && sciChartSurface.getXAxes() != null && sciChartSurface.getXAxes().size() != 0 && arrayListLineChartData.size() > 0) {
            if (lastPriceLineChart != null) {
                long xValueMS = lastPriceLineChart.getxValue().getTime();

                if (mLineChartData.getxValue().getTime() > xValueMS) {
                    dataSeriesLineChart.append(mLineChartData.getxValue(), mLineChartData.getyValue());

                    // update annotations
                    sciChartSurface.getAnnotations().clear();
                    Collections.addAll(sciChartSurface.getAnnotations(),
                            Util.getAxisMarker(getActivity(), mLineChartData.getyValue(), 1),
                            sciChartBuilder.newHorizontalLineAnnotation()
                                    .withY1(Util.getHorizontalLineValue(mLineChartData.getyValue()))
                                    .withStroke(2, 0xFFFFA500)
                                    .build());

                    DateRange dateRange = (DateRange) sciChartSurface.getXAxes().get(0).getVisibleRange();
                    DateRange dateRangeLimit = (DateRange) sciChartSurface.getXAxes().get(0).getVisibleRangeLimit();

                    int simulatorTimeChart = (int) (mSelectedTimeChart.getTimestamp() / 1000);

                    Calendar rightNow = Calendar.getInstance();
                    Date start = new Date(rightNow.getTimeInMillis() - (30 * simulatorTimeChart * 1000L));
                    Date end = new Date(rightNow.getTimeInMillis() + (2 * simulatorTimeChart * 1000L));
                    Date startLimit = new Date(rightNow.getTimeInMillis() - (70 * simulatorTimeChart * 1000L));
                    Date endLimit = new Date(rightNow.getTimeInMillis() + (2 * simulatorTimeChart * 1000L));
                    dateRange.set(new DateRange(start, end));
                    dateRangeLimit.set(new DateRange(startLimit, endLimit));

                    mCurrentPrice = mLineChartData.getyValue();
                    lastPriceLineChart = mLineChartData;
                }
            }
        }
    }

    /**
     * Offers the multipliers 10, 5, 3 and 1, in that order, for every pair. The adapter receives
     * this fragment and the current value, and the dialog object is kept so that it can be
     * dismissed after a choice.
     */
    private void showMultiplierDialog(PairCurrency pairCurrency) {
        ArrayList<Integer> mArrayMultiplier = new ArrayList<>();
        if (Util.isPairCurrencyCrypto(pairCurrency)) {
            mArrayMultiplier.add(10);
            mArrayMultiplier.add(5);
            mArrayMultiplier.add(3);
            mArrayMultiplier.add(1);
        } else {
            mArrayMultiplier.add(10);
            mArrayMultiplier.add(5);
            mArrayMultiplier.add(3);
            mArrayMultiplier.add(1);
        }

        dialogMultiplier = new Dialog(getActivity());
        dialogMultiplier.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogMultiplier.setContentView(R.layout.dialog_choose_summa);

        RecyclerView recyclerView = dialogMultiplier.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);

        ListAdapterMultiplier listAdapterMultiplier = new ListAdapterMultiplier(getActivity(), mArrayMultiplier, this,
                mSelectedValueMultiplier);
        recyclerView.setAdapter(listAdapterMultiplier);
        listAdapterMultiplier.notifyDataSetChanged();

        dialogMultiplier.setCancelable(true);
        dialogMultiplier.show();
    }

    /**
     * Public entry for a picked multiplier. It closes the dialog if it is open, then stores and
     * shows the value. This value is also the one restored into a field left blank.
     */
    public void setNewMultiplier(int mNewValue) {
        if (dialogMultiplier != null && dialogMultiplier.isShowing()) {
            dialogMultiplier.dismiss();
        }
        mSelectedValueMultiplier = mNewValue;
        editMultiplier.setText(String.valueOf(mNewValue));
    }

    /**
     * Switches the multiplier field to free typing. The text is cleared, only the left icon stays,
     * the click listener is removed so taps place the cursor, and the field takes focus with the
     * keyboard forced open. The focus listener in onCreateView reverses this when focus leaves.
     */
    public void setFocusMultiplier() {
        if (dialogMultiplier != null && dialogMultiplier.isShowing()) {
            dialogMultiplier.dismiss();
        }
        editMultiplier.setText("");
        editMultiplier.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_close_white_24dp, 0, 0, 0);
        editMultiplier.setOnClickListener(null);
        editMultiplier.setFocusable(true);
        editMultiplier.setFocusableInTouchMode(true);
        editMultiplier.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * Moves focus to the given field and asks for the keyboard with SHOW_IMPLICIT, a softer
     * request than the forced toggle used in setFocusMultiplier.
     */
    private void setFocusEditText(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard attached to the window that owns the given token.
     */
    private void hideKeyboard(IBinder iBinder) {
        InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(iBinder, 0);
    }


    /**
     * Listens for "receiver_simulator_real_time_data" broadcasts only while the fragment is
     * resumed. Every resume loads the history again or restarts the weekend countdown, so the
     * chart never resumes with stale bars.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((mReceiver), new IntentFilter("receiver_simulator_real_time_data"));
        if (Util.isDayOfWeekForShowChart(Util.isPairCurrencyCrypto(mSelectedPairCurrency))) {
            showHistoricalChart();
        } else {
            showWeekendLayout();
        }
    }

    /**
     * Mirrors onResume by unregistering the receiver and stopping the countdown, so that no tick
     * or onFinish reload runs while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        if (timerWeekend != null) {
            timerWeekend.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request code 514, reads the TimeChart extra "item". A different instance switches
        // the time chart and reloads the history, the same as a choice made in the dialog.
        if (requestCode == 514) {
            TimeChart mTimeChart = data.getParcelableExtra("item");
            if (mSelectedTimeChart != mTimeChart) {
                setCurrentTimeChart(mTimeChart, true);
                showHistoricalChart();
            }
        }
    }
}
