/*
 * Binds the history-balance simulator layout to a Translate object. The constructor gathers the
 * layout's views into an array, keeps the three untagged-id text views it fills itself, and marks
 * all bindings dirty. setTranslate stores a new Translate, sets a dirty bit and asks for a rebind.
 * executeBindings later takes and clears those bits and copies four strings from the Translate
 * into the text views. The dirty-flag word is shared by these methods and is read or written only
 * inside synchronized(this) blocks.
 */
package app.jalvolio.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;

public class FragmentSimulatorHistoryBalanceV2BindingImpl extends FragmentSimulatorHistoryBalanceV2Binding  {

    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views reached by id rather than by tag. Their slots 5 and 6 follow slots 0 to 4, which
        // hold the root and the tagged views, and give the total of 7 passed to mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.linFillView, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text views without ids, kept because executeBindings writes translated labels into them.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    /**
     * mapBindings walks the root view and fills a 7-slot array, placing id views at the slots set
     * in sViewsWithIds and tagged views at their tag numbers. The private constructor then unpacks
     * that array.
     */
    public FragmentSimulatorHistoryBalanceV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentSimulatorHistoryBalanceV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 5 and 6 come from the id map, and slot 1 is the tagged empty-state text. The 0
        // means no observable fields are tracked, which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that let mapBindings locate this view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.textEmptyView.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        // Forces a first pass, so the four texts are written even before any Translate is set.
        // With a null Translate they receive null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1 (0x2). The 0x3 mask in executeBindings treats it like a
                // Translate change, so every text is refreshed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable handled here. Any other id changes nothing and returns false.
        if (1 == variableId) {
            // A value of another type fails this cast with ClassCastException.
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
            // Bit 0 marks a Translate change. The lock keeps this bit from being lost while
            // executeBindings is clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        // Announces property id 1 to listeners before scheduling the text update.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and resets them in one locked step. A setTranslate
        // arriving later sets a fresh bit and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translateSimulatorTotalBalance = null;
        app.jalvolio.com.model.Translate translate = mTranslate;
        java.lang.String translateSimulatorDateAndTime = null;
        java.lang.String translateSimulatorSumma = null;
        java.lang.String translateSimulatorNoData = null;

        // Example: after invalidateAll the flags are 0x2, and after setTranslate they are 0x1.
        // Either value ANDed with 0x3 is non-zero, so the strings are read. With a null Translate
        // all four stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (translate != null) {
                    // read translate.simulator_date_and_time
                    translateSimulatorDateAndTime = translate.getSimulator_date_and_time();
                    // read translate.simulator_total_balance
                    translateSimulatorTotalBalance = translate.getSimulator_total_balance();
                    // read translate.simulator_no_data
                    translateSimulatorNoData = translate.getSimulator_no_data();
                    // read translate.simulator_summa
                    translateSimulatorSumma = translate.getSimulator_summa();
                }
        }
        // Same mask as above: views are written only when a bound value may have changed, and null
        // values are passed through as well.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translateSimulatorDateAndTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translateSimulatorSumma);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, translateSimulatorTotalBalance);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmptyView, translateSimulatorNoData);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
    flag mapping end*/
}
