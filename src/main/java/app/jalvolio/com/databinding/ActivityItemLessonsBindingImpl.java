/*
 * Puts translated strings into the lesson screen. Four views take text from the bound Translate:
 * the get-earn and next buttons, the start-trading text and the label held in mboundView2.
 * setTranslate and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later takes and clears those bits and, when any relevant bit is set, reads the
 * four strings and writes them onto the views. The constructor resolves all views through
 * mapBindings and then queues a full first pass.
 */
package app.jalvolio.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

public class ActivityItemLessonsBindingImpl extends ActivityItemLessonsBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views found by resource id take slots 5 to 9. Slots 0 to 4 go to the root and the four views
    // whose text is bound.
    sViewsWithIds.put(R.id.toolbar, 5);
    sViewsWithIds.put(R.id.text_earn, 6);
    sViewsWithIds.put(R.id.webView, 7);
    sViewsWithIds.put(R.id.btn_back, 8);
    sViewsWithIds.put(R.id.start_trading, 9);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ActivityItemLessonsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten slots, indexes 0 to 9, are filled by walking the view tree under root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private ActivityItemLessonsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order follows the id map: R.id.btn_back maps to 8, so bindings[8] becomes btnBack,
    // while bindings[1] and bindings[3] are the get-earn and next buttons. Zero local fields are
    // observed.
    super(bindingComponent, root, 0
      , (com.google.android.material.button.MaterialButton) bindings[8]
      , (com.google.android.material.button.MaterialButton) bindings[1]
      , (com.google.android.material.button.MaterialButton) bindings[3]
      , (android.widget.TextView) bindings[4]
      , (android.widget.LinearLayout) bindings[9]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[5]
      , (android.webkit.WebView) bindings[7]
      );
    // Only views located by tag have their tags cleared here. btnBack was found by id and keeps
    // its tag.
    this.btnGetEarn.setTag(null);
    this.btnNext.setTag(null);
    this.btnStartTrading.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    // Records this binding on the root view, then marks all bits dirty so the first rebind writes
    // every text.
    setRootTag(root);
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
    if (1 == variableId) {
      setTranslate((Translate) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTranslate(@Nullable Translate Translate) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String androidTextBtnGetEarnAndroidStringLessonGetEarn = null;
    java.lang.String androidTextBtnStartTradingAndroidStringStartTrading = null;
    java.lang.String androidTextBtnNextAndroidStringNext = null;
    java.lang.String androidTextMboundView2AndroidStringLessonEarn = null;
    app.jalvolio.com.model.Translate translate = mTranslate;

    if ((dirtyFlags & 0x3L) != 0) {



                // When translate is null, all four strings remain null and are passed to setText
                // as null.
                if (translate != null) {
                    // read translate.lesson_get_earn
                    androidTextBtnGetEarnAndroidStringLessonGetEarn = translate.getLesson_get_earn();
                    // read translate.next
                    androidTextBtnNextAndroidStringNext = translate.getNext();
                    // read translate.lesson_earn
                    androidTextMboundView2AndroidStringLessonEarn = translate.getLesson_earn();
                    // read translate.start_trading
                    androidTextBtnStartTradingAndroidStringStartTrading = translate.getStart_trading();
                }
        }
    // Bit 0 or bit 1 triggers the writes. With the starting all-ones value, the mask gives 0x3, so
    // every view is written on the first pass.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnGetEarn, androidTextBtnGetEarnAndroidStringLessonGetEarn);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNext, androidTextBtnNextAndroidStringNext);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStartTrading, androidTextBtnStartTradingAndroidStringStartTrading);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidTextMboundView2AndroidStringLessonEarn);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
      flag mapping end*/
}
