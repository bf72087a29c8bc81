/*
 * Lists theme-mode labels as radio rows and tracks which row is chosen. At construction, the
 * stored night mode is turned into a row index. Each bind checks only the row equal to
 * selectedMode, and a click or check on any row moves selectedMode there and rebinds every row.
 * SelectModeDialogFragment reads selectedMode when OK is pressed.
 */
package pelraren.sol.whatsappstatussaver.ui.mode

import pelraren.sol.whatsappstatussaver.binding.ItemUiModeBinding
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView

class ModeAdapter(private val modes: List<Int>, private val mode: Int) :
    RecyclerView.Adapter<ModeAdapter.ModeViewHolder>() {
    /**
     * Holds a row index, not a night-mode constant; the dialog maps it back to a mode.
     */
    var selectedMode: Int
    /**
     * True only during onBindViewHolder, where setting isChecked fires onCheckedChanged.
     */
    private var isBinding = false

    init {
        // Maps the stored night mode to its row; "follow system" is only listed on Android 10+
        selectedMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (mode) {
                AppCompatDelegate.MODE_NIGHT_NO -> 2
                AppCompatDelegate.MODE_NIGHT_YES -> 1
                else -> 0
            }
        } else {
            // Below Android 10 there are two rows: row 0 stands for MODE_NIGHT_YES and row 1 for
            // MODE_NIGHT_NO, matching the OK handler. Any stored value other than MODE_NIGHT_NO
            // therefore lands on row 0.
            if (mode == AppCompatDelegate.MODE_NIGHT_NO) 1 else 0
        }
    }


    override fun getItemCount(): Int {
        return modes.size
    }

    override fun onBindViewHolder(holder: ModeViewHolder, position: Int) {
        isBinding = true
        // modes holds string resource ids, so setText looks up each label.
        holder.binding.textViewMode.setText(modes[holder.bindingAdapterPosition])
        holder.binding.radioButton.isChecked = holder.bindingAdapterPosition == selectedMode
        isBinding = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ModeViewHolder {
        val binding: ItemUiModeBinding = ItemUiModeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        return ModeViewHolder(binding)
    }

    inner class ModeViewHolder(val binding: ItemUiModeBinding) :
        RecyclerView.ViewHolder(binding.root), CompoundButton.OnCheckedChangeListener,
        View.OnClickListener {
        init {
            binding.radioButton.setOnCheckedChangeListener(this)
            binding.root.setOnClickListener(this)
        }


        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            onClick(buttonView)
        }

        override fun onClick(v: View) {
            // Ignore check changes fired while the row is being bound
            if (!isBinding) {
                selectedMode = bindingAdapterPosition
                // Every row is rebound, so the previously checked radio button is cleared and only
                // the new row stays checked.
                notifyDataSetChanged()
            }
        }
    }
}
