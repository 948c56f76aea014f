/*
 * Copies two strings from a Translate model onto the lesson screen's next button and start-trading
 * text. The constructor maps the inflated view tree into an array of views, keeps the root
 * LinearLayout, and calls invalidateAll so that a first binding pass is scheduled. setTranslate,
 * whether called directly or through setVariable, stores the model, sets a dirty bit and requests
 * a rebind. executeBindings later takes and clears the dirty bits and writes the strings into the
 * views. Every read and write of mDirtyFlags happens inside synchronized(this).
 */
package app.jalvolio.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ActivityVideoItemLessonsBindingImpl extends ActivityVideoItemLessonsBinding {
    /**
     * Bit 0x1 marks a changed Translate and bit 0x2 marks a full rebind. The value starts with
     * every bit set, and the constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        sIncludes = null;
    }

    /**
     * Maps view ids to slots 3 to 8 of the bindings array. mapBindings fills slots 0 to 2 from the
     * binding tags on the views.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(app.jalvolio.com.R.id.toolbar, 3);
        sViewsWithIds.put(app.jalvolio.com.R.id.webView, 4);
        sViewsWithIds.put(app.jalvolio.com.R.id.linLoader, 5);
        sViewsWithIds.put(app.jalvolio.com.R.id.registrationProgressBar, 6);
        sViewsWithIds.put(app.jalvolio.com.R.id.btn_back, 7);
        sViewsWithIds.put(app.jalvolio.com.R.id.start_trading, 8);
    }

    public ActivityVideoItemLessonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, so indexes 0 to 8 are valid, which covers the
        // highest slot (8) in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityVideoItemLessonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (com.google.android.material.button.MaterialButton) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[3]
            , (android.webkit.WebView) bindings[4]
            );
        // Once the views are captured, their binding tags are cleared so no marker is left on
        // them.
        this.btnNext.setTag(null);
        this.btnStartTrading.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view, so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // The first executeBindings writes both texts even if setTranslate is never called. In
        // that case null is passed for each text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flags rather than OR-ing them in, because 0x2 alone already passes
                // the 0x3 mask in executeBindings.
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
        // Id 1 is the same id this class reports through notifyPropertyChanged. Any other id is
        // declined with false. A non-Translate value for id 1 fails at the cast with
        // ClassCastException.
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
        // The model field is written outside the lock. Only the dirty bit is guarded.
        this.mTranslate = Translate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners before the rebind is requested.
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
            // The flags are taken and zeroed in one locked step. A setter that runs after this
            // point sets a fresh bit and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String translateNext = null;
        java.lang.String translateStart_trading = null;
        app.jalvolio.com.model.Translate translate = mTranslate;

        // Example: right after construction dirtyFlags is 0x2, and 0x2 & 0x3 = 2, so the strings
        // are read. After only setTranslate it is 0x1, which is also non-zero.
        if ((dirtyFlags & 0x3L) != 0) {



                // If translate is null, both strings stay null and null is handed to setText.
                if (translate != null) {
                    // read translate.next
                    translateNext = translate.getNext();
                    // read translate.start_trading
                    translateStart_trading = translate.getStart_trading();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, translateNext);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStartTrading, translateStart_trading);
        }
    }
    /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
    flag mapping end*/
}
