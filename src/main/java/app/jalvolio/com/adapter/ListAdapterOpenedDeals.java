/*
 * Shows the simulator's open deals as RecyclerView rows and lets the user act on them.
 * onBindViewHolder fills each row from a Deal: the currency pair, a direction arrow, the signed
 * and coloured profit, the stake details and the open time. A row tap and the row's close button
 * both pass the deal to SimulatorActivity.openFragmentCloseDeal, so the context given to the
 * adapter must be that activity. A dialog method edits a deal's take profit and stop loss, using
 * the adapter's mTakeProfit and mStopLoss fields as working state. It writes accepted values to
 * the Deal object and to DBHelper, then hands the deal back to the fragment so the row is
 * refreshed.
 */
package app.jalvolio.com.adapter;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.DBHelper;
import app.jalvolio.com.PreferencesHelper;
import app.jalvolio.com.R;
import app.jalvolio.com.model.Deal;
import app.jalvolio.com.model.PairCurrency;
import app.jalvolio.com.ui.simulatorv2.SimulatorActivity;
import app.jalvolio.com.ui.simulatorv2.SimulatorAllOpenDealsFragment;
import app.jalvolio.com.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Binds each position of mListData to an item_opened_deal row held in a MyViewHolder.
 */
public class ListAdapterOpenedDeals extends RecyclerView.Adapter<ListAdapterOpenedDeals.MyViewHolder> {

    /**
     * Used for system services and also cast to SimulatorActivity in the click handlers, so it
     * must be that activity or those clicks throw ClassCastException.
     */
    Context context;
    /**
     * Receives the updated deal and its position after the dialog's Set button saves changes.
     */
    SimulatorAllOpenDealsFragment simulatorAllOpenDealsFragment;
    /**
     * Stored as given, not copied, so adapter positions index the same list object the caller
     * passed in.
     */
    ArrayList<Deal> mListData;
    /**
     * Supplies the display strings (button label, dialog title, button texts, error toasts) and is
     * passed to the simulator click counter.
     */
    PreferencesHelper mPref;

    /**
     * Working take-profit value shared by every dialog this adapter opens, with 0 meaning none; it
     * outlives a dialog, which is why the dialog snapshots it for Cancel.
     */
    private int mTakeProfit = 0;
    /**
     * Working stop-loss value, kept and restored the same way as mTakeProfit.
     */
    private int mStopLoss = 0;

    /**
     * Persists or removes the take profit and stop loss of a deal, keyed by the deal's id.
     */
    DBHelper dbHelper;

    public ListAdapterOpenedDeals(Context context, SimulatorAllOpenDealsFragment simulatorAllOpenDealsFragment, ArrayList<Deal> mListData) {
        this.context = context;
        this.mListData = mListData;
        this.simulatorAllOpenDealsFragment = simulatorAllOpenDealsFragment;

        dbHelper = DBHelper.getInstance(context);
        mPref = new PreferencesHelper(context);
    }


