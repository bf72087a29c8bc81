/*
 * Full-screen dialog that lets the user choose a purchase option and start the purchase.
 * onCreateView builds an InAppProductRepository and observes its products, installing a fresh
 * PricingAdapter for each emission. It falls back to AppConfig.subscriptionPlans when the list is
 * null or empty. The buy button, wired up in onViewCreated, hands the selected product and the
 * listener from setPurchaseCheckListener to a new BillingManager, starts its connection and closes
 * the dialog.
 */
package pelraren.sol.whatsappstatussaver.ui.removeads

import pelraren.sol.whatsappstatussaver.billing.BillingManager
import pelraren.sol.whatsappstatussaver.billing.PurchaseCheckListener
import pelraren.sol.whatsappstatussaver.binding.DialogRemoveAdsBinding
import pelraren.sol.whatsappstatussaver.data.database.InAppProductRepository
import pelraren.sol.whatsappstatussaver.utils.AppConfig
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

class RemoveAdsDialogFragment : DialogFragment() {
    /**
     * Must be set by the caller before the buy button is pressed; reading it while unset throws.
     */
    private lateinit var purchaseCheckListener: PurchaseCheckListener

    private lateinit var binding: DialogRemoveAdsBinding
    private lateinit var repository: InAppProductRepository
    private lateinit var inAppProductAdapter: PricingAdapter
    fun setPurchaseCheckListener(purchaseCheckListener: PurchaseCheckListener) {
        this.purchaseCheckListener = purchaseCheckListener;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonBuyNow.setOnClickListener {
            // Nothing happens until products have arrived and a row is selected; the isInitialized
            // check covers taps made before the first emission.
            if (::inAppProductAdapter.isInitialized && inAppProductAdapter.getSelectedPosition() != -1) {
                // The selected position indexes the adapter's own product list, so it matches
                // whichever list is shown, whether from the repository or the fallback.
                val ba=BillingManager(requireActivity(), inAppProductAdapter.getProducts().get(inAppProductAdapter.getSelectedPosition()),purchaseCheckListener);
                ba.startBillingConnection();
                // The dialog closes without waiting for any billing result.
                dismiss();
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogRemoveAdsBinding.inflate(inflater)
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (::binding.isInitialized) {
            // If the fragment has no activity, nothing is observed and no adapter is set.
            activity?.let { activity ->
                val application = activity.application
                repository = InAppProductRepository(application)
                // Observed with the dialog's view as owner, so updates stop when the dialog is
                // dismissed; each emission builds a new adapter and drops the current selection.
                repository.products.observe(viewLifecycleOwner, { products ->
                    inAppProductAdapter = if (products != null && products.isNotEmpty()) {
                        PricingAdapter(products)
                    } else {
                        PricingAdapter(AppConfig.subscriptionPlans)
                    }
                    binding.recyclerViewPricing.adapter = inAppProductAdapter
                    // The close button is wired up only after the first emission, and is set again
                    // on each later one.
                    binding.imageButtonClose.setOnClickListener {
                        dismiss()
                    }
                })
            }
            return binding.root
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Full-size window, set once the content is in place: setting the content resets a dialog window to wrap it.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
