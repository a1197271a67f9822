package app.dispatch;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.SnackbarHelper;

import com.exbito.app.R;

import io.nordadex.stadroid.more.security.presentation.secondfactor.SoftwareSecondFactorDisableFragment;


/**
 * Runs one action on target, chosen by type. Target must have the class that its case casts to, or
 * a ClassCastException follows. Any type outside 0 to 7 reaches the final block, which treats
 * target as a View.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object target;

    public DispatchRunnable2(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: // CameraX CaptureSessionRepository: closes its sessions (library internal, not created by the app)
            case 1: // WorkManager SystemAlarmDispatcher (library internal)
            case 2: // ExoPlayer media source release (library internal)
            case 3: // ExoPlayer SsMediaSource (library internal)
            case 4: // ExoPlayer StyledPlayerControlViewLayoutManager.onLayoutWidthChanged (library internal)
            case 5: // Material DropdownMenuEndIconDelegate popup state (library internal)
            case 6: // Crisp SDK internal callback
                return;
            case 7: {
                SoftwareSecondFactorDisableFragment fragment = (SoftwareSecondFactorDisableFragment) this.target;
                View view = fragment.requireView();
                SnackbarHelper.showMessage(view, R.string.too_many_requests);
                return;
            }
        }
        // Default path: target is a View. Nothing happens if it has no such list.
        RecyclerView messagesList = (RecyclerView) ((View) this.target).findViewById(R.id.ticket_messages_list);
        if (messagesList != null) {
            messagesList.scrollToPosition(0);
        }
    }
}