    /**
     * Inner, non-static holder, so its click handler can reach mListData, context and mPref; the
     * whole row view is its click target.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView textPairCurrencyBig, textPairCurrencySmall, textProfit, textOtherInfo;
        public ImageView imageArrow;
        public Button btnClose;

        public MyViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            textPairCurrencyBig = v.findViewById(R.id.textPairCurrencyBig);
            textPairCurrencySmall = v.findViewById(R.id.textPairCurrencySmall);
            textProfit = v.findViewById(R.id.textProfit);
            textOtherInfo = v.findViewById(R.id.textOtherInfo);
            imageArrow = v.findViewById(R.id.imageArrow);
            btnClose = v.findViewById(R.id.btnClose);

        }

        @Override
        public void onClick(View v) {
            // The position is read at click time, not at bind time, so the tap maps to the deal
            // currently in that row. A row being removed or laid out again has none.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            // Opens the close-deal screen for this deal, then records the tap with the simulator
            // click counter.
            Deal deal = mListData.get(getAdapterPosition());
            ((SimulatorActivity) context).openFragmentCloseDeal(deal);
            // Only the row tap is counted; the close button handler set in onBindViewHolder opens
            // the same screen without counting.
            Util.countClickSimulator(context, mPref);
        }

    }


    @NonNull
    @Override
    public ListAdapterOpenedDeals.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opened_deal, parent, false);
        MyViewHolder vh = new MyViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Taken by the bind-time position; the close button below keeps this same Deal until the
        // row is bound again.
        final Deal mItemDeal = mListData.get(position);

        PairCurrency pairCurrency = mItemDeal.getPairCurrency();

        // The big label joins the two codes with no separator and the small one adds a slash, so
        // EUR and USD give "EURUSD" and "EUR/USD".
        String pairCurrencyBig = pairCurrency.getFirstCurrency() + pairCurrency.getSecondCurrency();
        String pairCurrencySmall = pairCurrency.getFirstCurrency() + "/" + pairCurrency.getSecondCurrency();

        holder.textPairCurrencyBig.setText(pairCurrencyBig);
        holder.textPairCurrencySmall.setText(pairCurrencySmall);

        // Only the exact, case-sensitive strings "down" and "up" choose an arrow; any other value
        // sets no image here.
        if (mItemDeal.getDirection().equals("down")) {
            holder.imageArrow.setImageResource(R.drawable.ic_arrow_downward_white_24dp);
        } else if (mItemDeal.getDirection().equals("up")) {
            holder.imageArrow.setImageResource(R.drawable.ic_arrow_upward_white_24dp);
        }

        boolean isTakeProfitSet = mItemDeal.isTakeProfitSet();
        boolean isStopLossSet = mItemDeal.isStopLossSet();

        double profit = mItemDeal.getProfit();

        String profitS;
        String textColor;
        // Three cases: exactly zero shows "$0.00" in white; positive shows a plus and green, so
        // 12.5 becomes "+$12.50"; negative is multiplied by -1 so the format never prints its own
        // minus, so -3.2 becomes "-$3.20" in red. Locale.US keeps the decimal point a dot whatever
        // the device language.
        if (profit == 0) {
            profitS = "$0.00";
            textColor = "#FFFFFF";
            holder.textProfit.setText(profitS);
            holder.textProfit.setTextColor(Color.parseColor(textColor));
        } else if (profit > 0) {
            profitS = "+$" + String.format(Locale.US, "%.2f", profit);
            textColor = "#53A642";
            holder.textProfit.setText(profitS);
            holder.textProfit.setTextColor(Color.parseColor(textColor));
        } else {
            profitS = "-$" + String.format(Locale.US, "%.2f", profit * -1);
            textColor = "#E64545";
            holder.textProfit.setText(profitS);
            holder.textProfit.setTextColor(Color.parseColor(textColor));
        }

        // A new formatter per bind, in day-month-year and 24-hour form, using the device's default
        // locale and time zone.
        @SuppressLint("SimpleDateFormat") SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        // Date(long) reads the stored timestamp as milliseconds since the epoch.
        String dateStr = dateFormat.format(new Date(mItemDeal.getTimestampOpenDeal()));

        // The sum and multiplier appear in their Java string form, followed by the formatted open
        // time.
        final String otherInfoText = "$" + mItemDeal.getSum() + ", ×" + mItemDeal.getMultiplier() + ", " + dateStr;
        holder.textOtherInfo.setText(otherInfoText);

        String textForBtnEdit = mPref.get_simulator_open_deal_edit();

        // The normal style, so a recycled row never keeps an earlier typeface.
        holder.btnClose.setTypeface(null, Typeface.NORMAL);

        // The button shows the close label from preferences.
        textForBtnEdit = mPref.get_simulator_open_deal_close();
        holder.btnClose.setText(textForBtnEdit);


        // The listener is replaced on every bind and captures this bind's deal, so a recycled
        // row's button acts on the deal it now shows.
        holder.btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SimulatorActivity) context).openFragmentCloseDeal(mItemDeal);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so RecyclerView binds nothing instead of failing.
        return mListData == null ? 0 : mListData.size();
    }

    /**
     * Opens a modal editor for one deal's take profit and stop loss; mPosition is only passed on
     * to updateItem. The working fields are copied first, so Cancel and the close icon can put
     * back the values they had before this dialog opened.
     */
    private void showTakeProfitAndStopLossDialog(final int mPosition, final Deal mItemDeal) {
        final int mTakeProfitTemp = mTakeProfit;
        final int mStopLossTemp = mStopLoss;

        // The deal's own values replace the working fields only when flagged as set; otherwise
        // each field keeps its current value.
        if (mItemDeal.isTakeProfitSet()) {
            mTakeProfit = mItemDeal.getTakeProfit();
        }

        if (mItemDeal.isStopLossSet()) {
            mStopLoss = mItemDeal.getStopLoss();
        }

        final Dialog dialog = new Dialog(context);
        // Not cancelable, so back presses and outside touches do nothing; only Cancel, the close
        // icon and Set dismiss it.
        dialog.setCancelable(false);
        // Window features must be requested before content is set, so this has to come before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root params are not resolved against a
        // container.
        final View v = layoutInflater.inflate(R.layout.dialog_take_profit_and_stop_loss_for_edit, null);
        dialog.setContentView(v);

        // Dialog texts and both rejection messages come from preferences.
        String dialogTakeProfitAndStopLossTitle = mPref.get_simulator_dialog_take_profit_stop_loss_title();
        String dialogTakeProfitAndStopLossCancel = mPref.get_simulator_dialog_take_profit_stop_loss_cancel();
        String dialogTakeProfitAndStopLossSet = mPref.get_simulator_dialog_take_profit_stop_loss_set();
        String UnableToSetStopLossWhenEditDeal = mPref.get_unable_to_set_stop_loss_when_edit_deal();
        String UnableToSetTakeProfitWhenEditDeal = mPref.get_unable_to_set_take_profit_when_edit_deal();

        TextView textTitle = v.findViewById(R.id.textTitle);
        textTitle.setText(dialogTakeProfitAndStopLossTitle);

        ImageView imageClose = v.findViewById(R.id.imageClose);

        final SwitchCompat switchProfit = v.findViewById(R.id.switchProfit);
        final SwitchCompat switchStopLoss = v.findViewById(R.id.switchStopLoss);

        final TextView textDialogTakeProfit = v.findViewById(R.id.textDialogTakeProfit);
        final TextView textDialogStopLoss = v.findViewById(R.id.textDialogStopLoss);

        final EditText editTakeProfit = v.findViewById(R.id.editTakeProfit);
        final EditText editStopLoss = v.findViewById(R.id.editStopLoss);

        final Button btnMinusTakeProfit = v.findViewById(R.id.btnMinusTakeProfit);
        final Button btnPlusTakeProfit = v.findViewById(R.id.btnPlusTakeProfit);

        final Button btnMinusStopLoss = v.findViewById(R.id.btnMinusStopLoss);
        final Button btnPlusStopLoss = v.findViewById(R.id.btnPlusStopLoss);

        Button btnCancel = v.findViewById(R.id.btnCancel);
        btnCancel.setText(dialogTakeProfitAndStopLossCancel);
        final Button btnSet = v.findViewById(R.id.btnSet);
        btnSet.setText(dialogTakeProfitAndStopLossSet);

        // A nonzero value turns the switch on, fills the field and enables the white steppers;
        // zero leaves them off and grey. The switch listeners are attached only later, so these
        // setChecked calls trigger none of them.
        if (mTakeProfit != 0) {
            btnMinusTakeProfit.setEnabled(true);
            btnPlusTakeProfit.setEnabled(true);

            switchProfit.setChecked(true);
            editTakeProfit.setText(String.valueOf(mTakeProfit));

            btnMinusTakeProfit.setTextColor(Color.parseColor("#ffffff"));
            btnPlusTakeProfit.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnMinusTakeProfit.setEnabled(false);
            btnPlusTakeProfit.setEnabled(false);

            switchProfit.setChecked(false);

            btnMinusTakeProfit.setTextColor(Color.parseColor("#616264"));
            btnPlusTakeProfit.setTextColor(Color.parseColor("#616264"));
        }

        if (mStopLoss != 0) {
            btnMinusStopLoss.setEnabled(true);
            btnPlusStopLoss.setEnabled(true);

            switchStopLoss.setChecked(true);
            editStopLoss.setText(String.valueOf(mStopLoss));

            btnMinusStopLoss.setTextColor(Color.parseColor("#ffffff"));
            btnPlusStopLoss.setTextColor(Color.parseColor("#ffffff"));
        } else {
            btnMinusStopLoss.setEnabled(false);
            btnPlusStopLoss.setEnabled(false);

            switchStopLoss.setChecked(false);

            btnMinusStopLoss.setTextColor(Color.parseColor("#616264"));
            btnPlusStopLoss.setTextColor(Color.parseColor("#616264"));
        }

        // Switching on restores mTakeProfit into the field (or leaves it empty when it is 0),
        // makes the field editable, focuses it and shows the keyboard. Switching off clears the
        // field and the working value, makes the field unfocusable and hides the keyboard.
        // CompoundButton calls this only when the checked state actually changes.
        switchProfit.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mTakeProfit != 0) {
                        editTakeProfit.setText(String.valueOf(mTakeProfit));
                    } else {
                        mTakeProfit = 0;
                        editTakeProfit.setText("");
                    }

