/*
 * Writes the Exif "Flash" tag from a capture's flash state, plus small arithmetic and
 * concatenation helpers.
 */
package androidx.activity;

import builder.ExifBuilder;

import callbacks.SpanClickListener;

import exifdata.Exif;
import exifdata.FlashState;

import values.ExifValue;

public final class w_2 {
    public static int b(int n1, int n2, int n3, int n4) {
        return n1 + n2 + n3 + n4;
    }

    // Writes the "Flash" tag derived from the flash state; unknown states are skipped.
    public static void a(Exif exif, ExifBuilder.Writer writer) {
        FlashState flashState = exif.getFlashState();
        // UNKNOWN returns before anything is written, so no Flash tag appears for it.
        if (flashState == FlashState.UNKNOWN) {
            return;
        }
        int flash;
        // READY maps to 0, NONE to 32 and FIRED to 1.
        switch (flashState) {
            case READY: {
                flash = 0;
                break;
            }
            case NONE: {
                flash = 32;
                break;
            }
            case FIRED: {
                flash = 1;
                break;
            }
            // Any other state logs a warning under "ExifData" and writes nothing.
            default: {
                flashState.toString();
                SpanClickListener.warn("ExifData");
                return;
            }
        }
        // Only FIRED (1) has the low bit set; NONE gives 32 & 1 = 0, so no flag bit is added.
        if ((flash & 1) == 1) {
            writer.addFlagBit(String.valueOf(4));
        }
        // The value is written as a decimal string, for example "32" for NONE.
        writer.addTag("Flash", String.valueOf(flash), writer.attributes);
    }

    public static String c(String s1, ExifValue d1, String s2, ExifValue d2) {
        return s1 + d1 + s2 + d2;
    }

    public static StringBuilder d(String s1, int i, String s2) {
        return new StringBuilder().append(s1).append(i).append(s2);
    }
}
