/*
 * Opens PDFs in History2, downloading them first when needed. openLocalPdf starts History2 with
 * crisis set to pdf_local, the content URI and the name without ".pdf". downloadAndOpen takes the
 * file name from the last path segment of the URL and opens an existing copy in the app's external
 * Downloads folder directly. Otherwise, if a network is available, it shows a progress dialog,
 * enqueues a hidden DownloadManager request to that same file and registers a
 * DownloadCompleteReceiver that opens the file when the download completes.
 */
package app.viewer;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alrizo.cacgo.History2;
import com.alrizo.cacgo.R;

import java.io.File;

public class PdfLocalOpener {
    public static final void openLocalPdf(final String path, final Context context, final Uri fileUri) {
        final Intent startViewer = new Intent(context, History2.class);
        startViewer.putExtra("crisis", "pdf_local");
        startViewer.putExtra("pdf_url", fileUri.toString());
        // replace removes every ".pdf" occurrence, not only a suffix: "a.pdf.pdf" becomes "a".
        startViewer.putExtra("pdf_name", path.replace(".pdf", ""));
        context.startActivity(startViewer);
    }

    public static void downloadAndOpen(final Context context, final String url) {
        // Example: "a/b/guide.pdf" gives "guide.pdf". A URL with no "/" keeps the whole string,
        // since lastIndexOf returns -1 and the substring starts at 0.
        final String fileName = url.substring(url.lastIndexOf("/") + 1);
        final File downloadedFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
        // A file already present is opened without checking the network.
        if (downloadedFile.exists()) {
            openLocalPdf(fileName, context,
                    FileProvider.getUriForFile(context, "com.alrizo.cacgo.provider", downloadedFile));
            return;
        }
        final ConnectivityManager connManager = (ConnectivityManager) context.getSystemService("connectivity");
        final NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // A connection still being set up counts as available here, whereas ConnectivityMonitor
        // requires a completed connection.
        final boolean isNetworkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
        if (!isNetworkAvailable) {
            Toast.makeText(context, "Sorry, Internet connection is required to finish this process", Toast.LENGTH_LONG).show();
        } else {
            final ProgressDialog progressDialog = ProgressDialog.show(context, context.getString(R.string.pdf_show_local_progress_title), context.getString(R.string.pdf_show_local_progress_content), true);
            final DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
            request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, fileName);
            final DownloadManager downloadManager = (DownloadManager) context.getSystemService("download");
            // The receiver gets the same dialog and file, so it can dismiss the one and open the
            // other.
            final BroadcastReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(progressDialog, downloadManager, fileName, downloadedFile);
            // Registering before enqueue ensures the receiver is in place before the download can
            // finish.
            context.registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
            downloadManager.enqueue(request);
        }
    }
}
