// Stand-in for androidx.databinding's ViewDataBinding (its runtime is not served here): the base of
// the binding classes that a caller's data-binding layouts generate, holding the layout's root.
package androidx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
