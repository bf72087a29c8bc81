/*
 * Lists the settings sections taken from AppConfig.settingGroups, one row per section, each
 * showing a title and a nested list. Every row gets its own SettingsAdapter built from its
 * section's items, the UI mode and the click listener given to this adapter, so clicks in every
 * section reach the same listener.
 */
package pelraren.sol.whatsappstatussaver.ui.settings

import pelraren.sol.whatsappstatussaver.binding.ItemSettingsParentBinding
import pelraren.sol.whatsappstatussaver.data.model.SettingsSection
import pelraren.sol.whatsappstatussaver.utils.AppConfig
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ParentAdapter(private val listener: SettingsAdapter.SettingsItemListener, private val mode: Int) : RecyclerView.Adapter<ParentAdapter.ParentViewHolder>() {

    private val menus: List<SettingsSection>

    init {
        this.menus = AppConfig.settingGroups
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ParentViewHolder {
        return ParentViewHolder(ItemSettingsParentBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    override fun onBindViewHolder(
            viewHolder: ParentViewHolder, position: Int) {
        viewHolder.bind(menus[viewHolder.bindingAdapterPosition])
    }

    inner class ParentViewHolder(private val binding: ItemSettingsParentBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(menu: SettingsSection) {
            // sectionId is used as a string resource id for the title.
            binding.title.setText(menu.sectionId)
            // A new child adapter is created on every bind, so a recycled row drops the previous
            // section's adapter.
            binding.recyclerViewSettingsItems.adapter = SettingsAdapter(menu.settingsItems, mode, listener)

        }


    }
}
