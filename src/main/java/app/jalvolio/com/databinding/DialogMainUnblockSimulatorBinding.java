/*
 * Declares the typed handle for the dialog_main_unblock_simulator layout. It exposes a close
 * button and a second title text as final fields and holds a bindable Translate model. The static
 * inflate and bind factories pass this layout id to ViewDataBinding and return a subclass
 * instance. setTranslate is left abstract for that subclass, which decides how the model reaches
 * the views.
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

public abstract class DialogMainUnblockSimulatorBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnClose;

  @NonNull
  public final TextView simulatorUnblockTitle2;

  /**
   * Read by getTranslate. Only subclasses assign it, through their setTranslate.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The view references are assigned once here. _localFieldCount is the number of observable
   * fields the subclass tracks.
   */
  protected DialogMainUnblockSimulatorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MaterialButton btnClose, TextView simulatorUnblockTitle2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.simulatorUnblockTitle2 = simulatorUnblockTitle2;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static DialogMainUnblockSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainUnblockSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the returned tree stays
    // unattached.
    return ViewDataBinding.<DialogMainUnblockSimulatorBinding>inflateInternal(inflater, app.jalvolio.com.R.layout.dialog_main_unblock_simulator, root, attachToRoot, component);
  }

  @NonNull
  public static DialogMainUnblockSimulatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogMainUnblockSimulatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so no parent layout parameters are applied.
    return ViewDataBinding.<DialogMainUnblockSimulatorBinding>inflateInternal(inflater, app.jalvolio.com.R.layout.dialog_main_unblock_simulator, null, false, component);
  }

  public static DialogMainUnblockSimulatorBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMainUnblockSimulatorBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_main_unblock_simulator.
    return (DialogMainUnblockSimulatorBinding)bind(component, view, app.jalvolio.com.R.layout.dialog_main_unblock_simulator);
  }
}
