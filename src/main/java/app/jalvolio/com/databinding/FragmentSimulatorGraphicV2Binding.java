/*
 * Declares the view fields and the Translate value for the simulator graphic layout, and provides
 * the static entry points that create a binding for it. The inflate overloads inflate
 * R.layout.fragment_simulator_graphic_v2, and bind wraps a view already inflated from that layout.
 * Both go through the data binding library, which builds the concrete subclass. The forms without
 * a component use DataBindingUtil's default one. The subclass supplies setTranslate and fills
 * every view field through the protected constructor.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;
import app.jalvolio.com.model.Translate;

import com.scichart.charting.visuals.SciChartSurface;

/**
 * Callers hold this abstract type. Writing the texts is left to the concrete subclass, so code
 * that only reads views or the current Translate does not depend on how that is done.
 */
public abstract class FragmentSimulatorGraphicV2Binding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor, so a binding always points at
   * the views of the tree it was made from.
   */
  @NonNull
  public final Button btnStartTrade;

  @NonNull
  public final ImageView imageDealDown;

  @NonNull
  public final ImageView imageDealUp;

  @NonNull
  public final ImageView imageTypeChart;

  @NonNull
  public final LinearLayout linCurrency;

  @NonNull
  public final LinearLayout linCurrentInfoAboutPrice;

  @NonNull
  public final LinearLayout linOpenDeal;

  @NonNull
  public final LinearLayout linStartTrade;

  @NonNull
  public final LinearLayout linTimeChart;

  @NonNull
  public final LinearLayout linTimerWeekend;

  @NonNull
  public final LinearLayout linTypeChart;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarCurrentPrice;

  @NonNull
  public final ProgressBar progressBarHigh;

  @NonNull
  public final ProgressBar progressBarLow;

  @NonNull
  public final ProgressBar progressBarPercentOfDay;

  @NonNull
  public final RelativeLayout relativeDealOnDown;

  @NonNull
  public final RelativeLayout relativeDealOnUp;

  @NonNull
  public final SciChartSurface sciChartSurface;

  @NonNull
  public final TextView textCurrency;

  @NonNull
  public final TextView textCurrencyBig;

  @NonNull
  public final TextView textCurrencySmall;

  @NonNull
  public final TextView textCurrentPrice;

  @NonNull
  public final TextView textDealDown;

  @NonNull
  public final TextView textDealUp;

  @NonNull
  public final TextView textHighPrice;

  @NonNull
  public final TextView textLowPrice;

  @NonNull
  public final TextView textPercentOfDay;

  @NonNull
  public final TextView textTimeChart;

  @NonNull
  public final TextView textTimerWeekend;

  /**
   * This is written only by the subclass's setTranslate. getTranslate returns it as is, so it is
   * null until a Translate is set.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * The view parameters come in the same order as the fields, and the subclass must pass them in
   * that order. _localFieldCount goes to ViewDataBinding as the number of observed fields.
   */
  protected FragmentSimulatorGraphicV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnStartTrade, ImageView imageDealDown, ImageView imageDealUp,
      ImageView imageTypeChart, LinearLayout linCurrency, LinearLayout linCurrentInfoAboutPrice,
      LinearLayout linOpenDeal, LinearLayout linStartTrade, LinearLayout linTimeChart,
      LinearLayout linTimerWeekend, LinearLayout linTypeChart, ProgressBar progressBar,
      ProgressBar progressBarCurrentPrice, ProgressBar progressBarHigh, ProgressBar progressBarLow,
      ProgressBar progressBarPercentOfDay, RelativeLayout relativeDealOnDown,
      RelativeLayout relativeDealOnUp, SciChartSurface sciChartSurface, TextView textCurrency,
      TextView textCurrencyBig, TextView textCurrencySmall, TextView textCurrentPrice,
      TextView textDealDown, TextView textDealUp, TextView textHighPrice, TextView textLowPrice,
      TextView textPercentOfDay, TextView textTimeChart, TextView textTimerWeekend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnStartTrade = btnStartTrade;
    this.imageDealDown = imageDealDown;
    this.imageDealUp = imageDealUp;
    this.imageTypeChart = imageTypeChart;
    this.linCurrency = linCurrency;
    this.linCurrentInfoAboutPrice = linCurrentInfoAboutPrice;
    this.linOpenDeal = linOpenDeal;
    this.linStartTrade = linStartTrade;
    this.linTimeChart = linTimeChart;
    this.linTimerWeekend = linTimerWeekend;
    this.linTypeChart = linTypeChart;
    this.progressBar = progressBar;
    this.progressBarCurrentPrice = progressBarCurrentPrice;
    this.progressBarHigh = progressBarHigh;
    this.progressBarLow = progressBarLow;
    this.progressBarPercentOfDay = progressBarPercentOfDay;
    this.relativeDealOnDown = relativeDealOnDown;
    this.relativeDealOnUp = relativeDealOnUp;
    this.sciChartSurface = sciChartSurface;
    this.textCurrency = textCurrency;
    this.textCurrencyBig = textCurrencyBig;
    this.textCurrencySmall = textCurrencySmall;
    this.textCurrentPrice = textCurrentPrice;
    this.textDealDown = textDealDown;
    this.textDealUp = textDealUp;
    this.textHighPrice = textHighPrice;
    this.textLowPrice = textLowPrice;
    this.textPercentOfDay = textPercentOfDay;
    this.textTimeChart = textTimeChart;
    this.textTimerWeekend = textTimerWeekend;
  }

  /**
   * The subclass stores the value and arranges for the texts to be rewritten; this type leaves the
   * details to it.
   */
  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  /**
   * Passing attachToRoot as true adds the inflated layout to root. Either way, the returned
   * binding is for the new tree.
   */
  @NonNull
  public static FragmentSimulatorGraphicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorGraphicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the given component, which the library hands on to the binding. This form is
    // marked deprecated.
    return ViewDataBinding.<FragmentSimulatorGraphicV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_graphic_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimulatorGraphicV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated unattached, and its root layout parameters are not
    // resolved against a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorGraphicV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSimulatorGraphicV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_graphic_v2, null, false, component);
  }

  @NonNull
  public static FragmentSimulatorGraphicV2Binding bind(@NonNull View view) {
    // Wraps a view already inflated from the simulator graphic layout without inflating it again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorGraphicV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the library which binding to build for the view, and the result is cast
    // to this type.
    return (FragmentSimulatorGraphicV2Binding)bind(component, view, R.layout.fragment_simulator_graphic_v2);
  }
}
