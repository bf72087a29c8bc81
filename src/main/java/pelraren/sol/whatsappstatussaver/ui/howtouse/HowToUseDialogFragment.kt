/*
 * Full-screen dialog that lists the how-to steps from AppConfig.howToItems through
 * HowToUseAdapter, with a button that dismisses it. onCreateView inflates the layout, clears the
 * window background and wires up the list and the button. onStart then stretches the window to
 * fill the screen.
 */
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
    /**
     * Assigned at the start of onCreateView; reading it before then throws.
     */
    private lateinit var binding: DialogHowToUseBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DialogHowToUseBinding.inflate(inflater)
        // Transparent window background, so the layout draws its own frame.
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (::binding.isInitialized) {
            // The adapter only reads this list, so the number and order of the steps come straight
            // from AppConfig.howToItems.
            binding.recyclerViewHowTo.adapter = HowToUseAdapter(AppConfig.howToItems)
            binding.buttonGotIt.setOnClickListener {
                dismiss()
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
