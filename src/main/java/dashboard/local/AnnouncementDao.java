package dashboard.local;

import io.nordadex.stadroid.dashboard.data.model.Announcement;

import java.util.List;

import nv.m_2;

import rv.d_2;

public interface AnnouncementDao {
    Object getAnnouncements(d_2<? super List<Announcement>> continuation);

    /**
     * Removes every announcement whose id does not appear in ids.
     */
    Object deleteNotIn(List<Integer> ids, d_2<? super m_2> continuation);

    Object insert(List<Announcement> list, d_2<? super m_2> continuation);
}
