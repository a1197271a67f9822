package footer

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import app.ui3.FooterAdapter
import app.ui3.FooterAttachKt

/** The list followed by a footer row that follows the list's append load state (loading, error with retry). */
infix fun PagingDataAdapter<*, *>.attachFooter(footer: FooterAdapter): ConcatAdapter = FooterAttachKt.attachFooter(this, footer)
@JvmName("attachFooterTo")
fun attachFooter(adapter: PagingDataAdapter<*, *>, footer: FooterAdapter): ConcatAdapter = FooterAttachKt.attachFooter(adapter, footer)
