/*
 * Gives typed access to the views of the activity_course_study layout and holds one bindable
 * Translate value. The static inflate methods build a view tree from that layout and wrap it in a
 * binding. The bind methods wrap a view tree that already exists. Both paths end in
 * ViewDataBinding, which returns the concrete subclass for this layout. Callers read the public
 * view fields and pass a Translate to setTranslate, and the subclass turns it into text on the
 * views.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

public abstract class ActivityCourseStudyBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStartTrading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout startTrading;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final View toolbar;

  /**
   * Last Translate passed to setTranslate. It is null until one is set, and getTranslate returns
   * it unchanged.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * Only stores the views it is given; the subclass decides which inflated view fills each
   * parameter. The local field count goes to the base class, which uses it to size its tracking of
   * observed fields.
   */
  protected ActivityCourseStudyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStartTrading, ProgressBar progressBar, ProgressBar progressContent,
      RecyclerView recyclerView, LinearLayout startTrading, TextView textPercent, View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartTrading = btnStartTrading;
    this.progressBar = progressBar;
    this.progressContent = progressContent;
    this.recyclerView = recyclerView;
    this.startTrading = startTrading;
    this.textPercent = textPercent;
    this.toolbar = toolbar;
  }

  /**
   * Implemented by the subclass, which stores the value in mTranslate and queues a refresh of the
   * texts that depend on it.
   */
  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers without their own component avoid
    // the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the new view tree is
    // returned without being added to it.
    return ViewDataBinding.<ActivityCourseStudyBinding>inflateInternal(inflater, R.layout.activity_course_study, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout parameters until it is added to a
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCourseStudyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCourseStudyBinding>inflateInternal(inflater, R.layout.activity_course_study, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_course_study instead of inflating a new
   * one.
   */
  public static ActivityCourseStudyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCourseStudyBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCourseStudyBinding)bind(component, view, R.layout.activity_course_study);
  }
}
