/*
 * Backs a list-style popup of currency pairs in which each row shows "FIRST/SECOND" and a star
 * marking the pair as a favorite. getView reuses a recycled row when one is offered, reads the
 * pair through getItem, colors the text by the pair's selected flag and sets the star from its
 * favorite flag. Tapping the star flips the favorite flag on the PairCurrency object itself, and
 * because the list is stored by reference, any other code holding the same list sees the change.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.jalvolio.com.R;
import app.jalvolio.com.model.PairCurrency;

import java.util.ArrayList;

public class PopupMenuCurrencyAdapter extends BaseAdapter {

    ArrayList<PairCurrency> arrayList;
    Context mContext;
    Fragment fragment;

    public PopupMenuCurrencyAdapter( Context mContext, ArrayList<PairCurrency> arrayList, Fragment fragment){
        this.mContext       = mContext;
        this.arrayList      = arrayList;
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // The row count is the list size, so the list given to the constructor must be non-null.
        return arrayList.size();
    }

    @Override
    public PairCurrency getItem(int i) {
        return arrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the item id, so ids shift whenever items are inserted or
        // removed.
        return i;
    }

    @Override
    public View getView(final int positon, View view, ViewGroup viewGroup) {
        View rowView = view;
        final ViewHolder viewHolder;


        // A null view means no row is available for reuse, so the layout is inflated, its two
        // views are looked up once and the holder is stored in the row's tag; a reused row instead
        // fetches that holder from its tag and skips findViewById.
        if (rowView == null)
        {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.popup_currency_dialog, viewGroup, false);
            viewHolder              = new ViewHolder();

            viewHolder.textTitle    = rowView.findViewById(R.id.textTitle);
            viewHolder.imageView   = rowView.findViewById(R.id.imageView);

            rowView.setTag(viewHolder);
        }
        else {
            viewHolder              = (ViewHolder) rowView.getTag();
        }



        final PairCurrency mPairCurrency           = getItem(positon);

        final String mCurrency    = mPairCurrency.getFirstCurrency() + "/" + mPairCurrency.getSecondCurrency();

        viewHolder.textTitle.setText(mCurrency);

        if (mPairCurrency.isSelected())
            viewHolder.textTitle.setTextColor(ContextCompat.getColor(mContext, R.color.colorCheckedPopup));
        else
            viewHolder.textTitle.setTextColor(Color.parseColor("#FFFFFF"));



        // The icon and tint are set on every call because a reused row may still show the previous
        // pair's star; for example, a favorite pair gets the filled star tinted with
        // colorFavorite.
        if (mPairCurrency.isFavorite()) {
            viewHolder.imageView.setImageResource(R.drawable.ic_star_white_24dp);
            viewHolder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorFavorite), PorterDuff.Mode.SRC_IN);
        }
        else {
            viewHolder.imageView.setImageResource(R.drawable.ic_star_border_white_24dp);
            viewHolder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorUnFavorite), PorterDuff.Mode.SRC_IN);
        }


        // The handler captures this call's pair and holder and is replaced whenever the row is
        // reused, so a tap toggles the pair currently shown. It updates the icon in place rather
        // than asking the list to redraw; for example, tapping a filled star sets favorite to
        // false and swaps in the outlined star tinted with colorUnFavorite.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPairCurrency.isFavorite()){
                    mPairCurrency.setFavorite(false);
                    viewHolder.imageView.setImageResource(R.drawable.ic_star_border_white_24dp);
                    viewHolder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorUnFavorite), PorterDuff.Mode.SRC_IN);
                }
                else{
                    mPairCurrency.setFavorite(true);
                    viewHolder.imageView.setImageResource(R.drawable.ic_star_white_24dp);
                    viewHolder.imageView.setColorFilter(ContextCompat.getColor(mContext, R.color.colorFavorite), PorterDuff.Mode.SRC_IN);
                }


            }
        });




        return rowView;
    }



    static class ViewHolder{
        TextView textTitle;
        ImageView imageView;
    }


}
