/*
 * Repository holding a ticket API client and user settings. Its clearSession returns Unit at once
 * without doing any work. resolveMediaType maps an image file's extension to an OkHttp MediaType.
 */
package support.ticketing.datasource;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import java.io.File;

import ticket.api.TicketApi;

import okhttp3.MediaType;
import kotlin.Unit;

public final class ParseApiRepository extends ParseApiResult {
    public final TicketApi apiService;
    public final UserSettings userSettings;

    @Override
    public final Object clearSession(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return Unit.INSTANCE;
    }

    public ParseApiRepository(TicketApi apiService, UserSettings userSettings) {
        this.apiService = apiService;
        this.userSettings = userSettings;
    }

    public final MediaType resolveMediaType(File file) {
        String extension = kotlin.io.FilesKt.getExtension(file);
        // The hashCode switch followed by equals matches strings case-sensitively, so only "jpg",
        // "jpeg" and "png" resolve; "JPG", an empty extension or anything else yields null.
        switch (extension.hashCode()) {
            case 105441:
                if (extension.equals("jpg")) {
                    // Both jpg and jpeg map to image/jpeg.
                    return MediaType.Companion.parse("image/jpeg");
                }
                return null;
            case 111145:
                if (extension.equals("png")) {
                    return MediaType.Companion.parse("image/png");
                }
                return null;
            case 3268712:
                if (extension.equals("jpeg")) {
                    return MediaType.Companion.parse("image/jpeg");
                }
                return null;
            default:
                return null;
        }
    }
}
