// Stand-in for androidx.databinding's ViewDataBinding (the data binding runtime, not served as a
// Maven package): the base of the project's databinding.*Binding classes, holding the layout root.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View root;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
