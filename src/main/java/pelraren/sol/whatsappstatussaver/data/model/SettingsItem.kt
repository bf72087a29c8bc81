/*
 * Holds one settings entry, identified only by its integer id.
 */
package pelraren.sol.whatsappstatussaver.data.model

class SettingsItem(var itemId: Int)
