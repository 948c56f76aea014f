/*
 * Keeps eight wallet texts in step with a Translate object. The public constructor maps the root
 * and eight tagged views into nine slots and stores each one here. setTranslate and invalidateAll
 * set bits in mDirtyFlags and request a rebind; executeBindings later takes and clears those bits
 * under the lock and writes all eight strings when either bit is set. hasPendingBindings reports
 * whether any bit is still waiting, and no observable fields are tracked.
 */
package app.jalvolio.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the Translate strings into the labels, the bonus button and the history row of the
 * wallet. The amounts and the bonus hint have no binding: the fragment writes them.
 */
public class FragmentSimulatorWalletV2BindingImpl extends FragmentSimulatorWalletV2Binding {

  /**
   * Null because the layout includes no other bound layouts.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is found by id: every slot is the root or a tagged view.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  /**
   * Slots 1 and 2 receive the balance and score strings.
   */
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  /**
   * A Button is a TextView, so TextViewBindingAdapter.setText works on it as well.
   */
  @NonNull
  private final android.widget.Button mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;

  public FragmentSimulatorWalletV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 9 slots: the root, six labels, the bonus button and the history label.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  /**
   * Every slot is read by a fixed index, so the count of 9 passed above must stay at least one
   * more than the highest index used, which is 8.
   */
  private FragmentSimulatorWalletV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // mapBindings has already located the view, so its tag is cleared.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.TextView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.Button) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    // Stores this binding on the root view's tag so it can be found from the root again.
    setRootTag(root);
    // Runs last, after every field is assigned, because the pass it schedules writes to those
    // views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Overwrites the all-ones start value, or any pending bits, with bit 1. The 0x3 mask in
        // executeBindings still treats that as a full refresh.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit counts, so this returns true from construction until the first pass runs.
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
      // The cast throws ClassCastException for a value that is not a Translate.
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
      // OR keeps a pending bit 1: 0x2 | 0x1 gives 0x3, which is still one pass that rewrites all
      // eight texts.
      mDirtyFlags |= 0x1L;
    }
    // Id 1 matches setVariable, so listeners on the binding learn of the new Translate before the
    // views are updated.
    notifyPropertyChanged(1);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing is observed, so no field change ever requests a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing under the lock means a setTranslate during this pass sets a new bit
      // and gets its own pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String translateSimulatorWalletBalance = null;
    java.lang.String translateSimulatorWalletScore = null;
    java.lang.String translateSimulatorWalletProfit = null;
    java.lang.String translateSimulatorWalletInvested = null;
    java.lang.String translateSimulatorWalletFree = null;
    java.lang.String translateSimulatorWalletTotal = null;
    java.lang.String translateSimulatorWalletButton = null;
    java.lang.String translateSimulatorWalletOperations = null;
    // The field is read once, so all eight strings come from the same Translate.
    app.jalvolio.com.model.Translate translate = mTranslate;

    // For example, after only setTranslate the flags are 0x1, and 0x1 & 0x3 = 1, so the strings
    // are read.
    if ((dirtyFlags & 0x3L) != 0) {

                // With a null Translate the strings stay null and the labels get null text.
                if (translate != null) {
                    // read translate.simulator_wallet_balance
                    translateSimulatorWalletBalance = translate.getSimulator_wallet_balance();
                    // read translate.simulator_wallet_score
                    translateSimulatorWalletScore = translate.getSimulator_wallet_score();
                    // read translate.simulator_wallet_profit
                    translateSimulatorWalletProfit = translate.getSimulator_wallet_profit();
                    // read translate.simulator_wallet_invested
                    translateSimulatorWalletInvested = translate.getSimulator_wallet_invested();
                    // read translate.simulator_wallet_free
                    translateSimulatorWalletFree = translate.getSimulator_wallet_free();
                    // read translate.simulator_wallet_total
                    translateSimulatorWalletTotal = translate.getSimulator_wallet_total();
                    // read translate.simulator_wallet_button
                    translateSimulatorWalletButton = translate.getSimulator_wallet_button();
                    // read translate.simulator_wallet_operations
                    translateSimulatorWalletOperations = translate.getSimulator_wallet_operations();
                }
    }
    // This is the same test as above, so the texts are written only in a pass where they were
    // read.
    if ((dirtyFlags & 0x3L) != 0) {

        // Slots 3 to 6 label the four amounts, slot 7 is btnGetBonus and slot 8 the history row.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translateSimulatorWalletBalance);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translateSimulatorWalletScore);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translateSimulatorWalletProfit);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, translateSimulatorWalletInvested);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, translateSimulatorWalletFree);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, translateSimulatorWalletTotal);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, translateSimulatorWalletButton);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, translateSimulatorWalletOperations);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): translate
      flag 1 (0x2L): null
    flag mapping end*/
}
