/*
 * Binds an app bar view that was inflated elsewhere, such as the app_bar_drawer child that
 * ActivityDrawerBinding binds. bind needs a toolbar and then a FocusView under the given root, and
 * throws a NullPointerException naming the first missing ID. It offers no inflate and no getRoot,
 * so callers reach the views only through the two fields.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;
import pelraren.sol.whatsappstatussaver.utils.FocusView;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class AppBarDrawerBinding {
    public final Toolbar toolbar;
    public final FocusView focusView;

    private AppBarDrawerBinding(CoordinatorLayout rootView, Toolbar toolbar,
                                FocusView focusView) {
        this.toolbar = toolbar;
        this.focusView = focusView;
    }

    public static AppBarDrawerBinding bind(View rootView) {
        int i = R.id.toolbar;
        Toolbar toolbar = rootView.findViewById(R.id.toolbar);
        if (toolbar != null) {
            i = R.id.view_focus;
            FocusView focusView = rootView.findViewById(R.id.view_focus);
            if (focusView != null) {
                // The root must be a CoordinatorLayout, or this cast throws ClassCastException
                // before the binding is built.
                return new AppBarDrawerBinding((CoordinatorLayout) rootView, toolbar, focusView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
