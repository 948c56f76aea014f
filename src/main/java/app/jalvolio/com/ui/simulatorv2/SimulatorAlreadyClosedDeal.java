package app.jalvolio.com.ui.simulatorv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.CustomAdapter;
import app.jalvolio.com.model.Deal;

import com.google.android.material.tabs.TabLayout;

/**
 * Details of a closed deal in two tabs, chart at index 0 and info at index 1. Both tabs are given
 * the "deal" argument this fragment was created with.
 */
public class SimulatorAlreadyClosedDeal extends Fragment {

    /**
     * Variables
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Deal mItemDeal;
    private PreferencesHelper mPref;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_simulator_already_closed_deal_v2, container, false);
        mPref = new PreferencesHelper(getActivity());

        // The fragment must be created with a "deal" parcelable in its arguments.
        mItemDeal = getArguments().getParcelable(SimulatorActivity.EXTRA_DEAL);

        // The pair without a separator, as on the close-deal screen.
        String pairCurrencyName = mItemDeal.getPairCurrency().getFirstCurrency() +
                mItemDeal.getPairCurrency().getSecondCurrency();
        ((SimulatorActivity) getActivity()).setTitleToolbar(pairCurrencyName);

        SimulatorAlreadyClosedDealGraphicFragment graphicFragment = new SimulatorAlreadyClosedDealGraphicFragment();
        Bundle argsGraphic = new Bundle();
        argsGraphic.putParcelable(SimulatorActivity.EXTRA_DEAL, mItemDeal);
        graphicFragment.setArguments(argsGraphic);

        SimulatorAlreadyClosedDealInfoFragment infoFragment = new SimulatorAlreadyClosedDealInfoFragment();
        Bundle argsInfo = new Bundle();
        argsInfo.putParcelable(SimulatorActivity.EXTRA_DEAL, mItemDeal);
        infoFragment.setArguments(argsInfo);

        /**
         * XML
         */
        viewPager = rootView.findViewById(R.id.viewpager);
        // The child fragment manager ties the pages to this fragment's lifecycle.
        CustomAdapter adapter = new CustomAdapter(getChildFragmentManager());
        adapter.addFragment(mPref.get_simulator_closed_deal_chart(), graphicFragment);
        adapter.addFragment(mPref.get_simulator_closed_deal_info(), infoFragment);
        viewPager.setAdapter(adapter);
        // Keeps both pages alive, so the chart is not rebuilt when switching tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        tabLayout = rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        return rootView;
    }
}
