/*
 * Turns a content or file Uri into a filesystem path string, or null when none is found.
 * getFilePath picks a branch by the document provider's authority or the Uri scheme. Primary
 * external-storage documents are rebuilt under the external storage directory. Downloads and media
 * documents, and plain content Uris, are looked up through getDataColumn. Any other Uri falls back
 * to its own path. getDataColumn asks the content resolver for the single DATA column and closes
 * its cursor in a finally block.
 */
package app.chat;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public final class FilePathUtils {
    public static String getFilePath(Context context, Uri uri) {
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // ExternalStorageProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                // Document IDs have the form volume:path, so primary:Download/a.pdf splits into
                // primary and Download/a.pdf.
                final String[] split = docId.split(":");
                final String appNamesonType = split[0];
                final String fileName = split[1];

                // Only the primary volume maps to the external storage directory, which gives
                // <dir>/Download/a.pdf for the example above. Other volumes use the raw Uri path.
                if ("primary".equalsIgnoreCase(appNamesonType)) {
                    path = Environment.getExternalStorageDirectory() + "/" + fileName;
                } else {
                    path = uri.getPath();
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                // DownloadsProvider
                final String id = DocumentsContract.getDocumentId(uri);
                try {
                    // The Downloads document ID is a numeric row ID appended to the public
                    // downloads Uri. Long.valueOf throws NumberFormatException for any other ID.
                    final Uri contentUri = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                    path = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    // Non-numeric document IDs leave the path null.
                }
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                // MediaProvider
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(":");
                final String type = split[0];
                final String id = split[1];

                Uri contentUri = null;
                // A type other than video, audio or image leaves contentUri null, so the path
                // stays null.
                switch (type) {
                    case "video":
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "audio":
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        break;
                    case "image":
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        break;
                }

                // Limits the query to the media row whose _id equals the ID taken from the
                // document ID, bound as a parameter.
                final String selection = "_id=?";
                final String[] selectionArgs = {id};
                if (contentUri != null) {
                    path = getDataColumn(context, contentUri, selection, selectionArgs);
                }
            } else {
                path = uri.getPath();
            }
        } else if ("content".equalsIgnoreCase(uri.getScheme())) {
            // MediaStore
            path = getDataColumn(context, uri, null, null);
        } else {
            // Schemes other than content, such as file, use the Uri path directly.
            path = uri.getPath();
        }
        return path;
    }

    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = MediaStore.Files.FileColumns.DATA;
        final String[] projection = {column};
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // Only the first row is read. A null or empty cursor falls through to return null.
            if (cursor != null && cursor.moveToFirst()) {
                // Throws IllegalArgumentException if the provider's result lacks the DATA column.
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
