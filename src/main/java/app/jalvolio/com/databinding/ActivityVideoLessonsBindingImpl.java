/*
 * Writes the Translate model's start-trading string into the start-trading text of the video
 * lessons screen. The constructor maps the view tree into a five-slot array, hands the views to
 * the base class, keeps the root LinearLayout and calls invalidateAll. setTranslate stores the
 * model, sets dirty bit 0x1 and requests a rebind. executeBindings clears the bits under the lock
 * and then writes the text. The recycler list, container and toolbar are captured here but never
 * written by this class.
 */
package app.jalvolio.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityVideoLessonsBindingImpl extends ActivityVideoLessonsBinding {
    /**
     * 0x1 marks a changed Translate and 0x2 marks a full rebind. The constructor's invalidateAll
     * overwrites the initial all-bits value with 0x2.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }

    /**
     * Slots 2 to 4 come from these ids. Slots 0 and 1 are found by mapBindings through the binding
     * tags on the views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.jalvolio.com.R.id.toolbar, 2);
        sViewsWithIds.put(app.jalvolio.com.R.id.recycler_view, 3);
        sViewsWithIds.put(app.jalvolio.com.R.id.start_trading, 4);
    }

    public ActivityVideoLessonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array, covering index 4, the highest slot used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityVideoLessonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[2]
            );
        // Clears the binding tag of each captured view so no marker is left behind.
        this.btnStartTrading.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes sure the first pass runs even if no Translate is ever set.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1, the id also passed to notifyPropertyChanged, is accepted. Other ids return
        // false and change nothing.
        if (1 == variableId) {
            setTranslate((app.jalvolio.com.model.Translate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTranslate(@Nullable app.jalvolio.com.model.Translate Translate) {
        this.mTranslate = Translate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners are told the property changed before the rebind is scheduled.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags together keeps a concurrent setTranslate from being
            // dropped. Its new bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translateStart_trading = null;
        app.jalvolio.com.model.Translate translate = mTranslate;

        // Example: 0x2 after construction, or 0x1 after setTranslate, each gives a non-zero result
        // with mask 0x3.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves the string null, and null is then passed to setText.
                if (translate != null) {
                    // read translate.start_trading
                    translateStart_trading = translate.getStart_trading();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Only btnStartTrading is written. The other captured views keep whatever the layout
            // gave them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStartTrading, translateStart_trading);
        }
    }
    /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
    flag mapping end*/
}
