/*
 * Hosts the settings screen: a toolbar with an up arrow above a two-level list built by
 * ParentAdapter. The activity is the click listener for every item, and onItemClick routes by the
 * item's string resource id to a feedback email, the privacy policy page, a rating dialog or the
 * night-mode picker. The UI mode read from PreferenceAdapter is passed down so the night-mode row
 * can choose its label.
 */
package pelraren.sol.whatsappstatussaver.ui.settings

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.ActivitySettingsBinding
import pelraren.sol.whatsappstatussaver.ui.mode.SelectModeDialogFragment
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import ratingdialog.RatingDialog
import java.util.Locale

class SettingsActivity : AppCompatActivity(), SettingsAdapter.SettingsItemListener {
    private lateinit var binding: ActivitySettingsBinding

    override fun onItemClick(itemId: Int) {
        // Any other id, such as the version row, falls through with no action.
        when (itemId) {
            R.string.feedback -> sendFeedbackEmail()
            R.string.menu_privacy_policy -> openPrivacyPolicy()
            R.string.menu_rate_us -> showRateUsDialog()
            R.string.night_mode -> showModeDialog()
        }
    }

    private fun sendFeedbackEmail() {
        // ACTION_SENDTO with a mailto: URI limits handlers to email apps; the body carries the OS
        // release, SDK level, manufacturer and model.
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(Locale.getDefault(), "%s: Feedback", getString(R.string.app_name)))

        emailIntent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.getDefault(), "Android %s(%s)\n%s %s", Build.VERSION.RELEASE, Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL))
        // The intent is started only when some app can handle it, so a device without an email app
        // simply does nothing instead of throwing.
        if (emailIntent.resolveActivity(packageManager) != null) {
            startActivity(emailIntent)
        }
    }

    private fun showModeDialog() {
        SelectModeDialogFragment().show(supportFragmentManager, "selectModeDialog")
    }

    private fun openPrivacyPolicy() {
        startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.privacy_policy_url))))
    }


    private fun showRateUsDialog() {
        val builder = RatingDialog.Builder(this)
        builder.threshold(4f)
        builder.titleTextColor(R.color.title_text)
        builder.buttonTextColor(R.color.colorAccent)
        builder.session(1)
        // Only text submitted through the dialog's form is handled here; it is mailed with the
        // same subject and device details as sendFeedbackEmail.
        builder.onFeedbackSubmit(object : RatingDialog.Builder.FeedbackListener {
            override fun onFormSubmitted(message: String) {
                val emailIntent = Intent(Intent.ACTION_SENDTO)
                emailIntent.data = Uri.parse("mailto:")
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("support@app.example"))
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, String.format(Locale.getDefault(), "%s: Feedback", getString(R.string.app_name)))
                // The user's message comes first, followed by blank lines and then the device
                // details.
                emailIntent.putExtra(Intent.EXTRA_TEXT, String.format(Locale.getDefault(), "%s\n\n\nAndroid %s(%s)\n%s %s", message, Build.VERSION.RELEASE, Build.VERSION.SDK_INT, Build.MANUFACTURER, Build.MODEL))
                if (emailIntent.resolveActivity(packageManager) != null) {
                    startActivity(emailIntent)
                }
            }
        })
        builder.build().show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.icon_back_white_arrow))
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        // The mode is read once, so the night-mode row's label reflects the setting at the time
        // the activity was created.
        val parentAdapter = ParentAdapter(this, PreferenceAdapter.getInstance(this).getUiMode())
        binding.recyclerViewSettings.visibility = View.VISIBLE
        binding.recyclerViewSettings.adapter = parentAdapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow finishes this activity instead of navigating to a declared parent
        // activity.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
