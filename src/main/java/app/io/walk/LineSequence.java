/*
 * Exposes a BufferedReader's lines as a lazy Sequence and reads one line ahead only when hasNext
 * or next needs it. Every iterator shares the one reader, so a second iteration continues where
 * the first stopped. The reader is never closed here.
 */
package app.io.walk;

import java.io.BufferedReader;
import java.util.Iterator;
import java.util.NoSuchElementException;

import scope.KMappedMarker;

import kotlin.sequences.Sequence;

import kotlin.jvm.internal.Intrinsics;

public final class LineSequence implements Sequence<String> {

    public final BufferedReader reader;

    public static final class LineIterator implements Iterator<String>, KMappedMarker {

        /**
         * Line read ahead by hasNext and not yet returned; null when none is buffered.
         */
        public String nextValue;
        /**
         * Set at end of stream so that readLine is not called again.
         */
        public boolean done;
        public final LineSequence sequence;

        public LineIterator(LineSequence lineSequence) {
            this.sequence = lineSequence;
        }

        @Override // java.util.Iterator
        public boolean hasNext() {
            try {
                String line = this.nextValue;
                boolean z = true;
                // Reads only when nothing is buffered, so repeated hasNext calls skip no line. For
                // the lines a and b, a and then b are returned, after which null sets done.
                if (line == null && !this.done) {
                    String read = this.sequence.reader.readLine();
                    this.nextValue = read;
                    if (read == null) {
                        this.done = true;
                    }
                }
                if (this.nextValue == null) {
                    z = false;
                }
                return z;
            } catch (Throwable thrown) {
                // I/O errors from readLine escape unchecked, keeping their original type.
                throw sneakyThrow(thrown);
            }
        }

        @Override // java.util.Iterator
        public String next() {
            if (!hasNext()) {
                throw new NoSuchElementException();
            }
            String line = this.nextValue;
            // Clears the buffer so the following hasNext reads a new line.
            this.nextValue = null;
            Intrinsics.checkNotNull(line);
            return line;
        }

        @Override // java.util.Iterator
        public void remove() {
            throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }

        // Rethrows a checked exception without declaring it.
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public LineSequence(BufferedReader bufferedReader) {
        this.reader = bufferedReader;
    }

    @Override // sequences.Sequence
    public Iterator<String> iterator() {
        return new LineIterator(this);
    }
}
