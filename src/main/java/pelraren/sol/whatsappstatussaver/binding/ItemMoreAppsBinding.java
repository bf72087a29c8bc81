/*
 * Binds the item_more_apps layout, exposing an app icon, an app name, a brief text and a divider
 * view under a ConstraintLayout root. The one-argument inflate delegates to the three-argument
 * form with no parent and no attaching, which in turn passes the new root to bind. bind resolves
 * five child IDs in a fixed order and throws naming the first one absent, so construction only
 * happens once all five are found.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemMoreAppsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView appBrief;

    @NonNull
    public final AppCompatImageView appIcon;

    @NonNull
    public final AppCompatTextView appName;

    @NonNull
    public final View viewDivider;

    private ItemMoreAppsBinding(@NonNull ConstraintLayout rootView,
                                @NonNull AppCompatTextView appBrief,
                                @NonNull AppCompatImageView appIcon,
                                @NonNull AppCompatTextView appName,
                                @NonNull AppCompatImageView imageviewArrow,
                                @NonNull View viewDivider) {
        this.rootView = rootView;
        this.appBrief = appBrief;
        this.appIcon = appIcon;
        this.appName = appName;
        this.viewDivider = viewDivider;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root's layout_* attributes have nothing to be resolved against, so
        // the returned root carries no layout parameters until whatever container it is later
        // added to supplies some.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMoreAppsBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // The root is inflated unattached and then added explicitly, so bind always receives the
        // layout's own root; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_more_apps, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMoreAppsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // Lookups search the root and all its descendants and stop at the first null, leaving
            // id at that lookup's ID for the exception.
            id = R.id.app_brief;
            AppCompatTextView appBrief = rootView.findViewById(id);
            if (appBrief == null) {
                break missingId;
            }

            id = R.id.app_icon;
            AppCompatImageView appIcon = rootView.findViewById(id);
            if (appIcon == null) {
                break missingId;
            }

            id = R.id.app_name;
            AppCompatTextView appName = rootView.findViewById(id);
            if (appName == null) {
                break missingId;
            }

            // The arrow must be present too, otherwise bind throws here with imageview_arrow as
            // the missing ID.
            id = R.id.imageview_arrow;
            AppCompatImageView imageviewArrow = rootView.findViewById(id);
            if (imageviewArrow == null) {
                break missingId;
            }

            id = R.id.view_divider;
            View viewDivider = rootView.findViewById(id);
            if (viewDivider == null) {
                break missingId;
            }

            // The root is cast only here, after every lookup passes; a root of another type
            // therefore fails with ClassCastException instead of a missing-view error.
            return new ItemMoreAppsBinding((ConstraintLayout) rootView, appBrief, appIcon, appName, imageviewArrow, viewDivider);
        }
        // For example, if view_divider is the only absent view, the four earlier lookups succeed
        // and the message carries view_divider's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
