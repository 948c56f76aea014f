/*
 * Declares the eight row views and the Translate variable of a lesson row, and offers inflate and
 * bind factories for R.layout.item_lesson. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads that take one. Those overloads
 * end in ViewDataBinding's inflateInternal or bind. The view fields are final and set only in the
 * constructor, so the subclass must supply every view when it is built.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Abstract binding for R.layout.item_lesson, one row of a course's lessons list. It exposes
 * the views LessonsAdapter fills and the Translate variable; ItemLessonBindingImpl does the
 * binding.
 */
public abstract class ItemLessonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageStatus;

  @NonNull
  public final CardView itemCourseCard;

  @NonNull
  public final TextView textContent;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final TextView textNumberQuestion;

  @NonNull
  public final TextView textTimeReading;

  @NonNull
  public final TextView textTitle;

  /**
   * Holds the Translate last passed to setTranslate, which getTranslate returns. It is null until
   * a setter call.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The views come in the alphabetical order of their fields, and the subclass passes its slots
   * in that order.
   */
  protected ItemLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLogo, ImageView imageStatus, CardView itemCourseCard, TextView textContent,
      TextView textEarn, TextView textNumberQuestion, TextView textTimeReading, TextView textTitle) {
    // _localFieldCount is handed to ViewDataBinding unchanged; the shown subclass passes 0 because
    // it observes no fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogo = imageLogo;
    this.imageStatus = imageStatus;
    this.itemCourseCard = itemCourseCard;
    this.textContent = textContent;
    this.textEarn = textEarn;
    this.textNumberQuestion = textNumberQuestion;
    this.textTimeReading = textTimeReading;
    this.textTitle = textTitle;
  }

  /**
   * Abstract, so the subclass both stores mTranslate and schedules the rebind that copies its
   * strings into the labels.
   */
  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id fixes which binding inflateInternal builds; the type argument only casts the
    // result.
    return ViewDataBinding.<ItemLessonBinding>inflateInternal(inflater, R.layout.item_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the row is not attached and gets no layout params
    // from a parent.
    return ViewDataBinding.<ItemLessonBinding>inflateInternal(inflater, R.layout.item_lesson, null, false, component);
  }

  /**
   * The view must be the root of item_lesson. The result is cast to this type.
   */
  public static ItemLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLessonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemLessonBinding)bind(component, view, R.layout.item_lesson);
  }
}
