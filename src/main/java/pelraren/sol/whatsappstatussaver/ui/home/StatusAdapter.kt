/*
 * Shows status files as thumbnails and keeps a multi-select state keyed by file path. Binding
 * picks a Glide load by file extension and restores each checkbox from selectedPaths. It also
 * wires click, long-click and checkbox listeners. A long press switches every row into selection
 * mode and tells the listener. The fragment then reads the public selectedPaths and calls
 * selectAll or clearSelection.
 */
package pelraren.sol.whatsappstatussaver.ui.home

import pelraren.sol.whatsappstatussaver.R
import pelraren.sol.whatsappstatussaver.binding.FloatStatusViewBinding
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.io.File

class StatusAdapter constructor(private val context: Context, private var statusPaths: ArrayList<String>) : RecyclerView.Adapter<StatusAdapter.StatusViewHolder>(), CompoundButton.OnCheckedChangeListener {
    private var listener: StatusAdapterListener? = null
    private var selectionMode = false
    /**
     * Paths rather than positions, so a row stays selected as long as its path is still in the
     * list.
     */
    val selectedPaths = ArrayList<String>()
    private val selectedViews = ArrayList<View>()
    /**
     * Left empty; selection is tracked by the per-row listeners set in onBindViewHolder.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {}

    /**
     * Images load directly, gifs get a white placeholder and error color with no disk cache, and
     * videos load as a still bitmap with the play icon shown. Paths with any other extension get
     * no new image load.
     */
    override fun onBindViewHolder(holder: StatusViewHolder, position: Int) {
        val path = statusPaths[position]
        if (path.endsWith(".jpg")) {
            holder.binding.videoPlayButton.visibility = View.INVISIBLE
            Glide.with(context)
                    .load(path)
                    .into(holder.binding.statusImage)
        } else if (path.endsWith(".gif")) {
            holder.binding.videoPlayButton.visibility = View.INVISIBLE
            Glide.with(context)
                    .load(path)
                    .placeholder(R.color.colorWhite)
                    .error(R.color.colorWhite)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(holder.binding.statusImage)
        } else if (path.endsWith(".mp4")) {
            holder.binding.videoPlayButton.visibility = View.VISIBLE
            Glide.with(context)
                    .asBitmap()
                    .load(Uri.fromFile(File(path)))
                    .into(holder.binding.statusImage)
        }

        holder.itemView.tag = path
        val isSelected = selectedPaths.contains(path)
        // Detach the listener of a previous binding so restoring the state does not change the selection
        holder.binding.checkboxSelect.setOnCheckedChangeListener(null)
        holder.binding.checkboxSelect.isChecked = isSelected
        // The checkbox is usable and visible only in selection mode.
        holder.binding.checkboxSelect.isClickable = selectionMode
        holder.binding.checkboxSelect.visibility = if (selectionMode) View.VISIBLE else View.GONE

        // Checking adds the path and unchecking removes it and clears the row background, keeping
        // selectedPaths in step with the boxes.
        holder.binding.checkboxSelect.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!isChecked) {
                selectedPaths.remove(path)
                Log.e("Selection", "It saw it as selected")
                holder.itemView.setBackground(null)
                selectedViews.remove(holder.itemView)
            } else {
                selectedPaths.add(path)
                selectedViews.add(holder.itemView)
            }
        }

        holder.itemView.setOnClickListener {
            if (!selectionMode)
                // Reads adapterPosition at click time, so the position matches the row's current
                // place.
                listener?.onStatusClick(path, holder.adapterPosition)
        }

        // Enters selection mode once and rebinds every row to show checkboxes; returning true
        // consumes the press so the click handler does not also fire.
        holder.itemView.setOnLongClickListener {
            if (!selectionMode) {
                selectionMode = true
                listener?.onSelectionModeChanged(true)
                notifyDataSetChanged()
            }
            true
        }
    }

    /**
     * A no-op outside selection mode; otherwise it empties the selection and rebinds rows to hide
     * the checkboxes.
     */
    fun clearSelection() {
        if (selectionMode) {
            selectionMode = false
            selectedPaths.clear()
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatusViewHolder {
        val binding = FloatStatusViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StatusViewHolder(binding)
    }

    /**
     * Replaces rather than appends, so no path is listed twice; e.g. three paths with one selected
     * become three selected.
     */
    fun selectAll() {
        selectedPaths.clear()
        selectedPaths.addAll(statusPaths)
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list by reference and leaves selectedPaths untouched.
     */
    fun setStatusPaths(data: ArrayList<String>) {
        this.statusPaths = data
        notifyDataSetChanged()
    }

    fun setListener(listener: StatusAdapterListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int {
        return statusPaths.size
    }

    class StatusViewHolder(val binding: FloatStatusViewBinding) : RecyclerView.ViewHolder(binding.root)
    /**
     * Implemented by BaseStatusFragment to react to the start of selection mode and to plain taps.
     */
    interface StatusAdapterListener {
        fun onSelectionModeChanged(enabled: Boolean)
        fun onStatusClick(url: String, position: Int)
    }
}
