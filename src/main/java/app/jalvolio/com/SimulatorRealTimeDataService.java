/*
 * Feeds a trading simulator with live prices from three sources and settles its open deals as
 * those prices move. Crypto quotes are polled over HTTP every 15 seconds and stock quotes are
 * fetched once per start. Forex and metal quotes are pushed by Firestore snapshot listeners on a
 * secondary Firebase app. Parallel resource arrays of first currency, second currency and type tag
 * decide which source serves each pair. Every quote is broadcast locally and then applied to the
 * pair's open deals from the database: each deal's profit is recomputed, stored and broadcast, and
 * a deal whose loss reaches its whole sum is closed. Closing a deal also adjusts the balance, logs
 * analytics and may show a notification. onStartCommand starts all sources once, and onDestroy
 * stops the timer and detaches the listeners.
 */
package app.jalvolio.com;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.jalvolio.com.model.Deal;
import app.jalvolio.com.ui.SplashScreen;
import app.jalvolio.com.util.Util;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.yandex.metrica.YandexMetrica;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing can bind to this service. Clients get its data only through the local broadcasts whose
 * actions and extras are fixed in the sendResult methods.
 */
public class SimulatorRealTimeDataService extends Service {

    /**
     * Only the crypto poll uses this period. The stock batch and the Firestore feeds have no
     * interval of their own.
     */
    private final long INTERVAL_UPDATE_CURRENCY = 15000; //0.25 min
    /**
     * Tag under which both HTTP requests, stock and crypto, are added to the app-wide request
     * queue.
     */
    private final String REQUEST_CODE_ONLINE = "request_code_online";
    /**
     * Created with the service instance and cancelled in onDestroy. A cancelled Timer cannot
     * schedule again, so polling resumes only in a new service instance.
     */
    private Timer timer = new Timer();
    /**
     * Assigned in onCreate, and every sendResult method relies on it, so no broadcast can be sent
     * before onCreate has run.
     */
    private LocalBroadcastManager mLocalBroadcastManager;
    private DBHelper dbHelper;

    /**
     * Notification channel id for closed-deal notifications. It is also put as the loader_type
     * extra of the intent those notifications open.
     */
    private final String NOTIFICATION_CHANNEL_CLOSED_DEAL = "closed_deal";
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * There is one registration per forex or metal pair, so onDestroy can detach each listener.
     * Each stays null when its pair is not among the forex entries of the resource arrays.
     */
    private ListenerRegistration mListenerRegistrationAUDUSD;
    private ListenerRegistration mListenerRegistrationEURUSD;
    private ListenerRegistration mListenerRegistrationEURGBP;
    private ListenerRegistration mListenerRegistrationGBPUSD;
    private ListenerRegistration mListenerRegistrationUSDCAD;
    private ListenerRegistration mListenerRegistrationUSDJPY;
    private ListenerRegistration mListenerRegistrationUSDRUB;
    private ListenerRegistration mListenerRegistrationNZDUSD;
    private ListenerRegistration mListenerRegistrationXAUUSD;
    private ListenerRegistration mListenerRegistrationXAGUSD;
    /**
     * Source of the closed-deal notification switch, the notification texts and the hint used to
     * label balance operations.
     */
    private PreferencesHelper mPref;
    /**
     * Set by the first start command; a later one, while running, starts nothing more.
     */
    private boolean isStarted = false;

