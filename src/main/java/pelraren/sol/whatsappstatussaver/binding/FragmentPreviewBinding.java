/*
 * View binding for a single preview page. inflate builds R.layout.fragment_preview, and bind
 * requires an ExoPlayer PlayerView and then a PhotoView. Both are kept as public fields with the
 * ConstraintLayout root, so callers can pick either one for the item. A missing view stops bind
 * with a NullPointerException naming its ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.exoplayer2.ui.PlayerView;

public final class FragmentPreviewBinding {
    private final ConstraintLayout rootView;

    public final PlayerView fullStatusVideoView;
    public final PhotoView photoView;

    private FragmentPreviewBinding(ConstraintLayout rootView,
                                   PlayerView fullStatusVideoView, PhotoView photoView) {
        this.rootView = rootView;
        this.fullStatusVideoView = fullStatusVideoView;
        this.photoView = photoView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaching to parent happens after inflation and only when attachToParent is true; that path
     * calls parent.addView directly, so parent must not be null.
     */
    public static FragmentPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentPreviewBinding bind(View rootView) {
        // i starts at the player view's ID and moves to photo_view only after the player is found.
        // That way the message names exactly the view that was missing.
        int i = R.id.full_status_video_view;
        PlayerView fullStatusVideoView = rootView.findViewById(R.id.full_status_video_view);
        if (fullStatusVideoView != null) {
            i = R.id.photo_view;
            PhotoView photoView = rootView.findViewById(R.id.photo_view);
            if (photoView != null) {
                // Both views must exist at once for bind to succeed, and the root must be a
                // ConstraintLayout.
                return new FragmentPreviewBinding((ConstraintLayout) rootView, fullStatusVideoView,
                        photoView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
