package pelraren.sol.whatsappstatussaver.data.model

/**
 * A drawer menu row: its title, icon and colour resources.
 */
class SettingsTriple(
    var titleResId: Int,
    var iconResId: Int,
    var colorResId: Int
)
