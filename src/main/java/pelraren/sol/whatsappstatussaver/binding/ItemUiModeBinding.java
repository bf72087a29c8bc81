/*
 * Binds the item_ui_mode layout, exposing a radio button and a mode text view under a
 * ConstraintLayout root. inflate creates the layout and forwards its root to bind, which can also
 * be used on an already inflated root. bind looks up the radio button and then the text view by
 * ID, throwing on the first one missing, so both fields of a returned binding are non-null.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemUiModeBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Only the view reference is kept; this binding sets no checked state or listener on the
     * button.
     */
    @NonNull
    public final AppCompatRadioButton radioButton;

    @NonNull
    public final AppCompatTextView textViewMode;

    private ItemUiModeBinding(@NonNull ConstraintLayout rootView,
                              @NonNull AppCompatRadioButton radioButton,
                              @NonNull AppCompatTextView textViewMode) {
        this.rootView = rootView;
        this.radioButton = radioButton;
        this.textViewMode = textViewMode;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUiModeBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Inflating unattached then calling addView keeps root as the layout's own root for bind;
        // a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.item_ui_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUiModeBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the lookup that returned null; if text_view_mode is absent, id is
        // text_view_mode when the exception is built.
        missingId:
        {
            id = R.id.radio_button;
            AppCompatRadioButton radioButton = rootView.findViewById(id);
            if (radioButton == null) {
                break missingId;
            }
            id = R.id.text_view_mode;
            AppCompatTextView textViewMode = rootView.findViewById(id);
            if (textViewMode == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed, so a root of another type fails
            // with ClassCastException here.
            return new ItemUiModeBinding((ConstraintLayout) rootView, radioButton, textViewMode);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
