/*
 * Reads a whole file into a String as UTF-8, closes the stream on every path, and rethrows I/O
 * errors without declaring them.
 */
package app.io.walk;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.nio.charset.Charset;

import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

public class FileTextKt extends a0.e {
    public static String readText(File file) {
        try {
            Charset charset = kotlin.text.Charsets.UTF_8;
            Intrinsics.checkNotNullParameter(file, "<this>");
            Intrinsics.checkNotNullParameter(charset, "charset");
            InputStreamReader inputStreamReader = new InputStreamReader(new FileInputStream(file), charset);
            String string;
            try {
                StringWriter stringWriter = new StringWriter();
                // Copies in 8192-char chunks until read returns -1 at end of stream.
                char[] buffer = new char[8192];
                while (true) {
                    int read = inputStreamReader.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    stringWriter.write(buffer, 0, read);
                }
                string = stringWriter.toString();
                Intrinsics.checkNotNullExpressionValue(string, "buffer.toString()");
            } catch (Throwable thrown) {
                // Closes the reader and adds any close error as suppressed to the original before
                // rethrowing.
                CloseableKt.closeFinally(inputStreamReader, thrown);
                throw thrown;
            }
            CloseableKt.closeFinally(inputStreamReader, null);
            return string;
        } catch (Throwable thrown) {
            // Rethrows any failure, such as FileNotFoundException, unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so the original Throwable is thrown unchanged; the return type only
        // lets callers write throw.
        throw (T) thrown;
    }
}
