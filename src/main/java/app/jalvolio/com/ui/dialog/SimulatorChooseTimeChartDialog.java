/*
 * Shows a full-width list of time-chart options in a fragment-hosted dialog and sends the chosen
 * item back to the fragment that targeted it. newInstance packs the current TimeChart and
 * PairCurrency into the arguments, and onCreateView reads them back. onCreateView then sets the
 * title and calls setUpAdapter, which builds the list through Util.getArrayListTimeChart and
 * registers this dialog as the adapter's click listener. A tap reaches onTimeChartItemClick, which
 * looks up that same list by position, so the list the adapter shows and the list it indexes must
 * stay one object.
 */
package app.jalvolio.com.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.TimeChartAdapter;
import app.jalvolio.com.listener.OnTimeChartItemClickListener;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.TimeChart;
import app.jalvolio.com.util.Util;

import java.util.ArrayList;

public class SimulatorChooseTimeChartDialog extends DialogFragment implements OnTimeChartItemClickListener {

    private DBHelper dbHelper;
    private RecyclerView recyclerView;
    private TimeChartAdapter timeChartAdapter;
    TimeChart timeChart;
    private PairCurrency pairCurrency;
    private ArrayList<TimeChart> timeChartArrayList;


    private String type;
    {
        timeChartArrayList = new ArrayList<>();
    }

    public SimulatorChooseTimeChartDialog() {
    }

    /**
     * Arguments are used instead of constructor fields so the values survive the fragment being
     * recreated. The keys must match the ones read in onCreateView.
     */
    public static SimulatorChooseTimeChartDialog newInstance(TimeChart timeChart, PairCurrency pairCurrency) {
        SimulatorChooseTimeChartDialog frag = new SimulatorChooseTimeChartDialog();
        Bundle args = new Bundle();
        args.putParcelable("time_chart", timeChart);
        args.putParcelable("pair_currency", pairCurrency);
        frag.setArguments(args);

        return frag;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The no-title feature has to be requested before the dialog's content is set, so it comes
        // before anything else here.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_simulator_choose_time_chart, container, false);

        timeChart = getArguments().getParcelable("time_chart");
        pairCurrency = getArguments().getParcelable("pair_currency");
        dbHelper = DBHelper.getInstance(getActivity());

        recyclerView = view.findViewById(R.id.recyclerView);
        TextView textTitle = view.findViewById(R.id.textTitle);

        PreferencesHelper preferencesHelper= new PreferencesHelper(getActivity());

        textTitle.setText(preferencesHelper.get_timeframe());

        setUpAdapter();

        return view;

    }


    private void setUpAdapter() {
        // The id passed in comes from timeChart, so this only works after onCreateView has read
        // the arguments and found recyclerView.
        timeChartArrayList = Util.getArrayListTimeChart(getActivity(), timeChart.getId(), pairCurrency);

        timeChartAdapter = new TimeChartAdapter(getActivity(), timeChartArrayList);
        timeChartAdapter.setOnTimeChartItemClickListener(this);


        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(timeChartAdapter);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the size is reapplied whenever the dialog returns to the
        // foreground. Width fills the parent and height is fixed at 1000 pixels.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, 1000);
    }

    @Override
    public void onTimeChartItemClick(int position) {
        // position indexes timeChartArrayList, the same list handed to the adapter, so it maps
        // directly to the tapped row.
        TimeChart timeChart = timeChartArrayList.get(position);

        Intent intent = new Intent();
        intent.putExtra("item", timeChart);
        // The result goes straight to the target fragment's onActivityResult with the request code
        // it registered, carrying the chosen TimeChart under "item". The caller must set a target
        // fragment before showing the dialog.
        getTargetFragment().onActivityResult(getTargetRequestCode(), 514, intent);

        dismiss();

    }

}
