package pelraren.sol.whatsappstatussaver.data.model

/**
 * Simple triple data holder
 */
class SettingsTriple(
    var first: Int,
    var second: Int,
    var third: Int
)
