/*
 * Deletes a file tree bottom-up and reads a file's extension from its name.
 */
package app.io.walk;

import java.io.File;
import java.util.Iterator;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public class FileExtensionsKt extends FileTextKt {
    public static final boolean deleteRecursively(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        // Bottom-up visits children before their directory, so each directory is empty by the time
        // it is deleted.
        WalkDirection walkDirection = WalkDirection.BOTTOM_UP;
        Intrinsics.checkNotNullParameter(walkDirection, "direction");
        Iterator iterator = new FileTreeWalk(file, walkDirection).iterator();
        boolean allDeleted = true;
        while (iterator.hasNext()) {
            File child = (File) iterator.next();
            // Counts a failure only if the file still exists; deletion continues past failures.
            if ((!child.delete() && child.exists()) && allDeleted) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    public static final String getExtension(File file) {
        Intrinsics.checkNotNullParameter(file, "<this>");
        String name = file.getName();
        Intrinsics.checkNotNullExpressionValue(name, "name");
        // Text after the last dot, else empty: "a.tar.gz" gives "gz".
        return StringsKt.substringAfterLast(name, '.', "");
    }
}
