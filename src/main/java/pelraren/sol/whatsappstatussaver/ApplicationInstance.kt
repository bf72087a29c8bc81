/*
 * Sets up app-wide services when the process starts: the ads SDK, the analytics instance and the
 * stored night mode. It also registers a process-wide lifecycle observer that starts
 * StatusSavingService each time the app comes to the foreground.
 */
package pelraren.sol.whatsappstatussaver

import pelraren.sol.whatsappstatussaver.data.StatusSavingService
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter

import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

import app.base.BaseApplication

class ApplicationInstance : BaseApplication() {

  override fun onCreate() {
    super.onCreate()

    MobileAds.initialize(this)
    ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleListener())
    FirebaseAnalytics.getInstance(applicationContext)

    // The night mode is set here, before any activity is created, so every activity starts in the
    // stored mode.
    applyUiMode()
  }

  private fun applyUiMode() {
    val uiMode = PreferenceAdapter.getInstance(this).getUiMode()

    AppCompatDelegate.setDefaultNightMode(uiMode)
  }

  private inner class AppLifecycleListener : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private fun onMoveToForeground() {
      // ON_START from ProcessLifecycleOwner fires when the first activity starts and again
      // whenever the app returns from the background, so the service is started on each return.
      StatusSavingService.startService(this@ApplicationInstance)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    private fun onMoveToBackground() {
    }
  }
}
