/*
 * Shows a numbered list of instruction steps in a RecyclerView, where each Size entry supplies a
 * title string resource and an image resource. onCreateViewHolder inflates one ItemHowToUseBinding
 * per holder. onBindViewHolder fills the holder, then rewrites the image's dimension ratio through
 * a ConstraintSet so the image height follows its width.
 */
package pelraren.sol.whatsappstatussaver.ui.howtouse

import pelraren.sol.whatsappstatussaver.binding.ItemHowToUseBinding
import pelraren.sol.whatsappstatussaver.data.model.Size
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView

class HowToUseAdapter(
    private val dataList: List<Size>
) : RecyclerView.Adapter<HowToUseAdapter.HowToUseViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size;
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HowToUseViewHolder {
        val binding = ItemHowToUseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HowToUseViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HowToUseViewHolder, position: Int) {
        // Reads adapterPosition rather than the position argument; because the adapter never
        // changes its list, the two agree.
        val step = dataList[holder.adapterPosition]
        // Numbers are one-based, so position 0 shows "1".
        holder.binding.textViewIndex.text = (holder.adapterPosition + 1).toString()
        holder.binding.textViewTitle.setText(step.titleResId)
        holder.binding.imageviewInstruction.setImageResource(step.imageResId)
        // Cloning copies the row's current constraints and applyTo writes them back. Both branches
        // set a ratio, so a recycled holder that was last never keeps the wrong one.
        val constraintSet = ConstraintSet()
        constraintSet.clone(holder.binding.layout)
        // The last step's image uses a different aspect ratio
        if (holder.adapterPosition == dataList.lastIndex)
            constraintSet.setDimensionRatio(holder.binding.imageviewInstruction.id, "1:0.412")
        else
            constraintSet.setDimensionRatio(holder.binding.imageviewInstruction.id, "1:0.493")
        constraintSet.applyTo(holder.binding.layout)
    }

    class HowToUseViewHolder(val binding: ItemHowToUseBinding) : RecyclerView.ViewHolder(binding.root) {

    }
}
