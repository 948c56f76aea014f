// Stand-in for the data-binding runtime (androidx.databinding:databinding-runtime, not available
// here): what a module's generated mapper from layouts to bindings provides.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    /** The binding for a layout with a single root, or null if the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The binding for a layout inflated into several roots, or null. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /** The layout id for a "layout/<name>_0" tag, or 0. */
    public abstract int getLayoutId(String tag);

    /** The name of a bindable property id, or null. */
    public abstract String convertBrIdToString(int id);

    /** The mappers of the libraries this module depends on. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
