/*
 * Hosts three status tabs (images, videos, saved) in a ViewPager2 and feeds them the paths
 * broadcast by StatusSavingService. onCreate registers StatusReceiver and starts the service once
 * media permission is present. onCreateView inflates the binding that onViewCreated needs, and
 * onViewCreated then builds the pages, starts billing and wires up the pager and tabs. The
 * receiver sorts incoming paths into picture and video lists and hands them, with the saved paths,
 * to the tab fields set in onViewCreated. Back presses and the billing result are passed on to the
 * pages.
 */
package pelraren.sol.whatsappstatussaver.ui.home

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.billing.BillingManager
import pelraren.sol.whatsappstatussaver.billing.PurchaseCheckListener
import pelraren.sol.whatsappstatussaver.binding.FragmentHomeBinding
import pelraren.sol.whatsappstatussaver.data.StatusSavingService
import pelraren.sol.whatsappstatussaver.ui.DrawerActivity
import pelraren.sol.whatsappstatussaver.utils.IOnBackPressed
import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class HomeFragment : Fragment(), IOnBackPressed, PurchaseCheckListener {
    private lateinit var binding: FragmentHomeBinding
    private lateinit var mContext: Context
    /**
     * Path lists refilled by StatusReceiver. They are created in onCreate before the receiver is
     * registered, so no broadcast is handled before they exist.
     */
    private lateinit var allPicturePaths: ArrayList<String>
    private lateinit var allVideoPaths: ArrayList<String>
    private lateinit var allSavedPaths: ArrayList<String>
    /**
     * Registered on the activity in onCreate and unregistered in onDestroy; both calls use this
     * same instance.
     */
    private var statusReceiver: StatusReceiver? = null
    /**
     * Pages in tab order: index 0 is images, 1 is videos and 2 is saved. The list is refilled in
     * onViewCreated and also drives visibility in onPageSelected.
     */
    private val pages = ArrayList<BaseStatusFragment>()
    private lateinit var statusImagesFragment: ImagesTabFragment
    private lateinit var statusVideoFragment: VideosTabFragment
    private lateinit var statusSavedFragment: SavedTabFragment
    private var pagerAdapter: HomePagerAdapter? = null

    private fun startStatusService() {
        // Below Android 6 storage permission is granted at install, so the service starts at once.
        // From Android 13 storage access is never granted; photo and video access is asked instead.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        else arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    permissions[0]
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Request code 100 is matched in onRequestPermissionsResult, which starts the
                // service when the first permission is granted.
                requestPermissions(
                    permissions,
                    100
                )
            } else {
                StatusSavingService.startService(requireContext())
            }
        } else {
            StatusSavingService.startService(requireContext())
        }
    }

    /**
     * Called by TabLayoutMediator for each tab as the tabs are built. Positions follow the order
     * of pages, and any position past 2 gets neither an icon nor text.
     */
    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> {
                tab.setIcon(R.drawable.icon_tab_image)
                tab.setText(R.string.images)
            }
            1 -> {
                tab.setIcon(R.drawable.icon_tab_video)
                tab.setText(R.string.video)
            }
            2 -> {
                tab.setIcon(R.drawable.icon_save_status)
                tab.setText(R.string.saved)
            }
        }
        binding.viewpagerStatus.setCurrentItem(tab.position, true)
    }
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only code 100 from startStatusService is handled. A cancelled request delivers empty
        // arrays, which fall through to the toast just like a denial.
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                StatusSavingService.startService(mContext)
            } else {
                if (activity != null) Toast.makeText(
                    activity,
                    "Sorry, This app cannot work on your device",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The setup below needs the binding inflated in onCreateView, and mContext needs an
        // attached activity.
        if (::binding.isInitialized) {
            val currentActivity = activity
            if (currentActivity != null) {
                mContext = currentActivity
                // With three pages, a limit of 2 keeps both other pages alive from any position.
                // For example, from page 0 both pages 1 and 2 stay created, so all three stay
                // alive once built.
                binding.viewpagerStatus.offscreenPageLimit = 2
                // A recreated view keeps the pages that the pager restores (tagged "f" + position),
                // so the list and these fields hold the live pages.
                statusImagesFragment = childFragmentManager.findFragmentByTag("f0") as? ImagesTabFragment ?: ImagesTabFragment()
                statusVideoFragment = childFragmentManager.findFragmentByTag("f1") as? VideosTabFragment ?: VideosTabFragment()
                statusSavedFragment = childFragmentManager.findFragmentByTag("f2") as? SavedTabFragment ?: SavedTabFragment()
                // Cleared first so that a recreated view does not append a second set of pages to
                // the list.
                pages.clear()
                pages.add(statusImagesFragment)
                pages.add(statusVideoFragment)
                pages.add(statusSavedFragment)
                // This fragment is passed as the PurchaseCheckListener, so the result comes back
                // through onPurchaseChecked, which uses the tab fields assigned just above.
                BillingManager(currentActivity, this).startBillingConnection()
                val whiteColor = ContextCompat.getColor(currentActivity, R.color.colorWhite)
                // The same color is used for the normal and selected states, so tab text does not
                // change color on selection.
                binding.tabLayout.setTabTextColors(whiteColor, whiteColor)
                pagerAdapter = HomePagerAdapter(this, pages)
                binding.viewpagerStatus.registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageScrolled(
                        position: Int, positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        // The page that becomes selected is marked visible and the others hidden.
                        pages.forEach { it.setUserVisible(false) }
                        pagerAdapter?.getFragment(position)?.setUserVisible(true)
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
                // The adapter must be set before attach(): TabLayoutMediator throws when the
                // ViewPager2 has no adapter, and it reads the item count from the adapter to
                // create the tabs.
                binding.viewpagerStatus.adapter = pagerAdapter
                TabLayoutMediator(binding.tabLayout, binding.viewpagerStatus) { tab: TabLayout.Tab, position: Int ->
                    configureTab(
                        tab,
                        position
                    )
                }.attach()
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The current page decides whether it consumed the back press, and its result is returned
        // unchanged.
        return pagerAdapter!!.getFragment(binding.viewpagerStatus.currentItem).onBackPressed()
    }

    /**
     * Refreshes the drawer menu and asks each of the three tabs to load its ad. The tab fields are
     * assigned in onViewCreated before billing starts there, so they are initialised by the time
     * this runs.
     */
    override fun onPurchaseChecked(isPurchased: Boolean) {
        val currentActivity = activity
        if (currentActivity != null) {
            (currentActivity as DrawerActivity).refreshMenu()
        }
        statusImagesFragment.loadAd()
        statusVideoFragment.loadAd()
        statusSavedFragment.loadAd()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null && isAdded) {
            allPicturePaths = ArrayList()
            allVideoPaths = ArrayList()
            allSavedPaths = ArrayList()
            // The receiver only gets intents with this action, and RECEIVER_NOT_EXPORTED below
            // keeps broadcasts from other apps out.
            val filter = IntentFilter("setup-icon_select_all-views")
            filter.addCategory(Intent.CATEGORY_DEFAULT)
            statusReceiver = StatusReceiver()
            if (activity != null) {
                try {
                    // When the receiver is not registered, this throws IllegalArgumentException,
                    // which is caught and printed so that registration still goes ahead.
                    activity!!.unregisterReceiver(statusReceiver)
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
                ContextCompat.registerReceiver(
                    activity!!,
                    statusReceiver,
                    filter,
                    ContextCompat.RECEIVER_NOT_EXPORTED
                )
            }
            // Runs after registration, so the receiver is already in place when the service is
            // started.
            startStatusService()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent; onViewCreated checks that this binding is set before doing
        // any setup.
        binding = FragmentHomeBinding.inflate(LayoutInflater.from(activity))
        return binding.root
    }

    override fun onDestroy() {
        if (activity != null) {
            // Unregisters the same instance that onCreate registered on the activity.
            activity!!.unregisterReceiver(statusReceiver)
        }
        super.onDestroy()
    }

    // Receives the status paths collected by StatusSavingService
    inner class StatusReceiver : BroadcastReceiver() {
        /**
         * Relies on the path lists from onCreate and the tab fields from onViewCreated.
         */
        override fun onReceive(context: Context, intent: Intent) {
            // Both flags default to true, so an intent without them counts as having WhatsApp.
            // Only when both are false is the snackbar shown and the status list skipped.
            val theUserHasWhatsApp = intent.getBooleanExtra("the-user-has-whatsapp", true)
            val theUserHasWhatsAppBusiness = intent.getBooleanExtra("the-user-has-business-whatsapp", true)
            if (!theUserHasWhatsApp && !theUserHasWhatsAppBusiness) {
                Snackbar.make(
                    binding.root, "Sorry, you do not have WhatsApp Installed",
                    Snackbar.LENGTH_LONG
                ).show()
            } else {
                val allPaths = intent.getStringArrayListExtra("fetched-statuses")
                // The picture and video lists are cleared, and the tabs updated, even when no paths
                // arrive.
                allPicturePaths.clear()
                allVideoPaths.clear()
                if (allPaths != null && allPaths.size > 0) {
                    for (path in allPaths) {
                        // Sorting is by substring, with .jpg tested first. For example, "a/1.jpg"
                        // goes to pictures, "a/2.mp4" goes to videos, "a/3.png" goes to neither,
                        // and "x.jpg.mp4" goes to pictures.
                        if (path.contains(".jpg")) {
                            allPicturePaths.add(path)
                        } else if (path.contains(".mp4")) {
                            allVideoPaths.add(path)
                        }
                    }
                } else {
                    Snackbar.make(
                        binding.root,
                        "No status at the moment",
                        Snackbar.LENGTH_LONG
                    )
                        .show()
                }
                statusImagesFragment.setStatuses(allPicturePaths)
                statusVideoFragment.setStatuses(allVideoPaths)
            }
            // Saved paths are handled whether or not WhatsApp was found. Without this extra, the
            // saved tab keeps its last list.
            if (intent.getStringArrayListExtra("saved-statuses") != null) {
                allSavedPaths.clear()
                allSavedPaths.addAll(intent.getStringArrayListExtra("saved-statuses")!!)
                statusSavedFragment.setStatuses(allSavedPaths)
            }
        }
    }
}
