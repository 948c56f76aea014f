/*
 * Hosts a two-tab pager of open and closed simulator deals, above a header showing the total deal
 * count and the share of profitable deals. onCreateView reads translated labels from preferences,
 * calls into the host activity, builds both tab fragments, attaches them through the nested
 * adapter and selects the tab given by the 'position' argument. The header figures come from
 * DBHelper counts and are computed once per view creation; onResume does not refresh them.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.FragmentSimulatorAllDealsV2Binding;
import app.jalvolio.com.model.Translate;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class SimulatorAllDealsFragment extends Fragment {

    /**
     * Variables
     */
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private SimulatorAllOpenDealsFragment simulatorAllOpenDealsFragment;
    private SimulatorAllCloseDealsFragment simulatorAllCloseDealsFragment;
    private TextView text_all_deals;
    private TextView text_percent_deals;
    private DBHelper dbHelper;
    private PreferencesHelper mPref;
    /**
     * Tab index shown first: 0, the open-deals tab, unless the arguments carry a position.
     */
    private int mPosition = 0;
    private String nav_open_deal;
    private String nav_close_deal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentSimulatorAllDealsV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_all_deals_v2, container, false);
        View rootView = binding.getRoot();
        binding.setTranslate(new Translate(getActivity()));
        /**
         * Preferences and database objects
         */
        dbHelper = DBHelper.getInstance(getActivity());
        mPref = new PreferencesHelper(getActivity());


        Bundle bundle = getArguments();
        // With no arguments the first tab stays selected; a bundle without the key also yields 0.
        if (bundle != null)
            mPosition = bundle.getInt("position");


        String nav_bottom_deal = mPref.get_simulator_bottom_deal();
        nav_open_deal = mPref.get_simulator_active_deals();
        nav_close_deal = mPref.get_simulator_inactive_deals();

        /**
         * Initialization
         */
        ((SimulatorActivity) getActivity()).setCurrencyTitleToolbar(nav_bottom_deal);
        ((SimulatorActivity) getActivity()).clearFragmentBackStack();
        // New child fragments are created on each view creation and must exist before
        // setupViewPager reads these fields.
        simulatorAllOpenDealsFragment = new SimulatorAllOpenDealsFragment();
        simulatorAllCloseDealsFragment = new SimulatorAllCloseDealsFragment();

        /**
         * XML
         */
        text_all_deals = rootView.findViewById(R.id.text_all_deals);
        text_percent_deals = rootView.findViewById(R.id.text_percent_deals);
        viewPager = rootView.findViewById(R.id.viewpager);
        ViewPagerAdapter adapter = setupViewPager(viewPager);
        // Keeps every page except the visible one retained; with two tabs the limit is 1, so
        // neither deal list is destroyed when the user switches tabs.
        viewPager.setOffscreenPageLimit(adapter.getCount() - 1);
        tabLayout = rootView.findViewById(R.id.tabs);
        // Tab labels come from getPageTitle, that is, the translated strings passed to
        // addFragment.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(mPosition);


        // Win rate for the header: profitable deals as a whole-number percentage of all deals.
        int calculateDeals = dbHelper.getCountAllDeals();
        int calculateProfitDeals = dbHelper.getCountAllProfitDeals();

        int percentDeals = 0;
        // The zero guard avoids division by zero and leaves 0%. Integer division truncates: 2
        // profitable of 3 gives 200 / 3 = 66, shown as '66%'.
        if (calculateDeals > 0)
            percentDeals = (calculateProfitDeals * 100) / calculateDeals;

        String fullPercent = percentDeals + "%";
        text_all_deals.setText(String.valueOf(calculateDeals));
        text_percent_deals.setText(fullPercent);

        return rootView;
    }

    /**
     * setup the adapter
     *
     * @param viewPager
     */
    private ViewPagerAdapter setupViewPager(ViewPager viewPager) {
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than to the activity.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(simulatorAllOpenDealsFragment, nav_open_deal);
        // The order of addFragment calls fixes the tab order: open deals at index 0 and closed at
        // 1, which is what the position argument refers to.
        adapter.addFragment(simulatorAllCloseDealsFragment, nav_close_deal);
        viewPager.setAdapter(adapter);
        return adapter;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Class ViewPagerAdapter -
     * responsible for the appearance tabs
     */

    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Two parallel lists kept in step by addFragment, so page i's fragment and title share
         * index i; pages must be added before the adapter is attached to the pager.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating one, so the adapter uses the
            // fragments built in onCreateView.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
