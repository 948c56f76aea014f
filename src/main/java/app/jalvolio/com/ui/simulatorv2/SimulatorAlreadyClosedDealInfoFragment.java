/*
 * Shows the details of one closed deal passed in the arguments: its direction with an arrow, its
 * number, open and close dates and prices, volume and profit. All labels come from translations
 * stored in preferences, and every value is written once in onCreateView with no later updates.
 */
package app.jalvolio.com.ui.simulatorv2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.databinding.FragmentSimulatorAlreadyClosedDealInfoV2Binding;
import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.Translate;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SimulatorAlreadyClosedDealInfoFragment extends Fragment {

    /**
     * Views and data
     */
    private ImageView imageArrow;
    private TextView textNumberDeal, textDirection, textDateOpen, textOpenPrice, textDateClose;
    private TextView textClosePrice, textVolume, textInfoVolume, textProfit;
    private Deal mItemDeal;
    private PreferencesHelper mPref;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        FragmentSimulatorAlreadyClosedDealInfoV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_already_closed_deal_info_v2, container, false);
        View rootView = binding.getRoot();
        binding.setTranslate(new Translate(getActivity()));

        /**
         * Preferences
         */
        mPref = new PreferencesHelper(getActivity());

        /**
         * Preferences translate
         */
        String deal_direction_down = mPref.get_simulator_open_down_new();
        String deal_direction_up = mPref.get_simulator_open_up_new();
        String deal_number = mPref.get_simulator_closed_deal_info_number();
        String deal_volume = mPref.get_simulator_closed_deal_info_volume();


        /**Get data from the arguments**/
        mItemDeal = getArguments().getParcelable("deal");

        /**
         * XML
         */
        imageArrow = rootView.findViewById(R.id.imageArrow);
        textNumberDeal = rootView.findViewById(R.id.textNumberDeal);
        textDirection = rootView.findViewById(R.id.textDirection);
        textDateOpen = rootView.findViewById(R.id.textDateOpen);
        textOpenPrice = rootView.findViewById(R.id.textOpenPrice);
        textDateClose = rootView.findViewById(R.id.textDateClose);
        textClosePrice = rootView.findViewById(R.id.textClosePrice);
        textVolume = rootView.findViewById(R.id.textVolume);
        textInfoVolume = rootView.findViewById(R.id.textInfoVolume);
        textProfit = rootView.findViewById(R.id.textProfit);


        // Only 'down' and 'up' are handled; any other direction leaves the arrow and direction
        // text as the layout defines them.
        switch (mItemDeal.getDirection()) {
            case "down":
                imageArrow.setImageResource(R.drawable.ic_arrow_downward_white_24dp);
                textDirection.setText(deal_direction_down);
                break;

            case "up":
                imageArrow.setImageResource(R.drawable.ic_arrow_upward_white_24dp);
                textDirection.setText(deal_direction_up);
                break;
        }

        /**
         * Set deal info
         */
        textNumberDeal.setText(deal_number + ": " + mItemDeal.getId());

        // Timestamps are read as milliseconds since the epoch and formatted as day, abbreviated
        // month, year and 24-hour time, using the device locale and the default time zone.
        Date open_date = new Date(mItemDeal.getTimestampOpenDeal());
        Date close_date = new Date(mItemDeal.getTimestampCloseDeal());
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault());
        textDateOpen.setText(dateFormat.format(open_date));
        textDateClose.setText(dateFormat.format(close_date));

        textOpenPrice.setText(String.valueOf(mItemDeal.getOpenPrice()));
        textClosePrice.setText(String.valueOf(mItemDeal.getClosePrice()));

        /**
         * Set deal Volume info
         */
        int sum = mItemDeal.getSum();
        // The info line shows stake and multiplier separately, and the main figure shows their
        // product: sum 100 with multiplier 5 reads '($100, ×5)' after the label and '$500'.
        int multiplier = mItemDeal.getMultiplier();
        String startSumMultFull = deal_volume + " ($" + sum + ", \u00D7" + multiplier + ")";
        String startSumFull = "$" + (sum * multiplier);
        textInfoVolume.setText(startSumMultFull);
        textVolume.setText(startSumFull);


        /**
         * Set deal Profit
         */
        double profit = mItemDeal.getProfit();
        // Zero and positive profits share the plain '$' form; a negative value is negated so the
        // minus sits before the dollar sign, so -12.5 becomes '-$12.5'. A double prints with at
        // least one decimal, so zero shows as '$0.0'.
        String profit_full = null;
        if (profit == 0)
            profit_full = "$" + profit;
        else if (profit > 0)
            profit_full = "$" + profit;
        else
            profit_full = "-$" + (profit * -1);

        textProfit.setText(profit_full);

        return rootView;
    }
}
