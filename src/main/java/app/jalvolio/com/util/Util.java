/*
 * Static helpers, plus two instance methods that use a stored Context, for a price-chart and
 * trading-simulator screen. The counter helpers read a count from PreferencesHelper, add one, save
 * it and then test it modulo a stored step to decide whether to show an interstitial, flag an ad
 * or open the rate dialog, so every call advances a counter whatever the outcome.
 * shouldOverrideWebViewLink parses a link's query, reports ad clicks to Firebase Analytics and
 * Yandex Metrica, and opens http(s) links in an external activity. Other helpers fold live prices
 * into candle bars, decide non-crypto closure days and their reopen time, build chart option lists
 * from resource arrays, round price markers, measure adapter rows, check connectivity and publish
 * the user's simulator rating to Firebase Realtime Database.
 */
package app.jalvolio.com.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListAdapter;

import androidx.core.content.ContextCompat;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.TimeChart;
import app.jalvolio.com.model.TypeChart;
import app.jalvolio.com.model.UserRating;
import app.jalvolio.com.model.scichart.PriceBar;
import app.jalvolio.com.ui.dialog.InterstitialDialog;
import app.jalvolio.com.ui.dialog.RateAppDialog;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.scichart.charting.visuals.annotations.AxisMarkerAnnotation;
import com.yandex.metrica.YandexMetrica;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Util {

    public final static int LINE_CHART = 1;
    public final static int CANDLE_CHART = 2;
    /**
     * Read only by the two instance methods: shouldOverrideWebViewLink uses it to start activities
     * and get the analytics instance, and measureContentWidth uses it to build a FrameLayout
     * parent.
     */
    private Context context;

    public Util(Context context){
        this.context = context;
    }

    /**
     * Raises and saves the visit counter on every call before deciding. With type_ads 1, the
     * interstitial shows on every count_step_ads-th call; a step of 0 shows none.
     */
    public static void showInterstitial(Activity activity, PreferencesHelper mPref){
        int count = mPref.get_count_visit();
        int type_ads = mPref.get_type_ads();
        int count_step_ads = mPref.get_count_step_ads();
        count++;
        mPref.set_count_visit(count);
        if (count_step_ads != 0 && count % count_step_ads == 0 && type_ads == 1){
            InterstitialDialog.showDialog(activity);
        }
    }

    public boolean shouldOverrideWebViewLink(String url){
        Map<String, String> queryMap = new HashMap<>();
        String value = "", name = "";
        try {
            // The query alone: the text after '?', or the whole link when it has none.
            queryMap = getQueryMap(url.substring(url.indexOf('?') + 1));
        } catch (Exception e){
            e.printStackTrace();
            // Открытие ссылки и страницы в интернете
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            return true;
        }

        //Обработка данных из ссылок веб-страниц
        FirebaseAnalytics mFirebaseAnalytics;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        String action = "";

        // Only the last values of "action" and "name" matter. For the query action=open&name=b
        // both are set, so both click_ads events fire; if either is missing or empty, nothing is
        // reported.
        for (Map.Entry<String, String> queryParam : queryMap.entrySet()) {
            value = queryParam.getValue();
            String key = queryParam.getKey();
            if(key.equals("action")){
                action = value;
            }

            if(key.equals("name")){
                name = value;
            }
        }

        if(!TextUtils.isEmpty(action) && !TextUtils.isEmpty(name)){
            //Отправка данных в Firebase
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "Переход на брокера");
            bundle.putString("action", action);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "click-ads");
            mFirebaseAnalytics.logEvent("click_ads", bundle);

            //Отправка данных в YandexMetriaca
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put("name", name);
            eventParams.put("action", action);
            YandexMetrica.reportEvent("click_ads", eventParams);
        }

        // Открытие ссылки и страницы в интернете
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Splits on '&' and then '='; keys and values are not URL-decoded. A pair without '=' has the
     * value "". Text after a second '=' is dropped ("a=b=c" gives a -> b), and a repeated key keeps
     * its last value.
     */
    private static Map<String, String> getQueryMap(String query) throws Exception {
        // split drops trailing empty strings, so "a=1&" yields only a; "a&&b" yields an extra
        // entry with the empty key "".
        String[] params = query.split("&");
        Map<String, String> map = new HashMap<>();
        for (String param : params) {
            String[] array = param.split("=");
            String name = array[0];
            String value = array.length > 1 ? array[1] : "";
            map.put(name, value);
        }
        return map;
    }

    public static void countClickAdsSimulator(Activity activity, PreferencesHelper mPref){
        int type_ads = mPref.get_type_ads();
        int count_number_click = mPref.get_simulator_ads_number_click();
        int countClicks = mPref.get_simulator_count_clicks_for_ads();
        countClicks++;
        mPref.set_simulator_count_clicks_for_ads(countClicks);
        if(count_number_click != 0 && countClicks % count_number_click == 0 && type_ads == 1){
            InterstitialDialog.showDialog(activity);
        }
    }

    /**
     * Folds one price tick into the newest bar. Example: for a 60000 ms time frame and a last bar
     * stamped t, a tick at t+30000 keeps the bar's date and open, widens high and low to include
     * the tick and sets close to it. A tick at t+60000 or later starts a new bar stamped with the
     * tick time itself, not aligned to a frame boundary, with open, high, low and close all equal
     * to the tick.
     */
    public static PriceBar getPriceBarFromValueAndTimestamp(PriceBar lastPriceBar, TimeChart mSelectedTimeChart, long currentTimestamp, double value){
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.getDefault());
        Date newDate = null;
        double openValue, maxValue, minValue, closeValue;
        long oldTimestamp = lastPriceBar.getDate().getTime();
        openValue = lastPriceBar.getOpen();
        maxValue = lastPriceBar.getHigh();
        minValue = lastPriceBar.getLow();
        closeValue = lastPriceBar.getOpen();
        //Проверяем время разницы старых данных и нового времени, если меньше, чем нужная разница у свечи,
        // то обновляем данные последней свечи, иначе добавляем во данные новую свечу
        if(currentTimestamp - oldTimestamp < mSelectedTimeChart.getTimestamp()){
            newDate = lastPriceBar.getDate();
            if(value > maxValue)
                maxValue = value;
            if(value < minValue){
                minValue = value;
            }
        } else {
            newDate = new Date(currentTimestamp);
            openValue = value;
            maxValue = value;
            minValue = value;
        }
        closeValue = value;

        return new PriceBar(newDate, openValue, maxValue, minValue, closeValue);
    }

    /**
     * Returns the position of "currency_type_crypto" in the pair type array, or 0 when it is
     * absent, which cannot be told apart from crypto sitting at position 0.
     */
    public static int getFirstIndexCryptoCurrency(Context context){
        int index = 0;
        String[] arrayType = context.getResources().getStringArray(R.array.array_pair_currency_type);
        for (int i = 0; i < arrayType.length; i++){
            if(arrayType[i].equalsIgnoreCase("currency_type_crypto")){
                index = i;
                break;
            }
        }

        return index;
    }

    /**
     * Crypto pairs always show. Other pairs are hidden on Saturday, Sunday, 25 December and 26
     * December, judged by the device's default time zone. These are the same days for which
     * getEndTimestamp returns a reopen time.
     */
    public static boolean isDayOfWeekForShowChart(boolean isPairCrypto){
        boolean isShowChart = true;
        // Проверка валюты - Криптовалюта и время отображения графика
        if (isPairCrypto){
            isShowChart = true;
        } else {
            // День недели и время отображения графика
            Calendar calendar = Calendar.getInstance();
            if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
                isShowChart = false;
            }
            if(calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.DAY_OF_MONTH) == 25){
                isShowChart = false;
            }
            if(calendar.get(Calendar.MONTH) == Calendar.DECEMBER && calendar.get(Calendar.DAY_OF_MONTH) == 26){
                isShowChart = false;
            }
        }

        return isShowChart;
    }

    public static long getCurrentTimestamp(){
        Calendar calendar = Calendar.getInstance();
        return calendar.getTimeInMillis();
    }

    /**
     * Returns when a non-crypto chart reopens: next Monday 00:00 local time on a weekend, 27
     * December 00:00 on 25 and 26 December, and 0 on any other day, so callers must read 0 as "not
     * closed". The weekend check comes first, so a 25 December falling on a Saturday yields the
     * Monday.
     */
    public static long getEndTimestamp(){
        long timestamp = 0;
        Calendar calendar = Calendar.getInstance();
        // Проверка дня недели и получение timestamp времени когда валюта откроется (Период закрытия )
        if(calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || calendar.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY){
            // Saturday advances two days and Sunday one; the time of day is zeroed only after the
            // loop.
            while (calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY){
                calendar.add(Calendar.DATE, 1);
            }

            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timestamp = calendar.getTimeInMillis();
        } else if(calendar.get(Calendar.MONTH) == Calendar.DECEMBER && (calendar.get(Calendar.DAY_OF_MONTH) == 25 || calendar.get(Calendar.DAY_OF_MONTH) == 26)){
            // Проверка валюты, даты и времени и полcчение timestamp времени когда валюта откроется (Период закрытия)
            calendar.set(Calendar.DAY_OF_MONTH, 27);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timestamp = calendar.getTimeInMillis();
        }

        return timestamp;
    }

    /**
     * Считает клики в симуляторе и показывает диалог оценки приложения каждые count_step кликов,
     * если показ включён, приложение ещё не оценено, показ разрешён в этой сессии
     * и счётчик посещений чётный
     */
    public static void countClickSimulator(final Context context, PreferencesHelper mPref){
        // The click counter is saved before the check, so clicks count even while the dialog is
        // disabled or already rated.
        boolean is_show_dialog_rate = mPref.is_rate_app_show();
        final boolean isAlready = mPref.is_rate_app_is_already_marked();
        final boolean isAllow = isAllowShowRateAppAtThisSession(mPref);
        int count_step = mPref.get_rate_app_step();
        int countClicks = mPref.get_simulator_count_clicks();
        countClicks++;
        mPref.set_simulator_count_clicks(countClicks);
        // Проверка на показ диалог Оценки приложения
        if(is_show_dialog_rate && isAllow && !isAlready && countClicks != 0 && count_step != 0 && countClicks % count_step == 0){

            // Проверить счётчик посещений приложения, может быть нужно скрыть диалог оценки
            if((getCountVisits(mPref) % 2 == 0)){
                showDialogRateApp(context, mPref);
                setAllowShowRateAppAtThisSession(false, mPref);
            }
        }
    }

    public static boolean isAllowShowRateAppAtThisSession(PreferencesHelper mPref){
        return  mPref.is_allow_show_rate_app_dialog_at_this_session();
    }

    public static void setAllowShowRateAppAtThisSession(boolean isAllow, final PreferencesHelper mPref){
       mPref.set_allow_show_rate_app_dialog_at_this_session(isAllow);
    }

    /**
     * Диалог для оценки приложения
     */
    public static void showDialogRateApp(final Context mContext, final PreferencesHelper mPref) {
        RateAppDialog rateAppDialog = new RateAppDialog(mContext);
        rateAppDialog.show();
    }

    /**
     * Adds one to the stored visit count whose parity countClickSimulator checks.
     */
    public static void setCountVisits(PreferencesHelper mPref){
        mPref.set_count_visits(mPref.get_count_visits() + 1);
    }

    public static int getCountVisits(PreferencesHelper mPref){
        return mPref.get_count_visits();
    }

    public static boolean isFirstLaunchOrNot(PreferencesHelper mPref){
        return mPref.is_show_ads_first_launch_or_not();
    }

    /**
     * On the first call while is_first_launch is set, that flag is cleared and the show-ads flag
     * set to true; every later call sets the show-ads flag to false. isFirstLaunchOrNot therefore
     * reflects only the most recent call to this method.
     */
    public static void setFirstLaunchOrNot(PreferencesHelper mPref){
        if(mPref.is_first_launch()){
            mPref.set_is_first_launch(false);
            mPref.set_is_show_ads_first_launch_or_not(true);
        } else {
            mPref.set_is_show_ads_first_launch_or_not(false);
        }
    }

    /**
     * A read-once flag: the call that sees true also clears it, so a second check returns false.
     */
    public static boolean isFirstLaunchSimulatorOrNot(PreferencesHelper mPref){
        boolean isFirstLaunchSimulatorOrNot = mPref.is_simulator_first_launch_or_not();
        if(isFirstLaunchSimulatorOrNot) {
            mPref.set_is_simulator_first_launch_or_not(false);
        }
        return isFirstLaunchSimulatorOrNot;
    }

    /**
     * Rounds the marker level the same way as getHorizontalLineValue. Below 10 it keeps five
     * decimals, so 1.234567 becomes 1.23457; otherwise it keeps two, so 1234.567 becomes 1234.57.
     * Negative values fall into the five-decimal branch. Marker types other than 1, 2 and 3 keep
     * the default background.
     */
    public static AxisMarkerAnnotation getAxisMarker(Context context, double mValue, int mTypeMarker){
        AxisMarkerAnnotation marker = new AxisMarkerAnnotation(context);
        double value, rate;
        if(mValue < 10){
            rate = 100000d;
            value = Math.round(mValue * rate);
        } else {
            rate = 100d;
            value = Math.round(mValue * rate);
        }
        marker.setY1((value / rate));
        if(mTypeMarker == 1){
            marker.setBackgroundColor(0xFFFFA500);
        } else if (mTypeMarker == 2){
            marker.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPriceOpen));
        } else if (mTypeMarker == 3){
            marker.setBackgroundColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        marker.setIsEditable(true);

        return marker;
    }

    public static double getHorizontalLineValue(double mValue){
        double result = 0, value, rate;
        if(mValue < 10){
            rate = 100000d;
            value = Math.round(mValue * rate);
        } else {
            rate = 100d;
            value = Math.round(mValue * rate);
        }
        result = (value / rate);

        return result;
    }

    /**
     * Builds one TimeChart per entry of the seconds array, with the array index as its id and the
     * duration converted to milliseconds. The three title arrays must be at least as long as the
     * seconds array, or indexing them throws. No entry is selected when mCurrentTimeChart is
     * outside the range.
     */
    public static ArrayList<TimeChart> getArrayListTimeChart(Context context, int mCurrentTimeChart){
        ArrayList<TimeChart> mList = new ArrayList<>();

        int[] arrayTimestamp = context.getResources().getIntArray(R.array.array_chart_seconds);
        String[] arrayTitle = context.getResources().getStringArray(R.array.array_chart_titles);
        String[] arrayShortTitle = context.getResources().getStringArray(R.array.array_chart_short_titles);
        String[] arrayShortCodeTitle = context.getResources().getStringArray(R.array.array_chart_short_collection);

        for(int i = 0; i < arrayTimestamp.length; i++){
            long timestamp = arrayTimestamp[i];
            timestamp = timestamp * 1000L;
            String title = arrayTitle[i];
            String shortTitle = arrayShortTitle[i];
            String shortCodeTitle = arrayShortCodeTitle[i];

            TimeChart timeChart = new TimeChart(i, title, shortTitle, timestamp, shortCodeTitle, false);
            if(i == mCurrentTimeChart){
                timeChart.setSelected(true);
            }
            mList.add(timeChart);

        }

        return mList;
    }

    /**
     * Same construction as the overload above, filtered by pair type: forex keeps every frame
     * except "1day", cfd keeps only "1day", crypto keeps all, and any other type gets an empty
     * list. Ids and selection still follow the resource index, so list positions can differ from
     * ids and the selected frame may be filtered out.
     */
    public static ArrayList<TimeChart> getArrayListTimeChart(Context context, int mCurrentTimeChart, PairCurrency pairCurrency){
        ArrayList<TimeChart> mList = new ArrayList<>();
        String pairCurrencyType = pairCurrency.getType();

        int[] arrayTimestamp = context.getResources().getIntArray(R.array.array_chart_seconds);
        String[] arrayTitle = context.getResources().getStringArray(R.array.array_chart_titles);
        String[] arrayShortTitle = context.getResources().getStringArray(R.array.array_chart_short_titles);
        String[] arrayShortCodeTitle = context.getResources().getStringArray(R.array.array_chart_short_collection);

        //Проверка используя тип парной валюты для загрузки соответствующих свечей для текущей валюты
        for(int i = 0; i < arrayTimestamp.length; i++){
            long timestamp = arrayTimestamp[i];
            timestamp = timestamp * 1000L;
            String title = arrayTitle[i];
            String shortTitle = arrayShortTitle[i];
            String shortCodeTitle = arrayShortCodeTitle[i];

            TimeChart timeChart = new TimeChart(i, title, shortTitle, timestamp, shortCodeTitle, false);
            if(i == mCurrentTimeChart){
                timeChart.setSelected(true);
            }
            //Если выбрана крипто-валюта, отображаем все свечи
            if(pairCurrencyType.equalsIgnoreCase("currency_type_forex") && !shortCodeTitle.equalsIgnoreCase("1day")){
                mList.add(timeChart);
            } else if (pairCurrencyType.equalsIgnoreCase("currency_type_cfd") && shortCodeTitle.equalsIgnoreCase("1day")){
                mList.add(timeChart);
            } else if(pairCurrencyType.equalsIgnoreCase("currency_type_crypto")){
                mList.add(timeChart);
            }
        }

        return mList;
    }

    /**
     * Ids start at 1. The resource title array is used only for its length: id 1 takes the
     * candlestick title from preferences, id 2 the line title, and any further id gets "". A
     * missing drawable resource yields -1.
     */
    public static ArrayList<TypeChart> getArrayListTypeChart(Context context, int mCurrentTypeChart, PreferencesHelper mPref){
        ArrayList<TypeChart> mList = new ArrayList<>();

        String[] arrayTitle = context.getResources().getStringArray(R.array.array_chart_type_titles);
        TypedArray arrayDrawable = context.getResources().obtainTypedArray(R.array.array_chart_type_images);

        for(int i = 0; i < arrayTitle.length; i++){
            int id = i + 1;
            String title = "";
            if(id == 1){
                title = mPref.get_chart_type_candlestick();
            } else if(id == 2){
                title = mPref.get_chart_type_line();
            }
            int drawableId = arrayDrawable.getResourceId(i, -1);

            TypeChart typeChart = new TypeChart(id, title, drawableId, false);
            if(id == mCurrentTypeChart){
                typeChart.setSelected(true);
            }
            mList.add(typeChart);
        }

        // The TypedArray must be recycled once all resource ids have been read; calling
        // getResourceId after this would be invalid.
        arrayDrawable.recycle();

        return mList;
    }

    /**
     * Returns the widest natural width among the adapter's rows, measured with UNSPECIFIED specs,
     * or 0 for an empty adapter. A single lazily created FrameLayout serves as the parent for
     * every row. The previous row's view is passed back as convertView only while consecutive rows
     * share a view type, so an adapter never receives a view of another type to reuse.
     */
    public int measureContentWidth(ListAdapter listAdapter) {
        FrameLayout mMeasureParent = null;
        int maxWidth = 0;
        View itemView = null;
        int itemType = 0;

        final ListAdapter adapter = listAdapter;
        final int widthMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int heightMeasureSpec =
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int positionType = adapter.getItemViewType(i);
            if (positionType != itemType) {
                itemType = positionType;
                itemView = null;
            }

            if (mMeasureParent == null) {
                mMeasureParent = new FrameLayout(context);
            }

            itemView = adapter.getView(i, itemView, mMeasureParent);
            itemView.measure(widthMeasureSpec, heightMeasureSpec);

            final int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }

        return maxWidth;
    }

    /**
     * True only when a ConnectivityManager exists and it reports an active network that is
     * connected; in every other case the result is false.
     */
    public static boolean isNetworkAvailable(Context mContext) {
        boolean isAvailable = false;
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()) {
                isAvailable = true;

            }
        }

        return isAvailable;
    }

    /**
     * Any type other than forex or cfd counts as crypto, including unknown types, although
     * getArrayListTimeChart gives such types no time frames.
     */
    public static boolean isPairCurrencyCrypto(PairCurrency pairCurrency){
        return !pairCurrency.getType().equalsIgnoreCase("currency_type_forex") && !pairCurrency.getType().equalsIgnoreCase("currency_type_cfd");
    }

    /**
     * Uses its own click counter but the same step as countClickAdsSimulator. Unlike that method,
     * it ignores type_ads and only reports the result; the context parameter is unused.
     */
    public static boolean isShowAds(PreferencesHelper mPref, Context context){
        boolean isShowAds = false;
        int count_number_click = mPref.get_simulator_ads_number_click();
        int countClicks = mPref.get_simulator_ads_click_current_count();
        countClicks++;
        mPref.set_simulator_ads_click_current_count(countClicks);
        if(count_number_click != 0 && countClicks != 0 && countClicks % count_number_click == 0){
            isShowAds = true;
        }

        return isShowAds;
    }

    public static int getTypeAds(PreferencesHelper mPref){
        return mPref.get_type_ads();
    }

    /**
     * The balance is truncated to int, and the total of invested sum, profit and balance is
     * truncated before being stored as a float. progress uses integer division: 7 profitable deals
     * out of 9 give 700/9 = 77. The rating is written under users_top/<uid>, so each user has one
     * entry that is overwritten on every call. Nothing is written when no user is signed in.
     */
    public static void addRealTimeDatabaseTopTraderInfo(Context context){
        DBHelper dbHelper = DBHelper.getInstance(context);
        int balance = (int) dbHelper.getBalance();
        float result = (int) (dbHelper.getSumOfCurrentInvestedSum() + dbHelper.getSumOfCurrentProfit() + balance);

        int countAllDeals = dbHelper.getCountAllDeals();
        int countAllProfitDeals = dbHelper.getCountAllProfitDeals();
        float progress = 0;
        if(countAllDeals > 0){
            progress = countAllProfitDeals *100/countAllDeals;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if(user != null){
            DatabaseReference topTraderReference =  FirebaseDatabase.getInstance().getReference("users_top");
            String userId = user.getUid();
            long timestamp = new Date().getTime();
            UserRating userRating = new UserRating(user.getDisplayName(), user.getEmail(), user.getUid(), result, progress, balance, countAllDeals, timestamp, user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : "","");
            topTraderReference.child(userId).setValue(userRating);
        }
    }

    public static void addRealTimeDatabaseTopTraderInfoTest(Context context){
        DBHelper dbHelper = DBHelper.getInstance(context);
        int balance = (int) dbHelper.getBalance();
        float result = (int) (dbHelper.getSumOfCurrentInvestedSum() + dbHelper.getSumOfCurrentProfit() + balance);

        int countAllDeals = dbHelper.getCountAllDeals();
        int countAllProfitDeals = dbHelper.getCountAllProfitDeals();
        float progress = 0;
        if(countAllDeals > 0){
            progress = countAllProfitDeals *100/countAllDeals;
        }

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        if(user != null){
            DatabaseReference topTraderReference =  FirebaseDatabase.getInstance().getReference("users_top");
            String userId = user.getUid();
            long timestamp = new Date().getTime();
            UserRating userRating = new UserRating(user.getDisplayName(), user.getEmail(), user.getUid(), result, progress, balance, countAllDeals, timestamp, user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : "","");
            // Unlike the method above, the key is the current time in milliseconds, so each call
            // adds a new entry instead of replacing the user's existing one.
            topTraderReference.child(String.valueOf(timestamp)).setValue(userRating);
        }
    }

    /**
     * Replaces every occurrence of the literal "{language}" placeholder, not just the first one.
     */
    public static String convertUrlWithLanguage(String url, String language){
        return url.replace("{language}", language);
    }
}
