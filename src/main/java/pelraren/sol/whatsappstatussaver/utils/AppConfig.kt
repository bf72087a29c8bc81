/*
 * Holds fixed, app-wide lists that screens read through the ConfigHolder companion: menu rows,
 * grouped settings rows, how-to steps, theme labels and purchasable plans. Nothing is computed;
 * each list is built once, when the companion is first touched. Callers get each list in the order
 * it is written here, so moving an entry changes which item sits at each position.
 */
package pelraren.sol.whatsappstatussaver.utils

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.data.model.Size
import pelraren.sol.whatsappstatussaver.data.model.SettingsItem
import pelraren.sol.whatsappstatussaver.data.model.SettingsSection
import pelraren.sol.whatsappstatussaver.data.model.SettingsTriple
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProduct
import java.util.Collections

interface AppConfig {
    companion object ConfigHolder {
        /**
         * Each triple pairs a string id, a drawable id and a color id, and every entry uses the
         * same color. This is a mutable ArrayList, so a change made through it is seen by every
         * reader.
         */
        val menuItems = arrayListOf(
            SettingsTriple(R.string.menu_status, R.drawable.icon_status, R.color.title_text),
            SettingsTriple(R.string.remove_ads, R.drawable.icon_ads, R.color.title_text),
            SettingsTriple(R.string.menu_share_app, R.drawable.icon_share_apps, R.color.title_text),
            SettingsTriple(R.string.menu_more_app, R.drawable.icon_more_apps, R.color.title_text),
            SettingsTriple(R.string.menu_setting, R.drawable.icon_settings, R.color.title_text),
        )

        val settingGroups = arrayListOf(
            SettingsSection(
                R.string.theme_and_ui, arrayListOf(
                    SettingsItem(R.string.night_mode),
                )
            ),
            SettingsSection(
                R.string.about, arrayListOf(
                    SettingsItem(R.string.menu_privacy_policy),
                    SettingsItem(R.string.menu_rate_us),
                    SettingsItem(R.string.feedback),
                    SettingsItem(R.string.version)
                )
            )
        )

        /**
         * The anonymous subclass fills itself in its init block before the wrap, so any later add
         * or remove through this field throws UnsupportedOperationException.
         */
        val howToItems: List<Size> = Collections.unmodifiableList(object : ArrayList<Size>() {
            init {
                add(Size(R.string.how_to_use_1, R.drawable.image_how_to_one))
                add(Size(R.string.how_to_use_2, R.drawable.image_how_to_two))
                add(Size(R.string.how_to_use_3, R.drawable.image_how_to_three))
            }
        })

        val themeModeLabels = arrayListOf(R.string.system_default, R.string.dark, R.string.light)

        /**
         * Prices are fixed text, not fetched at run time; the third argument marks the first two
         * as subscriptions ("subs") and the last as a one-time purchase ("inapp").
         */
        val subscriptionPlans: List<InAppProduct> = Collections.unmodifiableList(object : ArrayList<InAppProduct>() {
            init {
                add(InAppProduct("$0.99", "pro_version_monthly", "subs"))
                add(InAppProduct("$9.94", "pro_version_yearly", "subs"))
                add(InAppProduct("$18.99", "pro_version_one_time_purchase", "inapp"))
            }
        })
    }
}
