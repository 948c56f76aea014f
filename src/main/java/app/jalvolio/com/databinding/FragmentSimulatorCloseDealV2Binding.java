/*
 * Binds the layout fragment_simulator_close_deal_v2 by exposing its 18 located views as final
 * fields, among them a SciChartSurface chart, a ProgressBar, several LinearLayouts and TextViews
 * for prices, profit, currency, chart time and a weekend timer. It also holds a Translate variable
 * whose setter only the concrete subclass implements. Static inflate and bind overloads all
 * resolve to ViewDataBinding.inflateInternal or bind with this layout id. The overloads without a
 * component fill in DataBindingUtil's default component, so the created subclass supplies the
 * views through the protected constructor.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public abstract class FragmentSimulatorCloseDealV2Binding extends ViewDataBinding {
  /**
   * Both ImageViews are exposed so callers can change images, for example the arrow and the chart
   * type icon.
   */
  @NonNull
  public final ImageView imageArrow;

  @NonNull
  public final ImageView imageTypeChart;

  /**
   * The LinearLayouts and the RelativeLayout are exposed so callers can show, hide or attach click
   * handling to whole sections.
   */
  @NonNull
  public final LinearLayout linCloseDeal;

  @NonNull
  public final LinearLayout linTimeChart;

  @NonNull
  public final LinearLayout linTimerWeekend;

  @NonNull
  public final LinearLayout linTypeChart;

  /**
   * Exposed so callers can toggle a loading state.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout relativeCloseDeal;

  /**
   * A chart view from the SciChart library, exposed so callers can configure series and axes on
   * it.
   */
  @NonNull
  public final SciChartSurface sciChartSurface;

  /**
   * The TextView fields receive values at runtime from callers. This class itself never writes any
   * text into them.
   */
  @NonNull
  public final TextView textCurrencyBig;

  @NonNull
  public final TextView textCurrencySmall;

  @NonNull
  public final TextView textCurrentPrice;

  @NonNull
  public final TextView textMainStatusDeal;

  @NonNull
  public final TextView textOpenPrice;

  @NonNull
  public final TextView textProfitOfDeal;

  @NonNull
  public final TextView textSummaMultiplier;

  @NonNull
  public final TextView textTimeChart;

  @NonNull
  public final TextView textTimerWeekend;

  /**
   * Stays null until the subclass setter stores a value, and getTranslate returns it as is.
   */
  @Bindable
  protected Translate mTranslate;

  /**
   * Views arrive in this fixed parameter order from the subclass, so any change here must be
   * matched in its super call or fields will point at the wrong views.
   */
  protected FragmentSimulatorCloseDealV2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageArrow, ImageView imageTypeChart,
      LinearLayout linCloseDeal, LinearLayout linTimeChart, LinearLayout linTimerWeekend,
      LinearLayout linTypeChart, ProgressBar progressBar, RelativeLayout relativeCloseDeal,
      SciChartSurface sciChartSurface, TextView textCurrencyBig, TextView textCurrencySmall,
      TextView textCurrentPrice, TextView textMainStatusDeal, TextView textOpenPrice,
      TextView textProfitOfDeal, TextView textSummaMultiplier, TextView textTimeChart,
      TextView textTimerWeekend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageArrow = imageArrow;
    this.imageTypeChart = imageTypeChart;
    this.linCloseDeal = linCloseDeal;
    this.linTimeChart = linTimeChart;
    this.linTimerWeekend = linTimerWeekend;
    this.linTypeChart = linTypeChart;
    this.progressBar = progressBar;
    this.relativeCloseDeal = relativeCloseDeal;
    this.sciChartSurface = sciChartSurface;
    this.textCurrencyBig = textCurrencyBig;
    this.textCurrencySmall = textCurrencySmall;
    this.textCurrentPrice = textCurrentPrice;
    this.textMainStatusDeal = textMainStatusDeal;
    this.textOpenPrice = textOpenPrice;
    this.textProfitOfDeal = textProfitOfDeal;
    this.textSummaMultiplier = textSummaMultiplier;
    this.textTimeChart = textTimeChart;
    this.textTimerWeekend = textTimerWeekend;
  }

  public abstract void setTranslate(@Nullable Translate translate);

  @Nullable
  public Translate getTranslate() {
    return mTranslate;
  }

  @NonNull
  public static FragmentSimulatorCloseDealV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. attachToRoot is normally false when a fragment inflates into its
    // container.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorCloseDealV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate route ends here or in the detached overload below, always with this layout id.
    return ViewDataBinding.<FragmentSimulatorCloseDealV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_close_deal_v2, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSimulatorCloseDealV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, which suits cases where the view is attached later.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSimulatorCloseDealV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false gives a detached root view that the caller must add itself.
    return ViewDataBinding.<FragmentSimulatorCloseDealV2Binding>inflateInternal(inflater, R.layout.fragment_simulator_close_deal_v2, null, false, component);
  }

  public static FragmentSimulatorCloseDealV2Binding bind(@NonNull View view) {
    // Used when the view already exists, for example after a plain inflate of this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSimulatorCloseDealV2Binding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or builds the binding for this layout id on the given view and casts it to this
    // type.
    return (FragmentSimulatorCloseDealV2Binding)bind(component, view, R.layout.fragment_simulator_close_deal_v2);
  }
}
