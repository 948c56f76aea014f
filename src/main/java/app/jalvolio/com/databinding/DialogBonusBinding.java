/*
 * Declares the typed handle for the dialog_bonus layout. It exposes the close button and bonus
 * text as final fields and holds a bindable Translate model. The static inflate and bind factories
 * pass this layout id to ViewDataBinding and return the concrete subclass, which implements
 * setTranslate and fills the dialog's texts from the model.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.model.Translate;

import com.google.android.material.button.MaterialButton;

public abstract class DialogBonusBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView textBonus;

  /**
   * Returned by getTranslate. It is set by subclasses inside setTranslate.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The two view fields are assigned once here. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected DialogBonusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnClose, TextView textBonus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.textBonus = textBonus;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static DialogBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated views are added to root.
    return ViewDataBinding.<DialogBonusBinding>inflateInternal(inflater, app.jalvolio.com.R.layout.dialog_bonus, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the tree is inflated detached without parent layout parameters.
    return ViewDataBinding.<DialogBonusBinding>inflateInternal(inflater, app.jalvolio.com.R.layout.dialog_bonus, null, false, component);
  }

  public static DialogBonusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBonusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_bonus.
    return (DialogBonusBinding)bind(component, view, app.jalvolio.com.R.layout.dialog_bonus);
  }
}
