/*
 * Runs one quiz round at a time on one screen. A question line from QuestionStore is split into a
 * question and five answers, each with up to three accepted spellings, and each answer gets random
 * survey points. The player's typed guess is uppercased and matched against those spellings.
 * Progress is kept in two SQLite tables: tbl_data holds the player's name, score and round, and
 * tbl_survei holds one row per answer slot for the round in play, so a restart restores the board
 * through loadSurvey instead of drawing new points. Delays are handed to timer objects started
 * here, most kept in fields so cancelTimers can stop them before leaving for the main menu. Fields
 * such as wrongCount, correctCount, the points and spelling arrays, and the database and cursor
 * are shared and rewritten by many methods, so resetBoard must clear and then restore, and
 * insertSurvey must follow loadQuestion.
 */
package gold.almuqni.family100;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class Game_baru extends Activity {

    Activity activity;
    /**
     * questionLines is indexed by round, so round must stay below 1000; userAnswer holds the last
     * submitted guess, already uppercased, for checkAnswer to read.
     */
    String questionLines[] = new String[1000],userAnswer, username;
    InputMethodManager inputMethod;
    QuestionStore questionStore;
    /**
     * round starts at 1 but is replaced by loadPlayer from tbl_data; wrongCount counts misses in
     * the current round, drives showWrongMarks and is stored in the salah column.
     */
    int round = 1, submitting,wrongCount =0;

    CountDownTimer answerTimer, roundChangeTimer,negativeScoreTimer,thinkingTimer,surveyTimer,tetotTimer,nextStepTimer,roundOpenTimer,roundCloseTimer,revealTimer;
    MediaPlayer player; Intent intent;
    TextView timerText,scoreText,roundText,tetotText,surveyProveText,smallTimerText,usernameText,adDelayText,current_question,textBoxText,
    round_label,rankNumber1,answer1,points1,rankNumber2,answer2,points2,rankNumber3,answer3,points3,rankNumber4,answer4,points4,rankNumber5,answer5,points5;
    LinearLayout answerBox1,answerBox2,answerBox3,answerBox4,answerBox5;
    RelativeLayout smallTimerLayout,surveyBgLayout,roundChangeLayout,answerInputLayout,logoLayout;
    ImageView wrongMark1,wrongMark2,wrongMark3,circle1,circle2,timerSpin,smallTimerSpin;
    EditText textBox; ScrollView mainScroll; Button submitButton,playButton,continueButton,shareButton;
    /**
     * Static and public, so one value is shared by every instance and by any class that reads it;
     * loadPlayer overwrites it from tbl_data and checkAnswer adds to it.
     */
    public static int score = 0;
    private InterstitialAd interstitialAd;

    Animation
            slideAnim,timerSpinAnim,smallTimerSpinAnim,hideLogoAnim,showLogoAnim,spinLeftAnim,spinRightAnim,correctAnswerAnim,
            disappearAnim,tetotAnim,fadeOutAnim,roundRightCloseAnim,roundRightOpenAnim,slideLeftCloseAnim,slideLeftOpenAnim;

    /**
     * answeredCount is only zeroed, in resetBoard; totalRounds is taken from
     * QuestionStore.questionCount and decides whether the play button is offered.
     */
    int answeredCount, wrongSoundCount = 0,totalRounds;
    boolean saved;
    /**
     * Number of rows found in tbl_survei; zero means no round is stored, so a new question must be
     * parsed and saved.
     */
    int surveyCount = 0;
    /**
     * Counts answers revealed this round and is stored in the benar column.
     */
    int correctCount = 0;
    /**
     * Set to 1 by a wrong guess in checkAnswer, which then skips waitNextStep because wrongAnswer
     * starts its own timers.
     */
    int answerFlag = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_game_baru);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // dbHelper stays open for the activity's life and is closed in onDestroy; most methods
        // reopen database through it before each use.
        dbHelper = new DatabaseHelper(this);
        database = dbHelper.getWritableDatabase();
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        activity = this;

        current_question = (TextView) findViewById(R.id.soal);
        textBox = (EditText) findViewById(R.id.text_box);
        mainScroll = (ScrollView) findViewById(R.id.layout_utama_game);

        inputMethod = (InputMethodManager) activity.getSystemService(
                Activity.INPUT_METHOD_SERVICE);
        player = new MediaPlayer();
                textBoxText = (TextView) findViewById(R.id.text_box_textview);
                smallTimerText = (TextView) findViewById(R.id.text_timer_kecil);

                round_label = (TextView) findViewById(R.id.text_babak);
                roundText = (TextView) findViewById(R.id.babak_ke_berapa);

                scoreText = (TextView) findViewById(R.id.text_score);
                timerText = (TextView) findViewById(R.id.text_timer);
                tetotText = (TextView) findViewById(R.id.tetot);
                surveyProveText = (TextView) findViewById(R.id.survey_membuktikan);
                surveyBgLayout = (RelativeLayout)findViewById(R.id.survey_membuktikan_bg);
                adDelayText = (TextView) findViewById(R.id.jeda_iklan);

                submitButton = (Button)findViewById(R.id.tombol_submit);
                playButton = (Button)findViewById(R.id.tombol_play_game);

                rankNumber1 = (TextView)findViewById(R.id.no_urut1);
                answer1 = (TextView)findViewById(R.id.text_jawaban1);
                points1 = (TextView)findViewById(R.id.text_nilai1);

                rankNumber2 = (TextView)findViewById(R.id.no_urut2);
                answer2 = (TextView)findViewById(R.id.text_jawaban2);
                points2 = (TextView)findViewById(R.id.text_nilai2);

                rankNumber3 = (TextView)findViewById(R.id.no_urut3);
                answer3 = (TextView)findViewById(R.id.text_jawaban3);
                points3 = (TextView)findViewById(R.id.text_nilai3);

                rankNumber4 = (TextView)findViewById(R.id.no_urut4);
                answer4 = (TextView)findViewById(R.id.text_jawaban4);
                points4 = (TextView)findViewById(R.id.text_nilai4);

                rankNumber5 = (TextView)findViewById(R.id.no_urut5);
                answer5 = (TextView)findViewById(R.id.text_jawaban5);
                points5 = (TextView)findViewById(R.id.text_nilai5);

                usernameText = (TextView) findViewById(R.id.text_username);

                wrongMark1 = (ImageView) findViewById(R.id.salah_1);
                wrongMark2 = (ImageView) findViewById(R.id.salah_2);
                wrongMark3 = (ImageView) findViewById(R.id.salah_3);
                circle1 = (ImageView) findViewById(R.id.lingkar_1);
                circle2 = (ImageView) findViewById(R.id.lingkar_2);
                timerSpin = (ImageView) findViewById(R.id.timer_putar);
                smallTimerSpin = (ImageView) findViewById(R.id.timer_putar_kecil);


                // The three miss marks start hidden; showWrongMarks later shows them by
                // wrongCount.
                wrongMark1.setVisibility(View.INVISIBLE);
                wrongMark2.setVisibility(View.INVISIBLE);
                wrongMark3.setVisibility(View.INVISIBLE);

        // Questions are loaded and counted before any round is parsed, since loadQuestion reads
        // QuestionStore.questionLines by round index.
        questionStore = new QuestionStore();
        questionStore.loadQuestions();
        questionStore.countQuestions();
        totalRounds = QuestionStore.questionCount;

        correctAnswerAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jawaban_benar);
        slideAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
        tetotAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_tetot);
        fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        disappearAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.menghilang);
        roundRightOpenAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_babak_kanan_buka);
        roundRightCloseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_babak_kanan_tutup);

        slideLeftOpenAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_babak_kiri_buka);
        slideLeftCloseAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_babak_kiri_tutup);
        spinLeftAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_putaran_ke_kiri);
        spinRightAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_putaran_ke_kanan);
        hideLogoAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_hilangkan_logo_gerak);
        showLogoAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_munculkan_logo_gerak);

        timerSpinAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_timer_putar_20);
        smallTimerSpinAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_timer_putar_20_kecil);


        answerBox1 = (LinearLayout)findViewById(R.id.tempat_jawaban1);
        answerBox2 = (LinearLayout)findViewById(R.id.tempat_jawaban2);
        answerBox3 = (LinearLayout)findViewById(R.id.tempat_jawaban3);
        answerBox4 = (LinearLayout)findViewById(R.id.tempat_jawaban4);
        answerBox5 = (LinearLayout)findViewById(R.id.tempat_jawaban5);
        smallTimerLayout = (RelativeLayout)findViewById(R.id.timer_kecil);
        roundChangeLayout = (RelativeLayout)findViewById(R.id.layout_babak_berganti);
        answerInputLayout = (RelativeLayout)findViewById(R.id.layout_tempat_jawaban_text_box);
        logoLayout = (RelativeLayout)findViewById(R.id.logo_gerak);
        continueButton = (Button)findViewById(R.id.tombol_continue);
        shareButton = (Button)findViewById(R.id.tombol_share);
        shareButton.setClickable(false);
        continueButton.setClickable(false);

        circle1.startAnimation(spinLeftAnim);
        circle2.startAnimation(spinRightAnim);
        timerSpin.startAnimation(timerSpinAnim);
        smallTimerSpin.startAnimation(smallTimerSpinAnim);

        Typeface MyFont = Typeface.createFromAsset(getAssets(), "fonts/huruf.ttf");
        timerText.setTypeface(MyFont);
        smallTimerText.setTypeface(MyFont);
        playButton.setTypeface(MyFont);
        roundText.setTypeface(MyFont);
        continueButton.setTypeface(MyFont);
        shareButton.setTypeface(MyFont);
        submitButton.setTypeface(MyFont);
        textBox.addTextChangedListener(new AnswerWatcher(activity));

        // Order matters here: countSurveyRows sets surveyCount, loadPlayer sets round and score,
        // and resetBoard then restores a saved round from tbl_survei; only when nothing was saved
        // does loadQuestion parse the round's line and store it.
        countSurveyRows();
        loadPlayer();
        resetBoard();
        if (surveyCount == 0) {
            loadQuestion();
        }

        logoLayout.setVisibility(View.VISIBLE);
        roundChangeLayout.setVisibility(View.VISIBLE);
        
        // A round equal to totalRounds already counts as the end: with totalRounds 10, rounds 1 to
        // 9 show the play button and round 10 shows the closing message.
        if ( round < totalRounds){
            playButton.setVisibility(View.VISIBLE);
            roundText.setText("Babak " + round);
        }
        if ( round >= totalRounds){
            playButton.setVisibility(View.GONE);
            roundText.setText("THE END\nTunggu update-an selanjutnya ya");
        }
        // The interstitial is built and starts loading now, so showInterstitial can find it ready
        // later.
        interstitialAd = newInterstitialAd();
        loadInterstitial();

        AdView adView = (AdView) this.findViewById(R.id.adView);
        adView.loadAd(new AdRequest.Builder().build());

        Log.d("kuda","sat - 2 ");
    }

    /**
     * Each call builds a new interstitial with the app's ad unit id and a GameAdListener bound to
     * this activity.
     */
    private InterstitialAd newInterstitialAd() {
        InterstitialAd interstitial = new InterstitialAd(this);

        interstitial.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
        interstitial.setAdListener(new GameAdListener(this));
        return interstitial;
    }

    /**
     * Shows the ad only once loading has finished; otherwise a new one is built and loaded so that
     * a later call may succeed.
     */
    final void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            reloadInterstitial();
        }
    }

    private void loadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();
        interstitialAd.loadAd(adRequest);
    }

    /**
     * Replaces the current interstitial object with a new one rather than reloading the old one.
     */
    final void reloadInterstitial() {
        interstitialAd = newInterstitialAd();
        loadInterstitial();
    }

    // Splits the question line at '|' into the question and five answers,
    // and each answer at '~' into up to three accepted spellings.
    public void loadQuestion() {
        questionLines[round] = QuestionStore.questionLines[round];
        int question_codes = 0;
        // Records the index of each '|' in code_posn[1], code_posn[2] and so on; the last
        // character is never scanned. A line needs at least five separators, and code_posn has
        // room for nine.
        for (int question_count = 0;question_count < questionLines[round].length() - 1;question_count++) {
            if (questionLines[round].substring(question_count, question_count + 1).equals("|")) {
                question_codes++;
                code_posn[question_codes] = question_count;
            }
        }
        // For "Q|A|B|C|D|E|" the pipes sit at 1, 3, 5, 7 and 9, giving question "Q" and answers
        // "A" to "D" between them.
        questions[round] = questionLines[round].substring(0, code_posn[1]);
        answer[1] = questionLines[round].substring(code_posn[1] + 1, code_posn[2]);
        answer[2] = questionLines[round].substring(code_posn[2] + 1, code_posn[3]);
        answer[3] = questionLines[round].substring(
                code_posn[3] + 1, code_posn[4]);
        answer[4] = questionLines[round].substring(
                code_posn[4] + 1, code_posn[5]);
        // Answer 5 runs from after the fifth '|' up to, but not including, the last character, so
        // "Q|A|B|C|D|E|" yields "E".
        answer[5] = questionLines[round].substring(
                code_posn[5] + 1, questionLines[round].length() - 1);
        

        // Slots are numbered 1 to 5; index 0 of each answer array is never used.
        for (int loopstat_count = 1;loopstat_count < 6;loopstat_count++) {
            int tilde_codes = 0;
            // The three spellings are rewritten on each pass of this scan, so the result is
            // whatever was set when the count was last 0, 1 or 2. A third '~' leaves the split
            // made at the second. An answer shorter than two characters runs no passes and keeps
            // its slot's earlier values.
            for (int tilde_count = 0;tilde_count < answer[loopstat_count].length() - 1;tilde_count++) {
                if (answer[loopstat_count].substring(tilde_count, tilde_count + 1).equals("~")) {
                    tilde_codes++;
                    tilde_posn[tilde_codes] = tilde_count;
                }
                if (tilde_codes == 2) {
                    // Example: "ABC~DEF~GHI" has tildes at 3 and 7, giving "ABC", "DEF" and "GHI".
                    correct_answer[loopstat_count] = answer[loopstat_count].substring( 0, tilde_posn[1]);
                    answer_2[loopstat_count] = answer[loopstat_count].substring(  tilde_posn[1] + 1, tilde_posn[2]);
                    answer_3[loopstat_count] = answer[loopstat_count].substring(  tilde_posn[2] + 1, answer[loopstat_count].length());
                }
                if (tilde_codes == 1) {
                    correct_answer[loopstat_count] = answer[loopstat_count].substring( 0, tilde_posn[1]);
                    answer_2[loopstat_count] = answer[loopstat_count].substring( tilde_posn[1] + 1, answer[loopstat_count].length());
                    // "`" fills a missing spelling so the equals calls in checkAnswer have a
                    // string to compare, and its length of 1 keeps checkAnswer's two-spelling
                    // display (length above 2) from applying.
                    answer_3[loopstat_count] = "`";
                }
                if (tilde_codes == 0) {
                    correct_answer[loopstat_count] = answer[loopstat_count];
                    answer_2[loopstat_count] = "`";
                    answer_3[loopstat_count] = "`";
                }
            }
        }
        // Points are drawn anew on every parse, so they survive a restart only through the rows
        // insertSurvey writes and loadSurvey reads back.
        current_question.setText(questions[round]);
        randomizePoints();
        if (surveyCount == 0) {
            // Stores the round only when tbl_survei was found empty or was cleared.
            insertSurvey();
        }
    }

    // Random survey points for the five answers
    public void randomizePoints() {
        // Zeroing all five makes the loop condition below hold for the first pass.
        for (int number_loop = 1;number_loop < 6;number_loop++) {
            points[number_loop] = 0;
        }
        // After one draw points[4] is at least 11, while the condition needs points[4] <=
        // points[5] < 3, so the body runs exactly once. The fifth value is 100 minus the other
        // four plus the zero just set; the four span 86 to 102, so it falls between -2 and 14,
        // e.g. 34, 28, 19 and 13 leave 6.
        while (points[5] < 3 && points[4] <= points[5]
                && points[3] <= points[5]) {
            points[1] = random.nextInt(5) + 32;
            points[2] = random.nextInt(5) + 26;
            points[3] = random.nextInt(5) + 17;
            points[4] = random.nextInt(5) + 11;
            points[5] = 100 - (points[1] + points[2] + points[3] + points[4]+ points[5]);
        }
        // When the four draws reach 100 or more, the fifth is forced to 2 and taken from the
        // fourth: 36, 30, 21 and 15 give -2, which becomes 2 with the fourth at 13.
        if (points[5] <= 0) {
            points[5] = 2;
            points[4] = points[4] - 2;
        }
    }

    /**
     * Unseeded, so each parse draws different points.
     */
    Random random = new Random();

    /**
     * Tests slots 1 to 5 in order and acts on the first with a spelling equal to userAnswer. The
     * match is exact and case-sensitive, which is why submitAnswer uppercases the guess. A match
     * on an answer already shown adds nothing, is not counted as a miss and stops the chain
     * without testing later slots.
     */
    public void checkAnswer() {
        answerFlag = 0;
        if (correct_answer[1].equals(userAnswer)|| answer_2[1].equals(userAnswer)|| answer_3[1].equals(userAnswer)) {
            // "....." is the unrevealed placeholder set by resetBoard; this test and the ones in
            // loadSurvey depend on that exact text.
            if (answer1.getText().equals(".....")) {
                answerBox1.startAnimation(correctAnswerAnim);
                scoreText.startAnimation(correctAnswerAnim);
                playCorrectSound();
                score += points[1];
                correctCount++;
                scoreText.setText(""+score);
                // When a real second spelling exists (over two characters) and the guess isn't the
                // main one, both are shown, e.g. "DEF/ABC" for a guess of "DEF" on "ABC~DEF~GHI".
                if (answer_2[1].length() > 2) {
                    if (!userAnswer.equals(correct_answer[1])) {
                        answer1.setText(userAnswer + "/"+ correct_answer[1]);
                    } else {
                        answer1.setText(correct_answer[1]);
                    }
                } else {
                    answer1.setText(correct_answer[1]);
                }
                points1.setText("" + points[1]);
            }
        } else if (correct_answer[2].equals(userAnswer)|| answer_2[2].equals(userAnswer) || answer_3[2].equals(userAnswer)) {
            if (answer2.getText().equals(".....")) {
                answerBox2.startAnimation(correctAnswerAnim);
                scoreText.startAnimation(correctAnswerAnim);
                playCorrectSound();
                score += points[2];
                correctCount++;
                scoreText.setText(""+score);
                if (answer_2[2].length() > 2) {
                    if (!userAnswer.equals(correct_answer[2])) {
                        answer2.setText(userAnswer + "/"+ correct_answer[2]);
                    } else {
                        answer2.setText(correct_answer[2]);
                    }
                } else {
                    answer2.setText(correct_answer[2]);
                }
                points2.setText("" + points[2]);
            }
        } else if (correct_answer[3].equals(userAnswer)|| answer_2[3].equals(userAnswer)||
                answer_3[3].equals(userAnswer)) {
            if (answer3.getText().equals(".....")) {
                answerBox3.startAnimation(correctAnswerAnim);
                scoreText.startAnimation(correctAnswerAnim);
                playCorrectSound();
                score += points[3];
                correctCount++;
                scoreText.setText(""+score);
                if (answer_2[3].length() > 2) {
                    if (!userAnswer.equals(correct_answer[3])) {
                        answer3.setText(userAnswer + "/"+ correct_answer[3]);
                    } else {
                        answer3.setText(correct_answer[3]);
                    }
                } else {
                    answer3.setText(correct_answer[3]);
                }
                points3.setText("" + points[3]);
            }
        } else if (correct_answer[4].equals(userAnswer)|| answer_2[4].equals(userAnswer)||
                answer_3[4].equals(userAnswer)) {
            if (answer4.getText().equals(".....")) {
                answerBox4.startAnimation(correctAnswerAnim);
                scoreText.startAnimation(correctAnswerAnim);
                playCorrectSound();
                score += points[4];
                correctCount++;
                scoreText.setText(""+score);
                if (answer_2[4].length() > 2) {
                    if (!userAnswer.equals(correct_answer[4])) {
                        answer4.setText(userAnswer + "/"+ correct_answer[4]);
                    } else {
                        answer4.setText(correct_answer[4]);
                    }
                } else {
                    answer4.setText(correct_answer[4]);
                }
                points4.setText("" + points[4]);
            }
        } else if (correct_answer[5].equals(userAnswer)|| answer_2[5].equals(userAnswer)||
                answer_3[5].equals(userAnswer)) {
            if (answer5.getText().equals(".....")) {
                answerBox5.startAnimation(correctAnswerAnim);
                scoreText.startAnimation(correctAnswerAnim);
                playCorrectSound();
                score += points[5];
                correctCount++;
                scoreText.setText(""+score);
                if (answer_2[5].length() > 2) {
                    if (!userAnswer.equals(correct_answer[5])) {
                        answer5.setText(userAnswer + "/"+ correct_answer[5]);
                    } else {
                        answer5.setText(correct_answer[5]);
                    }
                } else {
                    answer5.setText(correct_answer[5]);
                }
                points5.setText("" + points[5]);
            }
        } else {
            // A guess matching no slot is a miss; the flag keeps waitNextStep below from starting,
            // since wrongAnswer starts its own timers.
            answerFlag = 1;
            wrongCount++;
            wrongAnswer();
        }
        textBox.setText("");
        textBoxText.setText("");
        if ( answerFlag == 0){
            waitNextStep();
        }
        // Each check writes the board to tbl_survei and the score and round to tbl_data, so a
        // restart restores this state. After a miss updateSurvey runs twice, the first time inside
        // wrongAnswer.
        updateSurvey(); saveProgress(score,round);
    }
    

    // Loads the player's name, score and round
    public void loadPlayer() {
        // Because score and round are reread here, callers such as startThinkTimer and
        // startAnswerTimer replace the in-memory values with what was last saved; this is how
        // saveNextRound's round+1 becomes the live round.
        database = dbHelper.getWritableDatabase();
        cursor = database.rawQuery("SELECT * FROM tbl_data", null);

        // When tbl_data has several rows, the last one wins. With none, username stays null and
        // the replace below throws NullPointerException. Columns are 0 name, 1 score, 2 rate, 3
        // round.
        while (cursor.moveToNext()) {
            username = cursor.getString(0);
            // parseInt throws NumberFormatException if a stored value isn't a whole number.
            score = Integer.parseInt(cursor.getString(1));
            typedTicks = Integer.parseInt(cursor.getString(2));
            round = Integer.parseInt(cursor.getString(3));
        }
        cursor.close();
        
        // Any "`" in the stored name is shown as a space.
        usernameText.setText(username.replace("`", " "));
        scoreText.setText(""+score);
    }
    
    /**
     * Finds the row by name, so loadPlayer must have set username first; both numbers are written
     * as strings, and the score parameter hides the static field.
     */
    public void saveProgress(int score,int level) {
        database = dbHelper.getWritableDatabase();
        String sql = "Update tbl_data set score = ?, babak = ? WHERE nama = ?";
        database.execSQL(sql, new Object[]{String.valueOf(score), String.valueOf(level), String.valueOf(username)});
    }
    
    /**
     * Opens its own DatabaseHelper and closes that database afterwards; later methods reopen
     * database through dbHelper before using it.
     */
    public void countSurveyRows() {
        database = new DatabaseHelper(this).getWritableDatabase();
        cursor = database.rawQuery("SELECT * FROM tbl_survei", null);

        surveyCount = 0;
        while (cursor.moveToNext()) {
            surveyCount++;
        }
        cursor.close();
        database.close();
    }


    /**
     * Puts the board into its empty state and zeroes the counts, then loadSurvey overwrites it
     * with any round saved in tbl_survei, so callers get a restored board, not a blank one,
     * whenever rows exist.
     */
    public void resetBoard() {
        continueButton.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        answeredCount = 0;
        smallTimerLayout.setVisibility(View.INVISIBLE);
        hideKeyboard();
        rankNumber1.setText("1");
        rankNumber2.setText("2");
        rankNumber3.setText("3");
        rankNumber4.setText("4");
        rankNumber5.setText("5");
        
        answer1.setText(".....");
        answer2.setText(".....");
        answer3.setText(".....");
        answer4.setText(".....");
        answer5.setText(".....");

        points1.setText("");
        points2.setText("");
        points3.setText("");
        points4.setText("");
        points5.setText("");

        // Zeroing wrongCount before showWrongMarks is what hides all three marks.
        wrongCount = 0;correctCount = 0;
        showWrongMarks();
        round_label.setText("Babak " + round);
        loadSurvey();
    }

    /**
     * Enables submit and starts the answer countdown, which also rereads the player through
     * startAnswerTimer; the soft keyboard is requested only implicitly.
     */
    public void showAnswerInput(Context context) {
        submitButton.setEnabled(true);
        startAnswerTimer();
        textBox.requestFocus();
        inputMethod.showSoftInput(textBox, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Deletes every row of the table, not only the current round's.
     */
    public void clearSurvey() {
        database.delete("tbl_survei",null,null);
        // The table is empty now, so the next loadQuestion stores its round again.
        surveyCount = 0;
    }

    /**
     * resetBoard runs first, so the stored answer texts are the "....." placeholders, and with the
     * table empty loadSurvey changes nothing. loadQuestion must already have filled the points and
     * spellings.
     */
    public void insertSurvey() {
        resetBoard();
        database = dbHelper.getWritableDatabase();

        // Writes rows nomor 1 to 5, one per slot: each repeats the question, the five shown
        // answers and the round, and carries its own points and three spellings. loadSurvey reads
        // these by position with indexes that follow this column list: 1 question, 2 to 6 answers,
        // 7 points, 9 misses, 10 hits, 12 to 14 spellings.
        for (int loop_survey = 1;loop_survey < 6;loop_survey++){

            String sql = "Insert Into tbl_survei (nomor,soal,jawaban1,jawaban2,jawaban3," +
                    "jawaban4,jawaban5,nilai,babak,salah,benar,point,jawaban_versi1,jawaban_versi2,jawaban_versi3) Values (" +
                    "?,?,?,?,?,?,?,?,?,'0','0','0',?,?,?)";
            database.execSQL(sql, new Object[]{
                    loop_survey,
                    current_question.getText().toString(), answer1.getText().toString(), answer2.getText().toString(),
                    answer3.getText().toString(), answer4.getText().toString(), answer5.getText().toString(),
                    points[loop_survey], String.valueOf(round),
                    String.valueOf(correct_answer[loop_survey]), String.valueOf(answer_2[loop_survey]),
                    String.valueOf(answer_3[loop_survey])});
        }
        
        
    }
    /**
     * Writes the same board and counts into all five rows of the round, since they all carry its
     * babak value; loadSurvey reads them back from the first row only.
     */
    public void updateSurvey() {
        database = dbHelper.getWritableDatabase();
        String sql = "Update tbl_survei set jawaban1 = ?,jawaban2 = ?,jawaban3 = ?,jawaban4 = ?,jawaban5 = ?,salah = ?"
            + ",benar = ? WHERE babak = ?";
        database.execSQL(sql, new Object[]{
                answer1.getText().toString(), answer2.getText().toString(), answer3.getText().toString(),
                answer4.getText().toString(), answer5.getText().toString(),
                String.valueOf(wrongCount), String.valueOf(correctCount), String.valueOf(round)});
    }
    
    
    /**
     * With an empty table nothing is read, and the board keeps what resetBoard set.
     */
    public void loadSurvey() {
        database = dbHelper.getWritableDatabase();
        // Rows come back by nomor, so slot n after a reload is the slot it was inserted with.
        cursor = database.rawQuery("SELECT * FROM tbl_survei ORDER BY nomor", null);

        int survey_loop = 1;

        // Slot n takes its points and spellings from row n, so at most nine rows fit the arrays of
        // length 10.
        while (cursor.moveToNext()) {

            points[survey_loop] = Integer.parseInt(cursor.getString(7));
            correct_answer[survey_loop] = cursor.getString(12);
            answer_2[survey_loop] = cursor.getString(13);
            answer_3[survey_loop] = cursor.getString(14);
            current_question.setText(cursor.getString(1));

            // Answer texts and counts are the same in every row, so reading them once is enough.
            if (survey_loop == 1) {
                wrongCount = Integer.parseInt(cursor.getString(9));
                correctCount = Integer.parseInt(cursor.getString(10));

                answer1.setText(cursor.getString(2));
                answer2.setText(cursor.getString(3));
                answer3.setText(cursor.getString(4));
                answer4.setText(cursor.getString(5));
                answer5.setText(cursor.getString(6));
            }

            survey_loop++;
        }
        cursor.close();

        // Points are shown only beside answers already revealed.
        if (!answer1.getText().equals(".....")) {
            points1.setText("" + points[1]);
        }
        if (!answer2.getText().equals(".....")) {
            points2.setText("" + points[2]);
        }
        if (!answer3.getText().equals(".....")) {
            points3.setText("" + points[3]);
        }
        if (!answer4.getText().equals(".....")) {
            points4.setText("" + points[4]);
        }
        if (!answer5.getText().equals(".....")) {
            points5.setText("" + points[5]);
        }
        showWrongMarks();
    }
    
    public void showWrongMarks(){
        // Only case 0 hides marks, and counts above 3 change nothing. Showing fewer marks after
        // more therefore relies on resetBoard first passing through 0.
        switch (wrongCount) {
            case 0:
            wrongMark1.setVisibility(View.INVISIBLE);
            wrongMark2.setVisibility(View.INVISIBLE);
            wrongMark3.setVisibility(View.INVISIBLE);
            break;
            case 1:
            wrongMark1.setVisibility(View.VISIBLE);
            break;
            case 2:
            wrongMark1.setVisibility(View.VISIBLE);
            wrongMark2.setVisibility(View.VISIBLE);
            break;
            case 3:
            wrongMark1.setVisibility(View.VISIBLE);
            wrongMark2.setVisibility(View.VISIBLE);
            wrongMark3.setVisibility(View.VISIBLE);
            break;
        }
    }

    /**
     * Also disables submit. The input window is hidden only when some view has focus.
     */
    public void hideKeyboard() {
        submitButton.setEnabled(false);
        // TYPE_NULL keeps the soft keyboard from opening for this field.
        textBox.setInputType(InputType.TYPE_NULL);
        View v = getCurrentFocus();
        if (v != null)
            inputMethod.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * loadPlayer first refreshes score and round from tbl_data; start() returns the timer itself,
     * which is kept so cancelTimers can stop it.
     */
    public void startThinkTimer() {
        loadPlayer();
        thinkingTimer = new QuestionTimer(this, 6 * 1000, 100).start();
    }
    
    /**
     * The submit button cancels this timer and sets the field to null.
     */
    public void startAnswerTimer() {
        loadPlayer();
        smallTimerLayout.setVisibility(View.VISIBLE);
        answerTimer = new AnswerTimer(this, 21 * 1000, 100).start();
        
    }
    /**
     * The box is cleared before checking, so checkAnswer reads the guess from userAnswer;
     * uppercasing means "abc" is compared as "ABC".
     */
    public void submitAnswer() {
        smallTimerLayout.startAnimation(disappearAnim);
        userAnswer = textBox.getText().toString().toUpperCase();
        textBox.setText("");
        textBoxText.setText("");
        submitting = 1;
        surveyTimer = new SurveyTimer(this, 8 * 1000, 100).start();
    }

    /**
     * Callers raise wrongCount before calling, so updateSurvey here stores the new miss count. The
     * HideAnimTimer started below is not kept in a field, so cancelTimers can't reach it.
     */
    public void wrongAnswer() {
        smallTimerLayout.startAnimation(disappearAnim);
        tetotText.setVisibility(View.VISIBLE);
        tetotText.startAnimation(tetotAnim);
        playWrongSound();
        updateSurvey();
        new HideAnimTimer(this,1 * 1000, 100).start();
        tetotTimer = new WrongAnswerTimer(this, 2 * 1000, 1000).start();
    }

    /**
     * Used after a correct or repeated guess; hides the small timer before the next step's delay.
     */
    public void waitNextStep() {
        smallTimerLayout.setVisibility(View.INVISIBLE);
        nextStepTimer = new NextStepTimer(this, 2 * 1000, 1000).start();
    }

    public void finishRound() {
        closeRound();
    }
    
    /**
     * Only the stored round moves on; the round field changes when loadPlayer next reads tbl_data.
     */
    public void saveNextRound(){
        saveProgress(score, round+1);
    }
    /**
     * Run by the play button: the round-change overlay slides open and the logo hides, with the
     * round text blanked first.
     */
    public void openRound() {
        logoLayout.setVisibility(View.VISIBLE);
        logoLayout.startAnimation(hideLogoAnim);
        roundChangeLayout.startAnimation(slideLeftOpenAnim);
        roundText.setText("");
        roundOpenTimer = new RoundOpenTimer(this, 500, 100).start();
    }
    
    /**
     * Shows the round-change overlay over the board and brings the logo back before RoundTimer
     * starts.
     */
    public void closeRound() {
        saved = false;
        roundChangeLayout.setVisibility(View.VISIBLE);
        roundChangeLayout.startAnimation(slideLeftCloseAnim);
        logoLayout.startAnimation(showLogoAnim);
        roundCloseTimer = new RoundTimer(this, 3 * 1000, 100).start();
    }

    /**
     * Also empties tbl_survei, so the next loadQuestion stores a new round.
     */
    public void closeRoundAndClear() {
        smallTimerLayout.setVisibility(View.INVISIBLE);
        closeRound();clearSurvey();
    }

    /**
     * Shows every main spelling and all points whatever was guessed; a negative score is displayed
     * as 0 while the field keeps its value.
     */
    public void revealAnswers() {
        answerInputLayout.setVisibility(View.GONE);
        answer1.setText(correct_answer[1]);
        answer2.setText(correct_answer[2]);
        answer3.setText(correct_answer[3]);
        answer4.setText(correct_answer[4]);
        answer5.setText(correct_answer[5]);

        points1.setText(""+ points[1]);
        points2.setText("" + points[2]);
        points3.setText("" + points[3]);
        points4.setText("" + points[4]);
        points5.setText("" + points[5]);

        if ( score <0 ){
            scoreText.setText("0");
        }else{
            scoreText.setText("" + score);
        }
        
        roundChangeLayout.setVisibility(View.VISIBLE);
        roundText.setText("Inilah Hasil\nSurveinya");
        revealTimer = new StartAnimTimer(this, 3 * 1000, 1000).start();
    }
    /**
     * The previous player is released before a new one is made, which also stops any sound still
     * playing; onDestroy releases whichever player is current.
     */
    public void playCorrectSound() {
        player.release();
        player = MediaPlayer.create(this, R.raw.suara_benar);
        player.start();
    }

    public void playWrongSound() {
        player.release();
        player = MediaPlayer.create(this, R.raw.suara_salah);
        player.start();
    }
    
    public void goBack() {
        cancelTimers();
        openMainMenu();
    }
    /**
     * Stops each timer kept in a field; a field still null, because that timer never started, is
     * skipped.
     */
    public void cancelTimers(){
        if (answerTimer != null) {
            Log.d("kuda", "waktu tunggu sedang berjalan");
            answerTimer.cancel();
        }
        if (roundChangeTimer != null) {
            Log.d("kuda", "waktu ganti babak sedang berjalan");
            roundChangeTimer.cancel();
        }
        if (surveyTimer != null) {
            Log.d("kuda", "waktu survey sedang berjalan");
            surveyTimer.cancel();
        }
        if (tetotTimer != null) {
            Log.d("kuda", "waktu anim tetot sedang berjalan");
            tetotTimer.cancel();
        }
        if (nextStepTimer != null) {
            Log.d("kuda", "waktu ganti babak sedang berjalan");
            nextStepTimer.cancel();
        }
        if (roundOpenTimer != null) {
            Log.d("kuda", "waktu buka babak sedang berjalan");
            roundOpenTimer.cancel();
        }
        if (roundCloseTimer != null) {
            Log.d("kuda", "waktu tutup babak sedang berjalan");
            roundCloseTimer.cancel();
        }
        if (revealTimer != null) {
            Log.d("kuda", "waktu kasih tau jawaban sedang berjalan");
            revealTimer.cancel();
        }
        if (thinkingTimer != null) {
            Log.d("kuda", "waktu mikir sedang berjalan");
            thinkingTimer.cancel();
        }
        if (negativeScoreTimer != null) {
            negativeScoreTimer.cancel();
        }
        
    }
    
    /**
     * CLEAR_TOP removes activities above an existing main menu in the task, and finish closes this
     * one, so back does not return here.
     */
    public void openMainMenu(){
        intent = new Intent(this,MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    /**
     * One database field is reassigned by most methods; countSurveyRows closes the one it opened,
     * so any code using the field afterwards reopens it first.
     */
    protected SQLiteDatabase database;
    protected Cursor cursor;
    DatabaseHelper dbHelper;

    /**
     * Read from column 2 of tbl_data by loadPlayer.
     */
    int typedTicks;
    /**
     * points and the spelling arrays use indexes 1 to 5 for the slots; code_posn and tilde_posn
     * are scratch positions for loadQuestion, with room for nine separators.
     */
    int points[] = new int[10], code_posn[] = new int[10], tilde_posn[] = new int[10];
    String questions[] = new String[1000], correct_answer[] = new String[10],
    answer[] = new String[10], answer_2[] = new String[10], answer_3[] = new String[10];

    /**
     * One click handler for the screen's buttons, dispatching on the view id.
     */
    public void fungsi_tombol_game(View view) {
        switch (view.getId()) {

            case R.id.tombol_play_game:
                playButton.setVisibility(View.GONE);
                openRound();
                break;

            // With a non-negative score the saved round is cleared and NextRoundTimer starts; with
            // a negative one ResetTimer starts instead and tbl_survei is kept.
            case R.id.tombol_continue:
                roundChangeLayout.setVisibility(View.VISIBLE);
                roundChangeLayout.startAnimation(slideLeftCloseAnim);
                logoLayout.startAnimation(showLogoAnim);
                continueButton.setVisibility(View.GONE);
                shareButton.setVisibility(View.GONE);
                shareButton.setClickable(false);
                continueButton.setClickable(false);
                if(score>=0){
                    clearSurvey();
                    roundChangeTimer = new NextRoundTimer(this,500, 100).start();
                }
                if(score<0){
                    negativeScoreTimer = new ResetTimer(this,500, 1 * 1000).start();
                }
                break;
                
            case R.id.tombol_share:
                shareGame();
                break;

            // The answer timer is cancelled and dropped first. An empty box counts as a miss at
            // once, while any text goes through submitAnswer's survey wait.
            case R.id.tombol_submit:
                timerText.setText("0");
                answerTimer.cancel(); answerTimer = null;
                hideKeyboard();
                submitButton.setEnabled(false);
                if(textBox.length() > 0){
                    submitAnswer();
                }else{
                    wrongCount++;
                    wrongAnswer();
                }
                break;
        }
    }

    /**
     * Opens a chooser so the user picks which app sends the subject and message.
     */
    private void shareGame() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT,"Game Kuis Family 100");
        String ShareSub = "Main game seru asah otak. Download aja, filenya kecil dan gratis. Klik aja >> https://play.google.com/store/apps/details?id=gold.almuqni.family100";
        sendIntent.putExtra(Intent.EXTRA_TEXT, ShareSub);
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }

    /**
     * Back cancels pending timers and goes to the main menu instead of the default finish.
     */
    @Override
    public void onBackPressed(){
        goBack();
    }

    /**
     * Releases the current player and closes the helper when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        player.release();
        dbHelper.close();
        Runtime.getRuntime().gc();
    }

}
