/*
 * Writes translated strings into the course study screen, where two text views take their text
 * from the bound Translate. setTranslate and invalidateAll set bits in mDirtyFlags under a lock
 * and ask the base class to schedule a rebind. executeBindings then reads and clears those bits.
 * When either bit is set, it copies the start-trading and course-end strings onto the views. The
 * constructor resolves every view once through mapBindings and queues the first full rebind.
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

public class ActivityCourseStudyBindingImpl extends ActivityCourseStudyBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views without bound text are found by resource id and get fixed slots 3 to 8 in the bindings
    // array. Slots 0 to 2 hold the root and the two views whose text is bound.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.text_percent, 4);
    sViewsWithIds.put(R.id.progress_bar, 5);
    sViewsWithIds.put(R.id.recycler_view, 6);
    sViewsWithIds.put(R.id.progress_content, 7);
    sViewsWithIds.put(R.id.start_trading, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView1;

  public ActivityCourseStudyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indexes 0 to 8. mapBindings walks the view tree under root and fills each
    // slot, so the private constructor can take views by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityCourseStudyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Passes zero local fields because nothing in this layout is observed for changes. The indexes
    // follow the map above: R.id.toolbar maps to 3, so bindings[3] becomes toolbar, while
    // bindings[2] is the start-trading text view.
    super(bindingComponent, root, 0
      , (android.widget.TextView) bindings[2]
      , (android.widget.ProgressBar) bindings[5]
      , (android.widget.ProgressBar) bindings[7]
      , (androidx.recyclerview.widget.RecyclerView) bindings[6]
      , (android.widget.LinearLayout) bindings[8]
      , (android.widget.TextView) bindings[4]
      , (android.view.View) bindings[3]
      );
    // Clears the tags on the views that mapBindings located by tag rather than by id: the root and
    // the two views with bound text.
    this.btnStartTrading.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    // Stores this binding on the root view so it can be looked up from that view. invalidateAll
    // then marks everything dirty, so the first executeBindings writes both texts.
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
    java.lang.String androidTextBtnStartTradingAndroidStringStartTrading = null;
    java.lang.String androidTextMboundView1AndroidStringCoursesEnd = null;
    app.jalvolio.com.model.Translate translate = mTranslate;

    if ((dirtyFlags & 0x3L) != 0) {



                // With a null Translate, both strings stay null and setText receives null for each
                // view.
                if (translate != null) {
                    // read translate.start_trading
                    androidTextBtnStartTradingAndroidStringStartTrading = translate.getStart_trading();
                    // read translate.courses_end
                    androidTextMboundView1AndroidStringCoursesEnd = translate.getCourses_end();
                }
        }
    // Same mask as above: bit 0 means a new Translate and bit 1 means full invalidation. For flags
    // 0x1, 0x1 & 0x3 = 1, so both views are written.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnStartTrading, androidTextBtnStartTradingAndroidStringStartTrading);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, androidTextMboundView1AndroidStringCoursesEnd);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
      flag mapping end*/
}
