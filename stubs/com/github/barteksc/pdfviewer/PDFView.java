// Stand-in for AndroidPdfViewer's PDFView: draws nothing; load() parses the document with PDFBox for its real
// page count and reports it, or the failure to read it, on the main looper. A long click (e.g. performLongClick()) reaches the long-press listener.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnLongPressListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {
    private int pageCount;
    private int currentPage;
    private boolean swipeVertical = true;
    private int spacingPx;
    private boolean nightMode;
    private OnLongPressListener onLongPressListener;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        setOnLongClickListener(v -> {
            if (onLongPressListener == null) return false;
            // The listener always gets a synthetic ACTION_DOWN event at (0, 0) with zero times,
            // whereas AndroidPdfViewer passes the real touch event, so its coordinates carry no
            // position.
            onLongPressListener.onLongPress(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            return true;
        });
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri);
    }

    public void jumpTo(int page, boolean withAnimation) {
        if (pageCount == 0) return;
        currentPage = Math.max(0, Math.min(page, pageCount - 1));
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getPageCount() {
        return pageCount;
    }

    public boolean isSwipeVertical() {
        return swipeVertical;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }

    public void loadPages() {
        invalidate();
    }

    public class Configurator {
        private final Uri uri;
        private OnLoadCompleteListener onLoadCompleteListener;
        private OnErrorListener onErrorListener;
        private OnLongPressListener onLongPressListener;
        private boolean swipeHorizontal;
        private int spacing;

        private Configurator(Uri uri) {
            this.uri = uri;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoadCompleteListener) {
            this.onLoadCompleteListener = onLoadCompleteListener;
            return this;
        }

        public Configurator onError(OnErrorListener onErrorListener) {
            this.onErrorListener = onErrorListener;
            return this;
        }

        public Configurator onLongPress(OnLongPressListener onLongPressListener) {
            this.onLongPressListener = onLongPressListener;
            return this;
        }

        public Configurator swipeHorizontal(boolean swipeHorizontal) {
            this.swipeHorizontal = swipeHorizontal;
            return this;
        }

        public Configurator spacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public void load() {
            PDFView.this.onLongPressListener = onLongPressListener;
            swipeVertical = !swipeHorizontal;
            spacingPx = spacing;
            final int pages;
            // Unlike AndroidPdfViewer, which decodes in a background task, this opens and parses
            // the document on the calling thread, so load() blocks until PDFBox finishes; only the
            // listener calls are posted.
            try (InputStream in = "file".equals(uri.getScheme())
                    ? new FileInputStream(uri.getPath())
                    : getContext().getContentResolver().openInputStream(uri);
                 PDDocument document = PDDocument.load(in)) {
                pages = document.getNumberOfPages();
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
                if (onErrorListener != null) {
                    new Handler(Looper.getMainLooper()).post(() -> onErrorListener.onError(e));
                }
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> {
                pageCount = pages;
                currentPage = 0;
                if (onLoadCompleteListener != null) onLoadCompleteListener.loadComplete(pages);
            });
        }
    }
}
