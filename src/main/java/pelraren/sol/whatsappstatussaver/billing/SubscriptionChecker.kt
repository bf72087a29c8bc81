/*
 * Fills InAppProductRepository with the price, SKU and type of three pro_version products.
 * observeSubscriptions connects billing whenever the stored list does not hold exactly three
 * entries. Setup then queries those SKUs as subscriptions, and the response stores each result.
 * Once, it switches skuType to INAPP and reruns the setup handler to query the same SKUs as in-app
 * products.
 */
package pelraren.sol.whatsappstatussaver.billing

import pelraren.sol.whatsappstatussaver.data.database.InAppProductRepository
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProduct

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class SubscriptionChecker(private val activity: FragmentActivity) : BillingClientStateListener, SkuDetailsResponseListener, PurchasesUpdatedListener {

  private val billingClient: BillingClient
  private val database: InAppProductRepository

  /**
   * These two fields are shared by the callbacks: the flag is flipped once, so the in-app round is
   * the last round.
   */
  private var inAppQueried = false
  private var skuType = BillingClient.SkuType.SUBS

  init {
    val billingClientBuilder = BillingClient.newBuilder(activity)
    billingClientBuilder.enablePendingPurchases()
    billingClientBuilder.setListener(this)
    billingClient = billingClientBuilder.build()

    val application = activity.application

    database = InAppProductRepository(application)
  }

  fun observeSubscriptions() {
    database.products.observe(activity, Observer { inAppProductList: List<InAppProduct> ->
      if (inAppProductList.isEmpty() || inAppProductList.size != 3) {
        billingClient.startConnection(this@SubscriptionChecker)
      }
    })
  }

  override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      if (list != null) {
        for (skuDetails in list) {
          // The products are tagged with the skuType current at response time: SUBS in the first
          // round, INAPP in the second.
          database.insert(InAppProduct(skuDetails.price, skuDetails.sku, skuType))
        }
      }

      // after the subscriptions, query the in-app products once
      if (!inAppQueried) {
        inAppQueried = true
        skuType = BillingClient.SkuType.INAPP

        // A built OK result reuses onBillingSetupFinished to send the second query on the already
        // connected client.
        val queryPurchasesParams = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        onBillingSetupFinished(queryPurchasesParams)
      }
    }
  }

  /**
   * The same three SKUs are queried each round; only skuType differs between rounds.
   */
  override fun onBillingSetupFinished(billingResult: BillingResult) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      val skuList = ArrayList<String>()
      skuList.add("pro_version_monthly")
      skuList.add("pro_version_yearly")
      skuList.add("pro_version_one_time_purchase")

      val skuDetailsParams = SkuDetailsParams.newBuilder()
          .setSkusList(skuList)
          .setType(skuType)
          .build()

      billingClient.querySkuDetailsAsync(skuDetailsParams, this)
    }
  }

  override fun onBillingServiceDisconnected() {
  }

  override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
  }
}
