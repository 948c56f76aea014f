/*
 * Locates the views of the closed-deal-info layout and keeps six label TextViews in step with a
 * Translate object. setTranslate and invalidateAll each set a dirty bit under the object lock and
 * request a rebind. executeBindings then takes and clears the bits, reads six strings from the
 * Translate when either bit is set, and writes them into mboundView1 through mboundView6. The ten
 * public views from the parent class are only located here, and none is bound to an expression.
 */
package app.jalvolio.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;

public class FragmentSimulatorAlreadyClosedDealInfoV2BindingImpl extends FragmentSimulatorAlreadyClosedDealInfoV2Binding {

  /**
   * No included layouts, so the null value passed to mapBindings adds no extra slots.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.textNumberDeal, 7);
    sViewsWithIds.put(R.id.imageArrow, 8);
    sViewsWithIds.put(R.id.textDirection, 9);
    sViewsWithIds.put(R.id.textDateOpen, 10);
    sViewsWithIds.put(R.id.textOpenPrice, 11);
    sViewsWithIds.put(R.id.textDateClose, 12);
    sViewsWithIds.put(R.id.textClosePrice, 13);
    sViewsWithIds.put(R.id.textInfoVolume, 14);
    sViewsWithIds.put(R.id.textVolume, 15);
    sViewsWithIds.put(R.id.textProfit, 16);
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
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.TextView mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;

  public FragmentSimulatorAlreadyClosedDealInfoV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The size 17 covers slots 0 to 16. Adding an id at a higher slot without raising this number
    // would go past the array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }
  private FragmentSimulatorAlreadyClosedDealInfoV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are handed over in the parent's parameter order, for example slot 8 to imageArrow, 13
    // to textClosePrice and 7 to textNumberDeal. The 0 means no observable fields are watched.
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[8]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[15]
        );
    // Slot 0 is the root LinearLayout, and slots 1 to 6 are the label views that executeBindings
    // writes.
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clearing each tag after lookup frees it, since the views are now held in fields.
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
    // Tags the root with this binding so a later bind call on the same view can find it.
    setRootTag(root);
    // Forces a first full pass so the labels are written even while no Translate has been set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assignment replaces any bits, leaving 0x2, which is inside the 0x3 mask in
        // executeBindings.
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
    // Only variable id 1, the Translate, is accepted. Other ids give false without any change.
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
      // OR keeps an earlier 0x2, so a pending full refresh is not lost.
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners that property 1 changed, and then schedules the rebind.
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
      // Reading and zeroing together under the lock means a setTranslate that arrives during
      // binding leaves a new bit and causes another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String translateSimulatorClosedDealInfoDateOpened = null;
    java.lang.String translateSimulatorClosedDealInfoPriceOpened = null;
    java.lang.String translateSimulatorClosedDealInfoDateClosed = null;
    java.lang.String translateSimulatorClosedDealInfoPriceClosed = null;
    java.lang.String translateSimulatorClosedDealInfoDirection = null;
    java.lang.String translateSimulatorClosedDealInfoGettingProfit = null;
    app.jalvolio.com.model.Translate translate = mTranslate;

    // Either flag triggers the reads. For example, flags 0x2 from the constructor give 0x2 & 0x3 =
    // 0x2, so the labels are filled.
    if ((dirtyFlags & 0x3L) != 0) {



                // A null Translate leaves all six strings null, which clears the six labels.
                if (translate != null) {
                    // read translate.simulator_closed_deal_info_date_opened
                    translateSimulatorClosedDealInfoDateOpened = translate.getSimulator_closed_deal_info_date_opened();
                    // read translate.simulator_closed_deal_info_price_opened
                    translateSimulatorClosedDealInfoPriceOpened = translate.getSimulator_closed_deal_info_price_opened();
                    // read translate.simulator_closed_deal_info_date_closed
                    translateSimulatorClosedDealInfoDateClosed = translate.getSimulator_closed_deal_info_date_closed();
                    // read translate.simulator_closed_deal_info_price_closed
                    translateSimulatorClosedDealInfoPriceClosed = translate.getSimulator_closed_deal_info_price_closed();
                    // read translate.simulator_closed_deal_info_direction
                    translateSimulatorClosedDealInfoDirection = translate.getSimulator_closed_deal_info_direction();
                    // read translate.simulator_closed_deal_info_getting_profit
                    translateSimulatorClosedDealInfoGettingProfit = translate.getSimulator_closed_deal_info_getting_profit();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // The direction label goes first to mboundView1, then the opened date and price, the
        // closed date and price, and finally the profit label in mboundView6.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translateSimulatorClosedDealInfoDirection);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translateSimulatorClosedDealInfoDateOpened);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translateSimulatorClosedDealInfoPriceOpened);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, translateSimulatorClosedDealInfoDateClosed);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, translateSimulatorClosedDealInfoPriceClosed);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, translateSimulatorClosedDealInfoGettingProfit);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): translate
      flag 1 (0x2L): null
    flag mapping end*/
}
