package app.notification.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.exbito.app.R
import app.databinding.NotificationItemBinding
import io.nordadex.stadroid.notification.data.model.Notification
import androidx.paging.PagingDataAdapter

/**
 * Calls onUnreadVisible with the id of each unread notification the first time its position
 * scrolls into view.
 */
class NotificationAdapter(
    private val onUnreadVisible: (id: Long) -> Unit
) : PagingDataAdapter<Notification, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows match by id, and a row is rebound when its notification is no longer equal, such as
         * after a read-state change.
         */
        private val DIFF_CALLBACK: DiffUtil.ItemCallback<Notification> =
            object : DiffUtil.ItemCallback<Notification>() {
                override fun areItemsTheSame(oldItem: Notification, newItem: Notification): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: Notification, newItem: Notification): Boolean =
                    oldItem == newItem
            }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        // Throws if the RecyclerView uses a layout manager that is not a LinearLayoutManager.
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Positions already checked; each position is checked at most once while this listener
            // lives, even if the list changes.
            private val visiblePositions = arrayListOf<Int>()  // caching

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val start = layoutManager.findFirstVisibleItemPosition()
                val end = layoutManager.findLastVisibleItemPosition()


                for (i in start..end) {
                    // Positions at or past itemCount, and -1 (none visible), are skipped and not recorded, so they can be
                    // checked later.
                    if (i >= 0 && i !in visiblePositions && i < itemCount) {
                        visiblePositions.add(i)
                        // The position is recorded before the null check, so an item that was null
                        // here is not reported once it loads.
                        val notification = getItem(i)
                        if (notification?.isRead?.not() == true) {
                            onUnreadVisible(notification.id)
                        }
                    }
                }
            }
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        (holder as NotificationViewHolder).let {
            // A null item is a placeholder, so the texts are cleared to keep a recycled view from
            // showing an earlier row.
            if (item == null) {
                it.binding.messageText.text = ""
                it.binding.titleText.text = ""
                it.binding.timeText.text = ""
            } else {
                with(it.binding) {
                    notification = item
                    // Applies the binding now so the row is correct before it is drawn.
                    executePendingBindings()
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = DataBindingUtil.inflate<NotificationItemBinding>(
            LayoutInflater.from(parent.context),
            R.layout.notification_list_content,
            parent, false
        )
        return NotificationViewHolder(view)
    }

    inner class NotificationViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root)
}
