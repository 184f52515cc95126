package app.images;

import android.graphics.Bitmap;

/** Loads a bitmap (TaskRunnable kind 10). */
public interface BitmapSource {
    Bitmap loadBitmap() throws Exception;
}
