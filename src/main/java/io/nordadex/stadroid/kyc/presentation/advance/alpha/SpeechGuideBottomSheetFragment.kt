/*
 * A bottom sheet that inflates its binding in onCreateView, then in onViewCreated makes both the
 * icon and the action button dismiss it. It holds no other state.
 */
package io.nordadex.stadroid.kyc.presentation.advance.alpha

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.IconButtonBinding as FragmentSpeechGuideBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class SpeechGuideBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; any use before that throws, so it must only be read from
     * onViewCreated onward.
     */
    private lateinit var binding: FragmentSpeechGuideBottomSheetBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSpeechGuideBottomSheetBinding.inflate(inflater)

        // Lets LiveData-bound expressions in the layout follow the view lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.iconView.setOnClickListener { dismiss() }
        binding.actionButton.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
