package pelraren.sol.whatsappstatussaver.data.model

/**
 * A how-to step: its text and its image resource.
 */
class Size(var titleResId: Int, var imageResId: Int)
