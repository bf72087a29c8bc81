/*
 * Lists purchase options as single-choice rows. Each row shows a product's amount, a duration
 * label looked up by SKU, an optional subtitle and an optional struck-through old price taken from
 * its title, with a radio button checked only for the selected row. The selection is kept in
 * selectedPosition; a tap on a row or a radio-button change stores that holder's position and
 * rebinds every row, which unchecks the previous choice. The hosting dialog reads
 * getSelectedPosition and getProducts to know what to buy.
 */
package pelraren.sol.whatsappstatussaver.ui.removeads

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.ItemRemoveAdsBinding
import pelraren.sol.whatsappstatussaver.data.inappproduct.InAppProduct
import android.text.Spannable
import android.text.TextUtils
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class PricingAdapter(
    private val dataList: List<InAppProduct>
) : RecyclerView.Adapter<PricingAdapter.PriceViewHolder>() {

    /**
     * -1 means no option is picked; the dialog's buy button ignores taps while it is -1.
     */
    private var selectedPosition = -1
    // Set while a row is being bound so that the radio button's check change is not taken as a user selection
    private var updatingSelection: Boolean = false

    /**
     * SKUs missing from this map fall back to the R.string.empty resource in onBindViewHolder.
     */
    private val productSkuToDurationText = mapOf(
        "pro_version_monthly" to R.string.duration_monthly,
        "pro_version_yearly" to R.string.duration_yearly,
        "pro_version_one_time_purchase" to R.string.one_time_purchase,
    )

    override fun getItemCount(): Int {
        return dataList.size;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PriceViewHolder {
        val binding = ItemRemoveAdsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PriceViewHolder(binding)
    }

    override fun onBindViewHolder(holder: PriceViewHolder, position: Int) {
        // Setting isChecked below fires onCheckedChanged on this holder; this flag makes onClick
        // ignore that call, and it must be cleared again at the end of the bind.
        updatingSelection = true
        val product = dataList[holder.adapterPosition]
        holder.binding.textViewPrice.text = product.amount
        holder.binding.textViewDuration.setText(productSkuToDurationText.get(product.productSku) ?: R.string.empty)
        if (TextUtils.isEmpty(product.subtitle)) {
            // INVISIBLE rather than GONE keeps the view's layout space, so rows with and without a
            // subtitle keep the same layout.
            holder.binding.textViewDiscount.visibility = View.INVISIBLE
        } else {
            holder.binding.textViewDiscount.text = product.subtitle
            holder.binding.textViewDiscount.visibility = View.VISIBLE
        }
        holder.binding.radioButtonPrice.isChecked = holder.adapterPosition == selectedPosition
        if (TextUtils.isEmpty(product.title)) {
            holder.binding.textViewPriceOld.visibility = View.INVISIBLE
        } else {
            // The span covers the whole text, from 0 to its length. Setting the text with
            // BufferType.SPANNABLE makes the TextView return a Spannable from text, which is what
            // makes the cast below valid.
            val strikethroughStyle = StrikethroughSpan()
            val oldPrice = String.format("%s", product.title)
            holder.binding.textViewPriceOld.setText(oldPrice, TextView.BufferType.SPANNABLE)
            val spannable = holder.binding.textViewPriceOld.text as Spannable
            spannable.setSpan(strikethroughStyle, 0, oldPrice.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.binding.textViewPriceOld.visibility = View.VISIBLE
        }
        updatingSelection = false
    }

    fun getProducts(): List<InAppProduct> {
        return dataList;
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition;
    }

    fun getSelectedPosition(): Int {
        return selectedPosition;
    }

    /**
     * Declared inner so it can read updatingSelection and call notifyDataSetChanged on the
     * adapter.
     */
    inner class PriceViewHolder(val binding: ItemRemoveAdsBinding) : RecyclerView.ViewHolder(binding.root), CompoundButton.OnCheckedChangeListener, View.OnClickListener {
        init {
            binding.radioButtonPrice.setOnCheckedChangeListener(this)
            binding.root.setOnClickListener(this)
        }

        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Any check change, in either direction, is handled exactly as a tap on this row.
            onClick(buttonView)
        }

        override fun onClick(view: View) {
            if (!updatingSelection) {
                // adapterPosition is RecyclerView.NO_POSITION, which is -1, while a layout is
                // pending; storing it would mean no selection.
                setSelectedPosition(adapterPosition)
                // Rebinds every row so that only the new position's radio button is checked.
                notifyDataSetChanged()
            }
        }
    }
}
