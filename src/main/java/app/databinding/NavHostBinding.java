/*
 * Abstract binding for a layout that contains a FragmentContainerView; it declares no variables or
 * fields and only passes construction on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class NavHostBinding extends ViewDataBinding {
    public NavHostBinding(Object bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView navHostFragment) {
        super(bindingComponent, _root, _localFieldCount);
    }
}
