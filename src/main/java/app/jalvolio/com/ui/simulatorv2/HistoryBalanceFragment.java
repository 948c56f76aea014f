/*
 * Shows the simulator's balance history as a divider-separated list read from the database, or an
 * empty-state message when there are no rows. onCreateView inflates a data-bound layout, sets the
 * host's toolbar title from preferences, loads the rows through the DBHelper singleton and decides
 * which of the two views is visible. The fragment must be hosted by SimulatorActivity, because the
 * title call casts its activity to that type.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.ListAdapterHistoryBalance;
import app.jalvolio.com.databinding.FragmentSimulatorHistoryBalanceV2Binding;
import app.jalvolio.com.model.HistoryBalance;
import app.jalvolio.com.model.Translate;

import java.util.ArrayList;

public class HistoryBalanceFragment extends Fragment {
    private PreferencesHelper mPref;
    private DBHelper dbHelper;
    private RecyclerView recyclerView;
    private TextView textEmptyView;
    private LinearLayout linFillView;
    private ListAdapterHistoryBalance listAdapterHistoryBalance;
    /**
     * Starts empty but is replaced wholesale by the database result in onCreateView; the adapter
     * is built on that returned list.
     */
    private ArrayList<HistoryBalance> historyBalanceArrayList = new ArrayList<HistoryBalance>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentSimulatorHistoryBalanceV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_history_balance_v2, container, false);
        View view = binding.getRoot();
        // Supplies the Translate object that the layout's bindings read for their texts.
        binding.setTranslate(new Translate(getActivity()));

        mPref = new PreferencesHelper(getActivity());
        String title = mPref.get_simulator_operations();
        ((SimulatorActivity) getActivity()).setTitleToolbar(title);

        recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        DividerItemDecoration itemDecorator = new DividerItemDecoration(getActivity(),
                linearLayoutManager.getOrientation());
        // Swaps the default divider drawable for the history-specific line.
        itemDecorator.setDrawable(getContext().getResources().getDrawable(R.drawable.sk_line_divider_history_balance));
        recyclerView.addItemDecoration(itemDecorator);
        // The item count is set once here and nothing in this fragment adds or removes rows
        // afterwards.
        recyclerView.setHasFixedSize(true);
        textEmptyView = view.findViewById(R.id.textEmptyView);
        linFillView = view.findViewById(R.id.linFillView);

        dbHelper = DBHelper.getInstance(getActivity());
        // Read on every view creation, so coming back to the fragment reloads the latest history
        // from the database.
        historyBalanceArrayList = dbHelper.getHistoryBalance();

        listAdapterHistoryBalance = new ListAdapterHistoryBalance(getActivity(), historyBalanceArrayList);
        recyclerView.setAdapter(listAdapterHistoryBalance);
        listAdapterHistoryBalance.notifyDataSetChanged();
        // Visibility follows the adapter's count: for example, three stored rows show the list and
        // hide the message, while zero rows do the reverse.
        if (listAdapterHistoryBalance.getItemCount() > 0) {
            linFillView.setVisibility(View.VISIBLE);
            textEmptyView.setVisibility(View.GONE);
        } else {
            linFillView.setVisibility(View.GONE);
            textEmptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }
}
