/*
 * AlertDialog version of the time-chart picker: it takes its inputs through the constructor and
 * answers through an OnTimeChartSelectedListener instead of a target fragment. The constructor
 * keeps the context, the current TimeChart, the pair and the callback. onCreate gives the window a
 * transparent, centred frame, inflates the shared layout, sets the title and calls setUpAdapter to
 * fill the list from Util.getArrayListTimeChart. Tapping a row passes the matching TimeChart to
 * the callback and closes the dialog.
 */
package app.jalvolio.com.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.adapter.TimeChartAdapter;
import app.jalvolio.com.listener.OnTimeChartItemClickListener;
import app.jalvolio.com.listener.OnTimeChartSelectedListener;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.model.TimeChart;
import app.jalvolio.com.util.Util;

import java.util.ArrayList;

public class SimulatorChooseTimeChartDialogAlert extends AlertDialog implements OnTimeChartItemClickListener {

    private Context context;
    private DBHelper dbHelper;
    private RecyclerView recyclerView;
    private TimeChartAdapter timeChartAdapter;
    TimeChart timeChart;
    private PairCurrency pairCurrency;
    private ArrayList<TimeChart> timeChartArrayList;


    private PreferencesHelper preferencesHelper;
    private OnTimeChartSelectedListener callback;

    private String type;
    {
        timeChartArrayList = new ArrayList<>();
    }

    /**
     * Nothing is inflated here because views exist only after onCreate. The constructor just keeps
     * what the title and setUpAdapter need later.
     */
    public SimulatorChooseTimeChartDialogAlert(Context context, PreferencesHelper preferencesHelper, TimeChart timeChart, PairCurrency pairCurrency, OnTimeChartSelectedListener callback) {
        super(context);
        this.context = context;
        this.timeChart = timeChart;
        this.pairCurrency = pairCurrency;
        this.dbHelper = DBHelper.getInstance(context);
        this.preferencesHelper = preferencesHelper;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // A transparent window background means only the inflated layout's own drawing shows, not
        // a default dialog panel behind it.
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_simulator_choose_time_chart);

        getWindow().getAttributes().gravity = Gravity.CENTER;


        recyclerView = findViewById(R.id.recyclerView);
        TextView textTitle = findViewById(R.id.textTitle);


        textTitle.setText(preferencesHelper.get_timeframe());

        setUpAdapter();

    }


    private void setUpAdapter() {
        // Replaces the empty list from the instance initializer. onTimeChartItemClick indexes this
        // same list, so it must be the one given to the adapter.
        timeChartArrayList = Util.getArrayListTimeChart(context, timeChart.getId(), pairCurrency);

        timeChartAdapter = new TimeChartAdapter(context, timeChartArrayList);
        timeChartAdapter.setOnTimeChartItemClickListener(this);


        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(verticalLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.setAdapter(timeChartAdapter);
    }



    @Override
    public void onTimeChartItemClick(int position) {
        TimeChart timeChart = timeChartArrayList.get(position);

        // callback may be null; in that case the dialog still closes without reporting a choice.
        if (callback != null) {
            callback.onTimeChartItemClick(timeChart);
        }

        dismiss();

    }

}
