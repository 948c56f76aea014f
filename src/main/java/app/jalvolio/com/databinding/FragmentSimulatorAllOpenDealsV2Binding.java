/*
 * Binds the layout fragment_simulator_all_open_deals_v2 by exposing its RecyclerView and
 * empty-list TextView as final fields and holding a Translate variable that the concrete subclass
 * turns into view text. Every static inflate or bind overload that takes no component uses
 * DataBindingUtil's default component and delegates to its twin that does take one. Those twins
 * reach ViewDataBinding.inflateInternal or bind with this same layout id. Callers then push text
 * in through setTranslate, which only the subclass implements.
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
import androidx.recyclerview.widget.RecyclerView;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

public abstract class FragmentSimulatorAllOpenDealsV2Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textEmptyList;

  /**
   * Written only by the subclass setter, so getTranslate returns null until setTranslate has run.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * Receives views the subclass has already located, and forwards _localFieldCount unchanged to
   * ViewDataBinding.
   */
  protected FragmentSimulatorAllOpenDealsV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView textEmptyList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.textEmptyList = textEmptyList;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static FragmentSimulatorAllOpenDealsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorAllOpenDealsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false gives the inflated view the root's layout params
    // without adding it to the root.
    return ViewDataBinding.<FragmentSimulatorAllOpenDealsV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_all_open_deals_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimulatorAllOpenDealsV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorAllOpenDealsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent and false inflates a detached view, so the caller must add
    // binding.getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentSimulatorAllOpenDealsV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_all_open_deals_v2, null, false, component);
  }

  public static FragmentSimulatorAllOpenDealsV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimulatorAllOpenDealsV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding class to build for the existing view, and the
    // result is cast to this type.
    return (FragmentSimulatorAllOpenDealsV2Binding)bind(component, view, R.layout.fragment_simulator_all_open_deals_v2);
  }
}
