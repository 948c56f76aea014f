/*
 * Fills the bonus dialog from a Translate model: title, subtitle, description and the close
 * button's label. The constructor maps the view tree into a six-slot array, passes the close
 * button and bonus text to the base class, and keeps the card and three title views privately.
 * setTranslate stores the model, sets bit 0x1 and requests a rebind. executeBindings takes and
 * clears the bits under the lock, reads four strings and writes them.
 */
package app.jalvolio.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class DialogBonusBindingImpl extends DialogBonusBinding {
    /**
     * 0x1 marks a changed Translate and 0x2 marks a full rebind. The constructor's invalidateAll
     * replaces the initial all-bits value with 0x2.
     */
    private long mDirtyFlags = -1;

    /**
     * The card and the three text views below it are private. They receive text in executeBindings
     * but are not exposed by the base class.
     */
    @NonNull
    private final androidx.cardview.widget.CardView cardView;

    @NonNull
    private final android.widget.TextView bonusTitleText;

    @NonNull
    private final android.widget.TextView bonusSubtitleText;

    @NonNull
    private final android.widget.TextView bonusDescriptionText;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }

    /**
     * Only text_bonus is found by id, at slot 5. mapBindings fills slots 0 to 4 from binding tags
     * on the views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.jalvolio.com.R.id.text_bonus, 5);
    }

    public DialogBonusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots cover index 5, the highest one used.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogBonusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tag of each captured view so no marker stays on it.
        this.btnClose.setTag(null);
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.bonusTitleText = (android.widget.TextView) bindings[1];
        this.bonusTitleText.setTag(null);
        this.bonusSubtitleText = (android.widget.TextView) bindings[2];
        this.bonusSubtitleText.setTag(null);
        this.bonusDescriptionText = (android.widget.TextView) bindings[3];
        this.bonusDescriptionText.setTag(null);
        setRootTag(root);
        // Ensures a first pass writes all four texts, with null if no model was set.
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
        // Id 1 is the one notifyPropertyChanged reports. Other ids leave the binding unchanged and
        // return false.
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
        // Assigned outside the lock. Only the dirty bit is synchronized.
        this.mTranslate = Translate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners hear of the change before the rebind request.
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
            // Reading and zeroing together keeps a setTranslate that runs after this point from
            // being lost, since its bit triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translateBonus_subtitle = null;
        java.lang.String translateBonus_description = null;
        java.lang.String translateBonus_button = null;
        app.jalvolio.com.model.Translate translate = mTranslate;
        java.lang.String translateBonus_title = null;

        // Example: 0x2 from invalidateAll gives 0x2 & 0x3 = 2, which is non-zero, so the four
        // strings are read.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four strings null, and null is passed to each setText.
                if (translate != null) {
                    // read translate.bonus_subtitle
                    translateBonus_subtitle = translate.getBonus_subtitle();
                    // read translate.bonus_description
                    translateBonus_description = translate.getBonus_description();
                    // read translate.bonus_button
                    translateBonus_button = translate.getBonus_button();
                    // read translate.bonus_title
                    translateBonus_title = translate.getBonus_title();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // textBonus is captured but not written here, so it keeps its layout text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnClose, translateBonus_button);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusTitleText, translateBonus_title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusSubtitleText, translateBonus_subtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bonusDescriptionText, translateBonus_description);
        }
    }
    /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
    flag mapping end*/
}
