package dashboard.local;

import io.nordadex.stadroid.dashboard.data.model.Banner;

import java.util.List;

import nv.m_2;

import rv.d_2;

public interface BannerDao {
    Object getBanners(d_2<? super List<Banner>> continuation);

    /**
     * Removes every banner whose id does not appear in ids.
     */
    Object deleteNotIn(List<Integer> ids, d_2<? super m_2> continuation);

    Object insert(List<Banner> list, d_2<? super m_2> continuation);
}
