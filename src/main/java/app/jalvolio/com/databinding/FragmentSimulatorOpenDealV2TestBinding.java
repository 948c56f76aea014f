/*
 * Declares the binding type for the fragment_simulator_open_deal_v2_test layout. It has the same
 * nineteen view fields and Translate variable as the open-deal binding but is tied to its own
 * layout resource. Callers get an instance from the static inflate and bind methods, which pass
 * that layout id to ViewDataBinding.inflateInternal or bind and cast the result. A concrete
 * subclass supplies setTranslate and fills the view fields through the protected constructor.
 */
package app.jalvolio.com.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.jalvolio.com.R;

/**
 * Abstract with a protected constructor, so instances come from the static factories or from a
 * subclass.
 */
public abstract class FragmentSimulatorOpenDealV2TestBinding extends ViewDataBinding {
    @NonNull
    public final EditText editMultiplier;
    @NonNull
    public final EditText editSumma;
    @NonNull
    public final ImageView imageMainArrow;
    @NonNull
    public final ImageView imageTypeChart;
    @NonNull
    public final LinearLayout linCurrentInfoAboutPrice;
    @NonNull
    public final LinearLayout linMultiplier;
    @NonNull
    public final LinearLayout linOpenDeal;
    @NonNull
    public final LinearLayout linTimeChart;
    @NonNull
    public final LinearLayout linTimerWeekend;
    @NonNull
    public final LinearLayout linTypeChart;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RelativeLayout relativeArrowDown;
    @NonNull
    public final RelativeLayout relativeArrowUp;
    @NonNull
    public final RelativeLayout relativeMainButton;
    /**
     * Chart surface from the SciChart library. The subclass must cast its slot to this exact type.
     */
    @NonNull
    public final com.scichart.charting.visuals.SciChartSurface sciChartSurface;
    @NonNull
    public final TextView textCurrentPrice;
    @NonNull
    public final TextView textMainStatusDeal;
    @NonNull
    public final TextView textTimeChart;
    @NonNull
    public final TextView textTimerWeekend;
    @Bindable
    protected app.jalvolio.com.model.Translate mTranslate;

    /**
     * Receives views already located and cast by a subclass, in this fixed parameter order, and
     * only stores them. _localFieldCount tells the base class how many observable fields it must
     * track.
     */
    protected FragmentSimulatorOpenDealV2TestBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editMultiplier,
            EditText editSumma, ImageView imageMainArrow, ImageView imageTypeChart,
            LinearLayout linCurrentInfoAboutPrice, LinearLayout linMultiplier,
            LinearLayout linOpenDeal, LinearLayout linTimeChart, LinearLayout linTimerWeekend,
            LinearLayout linTypeChart, ProgressBar progressBar, RelativeLayout relativeArrowDown,
            RelativeLayout relativeArrowUp, RelativeLayout relativeMainButton,
            com.scichart.charting.visuals.SciChartSurface sciChartSurface,
            TextView textCurrentPrice, TextView textMainStatusDeal, TextView textTimeChart,
            TextView textTimerWeekend) {
        // The base class keeps the root view and the observed-field count before the view fields
        // are set.
        super(_bindingComponent, _root, _localFieldCount);
        this.editMultiplier = editMultiplier;
        this.editSumma = editSumma;
        this.imageMainArrow = imageMainArrow;
        this.imageTypeChart = imageTypeChart;
        this.linCurrentInfoAboutPrice = linCurrentInfoAboutPrice;
        this.linMultiplier = linMultiplier;
        this.linOpenDeal = linOpenDeal;
        this.linTimeChart = linTimeChart;
        this.linTimerWeekend = linTimerWeekend;
        this.linTypeChart = linTypeChart;
        this.progressBar = progressBar;
        this.relativeArrowDown = relativeArrowDown;
        this.relativeArrowUp = relativeArrowUp;
        this.relativeMainButton = relativeMainButton;
        this.sciChartSurface = sciChartSurface;
        this.textCurrentPrice = textCurrentPrice;
        this.textMainStatusDeal = textMainStatusDeal;
        this.textTimeChart = textTimeChart;
        this.textTimerWeekend = textTimerWeekend;
    }

    /**
     * Implemented by the subclass, which decides how a new Translate reaches the views.
     */
    public abstract void setTranslate(@Nullable app.jalvolio.com.model.Translate Translate);

    /**
     * Returns the last value stored by the subclass setter, or null before any call.
     */
    @Nullable
    public app.jalvolio.com.model.Translate getTranslate() {
        return mTranslate;
    }

    @NonNull
    public static FragmentSimulatorOpenDealV2TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null when none has been set.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_open_deal_v2_test, root, attachToRoot, component)
     */
    @NonNull
    @Deprecated
    public static FragmentSimulatorOpenDealV2TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, the inflated view is added to root. The cast relies on the test
        // layout being bound to a subclass of this type.
        return (FragmentSimulatorOpenDealV2TestBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_simulator_open_deal_v2_test, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSimulatorOpenDealV2TestBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.fragment_simulator_open_deal_v2_test, null, false, component)
     */
    @NonNull
    @Deprecated
    public static FragmentSimulatorOpenDealV2TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent means no parent layout parameters are applied to the inflated root.
        return (FragmentSimulatorOpenDealV2TestBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.fragment_simulator_open_deal_v2_test, null, false, component);
    }
    @NonNull
    public static FragmentSimulatorOpenDealV2TestBinding bind(@NonNull View view) {
        // Binds a view that was already inflated instead of creating a new one.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * @Deprecated Use DataBindingUtil.bind(view, component)
     */
    @Deprecated
    public static FragmentSimulatorOpenDealV2TestBinding bind(@NonNull View view, @Nullable Object component) {
        // Passes the test layout's id so the library can pick the matching binding for the view.
        // The result is then cast to this type.
        return (FragmentSimulatorOpenDealV2TestBinding)bind(component, view, R.layout.fragment_simulator_open_deal_v2_test);
    }
}
