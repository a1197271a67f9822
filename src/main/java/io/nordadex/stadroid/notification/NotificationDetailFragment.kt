/*
 * Shows one notification's title and description. onCreate parses the JSON string stored under the
 * "notification" argument into a Notification with Gson. onCreateView then copies its fields into
 * the inflated layout, so it relies on onCreate having already set the field.
 */
package io.nordadex.stadroid.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import io.nordadex.stadroid.R
import io.nordadex.stadroid.data.Notification

class NotificationDetailFragment : Fragment() {
    /**
     * Stays null when the arguments lack the key, and both text views then receive null.
     */
    var notification: Notification? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            if (it.containsKey("notification")) {
                notification = Gson().fromJson(
                    it.getString("notification"),
                    Notification::class.java
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.notification_detail, container, false)
        rootView.findViewById<TextView>(R.id.title).text = notification?.title
        rootView.findViewById<TextView>(R.id.description).text = notification?.description

        return rootView
    }
}
