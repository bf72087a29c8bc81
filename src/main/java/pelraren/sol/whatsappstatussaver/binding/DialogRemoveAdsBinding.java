/*
 * View binding for the remove-ads dialog. inflate builds R.layout.dialog_remove_ads and passes the
 * root to bind. bind runs seven lookups in a fixed order: buy button, card, close button, ad
 * image, pricing list, title text and separator image. The buy button, close button and pricing
 * list are kept as public fields, and getRoot returns the ConstraintLayout root. The first lookup
 * that returns null stops bind with a NullPointerException naming that ID, so a layout must
 * contain all seven views to bind.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class DialogRemoveAdsBinding {
    private final ConstraintLayout rootView;

    public final AppCompatButton buttonBuyNow;
    public final AppCompatImageButton imageButtonClose;
    public final RecyclerView recyclerViewPricing;

    private DialogRemoveAdsBinding(ConstraintLayout rootView, AppCompatButton buttonBuyNow,
                                   CardView cardView, AppCompatImageButton imageButtonClose,
                                   AppCompatImageView imageViewAds, RecyclerView recyclerViewPricing,
                                   AppCompatTextView textViewRemoveAds, AppCompatImageView viewSeparator) {
        this.rootView = rootView;
        this.buttonBuyNow = buttonBuyNow;
        this.imageButtonClose = imageButtonClose;
        this.recyclerViewPricing = recyclerViewPricing;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogRemoveAdsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent provides layout parameters during inflation; the root is added to it afterwards only
     * when attachToParent is true, which needs parent to be non-null.
     */
    public static DialogRemoveAdsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_remove_ads, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRemoveAdsBinding bind(View rootView) {
        // i is reassigned before every lookup, so the error reports only the earliest failure in
        // the order listed. For example, if card_view and view are both absent, the message names
        // card_view and the later views are never searched.
        int i = R.id.button_buy_now;
        AppCompatButton buttonBuyNow = rootView.findViewById(R.id.button_buy_now);
        if (buttonBuyNow != null) {
            i = R.id.card_view;
            CardView cardView = rootView.findViewById(R.id.card_view);
            if (cardView != null) {
                i = R.id.image_button_close;
                AppCompatImageButton imageButtonClose = rootView.findViewById(R.id.image_button_close);
                if (imageButtonClose != null) {
                    i = R.id.image_view_ads;
                    AppCompatImageView imageViewAds = rootView.findViewById(R.id.image_view_ads);
                    if (imageViewAds != null) {
                        i = R.id.recyclerView_pricing;
                        RecyclerView recyclerViewPricing = rootView.findViewById(R.id.recyclerView_pricing);
                        if (recyclerViewPricing != null) {
                            i = R.id.textView_remove_ads;
                            AppCompatTextView textViewRemoveAds = rootView.findViewById(R.id.textView_remove_ads);
                            if (textViewRemoveAds != null) {
                                // The separator image is found under the generic ID view, so a
                                // failure here gives a message ending in id/view.
                                i = R.id.view;
                                AppCompatImageView viewSeparator = rootView.findViewById(R.id.view);
                                if (viewSeparator != null) {
                                    // All seven views are passed, but only the buttons and pricing
                                    // list become fields; the root must be a ConstraintLayout for
                                    // the cast.
                                    return new DialogRemoveAdsBinding((ConstraintLayout) rootView, buttonBuyNow,
                                            cardView, imageButtonClose, imageViewAds, recyclerViewPricing,
                                            textViewRemoveAds, viewSeparator);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
