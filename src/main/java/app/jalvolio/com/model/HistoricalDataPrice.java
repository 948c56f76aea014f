/*
 * Fetches historical price bars over HTTP through Volley and merges them into wider candles. The
 * two symbols and a collection name such as "5minutes" are fixed at construction. getUrl turns the
 * collection name into an endpoint and a limit, and the fetch methods parse the body and pass a
 * JSON array or an error to the VolleyCallback once the request completes. getArrayListPriceBar
 * takes a PriceSeries of finer bars and groups them into buckets whose width getTimeInterval
 * derives from the same collection name. Changing the collection between a fetch and the grouping
 * therefore changes how the bars are merged. The CFD fetch builds a different URL and expects a
 * bare JSON array.
 */
package app.jalvolio.com.model;

import android.content.Context;

import app.jalvolio.com.App;
import app.jalvolio.com.listener.VolleyCallback;
import app.jalvolio.com.model.scichart.PriceBar;
import app.jalvolio.com.model.scichart.PriceSeries;
import app.jalvolio.com.util.SSLUtil;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoricalDataPrice {
    /**
     * Interval widths are in milliseconds, because they are compared with differences of
     * Date.getTime() values when bars are grouped.
     */
    public static final long INTERVAL_1MINUTE = 60 * 1000;
    public static final long INTERVAL_5MINUTE = 5 * 60 * 1000;
    public static final long INTERVAL_15MINUTE = 15 * 60 * 1000;
    public static final long INTERVAL_1HOUR = 60 * 60 * 1000;
    public static final long INTERVAL_8HOURS = 8 * 60 * 60 * 1000;
    public static final long INTERVAL_1DAY = 24 * 60 * 60 * 1000;
    public static final long INTERVAL_1WEEK = 7 * 24 * 60 * 60 * 1000;
    /**
     * The L suffix makes this product long. In int arithmetic 30*24*60*60*1000 = 2,592,000,000
     * would overflow past Integer.MAX_VALUE, while the week value, 604,800,000, still fits.
     */
    public static final long INTERVAL_1MONTH = 30L * 24 * 60 * 60 * 1000;
    /**
     * Holds the last URL built by getUrl or getUrlCfd, and each build overwrites it.
     */
    private String mUrl;
    private String mFirstCurrency;
    private String mSecondCurrency;
    /**
     * The collection name selects the endpoint and limit in getUrl and the bucket width in
     * getTimeInterval. It must be non-null, since both of those and getArrayListPriceBar call
     * equalsIgnoreCase on it.
     */
    private String mCollection;
    private long mTimeInterval;
    /**
     * Each of the three fetch methods queues its request under this tag.
     */
    private final String REQUEST_CODE_HISTORICAL = "historical";
    private final String REQUEST_CODE_HISTORICAL_HIGH_LOW = "historical_high_low";


    /**
     * Stores the symbols and the collection only; mUrl stays null until a URL is built.
     */
    public HistoricalDataPrice(String firstCurrency, String secondCurrency, String collection) {
        this.mFirstCurrency = firstCurrency;
        this.mSecondCurrency = secondCurrency;
        this.mCollection = collection;
    }


    /**
     * Maps the collection name, ignoring case, to a bucket width in milliseconds. A name that
     * matches no branch yields 0.
     */
    private long getTimeInterval() {
        String collection = getCollection();
        long timeInterval = 0;
        if (collection.equalsIgnoreCase("1minute")) {
            timeInterval = INTERVAL_1MINUTE;
        } else if (collection.equalsIgnoreCase("5minutes")) {
            timeInterval = INTERVAL_5MINUTE;
        } else if (collection.equalsIgnoreCase("15minutes")) {
            timeInterval = INTERVAL_15MINUTE;
        } else if (collection.equalsIgnoreCase("1hour")) {
            timeInterval = INTERVAL_1HOUR;
        } else if (collection.equalsIgnoreCase("8hours")) {
            timeInterval = INTERVAL_8HOURS;
        } else if (collection.equalsIgnoreCase("1day")) {
            timeInterval = INTERVAL_1DAY;
        } else if (collection.equalsIgnoreCase("7days")) {
            timeInterval = INTERVAL_1WEEK;
        } else if (collection.equalsIgnoreCase("1month")) {
            timeInterval = INTERVAL_1MONTH;
        }
        return timeInterval;
    }


    /**
     * Expects a JSON object whose "Response" field is "Success" and whose "Data" field holds the
     * array of bars; another "Response" or a body that is not such JSON goes to onError.
     */
    public void getHistoricalPriceData(final VolleyCallback callback) {
        StringRequest stringRequest = new StringRequest(getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String responseStatus = jsonObject.getString("Response");
                            if (responseStatus.equalsIgnoreCase("Success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                callback.onSuccess(jsonArray);
                            } else {
                                // The status string itself becomes the VolleyError message, so the
                                // callback can see which non-success status arrived.
                                callback.onError(new VolleyError(responseStatus));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // A missing "Response" field, a "Data" value that is not an array, or
                            // a body that is not a JSON object all throw JSONException, which ends
                            // here as a ParseError.
                            callback.onError(new ParseError(e));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        });
        // Turns off Volley's response cache for this request, so a repeated call does not reuse a
        // stored body.
        stringRequest.setShouldCache(false);
        // The callback runs later, when the response or error arrives, so callers get no data when
        // this method returns.
        App.getInstance().addToRequestQueue(stringRequest, REQUEST_CODE_HISTORICAL);
    }

    /**
     * Follows the same flow as the other fetches but uses getUrlCfd. The whole body must be a JSON
     * array and is passed on unchanged; a JSON object or a non-JSON body becomes a ParseError.
     * SSLUtil.initializeSSLContext runs with the context before the request is built.
     */
    public void getHistoricalPriceDataCFD(Context context, final VolleyCallback callback) {
        SSLUtil.initializeSSLContext(context);
        StringRequest stringRequest = new StringRequest(getUrlCfd(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONArray jsonArray = new JSONArray(response);
                            callback.onSuccess(jsonArray);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(new ParseError(e));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        });
        stringRequest.setShouldCache(false);
        App.getInstance().addToRequestQueue(stringRequest, REQUEST_CODE_HISTORICAL);
    }

    /**
     * Parses exactly like the one-argument overload and differs only in running
     * SSLUtil.initializeSSLContext with the given context first.
     */
    public void getHistoricalPriceData(Context context, final VolleyCallback callback) {
        SSLUtil.initializeSSLContext(context);
        StringRequest stringRequest = new StringRequest(getUrl(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String responseStatus = jsonObject.getString("Response");
                            if (responseStatus.equalsIgnoreCase("Success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("Data");
                                callback.onSuccess(jsonArray);
                            } else {
                                callback.onError(new VolleyError(responseStatus));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.onError(new ParseError(e));
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        });
        stringRequest.setShouldCache(false);
        App.getInstance().addToRequestQueue(stringRequest, REQUEST_CODE_HISTORICAL);
    }

    /**
     * For 1minute, 1hour and 1day the same input series object is returned unmerged. Other names
     * are grouped into buckets: a bucket opens at a bar's date and takes its open, later bars
     * widen high and low and move close, and the bucket is emitted, dated at its opening time,
     * once a bar lands at least getTimeInterval() later or the input ends. An empty input gives an
     * empty new series.
     */
    public PriceSeries getArrayListPriceBar(PriceSeries priceBarArrayListTemp) {
        PriceSeries priceBarArrayList = new PriceSeries();
        if (mCollection.equalsIgnoreCase("1minute") ||
                mCollection.equalsIgnoreCase("1hour") ||
                mCollection.equalsIgnoreCase("1day")) {
            return priceBarArrayListTemp;
        } else {
            // These zeros are never emitted, because the first bar overwrites all of them before
            // any bucket is built.
            double high = 0;
            double open = 0;
            double low = 0;
            double close = 0;
            long lastDate = 0;
            for (int i = 0; i < priceBarArrayListTemp.size(); i++) {
                PriceBar priceBar = priceBarArrayListTemp.get(i);
                long currentDate = priceBar.getDate().getTime();
                // A lastDate of 0 means no bucket is open yet. The first bar seeds every value,
                // and since its own gap is 0 it then falls into the else branch, which leaves
                // those values as they are.
                if (lastDate == 0) {
                    lastDate = priceBar.getDate().getTime();
                    open = priceBar.getOpen();
                    close = priceBar.getClose();
                    high = priceBar.getHigh();
                    low = priceBar.getLow();
                }
                // Bars are expected in ascending date order, since an earlier date gives a
                // negative gap and folds into the current bucket. Example for "5minutes" (300,000
                // ms) with bars at minutes 0 to 6: bars 0 to 4 share one bucket. Bar 5 is 300,000
                // ms past minute 0, so the minute-0 bucket is emitted and a new one starts at
                // minute 5. Bar 6 is the last bar, so it emits the second bucket.
                if (currentDate - lastDate >= getTimeInterval()) {
                    PriceBar priceBarData = new PriceBar(new Date(lastDate), open, high, low, close);
                    priceBarArrayList.add(priceBarData);
                    // The new bucket starts with this bar's own open, high, low and close. Later
                    // bars in the bucket widen high and low and update close.
                    open = priceBar.getOpen();
                    close = priceBar.getClose();
                    high = priceBar.getHigh();
                    low = priceBar.getLow();
                    lastDate = currentDate;
                    // A last bar that starts a new bucket is emitted as that bucket.
                    if (i == priceBarArrayListTemp.size() - 1) {
                        priceBarArrayList.add(new PriceBar(new Date(lastDate), open, high, low, close));
                    }
                } else {
                    // High and low only widen inside a bucket, so the bucket's range covers every
                    // bar merged into it.
                    if (priceBar.getHigh() > high) {
                        high = priceBar.getHigh();
                    }
                    if (priceBar.getLow() < low) {
                        low = priceBar.getLow();
                    }
                    close = priceBar.getClose();
                    // Without this, the last open bucket would be dropped, because no later bar
                    // arrives to close it.
                    if (i == priceBarArrayListTemp.size() - 1) {
                        PriceBar priceBarData = new PriceBar(new Date(lastDate), open, high, low, close);
                        priceBarArrayList.add(priceBarData);
                    }
                }
            }
        }
        return priceBarArrayList;
    }

    public String getFirstCurrency() {
        return mFirstCurrency;
    }

    public void setFirstCurrency(String mFirstCurrency) {
        this.mFirstCurrency = mFirstCurrency;
    }

    public String getSecondCurrency() {
        return mSecondCurrency;
    }

    public void setSecondCurrency(String mSecondCurrency) {
        this.mSecondCurrency = mSecondCurrency;
    }

    /**
     * Builds the URL from mFirstCurrency alone, used as the stock symbol; mSecondCurrency and the
     * collection play no part. The result is also stored in mUrl.
     */
    private String getUrlCfd() {
        String urlHistorical = "https://cloud.iexapis.com/stable/stock/" + mFirstCurrency + "/chart/6m?token=YOUR_IEX_TOKEN";
        return (mUrl = urlHistorical);
    }

    /**
     * Chooses the endpoint path and the limit from the collection name. For grouped collections
     * the limit is 60 times the group size: 300 = 60×5, 900 = 60×15, 480 = 60×8, 420 = 60×7, 1800
     * = 60×30. That gives about 60 buckets when the server returns that many bars, and the
     * unmerged names ask for 60 directly. A name that matches no branch leaves the path empty and
     * the limit 0.
     */
    private String getUrl() {
        String collection = getCollection();
        int collectionTime = 0;
        String collectionHistorical = "";
        if (collection.equalsIgnoreCase("1minute")) {
            collectionHistorical = "histominute";
            collectionTime = 60;
        } else if (collection.equalsIgnoreCase("5minutes")) {
            collectionHistorical = "histominute";
            collectionTime = 300;
        } else if (collection.equalsIgnoreCase("15minutes")) {
            collectionHistorical = "histominute";
            collectionTime = 900;
        } else if (collection.equalsIgnoreCase("1hour")) {
            collectionHistorical = "histohour";
            collectionTime = 60;
        } else if (collection.equalsIgnoreCase("8hours")) {
            collectionHistorical = "histohour";
            collectionTime = 480;
        } else if (collection.equalsIgnoreCase("1day")) {
            collectionHistorical = "histoday";
            collectionTime = 60;
        } else if (collection.equalsIgnoreCase("7days")) {
            collectionHistorical = "histoday";
            collectionTime = 420;
        } else if (collection.equalsIgnoreCase("1month")) {
            collectionHistorical = "histoday";
            collectionTime = 1800;
        }
        // The two symbols are inserted as given, mFirstCurrency as fsym and mSecondCurrency as
        // tsym, with no URL encoding.
        String urlHistorical = "https://min-api.cryptocompare.com/data/" + collectionHistorical +
                "?fsym=" + mFirstCurrency + "&tsym" +
                "=" + mSecondCurrency + "&limit=" + collectionTime;
        return (mUrl = urlHistorical);
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getCollection() {
        return mCollection;
    }

    public void setCollection(String mCollection) {
        this.mCollection = mCollection;
    }
}
