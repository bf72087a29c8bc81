/*
 * Receives the loaded apps to display, or notice that none are available.
 */
package pelraren.sol.whatsappstatussaver.ui.more_apps

import pelraren.sol.whatsappstatussaver.data.app.AppsItem

interface MoreAppsView {
    fun showApps(apps: List<AppsItem>)
    fun onAppsUnavailable()
}
