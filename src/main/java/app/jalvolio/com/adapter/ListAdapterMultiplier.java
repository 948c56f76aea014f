/*
 * Shows a pick list of multiplier values for the open-deal screen and highlights the entry equal
 * to the value chosen when the adapter was created. A -1 entry stands for a custom value and shows
 * a fixed text label with an edit icon. Taps call back into the owning SimulatorOpenDealFragment:
 * a regular value is passed to setNewMultiplier, while the custom entry calls setFocusMultiplier.
 */
package app.jalvolio.com.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.R;
import app.jalvolio.com.ui.simulatorv2.SimulatorOpenDealFragment;

import java.util.ArrayList;

public class ListAdapterMultiplier extends RecyclerView.Adapter<ListAdapterMultiplier.MyViewHolder> {

  Context context;

  ArrayList<Integer> mListData;
  Fragment fragment;
  /**
   * Set only at construction and never changed in the adapter, so the highlight moves only when a
   * new adapter is created with another value.
   */
  int mSelectedValue;

  public ListAdapterMultiplier(Context context, ArrayList<Integer> mListData, Fragment fragment, int mSelectedValue) {
    this.context = context;
    this.mListData = mListData;
    this.fragment = fragment;
    this.mSelectedValue = mSelectedValue;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_multiplier, viewGroup, false);
    return new MyViewHolder(view);
  }

  @Override
  public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
    Integer mInteger = mListData.get(position);

    // -1 marks the entry for entering a custom multiplier
    if (mInteger != -1) {
      myViewHolder.textTitle.setText(String.valueOf(mInteger));
      myViewHolder.imageView.setImageResource(R.drawable.ic_done_white_24dp);
    } else {
      myViewHolder.textTitle.setText("Другое значение");
      myViewHolder.imageView.setImageResource(R.drawable.ic_edit_white_24dp);
    }

    // The Integer is unboxed, so this is a numeric comparison, and a selected value of -1
    // highlights the custom entry. Both branches set the color and tint because holders are
    // recycled.
    if (mSelectedValue == mInteger) {
      myViewHolder.textTitle.setTextColor(ContextCompat.getColor(context, R.color.colorCheckedPopup));
      myViewHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorCheckedPopup), PorterDuff.Mode.SRC_IN);
    } else {
      myViewHolder.textTitle.setTextColor(Color.parseColor("#FFFFFF"));
      myViewHolder.imageView.setColorFilter(ContextCompat.getColor(context, R.color.colorUnCheckedPopup), PorterDuff.Mode.SRC_IN);
    }

    myViewHolder.linBackground.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A regular value reaches the fragment only if the fragment is a
        // SimulatorOpenDealFragment. The custom entry casts without that check, so with any other
        // fragment type it throws ClassCastException.
        if (mInteger != -1) {
          if (fragment instanceof SimulatorOpenDealFragment) {
            ((SimulatorOpenDealFragment) fragment).setNewMultiplier(mInteger);
          }
        } else {
          ((SimulatorOpenDealFragment) fragment).setFocusMultiplier();
        }
      }
    });
  }

  @Override
  public int getItemCount() {
    // A null list counts as empty.
    return mListData == null ? 0 : mListData.size();
  }

  class MyViewHolder extends RecyclerView.ViewHolder {

    public TextView textTitle;
    public ImageView imageView;
    public RelativeLayout linBackground;

    public MyViewHolder(View itemView) {
      super(itemView);

      textTitle = itemView.findViewById(R.id.textTitle);
      imageView = itemView.findViewById(R.id.imageView);
      linBackground = itemView.findViewById(R.id.linBackground);
    }
  }
}
