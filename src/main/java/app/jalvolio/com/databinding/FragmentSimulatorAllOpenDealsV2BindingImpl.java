/*
 * Locates the views of the all-open-deals layout and keeps three of its TextViews in step with a
 * Translate object. setTranslate stores the object, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the bits under the object
 * lock and, when either bit is set, copies three Translate strings into the views. The setters and
 * the rebind share mDirtyFlags, so every access to it is synchronized on this.
 */
package app.jalvolio.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;

public class FragmentSimulatorAllOpenDealsV2BindingImpl extends FragmentSimulatorAllOpenDealsV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recyclerView, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public FragmentSimulatorAllOpenDealsV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size 5 covers slots 0 to 4 and must stay larger than every index in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private FragmentSimulatorAllOpenDealsV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which matches onFieldChange
    // always returning false. Slot 4 becomes recyclerView and slot 3 becomes textEmptyList.
    super(bindingComponent, root, 0
        , (androidx.recyclerview.widget.RecyclerView) bindings[4]
        , (android.widget.TextView) bindings[3]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the tags that mapBindings used to find each bound view, which frees the tag for other
    // use.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.textEmptyList.setTag(null);
    setRootTag(root);
    // Marks everything dirty so the first executeBindings writes all three texts, even before any
    // Translate is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any earlier bits, but 0x2 still falls inside the 0x3 mask that
        // executeBindings checks.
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
    // Variable id 1 is the only one accepted. Any other id returns false so the caller knows the
    // variable was not taken.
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
      // OR keeps a pending invalidateAll bit: for example, 0x2 | 0x1 gives 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies listeners of property 1 before scheduling the rebind.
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
      // Copying and zeroing in one locked step means a setTranslate that lands during the binding
      // sets a fresh bit and triggers another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String translateSimulatorTool = null;
    java.lang.String translateSimulatorInfoAboutDeal = null;
    app.jalvolio.com.model.Translate translate = mTranslate;
    java.lang.String translateSimulatorNotOpenDeal = null;

    // The mask 0x3 covers both flags. After only setTranslate, flags are 0x1, and 0x1 & 0x3 is
    // nonzero, so the strings are read.
    if ((dirtyFlags & 0x3L) != 0) {



                // With a null Translate all three strings stay null, so the views below are set to
                // null text.
                if (translate != null) {
                    // read translate.simulator_tool
                    translateSimulatorTool = translate.getSimulator_tool();
                    // read translate.simulator_info_about_deal
                    translateSimulatorInfoAboutDeal = translate.getSimulator_info_about_deal();
                    // read translate.simulator_not_open_deal
                    translateSimulatorNotOpenDeal = translate.getSimulator_not_open_deal();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // mboundView1 gets the tool label, mboundView2 the deal info text, and textEmptyList the
        // no-open-deal message.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translateSimulatorTool);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translateSimulatorInfoAboutDeal);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEmptyList, translateSimulatorNotOpenDeal);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): translate
      flag 1 (0x2L): null
    flag mapping end*/
}
