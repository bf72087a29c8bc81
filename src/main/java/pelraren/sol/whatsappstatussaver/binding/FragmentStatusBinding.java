/*
 * View binding for a status list fragment whose root is a Google Mobile Ads UnifiedNativeAdView.
 * inflate builds R.layout.fragment_status and passes the root to bind. bind looks up five views in
 * a fixed order: ad frame, constraint Group, empty-state image, RecyclerView and empty-state text.
 * It keeps all five as public fields, with getRoot returning the ad view root. The first lookup
 * that returns null ends bind with a NullPointerException naming that ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public final class FragmentStatusBinding {
    private final UnifiedNativeAdView rootView;

    public final FrameLayout frameLayoutAd;
    /**
     * A ConstraintLayout Group applies changes such as visibility to every view it references, so
     * one call on it changes all of them together.
     */
    public final Group group;
    public final AppCompatImageView imageNoData;
    public final RecyclerView recyclerView;
    public final AppCompatTextView textviewNoData;

    private FragmentStatusBinding(UnifiedNativeAdView rootView, FrameLayout frameLayoutAd,
                                  Group group, AppCompatImageView imageNoData,
                                  RecyclerView recyclerView, AppCompatTextView textviewNoData) {
        this.rootView = rootView;
        this.frameLayoutAd = frameLayoutAd;
        this.group = group;
        this.imageNoData = imageNoData;
        this.recyclerView = recyclerView;
        this.textviewNoData = textviewNoData;
    }

    public UnifiedNativeAdView getRoot() {
        return rootView;
    }

    public static FragmentStatusBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation uses parent only for layout parameters; the root is added afterwards when
     * attachToParent is true, and then parent must be non-null.
     */
    public static FragmentStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_status, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentStatusBinding bind(View rootView) {
        // i is updated before each of the five lookups, so the message always names the first one
        // that failed. For example, if the ad frame and group exist but image_no_data does not,
        // that ID is reported and the list and text are not searched.
        int i = R.id.frame_layout_ad;
        FrameLayout frameLayoutAd = rootView.findViewById(R.id.frame_layout_ad);
        if (frameLayoutAd != null) {
            i = R.id.group;
            Group group = rootView.findViewById(R.id.group);
            if (group != null) {
                i = R.id.image_no_data;
                AppCompatImageView imageNoData = rootView.findViewById(R.id.image_no_data);
                if (imageNoData != null) {
                    i = R.id.recyclerView;
                    RecyclerView recyclerView = rootView.findViewById(R.id.recyclerView);
                    if (recyclerView != null) {
                        i = R.id.textview_no_data;
                        AppCompatTextView textviewNoData = rootView.findViewById(R.id.textview_no_data);
                        if (textviewNoData != null) {
                            // The cast requires the layout's top view to be a UnifiedNativeAdView
                            // rather than a plain layout; any other root type throws
                            // ClassCastException.
                            return new FragmentStatusBinding((UnifiedNativeAdView) rootView, frameLayoutAd,
                                    group, imageNoData, recyclerView, textviewNoData);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
