/*
 * Declares the typed handle for the dialog_block_simulator layout. It exposes its close button and
 * title text as final fields and holds a bindable Translate model. The static inflate and bind
 * factories pass this layout id to ViewDataBinding and return the concrete subclass, which
 * implements setTranslate and fills the dialog's texts from the model.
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

public abstract class DialogBlockSimulatorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView textTitle;

  /**
   * Read by getTranslate. Subclasses write it when setTranslate is called.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * Both view fields are fixed for the life of the binding. _localFieldCount tells the base class
   * how many observable fields the subclass watches.
   */
  protected DialogBlockSimulatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnClose, TextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.textTitle = textTitle;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static DialogBlockSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<DialogBlockSimulatorBinding>inflateInternal(inflater, app.jalvolio.com.R.layout.dialog_block_simulator, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBlockSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogBlockSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<DialogBlockSimulatorBinding>inflateInternal(inflater, app.jalvolio.com.R.layout.dialog_block_simulator, null, false, component);
  }

  public static DialogBlockSimulatorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBlockSimulatorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from dialog_block_simulator.
    return (DialogBlockSimulatorBinding)bind(component, view, app.jalvolio.com.R.layout.dialog_block_simulator);
  }
}
