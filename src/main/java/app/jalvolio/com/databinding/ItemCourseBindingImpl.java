package app.jalvolio.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;

/**
 * Binds the Translate strings into the lessons and earnings labels of a course row. courseTime
 * has no binding: the adapter writes the reading or watching label into it.
 */
public class ItemCourseBindingImpl extends ItemCourseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Views that have an id but no expression. Slot 0 is the card c, the layout root, and
    // slots 1 and 2 are the tagged labels, so these take slots 3 to 12.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.imageLogo, 3);
    sViewsWithIds.put(R.id.textTitle, 4);
    sViewsWithIds.put(R.id.courseTime, 5);
    sViewsWithIds.put(R.id.textTimeReading, 6);
    sViewsWithIds.put(R.id.textNumberLessons, 7);
    sViewsWithIds.put(R.id.linEarn, 8);
    sViewsWithIds.put(R.id.textEarn, 9);
    sViewsWithIds.put(R.id.linProgress, 10);
    sViewsWithIds.put(R.id.progressBar, 11);
    sViewsWithIds.put(R.id.textPercent, 12);
  }
  // views
  @NonNull
  private final android.widget.TextView mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;

  public ItemCourseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // There are 13 slots: the card root, two tagged labels and ten views found by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private ItemCourseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts follow the superclass parameter order, not the slot order.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[0]
        , (android.widget.TextView) bindings[5]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[10]
        , (android.widget.ProgressBar) bindings[11]
        , (android.widget.TextView) bindings[9]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[4]
        );
    this.c.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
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
    java.lang.String translateCoursesLessons = null;
    java.lang.String translateCoursesEarn = null;
    app.jalvolio.com.model.Translate translate = mTranslate;

    if ((dirtyFlags & 0x3L) != 0) {

                // With a null Translate the strings stay null and the labels get null text.
                if (translate != null) {
                    // read translate.courses_lessons
                    translateCoursesLessons = translate.getCourses_lessons();
                    // read translate.courses_earn
                    translateCoursesEarn = translate.getCourses_earn();
                }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // Slot 1 labels the lesson count and slot 2 the earnings.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, translateCoursesLessons);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, translateCoursesEarn);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): translate
      flag 1 (0x2L): null
    flag mapping end*/
}
