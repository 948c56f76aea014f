/*
 * Fills six texts on the simulator graphic screen from a Translate object and gives the superclass
 * every view it exposes. The constructor maps the inflated tree into a 34-slot array and passes 30
 * views to FragmentSimulatorGraphicV2Binding. It keeps the root and three text views itself, then
 * calls invalidateAll so the texts are written on the first rebind. setTranslate and invalidateAll
 * set bits in mDirtyFlags under a lock and ask for a rebind. executeBindings then takes and clears
 * those bits and, when either is set, reads the Translate getters into the button and five text
 * views.
 */
package app.jalvolio.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jalvolio.com.R;

/**
 * Holds a single variable, translate, under id 1. No fields are observed, so text updates come
 * only from setTranslate or invalidateAll.
 */
public class FragmentSimulatorGraphicV2BindingImpl extends FragmentSimulatorGraphicV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 6 hold views found by binding tags: the root, mboundView1, btnStartTrade,
        // mboundView3, mboundView4, textDealDown and textDealUp. Each view here that has only an
        // id takes a slot from 7 to 33.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 7);
        sViewsWithIds.put(R.id.linTimerWeekend, 8);
        sViewsWithIds.put(R.id.textTimerWeekend, 9);
        sViewsWithIds.put(R.id.linCurrency, 10);
        sViewsWithIds.put(R.id.textCurrency, 11);
        sViewsWithIds.put(R.id.linTypeChart, 12);
        sViewsWithIds.put(R.id.imageTypeChart, 13);
        sViewsWithIds.put(R.id.linTimeChart, 14);
        sViewsWithIds.put(R.id.textTimeChart, 15);
        sViewsWithIds.put(R.id.sciChartSurface, 16);
        sViewsWithIds.put(R.id.linStartTrade, 17);
        sViewsWithIds.put(R.id.linOpenDeal, 18);
        sViewsWithIds.put(R.id.linCurrentInfoAboutPrice, 19);
        sViewsWithIds.put(R.id.textCurrencyBig, 20);
        sViewsWithIds.put(R.id.textCurrencySmall, 21);
        sViewsWithIds.put(R.id.textCurrentPrice, 22);
        sViewsWithIds.put(R.id.progressBarCurrentPrice, 23);
        sViewsWithIds.put(R.id.textPercentOfDay, 24);
        sViewsWithIds.put(R.id.progressBarPercentOfDay, 25);
        sViewsWithIds.put(R.id.progressBarLow, 26);
        sViewsWithIds.put(R.id.textLowPrice, 27);
        sViewsWithIds.put(R.id.progressBarHigh, 28);
        sViewsWithIds.put(R.id.textHighPrice, 29);
        sViewsWithIds.put(R.id.relativeDealOnDown, 30);
        sViewsWithIds.put(R.id.imageDealDown, 31);
        sViewsWithIds.put(R.id.relativeDealOnUp, 32);
        sViewsWithIds.put(R.id.imageDealUp, 33);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentSimulatorGraphicV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 34 is the highest slot, 33, plus one, and must grow if a slot number above 33
        // is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private FragmentSimulatorGraphicV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order, not slot order. For example,
        // btnStartTrade is slot 2 while imageDealDown is slot 31, so a change to either list must
        // keep each cast at its matching parameter.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ProgressBar) bindings[7]
            , (android.widget.ProgressBar) bindings[23]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.ProgressBar) bindings[26]
            , (android.widget.ProgressBar) bindings[25]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.scichart.charting.visuals.SciChartSurface) bindings[16]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            );
        // Each view that executeBindings writes to has its placing tag cleared once it is stored.
        this.btnStartTrade.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textDealDown.setTag(null);
        this.textDealUp.setTag(null);
        setRootTag(root);
        // This sets mDirtyFlags to 0x2, so the first executeBindings passes the 0x3 test and
        // writes all six strings, as null if no Translate was set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value that holds until
            // the constructor calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted. Other ids return false, so a caller can tell that the variable
        // does not belong to this layout.
        if (1 == variableId) {
            setTranslate((app.jalvolio.com.model.Translate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTranslate(@Nullable app.jalvolio.com.model.Translate Translate) {
        this.mTranslate = Translate;
        synchronized(this) {
            // OR keeps an earlier 0x2, so a setTranslate that follows invalidateAll before a
            // rebind leaves both bits set. executeBindings treats either bit the same way.
            mDirtyFlags |= 0x1L;
        }
        // Notifying property 1 lets listeners registered on this binding see the translate change.
        // requestRebind then schedules executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed (the count is 0 in the constructor), so field changes never
        // force a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a setTranslate that arrives during the
            // rebind sets a fresh bit instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading mTranslate once makes all six strings come from the same object, even if
        // setTranslate runs in the meantime.
        app.jalvolio.com.model.Translate Translate = mTranslate;
        java.lang.String textTranslateSimulatorOpenUpNew = null;
        java.lang.String textTranslateSimulatorMarketWeekend = null;
        java.lang.String textTranslateSimulatorOpenDownNew = null;
        java.lang.String textTranslateSimulatorDifferenceByDay = null;
        java.lang.String textTranslateSimulatorCurrentPriceNew = null;
        java.lang.String textTranslateStartTrade = null;

        // Example: after setTranslate the flags are 0x1, and 0x1 & 0x3 = 1, so the strings are
        // read. When Translate is null, all six stay null and the views get null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Translate != null) {
                    // read Translate.simulator_open_up_new
                    textTranslateSimulatorOpenUpNew = Translate.getSimulator_open_up_new();
                    // read Translate.simulator_market_weekend
                    textTranslateSimulatorMarketWeekend = Translate.getSimulator_market_weekend();
                    // read Translate.simulator_open_down_new
                    textTranslateSimulatorOpenDownNew = Translate.getSimulator_open_down_new();
                    // read Translate.simulator_difference_by_day
                    textTranslateSimulatorDifferenceByDay = Translate.getSimulator_difference_by_day();
                    // read Translate.simulator_current_price_new
                    textTranslateSimulatorCurrentPriceNew = Translate.getSimulator_current_price_new();
                    // read Translate.start_trade
                    textTranslateStartTrade = Translate.getStart_trade();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The button gets start_trade and the two deal labels get the open down and open up
            // strings. The views without an id get the market weekend, current price and
            // difference by day strings.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStartTrade, textTranslateStartTrade);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textTranslateSimulatorMarketWeekend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, textTranslateSimulatorCurrentPriceNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, textTranslateSimulatorDifferenceByDay);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDealDown, textTranslateSimulatorOpenDownNew);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDealUp, textTranslateSimulatorOpenUpNew);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
    flag mapping end*/
}
