/*
 * Drives the drawer's menu list from AppConfig.menuItems, showing each SettingsTriple's title,
 * icon and tint colour. A click hands that row's title resource id to the OnMenuClickListener, so
 * the title id also serves as the item's identity. updateItems switches between the full list and
 * one without the remove-ads entry, then redraws every row.
 */
package pelraren.sol.whatsappstatussaver.ui

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.ItemDrawerBinding
import pelraren.sol.whatsappstatussaver.data.model.SettingsTriple
import pelraren.sol.whatsappstatussaver.utils.AppConfig
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView

class MenuAdapter(private val context: Context, private val listener: OnMenuClickListener) :
    RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {
    /**
     * Starts with the full list, so the remove-ads entry shows until updateItems(false) is called.
     */
    private var items: List<SettingsTriple> = AppConfig.menuItems
    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemBinding = ItemDrawerBinding.inflate(layoutInflater, parent, false)
        return MenuViewHolder(itemBinding)
    }

    inner class MenuViewHolder(private val binding: ItemDrawerBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // The click listener is attached once per holder, and the position is read at click
            // time, so rebinding a recycled holder needs no new listener.
            binding.root.setOnClickListener { view: View? -> this.onClick(view) }
        }

        private fun onClick(view: View?) {
            // The current items list is read, so a click after updateItems maps to the filtered
            // list.
            listener.onMenuItemClick(items.get(bindingAdapterPosition).titleResId)
        }

        fun bind(menu: SettingsTriple) {
            // The color resource is resolved to a color int before tinting the title and the arrow.
            val color = ContextCompat.getColor(context, menu.colorResId)
            binding.textViewTitle.setText(menu.titleResId)
            binding.textViewTitle.setTextColor(color)
            DrawableCompat.setTint(DrawableCompat.wrap(binding.imageviewArrow.drawable), color)
            binding.imageviewIcon.setImageResource(menu.iconResId)
        }
    }

    /**
     * For example, a full list of [remove ads, share, more apps, settings] becomes [share, more
     * apps, settings] when false is passed, keeping the original order.
     */
    fun updateItems(isAdEnable: Boolean) {
        if (isAdEnable) {
            items = AppConfig.menuItems
            notifyDataSetChanged()
        } else {
            val filteredList = ArrayList<SettingsTriple>()

            for (menu: SettingsTriple in AppConfig.menuItems) {
                if (menu.titleResId != R.string.remove_ads) {
                    filteredList.add(menu)
                }
            }
            items = filteredList
            notifyDataSetChanged()
        }
    }

    public override fun getItemCount(): Int {
        return items.size
    }

    public override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(items.get(holder.bindingAdapterPosition))
    }

    /**
     * Single-method interface, so a lambda can stand in for it; DrawerActivity implements it
     * directly.
     */
    fun interface OnMenuClickListener {
        fun onMenuItemClick(menuId: Int)
    }
}
