/*
 * Shows one settings section's items as clickable rows titled by each item's string resource id.
 * Clicks pass that id to the shared SettingsItemListener, so the activity decides the action,
 * while bind gives two ids special titles.
 */
package pelraren.sol.whatsappstatussaver.ui.settings

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.ItemSettingsBinding
import pelraren.sol.whatsappstatussaver.data.model.SettingsItem
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView

class SettingsAdapter(private val settingsList: List<SettingsItem>, private val mode: Int, private val listener: SettingsItemListener) : RecyclerView.Adapter<SettingsAdapter.SettingsViewHolder>() {

     override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SettingsViewHolder {
        return SettingsViewHolder(ItemSettingsBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false))
    }

     override fun getItemCount(): Int {
        return settingsList.size
    }

     override fun onBindViewHolder(viewHolder: SettingsViewHolder, position: Int) {
        // The item is looked up through the holder's bindingAdapterPosition rather than the
        // position argument.
        viewHolder.bind(settingsList[viewHolder.bindingAdapterPosition])
    }

    interface SettingsItemListener {
        /**
         * Receives the clicked item's string resource id, which also serves as the item's
         * identifier.
         */
        fun onItemClick(itemId: Int)
    }


    inner class SettingsViewHolder(private val binding: ItemSettingsBinding) : RecyclerView.ViewHolder(binding.root) {


        init {
            // The listener is attached once per holder, and onClick reads the position at click
            // time, so a recycled holder reports the item it currently shows.
            binding.root.setOnClickListener(View.OnClickListener { onClick(it) })
        }

        private fun onClick(view: View) {
            listener.onItemClick(settingsList[bindingAdapterPosition].itemId)
        }

        fun bind(settingsItem: SettingsItem) {

            if (settingsItem.itemId == R.string.version) {
                // The version title is a format string filled with a fixed version text.
                binding.title.text = binding.title.context.getString(R.string.version, "1.0.5")

            } else if (settingsItem.itemId == R.string.night_mode) {
                // When night mode is on, the row is labeled as bright mode instead; its item id is
                // still R.string.night_mode, so a click still opens the mode dialog.
                if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
                    binding.title.setText(R.string.bright_mode)
                } else {
                    binding.title.setText(R.string.night_mode)
                }
            } else {
                binding.title.setText(settingsItem.itemId)
            }
        }
    }
}
