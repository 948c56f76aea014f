/*
 * Fills the block-simulator dialog from a Translate model: a second title line, a description and
 * the close button's label. The constructor maps the view tree into a five-slot array, passes the
 * close button and title to the base class, and keeps the card, second title and description
 * privately. setTranslate stores the model, sets bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the lock and writes three strings.
 */
package app.jalvolio.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogBlockSimulatorBindingImpl extends DialogBlockSimulatorBinding {
    /**
     * 0x1 marks a changed Translate and 0x2 marks a full rebind. invalidateAll in the constructor
     * replaces the initial all-bits value with 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * The card, second title and description are reachable only here. They receive text in
     * executeBindings but are not exposed in the base class.
     */
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    @NonNull
    private final android.widget.TextView title2Text;

    @NonNull
    private final android.widget.TextView descriptionText;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }

    /**
     * Only textTitle is found by id, at slot 4. mapBindings fills slots 0 to 3 from the views'
     * binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.jalvolio.com.R.id.textTitle, 4);
    }

    public DialogBlockSimulatorBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots cover index 4, the highest one used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogBlockSimulatorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Each captured view's binding tag is cleared so no marker is left on it.
        this.btnClose.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.title2Text = (android.widget.TextView) bindings[1];
        this.title2Text.setTag(null);
        this.descriptionText = (android.widget.TextView) bindings[2];
        this.descriptionText.setTag(null);
        setRootTag(root);
        // Schedules a first pass so all three texts are written even without a model.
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
        // Id 1 matches the id given to notifyPropertyChanged. Other ids return false.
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
        // The field is assigned outside the lock. Only mDirtyFlags is guarded.
        this.mTranslate = Translate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
            // Reading and zeroing under one lock means bits set by a later setter survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translateSimulator_block_title2 = null;
        java.lang.String translateSimulator_block_description = null;
        java.lang.String translateSimulator_block_ok = null;
        app.jalvolio.com.model.Translate translate = mTranslate;

        // Example: with dirtyFlags 0x1 after setTranslate, 0x1 & 0x3 = 1, so the three strings are
        // read.
        if ((dirtyFlags & 0x3L) != 0) {



                // If the model is null, all three strings stay null and null is passed to setText.
                if (translate != null) {
                    // read translate.simulator_block_title2
                    translateSimulator_block_title2 = translate.getSimulator_block_title2();
                    // read translate.simulator_block_description
                    translateSimulator_block_description = translate.getSimulator_block_description();
                    // read translate.simulator_block_ok
                    translateSimulator_block_ok = translate.getSimulator_block_ok();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // textTitle is not written here, so it keeps the text from the layout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnClose, translateSimulator_block_ok);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title2Text, translateSimulator_block_title2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, translateSimulator_block_description);
        }
    }
    /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
    flag mapping end*/
}