                    editTakeProfit.setFocusable(true);
                    editTakeProfit.setFocusableInTouchMode(true);
                    btnMinusTakeProfit.setEnabled(true);
                    btnPlusTakeProfit.setEnabled(true);

                    setFocusEditText(editTakeProfit);

                    btnMinusTakeProfit.setTextColor(Color.parseColor("#ffffff"));
                    btnPlusTakeProfit.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    // Clearing the text here means a later Set treats take profit as empty and
                    // removes it from the deal and the database.
                    mTakeProfit = 0;
                    editTakeProfit.setText("");

                    btnMinusTakeProfit.setEnabled(false);
                    btnPlusTakeProfit.setEnabled(false);
                    editTakeProfit.setFocusable(false);

                    btnMinusTakeProfit.setTextColor(Color.parseColor("#616264"));
                    btnPlusTakeProfit.setTextColor(Color.parseColor("#616264"));

                    // The field's window token identifies the dialog window whose keyboard should
                    // close.
                    IBinder windowToken = editTakeProfit.getWindowToken();
                    hideKeyboard(windowToken);
                }
            }
        });

        // Mirrors the take-profit switch for the stop-loss field, steppers and mStopLoss.
        switchStopLoss.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mStopLoss != 0) {
                        editStopLoss.setText(String.valueOf(mStopLoss));
                    } else {
                        mStopLoss = 0;
                        editStopLoss.setText("");
                    }

                    editStopLoss.setFocusable(true);
                    editStopLoss.setFocusableInTouchMode(true);
                    btnMinusStopLoss.setEnabled(true);
                    btnPlusStopLoss.setEnabled(true);

                    setFocusEditText(editStopLoss);

                    btnMinusStopLoss.setTextColor(Color.parseColor("#ffffff"));
                    btnPlusStopLoss.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    mStopLoss = 0;
                    editStopLoss.setText("");

                    btnMinusStopLoss.setEnabled(false);
                    btnPlusStopLoss.setEnabled(false);
                    editStopLoss.setFocusable(false);

                    btnMinusStopLoss.setTextColor(Color.parseColor("#616264"));
                    btnPlusStopLoss.setTextColor(Color.parseColor("#616264"));

                    IBinder windowToken = editStopLoss.getWindowToken();
                    hideKeyboard(windowToken);
                }
            }
        });

        // Gaining focus forces the switch on; if it was off, that runs the switch listener, which
        // fills and focuses the field. The label then reads "30%". Losing focus with empty text
        // turns the switch off, and the switch listener resets mTakeProfit to 0. Non-empty text is
        // left as it is.
        View.OnFocusChangeListener focusListenerTakeProfit = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    switchProfit.setChecked(true);
                    btnMinusTakeProfit.setEnabled(true);
                    btnPlusTakeProfit.setEnabled(true);
                    btnMinusTakeProfit.setTextColor(Color.parseColor("#ffffff"));
                    btnPlusTakeProfit.setTextColor(Color.parseColor("#ffffff"));
                    textDialogTakeProfit.setText("30%");
                } else {
                    if (TextUtils.isEmpty(editTakeProfit.getText().toString())) {
                        switchProfit.setChecked(false);
                        btnMinusTakeProfit.setEnabled(false);
                        btnPlusTakeProfit.setEnabled(false);
                        btnMinusTakeProfit.setTextColor(Color.parseColor("#616264"));
                        btnPlusTakeProfit.setTextColor(Color.parseColor("#616264"));
                        textDialogTakeProfit.setText("-");
                    }
                }
            }
        };
        editTakeProfit.setOnFocusChangeListener(focusListenerTakeProfit);

        // Mirrors the take-profit focus handling for the stop-loss field, switch and label.
        final View.OnFocusChangeListener focusListenerStopLoss = new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View view, boolean isFocus) {
                if (isFocus) {
                    switchStopLoss.setChecked(true);
                    btnMinusStopLoss.setEnabled(true);
                    btnPlusStopLoss.setEnabled(true);
                    btnMinusStopLoss.setTextColor(Color.parseColor("#ffffff"));
                    btnPlusStopLoss.setTextColor(Color.parseColor("#ffffff"));
                    textDialogStopLoss.setText("30%");
                } else {
                    if (TextUtils.isEmpty(editStopLoss.getText().toString())) {
                        switchStopLoss.setChecked(false);
                        btnMinusStopLoss.setEnabled(false);
                        btnPlusStopLoss.setEnabled(false);
                        btnMinusStopLoss.setTextColor(Color.parseColor("#616264"));
                        btnPlusStopLoss.setTextColor(Color.parseColor("#616264"));
                        textDialogStopLoss.setText("-");
                    }
                }
            }
        };
        editStopLoss.setOnFocusChangeListener(focusListenerStopLoss);


        // Parses the current text into mTakeProfit, then subtracts one only while it is above 1: 5
        // becomes 4, and 1 stays 1. Empty text does nothing.
        btnMinusTakeProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partStr = editTakeProfit.getText().toString();
                if (!TextUtils.isEmpty(partStr)) {
                    mTakeProfit = Integer.parseInt(partStr);
                    if (mTakeProfit > 1) {
                        mTakeProfit = mTakeProfit - 1;
                        editTakeProfit.setText(String.valueOf(mTakeProfit));
                    }
                }
            }
        });

        // Parses the text into mTakeProfit and adds one, so 5 becomes 6; empty text does nothing.
        btnPlusTakeProfit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partStr = editTakeProfit.getText().toString();
                if (!TextUtils.isEmpty(partStr)) {
                    mTakeProfit = Integer.parseInt(partStr);
                    mTakeProfit = mTakeProfit + 1;
                    editTakeProfit.setText(String.valueOf(mTakeProfit));
                }
            }
        });

        // Same floor-of-1 decrement as the take-profit minus button, applied to mStopLoss and its
        // field.
        btnMinusStopLoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partStr = editStopLoss.getText().toString();
                if (!TextUtils.isEmpty(partStr)) {
                    mStopLoss = Integer.parseInt(partStr);
                    if (mStopLoss > 1) {
                        mStopLoss = mStopLoss - 1;
                        editStopLoss.setText(String.valueOf(mStopLoss));
                    }
                }
            }
        });

        // Adds one to the parsed stop-loss text and writes it back; empty text does nothing.
        btnPlusStopLoss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String partStr = editStopLoss.getText().toString();
                if (!TextUtils.isEmpty(partStr)) {
                    mStopLoss = Integer.parseInt(partStr);
                    mStopLoss = mStopLoss + 1;
                    editStopLoss.setText(String.valueOf(mStopLoss));
                }
            }
        });

        // Puts back the values snapshotted when the dialog opened, undoing changes made by the
        // steppers, switches or focus handlers. Nothing is written to the deal or the database.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakeProfit = mTakeProfitTemp;
                mStopLoss = mStopLossTemp;
                dialog.dismiss();
            }
        });

        // The close icon discards edits exactly like Cancel.
        imageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTakeProfit = mTakeProfitTemp;
                mStopLoss = mStopLossTemp;
                dialog.dismiss();
            }
        });

        // Applies both fields to the deal in memory and in the database, keyed by the deal id.
        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String takeProfitStr = editTakeProfit.getText().toString();
                String stopLossStr = editStopLoss.getText().toString();

                int id = mItemDeal.getId();

                //Если EditText от Take Profit и Stop Loss пустые
                if (TextUtils.isEmpty(takeProfitStr) && TextUtils.isEmpty(stopLossStr)) {
                    // Both fields are empty: the working values, both database entries and both
                    // deal flags and amounts are cleared.
                    mTakeProfit = 0;
                    mStopLoss = 0;

                    dbHelper.removeTakeProfitForDeal(id);
                    dbHelper.removeStopLossForDeal(id);

                    mItemDeal.setTakeProfitSet(false);
                    mItemDeal.setTakeProfit(0);

                    mItemDeal.setStopLossSet(false);
                    mItemDeal.setStopLoss(0);
                } else {
                    // When at least one field has text, each side is handled alone, and an empty
                    // side is removed just as in the case above.
                    if (TextUtils.isEmpty(takeProfitStr)) {
                        mTakeProfit = 0;
                        mItemDeal.setTakeProfitSet(false);
                        mItemDeal.setTakeProfit(0);
                        dbHelper.removeTakeProfitForDeal(id);
                    } else {
                        mTakeProfit = Integer.parseInt(takeProfitStr);
                        // Take profit must be above the current profit. With profit 12.5, an entry
                        // of 10 gives 10 <= 12.5, so a toast is shown and the deal is left
                        // unchanged; 15 is stored on the deal and saved to the database.
                        if (mTakeProfit <= mItemDeal.getProfit()) {
                            Toast.makeText(context, UnableToSetTakeProfitWhenEditDeal, Toast.LENGTH_LONG).show();
                        } else {
                            mItemDeal.setTakeProfitSet(true);
                            mItemDeal.setTakeProfit(mTakeProfit);
                            dbHelper.insertOrUpdateTakeProfitForDeal(id, mTakeProfit);
                        }
                    }

                    if (TextUtils.isEmpty(stopLossStr)) {
                        mStopLoss = 0;
                        mItemDeal.setStopLossSet(false);
                        mItemDeal.setStopLoss(0);
                        dbHelper.removeStopLossForDeal(id);
                    } else {
                        mStopLoss = Integer.parseInt(stopLossStr);
                        // Stop loss is entered as a positive amount, and its negation must be
                        // below the current profit. With profit -5.0, an entry of 3 gives -3 >= -5
                        // and is rejected; 10 gives -10 < -5 and is accepted.
                        if ((mStopLoss * -1) >= mItemDeal.getProfit()) {
                            Toast.makeText(context, UnableToSetStopLossWhenEditDeal, Toast.LENGTH_LONG).show();
                        } else {
                            mItemDeal.setStopLossSet(true);
                            mItemDeal.setStopLoss(mStopLoss);
                            dbHelper.insertOrUpdateStopLossForDeal(id, mStopLoss);
                        }
                    }
                }

                // Runs after any Set outcome, including a rejected value, and the dialog then
                // closes in all cases.
                updateItem(mPosition, mItemDeal);

                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The fragment owns the list, so the row refresh is passed to it with the same position and
     * deal.
     */
    private void updateItem(int position, Deal item) {
        simulatorAllOpenDealsFragment.updateItem(position, item);
    }

    /**
     * Focus is requested first so the keyboard opens for this field; SHOW_IMPLICIT marks the
     * request as implicit rather than user-forced.
     */
    private void setFocusEditText(EditText editText) {
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Flag 0 hides the keyboard no matter how it was shown, for the window named by the token.
     */
    private void hideKeyboard(IBinder windowToken) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(windowToken, 0);
    }
}
