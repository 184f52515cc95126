/*
 * Handles the system broadcast for a finished download; PdfLocalOpener.downloadAndOpen registers
 * it with the progress dialog, download manager, file name and target file it needs. While the
 * dialog is still showing, it unregisters itself, dismisses the dialog and looks up the download
 * by the id in the intent. When the status column equals 8, it opens the file through
 * PdfLocalOpener.openLocalPdf with a FileProvider content URI.
 */
package app.viewer;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.core.content.FileProvider;

import java.io.File;

public class DownloadCompleteReceiver extends BroadcastReceiver {
    public final ProgressDialog progressDialog;
    public final DownloadManager downloadManager;
    public final String fileName;
    public final File downloadedFile;

    public DownloadCompleteReceiver(final ProgressDialog progressDialog,
                                    final DownloadManager downloadManager,
                                    final String fileName,
                                    final File downloadedFile) {
        this.progressDialog = progressDialog;
        this.downloadManager = downloadManager;
        this.fileName = fileName;
        this.downloadedFile = downloadedFile;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // The showing dialog acts as a once-only guard: after the first handled broadcast the
        // dialog is dismissed, so any later call returns here.
        if (!this.progressDialog.isShowing()) return;
        context.unregisterReceiver(this);
        this.progressDialog.dismiss();
        // The default of -1 is used when the intent carries no download id.
        final long downloadId = intent.getLongExtra("extra_download_id", -1L);
        final Cursor cursor = this.downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        // An empty cursor skips the status check; the cursor is closed either way.
        if (cursor.moveToFirst()) {
            final int columnIndex = cursor.getColumnIndex("status");
            if (cursor.getInt(columnIndex) == 8) {
                PdfLocalOpener.openLocalPdf(this.fileName, context,
                        FileProvider.getUriForFile(context, "com.alrizo.cacgo.provider", this.downloadedFile));
            }
        }
        cursor.close();
    }
}
