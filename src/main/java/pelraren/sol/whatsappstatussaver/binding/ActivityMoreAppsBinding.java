/*
 * View binding for the more-apps screen. inflate builds R.layout.activity_more_apps and hands the
 * root to bind. bind requires a progress bar, a RecyclerView and a toolbar, stores them in public
 * final fields and keeps the ConstraintLayout root for getRoot. The lookups run in a fixed order,
 * and the first one that returns null ends bind with a NullPointerException naming that view's ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivityMoreAppsBinding {
    private final ConstraintLayout rootView;

    public final ProgressBar progressBar;
    public final RecyclerView recyclerViewMoreApps;
    public final Toolbar toolbar;

    private ActivityMoreAppsBinding(ConstraintLayout rootView, ProgressBar progressBar,
                                    RecyclerView recyclerViewMoreApps, Toolbar toolbar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.recyclerViewMoreApps = recyclerViewMoreApps;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityMoreAppsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The root is added to parent by hand only when attachToParent is true, and that case needs
     * parent to be non-null.
     */
    public static ActivityMoreAppsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_more_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMoreAppsBinding bind(View rootView) {
        // Tracks the ID being searched. If the progress bar is found but the RecyclerView is not,
        // i still equals R.id.recyclerView_more_apps at the throw. The message then reads "Missing
        // required view with ID: " followed by a name like package:id/recyclerView_more_apps.
        int i = R.id.progress_bar;
        ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
        if (progressBar != null) {
            i = R.id.recyclerView_more_apps;
            RecyclerView recyclerViewMoreApps = rootView.findViewById(R.id.recyclerView_more_apps);
            if (recyclerViewMoreApps != null) {
                i = R.id.toolbar;
                Toolbar toolbar = rootView.findViewById(R.id.toolbar);
                if (toolbar != null) {
                    // Casting the root requires the layout's top view to be a ConstraintLayout;
                    // otherwise this throws ClassCastException.
                    return new ActivityMoreAppsBinding((ConstraintLayout) rootView, progressBar, recyclerViewMoreApps,
                            toolbar);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
