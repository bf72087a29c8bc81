/*
 * Shows a list of apps fetched by MoreAppsLoader, which is given this activity as its
 * MoreAppsView. onCreate sets up the toolbar, shows the progress bar with the list hidden, and
 * starts the load. showApps then swaps those two views and installs an adapter whose row taps open
 * the app's link.
 */
package pelraren.sol.whatsappstatussaver.ui.more_apps

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.ActivityMoreAppsBinding
import pelraren.sol.whatsappstatussaver.data.app.AppsItem
import pelraren.sol.whatsappstatussaver.data.remote.MoreAppsLoader
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

class MoreAppsActivity : AppCompatActivity(), MoreAppsView {
    override fun onAppsUnavailable() {

    }

    override fun showApps(apps: List<AppsItem>) {
        val adapter = MoreAppsAdapter(this, apps)
        adapter.setOnMoreAppClickListener(object : MoreAppsAdapter.OnMoreAppClickListener {
            override fun onAppClick(url: String) {
                try {
                    // ACTION_VIEW lets the system pick a handler for the link; when no handler
                    // exists, the exception is caught and a toast is shown in place of a crash.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(
                        this@MoreAppsActivity,
                        "Couldn't find PlayStore on this device",
                        Toast.LENGTH_SHORT
                    ).show()
                }

            }

        })
        // Reverses the visibility set in onCreate once the data has arrived.
        binding.progressBar.setVisibility(View.GONE)
        binding.recyclerViewMoreApps.setVisibility(View.VISIBLE)
        binding.recyclerViewMoreApps.adapter = adapter
    }

    /**
     * Assigned in onCreate before the load starts, so showApps can use it.
     */
    private lateinit var binding: ActivityMoreAppsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMoreAppsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.icon_back_white_arrow))
            actionBar.setDisplayShowHomeEnabled(true)
        }
        binding.progressBar.setVisibility(View.VISIBLE)
        binding.recyclerViewMoreApps.setVisibility(View.GONE)
        val moreAppsLoader = MoreAppsLoader(this)
        moreAppsLoader.loadApps()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and closes the screen; every item
        // still falls through to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)

    }
}
