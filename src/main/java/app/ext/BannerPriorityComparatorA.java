/*
 * Orders AppsBannersConfig items by getPriority() through AndroidUtils.compareValues; any other
 * element type fails its cast with ClassCastException.
 */
package app.ext;

import app.util.AndroidUtils;

import io.nordadex.stadroid.main.data.AppsBannersConfig;

import java.util.Comparator;

public final class BannerPriorityComparatorA<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return AndroidUtils.compareValues(((AppsBannersConfig) t).getPriority(), ((AppsBannersConfig) t2).getPriority());
    }
}
