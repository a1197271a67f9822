/*
 * Lazily walks a file tree as a Sequence of Files, top-down or bottom-up. Each iterator keeps a
 * stack with one entry per directory being walked. a() asks the top entry for its next file, pops
 * exhausted entries and pushes a new entry for each subdirectory it finds, so the entry type alone
 * decides whether a directory comes before or after its contents. Directories are listed only when
 * first needed. A start that is a plain file yields just itself.
 */
package app.io.walk;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;

import kotlin.sequences.Sequence;

import kotlin.collections.AbstractIterator;
import ov.State;

import kotlin.jvm.internal.Intrinsics;

public final class FileTreeWalk implements Sequence<File> {

    /**
     * Compared with the stack size in a(); at this value depth is effectively unlimited.
     */
    public final int maxDepth = Integer.MAX_VALUE;
    public final File start;
    /**
     * Picks the entry type in createEntry, and so the visiting order.
     */
    public final WalkDirection direction;

    public abstract static class FileEntry {

        public final File root;

        public FileEntry(File file) {
            Intrinsics.checkNotNullParameter(file, "root");
            this.root = file;
        }

        // Returns the next file of this entry, or null when it is exhausted.
        public abstract File next();
    }

    public abstract static class DirectoryEntry extends FileEntry {
        public DirectoryEntry(File file) {
            super(file);
            Intrinsics.checkNotNullParameter(file, "rootDir");
        }
    }

    public final class FileWalkIterator extends AbstractIterator<File> {

        /**
         * The top holds the deepest directory being walked; its size is the current depth.
         */
        public final ArrayDeque<FileEntry> stack;

        // Yields the children of the directory first and the directory itself last.
        public final class BottomUpEntry extends DirectoryEntry {
            /**
             * Listed once on the first call; stays null until then, or if listing failed.
             */
            public File[] fileList;

            public boolean rootVisited;

            /**
             * Set when listFiles returns null, so listing is not retried and only the directory
             * itself is then yielded.
             */
            public boolean failed;

            public int fileIndex;

            public BottomUpEntry(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootDir");
            }

            @Override // app.io.walk.FileTreeWalk.FileEntry
            public File next() {
                File[] files;
                if (!this.failed && this.fileList == null) {
                    this.fileList = this.root.listFiles();
                    if (this.fileList == null) {
                        this.failed = true;
                    }
                }
                File[] listed = this.fileList;
                // Children come first, in listFiles order, and the index moves past each one
                // returned.
                if ((listed != null && this.fileIndex < listed.length) && (files = this.fileList) != null) {
                    int index = this.fileIndex;
                    this.fileIndex = index + 1;
                    return files[index];
                }
                // After all children comes the directory once, then null to mark the entry
                // exhausted.
                if (this.rootVisited) {
                    return null;
                }
                this.rootVisited = true;
                return this.root;
            }
        }

        /**
         * Used when the start is a regular file: yields it once, then null.
         */
        public final class SingleFileEntry extends FileEntry {
            public boolean visited;

            public SingleFileEntry(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootFile");
            }

            @Override // app.io.walk.FileTreeWalk.FileEntry
            public File next() {
                if (this.visited) {
                    return null;
                }
                this.visited = true;
                return this.root;
            }
        }

        // Yields the directory itself first and its children afterwards.
        public final class TopDownEntry extends DirectoryEntry {
            public File[] fileList;

            public boolean rootVisited;

            public int fileIndex;

            public TopDownEntry(File file) {
                super(file);
                Intrinsics.checkNotNullParameter(file, "rootDir");
            }

            @Override // app.io.walk.FileTreeWalk.FileEntry
            public File next() {
                if (!this.rootVisited) {
                    this.rootVisited = true;
                    return this.root;
                }
                File[] files = this.fileList;
                if (files != null && this.fileIndex >= files.length) {
                    return null;
                }
                if (this.fileList == null) {
                    File[] listed = this.root.listFiles();
                    this.fileList = listed;
                    // An unlistable or empty directory ends the entry right after the directory
                    // itself.
                    if (listed == null) {
                        return null;
                    }
                    if (listed.length == 0) {
                        return null;
                    }
                }
                File[] current = this.fileList;
                int index = this.fileIndex;
                this.fileIndex = index + 1;
                return current[index];
            }
        }

        public FileWalkIterator() {
            this.stack = new ArrayDeque<>();
            if (FileTreeWalk.this.start.isDirectory()) {
                this.stack.push(createEntry(FileTreeWalk.this.start));
            } else if (FileTreeWalk.this.start.isFile()) {
                this.stack.push(new SingleFileEntry(FileTreeWalk.this.start));
            } else {
                // Neither directory nor file, for example a missing path: nothing is pushed and
                // the walk yields no files.
                d = State.Done;
            }
        }

        @Override // kotlin.collections.AbstractIterator
        public final void a() {
            File file;
            while (true) {
                FileEntry peek = this.stack.peek();
                // An empty stack means every entry is exhausted, so the walk ends.
                if (peek == null) {
                    file = null;
                    break;
                }
                file = peek.next();
                if (file == null) {
                    // Exhausted entry: pop it and resume the parent directory's entry.
                    this.stack.pop();
                } else {
                    // Emits the entry's own root, any non-directory, or anything at the depth
                    // limit; the root check stops a directory from being pushed again for itself
                    // forever.
                    if (Intrinsics.areEqual(file, peek.root) || !file.isDirectory() || this.stack.size() >= FileTreeWalk.this.maxDepth) {
                        break;
                    }
                    // Subdirectory: on the next loop its new entry decides whether it comes before
                    // or after its contents. Suppose A holds f and B, B holds g, and listFiles
                    // returns f before B. Bottom-up then gives f, g, B, A, and top-down gives A,
                    // f, B, g.
                    this.stack.push(createEntry(file));
                }
            }
            if (file != null) {
                b(file);
            } else {
                d = State.Done;
            }
        }

        public final DirectoryEntry createEntry(File file) {
            // Relies on the declaration order of WalkDirection: ordinal 0 is TOP_DOWN and 1 is
            // BOTTOM_UP.
            int ordinal = FileTreeWalk.this.direction.ordinal();
            if (ordinal == 0) {
                return new TopDownEntry(file);
            }
            if (ordinal == 1) {
                return new BottomUpEntry(file);
            }
            throw new NoWhenBranchMatchedException();
        }
    }

    public FileTreeWalk(File start, WalkDirection direction) {
        Intrinsics.checkNotNullParameter(start, "start");
        this.start = start;
        this.direction = direction;
    }

    @Override // sequences.Sequence
    public final Iterator<File> iterator() {
        return new FileWalkIterator();
    }
}
