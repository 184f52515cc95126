/*
 * Wraps a TaskCompletionSource so a bitmap loader can complete its Task with either a Bitmap or an
 * exception.
 */
package app.async;

import android.graphics.Bitmap;

import com.google.android.gms.tasks.TaskCompletionSource;

/** The task a loaded bitmap, or its failure, completes. */
public class ResultHolder {
    public final TaskCompletionSource<Bitmap> task = new TaskCompletionSource<>();
}
