/*
 * Binds the item_remove_ads layout, which pairs a radio button with four text views for discount,
 * duration, current price and old price under a ConstraintLayout root. Callers get a binding from
 * inflate, which creates the layout and forwards its root to bind, or from bind on a root they
 * already have. bind resolves the five children by ID in the order they are declared and throws on
 * the first absent one, so a returned binding holds five non-null views.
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

public final class ItemRemoveAdsBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by searching the root and its descendants, so the button may sit at any depth in the
     * layout.
     */
    @NonNull
    public final AppCompatRadioButton radioButtonPrice;

    @NonNull
    public final AppCompatTextView textViewDiscount;

    @NonNull
    public final AppCompatTextView textViewDuration;

    @NonNull
    public final AppCompatTextView textViewPrice;

    @NonNull
    public final AppCompatTextView textViewPriceOld;

    private ItemRemoveAdsBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull AppCompatRadioButton radioButtonPrice,
                                 @NonNull AppCompatTextView textViewDiscount,
                                 @NonNull AppCompatTextView textViewDuration,
                                 @NonNull AppCompatTextView textViewPrice,
                                 @NonNull AppCompatTextView textViewPriceOld) {
        this.rootView = rootView;
        this.radioButtonPrice = radioButtonPrice;
        this.textViewDiscount = textViewDiscount;
        this.textViewDuration = textViewDuration;
        this.textViewPrice = textViewPrice;
        this.textViewPriceOld = textViewPriceOld;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // Inflating unattached and then calling addView keeps root as the layout's own root, which
        // bind needs; when attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.item_remove_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRemoveAdsBinding bind(@NonNull View rootView) {
        int id;
        // If text_view_duration were absent, the radio button and discount lookups succeed, id is
        // set to text_view_duration, findViewById returns null, and the break skips the remaining
        // lookups and the constructor, leaving that ID for the exception.
        missingId:
        {
            id = R.id.radio_button_price;
            AppCompatRadioButton radioButtonPrice = rootView.findViewById(id);
            if (radioButtonPrice == null) {
                break missingId;
            }

            id = R.id.text_view_discount;
            AppCompatTextView textViewDiscount = rootView.findViewById(id);
            if (textViewDiscount == null) {
                break missingId;
            }

            id = R.id.text_view_duration;
            AppCompatTextView textViewDuration = rootView.findViewById(id);
            if (textViewDuration == null) {
                break missingId;
            }

            id = R.id.text_view_price;
            AppCompatTextView textViewPrice = rootView.findViewById(id);
            if (textViewPrice == null) {
                break missingId;
            }

            id = R.id.text_view_price_old;
            AppCompatTextView textViewPriceOld = rootView.findViewById(id);
            if (textViewPriceOld == null) {
                break missingId;
            }

            // The cast to ConstraintLayout happens only after all five lookups succeed, so a root
            // of another type fails with ClassCastException at this point.
            return new ItemRemoveAdsBinding((ConstraintLayout) rootView, radioButtonPrice, textViewDiscount, textViewDuration, textViewPrice, textViewPriceOld);
        }
        // The thrown NullPointerException carries the full resource name of the missing ID, so the
        // message identifies the view even though only an int was tracked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
