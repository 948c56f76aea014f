/*
 * Lists the currency pairs of one market type read from the database, and passes a tapped pair to
 * a listener supplied by the hosting dialog. The type and the currently selected pair come in
 * through the arguments that newInstance builds. For CFD and forex, on non-trading days the list
 * is hidden and a countdown to Util's end timestamp is shown instead, and the list is revealed
 * when the countdown finishes. Crypto lists are shown straight away, and the timer is cancelled in
 * onDestroyView.
 */
package app.jalvolio.com.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.PairCurrencyAdapter;
import app.jalvolio.com.databinding.FragmentCurrencyTypeBinding;
import app.jalvolio.com.listener.OnPairCurrencyItemClickListener;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.Util;

import java.util.ArrayList;

public class CurrencyTypeFragment extends Fragment implements OnPairCurrencyItemClickListener {
    private String type;
    PairCurrency pairCurrency;
    private ArrayList<PairCurrency> pairCurrencyArrayList = new ArrayList<>();
    private PairCurrencyAdapter pairCurrencyAdapter;
    private DBHelper dbHelper;
    private RecyclerView recyclerView;
    private LinearLayout linTimerWeekend;
    private TextView textTimerWeekend;
    private CountDownTimer timerWeekend;

    //For send and receive clicking item in Recycler View
    OnHeadlineSelectedListener mCallback;

    /**
     * The argument must implement OnHeadlineSelectedListener, or the cast throws
     * ClassCastException. Until this is called mCallback stays null and taps on items are dropped.
     */
    public void setOnHeadlineSelectedListener(DialogFragment context) {
        mCallback = (OnHeadlineSelectedListener) context;
    }

    /**
     * Implemented by the host to receive the pair chosen in the list.
     */
    public interface OnHeadlineSelectedListener {
        void onItemSelected(PairCurrency pairCurrency);
    }

    /**
     * new instance
     *
     * @param type         is "currency_type_cfd", "currency_type_forex" or "currency_type_crypto"
     * @param pairCurrency is selected stock
     * @return new instance
     */
    public static CurrencyTypeFragment newInstance(String type, PairCurrency pairCurrency) {
        CurrencyTypeFragment fragment = new CurrencyTypeFragment();
        Bundle args = new Bundle();
        // These keys must match the ones read in onCreateView; putParcelable requires PairCurrency
        // to be Parcelable.
        args.putString("type", type);
        args.putParcelable("pair_currency", pairCurrency);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentCurrencyTypeBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_currency_type, container, false);
        View rootView = binding.getRoot();
        binding.setTranslate(new Translate(getActivity()));

        // Arguments exist only when the fragment was built through newInstance; getArguments() is
        // read here without a null check.
        type = getArguments().getString("type");
        pairCurrency = getArguments().getParcelable("pair_currency");

        dbHelper = DBHelper.getInstance(getActivity());

        recyclerView = rootView.findViewById(R.id.recyclerView);
        linTimerWeekend = rootView.findViewById(R.id.linTimerWeekend);
        textTimerWeekend = rootView.findViewById(R.id.textTimerWeekend);

        // Matching ignores case. A type other than the three known ones takes no branch, so both
        // views keep the visibility set in the layout, but the adapter is still filled.
        if (type.equalsIgnoreCase("currency_type_cfd") || type.equalsIgnoreCase("currency_type_forex")) {
            //If in trading days
            if (Util.isDayOfWeekForShowChart(false)) {
                recyclerView.setVisibility(View.VISIBLE);
                linTimerWeekend.setVisibility(View.GONE);
            } else {
                recyclerView.setVisibility(View.GONE);
                linTimerWeekend.setVisibility(View.VISIBLE);

                showWeekendLayout();
            }
        } else if (type.equalsIgnoreCase("currency_type_crypto")) {
            //Crypto is shown every day

            recyclerView.setVisibility(View.VISIBLE);
            linTimerWeekend.setVisibility(View.GONE);
        }
        // Runs for every type, even while the weekend timer hides the list, so the data is already
        // in place when onFinish reveals it.
        setUpAdapter();
        return rootView;
    }

    private void showWeekendLayout() {
        //If outside trading time
        //Show countdown timer for weekend trading time
        long mCurrentTime = Util.getCurrentTimestamp();
        long mEndTime = Util.getEndTimestamp();
        // CountDownTimer reads this as milliseconds. When the end has already passed, the value is
        // zero or negative and start() calls onFinish at once, which shows the list.
        long timeDifferent = mEndTime - mCurrentTime;
        // Kept, so that onDestroyView can stop it with the view it updates.
        timerWeekend = new CountDownTimer(timeDifferent, 1000) {

            @Override
            public void onTick(final long millis) {
                // The integer division yields whole days, which are added back as hours, so the
                // hour field can pass 24. Example: millis 90,061,000 gives day 1, hour 1 + 24 = 25,
                // minute 1, second 1, shown as "25:01:01".
                float day = millis / (24 * 60 * 60 * 1000);
                long second = (millis / 1000) % 60;
                long minute = (millis / (1000 * 60)) % 60;
                long hour = (long) ((millis / (1000 * 60 * 60)) % 24 + (day * 24));

                // Each field is padded to at least two digits, so 5 becomes "05". An hour count of
                // 100 or more prints with three digits.
                String strSecond = (second >= 10 ? String.valueOf(second) : ("0" + String.valueOf(second)));
                String strMinute = (minute >= 10 ? String.valueOf(minute) : ("0" + String.valueOf(minute)));
                String strHour = (hour >= 10 ? String.valueOf(hour) : ("0" + String.valueOf(hour)));
                String strCountDown = strHour + ":" + strMinute + ":" + strSecond;
                textTimerWeekend.setText(strCountDown);
            }

            @Override
            public void onFinish() {
                // Only the visibility changes here; the list was already bound by setUpAdapter.
                recyclerView.setVisibility(View.VISIBLE);
                linTimerWeekend.setVisibility(View.GONE);
            }
        }.start();
    }

    /**
     * load all name of currency pairs based on type
     */
    private void setUpAdapter() {
        // The selected pair is passed along with the type, and DBHelper decides how the pair
        // shapes the query. The returned list replaces the field so that click positions index the
        // same list the adapter displays.
        pairCurrencyArrayList = dbHelper.getArrayListPairCurrencyByType(pairCurrency, type);
        pairCurrencyAdapter = new PairCurrencyAdapter(getActivity(), pairCurrencyArrayList);
        pairCurrencyAdapter.setOnPairCurrencyItemClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the RecyclerView does not pass scroll events on to an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(pairCurrencyAdapter);
    }

    /**
     * set when user click one item of currency pair
     *
     * @param adapterPosition position of item
     */
    @Override
    public void onPairCurrencyItemClick(int adapterPosition) {
        // adapterPosition indexes pairCurrencyArrayList, the same instance that was handed to the
        // adapter.
        PairCurrency pairCurrencySelected = pairCurrencyArrayList.get(adapterPosition);

        if (mCallback != null) {
            mCallback.onItemSelected(pairCurrencySelected); //send the selected item to the listener
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer is null when the weekend branch never ran, for example for crypto or on a
        // trading day.
        if (timerWeekend != null) {
            timerWeekend.cancel();
        }
    }
}
