/*
 * Keeps two texts on the close-deal screen in step with a Translate object. setTranslate stores
 * the object and sets a dirty bit, and executeBindings later copies the market weekend and close
 * deal strings into mboundView1 and textMainStatusDeal. The constructor takes every view out of
 * the inflated tree by slot number and passes most of them to the superclass fields. Pending work
 * lives in mDirtyFlags, which is read and changed only inside synchronized blocks, so a setter and
 * a rebind on different threads do not lose a bit.
 */
package app.jalvolio.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.jalvolio.com.R;

/**
 * Binds the Translate strings into fragment_simulator_close_deal_v2. Only two text views are
 * filled from Translate; the other views are just held for direct access.
 */
public class FragmentSimulatorCloseDealV2BindingImpl extends FragmentSimulatorCloseDealV2Binding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 2 are kept for the root, mboundView1 and textMainStatusDeal, which are found
        // by their binding tags. Each view that has only an id gets a slot from 3 to 19 here, and
        // the constructor reads each slot back by the same number.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linTimerWeekend, 3);
        sViewsWithIds.put(R.id.textTimerWeekend, 4);
        sViewsWithIds.put(R.id.progressBar, 5);
        sViewsWithIds.put(R.id.linTypeChart, 6);
        sViewsWithIds.put(R.id.imageTypeChart, 7);
        sViewsWithIds.put(R.id.linTimeChart, 8);
        sViewsWithIds.put(R.id.textTimeChart, 9);
        sViewsWithIds.put(R.id.sciChartSurface, 10);
        sViewsWithIds.put(R.id.linCloseDeal, 11);
        sViewsWithIds.put(R.id.imageArrow, 12);
        sViewsWithIds.put(R.id.textCurrencyBig, 13);
        sViewsWithIds.put(R.id.textCurrencySmall, 14);
        sViewsWithIds.put(R.id.textCurrentPrice, 15);
        sViewsWithIds.put(R.id.textOpenPrice, 16);
        sViewsWithIds.put(R.id.textProfitOfDeal, 17);
        sViewsWithIds.put(R.id.textSummaMultiplier, 18);
        sViewsWithIds.put(R.id.relativeCloseDeal, 19);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public FragmentSimulatorCloseDealV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 20 is the highest slot, 19, plus one. Adding a view needs a new slot
        // number here, in sViewsWithIds and in the cast list below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentSimulatorCloseDealV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (android.widget.RelativeLayout) bindings[19]
            , (com.scichart.charting.visuals.SciChartSurface) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tag that mapBindings used to place this view is cleared once the view is held in a
        // field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.textMainStatusDeal.setTag(null);
        setRootTag(root);
        // Setting the flags to 0x2 instead of 0 makes the first executeBindings write both texts
        // even if setTranslate is never called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the translate variable, the same id that notifyPropertyChanged uses below. Any
        // other id returns false. A value of the wrong type for id 1 throws ClassCastException at
        // the cast.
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
            // Bit 0x1 marks translate as changed, and OR keeps any pending 0x2 from invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field ever causes a rebind. Only setTranslate and
        // invalidateAll do, since the local field count passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setTranslate that lands after
            // this point sets a new bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.jalvolio.com.model.Translate Translate = mTranslate;
        java.lang.String textTranslateSimulatorMarketWeekend = null;
        java.lang.String textTranslateSimulatorCloseDeal = null;

        // Mask 0x3 covers both bits, so either setTranslate (0x1) or invalidateAll (0x2) leads
        // here. With Translate null, both strings stay null and null is passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Translate != null) {
                    // read Translate.simulator_market_weekend
                    textTranslateSimulatorMarketWeekend = Translate.getSimulator_market_weekend();
                    // read Translate.simulator_close_deal
                    textTranslateSimulatorCloseDeal = Translate.getSimulator_close_deal();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textTranslateSimulatorMarketWeekend);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textMainStatusDeal, textTranslateSimulatorCloseDeal);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
    flag mapping end*/
}
