/*
 * Shows a tab's status files in a list via StatusAdapter, swaps between the list and an
 * empty-state view, and runs a multi-select mode that is mirrored in the options menu. The adapter
 * reports a long press through onSelectionModeChanged, which toggles menu items. The menu's save,
 * delete and share actions then read the adapter's selectedPaths, and save and delete end the
 * mode. Subclasses supply the empty-state icon and title and the ad unit. SavedTabFragment gets
 * delete instead of save and no banner ad. The adapter exists only after onActivityCreated and the
 * menu only after onCreateOptionsMenu, and several methods use them with !!, so those callbacks
 * must have run first.
 */
package pelraren.sol.whatsappstatussaver.ui.home

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.FragmentStatusBinding
import pelraren.sol.whatsappstatussaver.data.StatusSavingService
import pelraren.sol.whatsappstatussaver.ui.DrawerActivity
import pelraren.sol.whatsappstatussaver.ui.howtouse.HowToUseDialogFragment
import pelraren.sol.whatsappstatussaver.ui.preview.PreviewActivity
import pelraren.sol.whatsappstatussaver.ui.removeads.RemoveAdsDialogFragment
import pelraren.sol.whatsappstatussaver.utils.IOnBackPressed
import pelraren.sol.whatsappstatussaver.utils.FocusView
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import pelraren.sol.whatsappstatussaver.utils.StatusUtils
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

abstract class BaseStatusFragment() : Fragment(), StatusAdapter.StatusAdapterListener, IOnBackPressed, FocusView.FocusClickListener {
    /**
     * Set in onCreateView; onActivityCreated checks isInitialized before touching it.
     */
    protected lateinit var binding: FragmentStatusBinding
    /**
     * Null until onActivityCreated builds it over the statuses list.
     */
    private var adapter: StatusAdapter? = null
    /**
     * Mirrors the adapter's selection mode; it changes only through onSelectionModeChanged and
     * onBackPressed.
     */
    private var selectionMode = false
    abstract fun getTitleResId(): Int
    abstract fun getIconResId(): Int
    abstract fun clearViewCache()
    /**
     * Kept from onCreateOptionsMenu; while null, the menu updates in loadAd and
     * onSelectionModeChanged are skipped.
     */
    private var menu: Menu? = null
    /**
     * Gates onOptionsItemSelected so only the tab the user sees acts on a menu click; both
     * setUserVisibleHint and setUserVisible write it.
     */
    private var userVisible = false
    abstract fun getAdUnitResId(): Int
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

    /**
     * When the ads preference is on, shows the ads menu item and adds a banner AdView to
     * frameLayoutAd; it becomes visible only once AdLoadListener reports a load. Otherwise it
     * hides the menu item and the whole ad container.
     */
    fun loadAd() {
        val context = activity ?: return
        if (PreferenceAdapter.getInstance(context).isShowAds) {
            if (menu != null) {
                menu!!.findItem(R.id.action_ads)?.setVisible(true)
            }
            val adView = AdView(context)
            // Starts hidden so an empty banner slot is never shown before or without a loaded ad.
            adView.setVisibility(View.GONE)
            adView.setId(R.id.adview)
            adView.setAdUnitId(getString(getAdUnitResId()))
            adView.setAdSize(AdSize.BANNER)
            val adRequest = AdRequest.Builder().build()
            binding.frameLayoutAd.addView(adView)
            adView.setAdListener(AdLoadListener(adView, this))
            adView.loadAd(adRequest)
        } else {
            if (menu != null) {
                menu!!.findItem(R.id.action_ads)?.setVisible(false)
            }
            binding.frameLayoutAd.visibility = View.GONE
        }
    }

    /**
     * Reveals the banner and its container only on a successful load; a failure is just logged,
     * leaving both as they were.
     */
    private class AdLoadListener(private val adView: AdView,
                                 private val fragment: BaseStatusFragment) : AdListener() {
        override fun onAdLoaded() {
            super.onAdLoaded()
            adView.visibility = View.VISIBLE
            fragment.binding.frameLayoutAd.visibility = View.VISIBLE
        }

        override fun onAdFailedToLoad(errorCode: Int) {
            Log.i("Ad", "failed")
        }
    }

