/*
 * Shows translated labels on the quiz screen. Three views take text from the bound Translate: the
 * back-to-lessons button, the questions label in mboundView2 and the earn label in mboundView3.
 * setTranslate and invalidateAll set bits in mDirtyFlags under a lock and request a rebind.
 * executeBindings later consumes those bits and writes the strings when any relevant bit is set.
 * The constructor finds all views once through mapBindings and queues a full first pass.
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

public class ActivityQuizBindingImpl extends ActivityQuizBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Views reached by resource id sit in slots 4 to 8. Slots 0 to 3 hold the root and the three
    // views whose text is bound.
    sViewsWithIds.put(R.id.toolbar, 4);
    sViewsWithIds.put(R.id.text_current_question_position, 5);
    sViewsWithIds.put(R.id.text_questions_size, 6);
    sViewsWithIds.put(R.id.text_earn, 7);
    sViewsWithIds.put(R.id.containerView, 8);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.TextView mboundView3;

  public ActivityQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, indexes 0 to 8, are filled by mapBindings from the tree under root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes follow the map: text_current_question_position maps to 5, text_questions_size to 6
    // and text_earn to 7, so those slots become the matching fields. bindings[1] is the
    // back-to-lessons button. No local fields are observed.
    super(bindingComponent, root, 0
      , (com.google.android.material.button.MaterialButton) bindings[1]
      , (android.widget.FrameLayout) bindings[8]
      , (android.widget.TextView) bindings[5]
      , (android.widget.TextView) bindings[7]
      , (android.widget.TextView) bindings[6]
      , (android.view.View) bindings[4]
      );
    // Clears tags only on the views located by tag: the button, the root and the two labels with
    // bound text.
    this.btnGetLesson.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.TextView) bindings[3];
    this.mboundView3.setTag(null);
    // Stores the binding on the root view, then sets the flags so the first executeBindings writes
    // all three labels.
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
    java.lang.String androidTextMboundView2AndroidStringQuizQuestions = null;
    java.lang.String androidTextMboundView3AndroidStringLessonEarn = null;
    java.lang.String androidTextBtnGetLessonAndroidStringBackToLessons = null;
    app.jalvolio.com.model.Translate translate = mTranslate;

    if ((dirtyFlags & 0x3L) != 0) {



                // A null translate leaves all three strings null, and null is what setText
                // receives for each view.
                if (translate != null) {
                    // read translate.quiz_questions
                    androidTextMboundView2AndroidStringQuizQuestions = translate.getQuiz_questions();
                    // read translate.lesson_earn
                    androidTextMboundView3AndroidStringLessonEarn = translate.getLesson_earn();
                    // read translate.back_to_lessons
                    androidTextBtnGetLessonAndroidStringBackToLessons = translate.getBack_to_lessons();
                }
        }
    // Both bits share one mask. After setTranslate the flags are 0x1, 0x1 & 0x3 = 1, so all three
    // labels are written.
    if ((dirtyFlags & 0x3L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnGetLesson, androidTextBtnGetLessonAndroidStringBackToLessons);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidTextMboundView2AndroidStringQuizQuestions);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidTextMboundView3AndroidStringLessonEarn);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): translate
        flag 1 (0x2L): null
      flag mapping end*/
}
