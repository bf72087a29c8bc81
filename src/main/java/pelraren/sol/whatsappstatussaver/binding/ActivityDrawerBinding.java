/*
 * View binding for the drawer activity layout. inflate builds the view tree from
 * R.layout.activity_drawer and passes its root to bind, which finds each required child by ID and
 * wraps it in a holder with final fields. The nested app bar is bound through AppBarDrawerBinding,
 * so its toolbar and focus view must exist too. The first missing view stops bind with a
 * NullPointerException that names its ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;

public final class ActivityDrawerBinding {
    private final DrawerLayout rootView;

    public final AppBarDrawerBinding appBarDrawer;
    public final DrawerLayout drawerLayout;
    public final RecyclerView recyclerViewMenu;

    private ActivityDrawerBinding(DrawerLayout rootView, AppBarDrawerBinding appBarDrawer,
                                  DrawerLayout drawerLayout, NavigationView navView,
                                  RecyclerView recyclerViewMenu) {
        this.rootView = rootView;
        this.appBarDrawer = appBarDrawer;
        this.drawerLayout = drawerLayout;
        this.recyclerViewMenu = recyclerViewMenu;
    }

    public DrawerLayout getRoot() {
        return rootView;
    }

    public static ActivityDrawerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attach set to false and adds the root afterwards, so parent only supplies
     * layout parameters during inflation; passing true needs a non-null parent.
     */
    public static ActivityDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_drawer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityDrawerBinding bind(View rootView) {
        View appBarDrawer;
        // i is set to each ID just before that lookup, so the final throw names the first view not
        // found; if only nav_view is absent, the message ends with its resource name. A failure
        // inside AppBarDrawerBinding.bind throws from there instead.
        int i = R.id.app_bar_drawer;
        appBarDrawer = rootView.findViewById(R.id.app_bar_drawer);
        if (appBarDrawer != null) {
            AppBarDrawerBinding appBarDrawerBinding = AppBarDrawerBinding.bind(appBarDrawer);
            // The root itself is the drawer, so drawerLayout and the private root hold the same
            // view; a root of any other type throws ClassCastException.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;
            i = R.id.nav_view;
            NavigationView navView = rootView.findViewById(R.id.nav_view);
            if (navView != null) {
                i = R.id.recyclerViewMenu;
                RecyclerView recyclerViewMenu = rootView.findViewById(R.id.recyclerViewMenu);
                if (recyclerViewMenu != null) {
                    return new ActivityDrawerBinding((DrawerLayout) rootView, appBarDrawerBinding, drawerLayout, navView, recyclerViewMenu);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
