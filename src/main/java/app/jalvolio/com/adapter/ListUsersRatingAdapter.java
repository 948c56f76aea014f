/*
 * Renders a ranking list in which each row shows a user's name, their capital followed by a dollar
 * sign, and a 1-based rank whose styling depends on the rank. onCreateViewHolder inflates
 * item_top_players and caches its views in MyViewHolder, and onBindViewHolder fills the row from
 * the UserRating at that position. The context passed to the constructor resolves the rank text
 * colors, so it must be non-null before any row is bound.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.R;
import app.jalvolio.com.model.UserRating;

import java.util.List;

public class ListUsersRatingAdapter extends RecyclerView.Adapter<ListUsersRatingAdapter.MyViewHolder> {

    Context context;
    List<UserRating> mListData;

    public ListUsersRatingAdapter(Context mContext, List<UserRating> mListData){
        this.context = mContext;
        this.mListData = mListData;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_top_players, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {

        // Converts the zero-based adapter position into the displayed rank, so position 0 shows
        // "1".
        int index = position + 1;
        UserRating mUserRating = mListData.get(position);

        // String concatenation places "$" directly after the capital value, with no separator or
        // number formatting.
        String money = mUserRating.getCapital() + "$";

        myViewHolder.text_money.setText(money);
        myViewHolder.text_name.setText(mUserRating.getName());
        myViewHolder.text_position.setText(String.valueOf(index));

        // Rank 1 gets its own text color, badge, card background and the only visible
        // image_confitit. Ranks 2 and 3 share a second style. Every later rank, such as position 3
        // showing "4", uses the third style.
        if (index == 1) {
            myViewHolder.text_position.setTextColor(ContextCompat.getColor(context, R.color.colorTopTextItem1));
            myViewHolder.text_position.setBackgroundResource(R.drawable.ic_top_item_1);
            myViewHolder.lin_card.setBackgroundColor(Color.parseColor("#243956"));
            myViewHolder.image_confitit.setVisibility(View.VISIBLE);
        }
        else if (index == 2 || index == 3) {
            myViewHolder.text_position.setTextColor(ContextCompat.getColor(context, R.color.colorTopTextItem2));
            myViewHolder.text_position.setBackgroundResource(R.drawable.ic_top_item_2);
            myViewHolder.lin_card.setBackgroundColor(Color.parseColor("#172c47"));
            // Each branch sets all four properties, including the image visibility, so a recycled
            // row that once showed rank 1 does not keep its image or colors.
            myViewHolder.image_confitit.setVisibility(View.GONE);
        }
        else {
            myViewHolder.text_position.setTextColor(ContextCompat.getColor(context, R.color.colorTopTextItem3));
            myViewHolder.text_position.setBackgroundResource(R.drawable.ic_top_item_3);
            myViewHolder.lin_card.setBackgroundColor(Color.parseColor("#172c47"));
            myViewHolder.image_confitit.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // A null list yields no rows instead of an exception.
        return mListData == null? 0 : mListData.size();
    }


    class MyViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout lin_card;
        public TextView text_name, text_money, text_position;
        public ImageView image_confitit;

        public MyViewHolder(View itemView) {
            super(itemView);

            lin_card = itemView.findViewById(R.id.lin_card);
            text_name = itemView.findViewById(R.id.text_name);
            text_money = itemView.findViewById(R.id.text_money);
            text_position = itemView.findViewById(R.id.text_position);
            image_confitit = itemView.findViewById(R.id.image_confitit);

        }
    }


}
