/*
 * Gives typed access to the views of the activity_item_lessons layout, including a WebView and
 * three MaterialButtons, plus one bindable Translate. Callers get an instance either by inflating
 * that layout through the static inflate overloads or by wrapping an existing view with bind.
 * ViewDataBinding creates the concrete subclass in both cases. Text on the buttons and labels
 * follows the Translate set through setTranslate, which the subclass applies.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityItemLessonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnGetEarn;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView btnStartTrading;

  @NonNull
  public final LinearLayout startTrading;

  @NonNull
  public final TextView textEarn;

  @NonNull
  public final View toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Value last given to setTranslate. It is null until one is set, and getTranslate hands it back
   * unchanged.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * Stores each view exactly as passed. The subclass picks which slot of its bindings array fills
   * each parameter, so the order here must match its call.
   */
  protected ActivityItemLessonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnBack, MaterialButton btnGetEarn, MaterialButton btnNext,
      TextView btnStartTrading, LinearLayout startTrading, TextView textEarn, View toolbar,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnGetEarn = btnGetEarn;
    this.btnNext = btnNext;
    this.btnStartTrading = btnStartTrading;
    this.startTrading = startTrading;
    this.textEarn = textEarn;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * The subclass stores the value and marks the dependent texts for a refresh.
   */
  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static ActivityItemLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the overload below, but with the default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItemLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only provides layout parameters, and the returned tree is
    // not added to it.
    return ViewDataBinding.<ActivityItemLessonsBinding>inflateInternal(inflater, R.layout.activity_item_lessons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityItemLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no container layout parameters yet.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityItemLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityItemLessonsBinding>inflateInternal(inflater, R.layout.activity_item_lessons, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_item_lessons, using the default component.
   */
  public static ActivityItemLessonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityItemLessonsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the base class returning the binding registered for
    // activity_item_lessons.
    return (ActivityItemLessonsBinding)bind(component, view, R.layout.activity_item_lessons);
  }
}