    /**
     * This same list instance is handed to the adapter in onActivityCreated and sent whole to the
     * preview screen on a click.
     */
    private var statuses = ArrayList<String>()
    /**
     * Does nothing when the fragment is not added. A null or empty list shows the empty-state
     * group, and a non-empty one fills the list view. On the images tab, the first non-empty load
     * before isAlreadyOpened is set also shows the DrawerActivity focus overlay and routes its
     * click here.
     */
    fun setStatuses(statuses: ArrayList<String>?) {
        if (isAdded) {
            if (statuses != null && statuses.size > 0) {
                if (this is ImagesTabFragment) {
                    val preferenceAdapter = PreferenceAdapter.getInstance(requireActivity())
                    if (!preferenceAdapter.isAlreadyOpened) {
                        if (activity is DrawerActivity) {
                            (activity as DrawerActivity).apply {
                                viewFocus.visibility = View.VISIBLE
                                viewFocus.setFocusWindowClickListener(this@BaseStatusFragment)
                            }
                        }
                    }
                }
                Log.i("StatusVideoFragment", "setData: ")
                // Refills the existing list in place, so the adapter and statuses keep one shared
                // list; e.g. old [x] with input [a, b] leaves [a, b].
                this.statuses.clear()
                this.statuses.addAll(statuses)
                adapter?.setStatusPaths(this.statuses)
                binding.recyclerView.visibility = View.VISIBLE
                binding.group.visibility = View.GONE
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.group.visibility = View.VISIBLE
            }
        }
    }

    fun setUserVisible(userVisible: Boolean) {
        this.userVisible = userVisible
    }

    /**
     * Coming back to the fragment always drops any selection in progress and restores the normal
     * menu.
     */
    override fun onResume() {
        super.onResume()
        if (selectionMode) {
            adapter!!.clearSelection()
            onSelectionModeChanged(false)
        }
    }

    /**
     * Consumes the back press only while selecting, returning true; false lets the caller handle
     * it.
     */
    override fun onBackPressed(): Boolean {
        if (selectionMode) {
            selectionMode = false
            this.onSelectionModeChanged(false)
            adapter!!.clearSelection()
            return true
        }
        return false
    }

    /**
     * Called with true by the adapter on a long press and with false here. The ads item shows only
     * outside selection and with ads enabled. Info hides while selecting, share and select-all
     * show, and setActionVisible toggles save or delete.
     */
    override fun onSelectionModeChanged(enabled: Boolean) {
        selectionMode = enabled
        if (menu != null) {
            val actionAds = menu!!.findItem(R.id.action_ads)
            if (actionAds != null) {
                actionAds.setVisible(!enabled && PreferenceAdapter.getInstance(requireActivity()).isShowAds)
            }
        }
        menu?.findItem(R.id.action_info)?.setVisible(!enabled)
        menu?.findItem(R.id.action_share)?.setVisible(enabled)
        menu?.findItem(R.id.action_select_all)?.setVisible(enabled)
        setActionVisible(enabled)
    }

    /**
     * Opens the preview at the tapped position with the full path list; IS_SAVED is true only for
     * SavedTabFragment.
     */
    override fun onStatusClick(url: String, position: Int) {
        val intent = Intent(activity, PreviewActivity::class.java)
        intent.putExtra("URL", url)
        intent.putExtra("LIST_URL", statuses)
        intent.putExtra("POSITION", position)
        intent.putExtra("IS_SAVED", this@BaseStatusFragment is SavedTabFragment)
        startActivity(intent)
    }

