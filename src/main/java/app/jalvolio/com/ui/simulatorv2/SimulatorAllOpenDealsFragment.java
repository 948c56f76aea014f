/*
 * Shows open deals in a RecyclerView and keeps them current through two local broadcasts, each
 * carrying a Deal in the 'item' extra. 'receiver_simulator_profit' updates the profit of a listed
 * deal in place, and 'receiver_simulator_update_deal_list' removes the deal from the list,
 * switching to the empty-state text when none remain. The receivers are created in onCreateView,
 * registered in onResume before the list and adapter are reloaded from DBHelper, and unregistered
 * in onPause. updateItem lets outside code replace an entry directly.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.ListAdapterOpenedDeals;
import app.jalvolio.com.databinding.FragmentSimulatorAllOpenDealsV2Binding;
import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.Translate;

import java.util.ArrayList;

public class SimulatorAllOpenDealsFragment extends Fragment {


    private RecyclerView recyclerView;
    private ArrayList<Deal> dealArrayList = new ArrayList<>();
    /**
     * Rebuilt in each onResume together with dealArrayList; it must stay bound to that same list
     * for the index-based notifications below to point at the right rows.
     */
    ListAdapterOpenedDeals listAdapterOpenedDeals;
    private DBHelper dbHelper;
    private TextView textEmptyList;
    private BroadcastReceiver mReceiver, mReceiverUpdateDealList;
    private PreferencesHelper mPref;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentSimulatorAllOpenDealsV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_all_open_deals_v2, container, false);
        View rootView = binding.getRoot();
        binding.setTranslate(new Translate(getActivity()));
        /**
         * Preferences and database objects
         */
        mPref = new PreferencesHelper(getActivity());
        dbHelper = DBHelper.getInstance(getActivity());

        /**
         * XML
         */
        textEmptyList = rootView.findViewById(R.id.textEmptyList);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setHasFixedSize(true);

        /**
         * Receiver
         */
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // update the profit of a listed deal
                Deal dealItem = intent.getParcelableExtra("item");

                // An empty list skips the lookup, for example when no deal is open.
                if (dealArrayList.size() > 0) {
                    // indexOf matches through Deal.equals, so the broadcast copy must compare
                    // equal to the listed object; -1, meaning not listed, is ignored.
                    int index = dealArrayList.indexOf(dealItem);
                    if (index >= 0) {
                        dealArrayList.get(index).setProfit(dealItem.getProfit());
                        listAdapterOpenedDeals.notifyItemChanged(index);
                    }
                }
            }
        };

        // Listens on the same action the closed-deals tab uses to append a deal; here the deal is
        // removed, so one broadcast moves it between the tabs.
        mReceiverUpdateDealList = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // remove a deal that is no longer open
                Deal dealItem = intent.getParcelableExtra("item");

                if (dealArrayList.size() > 0) {
                    int index = dealArrayList.indexOf(dealItem);
                    if (index >= 0) {
                        dealArrayList.remove(index);
                        // Removing and then notifying with the same index lets the RecyclerView
                        // animate the right row; removing the last open deal switches to the
                        // empty-state text.
                        listAdapterOpenedDeals.notifyItemRemoved(index);

                        if (listAdapterOpenedDeals.getItemCount() > 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            textEmptyList.setVisibility(View.GONE);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                            textEmptyList.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        };

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered before the list is reloaded and only while resumed; onPause unregisters both
        // receivers.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("receiver_simulator_profit"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiverUpdateDealList, new IntentFilter("receiver_simulator_update_deal_list"));


        /**
         * List deal
         */
        dealArrayList = dbHelper.getArrayListDeals(true);
        listAdapterOpenedDeals = new ListAdapterOpenedDeals(getActivity(), this, dealArrayList);
        recyclerView.setAdapter(listAdapterOpenedDeals);
        listAdapterOpenedDeals.notifyDataSetChanged();

        if (listAdapterOpenedDeals.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            textEmptyList.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            textEmptyList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the deal at position and redraws every row; position must lie within the list, or
     * set throws IndexOutOfBoundsException.
     */
    public void updateItem(int position, Deal itemDeal) {
        dealArrayList.set(position, itemDeal);
        listAdapterOpenedDeals.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both receivers are dropped here to mirror onResume, so no update reaches the list while
        // the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiverUpdateDealList);
    }
}
