/*
 * View binding for the home fragment. inflate builds R.layout.fragment_home, and bind requires a
 * TabLayout and a ViewPager2, which it stores as public fields next to the ConstraintLayout root.
 * If either is absent, bind throws a NullPointerException that names the missing ID.
 */
package pelraren.sol.whatsappstatussaver.binding;

import pelraren.sol.whatsappstatussaver.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class FragmentHomeBinding {
    private final ConstraintLayout rootView;

    public final TabLayout tabLayout;
    public final ViewPager2 viewpagerStatus;

    private FragmentHomeBinding(ConstraintLayout rootView, TabLayout tabLayout,
                                ViewPager2 viewpagerStatus) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewpagerStatus = viewpagerStatus;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentHomeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent sets layout parameters during inflation; the root joins parent only when
     * attachToParent is true, which then needs a non-null parent.
     */
    public static FragmentHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHomeBinding bind(View rootView) {
        // The tab layout's resource ID is tablayout, lower case, while the field is tabLayout. A
        // missing tab layout makes the error name tablayout, and a missing pager makes it name
        // viewpager_status.
        int i = R.id.tablayout;
        TabLayout tabLayout = rootView.findViewById(R.id.tablayout);
        if (tabLayout != null) {
            i = R.id.viewpager_status;
            ViewPager2 viewPagerStatus = rootView.findViewById(R.id.viewpager_status);
            if (viewPagerStatus != null) {
                // The root must be a ConstraintLayout for the cast to succeed.
                return new FragmentHomeBinding((ConstraintLayout) rootView, tabLayout, viewPagerStatus);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }
}