    public SimulatorRealTimeDataService() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // All four helpers are set here, before any start command arrives. That is why
        // onStartCommand and every price callback use them without null checks.
        mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
        dbHelper = DBHelper.getInstance(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mPref = new PreferencesHelper(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The polling and the listeners of the first start go on; a second set would repeat
        // every update.
        if (isStarted) {
            return super.onStartCommand(intent, flags, startId);
        }
        isStarted = true;
        // With a delay of 0 the first crypto request goes out at once, then every 15000 ms on the
        // timer's own background thread. The task only enqueues a request; parsing happens later
        // in the response callback.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                makeRequestGetDataFromServer();
            }

        }, 0, INTERVAL_UPDATE_CURRENCY);
        // Listeners deliver a new forex or metal price on each document change, so these pairs
        // need no timer.
        startParseFirestoreData();
        // The stock batch is requested once per start, and the timer does not refresh it, so these
        // quotes stay as first fetched.
        makeRequestGetDataFromServerCfd();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Requests the latest daily chart entry for a fixed set of stock symbols in one batch call;
     * the reply is a JSON object keyed by symbol. Network errors are dropped without action, and a
     * body that is not JSON is only printed. Either way the stock pairs get no quote until the
     * service is started again.
     */
    private void makeRequestGetDataFromServerCfd() {
        StringRequest strReq = new StringRequest("https://cloud.iexapis.com/stable/stock/market/batch?symbols=GE,AMD,BAC,F,T,BABA,PEP,AAPL,AMZN,FB,NFLX,USO,NKE,YUM,LEE&types=chart&last=1&token=YOUR_IEX_CLOUD_TOKEN", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    processOnlineDataCfd(jObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        // With caching off, the request goes to the server instead of being answered from a stored
        // response.
        strReq.setShouldCache(false);
        App.getInstance().addToRequestQueue(strReq, REQUEST_CODE_ONLINE);
    }

    /**
     * Walks the resource arrays, which must share length and index order, and handles only entries
     * tagged currency_type_cfd. Each such symbol must be a key of the reply. If one is missing,
     * getJSONObject throws and the outer catch ends the loop, so symbols later in the array get no
     * quote from this reply.
     */
    private void processOnlineDataCfd(JSONObject jObj) {
        try {
            String[] arrayPairFirstCurrency = getResources().getStringArray(R.array.array_pair_first_currency);
            String[] arrayPairCurrencyType = getResources().getStringArray(R.array.array_pair_currency_type);

            for (int i = 0; i < arrayPairFirstCurrency.length; i++) {
                if (arrayPairCurrencyType[i].equalsIgnoreCase("currency_type_cfd")) {
                    String firstCurrency = arrayPairFirstCurrency[i];
                    JSONArray chartArray = jObj.getJSONObject(firstCurrency).getJSONArray("chart");
                    if (chartArray != null && chartArray.length() > 0) {
                        // Only the first element of the chart array is read, giving close, high,
                        // low and change percent for one day.
                        JSONObject jObjCurrency = chartArray.getJSONObject(0);
                        String dateString = jObjCurrency.getString("date");
                        // The current time is the fallback when the date cannot be parsed. A
                        // parsed day yields midnight of that day in the device's default time
                        // zone, in milliseconds.
                        long timestamp = Calendar.getInstance().getTimeInMillis();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                        Date d = new Date();
                        try {
                            d = sdf.parse(dateString);
                            timestamp = d.getTime();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Stock quotes are always paired with USD as the second currency, which
                        // also selects the non-USD-first profit formula in workWithOpenDeals.
                        processSnapshotCfd(jObjCurrency.getDouble("close"), timestamp, firstCurrency, "USD", jObjCurrency.getDouble("high"), jObjCurrency.getDouble("low"), jObjCurrency.getDouble("changePercent"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Rounds price, high and low by size, HALF_UP: a value below 1 keeps 5 decimals and any other
     * keeps 2. For example, 0.1234567 becomes 0.12346 and 123.456 becomes 123.46. A negative value
     * falls in the below-1 branch. The change percent always keeps 2 decimals.
     */
    private void processSnapshotCfd(double mNewValue, long mCurrentTimestamp, final String mFirstCurrency, final String mSecondCurrency, double mPriceHigh, double mPriceLow, double mPercentChange) {
        String pairCurrency = mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;

        double newValueSnapshot;
        if (mNewValue < 1) {
            newValueSnapshot = BigDecimal.valueOf(mNewValue).setScale(5, RoundingMode.HALF_UP).doubleValue();
        } else {
            newValueSnapshot = BigDecimal.valueOf(mNewValue).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        double priceHigh;
        if (mPriceHigh < 1) {
            priceHigh = BigDecimal.valueOf(mPriceHigh).setScale(5, RoundingMode.HALF_UP).doubleValue();
        } else {
            priceHigh = BigDecimal.valueOf(mPriceHigh).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        double priceLow;
        if (mPriceLow < 1) {
            priceLow = BigDecimal.valueOf(mPriceLow).setScale(5, RoundingMode.HALF_UP).doubleValue();
        } else {
            priceLow = BigDecimal.valueOf(mPriceLow).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        double percentChange = BigDecimal.valueOf(mPercentChange).setScale(2, RoundingMode.HALF_UP).doubleValue();

        // the timestamp is already in milliseconds here
        long timestamp = mCurrentTimestamp;
        // The quote is broadcast before open deals are revalued. Receivers therefore see the new
        // price before any profit or closed-deal broadcast it causes.
        sendResultRealtimeData(pairCurrency, newValueSnapshot, timestamp, priceHigh, priceLow, percentChange);
        workWithOpenDeals(mFirstCurrency, mSecondCurrency, newValueSnapshot, timestamp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the crypto poll, then detaches each Firestore listener that was registered. A
        // stock request already queued is not touched here.
        timer.cancel();
        if (mListenerRegistrationAUDUSD != null) {
            mListenerRegistrationAUDUSD.remove();
        }
        if (mListenerRegistrationEURUSD != null) {
            mListenerRegistrationEURUSD.remove();
        }
        if (mListenerRegistrationEURGBP != null) {
            mListenerRegistrationEURGBP.remove();
        }
        if (mListenerRegistrationGBPUSD != null) {
            mListenerRegistrationGBPUSD.remove();
        }
        if (mListenerRegistrationUSDCAD != null) {
            mListenerRegistrationUSDCAD.remove();
        }
        if (mListenerRegistrationUSDJPY != null) {
            mListenerRegistrationUSDJPY.remove();
        }
        if (mListenerRegistrationUSDRUB != null) {
            mListenerRegistrationUSDRUB.remove();
        }
        if (mListenerRegistrationNZDUSD != null) {
            mListenerRegistrationNZDUSD.remove();
        }
        if (mListenerRegistrationXAUUSD != null) {
            mListenerRegistrationXAUUSD.remove();
        }
        if (mListenerRegistrationXAGUSD != null) {
            mListenerRegistrationXAGUSD.remove();
        }
    }

    /**
     * Fetches current crypto prices for a fixed set of symbols, all quoted in USD, in one call.
     * Errors are ignored just as in the stock call, so a failed poll just waits for the next timer
     * tick.
     */
    private void makeRequestGetDataFromServer() {
        StringRequest strReq = new StringRequest("https://min-api.cryptocompare.com/data/pricemultifull?fsyms=BCH,BTC,DASH,ETH,LTC,XRP,ZEC&tsyms=USD", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jObj = new JSONObject(response);
                    processOnlineData(jObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        });
        strReq.setShouldCache(false);
        App.getInstance().addToRequestQueue(strReq, REQUEST_CODE_ONLINE);
    }

    private void processOnlineData(JSONObject jObj) {
        try {
            // A reply without a RAW object throws here and is discarded whole.
            JSONObject jObjRaw = jObj.getJSONObject("RAW");

            String[] arrayPairFirstCurrency = getResources().getStringArray(R.array.array_pair_first_currency);
            String[] arrayPairCurrencyType = getResources().getStringArray(R.array.array_pair_currency_type);

            // Uses the same parallel-array walk as processOnlineDataCfd, limited to
            // currency_type_crypto entries. A symbol absent from RAW, or lacking a USD entry,
            // throws and ends the loop for this poll.
            for (int i = 0; i < arrayPairFirstCurrency.length; i++) {
                if (arrayPairCurrencyType[i].equalsIgnoreCase("currency_type_crypto")) {
                    String firstCurrency = arrayPairFirstCurrency[i];
                    JSONObject jObjCurrency = jObjRaw.getJSONObject(firstCurrency);
                    JSONObject jObjUsd = jObjCurrency.getJSONObject("USD");
                    // LASTUPDATE is passed on in seconds; processSnapshotCrypto scales it to
                    // milliseconds.
                    processSnapshotCrypto(jObjUsd.getDouble("PRICE"), jObjUsd.getLong("LASTUPDATE"), firstCurrency, "USD", jObjUsd.getDouble("HIGH24HOUR"), jObjUsd.getDouble("LOW24HOUR"), jObjUsd.getDouble("CHANGEPCT24HOUR"));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is refused. The service is driven only by start commands and reports only
        // through its broadcasts.
        return null;
    }

    /**
     * Subscribes each forex-tagged pair that matches one of the ten known pairs, comparing
     * case-insensitively with the app's splitter between the two codes. A forex pair outside that
     * list gets no listener and no price, since it has no registration field to keep.
     */
    void startParseFirestoreData() {

        String[] arrayPairFirstCurrency = getResources().getStringArray(R.array.array_pair_first_currency);
        String[] arrayPairSecondCurrency = getResources().getStringArray(R.array.array_pair_second_currency);
        String[] arrayPairCurrencyType = getResources().getStringArray(R.array.array_pair_currency_type);

        for (int i = 0; i < arrayPairFirstCurrency.length; i++) {
            if (arrayPairCurrencyType[i].equalsIgnoreCase("currency_type_forex")) {
                String firstCurrency = arrayPairFirstCurrency[i];
                String secondCurrency = arrayPairSecondCurrency[i];
                String pairCurrency = firstCurrency + getString(R.string.simulator_pair_currency_splitter) + secondCurrency;

                if (pairCurrency.equalsIgnoreCase("AUD" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("EUR" + getString(R.string.simulator_pair_currency_splitter) + "GBP")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("EUR" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("GBP" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("NZD" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("USD" + getString(R.string.simulator_pair_currency_splitter) + "CAD")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("USD" + getString(R.string.simulator_pair_currency_splitter) + "JPY")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("USD" + getString(R.string.simulator_pair_currency_splitter) + "RUB")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("XAG" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                } else if (pairCurrency.equalsIgnoreCase("XAU" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {
                    setPairCurrencyFirestoreListener(firstCurrency, secondCurrency);
                }
            }
        }
    }

    /**
     * A local broadcast, seen only inside this app, carrying one quote with its time in
     * milliseconds. For Firestore quotes the high, low and change extras are sent as 0.
     */
    public void sendResultRealtimeData(String mPairCurrency, double mValue, long mTimestamp, double mPriceHigh, double mPriceLow, double mPercentChange) {
        Intent intent = new Intent("receiver_simulator_real_time_data");
        intent.putExtra("pair_currency", mPairCurrency);
        intent.putExtra("value", mValue);
        intent.putExtra("timestamp", mTimestamp);
        intent.putExtra("high", mPriceHigh);
        intent.putExtra("low", mPriceLow);
        intent.putExtra("change", mPercentChange);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Sent after each revalued deal. The broadcast carries no extras and only signals that the
     * balance may have changed.
     */
    public void sendResultUpdateBalance() {
        Util.addRealTimeDatabaseTopTraderInfo(this);
        Intent intent = new Intent("receiver_update_balance");
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Sent for every revalued open deal, carrying the Deal with its new profit and close price
     * already set on it.
     */
    public void sendResultProfit(Deal mItemDeal, double mCurrentPrice, long mTimestamp) {
        Intent intent = new Intent("receiver_simulator_profit");
        intent.putExtra("item", mItemDeal);
        intent.putExtra("value", mCurrentPrice);
        intent.putExtra("timestamp", mTimestamp);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Sent only when a deal is force-closed, after the Deal has been marked closed and given its
     * close time.
     */
    public void sendResultUpdateDeal(Deal mItemDeal) {
        Intent intent = new Intent("receiver_simulator_update_deal_list");
        intent.putExtra("item", mItemDeal);
        mLocalBroadcastManager.sendBroadcast(intent);
    }

    /**
     * Listens to the document named after the pair, such as the codes joined by the splitter, in
     * the current collection of the Firestore instance on the FirebaseApp named secondary. That
     * app must already be initialized, or getInstance throws. The registration goes into the field
     * for that pair so onDestroy can remove it. The ten branches differ only in that field.
     */
    private void setPairCurrencyFirestoreListener(final String mFirstCurrency, final String mSecondCurrency) {
        String pairCurrency = mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;

        FirebaseFirestore forexFireStore = FirebaseFirestore.getInstance(FirebaseApp.getInstance("secondary"));
        DocumentReference documentReference = forexFireStore.collection("current").document(pairCurrency);

        if (pairCurrency.equalsIgnoreCase("AUD" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {

            mListenerRegistrationAUDUSD = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    // An error event is dropped with no retry. A null snapshot without an error
                    // still reaches processSnapshotFirestore, which checks it.
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("EUR" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {

            mListenerRegistrationEURUSD = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("EUR" + getString(R.string.simulator_pair_currency_splitter) + "GBP")) {

            mListenerRegistrationEURGBP = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("GBP" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {

            mListenerRegistrationGBPUSD = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("USD" + getString(R.string.simulator_pair_currency_splitter) + "CAD")) {

            mListenerRegistrationUSDCAD = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("USD" + getString(R.string.simulator_pair_currency_splitter) + "JPY")) {

            mListenerRegistrationUSDJPY = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("USD" + getString(R.string.simulator_pair_currency_splitter) + "RUB")) {

            mListenerRegistrationUSDRUB = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("NZD" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {

            mListenerRegistrationNZDUSD = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("XAU" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {

            mListenerRegistrationXAUUSD = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });

        } else if (pairCurrency.equalsIgnoreCase("XAG" + getString(R.string.simulator_pair_currency_splitter) + "USD")) {

            mListenerRegistrationXAGUSD = documentReference.addSnapshotListener(new EventListener<DocumentSnapshot>() {
                @Override
                public void onEvent(@Nullable DocumentSnapshot snapshot,
                                    @Nullable FirebaseFirestoreException e) {
                    if (e != null) {
                        return;
                    }
                    processSnapshotFirestore(snapshot, mFirstCurrency, mSecondCurrency);
                }
            });
        }
    }

    /**
     * Reads the value and timestamp fields of the pair's document; the timestamp is in seconds and
     * is scaled to milliseconds, so 90 becomes 90000. A null snapshot or a document that does not
     * exist is ignored. Unlike the HTTP paths, the value is used without rounding.
     */
    private void processSnapshotFirestore(@Nullable DocumentSnapshot snapshot, final String mFirstCurrency, final String mSecondCurrency) {

        String pairCurrency = mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;

        if (snapshot != null && snapshot.exists()) {

            double newValueSnapshot = snapshot.getDouble("value");

            long timestamp = snapshot.getLong("timestamp") * 1000;
            // Firestore supplies no high, low or change, so zeros are broadcast in their place.
            sendResultRealtimeData(pairCurrency, newValueSnapshot, timestamp, 0, 0, 0);
            workWithOpenDeals(mFirstCurrency, mSecondCurrency, newValueSnapshot, timestamp);
        }
    }

    /**
     * Applies the same rounding as processSnapshotCfd. The one difference is that LASTUPDATE
     * arrives in seconds and is multiplied by 1000, so 60 becomes 60000.
     */
    private void processSnapshotCrypto(double mNewValue, long mCurrentTimestamp, final String mFirstCurrency, final String mSecondCurrency, double mPriceHigh, double mPriceLow, double mPercentChange) {
        String pairCurrency = mFirstCurrency + getString(R.string.simulator_pair_currency_splitter) + mSecondCurrency;

        double newValueSnapshot;
        if (mNewValue < 1) {
            newValueSnapshot = BigDecimal.valueOf(mNewValue).setScale(5, RoundingMode.HALF_UP).doubleValue();
        } else {
            newValueSnapshot = BigDecimal.valueOf(mNewValue).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        double priceHigh;
        if (mPriceHigh < 1) {
            priceHigh = BigDecimal.valueOf(mPriceHigh).setScale(5, RoundingMode.HALF_UP).doubleValue();
        } else {
            priceHigh = BigDecimal.valueOf(mPriceHigh).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        double priceLow;
        if (mPriceLow < 1) {
            priceLow = BigDecimal.valueOf(mPriceLow).setScale(5, RoundingMode.HALF_UP).doubleValue();
        } else {
            priceLow = BigDecimal.valueOf(mPriceLow).setScale(2, RoundingMode.HALF_UP).doubleValue();
        }

        double percentChange = BigDecimal.valueOf(mPercentChange).setScale(2, RoundingMode.HALF_UP).doubleValue();
        long timestamp = mCurrentTimestamp * 1000;
        sendResultRealtimeData(pairCurrency, newValueSnapshot, timestamp, priceHigh, priceLow, percentChange);
        workWithOpenDeals(mFirstCurrency, mSecondCurrency, newValueSnapshot, timestamp);
    }

    /**
     * Revalues every open deal of one pair at a new price, looking up the pair id from its two
     * codes on each quote. A deal with open price 0, or any deal when the price is 0, is skipped
     * entirely: nothing is computed, written, broadcast or added to the balance. Every other deal
     * gets its profit from sum times multiplier and its direction. That profit is written and
     * broadcast, and the deal is closed once its loss reaches its whole sum.
     */
    private void workWithOpenDeals(String mFirstCurrency, String mSecondCurrency, double mValue, long mTimestamp) {

        //closed_deal notification
        boolean is_notification_closed_deal_enabled = mPref.is_notification_closed_deal_enabled();

        int idPairCurrency = dbHelper.getPairCurrencyByFirstAndSecondCurrency(mFirstCurrency, mSecondCurrency).getId();
        // Read once per quote and used as the prefix of the balance operation label for any deal
        // closed below.
        String dialogCloseDealHint = mPref.get_simulator_dialog_close_deal_hint();

        ArrayList<Deal> arrayListOpenDeals = dbHelper.getArrayListOpenDealsForSpecificPairCurrency(idPairCurrency);
        for (Deal itemOpenDeal : arrayListOpenDeals) {
            double dealOpenPrice = itemOpenDeal.getOpenPrice();
            int dealSize = itemOpenDeal.getSum();
            int dealLeverage = itemOpenDeal.getMultiplier();
            double profit = 0;
            if (dealOpenPrice != 0 && mValue != 0) {
                // Exposure is sum times multiplier in int arithmetic, so a sum of 100 at
                // multiplier 10 gives 1000.
                int totalSize = dealSize * dealLeverage;
                String direction = itemOpenDeal.getDirection();
                // A direction other than down or up leaves profit at 0, which is still rounded,
                // stored and broadcast.
                if (direction.equals("down")) {

                    // With USD as the first code, as in USD/JPY, profit is totalSize × (open −
                    // price) / price. For total 1000, open 150 and price 151, that is (150000 −
                    // 151000) / 151 ≈ −6.62252.
                    if (itemOpenDeal.getPairCurrency().getFirstCurrency().equalsIgnoreCase("USD")) {
                        profit = (((double) totalSize * dealOpenPrice) - ((double) totalSize * mValue)) / mValue;
                    } else {
                        // Otherwise profit is totalSize × (1 − price / open). For total 1000, open
                        // 1.10 and price 1.12, (909.09091 − 892.85714) × 1.12 ≈ −18.18182.
                        profit = (((double) totalSize / mValue) - ((double) totalSize / dealOpenPrice)) * mValue;
                    }

                } else if (direction.equals("up")) {

                    if (itemOpenDeal.getPairCurrency().getFirstCurrency().equalsIgnoreCase("USD")) {
                        // This mirrors the down case. With the same USD/JPY numbers, open 150 and
                        // price 151 give about +6.62252.
                        profit = (((double) totalSize * mValue) - ((double) totalSize * dealOpenPrice)) / mValue;
                    } else {
                        // This mirrors the down case. With the same numbers, open 1.10 and price
                        // 1.12 give about +18.18182.
                        profit = (((double) totalSize / dealOpenPrice) - ((double) totalSize / mValue)) * mValue;
                    }
                }

                // Profit is rounded to 5 decimals, HALF_UP, before anything is stored or sent.
                profit = BigDecimal.valueOf(profit).setScale(5, RoundingMode.HALF_UP).doubleValue();
                itemOpenDeal.setProfit(profit);
                // The current price becomes the close price on every quote, even while the deal
                // stays open.
                itemOpenDeal.setClosePrice(mValue);
                sendResultProfit(itemOpenDeal, mValue, mTimestamp);
                dbHelper.updateProfitOfDDealAndClosedPrice(itemOpenDeal.getId(), profit, mValue);
                // The loss limit is minus the sum, without the multiplier. For example, a sum of
                // 100 at multiplier 10 (total 1000) on an up EUR/USD deal opened at 1.10 hits it
                // at 0.99: 1000 × (0.99 / 1.10 − 1) = −100. A deal with sum 0 has profit 0 and
                // limit 0, so its first valid quote closes it.
                double zeroBalance = dealSize * -1;

                // The profit is clamped to exactly −sum, in the database (replacing the unclamped
                // value written just above) and on the Deal that is broadcast.
                if (profit <= zeroBalance) {
                    dbHelper.updateProfitOfDDealAndClosedPrice(itemOpenDeal.getId(), zeroBalance, mValue);
                    itemOpenDeal.setProfit(zeroBalance);
                    // One clock reading is shared by the Deal's close time, the balance record and
                    // the closed-deal row.
                    long currentTime = Calendar.getInstance().getTimeInMillis();
                    itemOpenDeal.setDealOpen(false);
                    itemOpenDeal.setTimestampCloseDeal(currentTime);
                    double currentBalance = dbHelper.getBalance();
                    // This is the sum plus the clamped profit of −sum, which makes the main figure
                    // 0. The free figure is then 0 plus the stored balance.
                    double newDollarsInMainBalance = itemOpenDeal.getSum() + zeroBalance;
                    double newDollarsInFreeBalance = newDollarsInMainBalance + currentBalance;

                    // The two codes are joined with no separator here, so EUR and USD give EURUSD
                    // after the hint text.
                    String pairCurrencyName = itemOpenDeal.getPairCurrency().getFirstCurrency() + itemOpenDeal.getPairCurrency().getSecondCurrency();
                    String operationType = dialogCloseDealHint + " " + pairCurrencyName;

                    dbHelper.setBalance(newDollarsInMainBalance, newDollarsInFreeBalance, operationType, currentTime);
                    // The Deal broadcast here is already marked closed, with a profit of exactly
                    // −sum.
                    sendResultUpdateDeal(itemOpenDeal);
                    dbHelper.insertClosedDeal(itemOpenDeal.getId(), currentTime);

                    //log closed_deal
                    logEventLotCloseFail(mFirebaseAnalytics);

                    if (is_notification_closed_deal_enabled) {
                        // The amount shown is always the clamped −sum, so the text takes the loss
                        // branch, or the zero branch when the sum is 0.
                        showNotificationClosedDeal(this, mFirstCurrency, mSecondCurrency, zeroBalance);
                    }
                }
                // Sent once for each revalued deal, closed or not, so a pair with three valid open
                // deals sends three balance broadcasts per quote.
                sendResultUpdateBalance();
            }
        }
    }

    /**
     * Builds the text from three preference strings and the pair joined with a slash. A zero
     * amount uses the success text with $0.00, a positive amount the success text with the amount,
     * and a negative amount the fail text with −$ and its absolute value. For example, −100.0
     * gives −$100.0.
     */
    private void showNotificationClosedDeal(Context context, String mFirstCurrency, String mSecondCurrency, double mProfit) {
        String textStart = mPref.get_notification_bonus_close_deal_text_start();
        String textSuccess = mPref.get_notification_bonus_close_deal_success();
        String textFail = mPref.get_notification_bonus_close_deal_fail();

        String pairCurrencyName = mFirstCurrency + "/" + mSecondCurrency;

        String textNotification = "";
        if (mProfit == 0) {
            textNotification = textStart + " " + pairCurrencyName + " " + textSuccess + " $0.00";
        } else if (mProfit > 0) {
            textNotification = textStart + " " + pairCurrencyName + "  " + textSuccess + " $" + mProfit;
        } else if (mProfit < 0) {
            textNotification = textStart + " " + pairCurrencyName + " " + textFail + " -$" + mProfit * -1;
        }

        //intent
        Intent i = new Intent(context, SplashScreen.class);
        // Tapping opens the splash screen with loader_type set to the channel id.
        i.putExtra("loader_type", NOTIFICATION_CHANNEL_CLOSED_DEAL);
        // With request code 0 and FLAG_UPDATE_CURRENT, later notifications reuse one PendingIntent
        // and replace its extras.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        //notification bonus
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from Android O onward. Creating an id that already exists does not
        // add a second channel, so this can run on every close.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Define a importance level for your notification
            int importance = NotificationManager.IMPORTANCE_DEFAULT;

            //Create the notification channel object with the unique ID and importance level
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_CLOSED_DEAL, context.getString(R.string.app_name), importance);
            notificationChannel.setDescription(context.getString(R.string.app_name));

            //Submit the notification channel object the notification manager
            notificationManager.createNotificationChannel(notificationChannel);
        }
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_CLOSED_DEAL)
                        .setContentTitle(context.getString(R.string.app_name))
                        .setContentText(textNotification)
                        .setStyle(new NotificationCompat.BigTextStyle().bigText(textNotification))
                        .setLights(Color.RED, 1000, 1000)
                        .setVibrate(new long[]{0, 400, 250, 400})
                        .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                        .setAutoCancel(true)
                        .setContentIntent(pendingIntent);

        // Versions before Lollipop get the launcher icon; later versions get the dedicated push
        // icon.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setSmallIcon(R.mipmap.ic_launcher);
        } else {
            notificationBuilder.setSmallIcon(R.drawable.ic_push_icon);
        }
        // The fixed id 1 makes each closed-deal notification replace the previous one instead of
        // stacking.
        notificationManager.notify(1, notificationBuilder.build());
    }

    /**
     * Reports emulator_lot_closed with result success to Firebase Analytics as a Bundle and to
     * Yandex Metrica as a map. Its category matches logEventLotCloseFail; only the result differs.
     */
    private void logEventLotCloseSuccess(FirebaseAnalytics mFirebaseAnalytics) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "emulator");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "emulator lot closed");
        params.putString("result", "success");
        mFirebaseAnalytics.logEvent("emulator_lot_closed", params);

        Map<String, Object> params2 = new HashMap<String, Object>();
        params2.put("category", "emulator");
        params2.put("result", "success");
        YandexMetrica.reportEvent("emulator_lot_closed", params2);
    }

    /**
     * Reports emulator_lot_closed with result fail to both analytics services, once for each deal
     * that workWithOpenDeals force-closes.
     */
    private void logEventLotCloseFail(FirebaseAnalytics mFirebaseAnalytics) {
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "emulator");
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, "emulator lot closed");
        params.putString("result", "fail");
        mFirebaseAnalytics.logEvent("emulator_lot_closed", params);

        Map<String, Object> params2 = new HashMap<String, Object>();
        params2.put("category", "emulator");
        params2.put("result", "fail");
        YandexMetrica.reportEvent("emulator_lot_closed", params2);
    }
}
