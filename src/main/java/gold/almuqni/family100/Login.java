/*
 * On create, the activity checks whether tbl_data already has a row and, if so, goes straight to
 * the menu. Otherwise fungsi_tombol_login checks the trimmed name and inserts one row with score
 * 0, rate 0 and round 1. It then starts a two-second LoginTimer, after which the menu opens
 * through onDelayFinished.
 */
package gold.almuqni.family100;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * First start: asks the player's name once and stores it in tbl_data, then opens the main menu.
 */
public class Login extends Activity {

    EditText nameBox;
    SQLiteDatabase database;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_login);
        nameBox = (EditText) findViewById(R.id.text_nama);
        database = new DatabaseHelper(this).getWritableDatabase();

        // A returning player already has a row and is not asked again.
        Cursor cursor = database.rawQuery("SELECT nama FROM tbl_data", null);
        // Only the number of rows matters here; the stored name is never compared.
        boolean registered = cursor.getCount() > 0;
        cursor.close();
        if (registered) {
            // Runs inside onCreate, so a returning player leaves before ever using the login
            // screen.
            onDelayFinished();
        }
    }

    public void fungsi_tombol_login(View view) {
        // The switch on the view id lets one handler serve several buttons; only tombol_login
        // acts.
        switch (view.getId()) {
            case R.id.tombol_login:
                String name = nameBox.getText().toString().trim();
                // Trimming comes first, so "   " gives length 0 and is refused like an empty name.
                if (name.length() == 0) {
                    Toast.makeText(this, "Nama tidak boleh kosong", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Spaces are stored as '`'; Game_baru shows them as spaces again.
                database.execSQL("INSERT INTO tbl_data (nama, score, rate, babak) VALUES (?, '0', '0', '1')",
                        new Object[]{name.replace(" ", "`")});
                // The menu opens only when this delay ends; the test idles three seconds for it.
                new LoginTimer(this, 2 * 1000, 1000).start();
                break;
        }
    }

    public void onDelayFinished() {
        startActivity(new Intent(this, MainActivity.class));
        // finish drops the login screen, so Back from the menu does not return to it.
        finish();
    }
}
