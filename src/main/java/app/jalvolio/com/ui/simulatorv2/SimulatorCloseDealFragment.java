/*
 * Shows one simulator deal and lets the user close it: its pair, direction, open price, stake and
 * multiplier, its live price and profit, and a candlestick or mountain chart of the pair's price
 * history. onCreateView reads the deal from the arguments, restores the chosen chart period and
 * type from preferences, fills the labels and builds two broadcast receivers. onResume registers
 * those receivers and either loads the chart or, when Util.isDayOfWeekForShowChart says no, shows
 * a countdown; onPause unregisters them and stops the countdown. One of three loaders, chosen by
 * pair kind, fills the shared priceSeries and arrayListLineChartData before the selected chart is
 * drawn. Price ticks for this deal update mCurrentPrice and mProfitMoney and extend the drawn
 * series through lastPriceCandleStick or lastPriceLineChart. Closing writes those two values
 * through DBHelper, updates the balance and replaces the screen with the deal list.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.FragmentSimulatorCloseDealV2Binding;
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
import app.jalvolio.com.ui.dialog.SimulatorSuccessDealDialog;
import app.jalvolio.com.util.CustomDateLabelFormatter;
import app.jalvolio.com.util.Util;

import com.android.volley.VolleyError;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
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
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be hosted by SimulatorActivity, because several methods cast getActivity() to it.
 * Navigation replaces the view with id your_placeholder in the fragment manager this fragment was
 * added to.
 */
public class SimulatorCloseDealFragment extends Fragment {

    private FragmentSimulatorCloseDealV2Binding binding;
    /**
     * The deal shown, read once from the "deal" argument. Ticks are matched against it with
     * equals, and its id keys the database writes made when closing.
     */
    private Deal mItemDeal;

    private TextView textMainStatusDeal, textTimerWeekend, textTimeChart;
    private ImageView imageTypeChart, imageArrow;
    private RelativeLayout relativeCloseDeal;
    /**
     * Holds the single running weekend countdown, so that showWeekendLayout and onPause can cancel
     * it.
     */
    private CountDownTimer countDownTimer;
    private ProgressBar progressBar;
    private SciChartSurface sciChartSurface;

    private boolean isChartAlreadyShown;

    private LinearLayout linTimerWeekend, linTimeChart, linTypeChart;
    /**
     * Chart periods and chart types as Util builds them, with the current item marked selected.
     * setCurrentTimeChart and setCurrentTypeChart re-mark these lists by id when the user picks a
     * new item.
     */
    private ArrayList<TimeChart> arrayListTimeChart = new ArrayList<>();
    private ArrayList<TypeChart> arrayListTypeChart = new ArrayList<>();

    private TextView textCurrencyBig, textCurrencySmall, textCurrentPrice, textProfitOfDeal, textOpenPrice, textSummaMultiplier;

    /**
     * Ids of the chosen period and chart type. They are seeded from preferences and written back
     * on each change, so every deal screen opens with the same choice. Type id 2 draws candles and
     * id 1 draws a mountain line, as the loaders' switch and processWithDynamicData show.
     */
    private int mCurrentTimeChart = 0, mCurrentTypeChart = 0;
    private int mTakeProfit = 0, mStopLoss = 0;

    /**
     * Latest price and money profit of the deal, the two values closeDeal records. mCurrentPrice
     * is also overwritten by each chart build and by each point applied to the chart.
     */
    private double mCurrentPrice = 0, mProfitMoney = 0;

    private PreferencesHelper mPref;
    private FirebaseAnalytics mFirebaseAnalytics;


    /**
     * Current selections. The period and type dialogs compare the item they hand back with these
     * by reference.
     */
    private TimeChart mSelectedTimeChart;
    private PairCurrency mSelectedPairCurrency;
    private TypeChart mSelectedTypeChart;

    /**
     * mReceiver handles price ticks and mReceiverUpdateDealList handles deals closed elsewhere.
     * Both are created in onCreateView and are registered only between onResume and onPause.
     */
    private BroadcastReceiver mReceiver;
    private BroadcastReceiver mReceiverUpdateDealList;

    /**
     * Dashed pen for the open-price line, with dash array 3 and 10. It is built once in
     * onCreateView and reused by every chart build and every tick update.
     */
    private SolidPenStyle solidPenStyle;
    private DBHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout is inflated through data binding so that a Translate object can be bound to
        // it. The views below are then looked up by id on the same root.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_close_deal_v2, container, false);
        View root = binding.getRoot();

        binding.setTranslate(new Translate(getActivity()));

