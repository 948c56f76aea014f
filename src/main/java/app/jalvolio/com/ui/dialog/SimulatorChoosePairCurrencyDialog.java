/*
 * Dialog fragment that lets the user pick a currency pair from three tabs, forex, CFD and crypto,
 * each a CurrencyTypeFragment given the current pair. newInstance stores the arguments and
 * onCreateView reads them back, building the tabs and opening the one matching the requested type.
 * A pick in any tab comes back through onItemSelected, which hands the pair to the target
 * fragment's onActivityResult with result code 513 and closes the dialog.
 */
package app.jalvolio.com.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.CustomAdapter;
import app.jalvolio.com.listener.OnChoosePairCurrency;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.ui.CurrencyTypeFragment;

import com.google.android.material.tabs.TabLayout;

public class SimulatorChoosePairCurrencyDialog extends DialogFragment implements CurrencyTypeFragment.OnHeadlineSelectedListener {

    TabLayout tabLayout;
    ViewPager viewPager;
    PairCurrency pairCurrency;
    OnChoosePairCurrency onChoosePairCurrency;
    String type;

    /**
     * Use this factory so type and pair are kept as fragment arguments; onCreateView reads
     * getArguments without a check, so a fragment built directly would fail there.
     */
    public static SimulatorChoosePairCurrencyDialog newInstance(String type, PairCurrency pairCurrency) {
        SimulatorChoosePairCurrencyDialog dialog = new SimulatorChoosePairCurrencyDialog();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putParcelable("pair_currency", pairCurrency);
        dialog.setArguments(bundle);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog gets its content view, which
        // is why it comes first here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_simulator_choose_pair_currency, container, false);
        type = getArguments().getString("type");
        pairCurrency = getArguments().getParcelable("pair_currency");

        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.masterViewPager);

        // Each tab receives the same current pair, and this dialog registers as the listener for
        // each one, so a pick in any tab reaches onItemSelected.
        CurrencyTypeFragment fragment1 = CurrencyTypeFragment.newInstance("currency_type_forex", pairCurrency);
        fragment1.setOnHeadlineSelectedListener(this);
        CurrencyTypeFragment fragment2 = CurrencyTypeFragment.newInstance("currency_type_cfd", pairCurrency);
        fragment2.setOnHeadlineSelectedListener(this);
        CurrencyTypeFragment fragment3 = CurrencyTypeFragment.newInstance("currency_type_crypto", pairCurrency);
        fragment3.setOnHeadlineSelectedListener(this);

        PreferencesHelper mPref = new PreferencesHelper(getActivity());
        CustomAdapter adapter = new CustomAdapter(getChildFragmentManager());
        // Tabs appear in the order added: forex, CFD, crypto, at the indexes preselected below.
        adapter.addFragment(mPref.get_currency_type_forex(), fragment1);
        adapter.addFragment(mPref.get_currency_type_cfd(), fragment2);
        adapter.addFragment(mPref.get_currency_type_crypto(), fragment3);

        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);

        // An empty or unrecognized type leaves the pager on its first tab, forex.
        if (!TextUtils.isEmpty(type)) {
            if (type.equalsIgnoreCase("currency_type_forex")) {
                viewPager.setCurrentItem(0);
            } else if (type.equalsIgnoreCase("currency_type_cfd")) {
                viewPager.setCurrentItem(1);
            } else if (type.equalsIgnoreCase("currency_type_crypto")) {
                viewPager.setCurrentItem(2);
            }
        }

        return view;
    }

    @Override
    public void onItemSelected(PairCurrency item) {
        Intent intent = new Intent();
        intent.putExtra("item", item);
        getTargetFragment().onActivityResult(getTargetRequestCode(), 513, intent);
        dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The width fills the screen and the height is fixed at 1000 pixels; this is applied in
        // onResume, once the dialog window exists.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 1000);
    }

}
