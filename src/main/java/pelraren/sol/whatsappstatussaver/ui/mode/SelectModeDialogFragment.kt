/*
 * Shows a full-screen dialog where the user picks the app's night mode. onCreateView builds a
 * ModeAdapter from the labels for this Android version and the stored mode. On OK, the chosen row
 * index is mapped back to an AppCompatDelegate mode and stored through PreferenceAdapter. The
 * stored mode is then applied as the default night mode, and the hosting activity is finished.
 */
package pelraren.sol.whatsappstatussaver.ui.mode

import pelraren.sol.whatsappstatussaver.binding.DialogSelectModeBinding
import pelraren.sol.whatsappstatussaver.utils.AppConfig
import pelraren.sol.whatsappstatussaver.utils.PreferenceAdapter
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.DialogFragment

class SelectModeDialogFragment : DialogFragment() {

    private var adapter: ModeAdapter? = null
    private lateinit var binding: DialogSelectModeBinding

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        binding.buttonOkay.setOnClickListener(View.OnClickListener {
            val currentActivity = activity
            if (currentActivity != null) {
                // -1 is RecyclerView.NO_POSITION, which ModeAdapter stores when a clicked row has
                // no adapter position; in that case nothing is saved and the dialog stays open.
                if (adapter != null && adapter!!.selectedMode != -1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        // This is the inverse of ModeAdapter's mapping on Android 10 and later:
                        // row 0 is follow system, 1 is dark and 2 is light. For example, a stored
                        // MODE_NIGHT_NO selects row 2, and row 2 saves MODE_NIGHT_NO again.
                        when (adapter!!.selectedMode) {
                            0 -> PreferenceAdapter.getInstance(currentActivity)
                                .setUiMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                            1 -> PreferenceAdapter.getInstance(currentActivity)
                                .setUiMode(AppCompatDelegate.MODE_NIGHT_YES)
                            2 -> PreferenceAdapter.getInstance(currentActivity)
                                .setUiMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }
                    } else {
                        // Below Android 10 there are two rows: row 0 saves MODE_NIGHT_YES and row
                        // 1 saves MODE_NIGHT_NO.
                        when (adapter!!.selectedMode) {
                            0 -> PreferenceAdapter.getInstance(currentActivity)
                                .setUiMode(AppCompatDelegate.MODE_NIGHT_YES)
                            1 -> PreferenceAdapter.getInstance(currentActivity)
                                .setUiMode(AppCompatDelegate.MODE_NIGHT_NO)
                        }
                    }
                    dismiss()
                }
                // Runs even when nothing was saved, re-applying the stored mode. The hosting
                // activity is then finished either way.
                AppCompatDelegate.setDefaultNightMode(PreferenceAdapter.getInstance(currentActivity).getUiMode())
                activity?.finish()
            }
        })
    }


    override fun onStart() {
        super.onStart()
        // Full-size window, set once the content is in place: setting the content resets a dialog window to wrap it.
        dialog?.getWindow()?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectModeBinding.inflate(inflater)
        // A transparent window background means only the inflated layout is drawn.
        if (dialog?.getWindow() != null) {
            dialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        val currentActivity = activity
        if (currentActivity != null && ::binding.isInitialized) {
            // Below Android 10 only entries 1 and 2 of AppConfig.themeModeLabels are shown, dropping the
            // follow-system entry at index 0; this must stay in step with the index mapping in
            // ModeAdapter and the OK handler.
            val modes: List<Int> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                // On Android 10 and later, all labels are shown, so row indexes match the
                // three-way mapping in ModeAdapter and the OK handler.
                AppConfig.themeModeLabels
            else
                AppConfig.themeModeLabels
                    .subList(1, 3)
            val mode = PreferenceAdapter.getInstance(currentActivity).getUiMode()
            adapter = ModeAdapter(modes, mode)
            binding.recyclerViewMode.setAdapter(adapter)
            return binding.getRoot()
        }
        // Without an activity, no adapter is built and the default Fragment view is returned
        // instead.
        return super.onCreateView(inflater, container, savedInstanceState)
    }
}
