/*
 * Extends ParseApiResult with an evidence-upload service and user settings. It overrides
 * clearSession to complete at once and adds a helper that maps a file's extension to an OkHttp
 * MediaType for upload.
 */
package app.kyc.verification;

import io.nordadex.stadroid.data.ParseApiResult;
import io.nordadex.stadroid.util.UserSettings;

import java.io.File;

import kyc.EvidenceApi;
import kotlin.Unit;

public final class UploadSession extends ParseApiResult {
    public final EvidenceApi dataService;
    public final UserSettings settings;

    /**
     * Holds no session state of its own, so this completes at once with Unit.INSTANCE and never
     * suspends.
     */
    @org.jetbrains.annotations.Nullable()
    @Override
    public final java.lang.Object clearSession(@org.jetbrains.annotations.NotNull()
    kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        return Unit.INSTANCE;
    }

    // Maps the file extension to an upload media type; null when the extension is not supported.
    public final okhttp3.MediaType resolveMediaType(File file) {
        // Only the text after the last dot counts, lowercased with Locale.ROOT so the result does
        // not depend on the device locale; for example, "scan.tar.PNG" yields "png", and a name
        // with no dot yields an empty string, which falls to default.
        String extension = kotlin.io.FilesKt.getExtension(file).toLowerCase(java.util.Locale.ROOT);
        okhttp3.MediaType mediaType = null;
        String mimeType;
        switch (extension) {
            case "gif":
                mimeType = "image/gif";
                break;
            // Both "jpg" and "jpeg" map to image/jpeg; any other extension, such as "pdf", gets no
            // media type.
            case "jpg":
                mimeType = "image/jpeg";
                break;
            case "mp4":
                mimeType = "video/mp4";
                break;
            case "png":
                mimeType = "image/png";
                break;
            case "jpeg":
                mimeType = "image/jpeg";
                break;
            default:
                mimeType = null;
                break;
        }
        // The fallback mediaType is null, so unsupported extensions return null and callers must
        // check for it before uploading.
        return mimeType != null ? okhttp3.MediaType.Companion.parse(mimeType) : mediaType;
    }

    /**
     * Both dependencies are stored as given; neither method above reads them.
     */
    public UploadSession(@org.jetbrains.annotations.NotNull()
    EvidenceApi dataService, @org.jetbrains.annotations.NotNull()
    UserSettings settings) {
        super();
        this.dataService = dataService;
        this.settings = settings;
    }
}
