/*
 * Declares the typed handle for the activity_video_lessons layout. It exposes its start-trading
 * text, recycler list, start-trading container and toolbar as final fields, plus a bindable
 * Translate model. The static inflate and bind factories pass this layout's resource id to
 * ViewDataBinding and return the concrete subclass. That subclass implements setTranslate and
 * fills the views. Callers reach views through the fields and supply text by calling setTranslate.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.model.Translate;

public abstract class ActivityVideoLessonsBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnStartTrading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout startTrading;

  @NonNull
  public final View toolbar;

  /**
   * Returned by getTranslate. It is only written by subclasses, inside their setTranslate.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The view references are set once here and never reassigned. _localFieldCount is the number of
   * observable fields the subclass tracks.
   */
  protected ActivityVideoLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnStartTrading, RecyclerView recyclerView, LinearLayout startTrading,
      View toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartTrading = btnStartTrading;
    this.recyclerView = recyclerView;
    this.startTrading = startTrading;
    this.toolbar = toolbar;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated tree is added
   * to root.
   */
  @NonNull
  public static ActivityVideoLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end here with the same layout id, so the concrete type comes from
    // ViewDataBinding rather than from this class.
    return ViewDataBinding.<ActivityVideoLessonsBinding>inflateInternal(inflater, app.jalvolio.com.R.layout.activity_video_lessons, root, attachToRoot, component);
  }

  /**
   * No parent is given, so the layout is inflated detached and without a parent's layout
   * parameters.
   */
  @NonNull
  public static ActivityVideoLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoLessonsBinding>inflateInternal(inflater, app.jalvolio.com.R.layout.activity_video_lessons, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The cast assumes the view was inflated from
   * activity_video_lessons.
   */
  public static ActivityVideoLessonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoLessonsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityVideoLessonsBinding)bind(component, view, app.jalvolio.com.R.layout.activity_video_lessons);
  }
}
