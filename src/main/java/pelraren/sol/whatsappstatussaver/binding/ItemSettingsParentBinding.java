/*
 * Binds the item_settings_parent layout, which holds a title text and a RecyclerView under a
 * ConstraintLayout root. inflate creates the layout and passes its root to bind, or a caller
 * passes an existing root to bind directly. bind looks up the RecyclerView first and then the
 * title, throwing on the first one missing, so a returned binding always has both.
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
import androidx.recyclerview.widget.RecyclerView;

public final class ItemSettingsParentBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the view reference is held; this binding sets no adapter or layout manager itself.
     */
    @NonNull
    public final RecyclerView recyclerViewSettingsItems;

    @NonNull
    public final AppCompatTextView title;

    private ItemSettingsParentBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RecyclerView recyclerViewSettingsItems,
                                      @NonNull AppCompatTextView title) {
        this.rootView = rootView;
        this.recyclerViewSettingsItems = recyclerViewSettingsItems;
        this.title = title;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSettingsParentBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflating with false and then calling addView keeps root as the inflated layout itself,
        // which bind needs; a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_settings_parent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSettingsParentBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the lookup in progress, so if title is absent after the RecyclerView is found,
        // the message names title's resource ID.
        missingId:
        {
            id = R.id.recyclerView_settings_items;
            RecyclerView recyclerViewSettingsItems = rootView.findViewById(id);
            if (recyclerViewSettingsItems == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast runs only after both lookups pass, so a root of another type fails here
            // with ClassCastException.
            return new ItemSettingsParentBinding((ConstraintLayout) rootView, recyclerViewSettingsItems, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
