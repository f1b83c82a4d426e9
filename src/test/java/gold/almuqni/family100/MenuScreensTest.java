/*
 * Checks the three screens the menu opens, under Robolectric. For the tutorial it covers paging
 * and both exits; for the ad break, the gate on the ad; for the leaderboard, the round trip to a
 * local HTTP server. The leaderboard test starts LeaderboardServer on the port of the configured
 * url and seeds tbl_data with one player before each visit. It waits on real threads for the
 * fetch, because the request runs off the main looper.
 */
package gold.almuqni.family100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import leaderboard.LeaderboardServer;

/** J3 tutorial, J4 ad break and J12 leaderboard, the screens the menu opens. */
@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

    @Test
    public void theTutorialWalksItsPages() {
        Tutorial tutorial = Robolectric.setupActivity(Tutorial.class);
        View prev = tutorial.findViewById(R.id.tombol_prev_tutorial);
        View next = tutorial.findViewById(R.id.tombol_next_tutorial);
        prev.performClick();
        // Prev on the first page does nothing: the index stays 1 and the title carries no number.
        assertEquals(1, tutorial.pageIndex);
        assertEquals("TUTORIAL", tutorial.titleView.getText().toString());

        for (int i = 0; i < 3; i++) {
            next.performClick();
        }
        // Three clicks from index 1 reach index 4, titled TUTORIAL #3, which holds a sample board.
        assertEquals("TUTORIAL #3", tutorial.titleView.getText().toString());
        assertEquals(tutorial.pages[4], tutorial.contentText.getText().toString());
        assertEquals("PERMEN", tutorial.answer1.getText().toString());
        assertEquals("AGAR-AGAR", tutorial.answer5.getText().toString());
        assertEquals("35", tutorial.score1.getText().toString());
        assertEquals("9", tutorial.score5.getText().toString());

        next.performClick();
        // The next page shows a third wrong mark, and going back hides it again, so the marks
        // follow the page.
        assertEquals(View.VISIBLE, tutorial.wrongMark3.getVisibility());
        prev.performClick();
        assertEquals(View.INVISIBLE, tutorial.wrongMark3.getVisibility());

        for (int i = 0; i < 4; i++) {
            next.performClick();
        }
        // Four clicks from index 5 would make 9, but the index stops at 7, so 7 is the last page.
        assertEquals(7, tutorial.pageIndex);
        assertEquals("TUTORIAL #6", tutorial.titleView.getText().toString());

        // Skip goes straight to the game, not through the ad break.
        tutorial.findViewById(R.id.tombol_skip_tutorial).performClick();
        assertEquals(Game_baru.class.getName(), StartTest.started(tutorial));
        // Back opens the menu with an explicit start rather than only closing the tutorial.
        tutorial.onBackPressed();
        assertEquals(MainActivity.class.getName(), StartTest.started(tutorial));
    }

    @Test
    public void theAdBreakGoesOnToTheGameAfterTheAd() {
        ActivityController<Admob> controller = Robolectric.buildActivity(Admob.class).create();
        Admob admob = controller.get();
        // Checked right after create, before the looper has delivered the ad load's result.
        assertFalse(admob.actionButton.isEnabled());
        controller.start().resume().visible();
        assertTrue(admob.actionButton.isEnabled());

        admob.actionButton.performClick();
        // The click shows the loaded ad instead of leaving; the game opens only after the main
        // looper runs what the ad posted.
        assertNull(shadowOf(admob).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Game_baru.class.getName(), StartTest.started(admob));
    }

    @Test
    public void aFailedAdStillLetsThePlayerGoOn() {
        Admob admob = Robolectric.buildActivity(Admob.class).create().get();
        // Reports a load failure straight to the listener, without idling the looper.
        new AdEventListener(admob).onAdFailedToLoad(3);
        assertTrue(admob.actionButton.isEnabled());
        // With no loaded ad, the click opens the game at once.
        admob.actionButton.performClick();
        assertEquals(Game_baru.class.getName(), StartTest.started(admob));
    }

    static void player(String name, int score, int round) {
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "DELETE FROM tbl_data");
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO tbl_data (nama, score, rate, babak) VALUES (?, ?, '0', ?)",
                new Object[]{name, String.valueOf(score), String.valueOf(round)});
    }

    /** Waits until the leaderboard's fetch has been handed back to it. */
    static Leaderboard awaitFetch(Leaderboard board) throws InterruptedException {
        // Sleeps 50 ms of real time per step, for about 5 s at most, and runs the main looper each
        // step so results posted back get handled. The loop ends once webContent is set.
        for (int i = 0; i < 100 && board.webContent == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return board;
    }

    static Leaderboard openLeaderboard() throws InterruptedException {
        return awaitFetch(Robolectric.setupActivity(Leaderboard.class));
    }

    @Test
    public void theLeaderboardSendsTheScoreAndShowsTheRanking() throws Exception {
        // The server must listen where the app's leaderboard url points, so the port is taken from
        // that string resource.
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.leaderboard_url)).getPort();
        HttpServer server = LeaderboardServer.start(port);
        try {
            player("Ani", 50, 3);
            openLeaderboard();
            // The name uses '`' for its space, as Login stores it; the ranking shows a space.
            player("Budi`Santoso", 30, 2);
            Leaderboard board = openLeaderboard();
            // Both visits' scores are on the board, each with its round in brackets.
            assertEquals("1. Ani : 50 (Babak 3)\n2. Budi Santoso : 30 (Babak 2)",
                    board.contentText.getText().toString().trim());
            // The second visit also got the sent confirmation, with status 1 and the toast.
            assertEquals(1, board.status);
            assertEquals("Score Anda sudah terkirim", ShadowToast.getTextOfLatestToast());
            int toasts = ShadowToast.shownToastCount();

            // A later answer is shown, but the message is not given again.
            board.webContent = null;
            new WebFetchTask(board).execute(RuntimeEnvironment.getApplication().getString(R.string.leaderboard_url));
            awaitFetch(board);
            assertTrue(board.contentText.getText().toString().startsWith("1. Ani"));
            assertEquals(toasts, ShadowToast.shownToastCount());
        } finally {
            server.stop(0);
        }

        // With the server stopped, the fetch fails: webContent is empty, the text stays empty and
        // status stays 0.
        Leaderboard down = openLeaderboard();
        assertEquals("", down.webContent);
        assertEquals("", down.contentText.getText().toString());
        assertEquals(0, down.status);
    }
}
