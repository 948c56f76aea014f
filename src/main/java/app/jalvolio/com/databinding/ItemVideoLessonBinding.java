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
 * Abstract binding for R.layout.item_video_lesson, one row of the video lessons list. It
 * exposes the views VideoLessonsAdapter fills and the Translate variable;
 * ItemVideoLessonBindingImpl does the binding.
 */
public abstract class ItemVideoLessonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final CardView itemCourseCard;

  @NonNull
  public final TextView textTitle;

  /**
   * Set through setTranslate or setVariable with id 1. A null value leaves every bound label with
   * null text.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The views come in the alphabetical order of their fields, and the subclass passes its slots
   * in that order.
   */
  protected ItemVideoLessonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLogo, CardView itemCourseCard, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLogo = imageLogo;
    this.itemCourseCard = itemCourseCard;
    this.textTitle = textTitle;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static ItemVideoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemVideoLessonBinding>inflateInternal(inflater, R.layout.item_video_lesson, root, attachToRoot, component);
  }

  @NonNull
  public static ItemVideoLessonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemVideoLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root.
    return ViewDataBinding.<ItemVideoLessonBinding>inflateInternal(inflater, R.layout.item_video_lesson, null, false, component);
  }

  /**
   * The view must be the root of item_video_lesson. The result is cast to this type.
   */
  public static ItemVideoLessonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemVideoLessonBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemVideoLessonBinding)bind(component, view, R.layout.item_video_lesson);
  }
}
