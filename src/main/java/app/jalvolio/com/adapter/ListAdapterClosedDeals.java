/*
 * Lists closed trading deals, one row per Deal. Each row shows the currency pair in two forms, a
 * direction arrow, the signed profit, and a line with the stake, multiplier and close time. Profit
 * is colored by its sign using fixed colors. Tapping a row looks up the deal at its current
 * adapter position and asks the hosting SimulatorActivity to open its closed-deal view.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import app.jalvolio.com.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class ListAdapterClosedDeals extends RecyclerView.Adapter<ListAdapterClosedDeals.MyViewHolder> {

  Context context;
  /**
   * Created once per adapter and passed along on each row tap.
   */
  PreferencesHelper mPref;

  ArrayList<Deal> mListData;

  public ListAdapterClosedDeals(Context context, ArrayList<Deal> mListData) {
    this.context = context;
    this.mListData = mListData;
    mPref = new PreferencesHelper(context);
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_closed_deal, viewGroup, false);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
    Deal deal = mListData.get(position);
    PairCurrency model_pair = deal.getPairCurrency();

    // Example: a first currency of EUR and a second of USD give "EURUSD" for the large label and
    // "EUR/USD" for the small one.
    String pair = model_pair.getFirstCurrency() + model_pair.getSecondCurrency();
    String pair2 = model_pair.getFirstCurrency() + "/" + model_pair.getSecondCurrency();

    myViewHolder.textPairCurrencyBig.setText(pair);
    myViewHolder.textPairCurrencySmall.setText(pair2);

    // Direction must be non-null. Only the exact lowercase values "down" and "up" change the arrow
    // image.
    if (deal.getDirection().equals("down")) {
      myViewHolder.imageArrow.setImageResource(R.drawable.ic_arrow_downward_white_24dp);
    } else if (deal.getDirection().equals("up")) {
      myViewHolder.imageArrow.setImageResource(R.drawable.ic_arrow_upward_white_24dp);
    }

    double profit = deal.getProfit();

    // Profit is shown with two decimals in US format, with the sign placed before the dollar. 12.5
    // gives "+$12.50", -12.5 is negated to 12.5 and gives "-$12.50", and exactly zero gives
    // "$0.00" with no sign.
    if (profit == 0) {
      myViewHolder.textProfit.setText("$0.00");
      myViewHolder.textProfit.setTextColor(Color.parseColor("#FFFFFF"));
    } else if (profit > 0) {
      String total_profit = "+$" + String.format(Locale.US, "%.2f", profit);
      myViewHolder.textProfit.setText(total_profit);
      myViewHolder.textProfit.setTextColor(Color.parseColor("#53A642"));
    } else {
      double profit_subtract = profit * (-1.0f);
      String subtract = "-$" + String.format(Locale.US, "%.2f", profit_subtract);
      myViewHolder.textProfit.setText(subtract);
      myViewHolder.textProfit.setTextColor(Color.parseColor("#E64545"));
    }

    // The close timestamp is read as milliseconds since the epoch. It is formatted as
    // day-month-year with hours and minutes, using the device's default locale and time zone.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
    String date = simpleDateFormat.format(new Date(deal.getTimestampCloseDeal()));
    // The sum and multiplier are appended in their plain string forms, without rounding.
    String text_other = "$" + deal.getSum() + ", ×" + deal.getMultiplier() + ", " + date;

    myViewHolder.textOtherInfo.setText(text_other);
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return mListData == null ? 0 : mListData.size();
  }

  /**
   * The whole row is clickable, with the holder itself acting as the row's click listener.
   */
  class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView textPairCurrencyBig;
    public TextView textPairCurrencySmall;
    public ImageView imageArrow;
    public TextView textProfit;
    public TextView textOtherInfo;

    public MyViewHolder(View itemView) {
      super(itemView);
      itemView.setOnClickListener(this);

      textPairCurrencyBig = itemView.findViewById(R.id.textPairCurrencyBig);
      textPairCurrencySmall = itemView.findViewById(R.id.textPairCurrencySmall);
      textProfit = itemView.findViewById(R.id.textProfit);
      textOtherInfo = itemView.findViewById(R.id.textOtherInfo);
      imageArrow = itemView.findViewById(R.id.imageArrow);
    }

    @Override
    public void onClick(View v) {
      // getAdapterPosition reads the row's current position at tap time. The context must be a
      // SimulatorActivity, or the cast throws ClassCastException. A row being removed or laid out
      // again has no position.
      if (getAdapterPosition() == RecyclerView.NO_POSITION) {
        return;
      }
      Deal deal = mListData.get(getAdapterPosition());

      ((SimulatorActivity) context).openFragmentAlreadyClosedDeal(deal);
      Util.countClickSimulator(context, mPref);
    }
  }
}
