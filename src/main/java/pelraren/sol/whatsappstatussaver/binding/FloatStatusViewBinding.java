/*
 * View binding for one status tile. inflate builds R.layout.float_status_view and bind requires
 * four children in order: card view, selection checkbox, status image and video play icon. The
 * checkbox and the two images are exposed as fields, and getRoot returns the ConstraintLayout
 * root. A missing child ends bind with a NullPointerException naming its ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class FloatStatusViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatCheckBox checkboxSelect;
    public final AppCompatImageView statusImage;
    public final AppCompatImageView videoPlayButton;

    private FloatStatusViewBinding(ConstraintLayout rootView, CardView cardView,
                                   AppCompatCheckBox checkboxSelect, AppCompatImageView statusImage,
                                   AppCompatImageView videoPlayButton) {
        this.rootView = rootView;
        this.checkboxSelect = checkboxSelect;
        this.statusImage = statusImage;
        this.videoPlayButton = videoPlayButton;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate exists here, so callers always choose a parent and attach
     * mode. The root is added manually when attachToParent is true, which needs a non-null parent.
     */
    public static FloatStatusViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.float_status_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FloatStatusViewBinding bind(View rootView) {
        // The card view is checked first, so a tile layout without it fails naming card_view
        // before the checkbox or images are searched. Each later step updates i the same way.
        int i = R.id.card_view;
        CardView cardView = rootView.findViewById(R.id.card_view);
        if (cardView != null) {
            i = R.id.checkbox_select;
            AppCompatCheckBox checkboxSelect = rootView.findViewById(R.id.checkbox_select);
            if (checkboxSelect != null) {
                i = R.id.status_image;
                AppCompatImageView statusImage = rootView.findViewById(R.id.status_image);
                if (statusImage != null) {
                    i = R.id.video_play_button;
                    AppCompatImageView videoPlayButton = rootView.findViewById(R.id.video_play_button);
                    if (videoPlayButton != null) {
                        // The root must be a ConstraintLayout; the card view is required to be
                        // found but is not stored in a field.
                        return new FloatStatusViewBinding((ConstraintLayout) rootView, cardView, checkboxSelect,
                                statusImage, videoPlayButton);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
