/*
 * Reads the stored player row, builds a GET url that carries the name, score and round, and passes
 * it with this activity to WebFetchTask. showContent renders webContent as HTML, and onStatusZero
 * marks the score as sent with status 1 and a toast. Nothing is sent when tbl_data is empty.
 */
package gold.almuqni.family100;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Sends the player's name, score and round to the leaderboard server and shows the ranking it
 * answers.
 */
public class Leaderboard extends Activity {

    Context context;
    ProgressDialog progressDialog;
    String webContent;
    /**
     * 0 until onStatusZero runs, then 1. The test expects it to stay 0 when the server cannot be
     * reached.
     */
    int status;
    TextView contentText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_leaderboard);
        context = this;
        contentText = (TextView) findViewById(R.id.isi_leaderboard);
        status = 0;

        Cursor cursor = new DatabaseHelper(this).getWritableDatabase()
                .rawQuery("SELECT nama, score, babak FROM tbl_data", null);
        // Only the first row is read. With no row nothing is fetched and the screen stays blank.
        if (cursor.moveToNext()) {
            // Login stores spaces as '`', so they become spaces again before encoding. Uri.encode
            // also escapes '&' and '=', so no value can split the query.
            new WebFetchTask(this).execute(getString(R.string.leaderboard_url)
                    + "?nama=" + Uri.encode(cursor.getString(0).replace("`", " "))
                    + "&score=" + Uri.encode(cursor.getString(1))
                    + "&babak=" + Uri.encode(cursor.getString(2)));
        }
        cursor.close();
    }

    public void showContent() {
        // webContent must be set before this runs. The test expects an empty string, not null,
        // after a failed fetch.
        contentText.setText(Html.fromHtml(webContent));
    }

    public void onStatusZero() {
        status = 1;
        Toast.makeText(this, "Score Anda sudah terkirim", Toast.LENGTH_SHORT).show();
    }
}
