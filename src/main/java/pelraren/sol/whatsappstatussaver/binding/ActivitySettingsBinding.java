/*
 * View binding for the settings screen. inflate builds R.layout.activity_settings, and bind checks
 * for the settings RecyclerView and then the toolbar. It stores both, plus the ConstraintLayout
 * root returned by getRoot, or throws a NullPointerException whose message names the first missing
 * ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class ActivitySettingsBinding {
    private final ConstraintLayout rootView;

    public final RecyclerView recyclerViewSettings;
    public final Toolbar toolbar;

    private ActivitySettingsBinding(ConstraintLayout rootView, RecyclerView recyclerViewSettings,
                                    Toolbar toolbar) {
        this.rootView = rootView;
        this.recyclerViewSettings = recyclerViewSettings;
        this.toolbar = toolbar;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivitySettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching so that parent only sets layout parameters, then adds the root
     * itself when asked; attachToParent true with a null parent fails.
     */
    public static ActivitySettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySettingsBinding bind(View rootView) {
        // Holds the ID of the current lookup. With the RecyclerView present but no toolbar, i ends
        // as R.id.toolbar, and the message names that resource.
        int i = R.id.recyclerView_settings;
        RecyclerView recyclerViewSettings = rootView.findViewById(R.id.recyclerView_settings);
        if (recyclerViewSettings != null) {
            i = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                // The root must be a ConstraintLayout for this cast to succeed.
                return new ActivitySettingsBinding((ConstraintLayout) rootView, recyclerViewSettings, toolbar);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
