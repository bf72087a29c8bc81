/*
 * Holds typed references to the views of the item_how_to_use layout: the root ConstraintLayout, an
 * instruction image, an index text and a title text. inflate builds the layout and hands its root
 * to bind, which can also be called directly on a root inflated elsewhere. bind checks each
 * required child by ID in a fixed order and throws on the first one missing, so every field of a
 * returned binding is non-null.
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

public final class ItemHowToUseBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The same object as rootView, since bind passes the root for both; it is a public route to
     * the root besides getRoot.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatImageView imageviewInstruction;

    @NonNull
    public final AppCompatTextView textViewIndex;

    @NonNull
    public final AppCompatTextView textViewTitle;

    private ItemHowToUseBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout layout,
                                @NonNull AppCompatImageView imageviewInstruction,
                                @NonNull AppCompatTextView textViewIndex,
                                @NonNull AppCompatTextView textViewTitle) {
        this.rootView = rootView;
        this.layout = layout;
        this.imageviewInstruction = imageviewInstruction;
        this.textViewIndex = textViewIndex;
        this.textViewTitle = textViewTitle;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemHowToUseBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Inflating with false and then calling addView keeps root as the inflated layout itself,
        // because inflating with attach set to true would return the parent instead; a true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_how_to_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemHowToUseBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
            // ClassCastException rather than the missing-view error below.
            ConstraintLayout layout = (ConstraintLayout) rootView;

            id = R.id.imageview_instruction;
            AppCompatImageView imageviewInstruction = rootView.findViewById(id);
            if (imageviewInstruction == null) {
                break missingId;
            }

            id = R.id.textView_index;
            AppCompatTextView textViewIndex = rootView.findViewById(id);
            if (textViewIndex == null) {
                break missingId;
            }

            id = R.id.textView_title;
            AppCompatTextView textViewTitle = rootView.findViewById(id);
            if (textViewTitle == null) {
                break missingId;
            }

            return new ItemHowToUseBinding(layout, layout, imageviewInstruction, textViewIndex, textViewTitle);
        }
        // Reached only through a break, with id set to the lookup that returned null;
        // getResourceName turns that int into its readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
