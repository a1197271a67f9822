/*
 * A banner view that inflates its own layout and, on each setData call, shows or hides a status
 * strip using the model that ConnectionStatus builds for the current context. When a model exists,
 * its text, icon and background resource fill the strip. When there is none, the strip is gone.
 * The close icon hides the whole component, and nothing in this class makes it visible again.
 */
package io.nordadex.stadroid.component.connection

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.exbito.app.R
import connection.ConnectionStatus

class ConnectionComponent @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defaultValue: Int = DEFAULT_VALUE
) : ConstraintLayout(context, attributeSet, defaultValue) {
    private val rootView: View
    companion object {
        private const val DEFAULT_VALUE = 0
    }

    init {
        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, inflate returns this component itself, so rootView lookups
        // search the inflated children.
        rootView = inflater.inflate(
            R.layout.connection_component, this, true
        )
    }

    fun setData(status: ConnectionStatus) {
        val connectionModel = status.getConnectionModel(context)

        // A null model hides the strip rather than leaving stale values from an earlier call on
        // screen.
        connectionModel?.let { modelNotNull ->
            rootView.findViewById<ConstraintLayout>(R.id.connectionStatusBackground).visibility =
                VISIBLE
            rootView.findViewById<AppCompatTextView>(R.id.connectionStatus).text =
                modelNotNull.connectionStatus
            rootView.findViewById<AppCompatImageView>(R.id.connectionIcon)
                .setImageResource(modelNotNull.statusIcon)
            rootView.findViewById<ConstraintLayout>(R.id.connectionStatusBackground)
                .setBackgroundResource(modelNotNull.backgroundColor)
        } ?: run {
            rootView.findViewById<ConstraintLayout>(R.id.connectionStatusBackground).visibility =
                GONE
        }

        // Each call installs a fresh listener, replacing the previous one.
        rootView.findViewById<AppCompatImageView>(R.id.close).setOnClickListener {
            visibility = GONE
        }
    }

}
