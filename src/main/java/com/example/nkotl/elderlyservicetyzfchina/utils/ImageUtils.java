package com.example.nkotl.elderlyservicetyzfchina.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Head-image helpers: reading a picked image scaled down, compressing it, and its Base64 text for
 * the upload.
 */
public class ImageUtils {

    /** Longest side of an image read from a Uri. */
    private static final int MAX_SIDE = 800;
    /** Largest compressed size, in KB. */
    private static final int MAX_KB = 100;

    /** Reads the image behind uri, scaled by a power of two so its longest side fits MAX_SIDE. */
    public static Bitmap getBitmapFormUri(Activity activity, Uri uri) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // Reads only the dimensions; no pixels are allocated.
        bounds.inJustDecodeBounds = true;
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(input, null, bounds);
        }
        int sample = 1;
        // For 3000×2000, the sample goes 1 (3000 > 800), then 2 (1500 > 800), then 4 (750 fits).
        // So inSampleSize is 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // The first stream was used up reading the bounds, so the image is opened again.
        try (InputStream input = activity.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(input, null, options);
        }
    }

    /** Lowers the JPEG quality until the image fits MAX_KB. */
    public static Bitmap compressImage(Bitmap image) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Integer division means anything under 101 KB passes. At quality 10 the loop stops, even
        // if the size is still over MAX_KB.
        while (out.size() / 1024 > MAX_KB && quality > 10) {
            out.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        // The result carries the JPEG loss of the quality that was finally used.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
    }

    /** The JPEG bytes of the bitmap as Base64 text; null for no bitmap. */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // This always encodes at full quality, independent of MAX_KB.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        // NO_WRAP gives a single line, with no line breaks inside the text.
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
