/*
 * Shows each favorite currency pair as a row labelled "FIRST/SECOND" and shades the row's
 * background by the pair's selected flag. The RecyclerView asks onCreateViewHolder for new rows,
 * which inflate item_favorite_currency and cache their views in MyViewHolder, and then
 * onBindViewHolder fills a row for a list position. The constructor stores the list reference
 * rather than a copy, so changes to that list appear only after the adapter is notified.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.R;
import app.jalvolio.com.model.PairCurrency;

import java.util.ArrayList;

public class ListFavoritesPairCurrency extends RecyclerView.Adapter<ListFavoritesPairCurrency.MyViewHolder> {

    Context context;
    ArrayList<PairCurrency> mListData;
    Fragment fragment;



    public ListFavoritesPairCurrency(Context mContext, ArrayList<PairCurrency> mListData, Fragment fragment){
        this.context = mContext;
        this.mListData = mListData;
        this.fragment = fragment;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_favorite_currency, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, final int position) {

        // Reads the pair at the bound position; the RecyclerView only asks for positions below
        // getItemCount.
        final PairCurrency mPairCurrency = mListData.get(position);
        final String mCurrency = mPairCurrency.getFirstCurrency() + "/" + mPairCurrency.getSecondCurrency();

        // Both branches set a background because rows are recycled, and a row last bound to a
        // selected pair would otherwise keep its shade.
        if (mPairCurrency.isSelected())
            myViewHolder.linBackground.setBackgroundColor(Color.parseColor("#111111"));
        else
            myViewHolder.linBackground.setBackgroundColor(Color.parseColor("#3A3B3D"));

        myViewHolder.textTitle.setText(mCurrency);


    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, giving zero rows instead of failing.
        return mListData == null? 0 : mListData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView textTitle;
        public ImageButton imgBtnDelete;
        public LinearLayout linBackground;

        public MyViewHolder(View itemView) {
            super(itemView);
            textTitle = itemView.findViewById(R.id.textTitle);
            imgBtnDelete = itemView.findViewById(R.id.imgBtnDelete);
            linBackground = itemView.findViewById(R.id.linBackground);

        }
    }


}
