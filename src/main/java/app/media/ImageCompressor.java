/*
 * Shrinks a Bitmap in two stages: compress reads the source dimensions from a JPEG encoding, picks
 * a decode sample size from the long edge and aspect ratio, and redecodes a downsampled copy.
 * compressToLimit then lowers JPEG quality step by step until the encoding fits the KB limit or
 * quality bottoms out, and returns the redecoded bitmap with that quality.
 */
package app.media;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public abstract class ImageCompressor {
    /**
     * Pairs the bitmap decoded from the final JPEG bytes with the quality it was encoded at.
     */
    public static class CompressResult {
        public Bitmap bitmap;
        public int    quality;
        public CompressResult(Bitmap b, int q) { bitmap = b; quality = q; }
    }

    // --- 质量逼近 ---
    private static CompressResult compressToLimit(Bitmap bmp, long limitKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        long kb = baos.toByteArray().length / 1024;
        // Quality runs 100, 94, 88 down to 64, then 58; the check happens before each decrement,
        // so 58 is the lowest reached and the result can still exceed limitKb. Sizes are floored
        // to whole KB, so 2047 bytes counts as 1.
        while (kb > limitKb && quality >= 60) {
            baos.reset();
            quality -= 6;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            kb = baos.toByteArray().length / 1024;
        }
        byte[] data = baos.toByteArray();
        Bitmap out = BitmapFactory.decodeByteArray(data, 0, data.length);
        return new CompressResult(out, quality);
    }

    // --- 对外 API：返回带质量参考的 Bitmap ---
    public static CompressResult compress(Bitmap src, long maxKb) {
        int[] size = getImageSize(src);

        int sample = calculateSampleSize(size[0], size[1]);
        Bitmap out = resample(src, sample);
        // resample yields null when the JPEG encode fails, and the unscaled original is compressed
        // instead.
        if (out != null) {
            return compressToLimit(out, maxKb);
        }
        return compressToLimit(src, maxKb);
    }

    // --- 工具方法 ---
    private static int calculateSampleSize(int w, int h) {
        // Odd sides are rounded up to even before the ratio is taken.
        if (w % 2 == 1) w += 1;
        if (h % 2 == 1) h += 1;
        int longEdge  = Math.max(w, h);
        int shortEdge = Math.min(w, h);
        float ratio = (float) shortEdge / longEdge;
        int sample  = 1;

        // Example: 3000x4000 gives ratio 0.75 and long edge 4000, so sample 2; 1080x1920 gives
        // ratio 0.5625 and falls to the next branch, 1920/1280 = 1.
        if (ratio <= 1 && ratio > 0.5625) {
            if (longEdge < 1664)                 sample = 1;
            else if (longEdge <  4990)           sample = 2;
            else if (longEdge >  4990 && longEdge < 10240) sample = 4;
            else sample = longEdge / 1280 == 0 ? 1 : longEdge / 1280;
        } else if (ratio <= 0.5625 && ratio > 0.5) {
            sample = longEdge / 1280 == 0 ? 1 : longEdge / 1280;
        } else {
            // For elongated images, 1000x4000 has ratio 0.25, so 4000/(1280/0.25) = 4000/5120,
            // ceiled to 1.
            sample = (int) Math.ceil(longEdge / (1280.0 / ratio));
        }
        return sample;
    }

    private static Bitmap resample(Bitmap bitmap, int sample) {
        Bitmap result = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)) {
                baos.flush();
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inSampleSize = sample;
                byte[] data = baos.toByteArray();
                Bitmap tmp = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
                Matrix m = new Matrix();
                m.postRotate(0f);
                result = Bitmap.createBitmap(tmp, 0, 0, tmp.getWidth(), tmp.getHeight(), m, true);
            }
        } catch (IOException e) {
            Logger.tag("capture-luban").errorThrowable(e);
            try { baos.close(); } catch (IOException ignored) {}
        }
        return result;
    }

    private static int[] getImageSize(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int[] res = new int[2];
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels.
        opts.inJustDecodeBounds = true;
        opts.inSampleSize = 1;
        byte[] data = baos.toByteArray();
        BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        res[0] = opts.outWidth;
        res[1] = opts.outHeight;
        return res;
    }
}
