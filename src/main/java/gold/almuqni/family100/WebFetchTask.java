/*
 * Downloads a page for Leaderboard in the background. onPreExecute creates Leaderboard's progress
 * dialog, and doInBackground reads the body at the first URL line by line into content.
 * onPostExecute, on the main thread, dismisses the dialog and stores the text in
 * leaderboard.webContent. If any text came back, it calls showContent and then, when status is 0,
 * onStatusZero.
 */
package gold.almuqni.family100;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

class WebFetchTask extends AsyncTask<String, Void, Void> {
    /**
     * Holds the text collected so far and starts empty, so a failed read and an empty body look
     * the same to showResult.
     */
    String content;
    final Leaderboard leaderboard;

    WebFetchTask(Leaderboard leaderboard) {
        this.leaderboard = leaderboard;
        this.content = "";
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.leaderboard.progressDialog = new ProgressDialog(this.leaderboard.context);
        this.leaderboard.progressDialog.setCancelable(true);
        this.leaderboard.progressDialog.setIndeterminate(false);
    }

    protected Void fetchPage(String... urli) {
        try {
            // Only urli[0] is fetched and any extra URLs are ignored. Calling with no arguments
            // throws here, and the catch turns that into an empty result.
            InputStream in = ((HttpURLConnection) new URL(urli[0]).openConnection()).getInputStream();
            BufferedReader r = new BufferedReader(new InputStreamReader(in));
            while (true) {
                String line = r.readLine();
                if (line == null) {
                    break;
                }
                // readLine strips line breaks, so the lines are joined with no separator: a body
                // "a\nb" becomes "ab".
                this.content += line;
            }
            r.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            // A page cut off partway is not shown.
            this.content = "";
            if (this.leaderboard.progressDialog != null) {
                this.leaderboard.progressDialog.dismiss();
            }
        }
        return null;
    }

    protected void showResult(Void result) {
        if (this.leaderboard.progressDialog != null) {
            this.leaderboard.progressDialog.dismiss();
        }
        this.leaderboard.webContent = this.content;
        // When content is empty, showContent and onStatusZero are skipped, but
        // leaderboard.webContent is still overwritten with the empty text.
        if (this.leaderboard.webContent.length() > 0) {
            this.leaderboard.showContent();
            if (this.leaderboard.status == 0) {
                this.leaderboard.onStatusZero();
            }
        }
        Log.d("kuda", "Isi web diapus : " + this.leaderboard.status + " isi : " + this.content);
    }

    @Override
    protected Void doInBackground(String... urli) {
        return fetchPage(urli);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }
}
