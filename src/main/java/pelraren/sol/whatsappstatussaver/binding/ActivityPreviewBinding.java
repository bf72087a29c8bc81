/*
 * View binding for the preview activity layout. inflate builds R.layout.activity_preview and
 * passes the root to bind. bind requires three views in order: a FrameLayout for the ad area, a
 * toolbar and the app's CustomViewPager. It returns a holder with the ConstraintLayout root, or
 * throws a NullPointerException naming the first missing ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;
import pelraren.sol.whatsappstatussaver.views.CustomViewPager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class ActivityPreviewBinding {
    private final ConstraintLayout rootView;

    public final FrameLayout frameAdView;
    public final Toolbar toolbar;
    public final CustomViewPager viewpagerPreview;

    private ActivityPreviewBinding(ConstraintLayout rootView, FrameLayout frameAdView,
                                   Toolbar toolbar, CustomViewPager viewpagerPreview) {
        this.rootView = rootView;
        this.frameAdView = frameAdView;
        this.toolbar = toolbar;
        this.viewpagerPreview = viewpagerPreview;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPreviewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is used during inflation only for layout parameters, and the root is attached
     * afterwards only if attachToParent is true. That case needs a non-null parent.
     */
    public static ActivityPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityPreviewBinding bind(View rootView) {
        // Each lookup first stores its ID in i, so the error message always matches the view that
        // was not found. For example, a layout with a frame and toolbar but no pager reports
        // viewpager_preview.
        int i = R.id.frame_ad_view;
        FrameLayout frameAdView = rootView.findViewById(R.id.frame_ad_view);
        if (frameAdView != null) {
            i = R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar != null) {
                i = R.id.viewpager_preview;
                CustomViewPager viewPagerPreview = rootView.findViewById(R.id.viewpager_preview);
                if (viewPagerPreview != null) {
                    // The view with ID viewpager_preview must be a CustomViewPager and the root a
                    // ConstraintLayout, or the assignment or cast fails with ClassCastException.
                    return new ActivityPreviewBinding((ConstraintLayout) rootView, frameAdView, toolbar,
                            viewPagerPreview);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
