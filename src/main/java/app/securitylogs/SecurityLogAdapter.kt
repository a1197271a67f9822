/*
 * Shows a paged list of security log events in a RecyclerView, with one expandable row per event.
 * Each row takes its title and icon from the event type. The date, platform, location and IP
 * fields are shown or hidden depending on whether the event carries them, and a marker appears
 * when the event's device id matches the one in the stored JWT payload. Tapping a row's summary
 * flips a flag in a map keyed by adapter position, which the adapter and every view holder share,
 * and then requests a rebind. onBindViewHolder reads that flag to show or hide the detail section.
 * The diff callback lets paging updates match rows by id and detect changes by equality.
 */
package app.securitylogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.banking.ui.getAppTypeName
import app.ui3.formatDateTime
import com.exbito.app.R
import io.nordadex.stadroid.more.model.SecurityLog
import io.nordadex.stadroid.ui.Country
import io.nordadex.stadroid.util.UserSettings
import java.util.Locale
import kotlinx.android.synthetic.main.row_log_security.view.*
import androidx.paging.PagingDataAdapter
import security.SecurityAction

/**
 * countries is searched by two-letter code to name an event's location. userSettings supplies the
 * device id that marks the current device's rows.
 */
class SecurityLogAdapter(val countries: List<Country>, val userSettings: UserSettings) :
    PagingDataAdapter<SecurityLog, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * A single shared instance, passed to the PagingDataAdapter constructor.
         */
        val DIFF_CALLBACK = SecurityLogDiffCallback()
    }

    /**
     * Maps an adapter position to whether that row is expanded, and a missing entry counts as
     * collapsed. Because it is keyed by position rather than event id, a flag stays with the slot,
     * not with the event shown there.
     */
    private val expandedState = mutableMapOf<Int, Boolean>()

    inner class SecurityLogViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        // Refers to the adapter's own map, so a toggle made through any holder is seen by every
        // bind.
        val expandedItems = expandedState

        init {
            itemView.layout_summery.setOnClickListener {

                // A missing entry reads as false, so the first tap stores true and the next tap
                // stores false.
                expandedItems[absoluteAdapterPosition] =
                    !(expandedItems[absoluteAdapterPosition] ?: false)
                // Triggers onBindViewHolder for this position, which applies the new flag to
                // layout_log_detail.
                notifyItemChanged(absoluteAdapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = inflater.inflate(R.layout.row_log_security, parent, false) as ViewGroup
        return SecurityLogViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val holder = holder as SecurityLogViewHolder
        // The item can be null (for example a paging placeholder). Every read below uses safe
        // calls, so a null event gets an empty title and no icon, with platform, location and IP
        // all hidden.
        val event = getItem(position)

        // Set log title and icon.
        when (event?.type) {
            SecurityAction.LOGIN.rawValue -> {
                holder.itemView.log_icon.setImageResource(R.drawable.ic_session)
                holder.itemView.log_title.setText(holder.itemView.context.getString(R.string.log_event_login))
            }
            SecurityAction.AGENT_CHANGE.rawValue -> {
                holder.itemView.log_icon.setImageResource(R.drawable.ic_location)
                holder.itemView.log_title.setText(holder.itemView.context.getString(R.string.log_event_change_agent))
            }
            SecurityAction.ENABLE_2FA.rawValue -> {
                holder.itemView.log_icon.setImageResource(R.drawable.ic_password)
                holder.itemView.log_title.setText(holder.itemView.context.getString(R.string.log_event_enable_2fa))
            }
            SecurityAction.DISABLE_2FA.rawValue -> {
                holder.itemView.log_icon.setImageResource(R.drawable.ic_password)
                holder.itemView.log_title.setText(holder.itemView.context.getString(R.string.log_event_disable_2fa))
            }
            SecurityAction.PASSWORD_CHANGE.rawValue -> {
                holder.itemView.log_icon.setImageResource(R.drawable.ic_change_password)
                holder.itemView.log_title.setText(holder.itemView.context.getString(R.string.log_event_change_password))
            }
            SecurityAction.PASSWORD_RESET.rawValue -> {
                holder.itemView.log_icon.setImageResource(R.drawable.ic_change_password)
                holder.itemView.log_title.setText(holder.itemView.context.getString(R.string.log_event_reset_password))
            }
            else -> {
                // Clearing both values stops a recycled view from keeping the previous row's icon
                // and title when the type is unknown.
                holder.itemView.log_icon.setImageDrawable(null)
                holder.itemView.log_title.text = ""
            }
        }

        // Set date-time, Platform

        holder.itemView.log_date.text = event?.createdAt?.formatDateTime()
        // A value and its label are always hidden or shown together.
        if (event?.platform.isNullOrEmpty()) {
            holder.itemView.platform.isVisible = false
            holder.itemView.label_platform.isVisible = false
        } else {
            holder.itemView.platform.isVisible = true
            holder.itemView.label_platform.isVisible = true
            holder.itemView.platform.text = event?.platform?.getAppTypeName()
        }


        // Set location
        if (event?.countryCode.isNullOrEmpty()) {
            holder.itemView.location.isVisible = false
            holder.itemView.label_location.isVisible = false
        } else {
            holder.itemView.location.isVisible = true
            holder.itemView.label_location.isVisible = true
            val country =
                countries.find { it.alpha2 == event?.countryCode }
            // The check compares the whole locale, so only a plain English default uses name. A
            // default of en_US is not equal to Locale.ENGLISH and falls to localizedName.
            val name = if (Locale.getDefault() == Locale.ENGLISH) country?.name
            else country?.localizedName

            // When no country matches, the raw code is shown. An unmatched "XX" gives "XX " plus
            // an empty emoji, which is trimmed to "XX".
            holder.itemView.location.text =
                "${name ?: event?.countryCode} ${country?.emoji.orEmpty()}".trim()

        }

        // Set IP
        if (event?.ipAddress.isNullOrEmpty()) {
            holder.itemView.ip.isVisible = false
            holder.itemView.text_ip_long.isVisible = false
            holder.itemView.label_ip.isVisible = false
        } else {
            holder.itemView.label_ip.isVisible = true
            val ip = event?.ipAddress?.trim()?.toString()

            // Reaching here means ipAddress was non-empty, so ip is non-null. An address longer
            // than 20 characters goes to text_ip_long: a 15-character address uses ip, while a
            // 39-character one uses text_ip_long.
            if (ip?.length!! > 20) {
                holder.itemView.ip.isVisible = false
                holder.itemView.text_ip_long.isVisible = true
                holder.itemView.text_ip_long.text = ip
            } else {
                holder.itemView.ip.isVisible = true
                holder.itemView.ip.text = ip
                holder.itemView.text_ip_long.isVisible = false
            }
        }

        // Expand and collapse the event details.
        holder.itemView.layout_log_detail.isVisible =
            holder.expandedItems[holder.absoluteAdapterPosition] ?: false

        // Mark the log of the current device.
        holder.itemView.log_title.setCompoundDrawablesRelativeWithIntrinsicBounds(
            null,
            null,
            if (event?.deviceUid == userSettings.getJwtPayload()?.deviceUid)
                ContextCompat.getDrawable(
                    holder.itemView.context, R.drawable.ic_current_device
                )
            else null
            , null
        )

        // Set information
        holder.itemView.info.text = String.format(
            holder.itemView.context.getString(R.string.log_more_info_tip),
            holder.itemView.context.getString(R.string.brand_name)
        )

    }

    class SecurityLogDiffCallback : DiffUtil.ItemCallback<SecurityLog>() {
        /**
         * Rows count as the same event when their ids match, even if other fields differ.
         */
        override fun areItemsTheSame(
            oldItem: SecurityLog,
            newItem: SecurityLog
        ): Boolean =
            oldItem.id == newItem.id

        /**
         * Relies on SecurityLog's equals; when it returns false, the row is rebound with the new
         * content.
         */
        override fun areContentsTheSame(
            oldItem: SecurityLog,
            newItem: SecurityLog
        ): Boolean =
            oldItem == newItem

    }
}
