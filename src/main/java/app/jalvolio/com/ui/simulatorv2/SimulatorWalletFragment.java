/*
 * Shows the simulator wallet, with profit, invested, free and total sums read from DBHelper, plus
 * a bonus button of 200 that can be used once a day. onCreateView decides from a stored
 * start-of-day timestamp whether the bonus is available. The button handler records today's
 * midnight, credits the balance and refreshes the sums. updateUISum formats all four values and
 * also runs from a local broadcast receiver that is registered only while the fragment is resumed.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.FragmentSimulatorWalletV2Binding;
import app.jalvolio.com.model.Translate;
import app.jalvolio.com.util.Util;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.yandex.metrica.YandexMetrica;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SimulatorWalletFragment extends Fragment {
    private TextView textProfit, textInvested, textFree, textTotal, textBonus;
    private Button btnGetBonus;
    private RelativeLayout relativeBalanceHistory;

    /**
     * Bonus amount credited per claim; the "200 " in the hint text is a separate literal that has
     * to match it.
     */
    private final int mBonus = 200;

    private BroadcastReceiver mReceiver;

    private PreferencesHelper mPref;
    private FirebaseAnalytics mFirebaseAnalytics;
    private DBHelper dbHelper;

    public SimulatorWalletFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        FragmentSimulatorWalletV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_wallet_v2, container, false);
        View view = binding.getRoot();
        binding.setTranslate(new Translate(getActivity()));

        mPref = new PreferencesHelper(getActivity());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        final String bonus_hint1 = mPref.get_simulator_wallet_bonus_hint1();
        final String bonus_hint2 = mPref.get_simulator_wallet_bonus_hint2();
        final String bonus_action = mPref.get_simulator_wallet_bonus_action();

        ((SimulatorActivity) getActivity()).clearFragmentBackStack();
        String title = mPref.get_simulator_bottom_purse();
        ((SimulatorActivity) getActivity()).setTitleToolbar(title);

        dbHelper = DBHelper.getInstance(getActivity());
        textProfit = view.findViewById(R.id.textProfit);
        textInvested = view.findViewById(R.id.textInvested);
        textFree = view.findViewById(R.id.textFree);
        textTotal = view.findViewById(R.id.textTotal);
        textBonus = view.findViewById(R.id.textBonus);
        btnGetBonus = view.findViewById(R.id.btnGetBonus);
        relativeBalanceHistory = view.findViewById(R.id.relativeBalanceHistory);

        // Stored as the midnight of the day the bonus was claimed, and 0 before any claim.
        long last_bonus = mPref.get_simulator_timestamp_last_bonus();

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long todayStart = calendar.getTimeInMillis();
        Date dateLastBonus = new Date(last_bonus);
        Date dateTodayStart = new Date(todayStart);

        // Both values are midnights: after a claim today they are equal, so after() is false and
        // the hint shows; on any later day today's midnight is later and the button returns.
        if (last_bonus == 0 || dateTodayStart.after(dateLastBonus)) {
            // first launch or a new day: the bonus can be taken
            textBonus.setVisibility(View.GONE);
            btnGetBonus.setVisibility(View.VISIBLE);
        }
        else {
            // the bonus was already taken today
            btnGetBonus.setVisibility(View.GONE);
            textBonus.setVisibility(View.VISIBLE);
            String strBonus = bonus_hint1 + "200 " + bonus_hint2;
            textBonus.setText(strBonus);
        }

        updateUISum();

        relativeBalanceHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.countClickSimulator(getActivity(), mPref);
                ((SimulatorActivity)getActivity()).openFragmentHistoryBalance();
            }
        });

        btnGetBonus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.countClickSimulator(getActivity(), mPref);

                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                long timeBonus = calendar.getTimeInMillis();

                // Stores midnight rather than the click time, which is what the comparison in
                // onCreateView expects.
                mPref.set_simulator_timestamp_last_bonus(timeBonus);

                Calendar cal = Calendar.getInstance();
                double currentBalance = dbHelper.getBalance();
                double newTotal = currentBalance + mBonus;
                // The new total is the free balance plus the bonus, e.g. 1000 plus 200 gives 1200;
                // the bonus, that total, the action label and the current time are passed to
                // setBalance.
                dbHelper.setBalance(mBonus, newTotal, bonus_action, cal.getTimeInMillis());

                btnGetBonus.setVisibility(View.GONE);
                textBonus.setVisibility(View.VISIBLE);
                String strBonus = bonus_hint1 + "200 " + bonus_hint2;
                textBonus.setText(strBonus);

                // The wallet sums and the toolbar balance are refreshed after the write so both
                // show the credited amount.
                updateUISum();
                ((SimulatorActivity) getActivity()).updateCurrentBalanceInToolbar();

                // firebase analytics
                Bundle bundleFirebase = new Bundle();
                mFirebaseAnalytics.logEvent("bonus_button", bundleFirebase);

                // yandex metrica
                Map<String, Object> params = new HashMap<>();
                YandexMetrica.reportEvent("bonus_button", params);
            }
        });

        // Any broadcast on the action registered in onResume refreshes the sums; no intent extras
        // are read.
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateUISum();
            }
        };

        return view;
    }

    private void updateUISum() {
        double valProfit = dbHelper.getSumOfCurrentProfit();
        double valInvested = dbHelper.getSumOfCurrentInvestedSum();
        double valFree = dbHelper.getBalance();
        // Total is the sum of the three parts, e.g. profit -12.5, invested 300 and free 700 give
        // $987.50.
        double valTotal = valProfit + valInvested + valFree;

        // Locale.US keeps a dot as the decimal separator, even though the top-traders fragment
        // changes the default locale.
        String currentInvested = "$" + String.format(Locale.US, "%.2f", valInvested);
        String currentFree = "$" + String.format(Locale.US, "%.2f", valFree);
        String currentTotal = "$" + String.format(Locale.US, "%.2f", valTotal);

        // Zero profit shows in white, positive profit in green, and negative profit in red with
        // the minus sign before the dollar sign, e.g. -12.5 becomes -$12.50.
        if (valProfit == 0) {
            textProfit.setTextColor(Color.parseColor("#ffffff"));
            textProfit.setText("$0.00");
        }
        else if (valProfit > 0) {
            String currentProfit = "$" + String.format(Locale.US, "%.2f", valProfit);
            textProfit.setTextColor(Color.parseColor("#53A642"));
            textProfit.setText(currentProfit);
        }
        else if (valProfit < 0) {
            valProfit *= -1;
            String currentProfit = "-$" + String.format(Locale.US, "%.2f", valProfit);
            textProfit.setTextColor(Color.parseColor("#E64545"));
            textProfit.setText(currentProfit);
        }

        textInvested.setText(currentInvested);
        textFree.setText(currentFree);
        textTotal.setText(currentTotal);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered in onResume and unregistered in onPause so updates arrive only while the
        // fragment is in the foreground; the two calls must stay paired.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver((mReceiver), new IntentFilter("receiver_simulator_real_time_data"));
    }

    @Override
    public void onPause() {
        super.onPause();

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
    }
}
