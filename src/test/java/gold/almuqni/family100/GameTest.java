/*
 * Drives Game_baru end to end under Robolectric. Each test seeds tbl_data as Login would, opens
 * the game, clicks play and answers through the real text box and submit button. The paused main
 * looper is then advanced so the game's count-down timers run. The helpers build on each other:
 * open stores the player and builds the activity, play also clicks play, answer waits for the
 * window, submits and idles through the reveal, and stored reads two saved columns back.
 * Assertions cover both the views and the database, so resume and progress are checked too.
 */
package gold.almuqni.family100;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/** The game jobs J5 to J11 and J13, played through Game_baru with its timers in virtual time. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * The first spelling of each round 1 answer, in slot order; each is right on its own.
     */
    static final String[] ROUND_1 = {"PERMEN", "COKLAT", "ES KRIM", "CHIKI", "AGAR-AGAR"};

    @Before
    public void mediaInfo() {
        // Every sound the game plays reports a 500 ms length and no preparation delay, so playback
        // can complete in virtual time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** Stores the player as Login does, then opens the game. */
    static Game_baru open(int score, int round) {
        // Score and round are stored as text, as Login stores them.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO tbl_data (nama, score, rate, babak) VALUES ('Budi', ?, '0', ?)",
                new Object[]{String.valueOf(score), String.valueOf(round)});
        return reopen();
    }

    static Game_baru reopen() {
        // setup runs the whole start-up sequence, so each call gives a fresh activity that reads
        // its state from the database.
        return Robolectric.buildActivity(Game_baru.class).setup().get();
    }

    static void idle(long millis) {
        // Runs every main-looper task due within the span and moves the virtual clock, which is
        // how the count-down timers tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles until the answer window opens, as it does after the thinking time. */
    static void awaitAnswerWindow(Game_baru game) {
        // Polls in 100 ms steps for at most 30 s of virtual time; an enabled submit button marks
        // the open window.
        for (int i = 0; i < 300 && !game.submitButton.isEnabled(); i++) {
            idle(100);
        }
        assertTrue("answer window open", game.submitButton.isEnabled());
    }

    /** Types an answer, submits it and idles until it is judged. */
    static void answer(Game_baru game, String text) {
        awaitAnswerWindow(game);
        game.textBox.setText(text);
        game.submitButton.performClick();
        // Idles long enough for the SurveyTimer reveal to end and for checkAnswer to judge the
        // answer.
        idle(8100);
    }

    static Game_baru play(int score, int round) {
        Game_baru game = open(score, round);
        // open alone leaves the game on its round banner with the play button showing; the click
        // starts the round.
        game.playButton.performClick();
        return game;
    }

    static String stored(String sql) {
        Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase().rawQuery(sql, null);
        cursor.moveToFirst();
        // Joins two columns of the first row with a comma; for example, score 35 and round 1 give
        // "35,1".
        String value = cursor.getString(0) + "," + cursor.getString(1);
        cursor.close();
        return value;
    }

    @Test
    public void answersAreJudgedAndSaved() {
        Game_baru game = play(0, 1);
        answer(game, "PERMEN");
        assertEquals("PERMEN", game.answer1.getText().toString());
        // points holds each slot's value for this round, so the assertions do not depend on
        // randomized values.
        assertEquals(String.valueOf(game.points[1]), game.points1.getText().toString());
        assertEquals(game.points[1], Game_baru.score);

        // A second spelling, typed in lower case, counts and is shown beside the first.
        answer(game, "es cream");
        // The typed spelling comes first, then the slot's first listed spelling, joined by '/'.
        assertEquals("ES CREAM/ES KRIM", game.answer3.getText().toString());
        assertEquals(game.points[1] + game.points[3], Game_baru.score);
        // The score is saved after each right answer, and the round stays 1 while it is in
        // progress.
        assertEquals(game.points[1] + game.points[3] + ",1", stored("SELECT score, babak FROM tbl_data"));

        answer(game, "SAYUR");
        // The extra 2100 ms lets the wrong-answer delay end so the first mark is shown.
        idle(2100);
        assertEquals(View.VISIBLE, game.wrongMark1.getVisibility());
        assertEquals(View.INVISIBLE, game.wrongMark2.getVisibility());

        awaitAnswerWindow(game);
        // Submitting with an empty box also counts as wrong.
        game.submitButton.performClick();
        idle(2100);
        assertEquals(2, game.wrongCount);
        assertEquals(View.VISIBLE, game.wrongMark2.getVisibility());
        // tbl_survei keeps the round in progress: the revealed first answer and the wrong count,
        // here 2.
        assertEquals("PERMEN,2", stored("SELECT jawaban1, salah FROM tbl_survei"));
    }

    @Test
    public void fiveRightAnswersWinTheRound() {
        Game_baru game = play(0, 1);
        // Winning the round scores the sum of all five slots.
        int total = game.points[1] + game.points[2] + game.points[3] + game.points[4] + game.points[5];
        for (String right : ROUND_1) {
            answer(game, right);
        }
        // The win banner appears within 2.5 s of the fifth answer, and the next round's banner 3 s
        // after that.
        idle(2500);
        assertEquals("Selamat\nAnda Berhasil", game.roundText.getText().toString());
        idle(3000);
        assertEquals("Babak 2", game.roundText.getText().toString());
        assertEquals(View.VISIBLE, game.playButton.getVisibility());
        assertEquals(total + ",2", stored("SELECT score, babak FROM tbl_data"));
        // The new question text is its line up to the first '|', and the board is reset to dots.
        assertEquals(QuestionStore.questionLines[2].substring(0, QuestionStore.questionLines[2].indexOf('|')),
                game.current_question.getText().toString());
        assertEquals(".....", game.answer1.getText().toString());
    }

    static InterstitialAd interstitial(Game_baru game) throws Exception {
        // Read by reflection with access checks turned off, so this works whatever the field's
        // visibility is.
        Field field = Game_baru.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        return (InterstitialAd) field.get(game);
    }

    /** Three wrong answers end the round; the wait covers the lost round's first window. */
    static Game_baru lose(int score) {
        Game_baru game = play(score, 1);
        for (int i = 0; i < 3; i++) {
            // SAYUR matches no round 1 slot, so each submission adds one mistake.
            answer(game, "SAYUR");
        }
        idle(2500);
        return game;
    }

    @Test
    public void threeWrongAnswersLoseTheRoundAndRevealTheSurvey() throws Exception {
        Game_baru game = lose(30);
        // 30 minus the 25-point penalty leaves 5, and that score is kept.
        assertEquals("Anda Gagal\nScore dikurang 25\nScore Anda : 5", game.roundText.getText().toString());
        InterstitialAd shown = interstitial(game);
        assertTrue(shown.isLoaded());

        // Three seconds later the survey reveals every answer with its points.
        idle(3000);
        assertEquals("PERMEN", game.answer1.getText().toString());
        assertEquals("AGAR-AGAR", game.answer5.getText().toString());
        assertEquals(String.valueOf(game.points[5]), game.points5.getText().toString());
        // J13: the banner has loaded; the lost round showed the interstitial, and a new one was
        // loaded after it closed.
        assertEquals("Iklan", ((TextView) game.findViewById(R.id.adView)).getText().toString());
        assertFalse(shown.isLoaded());
        assertNotSame(shown, interstitial(game));
        assertTrue(interstitial(game).isLoaded());

        idle(3000);
        // Share starts a chooser intent rather than a specific app.
        game.shareButton.performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(game).getNextStartedActivity().getAction());
        game.continueButton.performClick();
        idle(600);
        assertEquals("Babak 2", game.roundText.getText().toString());
        // The reduced score carries into round 2, so losing still moves the round on.
        assertEquals("5,2", stored("SELECT score, babak FROM tbl_data"));
    }

    @Test
    public void aNegativeScoreIsGameOverAndResetsProgress() {
        // 10 minus 25 is below zero, so this ends in game over instead of a plain loss.
        Game_baru game = lose(10);
        assertTrue(game.roundText.getText().toString().startsWith("Game\nOver"));
        idle(3000);
        // Progress resets to score 0 and round 1 once the game-over banner has shown.
        assertEquals("0,1", stored("SELECT score, babak FROM tbl_data"));
    }

    @Test
    public void aLeftRoundResumesAsItWas() {
        Game_baru game = play(0, 1);
        answer(game, "PERMEN");
        answer(game, "SAYUR");
        // Back in mid-round leaves the saved state for the reopened game to restore.
        game.onBackPressed();

        Game_baru again = reopen();
        assertEquals("PERMEN", again.answer1.getText().toString());
        assertEquals(String.valueOf(game.points[1]), again.points1.getText().toString());
        // Unrevealed slots get no points text when the round is restored.
        assertEquals("", again.points2.getText().toString());
        assertEquals(View.VISIBLE, again.wrongMark1.getVisibility());
        assertEquals(View.INVISIBLE, again.wrongMark2.getVisibility());
        // The score shown on resume is the saved one, here the first slot's points.
        assertEquals(String.valueOf(game.points[1]), again.scoreText.getText().toString());
    }

    @Test
    public void aResumedRoundKeepsEachAnswerInItsSlotWhenSlotFiveOutscoresSlotFour() {
        Game_baru game = play(0, 1);
        answer(game, "PERMEN");
        game.onBackPressed();
        // randomizePoints can give 11 to slot 4 and 14 to slot 5.
        new DatabaseHelper(game).getWritableDatabase().execSQL("UPDATE tbl_survei SET nilai = 11 WHERE nomor = 4");
        new DatabaseHelper(game).getWritableDatabase().execSQL("UPDATE tbl_survei SET nilai = 14 WHERE nomor = 5");

        Game_baru again = reopen();
        again.playButton.performClick();
        answer(again, "AGAR-AGAR");
        assertEquals("AGAR-AGAR", again.answer5.getText().toString());
        // The answer lands in slot 5 with the stored 14 points, and slot 4 stays hidden.
        assertEquals("14", again.points5.getText().toString());
        assertEquals(".....", again.answer4.getText().toString());
    }

    @Test
    public void theRoundAfterAResumedOneResumesToo() {
        Game_baru first = play(30, 1);
        // One mistake is saved before the game is left.
        answer(first, "SAYUR");
        first.onBackPressed();

        Game_baru game = reopen();
        game.playButton.performClick();
        // With the carried mistake, two more make three, and round 1 is lost.
        answer(game, "SAYUR");
        answer(game, "SAYUR");
        // Waits through the lost-round banner and the survey reveal before continuing.
        idle(8500);
        game.continueButton.performClick();
        idle(600);
        game.playButton.performClick();
        answer(game, "IKAN");
        game.onBackPressed();

        // Round 2's progress is saved as well, not only the progress of the round that was
        // resumed.
        assertEquals("IKAN", reopen().answer1.getText().toString());
    }

    @Test
    public void anIdlePlayerLosesAnAnswerThenReturnsToTheMenu() {
        Game_baru game = play(0, 1);
        awaitAnswerWindow(game);
        // Letting the open window pass unanswered for 21.1 s is expected to cost one mistake while
        // the player stays in the game.
        idle(21100);
        assertEquals(1, game.wrongCount);
        assertNull(shadowOf(game).getNextStartedActivity());

        awaitAnswerWindow(game);
        idle(21100);
        // A second unanswered window sends the player back to the menu instead.
        assertEquals(MainActivity.class.getName(), StartTest.started(game));
    }

    @Test
    public void theLastQuestionIsPlayedAndTheRoundAfterItIsTheEnd() {
        // questionCount counts the closing line, so subtracting one gives the last round that is
        // played.
        int last = QuestionStore.questionCount - 1;
        Game_baru game = open(0, last);
        assertEquals("Babak " + last, game.roundText.getText().toString());
        assertEquals(View.VISIBLE, game.playButton.getVisibility());
        // Moves progress past the last question directly, with no round in progress.
        new DatabaseHelper(game).getWritableDatabase().execSQL("DELETE FROM tbl_survei");
        new DatabaseHelper(game).getWritableDatabase().execSQL("UPDATE tbl_data SET babak = ?", new Object[]{String.valueOf(last + 1)});

        Game_baru end = reopen();
        assertEquals("THE END\nTunggu update-an selanjutnya ya", end.roundText.getText().toString());
        // The end screen removes the play button entirely, GONE rather than INVISIBLE.
        assertEquals(View.GONE, end.playButton.getVisibility());
    }

    @Test
    public void backCancelsTheRunningTimersAndOpensTheMenu() {
        Game_baru game = play(0, 1);
        awaitAnswerWindow(game);
        game.textBox.setText("PERMEN");
        game.submitButton.performClick();
        // Back is pressed while the reveal is still running.
        game.onBackPressed();
        assertEquals(MainActivity.class.getName(), StartTest.started(game));
        assertTrue(game.isFinishing());
        // Thirty seconds would run every timer to its end. The board stays unrevealed and submit
        // stays off, which shows the timers were cancelled.
        idle(30000);
        assertEquals(".....", game.answer1.getText().toString());
        assertFalse(game.submitButton.isEnabled());
    }
}
