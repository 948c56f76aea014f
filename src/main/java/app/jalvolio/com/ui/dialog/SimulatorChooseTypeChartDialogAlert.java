/*
 * Chart-type picker with two text options, line and candlestick: it highlights the current type
 * and reports a tap to an OnTypeChartSelectedListener. onCreate sets the labels from
 * PreferencesHelper strings, builds a list with Util.getArrayListTypeChart and colours the current
 * option with the accent colour. It then ties each label to one entry of that list.
 * onTypeChartItemClick forwards the pick and dismisses the dialog.
 */
package app.jalvolio.com.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.model.TypeChart;
import app.jalvolio.com.util.Util;

import java.util.ArrayList;

public class SimulatorChooseTypeChartDialogAlert extends AlertDialog  {

    private PreferencesHelper preferencesHelper;
    private Context context;
    private TypeChart typeChart;
    private ArrayList<TypeChart> typeChartArrayList;

    { typeChartArrayList = new ArrayList<>(); }

    private OnTypeChartSelectedListener callback;

    public SimulatorChooseTypeChartDialogAlert(Context context, PreferencesHelper preferencesHelper, TypeChart typeChart, OnTypeChartSelectedListener callback) {
        super(context);
        this.context = context;
        this.preferencesHelper = preferencesHelper;
        this.typeChart = typeChart;
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.dialog_simulator_choose_type_chart);

        getWindow().getAttributes().gravity = Gravity.CENTER;

        TextView textTitle = findViewById(R.id.textTitle);

        TextView line = findViewById(R.id.line);
        TextView candle = findViewById(R.id.candle);

        PreferencesHelper preferencesHelper= new PreferencesHelper(getContext());

        textTitle.setText(preferencesHelper.get_chart_type());

        line.setText(preferencesHelper.get_chart_type_line());
        candle.setText(preferencesHelper.get_chart_type_candlestick());

        // The click handlers below capture this local list, not the field, and read index 0 as
        // line and index 1 as candlestick. So the list needs at least two entries in that order.
        ArrayList<TypeChart> typeChartArrayList = Util.getArrayListTypeChart(context, typeChart.getId(), preferencesHelper);

        // Id 1 counts as line and id 2 as candlestick. For example, a current id of 2 gives line
        // white and candle accent; any other id leaves both labels with their layout colours.
        if(typeChart.getId() == 1){
            line.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
            candle.setTextColor(ContextCompat.getColor(context, R.color.white));

        }else if(typeChart.getId() == 2) {
            line.setTextColor(ContextCompat.getColor(context, R.color.white));
            candle.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If index 0 holds id 1, tapping line reports that entry. Otherwise the tap does
                // nothing and the dialog stays open.
                TypeChart typeChart = typeChartArrayList.get(0);
                if(typeChart.getId() == 1){
                    onTypeChartItemClick(typeChart);
                }
            }
        });

        candle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same guard for the second label: the entry at index 1 is reported only if its id
                // is 2.
                TypeChart typeChart = typeChartArrayList.get(1);
                if(typeChart.getId() == 2){
                    onTypeChartItemClick(typeChart);
                }
            }
        });


    }


    /**
     * The callback is optional, and dismiss runs whether or not it is set.
     */
    private void onTypeChartItemClick(TypeChart typeChart) {

        if(callback != null){
            callback.onTypeChartItemClick(typeChart);
        }

        dismiss();

    }

    /**
     * Implemented by the caller to receive the chosen TypeChart. It is called before the dialog is
     * dismissed.
     */
    public interface OnTypeChartSelectedListener{
        void onTypeChartItemClick(TypeChart typeChart);
    }
}
