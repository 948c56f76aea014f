/*
 * Gives typed access to the views of the activity_quiz layout: a MaterialButton, a FrameLayout
 * container, three text views and the toolbar view. It also holds one bindable Translate. The
 * inflate overloads build the view tree from activity_quiz, and the bind overloads attach to one
 * that already exists. ViewDataBinding returns the concrete subclass for both. Labels follow the
 * Translate given to setTranslate, as applied by that subclass.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityQuizBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnGetLesson;

  @NonNull
  public final FrameLayout containerView;

  @NonNull
  public final TextView textCurrentQuestionPosition;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final TextView textQuestionsSize;

  @NonNull
  public final View toolbar;

  /**
   * Holds the last Translate set. It is null until setTranslate runs, and getTranslate returns it
   * unchanged.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * Only assigns fields. The subclass maps its bindings array slots onto these parameters in this
   * exact order.
   */
  protected ActivityQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnGetLesson, FrameLayout containerView, TextView textCurrentQuestionPosition,
      TextView textEarn, TextView textQuestionsSize, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGetLesson = btnGetLesson;
    this.containerView = containerView;
    this.textCurrentQuestionPosition = textCurrentQuestionPosition;
    this.textEarn = textEarn;
    this.textQuestionsSize = textQuestionsSize;
    this.toolbar = toolbar;
  }

  /**
   * The subclass stores the value and schedules a refresh of the quiz labels.
   */
  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so callers need not use the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the returned tree is not added to root, which only provides layout
    // parameters.
    return ViewDataBinding.<ActivityQuizBinding>inflateInternal(inflater, R.layout.activity_quiz, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent view, so the root has no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityQuizBinding>inflateInternal(inflater, R.layout.activity_quiz, null, false, component);
  }

  /**
   * Wraps an existing view tree from activity_quiz instead of inflating a new one.
   */
  public static ActivityQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityQuizBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityQuizBinding)bind(component, view, R.layout.activity_quiz);
  }
}
