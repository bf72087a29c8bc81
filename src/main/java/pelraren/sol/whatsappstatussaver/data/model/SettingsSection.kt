package pelraren.sol.whatsappstatussaver.data.model

/**
 * Defines a logical group (section) of settings entries
 */
class SettingsSection(
    var sectionId: Int,
    var settingsItems: MutableList<SettingsItem>
)
