/*
 * Declares the three views and the Translate value for the simulator history balance layout. It
 * provides inflate and bind entry points that create a binding for
 * R.layout.fragment_simulator_history_balance_v2 through the data binding library. The concrete
 * subclass sets the view fields through the protected constructor and supplies setTranslate, and
 * getTranslate returns whatever it last stored.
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

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

public abstract class FragmentSimulatorHistoryBalanceV2Binding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linFillView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textEmptyView;

  @Bindable
  protected Translate mTranslate;

  /**
   * _localFieldCount is handed to ViewDataBinding. The views must come in the order linFillView,
   * recyclerView, textEmptyView.
   */
  protected FragmentSimulatorHistoryBalanceV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout linFillView, RecyclerView recyclerView,
      TextView textEmptyView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linFillView = linFillView;
    this.recyclerView = recyclerView;
    this.textEmptyView = textEmptyView;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static FragmentSimulatorHistoryBalanceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated tree to root. The default component comes
    // from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorHistoryBalanceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentSimulatorHistoryBalanceV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_history_balance_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimulatorHistoryBalanceV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller adds the root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorHistoryBalanceV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSimulatorHistoryBalanceV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_history_balance_v2, null, false, component);
  }

  @NonNull
  public static FragmentSimulatorHistoryBalanceV2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from the history balance layout instead of inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorHistoryBalanceV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (FragmentSimulatorHistoryBalanceV2Binding)bind(component, view, R.layout.fragment_simulator_history_balance_v2);
  }
}
