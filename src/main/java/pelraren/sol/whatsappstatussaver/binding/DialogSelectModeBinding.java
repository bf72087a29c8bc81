/*
 * View binding for the mode-selection dialog. inflate builds R.layout.dialog_select_mode, and bind
 * looks up the okay button, the mode RecyclerView, a title text view and a divider, in that order.
 * It keeps the button, list and divider plus the CardView root, and throws a NullPointerException
 * naming the first missing ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogSelectModeBinding {
    private final CardView rootView;

    public final AppCompatButton buttonOkay;
    public final RecyclerView recyclerViewMode;
    public final View viewDivider;

    private DialogSelectModeBinding(CardView rootView, AppCompatButton buttonOkay,
                                    RecyclerView recyclerViewMode, AppCompatTextView textViewHowTo,
                                    View viewDivider) {
        this.rootView = rootView;
        this.buttonOkay = buttonOkay;
        this.recyclerViewMode = recyclerViewMode;
        this.viewDivider = viewDivider;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static DialogSelectModeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches directly. When attachToParent is true the root is added to parent
     * afterwards, so parent must not be null in that case.
     */
    public static DialogSelectModeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_select_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogSelectModeBinding bind(View rootView) {
        // Tracks the current ID for the error message. If the button and list exist but
        // textView_how_to does not, that name is reported, and the divider lookup never runs.
        int i = R.id.button_okay;
        AppCompatButton buttonOkay = rootView.findViewById(R.id.button_okay);
        if (buttonOkay != null) {
            i = R.id.recyclerView_mode;
            RecyclerView recyclerViewMode = rootView.findViewById(R.id.recyclerView_mode);
            if (recyclerViewMode != null) {
                i = R.id.textView_how_to;
                // This title is looked up under textView_how_to, the same ID name the how-to
                // dialog uses; it must be present in this layout as well.
                AppCompatTextView textViewHowTo = rootView.findViewById(R.id.textView_how_to);
                if (textViewHowTo != null) {
                    i = R.id.view_divider;
                    View viewDivider = rootView.findViewById(R.id.view_divider);
                    if (viewDivider != null) {
                        // The root must be a CardView or the cast throws ClassCastException.
                        return new DialogSelectModeBinding((CardView) rootView, buttonOkay, recyclerViewMode,
                                textViewHowTo, viewDivider);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
