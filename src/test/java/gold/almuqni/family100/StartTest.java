/*
 * Covers first start and the main menu. enterName drives Login as a player would, and players
 * dumps tbl_data as one "nama,score,rate,babak;" entry per row so a whole table compares as one
 * string. started reads which activity was launched. Timed steps advance Robolectric's paused main
 * looper instead of waiting.
 */
package gold.almuqni.family100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** J1 first start and J2 main menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The class of the activity that activity started last. */
    static String started(Activity activity) {
        // Consumes one intent per call and throws if nothing was started, so tests that expect no
        // start use getNextStartedActivity with assertNull.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    static Login enterName(String name) {
        // setupActivity runs onCreate, so a returning player has already been redirected before
        // the name is typed.
        Login login = Robolectric.setupActivity(Login.class);
        ((EditText) login.findViewById(R.id.text_nama)).setText(name);
        login.findViewById(R.id.tombol_login).performClick();
        return login;
    }

    static String players() {
        Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase()
                .rawQuery("SELECT nama, score, rate, babak FROM tbl_data", null);
        StringBuilder rows = new StringBuilder();
        while (cursor.moveToNext()) {
            rows.append(cursor.getString(0)).append(',').append(cursor.getString(1)).append(',')
                    .append(cursor.getString(2)).append(',').append(cursor.getString(3)).append(';');
        }
        cursor.close();
        return rows.toString();
    }

    @Test
    public void aNewNameIsStoredAndTheMenuOpensAfterTheDelay() {
        Login login = enterName("Budi Santoso");
        // The space is stored as '`', and the row starts at score 0, rate 0 and round 1.
        assertEquals("Budi`Santoso,0,0,1;", players());
        // The menu does not open at once; it waits for the login delay.
        assertNull(shadowOf(login).getNextStartedActivity());

        // Three seconds of virtual time covers the two-second delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), started(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void anEmptyNameIsRefused() {
        Login login = enterName("   ");
        assertEquals("Nama tidak boleh kosong", ShadowToast.getTextOfLatestToast());
        // A refused name writes no row.
        assertEquals("", players());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // No delay was started, so nothing opens even after the wait and the login screen stays.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aReturningPlayerIsNotAskedAgain() {
        enterName("Budi");
        // The second Login finds the stored row in onCreate and leaves for the menu without any
        // click.
        Login again = Robolectric.setupActivity(Login.class);
        assertEquals(MainActivity.class.getName(), started(again));
        // Still one row: the returning visit writes nothing.
        assertEquals("Budi,0,0,1;", players());
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        MainActivity menu = Robolectric.setupActivity(MainActivity.class);
        int[] buttons = {R.id.tombol_main, R.id.tombol_tutorial, R.id.tombol_leaderboard};
        Class<?>[] screens = {Admob.class, Tutorial.class, Leaderboard.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each target is read before the next click, because started consumes the intents in
            // order.
            menu.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), started(menu));
        }
    }
}
