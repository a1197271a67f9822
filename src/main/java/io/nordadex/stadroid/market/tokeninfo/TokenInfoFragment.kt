/*
 * Shows token information from the MarketViewModel owned by the hosting activity, so it shares
 * that state with other screens of the same activity. onCreateView fetches the view model and
 * binds it to the layout. onViewCreated runs afterwards, adjusts the text view's typeface and
 * starts observing tokenInfo, both tied to the view's lifecycle.
 */
package io.nordadex.stadroid.market.tokeninfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.bluejamesbond.text.DocumentView
import databinding.FragmentTokenInfoBinding
import io.nordadex.stadroid.R
import market.MarketViewModel
import observers.FragmentObserver

class TokenInfoFragment : Fragment() {

    lateinit var viewModel: MarketViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Must be assigned here, before onViewCreated reads it, or the lateinit access throws.
        viewModel = ViewModelProvider(requireActivity()).get(MarketViewModel::class.java)

        val binding: FragmentTokenInfoBinding = FragmentTokenInfoBinding.inflate(layoutInflater)

        binding.viewModel = viewModel

        // The view lifecycle rather than the fragment's, so bound LiveData stops updating once the
        // view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        view?.requestLayout()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val params = view.findViewById<DocumentView>(R.id.text_token_info).layout.d
        val typeface = ResourcesCompat.getFont(requireContext(), R.font.sans_main_med)
        // Only swap the typeface and refresh the layout when it actually changes
        if (!params.t.equals(typeface)) {
            params.t = typeface
            params.a()
        }
        // LiveData drops this observer when the view lifecycle ends, so a recreated view does not
        // stack observers.
        viewModel.tokenInfo.observe(viewLifecycleOwner, FragmentObserver(this))
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
