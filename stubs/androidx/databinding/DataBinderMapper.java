// Stand-in for androidx.databinding's DataBinderMapper (its runtime is not served here): what a
// caller's build generates as androidx.databinding.DataBinderMapperImpl, the binding class of each
// of its data-binding layouts.
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding of the view inflated from layoutId, or null when the layout has none. */
    public abstract ViewDataBinding getDataBinder(View view, int layoutId);
}
