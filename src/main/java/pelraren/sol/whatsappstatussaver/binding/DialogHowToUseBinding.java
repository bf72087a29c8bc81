/*
 * View binding for the how-to-use dialog. inflate builds R.layout.dialog_how_to_use, and bind
 * checks in order for the got-it button, the steps RecyclerView, the title text view and a
 * divider. The button, list and divider are exposed as fields, and the CardView root is returned
 * by getRoot. The first missing view ends bind with a NullPointerException that names its ID.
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

public final class DialogHowToUseBinding {
    private final CardView rootView;

    public final AppCompatButton buttonGotIt;
    public final RecyclerView recyclerViewHowTo;
    public final View viewDivider;

    private DialogHowToUseBinding(CardView rootView, AppCompatButton buttonGotIt,
                                  RecyclerView recyclerViewHowTo, AppCompatTextView textViewHowTo,
                                  View viewDivider) {
        this.rootView = rootView;
        this.buttonGotIt = buttonGotIt;
        this.recyclerViewHowTo = recyclerViewHowTo;
        this.viewDivider = viewDivider;
    }

    public CardView getRoot() {
        return rootView;
    }

    public static DialogHowToUseBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching is done by hand after inflation, only when attachToParent is true. That case
     * requires a non-null parent, since parent.addView is called directly.
     */
    public static DialogHowToUseBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_how_to_use, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogHowToUseBinding bind(View rootView) {
        // i follows the lookup order of button, list, text, divider. If both the list and the
        // divider are missing, the message names recyclerView_how_to, because that check fails
        // first and stops the chain.
        int i = R.id.button_got_it;
        AppCompatButton buttonGotIt = rootView.findViewById(R.id.button_got_it);
        if (buttonGotIt != null) {
            i = R.id.recyclerView_how_to;
            RecyclerView recyclerViewHowTo = rootView.findViewById(R.id.recyclerView_how_to);
            if (recyclerViewHowTo != null) {
                i = R.id.textView_how_to;
                AppCompatTextView textViewHowTo = rootView.findViewById(R.id.textView_how_to);
                // The text view must be present for bind to succeed, even though the binding keeps
                // no field for it.
                if (textViewHowTo != null) {
                    i = R.id.view_divider;
                    View viewDivider = rootView.findViewById(R.id.view_divider);
                    if (viewDivider != null) {
                        // The dialog's top view must be a CardView for this cast to succeed.
                        return new DialogHowToUseBinding((CardView) rootView, buttonGotIt, recyclerViewHowTo,
                                textViewHowTo, viewDivider);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
