/*
 * Lists currency pairs as rows that show a title and a "FIRST/SECOND" value, highlight the
 * selected pair and report taps by position. onCreateViewHolder inflates item_pair_currency into a
 * MyViewHolder. onBindViewHolder colors and fills the row and attaches a click handler to
 * relativeItem. That handler forwards the tapped position to the listener stored by
 * setOnPairCurrencyItemClickListener, so the listener must be set before the user can tap a row,
 * because the handler calls it directly.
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
import app.jalvolio.com.listener.OnPairCurrencyItemClickListener;
import app.jalvolio.com.model.PairCurrency;

import java.util.List;

public class PairCurrencyAdapter extends RecyclerView.Adapter<PairCurrencyAdapter.MyViewHolder> {

    Context context;
    List<PairCurrency> pairCurrencyList;

    private OnPairCurrencyItemClickListener onPairCurrencyItemClickListener;

    public PairCurrencyAdapter(Context context, List<PairCurrency> pairCurrencyList) {
        this.context = context;
        this.pairCurrencyList = pairCurrencyList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_pair_currency, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        PairCurrency pairCurrency = pairCurrencyList.get(position);
        String title = pairCurrency.getTitle();
        // Builds the second line from the two currency codes, for example a pair with first and
        // second currency EUR and USD shows "EUR/USD".
        final String value = pairCurrency.getFirstCurrency() + "/" + pairCurrency.getSecondCurrency();

        // Both text views are recolored on every bind, with the colorCheckedPopup resource for a
        // selected pair and the fixed #FFFFFF color otherwise, so recycled rows never keep a stale
        // highlight.
        if (pairCurrency.isSelected()){
            myViewHolder.textTitle.setTextColor(ContextCompat.getColor(context, R.color.colorCheckedPopup));
            myViewHolder.textValue.setTextColor(ContextCompat.getColor(context, R.color.colorCheckedPopup));
        }
        else {
            myViewHolder.textTitle.setTextColor(Color.parseColor("#FFFFFF"));
            myViewHolder.textValue.setTextColor(Color.parseColor("#FFFFFF"));
        }

        myViewHolder.textTitle.setText(title);
        myViewHolder.textValue.setText(value);

        // Each bind replaces the view's previous handler, so a recycled row reports the position
        // it was last bound to, and the listener decides what choosing that position means.
        myViewHolder.relativeItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPairCurrencyItemClickListener.onPairCurrencyItemClick(position);

            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows.
        return pairCurrencyList == null? 0 : pairCurrencyList.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView textTitle, textValue;
        RelativeLayout relativeItem;

        MyViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            relativeItem = itemView.findViewById(R.id.relativeItem);
            textTitle = itemView.findViewById(R.id.textTitle);
            textValue = itemView.findViewById(R.id.textValue);

        }

        @Override
        public void onClick(View view) {
        }
    }



    /**
     * Only one listener is kept; calling this again replaces the previous one.
     */
    public void setOnPairCurrencyItemClickListener(OnPairCurrencyItemClickListener mOnPairCurrencyItemClickListener){
        this.onPairCurrencyItemClickListener = mOnPairCurrencyItemClickListener;
    }


}
