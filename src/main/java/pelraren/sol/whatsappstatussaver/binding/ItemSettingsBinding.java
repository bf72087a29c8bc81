/*
 * Binds the item_settings layout, exposing its title text and divider view under a
 * ConstraintLayout root. inflate creates the layout and hands the root to bind; bind looks up both
 * children by ID and throws if either is missing, naming the first one not found.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemSettingsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView title;

    /**
     * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
     */
    @NonNull
    public final View viewDivider;

    private ItemSettingsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatTextView title,
                                @NonNull View viewDivider) {
        this.rootView = rootView;
        this.title = title;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with false and attaching separately keeps root as the inflated layout rather
        // than the parent, so bind works on the right view; a true attachToParent needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            // Constructed only when both lookups succeed; the cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new ItemSettingsBinding((ConstraintLayout) rootView, title, viewDivider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
