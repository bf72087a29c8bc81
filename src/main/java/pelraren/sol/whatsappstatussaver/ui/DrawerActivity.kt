/*
 * Hosts the main screen: a toolbar, a navigation drawer whose list is a MenuAdapter, and
 * HomeFragment placed into the nav host container. Drawer clicks arrive as string resource ids
 * through onMenuItemClick. That method opens the remove-ads dialog, a share chooser, the more-apps
 * screen or settings, and then closes the drawer. refreshMenu lets other code re-filter the menu
 * by the stored show-ads flag. Back presses are first offered to HomeFragment.
 */
package pelraren.sol.whatsappstatussaver.ui

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.billing.SubscriptionChecker
import pelraren.sol.whatsappstatussaver.binding.ActivityDrawerBinding
import pelraren.sol.whatsappstatussaver.ui.MenuAdapter.OnMenuClickListener
import pelraren.sol.whatsappstatussaver.ui.removeads.RemoveAdsDialogFragment
import pelraren.sol.whatsappstatussaver.ui.home.HomeFragment
import pelraren.sol.whatsappstatussaver.ui.more_apps.MoreAppsActivity
import pelraren.sol.whatsappstatussaver.ui.settings.SettingsActivity
import pelraren.sol.whatsappstatussaver.utils.FocusView
import pelraren.sol.whatsappstatussaver.utils.IOnBackPressed
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

class DrawerActivity : AppCompatActivity(), OnMenuClickListener {
    private lateinit var binding: ActivityDrawerBinding
    private var appBarConfiguration: AppBarConfiguration? = null
    private var menuAdapter: MenuAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be set before setContentView and before any view lookups below, since
        // every later step reads from it.
        ActivityDrawerBinding.inflate(layoutInflater).also { binding = it }
        setContentView(binding.root)
        setSupportActionBar(binding.appBarDrawer.toolbar)
        // The checker is not kept in a field; it is created and told to observe subscriptions on
        // every onCreate.
        val subscriptionChecker = SubscriptionChecker(
            this
        )
        subscriptionChecker.observeSubscriptions()
        // These ids are treated as top-level destinations, so navigateUp shows the drawer instead
        // of going back when one of them is current.
        appBarConfiguration = AppBarConfiguration.Builder(
            R.id.nav_home, R.id.nav_gallery, R.id.nav_slideshow
        )
            .setOpenableLayout(binding.drawerLayout)
            .build()
        // This runs on every onCreate, including recreation with a saved state, so the container
        // always ends up holding a new HomeFragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.nav_host_fragment, HomeFragment())
            .commit()
        // The adapter is kept in a field so refreshMenu can later swap its items.
        menuAdapter = MenuAdapter(this, this)
        binding.recyclerViewMenu.setAdapter(menuAdapter)
        binding.appBarDrawer.toolbar.setTitle(R.string.status_saver)
        // The toggle links the toolbar's home button to the drawer, and syncState matches its
        // state to whether the drawer is open.
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            binding.appBarDrawer.toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()
        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setDisplayShowHomeEnabled(true)
            // The default up arrow is replaced with the hamburger drawable, so the home button
            // reads as a drawer button.
            actionBar.setHomeAsUpIndicator(R.drawable.icon_ham_burger)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // appBarConfiguration is assigned in onCreate, so it is non-null by the time up navigation
        // is handled.
        return NavigationUI.navigateUp(navController, appBarConfiguration!!) || super.onSupportNavigateUp()
    }

    /**
     * Open more apps
     */
    private fun openMoreApps() {
        val intent = Intent(this, MoreAppsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Show remove ads dialog
     */
    private fun showRemoveAdsDialog() {
        // The cast requires the container to hold a HomeFragment, which onCreate places there;
        // that fragment receives the dialog's purchase result.
        val fragment = supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment) as HomeFragment
        val dialog = RemoveAdsDialogFragment()
        dialog.setPurchaseCheckListener(fragment)
        dialog.show(supportFragmentManager, "removeAdDialog")
    }

    /**
     * Open setting screen
     */
    private fun openSettings() {
        val intent = Intent(this, SettingsActivity::class.java)
        startActivity(intent)
    }

    /**
     * Builds a plain-text send intent with a store link and lets the user pick the target app
     * through a chooser.
     */
    private fun shareApp() {
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.setType("text/plain")
        sharingIntent.putExtra(
            Intent.EXTRA_SUBJECT, "Share | Whatsapp Status Saver"
        )
        sharingIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Hey check out this app at: https://play.google.com/store/apps/details?id=pelraren.sol.whatsappstatussaver"
        )
        startActivity(
            Intent.createChooser(
                sharingIntent,
                getResources().getString(R.string.share)
            )
        )
    }

    /**
     * Only when the first fragment matches the checked type is HomeFragment consulted. If
     * onBackPressed returns true, the back press is consumed and the activity stays open.
     */
    public override fun onBackPressed() {
        if (supportFragmentManager.fragments.size > 0) {
            if (supportFragmentManager.fragments.get(0) is HomeFragment) {
                val currentFragment: IOnBackPressed =
                    supportFragmentManager.fragments.get(0) as HomeFragment
                if (!currentFragment.onBackPressed()) {
                    super.onBackPressed()
                }
            } else super.onBackPressed()
        } else super.onBackPressed()
    }

    /**
     * Exposes the focus view from the app bar layout to code outside this activity.
     */
    val viewFocus: FocusView
        get() = binding.appBarDrawer.focusView

    /**
     * Does nothing if called before onCreate has created the adapter; otherwise the menu keeps the
     * remove-ads entry only while ads are shown.
     */
    fun refreshMenu() {
        menuAdapter?.updateItems(
            PreferenceAdapter.getInstance(this).isShowAds
        )
    }

    /**
     * menuId is the clicked item's title resource id, and any other id only closes the drawer.
     */
    override fun onMenuItemClick(menuId: Int) {
        when (menuId) {
            R.string.remove_ads -> showRemoveAdsDialog()
            R.string.menu_share_app -> shareApp()
            R.string.menu_more_app -> openMoreApps()
            R.string.menu_setting -> openSettings()
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }
}
