/*
 * Declares the course row binding: eleven view fields set once by the constructor, a bindable
 * Translate field and static inflate and bind methods tied to R.layout.item_course. The overloads
 * without a component supply DataBindingUtil.getDefaultComponent() and delegate to their
 * deprecated twins, which call ViewDataBinding.inflateInternal or bind.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

/**
 * Abstract binding for R.layout.item_course, one row of the courses list. It exposes the views
 * CoursesAdapter fills and the Translate variable; ItemCourseBindingImpl does the binding.
 */
public abstract class ItemCourseBinding extends ViewDataBinding {
  @NonNull
  public final CardView c;

  /**
   * These fields are public and final, so other code reads the views directly but cannot swap them
   * after construction.
   */
  @NonNull
  public final TextView courseTime;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final LinearLayout linEarn;

  @NonNull
  public final LinearLayout linProgress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final TextView textNumberLessons;

  @NonNull
  public final TextView textPercent;

  @NonNull
  public final TextView textTimeReading;

  @NonNull
  public final TextView textTitle;

  /**
   * Changed only through the subclass setTranslate; getTranslate returns the value as last set, or
   * null before that.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The views come in the alphabetical order of their fields, and the subclass passes its slots
   * in that order.
   */
  protected ItemCourseBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView c,
      TextView courseTime, ImageView imageLogo, LinearLayout linEarn, LinearLayout linProgress,
      ProgressBar progressBar, TextView textEarn, TextView textNumberLessons, TextView textPercent,
      TextView textTimeReading, TextView textTitle) {
    // The local field count tells the base class how many observable fields the subclass will
    // watch.
    super(_bindingComponent, _root, _localFieldCount);
    // Views are stored as given with no null check, so the @NonNull on each field holds only if
    // the subclass passes every slot.
    this.c = c;
    this.courseTime = courseTime;
    this.imageLogo = imageLogo;
    this.linEarn = linEarn;
    this.linProgress = linProgress;
    this.progressBar = progressBar;
    this.textEarn = textEarn;
    this.textNumberLessons = textNumberLessons;
    this.textPercent = textPercent;
    this.textTimeReading = textTimeReading;
    this.textTitle = textTitle;
  }

  /**
   * Abstract so that the subclass can flag the change and schedule a rebind as well as store the
   * value.
   */
  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false and a non-null root, root only
    // supplies layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemCourseBinding>inflateInternal(inflater, R.layout.item_course, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the row's root gets no layout params from
    // a parent.
    return ViewDataBinding.<ItemCourseBinding>inflateInternal(inflater, R.layout.item_course, null, false, component);
  }

  /**
   * The view must be the root of item_course. The result is cast to this type.
   */
  public static ItemCourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCourseBinding bind(@NonNull View view, @Nullable Object component) {
    // Throws ClassCastException at this cast if the binding returned is not an ItemCourseBinding.
    return (ItemCourseBinding)bind(component, view, R.layout.item_course);
  }
}
