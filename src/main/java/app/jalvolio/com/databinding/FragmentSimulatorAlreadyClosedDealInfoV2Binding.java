/*
 * Binds the layout fragment_simulator_already_closed_deal_info_v2 by exposing one ImageView and
 * nine TextViews for a closed deal's number, direction, dates, prices, volume and profit, plus a
 * Translate variable for labels. The static inflate and bind overloads resolve to
 * ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a component
 * fill in DataBindingUtil's default component. The concrete subclass supplies the views through
 * the protected constructor and implements setTranslate, which fills the label TextViews that this
 * class does not expose.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

public abstract class FragmentSimulatorAlreadyClosedDealInfoV2Binding extends ViewDataBinding {
  /**
   * Public view fields are the ones with ids that callers fill with deal values. The labels driven
   * by Translate are kept private in the subclass.
   */
  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final TextView textClosePrice;

  @NonNull
  public final TextView textDateClose;

  @NonNull
  public final TextView textDateOpen;

  @NonNull
  public final TextView textDirection;

  @NonNull
  public final TextView textInfoVolume;

  @NonNull
  public final TextView textNumberDeal;

  @NonNull
  public final TextView textOpenPrice;

  @NonNull
  public final TextView textProfit;

  @NonNull
  public final TextView textVolume;

  /**
   * Holds the label source and stays null until setTranslate runs. getTranslate returns it
   * unchanged.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The subclass passes views in exactly this parameter order, so reordering the parameters here
   * without changing the super call would wire fields to the wrong views.
   */
  protected FragmentSimulatorAlreadyClosedDealInfoV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageArrow, TextView textClosePrice, TextView textDateClose,
      TextView textDateOpen, TextView textDirection, TextView textInfoVolume,
      TextView textNumberDeal, TextView textOpenPrice, TextView textProfit, TextView textVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrow = imageArrow;
    this.textClosePrice = textClosePrice;
    this.textDateClose = textDateClose;
    this.textDateOpen = textDateOpen;
    this.textDirection = textDirection;
    this.textInfoVolume = textInfoVolume;
    this.textNumberDeal = textNumberDeal;
    this.textOpenPrice = textOpenPrice;
    this.textProfit = textProfit;
    this.textVolume = textVolume;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  /**
   * The usual entry point for a fragment: it passes the container as root and normally false for
   * attachToRoot.
   */
  @NonNull
  public static FragmentSimulatorAlreadyClosedDealInfoV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorAlreadyClosedDealInfoV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // All inflate routes end here or in the overload below, with this class's layout id.
    return ViewDataBinding.<FragmentSimulatorAlreadyClosedDealInfoV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_already_closed_deal_info_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimulatorAlreadyClosedDealInfoV2Binding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view has no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorAlreadyClosedDealInfoV2Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Using null and false returns a detached view that the caller must attach.
    return ViewDataBinding.<FragmentSimulatorAlreadyClosedDealInfoV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_already_closed_deal_info_v2, null, false, component);
  }

  public static FragmentSimulatorAlreadyClosedDealInfoV2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimulatorAlreadyClosedDealInfoV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Builds the binding for an already inflated view of this layout and casts it to this type.
    return (FragmentSimulatorAlreadyClosedDealInfoV2Binding)bind(component, view, R.layout.fragment_simulator_already_closed_deal_info_v2);
  }
}
