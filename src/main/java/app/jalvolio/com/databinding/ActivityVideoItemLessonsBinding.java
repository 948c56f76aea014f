/*
 * Gives typed access to the views of the activity_video_item_lessons layout: back and next
 * MaterialButtons, a WebView, a loader layout with a progress bar, a start-trading text view and
 * layout, and the toolbar view. It also holds one bindable Translate. The static inflate overloads
 * create the view tree from that layout, while the bind overloads wrap a tree that already exists.
 * ViewDataBinding returns the concrete subclass in both cases. setTranslate is abstract, so a
 * subclass decides how the value reaches the views.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

import com.google.android.material.button.MaterialButton;

public abstract class ActivityVideoItemLessonsBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextView btnStartTrading;

  @NonNull
  public final LinearLayout linLoader;

  @NonNull
  public final ProgressBar registrationProgressBar;

  @NonNull
  public final LinearLayout startTrading;

  @NonNull
  public final View toolbar;

  @NonNull
  public final WebView webView;

  /**
   * Last value given to setTranslate. It is null until set, and getTranslate returns it unchanged.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * Stores each view exactly as received. A subclass passes the views in this parameter order, so
   * reordering the parameters would assign views to the wrong fields.
   */
  protected ActivityVideoItemLessonsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnBack, MaterialButton btnNext,
      TextView btnStartTrading, LinearLayout linLoader, ProgressBar registrationProgressBar,
      LinearLayout startTrading, View toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnStartTrading = btnStartTrading;
    this.linLoader = linLoader;
    this.registrationProgressBar = registrationProgressBar;
    this.startTrading = startTrading;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  /**
   * A subclass must store the value in mTranslate for getTranslate to see it.
   */
  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static ActivityVideoItemLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoItemLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot false means root only contributes layout parameters, and the new tree is
    // returned unattached.
    return ViewDataBinding.<ActivityVideoItemLessonsBinding>inflateInternal(inflater, R.layout.activity_video_item_lessons, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityVideoItemLessonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root carries no container layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVideoItemLessonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVideoItemLessonsBinding>inflateInternal(inflater, R.layout.activity_video_item_lessons, null, false, component);
  }

  /**
   * Binds an existing view from activity_video_item_lessons using the default component.
   */
  public static ActivityVideoItemLessonsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVideoItemLessonsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base class returning the binding type registered for this layout.
    return (ActivityVideoItemLessonsBinding)bind(component, view, R.layout.activity_video_item_lessons);
  }
}
