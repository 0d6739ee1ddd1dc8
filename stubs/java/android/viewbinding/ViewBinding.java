/*
 * Stand-in for android.viewbinding.ViewBinding, which the served data binding library's
 * ViewDataBinding implements and no registry serves: a binding's root view.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
