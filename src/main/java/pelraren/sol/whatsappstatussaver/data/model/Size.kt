package pelraren.sol.whatsappstatussaver.data.model

/**
 * Simple size container
 */
class Size(var width: Int, var height: Int)
