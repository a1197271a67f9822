// Stand-in for a click handler of the Crisp SDK (not served) that the SDK's merged click listener
// im.crisp.client.internal.ui.ClickHandler2 calls (action 0) under the name the app gives it:
// UserRepository.handleClick(holder, view). The chat UI is the SDK's, so it does nothing here.
package im.crisp.client.internal.ui

import android.view.View

open class UserRepository { companion object { @JvmStatic fun handleClick(holder: UserRepository, view: View) {} } }
