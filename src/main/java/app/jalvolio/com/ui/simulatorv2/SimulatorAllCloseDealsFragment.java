/*
 * Shows closed deals in a vertical RecyclerView, loading them from DBHelper with
 * getArrayListDeals(false) and showing an empty-state text when the adapter has no items. The list
 * and its adapter are rebuilt from the database on every onResume, which also decides whether the
 * list or the text is visible. While the fragment is resumed, a local broadcast on
 * 'receiver_simulator_update_deal_list' carries a Deal in the 'item' extra, and that deal is
 * appended to the list. The receiver is created in onCreateView, so that must run before onResume
 * registers it; onPause unregisters it.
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
import app.jalvolio.com.adapter.ListAdapterClosedDeals;
import app.jalvolio.com.databinding.FragmentSimulatorAllCloseDealsV2Binding;
import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.Translate;

import java.util.ArrayList;

public class SimulatorAllCloseDealsFragment extends Fragment {

    private RecyclerView recyclerView;
    private DBHelper dbHelper;
    /**
     * Backing list shared with the adapter; the receiver appends to this same instance, so it must
     * be the list the current adapter was built with, which is why onResume reassigns both
     * together.
     */
    private ArrayList<Deal> dealArrayList = new ArrayList<>();
    private ListAdapterClosedDeals listAdapterClosedDeals;
    private TextView textEmptyList;
    private BroadcastReceiver mReceiverUpdateDealList;
    private PreferencesHelper mPref;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        FragmentSimulatorAllCloseDealsV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_all_close_deals_v2, container, false);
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
         * List deal
         */
        dealArrayList = dbHelper.getArrayListDeals(false);
        listAdapterClosedDeals = new ListAdapterClosedDeals(getActivity(), dealArrayList);
        recyclerView.setAdapter(listAdapterClosedDeals);
        listAdapterClosedDeals.notifyDataSetChanged();

        /**
         * Receiver
         */
        mReceiverUpdateDealList = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Deal dealItem = intent.getParcelableExtra("item");

                if (dealArrayList != null) {

                    // Appends at the end, so notifyItemInserted gets the new last index: with
                    // three deals listed, the new one lands at index 3.
                    dealArrayList.add(dealItem);
                    listAdapterClosedDeals.notifyItemInserted(dealArrayList.size() - 1);

                    // After the insert, switches between the list and the empty-state text based
                    // on the adapter's count.
                    if (listAdapterClosedDeals.getItemCount() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        textEmptyList.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        textEmptyList.setVisibility(View.VISIBLE);
                    }
                }

            }
        };

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Same action that SimulatorAllOpenDealsFragment listens on to remove a deal, so one
        // broadcast takes the deal out of the open tab and adds it here.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiverUpdateDealList, new IntentFilter("receiver_simulator_update_deal_list"));


        /**
         * List deal
         */
        dealArrayList = dbHelper.getArrayListDeals(false);
        listAdapterClosedDeals = new ListAdapterClosedDeals(getActivity(), dealArrayList);
        recyclerView.setAdapter(listAdapterClosedDeals);
        listAdapterClosedDeals.notifyDataSetChanged();

        if (listAdapterClosedDeals.getItemCount() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            textEmptyList.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            textEmptyList.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so the receiver never updates the list while
        // the fragment is paused.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiverUpdateDealList);
    }
}
