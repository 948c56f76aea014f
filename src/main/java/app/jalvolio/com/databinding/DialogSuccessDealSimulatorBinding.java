/*
 * Every inflate and bind entry point ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.dialog_success_deal_simulator, and the data-binding library returns the concrete
 * binding for that layout, DialogSuccessDealSimulatorBindingImpl. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated ones. A caller
 * inflates, then calls setTranslate, and the text reaches the labels only when the pending rebind
 * runs.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

/**
 * Abstract binding for R.layout.dialog_success_deal_simulator. It holds only the Translate
 * variable; DialogSuccessDealSimulatorBindingImpl does the binding.
 */
public abstract class DialogSuccessDealSimulatorBinding extends ViewDataBinding {
  /**
   * Null until setTranslate runs; the subclass writes it there, then marks the binding dirty and
   * requests a rebind.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The callers reach this layout's views through findViewById, so the binding holds none of
   * them.
   */
  protected DialogSuccessDealSimulatorBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * A null Translate is accepted: the next rebind then sets null text on the subtitle, the
   * description and both buttons.
   */
  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static DialogSuccessDealSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only lends layout parameters and the returned card view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSuccessDealSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSuccessDealSimulatorBinding>inflateInternal(inflater, R.layout.dialog_success_deal_simulator, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSuccessDealSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so nothing is attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogSuccessDealSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSuccessDealSimulatorBinding>inflateInternal(inflater, R.layout.dialog_success_deal_simulator, null, false, component);
  }

  /**
   * The view must be the root of dialog_success_deal_simulator. The result is cast to this type.
   */
  public static DialogSuccessDealSimulatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSuccessDealSimulatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (DialogSuccessDealSimulatorBinding)bind(component, view, R.layout.dialog_success_deal_simulator);
  }
}
