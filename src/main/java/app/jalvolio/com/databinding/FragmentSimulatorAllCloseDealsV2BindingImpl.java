package app.jalvolio.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the Translate strings into the two column headings and the empty-list text of the
 * closed deals list screen.
 */
public class FragmentSimulatorAllCloseDealsV2BindingImpl extends FragmentSimulatorAllCloseDealsV2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is found by id: every slot is the root or a tagged label.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public FragmentSimulatorAllCloseDealsV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 4 slots: the root and three tagged labels.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private FragmentSimulatorAllCloseDealsV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Drops the tags used to locate views, so they are not read as binding tags again.
    setRootTag(root);
    // Queues the first bind, so the labels are set even if setTranslate is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 marks everything dirty. executeBindings checks 0x3, so either bit alone triggers
        // a full rebind.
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
    // Only id 1, the translate variable, is accepted; other ids return false.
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
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returns false because no observable fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String translateSimulatorTool = null;
    java.lang.String translateSimulatorProfitAndInfoAboutDeal = null;
    java.lang.String translateSimulatorNotCloseDeal = null;
    app.jalvolio.com.model.Translate translate = mTranslate;

    if ((dirtyFlags & 0x3L) != 0) {

                // With a null Translate the strings stay null and the labels get null text.
                if (translate != null) {
                    // read translate.simulator_tool
                    translateSimulatorTool = translate.getSimulator_tool();
                    // read translate.simulator_profit_and_info_about_deal
                    translateSimulatorProfitAndInfoAboutDeal = translate.getSimulator_profit_and_info_about_deal();
                    // read translate.simulator_not_close_deal
                    translateSimulatorNotCloseDeal = translate.getSimulator_not_close_deal();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Slot 3 is textEmptyList; the fragment only toggles its visibility.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translateSimulatorTool);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translateSimulatorProfitAndInfoAboutDeal);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translateSimulatorNotCloseDeal);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): translate
      flag 1 (0x2L): null
    flag mapping end*/
}
