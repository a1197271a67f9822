package app.liveness;

import android.graphics.Bitmap;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The GIF frame writer LivenessFragment.encodeGif drives: it writes the header, screen descriptor,
 * control blocks and trailer itself and calls these for the pixels, the palette and the
 * LZW-compressed image data. Colours are mapped onto a fixed 3-3-2 palette of 256 entries.
 */
public final class GifEncoder {
    public OutputStream out;
    public boolean started = false;
    public boolean sizeSet = false;
    public boolean firstFrame = true;
    public int width;
    public int height;
    public Bitmap image;
    public byte[] pixels;
    public byte[] indexedPixels;
    public byte[] colorTab;
    public int palSize = 7;

    public void writeString(String s) throws IOException {
        for (int i = 0; i < s.length(); i++) out.write((byte) s.charAt(i));
    }

    public void writeShort(int value) throws IOException {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }

    /** Copies the frame, scaled to the GIF's size when it differs, as RGB bytes. */
    public void getImagePixels() {
        Bitmap frame = image;
        if (frame.getWidth() != width || frame.getHeight() != height) {
            frame = Bitmap.createScaledBitmap(frame, width, height, false);
        }
        int[] argb = new int[width * height];
        frame.getPixels(argb, 0, width, 0, 0, width, height);
        pixels = new byte[argb.length * 3];
        for (int i = 0; i < argb.length; i++) {
            pixels[i * 3] = (byte) (argb[i] >> 16);
            pixels[i * 3 + 1] = (byte) (argb[i] >> 8);
            pixels[i * 3 + 2] = (byte) argb[i];
        }
    }

    public void analyzePixels() {
        colorTab = new byte[768];
        for (int i = 0; i < 256; i++) {
            colorTab[i * 3] = (byte) (((i >> 5) & 7) * 255 / 7);
            colorTab[i * 3 + 1] = (byte) (((i >> 2) & 7) * 255 / 7);
            colorTab[i * 3 + 2] = (byte) ((i & 3) * 255 / 3);
        }
        indexedPixels = new byte[pixels.length / 3];
        for (int i = 0; i < indexedPixels.length; i++) {
            int r = pixels[i * 3] & 0xff, g = pixels[i * 3 + 1] & 0xff, b = pixels[i * 3 + 2] & 0xff;
            indexedPixels[i] = (byte) (((r >> 5) << 5) | ((g >> 5) << 2) | (b >> 6));
        }
        pixels = null;
    }

    public void writePalette() throws IOException {
        out.write(colorTab, 0, colorTab.length);
    }

    private final byte[] block = new byte[255];
    private int blockLen, bitBuf, bitCount;

    private void writeCode(int code, int size) throws IOException {
        bitBuf |= code << bitCount;
        bitCount += size;
        while (bitCount >= 8) {
            block[blockLen++] = (byte) bitBuf;
            bitBuf >>>= 8;
            bitCount -= 8;
            if (blockLen == 255) flushBlock();
        }
    }

    private void flushBlock() throws IOException {
        if (blockLen > 0) {
            out.write(blockLen);
            out.write(block, 0, blockLen);
            blockLen = 0;
        }
    }

    /** LZW with 8-bit roots: a clear code starts the stream and again whenever 4096 codes are used. */
    public void writePixels() throws IOException {
        final int clear = 256, end = 257;
        out.write(8);
        blockLen = bitBuf = bitCount = 0;
        java.util.HashMap<Integer, Integer> table = new java.util.HashMap<>();
        int next = 258, size = 9;
        writeCode(clear, size);
        int prefix = indexedPixels.length > 0 ? indexedPixels[0] & 0xff : -1;
        for (int i = 1; i < indexedPixels.length; i++) {
            int c = indexedPixels[i] & 0xff;
            Integer code = table.get((prefix << 8) | c);
            if (code != null) {
                prefix = code;
                continue;
            }
            writeCode(prefix, size);
            if (next < 4096) {
                table.put((prefix << 8) | c, next++);
                if (next > (1 << size) && size < 12) size++;
            } else {
                writeCode(clear, size);
                table.clear();
                next = 258;
                size = 9;
            }
            prefix = c;
        }
        if (prefix >= 0) writeCode(prefix, size);
        // The decoder adds one entry for the last code, so its width may grow before the end code.
        if (next == (1 << size) && size < 12) size++;
        writeCode(end, size);
        if (bitCount > 0) writeCode(0, 8 - bitCount);
        flushBlock();
        out.write(0);
    }
}
