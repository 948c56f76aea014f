package app.jalvolio.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the Translate strings into the labels of the three cards and the courses heading of the
 * main screen. The two balance texts have no binding: the fragment writes them.
 */
public class FragmentMainBindingImpl extends FragmentMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No view is found by id: every slot is the scroll root or a tagged label.
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.core.widget.NestedScrollView mboundView0;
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
  @NonNull
  private final android.widget.TextView mboundView7;

  public FragmentMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 8 slots: the scroll root and seven tagged labels.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private FragmentMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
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
    this.mboundView7 = (android.widget.TextView) bindings[7];
    this.mboundView7.setTag(null);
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
    java.lang.String translateSimulatorTrade = null;
    java.lang.String translateUnlock = null;
    java.lang.String translateSimulatorBalance = null;
    java.lang.String translateBrokerOverview = null;
    java.lang.String translateRecommend = null;
    java.lang.String translateStudyTitle = null;
    app.jalvolio.com.model.Translate translate = mTranslate;

    if ((dirtyFlags & 0x3L) != 0) {

                // With a null Translate the strings stay null and the labels get null text.
                if (translate != null) {
                    // read translate.simulator_trade
                    translateSimulatorTrade = translate.getSimulator_trade();
                    // read translate.unlock
                    translateUnlock = translate.getUnlock();
                    // read translate.simulator_balance
                    translateSimulatorBalance = translate.getSimulator_balance();
                    // read translate.broker_overview
                    translateBrokerOverview = translate.getBroker_overview();
                    // read translate.recommend
                    translateRecommend = translate.getRecommend();
                    // read translate.study_title
                    translateStudyTitle = translate.getStudy_title();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Slots 1 and 2 are on the locked simulator card, 3 and 4 on the unlocked one, 5 and 6
        // on the broker card, and slot 7 heads the courses list.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translateSimulatorTrade);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translateUnlock);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, translateSimulatorTrade);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, translateSimulatorBalance);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, translateBrokerOverview);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, translateRecommend);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, translateStudyTitle);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): translate
      flag 1 (0x2L): null
    flag mapping end*/
}
