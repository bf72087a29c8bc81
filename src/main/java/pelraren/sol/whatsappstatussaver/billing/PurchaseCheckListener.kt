/*
 * Receives BillingManager's answer: true once a listed purchase is owned or acknowledged.
 */
package pelraren.sol.whatsappstatussaver.billing

interface PurchaseCheckListener {
  fun onPurchaseChecked(isPurchased: Boolean)
}
