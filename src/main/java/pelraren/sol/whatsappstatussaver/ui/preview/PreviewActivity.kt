/*
 * Pages through the status URLs passed in the launching intent, opening at the given position, and
 * lets the toolbar save, delete or share the page in view. That page is found through the pager
 * adapter's map of live fragments. The activity and the adapter hold the same URL list, so
 * removals made through the adapter show up here. Ads are requested only when the preference
 * allows, with an interstitial on every third such launch.
 */
package pelraren.sol.whatsappstatussaver.ui.preview

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.ActivityPreviewBinding
import pelraren.sol.whatsappstatussaver.data.StatusSavingService
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import pelraren.sol.whatsappstatussaver.utils.StatusUtils
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import java.util.ArrayList

class PreviewActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPreviewBinding
    /**
     * The same list instance is handed to PreviewPagerAdapter, which removes entries from it in
     * removeStatus.
     */
    private lateinit var statuses: ArrayList<String>
    /**
     * Read from the IS_SAVED extra; decides whether the menu offers delete or save.
     */
    private var isSaved = false
    private var menu: Menu? = null
    private fun getPagerAdapter(): PreviewPagerAdapter {
        return binding.viewpagerPreview.getAdapter() as PreviewPagerAdapter
    }

    /**
     * Looks up the fragment for the pager's current index; SparseArray.get returns null if no
     * fragment is registered at that index.
     */
    private fun getCurrentFragment(): PreviewFragment? {
        val registeredFragments: SparseArray<PreviewFragment> =
            getPagerAdapter().getRegisteredFragments()
        return registeredFragments.get(binding.viewpagerPreview.getCurrentItem())
    }

    private fun loadAds() {
        if (PreferenceAdapter.getInstance(this).isShowAds) {
            val adRequest = AdRequest.Builder().build()
            val adView = AdView(this)
            adView.setAdListener(object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // The banner is attached to the frame only after it has loaded, so a failed
                    // load leaves the frame empty.
                    adView.setVisibility(View.VISIBLE)
                    binding.frameAdView.addView(adView)
                }
            })
            adView.setAdUnitId(getString(R.string.preview_banner))
            adView.setAdSize(AdSize.BANNER)
            if (!TextUtils.isEmpty(adView.getAdUnitId()) && adView.getAdSize() != null) {
                adView.loadAd(adRequest)
            }
            // adInterval lives in the companion object, so it counts across activity instances in
            // the process, and only while ads are enabled. Counts 0, 3 and 6 request an
            // interstitial, which is shown as soon as it loads.
            if (adInterval % 3 == 0) {
                val interstitialAd = InterstitialAd(this)
                interstitialAd.setAdListener(object : AdListener() {
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        interstitialAd.show()
                    }
                })
                interstitialAd.setAdUnitId(getString(R.string.interstitial))
                if (!TextUtils.isEmpty(interstitialAd.adUnitId)) {
                    interstitialAd.loadAd(AdRequest.Builder().build())
                }
            }
            adInterval++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        val actionBar: ActionBar? = supportActionBar
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.icon_back_white_arrow))
            actionBar.setDisplayShowHomeEnabled(true)
        }
        // LIST_URL is required, since a missing extra makes !! throw; IS_SAVED defaults to false.
        statuses = getIntent().getStringArrayListExtra("LIST_URL")!!
        isSaved = getIntent().getBooleanExtra("IS_SAVED", false)
        loadAds()
        // Keeps one page on each side of the current one alive.
        binding.viewpagerPreview.setOffscreenPageLimit(1)
        binding.viewpagerPreview.setAdapter(PreviewPagerAdapter(this, statuses))
        // Set after the adapter, so the POSITION extra (default 0) selects an existing page.
        binding.viewpagerPreview.setCurrentItem(getIntent().getIntExtra("POSITION", 0))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        getMenuInflater().inflate(R.menu.menu_image_preview, menu)
        this.menu = menu
        // Exactly one of delete and save is made visible, chosen by isSaved; share is left as the
        // menu resource defines it.
        if (isSaved) {
            menu.findItem(R.id.action_delete).setVisible(true)
        } else {
            menu.findItem(R.id.action_save).setVisible(true)
        }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            R.id.action_delete -> deleteStatus()
            R.id.action_save -> saveStatus()
            R.id.action_share -> shareStatus()
        }
        return super.onOptionsItemSelected(item)
    }

    private fun deleteStatus() {
        val url: String? = getCurrentFragment()!!.url
        // Deletion goes ahead only for a non-empty URL that StatusUtils reports as saved.
        if (url == null || TextUtils.isEmpty(url) || !StatusUtils.isStatusSaved(url)) {
            return
        }
        val urlList: ArrayList<String> = ArrayList()
        urlList.add(url)
        StatusSavingService.deleteStatuses(this, urlList)
        // The URL's index in the shared list is removed through the adapter, which rebuilds the
        // pages; once the last URL is gone, the screen closes.
        val statusPos = statuses.indexOf(url)
        getPagerAdapter().removeStatus(statusPos)
        if (statuses.isEmpty()) {
            finish()
        }
    }

    private fun saveStatus() {
        val url: String? = getCurrentFragment()!!.url
        if (url == null || TextUtils.isEmpty(url)) {
            return
        }
        // An already saved status gets a centred long toast and no service call.
        if (StatusUtils.isStatusSaved(url)) {
            val toast: Toast =
                Toast.makeText(getApplicationContext(), R.string.already_saved, Toast.LENGTH_LONG)
            toast.setGravity(Gravity.CENTER, 0, 0)
            toast.show()
            return
        }
        val urlList: ArrayList<String> = ArrayList()
        urlList.add(url)
        StatusSavingService.saveStatuses(this, urlList)
    }

    private fun shareStatus() {
        val shareableList: ArrayList<Uri> = ArrayList()
        // Shares only the URL of the page in view, parsed as a Uri, in a one-item list.
        shareableList.add(Uri.parse(getCurrentFragment()!!.url))
        StatusUtils.shareImages(this@PreviewActivity, shareableList)
    }

    companion object {
        private var adInterval = 0
    }
}