        mPref = new PreferencesHelper(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        solidPenStyle = new SolidPenStyle(ContextCompat.getColor(getActivity(), R.color.colorPriceOpen),
                true, 2f, new float[]{3f, 10f});
        dbHelper = DBHelper.getInstance(getActivity());

        // The deal is required as a Parcelable under "deal", and every later step reads it, so the
        // fragment must be created with that argument.
        mItemDeal = getArguments().getParcelable("deal");

        // Take profit and stop loss are copied only when the deal marks them as set; otherwise
        // they stay 0.
        if (mItemDeal.isTakeProfitSet()) {
            mTakeProfit = mItemDeal.getTakeProfit();
        }

        if (mItemDeal.isStopLossSet()) {
            mStopLoss = mItemDeal.getStopLoss();
        }

        mSelectedPairCurrency = mItemDeal.getPairCurrency();
        // Period and type ids come from preferences rather than from the deal, so all deal screens
        // share one choice.
        mCurrentTimeChart = mPref.get_current_time_chart();
        mCurrentTypeChart = mPref.get_current_type_chart();

        textMainStatusDeal = root.findViewById(R.id.textMainStatusDeal);
        textTimerWeekend = root.findViewById(R.id.textTimerWeekend);
        linTimerWeekend = root.findViewById(R.id.linTimerWeekend);
        linTimeChart = root.findViewById(R.id.linTimeChart);

        imageTypeChart = root.findViewById(R.id.imageTypeChart);
        linTypeChart = root.findViewById(R.id.linTypeChart);
        textTimeChart = root.findViewById(R.id.textTimeChart);
        imageArrow = root.findViewById(R.id.imageArrow);
        textCurrencyBig = root.findViewById(R.id.textCurrencyBig);
        textCurrencySmall = root.findViewById(R.id.textCurrencySmall);
        textCurrentPrice = root.findViewById(R.id.textCurrentPrice);
        textProfitOfDeal = root.findViewById(R.id.textProfitOfDeal);
        textOpenPrice = root.findViewById(R.id.textOpenPrice);
        textSummaMultiplier = root.findViewById(R.id.textSummaMultiplier);
        relativeCloseDeal = root.findViewById(R.id.relativeCloseDeal);
        progressBar = root.findViewById(R.id.progressBar);
        sciChartSurface = root.findViewById(R.id.sciChartSurface);

        // Util returns the list with the item for the stored id marked, and this loop makes that
        // item current. newSelected is false because the marks are already right, yet
        // setCurrentTimeChart still writes the id back to preferences. If several items were
        // marked, the last one would win; if none is marked, no period becomes current.
        arrayListTimeChart = Util.getArrayListTimeChart(getActivity(), mCurrentTimeChart);
        for (TimeChart item : arrayListTimeChart) {
            if (item.isSelected()) {
                setCurrentTimeChart(item, false);
            }
        }

        // Same as for periods: the marked chart type becomes current and its icon is shown,
        // without the marks being touched.
        arrayListTypeChart = Util.getArrayListTypeChart(getActivity(), mCurrentTypeChart, mPref);
        for (TypeChart item : arrayListTypeChart) {
            if (item.isSelected()) {
                setCurrentTypeChart(item, false);
            }
        }

        // Util.countClickSimulator runs on each tap before closing. closeDeal itself returns early
        // once the fragment is no longer added.
        relativeCloseDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                closeDeal();
            }
        });

        // The pair name is the two currency codes joined with no separator, so "EUR" and "USD"
        // give "EURUSD". The toolbar title and both pair labels show it.
        String pairCurrencyName = mItemDeal.getPairCurrency().getFirstCurrency() +
                mItemDeal.getPairCurrency().getSecondCurrency();
        String pairCurrencyNameSmall = mItemDeal.getPairCurrency().getFirstCurrency() +
                mItemDeal.getPairCurrency().getSecondCurrency();

        ((SimulatorActivity)getActivity()).setTitleToolbar(pairCurrencyName);

        // Only an open deal offers the close button; a closed deal is shown read-only.
        if (mItemDeal.isDealOpen()) {
            relativeCloseDeal.setVisibility(View.VISIBLE);
        } else {
            relativeCloseDeal.setVisibility(View.GONE);
        }

        textCurrencyBig.setText(pairCurrencyName);
        textCurrencySmall.setText(pairCurrencyNameSmall);

        // The direction picks the arrow. A value other than "down" or "up" leaves the image the
        // layout sets.
        String direct = mItemDeal.getDirection();

        if (direct.equals("down")) {
            imageArrow.setImageResource(R.drawable.ic_arrow_downward_white_24dp);
        } else if (direct.equals("up")) {
            imageArrow.setImageResource(R.drawable.ic_arrow_upward_white_24dp);
        }

        // The open-price label is a text from preferences followed by the raw double, so 1.2
        // prints as "1.2", with no fixed number of decimals.
        double openPrice = mItemDeal.getOpenPrice();
        String simulator_closed_deal_open_price = mPref.get_simulator_closed_deal_open_price();
        String openPriceText = simulator_closed_deal_open_price + " " + String.valueOf(openPrice);

        textOpenPrice.setText(openPriceText);

        String text;

        // Stake and multiplier are shown as "$" + sum + ", x" + multiplier, using whatever string
        // conversion their types give.
        text = "$" + mItemDeal.getSum() + ", x" + mItemDeal.getMultiplier();
        textSummaMultiplier.setText(text);

        // The stored close price and profit seed the labels and mProfitMoney before any tick
        // arrives. A zero close price leaves the price label as the layout has it.
        double closePrice = mItemDeal.getClosePrice();
        setCurrentPriceAndPercentProfit(closePrice, mItemDeal.getProfit());

        // The period dialog receives the current selection and the pair. Picking another item
        // makes it current, stores its id and reloads the history for the new period.
        linTimeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                SimulatorChooseTimeChartDialogAlert timeChartDialogAlert =
                        new SimulatorChooseTimeChartDialogAlert(getActivity(), mPref, mSelectedTimeChart,
                                mSelectedPairCurrency, new OnTimeChartSelectedListener() {
                            @Override
                            public void onTimeChartItemClick(TimeChart timeChart) {
                                // The comparison is by reference: handing back the very object
                                // already selected does nothing. Any other object, even one with
                                // the same id, triggers a reload.
                                if (mSelectedTimeChart != timeChart) {
                                    setCurrentTimeChart(timeChart, true);
                                    showHistoricalChart();
                                }
                            }
                        });

                timeChartDialogAlert.setCancelable(true);
                timeChartDialogAlert.show();
            }
        });

        // The day check runs on every tick. On a day when the chart is not shown, the weekend
        // layout is shown again instead, which restarts the countdown from now.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Util.isDayOfWeekForShowChart(Util.isPairCurrencyCrypto(mSelectedPairCurrency))) {
                    Deal item = intent.getParcelableExtra("item");
                    // Ticks for deals that are no longer open are ignored. The timestamp defaults
                    // to 0 when the broadcast carries none.
                    if (item.isDealOpen()) {
                        long timestamp = intent.getLongExtra("timestamp", 0);

                        // Every open deal's tick arrives on this receiver. Only a deal equal to
                        // the one shown updates the price, the profit and the chart; ticks for
                        // other deals are ignored.
                        if (mItemDeal.equals(item)) {
                            // The price comes from the broadcast and the profit from the deal it
                            // carries. The labels are updated first; processWithDynamicData then
                            // stores the price again and extends the chart.
                            mCurrentPrice = intent.getDoubleExtra("value", 0);
                            mProfitMoney = item.getProfit();

                            setCurrentPriceAndPercentProfit(mCurrentPrice, mProfitMoney);

                            processWithDynamicData(mCurrentPrice, timestamp);
                        }
                    }

                } else {
                    showWeekendLayout();
                }
            }
        };

        // The type dialog follows the same flow as the period dialog: a different object becomes
        // current, its id is stored, and the chart is rebuilt from a fresh load.
        linTypeChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Util.countClickSimulator(getActivity(), mPref);
                SimulatorChooseTypeChartDialogAlert typeChartDialogAlert =
                        new SimulatorChooseTypeChartDialogAlert(getActivity(), mPref, mSelectedTypeChart,
                                new SimulatorChooseTypeChartDialogAlert.OnTypeChartSelectedListener() {
                                    @Override
                                    public void onTypeChartItemClick(TypeChart typeChart) {
                                        if (mSelectedTypeChart != typeChart) {
                                            setCurrentTypeChart(typeChart, true);
                                            showHistoricalChart();
                                        }
                                    }
                                });
                typeChartDialogAlert.setCancelable(true);
                typeChartDialogAlert.show();
            }
        });

        // Any deal-closed broadcast shows the closed dialog for the deal it carries. The carried
        // deal is not compared with mItemDeal here.
        mReceiverUpdateDealList = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Deal item = intent.getParcelableExtra("item");
                showDialogDealHaveClosed(item);
            }
        };

        return root;
    }

    /**
     * Makes the given type current, shows its icon and stores its id in preferences. With
     * newSelected true, every mark in arrayListTypeChart is cleared and the item with the same id
     * is marked, so the list matches the choice. The chart is not rebuilt here; the caller reloads
     * it.
     */
    private void setCurrentTypeChart(TypeChart mItemSelected, boolean newSelected) {
        mSelectedTypeChart = mItemSelected;

        mCurrentTypeChart = mSelectedTypeChart.getId();
        imageTypeChart.setImageResource(mItemSelected.getImageResource());

        if (newSelected) {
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
     * Replaces the chart with the countdown. The chart, the spinner and the period selector are
     * hidden, the status text is greyed and the close button is disabled, so the deal cannot be
     * closed while prices are not shown.
     */
    private void showWeekendLayout() {
        sciChartSurface.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        linTimeChart.setVisibility(View.GONE);
        linTimerWeekend.setVisibility(View.VISIBLE);
        textMainStatusDeal.setTextColor(Color.parseColor("#909090"));
        relativeCloseDeal.setEnabled(false);

        // The difference is handed to CountDownTimer as milliseconds. A zero or negative
        // difference makes the timer finish at once, which calls showHistoricalChart.
        long startTimestamp = Util.getCurrentTimestamp();
        long endTimestamp = Util.getEndTimestamp();

        long diffTimestamp = endTimestamp - startTimestamp;

        // Counts down to the moment returned by Util.getEndTimestamp() and ticks once per second.
        // When it finishes, the chart is reloaded on the assumption that the closed period is
        // over. One countdown at a time: a new one replaces the last, and onPause stops it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(diffTimestamp, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole days are folded into the hours field, so the timer reads HH:mm:ss
                float days = millisUntilFinished / (1000 * 60 * 60 * 24);
                long seconds = millisUntilFinished / 1000 % 60;
                long minutes = millisUntilFinished / (60 * 1000) % 60;
                // With 90,061,000 ms left, days is 1, and hours is 25 % 24 + 24 = 25. Minutes is
                // 1,501 % 60 = 1 and seconds is 90,061 % 60 = 1, so the timer shows 25:01:01.
                long hours = (long) (millisUntilFinished / (60 * 60 * 1000) % 24 + (days * 24));

                // Each field is padded to at least two digits. Hours takes three or more digits
                // when more than 99 hours remain.
                String stringSeconds = seconds >= 10 ? String.valueOf(seconds) : "0" + String.valueOf(seconds);
                String stringMinutes = minutes >= 10 ? String.valueOf(minutes) : "0" + String.valueOf(minutes);
                String stringHours = hours >= 10 ? String.valueOf(hours) : "0" + String.valueOf(hours);

                String timer = stringHours + ":" + stringMinutes + ":" + stringSeconds;

                textTimerWeekend.setText(timer);
            }

            @Override
            public void onFinish() {
                showHistoricalChart();
            }
        };
        countDownTimer.start();
    }

    /**
     * Routes one tick into the chart on screen. The price is stored first, so closeDeal records it
     * even when the chart takes no point. Type 2 needs lastPriceCandleStick, which exists only
     * after a candle chart was built; Util.getPriceBarFromValueAndTimestamp turns that bar, the
     * period, the time and the price into the bar to apply. Type 1 uses the tick time and price as
     * a point. Any other type id, or no selected type, leaves the chart unchanged.
     */
    private void processWithDynamicData(double mCurrentPrice, long timestamp) {
        this.mCurrentPrice = mCurrentPrice;

        if (mSelectedTypeChart != null) {
            if (mSelectedTypeChart.getId() == 2) {
                if (lastPriceCandleStick != null) {
                    PriceBar priceBar = Util.getPriceBarFromValueAndTimestamp(lastPriceCandleStick,
                            mSelectedTimeChart, timestamp, mCurrentPrice);
                    addDynamicDataCandleStick(priceBar);
                }
            } else if (mSelectedTypeChart.getId() == 1) {
                Date date = new Date(timestamp);
                LineChartData line = new LineChartData(date, mCurrentPrice);
                addDynamicDataLineChart(line);
            }
        }
    }

    /**
     * Builds the closed-deal message from three preference texts and the deal's profit, then shows
     * a dialog that cannot be cancelled. Its only button leads to the deal list at position 1.
     */
    private void showDialogDealHaveClosed(Deal item) {
        double profit = item.getProfit();

        String pairCurrencyNameWithSeparator = item.getPairCurrency().getFirstCurrency() + "/" + item.getPairCurrency().getSecondCurrency();
        String message = "";

        String simulator_dialog_close_deal = mPref.get_notification_bonus_close_deal_text_start();
        String profitText = mPref.get_notification_bonus_close_deal_success();
        String lossText = mPref.get_notification_bonus_close_deal_fail();

        // A zero profit uses the profit text with "$0.00". A positive profit prints the raw double
        // after "$", so 12.5 reads "$12.5". A negative one is negated and prefixed with "-$", so
        // -3.25 reads "-$3.25" with the loss text.
        if (profit == 0) {
            message = simulator_dialog_close_deal + " " + pairCurrencyNameWithSeparator + " " + profitText + " $0.00";
        } else if (profit > 0) {
            String profitFormatted = "$" + profit;
            message = simulator_dialog_close_deal + " " + pairCurrencyNameWithSeparator + "  " + profitText + " " + profitFormatted;
        } else if (profit < 0) {
            String profitFormatted = "-$" + profit * -1;
            message = simulator_dialog_close_deal + " " + pairCurrencyNameWithSeparator + " " + lossText + " " + profitFormatted;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setMessage(message);
        builder.setCancelable(false);

        builder.setPositiveButton(
                "Ok",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        // As in closeDeal, no popped screen may come back over the list.
                        ((SimulatorActivity) getActivity()).clearFragmentBackStack();
                        // The deal list replaces this screen under the tag "fragment_tag" and
                        // receives position 1, the same value closeDeal passes.
                        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                        Fragment myFragment = new SimulatorAllDealsFragment();
                        Bundle arg = new Bundle();
                        arg.putInt("position", 1);
                        myFragment.setArguments(arg);
                        fragmentTransaction.replace(R.id.your_placeholder, myFragment, "fragment_tag");
                        fragmentTransaction.commit();
                    }
                });
        AlertDialog alert11 = builder.create();
        alert11.show();
    }

    /**
     * Formats mProfitMoney with two decimals in US format: 3.5 gives "+$3.50" and -0.25 gives
     * "-$0.25". Zero gives "0.00$", with the sign after the digits. These match the strings
     * setCurrentPriceAndPercentProfit shows, minus the colour.
     */
    private String getProfitDealFormatted() {
        String strUSD;

        if (mProfitMoney == 0) {
            strUSD = "0.00$";
        } else if (mProfitMoney > 0) {
            strUSD = "+$" + String.format(Locale.US, "%.2f", mProfitMoney);
        } else {
            strUSD = "-$" + String.format(Locale.US, "%.2f", (mProfitMoney * -1));
        }

        return strUSD;
    }

    /**
     * Closes the deal locally. It records the profit and close price, marks the deal closed at the
     * current time, books the stake plus profit into the balance, refreshes the toolbar, logs the
     * result and opens the deal list. The early return skips all of this when the fragment is not
     * added, since the later steps need the activity.
     */
    private void closeDeal() {
        if (!isAdded()) {
            return;
        }

        long currentTimestamp = Calendar.getInstance().getTimeInMillis();

        // Closing records whatever mProfitMoney and mCurrentPrice hold at this moment.
        // mProfitMoney comes from the latest matching broadcast, or from the deal itself set in
        // onCreateView. mCurrentPrice comes from the latest tick or from the last candle close or
        // line point of the loaded chart, and stays 0 until one of these happens.
        dbHelper.updateProfitOfDDealAndClosedPrice(mItemDeal.getId(), mProfitMoney, mCurrentPrice);
        // insertClosedDeal takes the deal id and the close time in milliseconds since the epoch,
        // as Calendar returns it.
        dbHelper.insertClosedDeal(mItemDeal.getId(), currentTimestamp);

        // The balance is read after the two writes above and before setBalance. With a stake of
        // 100, a profit of 12.5 and a balance of 900, setBalance receives 112.5 and 1012.5.
        double balance = dbHelper.getBalance();

        double sumDouble = mItemDeal.getSum();
        double lastBalanceDeal = sumDouble + mProfitMoney;

        String simulator_dialog_close_deal_hint = mPref.get_simulator_dialog_close_deal_hint();
        // The hint is a preference text followed by the pair name without a separator. It is
        // stored with the balance change.
        String hint = simulator_dialog_close_deal_hint + " " + mItemDeal.getPairCurrency().getFirstCurrency() + mItemDeal.getPairCurrency().getSecondCurrency();

        dbHelper.setBalance(lastBalanceDeal, lastBalanceDeal + balance, hint, currentTimestamp);
        ((SimulatorActivity) getActivity()).updateCurrentBalanceInToolbar();
        // The back stack (the screens that led here) is popped before the deal list replaces this
        // screen, as the deals tab does, so no popped screen comes back over the list.
        ((SimulatorActivity) getActivity()).clearFragmentBackStack();

        // Only a positive profit counts as success; a profit of exactly 0 is reported as "fail"
        // and shows no success dialog. Both branches send "emulator_lot_closed" to Firebase
        // Analytics and YandexMetrica with the matching result, then open the same deal list.
        if (mProfitMoney > 0) {
            Bundle params = new Bundle();
            params.putString("item_category", "emulator");
            params.putString("item_name", "emulator lot closed");
            params.putString("result", "success");
            mFirebaseAnalytics.logEvent("emulator_lot_closed", params);
            // The success dialog receives mProfitMoney and is shown before the transaction
            // replaces this screen.
            new SimulatorSuccessDealDialog(getActivity(), mProfitMoney).show();
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("category", "emulator");
            eventAttributes.put("result", "success");
            YandexMetrica.reportEvent("emulator_lot_closed", eventAttributes);

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            Fragment myFragment = new SimulatorAllDealsFragment();
            Bundle arg = new Bundle();
            arg.putInt("position", 1);
            myFragment.setArguments(arg);
            fragmentTransaction.replace(R.id.your_placeholder, myFragment, "fragment_tag");
            fragmentTransaction.commit();

        } else {
            Bundle params = new Bundle();
            params.putString("item_category", "emulator");
            params.putString("item_name", "emulator lot closed");
            params.putString("result", "fail");
            mFirebaseAnalytics.logEvent("emulator_lot_closed", params);
            Map<String, Object> eventAttributes = new HashMap<>();
            eventAttributes.put("category", "emulator");
            eventAttributes.put("result", "fail");
            YandexMetrica.reportEvent("emulator_lot_closed", eventAttributes);

            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            Fragment myFragment = new SimulatorAllDealsFragment();
            Bundle arg = new Bundle();
            arg.putInt("position", 1);
            myFragment.setArguments(arg);
            fragmentTransaction.replace(R.id.your_placeholder, myFragment, "fragment_tag");
            fragmentTransaction.commit();
        }
    }

    /**
     * Updates the profit label and mProfitMoney together, so the profit closeDeal records is the
     * one last shown. The colour is white for zero, green for a gain and red for a loss, and the
     * text uses two decimals in US format, so 3.5 shows as "+$3.50". The price label changes only
     * for a non-zero price, printed raw; a zero keeps what was shown before.
     */
    private void setCurrentPriceAndPercentProfit(double currentPrice, double profit) {
        mProfitMoney = profit;

        String profitFormatted;

        if (profit == 0) {
            textProfitOfDeal.setTextColor(Color.parseColor("#FFFFFF"));
            profitFormatted = "0.00$";
        } else if (profit > 0) {
            profitFormatted = "+$" + String.format(Locale.US, "%.2f", profit);
            textProfitOfDeal.setTextColor(Color.parseColor("#53A642"));
        } else {
            profitFormatted = "-$" + String.format(Locale.US, "%.2f", (profit * -1));
            textProfitOfDeal.setTextColor(Color.parseColor("#E64545"));
        }

        textProfitOfDeal.setText(profitFormatted);

        if (currentPrice != 0) {
            String currentPriceFormatted = String.valueOf(currentPrice);
            textCurrentPrice.setText(currentPriceFormatted);
        }
    }

    /**
     * Period counterpart of setCurrentTypeChart. It makes the period current, shows its short
     * title, re-marks the list by id when newSelected is true, and stores the id. It does not
     * reload; callers follow it with showHistoricalChart when needed.
     */
    private void setCurrentTimeChart(TimeChart mItemSelected, boolean newSelected) {
        mSelectedTimeChart = mItemSelected;

        mCurrentTimeChart = mSelectedTimeChart.getId();
        textTimeChart.setText(mSelectedTimeChart.getShortTitle());

        if (newSelected) {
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
     * Focuses the field and asks the input method to show the keyboard without forcing it.
     */
    private void setFocusEditText(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the soft keyboard for the window that owns the given token.
     */
    private void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The receivers are registered on every resume and removed in onPause, so ticks and close
        // notices are handled only while this screen is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver,
                new IntentFilter("receiver_simulator_profit"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiverUpdateDealList,
                new IntentFilter("receiver_simulator_update_deal_list"));

        // The chart is reloaded on every resume rather than kept. On a day when the chart is not
        // shown, the countdown takes its place.
        if (Util.isDayOfWeekForShowChart(Util.isPairCurrencyCrypto(mSelectedPairCurrency))) {
            showHistoricalChart();
        } else {
            showWeekendLayout();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // The countdown is stopped here too, so its onFinish cannot reload the chart while the
        // fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiverUpdateDealList);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Chooses the loader by pair kind: crypto pairs are checked first, then the type string,
     * compared ignoring case. A pair of any other type loads nothing, leaving the current chart or
     * spinner as it is.
     */
    private void showHistoricalChart() {
        // Closing, which showWeekendLayout greyed and disabled, is enabled again.
        textMainStatusDeal.setTextColor(Color.parseColor("#FFFFFF"));
        relativeCloseDeal.setEnabled(true);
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
     * Shared results of the last load: candles and line points. The loaders clear and refill them,
     * the chart builders draw from them, and the tick methods need them non-empty before extending
     * the chart.
     */
    private PriceSeries priceSeries = new PriceSeries();
    private ArrayList<LineChartData> arrayListLineChartData = new ArrayList<>();

    /**
     * Loads CFD history through HistoricalDataPrice and draws it. The spinner replaces the chart
     * and the countdown while loading.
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
        linTimerWeekend.setVisibility(View.GONE);
        linTimeChart.setVisibility(View.VISIBLE);

        String currency1 = mSelectedPairCurrency.getFirstCurrency();
        String currency2 = mSelectedPairCurrency.getSecondCurrency();
        String timeCode = mSelectedTimeChart.getCollectionName();

        final HistoricalDataPrice historicalDataPrice = new HistoricalDataPrice(currency1, currency2, timeCode);

        // The Volley callback runs later, and the isAdded check below covers a fragment removed in
        // the meantime. onError does nothing, so a failed request leaves the spinner visible.
        historicalDataPrice.getHistoricalPriceDataCFD(getActivity(), new VolleyCallback() {
            @Override
            public void onSuccess(boolean result) {

            }

            @Override
            public void onSuccess(JSONArray result) {
                try {
                    arrayListLineChartData.clear();
                    priceSeries.clear();

                    PriceSeries priceBars = new PriceSeries();
                    for (int index = 0; index < result.length(); index++) {
                        JSONObject jsonObject = result.getJSONObject(index);

                        double open = jsonObject.getDouble("open");
                        double high = jsonObject.getDouble("high");
                        double low = jsonObject.getDouble("low");
                        double close = jsonObject.getDouble("close");
                        // Dates are plain days in "yyyy-MM-dd", parsed at midnight in the default
                        // time zone. An entry whose date cannot be parsed is skipped and the rest
                        // are kept.
                        String stringDate = jsonObject.getString("date");

                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        Date date = null;
                        try {
                            date = format.parse(stringDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (date != null) {
                            priceBars.add(new PriceBar(date, open, high, low, close));
                        }
                    }
                    // The raw bars go through HistoricalDataPrice.getArrayListPriceBar, and its
                    // result becomes priceSeries. The line points are taken from that result's
                    // close prices, so both chart types show the same bars.
                    priceSeries = historicalDataPrice.getArrayListPriceBar(priceBars);

                    for (int index = 0; index < priceSeries.size(); index++) {
                        PriceBar bar = priceSeries.get(index);

                        LineChartData line = new LineChartData(bar.getDate(), bar.getClose());
                        arrayListLineChartData.add(line);
                    }

                    // Only the selected type is drawn, and only from a non-empty list; an empty
                    // response leaves the spinner showing. A malformed entry throws JSONException
                    // after both lists were cleared, so nothing is drawn in that case either.
                    if (isAdded()) {
                        int type = mSelectedTypeChart.getId();
                        switch (type) {
                            case 2:
                                if (priceSeries.size() > 0) {
                                    showCandleStickChart(priceSeries);
                                }
                                break;
                            case 1:
                                if (arrayListLineChartData.size() > 0) {
                                    showLineChart(arrayListLineChartData);
                                }
                                break;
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

    /**
     * Loads forex candles from the Firestore instance of the app named "secondary", which must be
     * initialised under that name. The document is the pair joined with the splitter string, the
     * subcollection is the period's collection name, and the results come ordered by "X".
     */
    private void showHistoricalChartForex() {
        if (!isAdded()) {
            return;
        }

        if (sciChartBuilder == null) {
            sciChartBuilder = SciChartBuilder.instance();
        }

        sciChartSurface.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        linTimerWeekend.setVisibility(View.GONE);
        linTimeChart.setVisibility(View.VISIBLE);

        String currency1 = mSelectedPairCurrency.getFirstCurrency();
        String currency2 = mSelectedPairCurrency.getSecondCurrency();
        String pairCurrencyName = currency1 + getString(R.string.simulator_pair_currency_splitter) + currency2;

        String timeCode = mSelectedTimeChart.getCollectionName();

        FirebaseFirestore secondaryFirestore = FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary"));
        secondaryFirestore.collection("candles")
                .document(pairCurrencyName)
                .collection(timeCode)
                .orderBy("X")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (task.isSuccessful()) {
                            arrayListLineChartData.clear();
                            priceSeries.clear();

                            for (DocumentSnapshot document : task.getResult()) {
                                // "X" holds the candle time in seconds
                                long seconds = (long) document.get("X");
                                Date date = new Date(seconds * 1000);

                                SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
                                DecimalFormat decimalFormat = new DecimalFormat("#0.0000");

                                // "Y" holds open, high, low and close at indexes 0 to 3. The line
                                // chart's value is taken from index 4, rather than from the close
                                // as the other loaders do.
                                ArrayList<Double> arrayList = (ArrayList<Double>) document.get("Y");
                                // Each value is rounded to five decimals, half up, so 1.234565
                                // becomes 1.23457.
                                double valueDoubleOpen = BigDecimal.valueOf(arrayList.get(0)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double valueDoubleHigh = BigDecimal.valueOf(arrayList.get(1)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double valueDoubleLow = BigDecimal.valueOf(arrayList.get(2)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double valueDoubleClose = BigDecimal.valueOf(arrayList.get(3)).setScale(5, RoundingMode.HALF_UP).doubleValue();
                                double valueDoubleLine = BigDecimal.valueOf(arrayList.get(4)).setScale(5, RoundingMode.HALF_UP).doubleValue();

                                // A document with a zero open, high, low or close is dropped from
                                // both lists, so the candle series and the line series keep the
                                // same points.
                                if (valueDoubleOpen != 0 && valueDoubleHigh != 0 && valueDoubleLow != 0 && valueDoubleClose != 0) {
                                    PriceBar priceBar = new PriceBar(date, valueDoubleOpen, valueDoubleHigh, valueDoubleLow, valueDoubleClose);
                                    priceSeries.add(priceBar);

                                    LineChartData lineChartData = new LineChartData(date, valueDoubleLine);
                                    arrayListLineChartData.add(lineChartData);
                                }
                            }

                            if (isAdded()) {
                                int type = mSelectedTypeChart.getId();
                                switch (type) {
                                    case 2:
                                        if (priceSeries.size() > 0) {
                                            showCandleStickChart(priceSeries);
                                        }
                                        break;
                                    case 1:
                                        if (arrayListLineChartData.size() > 0) {
                                            showLineChart(arrayListLineChartData);
                                        }
                                        break;
                                }
                            }

                        } else {
                            // On failure only the event "data_loaded_fail" is reported, and the
                            // spinner stays.
                            YandexMetrica.reportEvent("data_loaded_fail");
                        }
                    }
                });
    }

    /**
     * Loads crypto history through HistoricalDataPrice in the same flow as the CFD loader. The
     * difference is that each entry's "time" is in seconds since the epoch and is multiplied by
     * 1000 to make the Date.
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
        linTimerWeekend.setVisibility(View.GONE);
        linTimeChart.setVisibility(View.VISIBLE);

        String currency1 = mSelectedPairCurrency.getFirstCurrency();
        String currency2 = mSelectedPairCurrency.getSecondCurrency();
        String timeCode = mSelectedTimeChart.getCollectionName();

        final HistoricalDataPrice historicalDataPrice = new HistoricalDataPrice(currency1, currency2, timeCode);

        historicalDataPrice.getHistoricalPriceData(getActivity(), new VolleyCallback() {
            @Override
            public void onSuccess(boolean result) {

            }

            @Override
            public void onSuccess(JSONArray result) {
                try {
                    arrayListLineChartData.clear();
                    priceSeries.clear();

                    PriceSeries priceBars = new PriceSeries();
                    for (int index = 0; index < result.length(); index++) {
                        JSONObject jsonObject = result.getJSONObject(index);

                        double open = jsonObject.getDouble("open");
                        double high = jsonObject.getDouble("high");
                        double low = jsonObject.getDouble("low");
                        double close = jsonObject.getDouble("close");
                        long seconds = jsonObject.getLong("time");

                        Date date = new Date(seconds * 1000);

                        priceBars.add(new PriceBar(date, open, high, low, close));
                    }
                    priceSeries = historicalDataPrice.getArrayListPriceBar(priceBars);

                    for (int index = 0; index < priceSeries.size(); index++) {
                        PriceBar bar = priceSeries.get(index);

                        LineChartData line = new LineChartData(bar.getDate(), bar.getClose());
                        arrayListLineChartData.add(line);
                    }

                    if (isAdded()) {
                        int type = mSelectedTypeChart.getId();
                        switch (type) {
                            case 2:
                                if (priceSeries.size() > 0) {
                                    showCandleStickChart(priceSeries);
                                }
                                break;
                            case 1:
                                if (arrayListLineChartData.size() > 0) {
                                    showLineChart(arrayListLineChartData);
                                }
                                break;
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

    /**
     * The last candle drawn or updated, and the candle data series. Both are replaced on each
     * candle build and advanced by addDynamicDataCandleStick.
     */
    private PriceBar lastPriceCandleStick;
    private IOhlcDataSeries<Date, Double> dataSeriesCandleStick;

    /**
     * The last line point and the line data series. Both are set by showLineChart and advanced by
     * addDynamicDataLineChart.
     */
    private LineChartData lastPriceLineChart;
    private IXyDataSeries<Date, Double> dataSeriesLineChart;

    /**
     * Created with the fragment; the null checks in the loaders and builders only matter if
     * instance() returned null.
     */
    SciChartBuilder sciChartBuilder = SciChartBuilder.instance();

    /**
     * Rebuilds the candle chart from a non-empty series; callers check the size, since the last
     * bar is read without a guard. Everything already on the surface is removed first, so repeated
     * builds never stack axes, series, modifiers or lines. The last close becomes mCurrentPrice
     * and the last bar becomes lastPriceCandleStick, the base for ticks.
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

            lastPriceCandleStick = priceSeries.get(priceSeries.size() - 1);

            dataSeriesCandleStick = new OhlcDataSeries<>(Date.class, Double.class);

            dataSeriesCandleStick.append(priceSeries.getDateData(), priceSeries.getOpenData(), priceSeries.getHighData(),
                    priceSeries.getLowData(), priceSeries.getCloseData());

            // The visible window spans leftFactorSetRange periods before now to
            // rightFactorSetRange periods after, and panning is bounded by the wider Limit
            // factors. All codes use 30, 2, 70 and 2 except "1month", which uses 12, 0, 12 and 0;
            // an unknown code keeps the defaults.
            int leftFactorSetRange = 30, rightFactorSetRange = 2, leftFactorSetLimit = 70, rightFactorSetLimit = 2;

            String timeCode = mSelectedTimeChart.getCollectionName();

            long seconds = mSelectedTimeChart.getTimestamp() / 1000;

            switch (timeCode) {
                case "1minute":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "5minutes":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "15minutes":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "1hour":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "8hours":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "1day":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "7days":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "1month":
                    leftFactorSetRange = 12;
                    rightFactorSetRange = 0;
                    leftFactorSetLimit = 12;
                    rightFactorSetLimit = 0;
                    break;
            }

            Calendar calendar = Calendar.getInstance();

            // Take a period whose getTimestamp is 3,600,000: seconds is 3,600, and the window runs
            // from 108,000,000 ms (30 periods) before now to 7,200,000 ms after. The limit starts
            // 252,000,000 ms back. Each product is computed in long because seconds is long.
            Date dateStartRange = new Date(calendar.getTimeInMillis() - leftFactorSetRange * seconds * 1000);
            Date dateStartRangeLimit = new Date(calendar.getTimeInMillis() - leftFactorSetLimit * seconds * 1000);
            Date dateEndRange = new Date(calendar.getTimeInMillis() + rightFactorSetRange * seconds * 1000);
            Date dateEndRangeLimit = new Date(calendar.getTimeInMillis() + rightFactorSetLimit * seconds * 1000);

            // A grow-by of 0 on the left and 0.1 on the right pads only the right side. The price
            // axis below refits to the visible data on every change and pads 10% on both sides.
            final DateAxis dateAxis = sciChartBuilder.newDateAxis()
                    .withVisibleRange(dateStartRange, dateEndRange)
                    .withVisibleRangeLimit(dateStartRangeLimit, dateEndRangeLimit)
                    .withGrowBy(0.0d, 0.1d)
                    .build();

            IAxis valueAxis = sciChartBuilder.newNumericAxis()
                    .withGrowBy(0.1d, 0.1d)
                    .withAutoRangeMode(AutoRange.Always)
                    .build();

            valueAxis.setMinimalZoomConstrain(0.0d);
            valueAxis.setTextFormatting("##.#####");

            // Labels show the time of day for periods up to one hour, the weekday and day for 8
            // hours to 7 days, and the month name for one month. Any other code keeps the axis
            // default.
            switch (timeCode) {
                case "1minute":
                    dateAxis.setTextFormatting("HH:mm");
                    break;
                case "5minutes":
                    dateAxis.setTextFormatting("HH:mm");
                    break;
                case "15minutes":
                    dateAxis.setTextFormatting("HH:mm");
                    break;
                case "1hour":
                    dateAxis.setTextFormatting("HH:mm");
                    break;
                case "8hours":
                    dateAxis.setTextFormatting("EEE dd");
                    break;
                case "1day":
                    dateAxis.setTextFormatting("EEE dd");
                    break;
                case "7days":
                    dateAxis.setTextFormatting("EEE dd");
                    break;
                case "1month":
                    dateAxis.setTextFormatting("MMM");
                    break;
            }

            // These are the zoom limits on the date axis for each period. "7days" sets only the
            // minimum, and "1month" shares its limits with any unknown code.
            switch (timeCode) {
                case "1minute":
                    dateAxis.setMinimalZoomConstrain(1000000L);
                    dateAxis.setMaximumZoomConstrain(50000000L);
                    break;
                case "5minutes":
                    dateAxis.setMinimalZoomConstrain(1000000L);
                    dateAxis.setMaximumZoomConstrain(50000000L);
                    break;
                case "15minutes":
                    dateAxis.setMinimalZoomConstrain(1000000L);
                    dateAxis.setMaximumZoomConstrain(50000000L);
                    break;
                case "1hour":
                    dateAxis.setMinimalZoomConstrain(10000000L);
                    dateAxis.setMaximumZoomConstrain(60000000L);
                    break;
                case "8hours":
                    dateAxis.setMinimalZoomConstrain(14400000L);
                    dateAxis.setMaximumZoomConstrain(14400000L);
                    break;
                case "1day":
                    dateAxis.setMinimalZoomConstrain(14400000L);
                    dateAxis.setMaximumZoomConstrain(14400000L);
                    break;
                case "7days":
                    dateAxis.setMinimalZoomConstrain(10080000L);
                    break;
                case "1month":
                default:
                    dateAxis.setMinimalZoomConstrain(14400000L);
                    dateAxis.setMaximumZoomConstrain(14400000L);
                    break;
            }

            final FastCandlestickRenderableSeries candlestickSeries = sciChartBuilder.newCandlestickSeries()
                    .withStrokeUp(Color.parseColor("#53A642"))
                    .withFillUpColor(Color.parseColor("#53A642"))
                    .withStrokeDown(Color.parseColor("#E64545"))
                    .withFillDownColor(Color.parseColor("#E64545"))
                    .withDataSeries(dataSeriesCandleStick)
                    .build();

            // Candle bodies take 0.3 of the spacing between points.
            candlestickSeries.setDataPointWidth(0.3);

            // UpdateSuspender applies the theme, axes, series, modifiers and annotations as one
            // batch, so the surface redraws once after the Runnable ends.
            UpdateSuspender.using(sciChartSurface, new Runnable() {
                @Override
                public void run() {
                    sciChartSurface.setTheme(R.style.SciChart_BerryBlue);

                    Collections.addAll(sciChartSurface.getRenderableSeries(), candlestickSeries);
                    Collections.addAll(sciChartSurface.getXAxes(), dateAxis);
                    Collections.addAll(sciChartSurface.getYAxes(), valueAxis);

                    final PinchZoomModifier pinchZoomModifier = new PinchZoomModifier();
                    ZoomPanModifier zoomPanModifier = new ZoomPanModifier();
                    // Panning on the X axis is clipped at the data extents, and pinch zoom is
                    // added alongside it.
                    zoomPanModifier.setClipModeX(ClipMode.ClipAtExtents);

                    XAxisDragModifier xAxisDragModifier = new XAxisDragModifier();
                    xAxisDragModifier.setDragMode(AxisDragModifierBase.AxisDragMode.Pan);
                    sciChartSurface.getChartModifiers().add(zoomPanModifier);
                    sciChartSurface.getChartModifiers().add(pinchZoomModifier);

                    // Two annotation pairs are added. The open price gets a Util.getAxisMarker
                    // marker and a line in the dashed pen; the last close gets a marker and a thin
                    // orange line. The tick methods clear and re-add the same pairs.
                    Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),
                            sciChartBuilder.newHorizontalLineAnnotation().withStroke(solidPenStyle).withY1(mItemDeal.getOpenPrice()).build());

                    Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), lastPriceCandleStick.getClose(), 1),
                            sciChartBuilder.newHorizontalLineAnnotation().withY1(lastPriceCandleStick.getClose()).withStroke(1f, Color.parseColor("#FFA500")).build());

                    isChartAlreadyShown = true;
                }
            });
        }
    }


    /**
     * Applies one tick bar to the candle series. A bar whose date is not the same Date object as
     * the last bar's is appended as a new candle and the window slides to now; otherwise the
     * newest candle is overwritten in place. Either way the annotations are rebuilt for the new
     * close, mCurrentPrice takes that close, and the bar becomes lastPriceCandleStick. Nothing
     * happens while priceSeries is empty.
     */
    private void addDynamicDataCandleStick(PriceBar priceBar) {
        if (priceSeries.size() > 0) {
            if (lastPriceCandleStick == null || lastPriceCandleStick.getDate() != priceBar.getDate()) {
                dataSeriesCandleStick.append(priceBar.getDate(), priceBar.getOpen(), priceBar.getHigh(), priceBar.getLow(), priceBar.getClose());
                sciChartSurface.getAnnotations().clear();

                Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),
                        sciChartBuilder.newHorizontalLineAnnotation().withY1(mItemDeal.getOpenPrice()).withStroke(solidPenStyle).build());

                Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), priceBar.getClose(), 1),
                        sciChartBuilder.newHorizontalLineAnnotation().withY1(priceBar.getClose()).withStroke(1f, Color.parseColor("#FFA500")).build());

                // The axis's own range objects are changed in place with set, so the window and
                // its limit follow the current time.
                DateRange dateRange = ((DateRange) sciChartSurface.getXAxes().get(0).getVisibleRange());
                DateRange dateRangeLimit = ((DateRange) sciChartSurface.getXAxes().get(0).getVisibleRangeLimit());

                // Unlike showCandleStickChart, the factors here are fixed at 30, 70, 2 and 2
                // whatever the period, so a "1month" chart's window changes shape after the first
                // new candle.
                int timestamp = (int) (mSelectedTimeChart.getTimestamp() / 1000);

                Calendar calendar = Calendar.getInstance();

                Date dateStartRange = new Date(calendar.getTimeInMillis() - 30 * timestamp * 1000L);
                Date dateStartRangeLimit = new Date(calendar.getTimeInMillis() - 70 * timestamp * 1000L);
                Date dateEndRange = new Date(calendar.getTimeInMillis() + 2 * timestamp * 1000L);
                Date dateEndRangeLimit = new Date(calendar.getTimeInMillis() + 2 * timestamp * 1000L);

                dateRange.set(new DateRange(dateStartRange, dateEndRange));
                dateRangeLimit.set(new DateRange(dateStartRangeLimit, dateEndRangeLimit));
                mCurrentPrice = priceBar.getClose();
            } else {
                dataSeriesCandleStick.update(dataSeriesCandleStick.getCount() - 1, priceBar.getOpen(), priceBar.getHigh(), priceBar.getLow(), priceBar.getClose());
                sciChartSurface.getAnnotations().clear();
                Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),
                        sciChartBuilder.newHorizontalLineAnnotation().withStroke(solidPenStyle).withY1(mItemDeal.getOpenPrice()).build());

                Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), priceBar.getClose(), 1),
                        sciChartBuilder.newHorizontalLineAnnotation().withY1(priceBar.getClose()).withStroke(1f, Color.parseColor("#FFA500")).build());
                mCurrentPrice = priceBar.getClose();
            }

            lastPriceCandleStick = priceBar;
        }
    }

    /**
     * Rebuilds the mountain chart from a non-empty list in the same steps as showCandleStickChart.
     * It clears the surface, computes the window from the same factors, builds the axes with
     * CustomDateLabelFormatter labels instead of a fixed pattern, and fills a fresh data series.
     */
    private void showLineChart(ArrayList<LineChartData> priceSeries) {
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

            String timeCode = mSelectedTimeChart.getCollectionName();

            long seconds = mSelectedTimeChart.getTimestamp() / 1000;
            int leftFactorSetRange = 30, rightFactorSetRange = 2, leftFactorSetLimit = 70, rightFactorSetLimit = 2;

            switch (timeCode) {
                case "1minute":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "5minutes":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "15minutes":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "1hour":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "8hours":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "1day":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "7days":
                    leftFactorSetRange = 30;
                    rightFactorSetRange = 2;
                    leftFactorSetLimit = 70;
                    rightFactorSetLimit = 2;
                    break;
                case "1month":
                    leftFactorSetRange = 12;
                    rightFactorSetRange = 0;
                    leftFactorSetLimit = 12;
                    rightFactorSetLimit = 0;
                    break;
            }

            Calendar calendar = Calendar.getInstance();

            Date dateStartRange = new Date(calendar.getTimeInMillis() - leftFactorSetRange * seconds * 1000);
            Date dateStartRangeLimit = new Date(calendar.getTimeInMillis() - leftFactorSetLimit * seconds * 1000);
            Date dateEndRange = new Date(calendar.getTimeInMillis() + rightFactorSetRange * seconds * 1000);
            Date dateEndRangeLimit = new Date(calendar.getTimeInMillis() + rightFactorSetLimit * seconds * 1000);

            final DateAxis dateAxis = sciChartBuilder.newDateAxis()
                    .withVisibleRange(dateStartRange, dateEndRange)
                    .withVisibleRangeLimit(dateStartRangeLimit, dateEndRangeLimit)
                    .withGrowBy(0.0d, 0.1d)
                    .withLabelProvider(new DateLabelProvider(new CustomDateLabelFormatter()))
                    .build();

            IAxis valueAxis = sciChartBuilder.newNumericAxis()
                    .withGrowBy(0.1d, 0.1d)
                    .withAutoRangeMode(AutoRange.Always)
                    .build();

            valueAxis.setMinimalZoomConstrain(0.0d);
            valueAxis.setTextFormatting("##.#####");

            // The previous series is emptied before a new one replaces it.
            if (dataSeriesLineChart != null) {
                dataSeriesLineChart.clear();
            }

            dataSeriesLineChart = sciChartBuilder.newXyDataSeries(Date.class, Double.class).build();

            for (LineChartData line : priceSeries) {
                dataSeriesLineChart.append(line.getxValue(), line.getyValue());
            }

            // The last point becomes the base for tick updates, which append only points that come
            // later.
            lastPriceLineChart = priceSeries.get(priceSeries.size() - 1);
            // Until the first tick, closing records the last point's price, as after candles.
            mCurrentPrice = lastPriceLineChart.getyValue();

            // The mountain stroke has an empty dash array, so it is drawn solid, unlike the
            // open-price pen.
            SolidPenStyle mountainPenStyle = new SolidPenStyle(ContextCompat.getColor(getActivity(), R.color.colorMountainStroke),
                    true, 2f, new float[]{});

            final FastMountainRenderableSeries rSeries = sciChartBuilder.newMountainSeries()
                    .withDataSeries(dataSeriesLineChart)
                    .withStrokeStyle(mountainPenStyle)
                    .build();

            UpdateSuspender.using(sciChartSurface, new Runnable() {
                @Override
                public void run() {
                    sciChartSurface.setTheme(R.style.SciChart_BerryBlue);
                    Collections.addAll(sciChartSurface.getXAxes(), dateAxis);
                    Collections.addAll(sciChartSurface.getYAxes(), valueAxis);

                    Collections.addAll(sciChartSurface.getRenderableSeries(), rSeries);

                    final PinchZoomModifier pinchZoomModifier = new PinchZoomModifier();
                    ZoomPanModifier zoomPanModifier = new ZoomPanModifier();
                    zoomPanModifier.setClipModeX(ClipMode.ClipAtExtents);

                    XAxisDragModifier xAxisDragModifier = new XAxisDragModifier();
                    xAxisDragModifier.setDragMode(AxisDragModifierBase.AxisDragMode.Pan);
                    sciChartSurface.getChartModifiers().add(zoomPanModifier);
                    sciChartSurface.getChartModifiers().add(pinchZoomModifier);

                    Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),
                            sciChartBuilder.newHorizontalLineAnnotation().withY1(mItemDeal.getOpenPrice()).withStroke(solidPenStyle).build());

                    Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), lastPriceLineChart.getyValue(), 1),
                            sciChartBuilder.newHorizontalLineAnnotation().withY1(lastPriceLineChart.getyValue()).withStroke(1f, Color.parseColor("#FFA500")).build());

                    isChartAlreadyShown = true;
                }
            });
        }
    }

    /**
     * Appends a tick point only when it is strictly later than the last point. Equal or earlier
     * times are dropped without touching the chart, though processWithDynamicData has already
     * stored the price. On append it rebuilds the annotations, slides the window with the fixed
     * 30, 70, 2 and 2 factors, and makes the point the last one. It needs a loaded line list and a
     * line chart built at least once.
     */
    private void addDynamicDataLineChart(LineChartData lineChartData) {
        if (arrayListLineChartData.size() > 0) {
            if (lastPriceLineChart != null) {
                long timestampInMemory = lastPriceLineChart.getxValue().getTime();
                long timestampDynamic = lineChartData.getxValue().getTime();

                if (timestampDynamic > timestampInMemory) {

                    dataSeriesLineChart.append(lineChartData.getxValue(), lineChartData.getyValue());
                    sciChartSurface.getAnnotations().clear();

                    Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), mItemDeal.getOpenPrice(), 2),
                            sciChartBuilder.newHorizontalLineAnnotation().withY1(mItemDeal.getOpenPrice()).withStroke(solidPenStyle).build());

                    Collections.addAll(sciChartSurface.getAnnotations(), Util.getAxisMarker(getActivity(), lineChartData.getyValue(), 1),
                            sciChartBuilder.newHorizontalLineAnnotation().withY1(Util.getHorizontalLineValue(lineChartData.getyValue())).withStroke(1f, Color.parseColor("#FFA500")).build());

                    DateRange dateRange = ((DateRange) sciChartSurface.getXAxes().get(0).getVisibleRange());
                    DateRange dateRangeLimit = ((DateRange) sciChartSurface.getXAxes().get(0).getVisibleRangeLimit());

                    int timestamp = (int) (mSelectedTimeChart.getTimestamp() / 1000);

                    Calendar calendar = Calendar.getInstance();

                    Date dateStartRange = new Date(calendar.getTimeInMillis() - 30 * timestamp * 1000L);
                    Date dateStartRangeLimit = new Date(calendar.getTimeInMillis() - 70 * timestamp * 1000L);
                    Date dateEndRange = new Date(calendar.getTimeInMillis() + 2 * timestamp * 1000L);
                    Date dateEndRangeLimit = new Date(calendar.getTimeInMillis() + 2 * timestamp * 1000L);

                    dateRange.set(new DateRange(dateStartRange, dateEndRange));
                    dateRangeLimit.set(new DateRange(dateStartRangeLimit, dateEndRangeLimit));
                    mCurrentPrice = lineChartData.getyValue();
                    lastPriceLineChart = lineChartData;
                }
            }
        }
    }

    /**
     * Handles only request code 514, whose result carries the chosen TimeChart under "item". When
     * that is not the same object as the current selection, it becomes current and the history is
     * reloaded. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 514:
                TimeChart timeChart = data.getParcelableExtra("item");
                if (mSelectedTimeChart != timeChart) {
                    setCurrentTimeChart(timeChart, true);
                    showHistoricalChart();
                }
                break;
        }
    }
}