    /**
     * Returns early without an activity. It then wires the adapter to this fragment as listener,
     * and requests a banner on every tab except SavedTabFragment.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        if (this::binding.isInitialized) {
            val context = activity ?: return
            binding.imageNoData.setImageResource(getIconResId())
            binding.textviewNoData.setText(getTitleResId())
            adapter = StatusAdapter(context, statuses)
            adapter!!.setListener(this@BaseStatusFragment)
            binding.recyclerView.adapter = adapter
            if (this@BaseStatusFragment !is SavedTabFragment) {
                loadAd()
            }
        }
    }

    /**
     * Opens the first status if there is one, then marks the app as opened so setStatuses no
     * longer shows the overlay, and hides it.
     */
    override fun onFocusWindowClick() {
        if (statuses.isNotEmpty()) {
            onStatusClick(statuses[0], 0)
        }
        val preferenceAdapter = PreferenceAdapter.getInstance(requireActivity())
        preferenceAdapter.markAlreadyOpened()
        if (activity is DrawerActivity) {
            (activity as DrawerActivity).apply {
                viewFocus.visibility = View.GONE
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        // Clearing first keeps repeated calls from stacking duplicate items.
        menu.clear()
        menuInflater.inflate(R.menu.menu_status, menu)
        this.menu = menu
        val actionAds = menu.findItem(R.id.action_ads)
        // Starting state: the ads item follows selection mode and the preference, and every
        // selection-only action is hidden.
        actionAds.isVisible = !selectionMode && PreferenceAdapter.getInstance(requireActivity()).isShowAds
        menu.findItem(R.id.action_share).setVisible(false)
        menu.findItem(R.id.action_save).setVisible(false)
        menu.findItem(R.id.action_select_all).setVisible(false)
        menu.findItem(R.id.action_delete).setVisible(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentStatusBinding.inflate(LayoutInflater.from(activity))
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (userVisible) {
            when (item.itemId) {
                R.id.action_ads -> showRemoveAdDialog()
                R.id.action_delete -> deleteSelected()
                R.id.action_info -> showHowToUseDialog()
                R.id.action_save -> saveSelected()
                R.id.action_select_all -> selectAllItems()
                R.id.action_share -> shareSelected()
            }
        }
        // The result of super is returned even when an action ran here.
        return super.onOptionsItemSelected(item)
    }

    private fun showRemoveAdDialog() {
        val dialogFragment = RemoveAdsDialogFragment()
        // The cast requires this fragment to sit inside a HomeFragment, which then receives the
        // purchase check.
        dialogFragment.setPurchaseCheckListener(parentFragment as HomeFragment)
        dialogFragment.show(parentFragmentManager, "removeAdDialog")
    }

    /**
     * Hands the selected paths to StatusSavingService only when there is at least one, and always
     * ends selection mode afterwards.
     */
    private fun deleteSelected() {
        val selectedPaths = adapter!!.selectedPaths
        if (selectedPaths.size > 0) {
            StatusSavingService.deleteStatuses(requireActivity(), selectedPaths)
        }
        onSelectionModeChanged(false)
        adapter!!.clearSelection()
    }

    private fun showHowToUseDialog() {
        val howToUseDialogFragment = HowToUseDialogFragment()
        howToUseDialogFragment.show(parentFragmentManager, "howToUseDialog")
    }

    /**
     * Same flow as deleteSelected, but saves the selected files.
     */
    private fun saveSelected() {
        val selectedPaths = adapter!!.selectedPaths
        if (selectedPaths.size > 0) {
            StatusSavingService.saveStatuses(requireActivity(), selectedPaths)
        }
        onSelectionModeChanged(false)
        adapter!!.clearSelection()
    }

    private fun selectAllItems() {
        adapter!!.selectAll()
    }

    /**
     * Turns each selected path into a Uri with Uri.parse and shares them, but unlike save and
     * delete it leaves selection mode on.
     */
    private fun shareSelected() {
        if (null != activity) {
            val selectedPaths = adapter!!.selectedPaths
            if (selectedPaths.size > 0) {
                val uris = ArrayList<Uri>()
                for (path in selectedPaths) {
                    uris.add(Uri.parse(path))
                }
                StatusUtils.shareImages(requireActivity(), uris)
            }
        }
    }

    /**
     * SavedTabFragment toggles its delete action, and every other tab toggles save.
     */
    private fun setActionVisible(visible: Boolean) {
        if (this is SavedTabFragment) {
            menu!!.findItem(R.id.action_delete).isVisible = visible
        } else {
            menu!!.findItem(R.id.action_save).isVisible = visible
        }
    }
}
