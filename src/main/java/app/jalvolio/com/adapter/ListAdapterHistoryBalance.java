/*
 * Lists balance history entries, one row per HistoryBalance, showing the date, the action text,
 * the signed amount and the available balance. The amount is colored by its sign using fixed
 * colors. Rows have a click listener, but its handler does nothing.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.R;
import app.jalvolio.com.model.HistoryBalance;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ListAdapterHistoryBalance extends RecyclerView.Adapter<ListAdapterHistoryBalance.MyViewHolder> {

  Context context;

  ArrayList<HistoryBalance> mListData;

  public ListAdapterHistoryBalance(Context context, ArrayList<HistoryBalance> mListData) {
    this.context = context;
    this.mListData = mListData;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_balance, viewGroup, false);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
    HistoryBalance balance = mListData.get(position);

    String money = "$";

    // The available balance is appended in its plain string form, with no fixed number of
    // decimals.
    String textAvailableBalance = money + balance.getAvailableBalance();
    myViewHolder.textAvailableBalance.setText(textAvailableBalance);

    String action = balance.getAction();
    myViewHolder.textAction.setText(action);

    double sum = balance.getSum();
    // Zero counts as positive, so 0 shows "+$0.00". A negative sum is negated before formatting,
    // so -3.5 shows "-$3.50" in the other color.
    if (sum >= 0.0f) {
      String text_sum = "+" + money + String.format(Locale.US, "%.2f", sum);
      myViewHolder.textSum.setText(text_sum);
      myViewHolder.textSum.setTextColor(Color.parseColor("#53A642"));
    } else {
      double sub_sum = sum * (-1.0f);
      String text_sum = "-" + money + String.format(Locale.US, "%.2f", sub_sum);
      myViewHolder.textSum.setText(text_sum);
      myViewHolder.textSum.setTextColor(Color.parseColor("#E64545"));
    }

    // The timestamp is read as milliseconds since the epoch. It is formatted as day.month.year,
    // hours:minutes, using the device's default locale and time zone.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd.MM.yyyy, HH:mm", Locale.getDefault());
    String date = simpleDateFormat.format(new Date(balance.getTimestampDate()));
    myViewHolder.textDate.setText(date);
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return mListData == null ? 0 : mListData.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView textDate;
    public TextView textAction;
    public TextView textSum;
    public TextView textAvailableBalance;

    /**
     * Every row gets the holder as its click listener, and the holder's onClick is empty.
     */
    public MyViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);

      textDate = itemView.findViewById(R.id.textDate);
      textAction = itemView.findViewById(R.id.textAction);
      textSum = itemView.findViewById(R.id.textSum);
      textAvailableBalance = itemView.findViewById(R.id.textAvailableBalance);
    }

    @Override
    public void onClick(View v) {
    }
  }
}
