package pelraren.sol.whatsappstatussaver.ui.howtouse

import pelraren.sol.whatsappstatussaver.binding.DialogHowToUseBinding
import pelraren.sol.whatsappstatussaver.utils.AppConfig
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment

class HowToUseDialogFragment : DialogFragment() {
    private lateinit var binding: DialogHowToUseBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogHowToUseBinding.inflate(inflater)
        // Full-size window with a transparent background, so the layout draws its own frame.
        dialog?.window?.let { window ->
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Always true right after inflate, so the super call below is not reached.
        if (::binding.isInitialized) {
            // The steps come from AppConfig and are set once; the adapter never changes
            // afterwards.
            binding.recyclerViewHowTo.adapter = HowToUseAdapter(AppConfig.howToItems)
            binding.buttonGotIt.setOnClickListener {
                dismiss()
            }
            return binding.root
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
