package app.giftcard.coroutines

import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.exbito.app.R
import io.nordadex.stadroid.more.giftcard.presentation.order.IssuedGiftCardReceiptFragment
import io.nordadex.stadroid.more.giftcard.presentation.receipt.GiftCardReceiptFragment

class IssuedGiftCardReceiptOpener(private val fragment: IssuedGiftCardReceiptFragment) {
    operator fun invoke() {
        val id = fragment.arguments?.getLong("id")
        val navController = fragment.findNavController()
        // Each bundle entry becomes a query parameter holding its string form; if the fragment has
        // no arguments, id is null and the parameter reads null.
        val bundle = bundleOf("gift_card_id" to id)
        // Deep link to the receipt screen, arguments passed as query parameters
        val uri = Uri.Builder().apply {
            scheme("android-app")
            authority(GiftCardReceiptFragment::class.java.canonicalName)
            bundle.keySet()?.forEach { key ->
                appendQueryParameter(key, bundle.get(key).toString())
            }
        }.build()
        // popUpTo with inclusive also removes issuedGiftCardReceiptFragment, so pressing back from
        // the receipt does not return to it.
        navController.navigate(
            NavDeepLinkRequest.Builder.fromUri(uri).build(),
            navOptions { popUpTo(R.id.issuedGiftCardReceiptFragment) { inclusive = true } }
        )
    }
}
