package io.nordadex.stadroid.more

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import com.exbito.app.R
import com.nguyenhoanglam.imagepicker.model.Image
import io.nordadex.stadroid.AppStartRunner
import io.nordadex.stadroid.Screens
import io.nordadex.stadroid.main.presentation.MainActivity
import io.nordadex.stadroid.ui.widget.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.io.File

@RunWith(AppStartRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class TicketsTest {
    @Test
    fun attachmentViewerShowsTheImage() {
        val url = Screens.server.st.fileUrl(stubs.server.Part("attachment", "a.png", "image/png", ByteArray(10)))
        val viewer = Robolectric.buildActivity(io.nordadex.stadroid.more.support.ticketing.TicketAttachmentViewerActivity::class.java,
            Intent().putExtra("ATTACHMENT_ADDRESS", url)).setup().get()
        Screens.show(viewer, "attachment-viewer")
        viewer.findViewById<View>(R.id.back).performClick()
        assertTrue(viewer.isFinishing)
    }
}
