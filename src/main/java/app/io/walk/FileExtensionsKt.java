package app.io.walk;

import java.io.File;
import java.util.Iterator;

import oy.q_2;

import py.Intrinsics;

public class FileExtensionsKt extends FileTextKt {
    public static final boolean deleteRecursively(File file) {
        Intrinsics.h(file, "<this>");
        // Bottom-up deletes children before their directory; top-down would reach a still
        // non-empty directory first.
        WalkDirection walkDirection = WalkDirection.BOTTOM_UP;
        Intrinsics.h(walkDirection, "direction");
        Iterator iterator = new FileTreeWalk(file, walkDirection).iterator();
        boolean allDeleted = true;
        while (iterator.hasNext()) {
            File child = (File) iterator.next();
            // A delete that fails on a file already gone still counts; the walk goes on after any
            // failure.
            if ((!child.delete() && child.exists()) && allDeleted) {
                allDeleted = false;
            }
        }
        return allDeleted;
    }

    public static final String getExtension(File file) {
        Intrinsics.h(file, "<this>");
        String name = file.getName();
        Intrinsics.g(name, "name");
        return q_2.k1(name, '.', "");
    }
}
