package dashboard.local;

import io.nordadex.stadroid.dashboard.data.model.Banner;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface BannerDao {
    Object getBanners(Continuation<? super List<Banner>> continuation);

    /**
     * Removes every banner whose id does not appear in ids.
     */
    Object deleteNotIn(List<Integer> ids, Continuation<? super Unit> continuation);

    Object insert(List<Banner> list, Continuation<? super Unit> continuation);
}
