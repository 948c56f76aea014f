/*
 * Lists chart time options as single-line rows, highlights the selected option and reports taps by
 * position. onCreateViewHolder inflates item_time_chart into a MyViewHolder, and onBindViewHolder
 * sets the title and its color and attaches a click handler to relativeItem. That handler forwards
 * the position to the listener registered through setOnTimeChartItemClickListener, which must be
 * set before rows can be tapped.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.R;
import app.jalvolio.com.listener.OnTimeChartItemClickListener;
import app.jalvolio.com.model.TimeChart;

import java.util.List;

public class TimeChartAdapter extends RecyclerView.Adapter<TimeChartAdapter.MyViewHolder> {

    Context context;
    List<TimeChart> timeChartList;

    private OnTimeChartItemClickListener onTimeChartItemClickListener;

    public TimeChartAdapter(Context context, List<TimeChart> timeChartList) {
        this.context = context;
        this.timeChartList = timeChartList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time_chart, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        TimeChart timeChart = timeChartList.get(position);
        String title = timeChart.getTitle();

        // The color is set in both cases so that a recycled row does not keep the highlight of an
        // option that was selected earlier.
        if (timeChart.isSelected())
            myViewHolder.textTitle.setTextColor(ContextCompat.getColor(context, R.color.colorCheckedPopup));
        else
            myViewHolder.textTitle.setTextColor(Color.parseColor("#FFFFFF"));

        myViewHolder.textTitle.setText(title);

        // The handler is replaced on every bind, so it reports the position this row was last
        // bound to rather than the one it was created for.
        myViewHolder.relativeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onTimeChartItemClickListener.onTimeChartItemClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return timeChartList == null? 0 : timeChartList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView textTitle;
        RelativeLayout relativeItem;

        MyViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            relativeItem = itemView.findViewById(R.id.relativeItem);
            textTitle = itemView.findViewById(R.id.textTitle);

        }

        @Override
        public void onClick(View view) {
        }
    }



    /**
     * Only the latest listener is kept.
     */
    public void setOnTimeChartItemClickListener(OnTimeChartItemClickListener mOnTimeChartItemClickListener){
        this.onTimeChartItemClickListener = mOnTimeChartItemClickListener;
    }


}
