/*
 * Binds each AppsItem to a row that shows its name, description and icon. Row taps are forwarded,
 * with the app's download link, to one optional listener that the activity sets.
 */
package pelraren.sol.whatsappstatussaver.ui.more_apps

import pelraren.sol.whatsappstatussaver.binding.ItemMoreAppsBinding
import pelraren.sol.whatsappstatussaver.data.app.AppsItem
import pelraren.sol.whatsappstatussaver.utils.StatusUtils
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class MoreAppsAdapter(mContext: Context, private val apps: List<AppsItem>) :
    RecyclerView.Adapter<MoreAppsAdapter.MoreAppsViewHolder>() {

    /**
     * Null until set; taps made before then are ignored.
     */
    private var moreAppClickListener: OnMoreAppClickListener? = null
    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: MoreAppsViewHolder, position: Int) {

        val app = apps[holder.bindingAdapterPosition]
        holder.binding.appName.text = app.appName
        holder.binding.appBrief.text = app.description
        StatusUtils.loadThumbnail(holder.binding.appIcon, app.icon)

        // The last row hides its divider but keeps its space: with three apps, index 2 equals 3 -
        // 1 and gets INVISIBLE.
        holder.binding.viewDivider.visibility =
            if (holder.bindingAdapterPosition == apps.size - 1) View.INVISIBLE else View.VISIBLE

        holder.binding.root.setOnClickListener {
            // A null download link becomes an empty string, so the listener always receives a
            // non-null value.
            moreAppClickListener?.onAppClick(app.downloadLink.orEmpty())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreAppsViewHolder {
        // Inflated against the list without attaching, so the row keeps its root's layout params.
        val itemBinding = ItemMoreAppsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoreAppsViewHolder(itemBinding)
    }

    /**
     * Replaces any earlier listener; only one is kept.
     */
    fun setOnMoreAppClickListener(moreAppClickListener: OnMoreAppClickListener) {
        this.moreAppClickListener = moreAppClickListener
    }

    interface OnMoreAppClickListener {
        fun onAppClick(url: String)
    }

    class MoreAppsViewHolder(val binding: ItemMoreAppsBinding) : RecyclerView.ViewHolder(binding.root)
}
