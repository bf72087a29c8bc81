/*
 * Wraps a Play Billing client for one activity, in one of two modes chosen by the constructor:
 * checking owned purchases, or buying one product. The caller calls startBillingConnection, and
 * onBillingSetupFinished then takes one of two paths. In check mode it queries owned subscriptions
 * and in-app purchases and reports them through PurchaseCheckListener. In purchase mode it
 * requests the product's SKU details, and that response launches the billing flow. Finished
 * purchases arrive in onPurchasesUpdated and are acknowledged while a progress dialog shows; the
 * result toggles ads in PreferenceAdapter and notifies the listener.
 */
package pelraren.sol.whatsappstatussaver.billing

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProduct
import pelraren.sol.whatsappstatussaver.utils.AppConfig
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

// isSubscription == true: checks existing purchases; false: launches the purchase flow for inAppProduct
class BillingManager private constructor(private val activity: Activity, private val isSubscription: Boolean)
  : PurchasesUpdatedListener, BillingClientStateListener, SkuDetailsResponseListener, AcknowledgePurchaseResponseListener {
  /**
   * This is the purchase listener for this client, so flows launched by it report back to
   * onPurchasesUpdated.
   */
  private val billingClient: BillingClient

  /**
   * Set only by the purchase-mode constructor; it must be read only when isSubscription is false.
   */
  private lateinit var inAppProduct: InAppProduct
  private lateinit var purchaseCheckListener: PurchaseCheckListener

  /**
   * Holds the progress dialog shown while an acknowledgement is pending, so the acknowledgement
   * callback can dismiss it.
   */
  private var progressDialog: Dialog? = null

  constructor(activity: Activity, inAppProduct: InAppProduct, purchaseCheckListener: PurchaseCheckListener) : this(activity, false) {
    this.inAppProduct = inAppProduct
    this.purchaseCheckListener = purchaseCheckListener
  }

  constructor(activity: Activity, purchaseCheckListener: PurchaseCheckListener) : this(activity, true) {
    this.purchaseCheckListener = purchaseCheckListener
  }

  /**
   * The init block runs before either secondary constructor body, so billingClient exists before
   * inAppProduct and the listener are assigned.
   */
  init {
    val billingClientBuilder = BillingClient.newBuilder(activity)
    billingClientBuilder.enablePendingPurchases()
    billingClientBuilder.setListener(this)
    billingClient = billingClientBuilder.build()
  }

  /**
   * Reached only in purchase mode; launches the flow for each returned entry whose sku matches
   * inAppProduct.productSku, and does nothing on OK with a null list or no match.
   */
  override fun onSkuDetailsResponse(billingResult: BillingResult, list: List<SkuDetails>?) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      if (list != null) {
        for (skuDetails in list) {
          if (inAppProduct.productSku == skuDetails.sku) {
            val billingFlowParamsBuilder = BillingFlowParams.newBuilder()
            billingFlowParamsBuilder.setSkuDetails(skuDetails)

            val billingFlowParams = billingFlowParamsBuilder.build()

            billingClient.launchBillingFlow(activity, billingFlowParams)
          }
        }
      }
    } else {
      Toast.makeText(activity, R.string.unable_to_connect_billing_service, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Only the three pro_version SKUs, matched ignoring case, are acknowledged; others are skipped.
   * An OK result with a null list falls to the generic error toast.
   */
  override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
      for (purchase in list) {
        if ("pro_version_monthly".equals(purchase.sku, ignoreCase = true)) {
          acknowledgePurchase(purchase)
        } else if ("pro_version_yearly".equals(purchase.sku, ignoreCase = true)) {
          acknowledgePurchase(purchase)
        } else if ("pro_version_one_time_purchase".equals(purchase.sku, ignoreCase = true)) {
          acknowledgePurchase(purchase)
        }
      }
    } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
      Toast.makeText(activity, R.string.you_have_cancelled_the_subscription, Toast.LENGTH_LONG).show()
    } else {
      Toast.makeText(activity, R.string.message_error_complete_subscription, Toast.LENGTH_LONG).show()
    }
  }

  /**
   * Only purchases that are PURCHASED and not yet acknowledged are sent on; for pending or already
   * acknowledged ones no acknowledgement callback, and so no listener call, follows.
   */
  private fun acknowledgePurchase(purchase: Purchase) {
    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
      if (!purchase.isAcknowledged) {
        val acknowledgePurchaseParamsBuilder = AcknowledgePurchaseParams.newBuilder()
        acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.purchaseToken)

        val acknowledgePurchaseParams = acknowledgePurchaseParamsBuilder.build()
        progressDialog = ProgressDialog.show(activity, activity.getString(R.string.please_wait), "")
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, this)
      }
    }
  }

  /**
   * On OK, ads are disabled and the listener gets true; on any other code, an error toast is shown
   * and the listener gets false.
   */
  override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
    if (progressDialog != null) {
      progressDialog!!.dismiss()
    }
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      PreferenceAdapter.getInstance(activity).disableAds()
      purchaseCheckListener.onPurchaseChecked(true)
    } else {
      Toast.makeText(activity, R.string.message_error_complete_subscription, Toast.LENGTH_LONG).show()
      purchaseCheckListener.onPurchaseChecked(false)
    }
  }

  /**
   * A setup result other than OK does nothing further, so the listener is not called.
   */
  override fun onBillingSetupFinished(billingResult: BillingResult) {
    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
      if (isSubscription) {
        // "subs" and "inapp" are the string values of BillingClient.SkuType.SUBS and INAPP.
        val subscriptionPurchases = billingClient.queryPurchases("subs")
        val inAppPurchases = billingClient.queryPurchases("inapp")

        var purchaseList = subscriptionPurchases.purchasesList
        val inAppList = inAppPurchases.purchasesList

        // The in-app purchases are merged into the subscription list only when both lists are
        // non-null.
        if (inAppList != null && purchaseList != null) {
          purchaseList.addAll(inAppList)
        }

        if (purchaseList != null && purchaseList.size > 0) {

          // The listener and ads setting are updated once per purchase, so the last purchase
          // decides the final state. For example, a purchased pro_version_monthly followed by an
          // unlisted SKU ends with ads enabled and false reported.
          for (purchase in purchaseList) {
            // A purchase counts only if its sku matches a productSku in
            // AppConfig.subscriptionPlans.
            val list = AppConfig.subscriptionPlans.filter { customerProduct -> customerProduct.productSku == purchase.sku }

            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && list.isNotEmpty()) {
              PreferenceAdapter.getInstance(activity).disableAds()
              purchaseCheckListener.onPurchaseChecked(true)
            } else {
              PreferenceAdapter.getInstance(activity).enableAds()
              purchaseCheckListener.onPurchaseChecked(false)
            }
          }
        } else {
          PreferenceAdapter.getInstance(activity).enableAds()
          purchaseCheckListener.onPurchaseChecked(false)
        }

      } else {
        // Purchase mode asks for details of the single product SKU, using the product's own
        // skuType; the answer arrives in onSkuDetailsResponse.
        val skuList = ArrayList<String>()
        skuList.add(inAppProduct.productSku)

        val skuDetailsParamsBuilder = SkuDetailsParams.newBuilder()
        skuDetailsParamsBuilder.setSkusList(skuList)
        skuDetailsParamsBuilder.setType(inAppProduct.skuType)

        val skuDetailsParams = skuDetailsParamsBuilder.build()

        billingClient.querySkuDetailsAsync(skuDetailsParams, this)
      }
    }
  }

  /**
   * Only a toast is shown; nothing here reconnects.
   */
  override fun onBillingServiceDisconnected() {
    Toast.makeText(activity, R.string.unable_to_connect_billing_service, Toast.LENGTH_LONG).show()
  }

  /**
   * Nothing happens until this is called; all further work starts from onBillingSetupFinished.
   */
  fun startBillingConnection() {
    billingClient.startConnection(this)
  }
}
