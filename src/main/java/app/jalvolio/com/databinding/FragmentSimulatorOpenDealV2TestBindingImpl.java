/*
 * Wires one inflated test layout to its binding fields and keeps four label texts in step with a
 * Translate object. The public constructor asks mapBindings for 24 slots, passes slots 5 to 23 to
 * the abstract parent as named views and keeps slots 0 to 4 here. setTranslate or invalidateAll
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears those
 * bits under the lock and writes the four strings when either bit is set, and hasPendingBindings
 * reports whether any bit is still waiting.
 */
package app.jalvolio.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;

/**
 * Binds fragment_simulator_open_deal_v2_test, which has the views and slots of
 * fragment_simulator_open_deal_v2. Translate supplies the text of four label views, and every
 * other view is only looked up by id.
 */
public class FragmentSimulatorOpenDealV2TestBindingImpl extends FragmentSimulatorOpenDealV2TestBinding  {

    /**
     * Null because the layout includes no other bound layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array, so mapBindings can place the views that
     * carry only an id into slots 5 to 23.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.linTimerWeekend, 6);
        sViewsWithIds.put(R.id.textTimerWeekend, 7);
        sViewsWithIds.put(R.id.linTypeChart, 8);
        sViewsWithIds.put(R.id.imageTypeChart, 9);
        sViewsWithIds.put(R.id.linTimeChart, 10);
        sViewsWithIds.put(R.id.textTimeChart, 11);
        sViewsWithIds.put(R.id.sciChartSurface, 12);
        sViewsWithIds.put(R.id.linOpenDeal, 13);
        sViewsWithIds.put(R.id.linCurrentInfoAboutPrice, 14);
        sViewsWithIds.put(R.id.relativeArrowDown, 15);
        sViewsWithIds.put(R.id.relativeArrowUp, 16);
        sViewsWithIds.put(R.id.editSumma, 17);
        sViewsWithIds.put(R.id.linMultiplier, 18);
        sViewsWithIds.put(R.id.editMultiplier, 19);
        sViewsWithIds.put(R.id.textCurrentPrice, 20);
        sViewsWithIds.put(R.id.relativeMainButton, 21);
        sViewsWithIds.put(R.id.imageMainArrow, 22);
        // Slot 23 is the highest index here, which is why the constructor asks for 24 slots.
        sViewsWithIds.put(R.id.textMainStatusDeal, 23);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * In executeBindings, slots 1 to 4 receive the weekend, direction, summa and multiplier
     * strings in that order.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public FragmentSimulatorOpenDealV2TestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count: slot 0 is the root, slots 1 to 4 are the bound labels and slots 5
        // to 23 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private FragmentSimulatorOpenDealV2TestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent's arguments follow the parent's own order, not slot order, and each index
        // comes from sViewsWithIds; for example, editMultiplier is mapped to 19 and is the first
        // argument. If the map changes, these indices must change to match.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[19]
            , (android.widget.EditText) bindings[17]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[21]
            , (com.scichart.charting.visuals.SciChartSurface) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            );
        // mapBindings has already located each of these views, so its tag is cleared.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Stores this binding on the root view's tag so it can be found from the root again.
        setRootTag(root);
        // Must run last, after every field is assigned, because the pass it schedules writes to
        // these views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with bit 1 alone. executeBindings tests the mask 0x3,
                // so this still rewrites every label from the current mTranslate.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this returns true from construction until the
            // first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Other ids return false. A value that is not a Translate throws ClassCastException at
        // this cast.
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
            // OR keeps a pending bit 1, so 0x2 | 0x1 gives 0x3; either way executeBindings runs
            // one pass that refreshes all four labels.
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same id setVariable accepts, so listeners on this binding learn of the new
        // Translate before the views are updated.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding was built with a local field count of 0 and observes nothing, so no field
        // change here ever requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a setTranslate that arrives during this
            // pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translateSimulatorOpenDealSumma = null;
        java.lang.String translateSimulatorOpenDealDirection = null;
        java.lang.String translateSimulatorOpenDealMultiplier = null;
        // The field is read once into a local, so the whole pass uses one Translate even if
        // setTranslate runs meanwhile.
        app.jalvolio.com.model.Translate translate = mTranslate;
        java.lang.String translateSimulatorMarketWeekend = null;

        // For example, right after construction the flags are 0x2, and 0x2 & 0x3 = 2, so the
        // strings are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null Translate the four strings stay null and the labels are given null
                // text.
                if (translate != null) {
                    // read translate.simulator_open_deal_summa
                    translateSimulatorOpenDealSumma = translate.getSimulator_open_deal_summa();
                    // read translate.simulator_market_weekend
                    translateSimulatorMarketWeekend = translate.getSimulator_market_weekend();
                    // read translate.simulator_open_deal_direction
                    translateSimulatorOpenDealDirection = translate.getSimulator_open_deal_direction();
                    // read translate.simulator_open_deal_multiplier
                    translateSimulatorOpenDealMultiplier = translate.getSimulator_open_deal_multiplier();
                }
        }
        // This is the same test as above, so the texts are written only in a pass where they were
        // read.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translateSimulatorMarketWeekend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translateSimulatorOpenDealDirection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translateSimulatorOpenDealSumma);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, translateSimulatorOpenDealMultiplier);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
    flag mapping end*/
}
