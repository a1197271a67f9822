/*
 * A RecyclerView adapter that always reports exactly one row. It inflates row_frame and, on bind,
 * passes itself and that row's container to rowRenderer, which fills it.
 */
package app.observers2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import extensions.inflate
import com.exbito.app.R

class SingleItemFrameAdapter(val rowRenderer: (adapter: SingleItemFrameAdapter, parent: ViewGroup) -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount() = 1
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast fails if the container view in row_frame is not a FrameLayout.
        rowRenderer(this, holder.itemView.findViewById<View>(R.id.container) as FrameLayout)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = parent.inflate(R.layout.row_frame)
        return FrameViewHolder(layout)
    }

    class FrameViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
