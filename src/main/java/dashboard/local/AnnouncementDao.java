package dashboard.local;

import io.nordadex.stadroid.dashboard.data.model.Announcement;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface AnnouncementDao {
    Object getAnnouncements(Continuation<? super List<Announcement>> continuation);

    /**
     * Removes every announcement whose id does not appear in ids.
     */
    Object deleteNotIn(List<Integer> ids, Continuation<? super Unit> continuation);

    Object insert(List<Announcement> list, Continuation<? super Unit> continuation);
}
