/*
 * Step-through tutorial screen. loadPages fills the text for pages 1 to 7, and
 * fungsi_tombol_tutorial takes the clicked Prev, Next or Skip view and keeps pageIndex within 1 to
 * 7. For each move it shows that page's text and calls showPage to set the sample board. showPage
 * changes only what differs from the neighbouring page, so stepping backwards relies on the cases
 * that reset the board. Skip opens Game_baru and back opens MainActivity, and both finish this
 * activity.
 */
package gold.almuqni.family100;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

public class Tutorial extends Activity{
	
	ScrollView answerScroll;
	EditText answerBox;
	TextView questionText, babakText, scoreText, timerText, titleView, contentText, 
	orderNo1, answer1, score1, orderNo2, answer2, score2, orderNo3, answer3, score3, orderNo4, answer4, score4, orderNo5, answer5, score5;
	ProgressBar progressBar;
	ImageView wrongMark1, wrongMark2, wrongMark3;
	Intent backIntent;
	/**
	 * Indexed from 1 so it matches pageIndex. Slot 0 and slots 8 to 10 stay null, but pageIndex
	 * never reaches them.
	 */
	String[] pages;
	
	/**
	 * The current page, which the Prev and Next handlers keep between 1 and 7.
	 */
	int pageIndex = 1;
	
	public void loadPages(){
		pages = new String[11];
		pages[1] = "Hallo, Selamat datang di game Kuis Family 100. Game ini adalah game teka-teki yang akan mengasah kemampuan berpikir Anda seperti pada kuis yang ada di televisi. Di game ini, Anda harus menjawab 5 jawaban yang merupakan hasil survei dari 100 orang.";
		pages[2] = "Anda akan diberikan sebuah pertanyaan. Dalam sesi ini Anda akan diberikan waktu berpikir selama 5 detik saja.";
		pages[3] = "Setelah 5 detik telah berlalu, maka inilah saat Anda harus mengetik jawaban dengan tepat.\n\nAnda harus mengetik dengan bahasa Indonesia yang tepat. Jangan gunakan singkatan misalnya seperti MINYAK KAYU PUTIH disingkat menjadi MNYK KAYU PTH, jika tidak sesuai maka jawaban akan dianggap salah.\n\n Waktu untuk menjawab diberikan selama 20 detik saja.";
		pages[4] = "Jika jawaban Anda sesuai dengan hasil survei kami, maka jawaban Anda akan tertera di baris jawaban. Score akan bertambah sesuai jumlah survei atas jawaban Anda.\n\nLengkapi 5 jawaban tersebut agar Anda dapat melanjutkan ke babak selanjutnya";
		pages[5] = "Jika Anda menjawab atau tulisannya tidak sesuai dengan hasil survei kami maka akan muncul tanda silang dan bunyi \"Tetoottt...\".\n\nMaksimal kesalahan adalah 3 kali di tiap babaknya";
		pages[6] = "Jika Anda gagal menjawab atau mendapatkan 3 kali tanda silang, maka Anda akan dinyatakan GAGAL. Score Anda akan dikurangi 25. Jika score Anda lebih dari 0 maka Anda masih bisa melanjutkan ke babak selanjutnya.\n\nSedangkan jika kurang maka Anda dinyatakan GAME OVER.\n\nJangan lupa untuk melihat jawaban hasil survei jika Anda gagal menjawab 5 hasil top survei";
		pages[7] = "Jika sudah mengerti. Silahkan tekan tombol SKIP, jika belum mengerti silahkan tekan tombol Prev atau Next untuk penjelasan sebelumnya";
	}
	
	/**
	 * Sets up the sample board for one page. Cases 1 and 3 reset it through clearBoard, case 4
	 * fills all five answers and hides the marks, and case 5 shows the three marks. Cases 6 and 7
	 * change only the title, so they keep whatever page 5 left. Any other number changes nothing.
	 */
	public void showPage(int page){
		switch (page){
		case 1:
			clearBoard();
			// A max of 0 with progress 0 leaves the bar empty on the welcome page.
			progressBar.setMax(0);
			progressBar.setProgress(0);
			timerText.setText("0");
			questionText.setText("");
			titleView.setText("TUTORIAL");
			break;
		case 2:
			questionText.setText("Sebutkan makanan apa saja yang disukai oleh anak-anak ?");
			timerText.setText("5");
			// A full bar at 5 matches the five-second thinking time described in page 2's text.
			progressBar.setMax(5);
			progressBar.setProgress(5);
			answerBox.setText("");
			titleView.setText("TUTORIAL #1");
			break;
		case 3:
			clearBoard();
			questionText.setText("Sebutkan makanan apa saja yang disukai oleh anak-anak ?");
			timerText.setText("20");
			progressBar.setMax(5);
			progressBar.setProgress(5);
			answerBox.setText("PERMEN");
			titleView.setText("TUTORIAL #2");
			// Scrolls the answer area to its end after the sample answer PERMEN is typed in.
			answerScroll.fullScroll(ScrollView.FOCUS_DOWN);
			break;
		case 4:
			// The sample survey result has five answers worth 35, 23, 20, 13 and 9 points, which
			// total 100.
			answer1.setText("PERMEN");
			answer2.setText("COKLAT");
			answer3.setText("ES KRIM/ES CREAM");
			answer4.setText("CHIKI");
			answer5.setText("AGAR-AGAR");
			score1.setText("35");
			score2.setText("23");
			score3.setText("20");
			score4.setText("13");
			score5.setText("9");
			titleView.setText("TUTORIAL #3");
			answerBox.setText("");
			answerScroll.fullScroll(ScrollView.FOCUS_UP);
			// Hiding the marks here removes page 5's marks when the user steps back from page 5 to
			// page 4.
			hideWrongMarks();
			break;
		case 5:
			showWrongMarks();
			titleView.setText("TUTORIAL #4");
			break;
		case 6:
			titleView.setText("TUTORIAL #5");
			break;
		case 7:
			titleView.setText("TUTORIAL #6");
			break;
		default:
			break;
		}
	}
	
	/**
	 * Shows all three cross marks at once, the full three mistakes that page 5's text describes.
	 */
	public void showWrongMarks(){
		wrongMark1.setVisibility(ImageView.VISIBLE);
		wrongMark2.setVisibility(ImageView.VISIBLE);
		wrongMark3.setVisibility(ImageView.VISIBLE);
	}
	
	/**
	 * Uses INVISIBLE rather than GONE, so the marks keep their space and the layout does not shift
	 * when they appear.
	 */
	public void hideWrongMarks(){
		wrongMark1.setVisibility(ImageView.INVISIBLE);
		wrongMark2.setVisibility(ImageView.INVISIBLE);
		wrongMark3.setVisibility(ImageView.INVISIBLE);
	}
	
	/**
	 * Restores the numbers 1 to 5, the dotted placeholder answers and empty scores. Pages 1 and 3
	 * call this, so stepping back from page 4 removes the filled answers.
	 */
	public void clearBoard(){
		orderNo1.setText("1");
		orderNo2.setText("2");
		orderNo3.setText("3");
		orderNo4.setText("4");
		orderNo5.setText("5");
		answer1.setText(".....");
		answer2.setText(".....");
		answer3.setText(".....");
		answer4.setText(".....");
		answer5.setText(".....");
		score1.setText("");
		score2.setText("");
		score3.setText("");
		score4.setText("");
		score5.setText("");
	}
	
	/**
	 * Switches on the clicked view's id. Prev on page 1 and Next on page 7 stay on the same page
	 * but still redraw it.
	 */
	public void fungsi_tombol_tutorial(View v){
		switch(v.getId()){
		case R.id.tombol_prev_tutorial:
			if (pageIndex > 1){
				pageIndex--;
				
			}
			contentText.setText(pages[pageIndex]);
			showPage(pageIndex);
			// Going back from page 3 to page 2 scrolls the answer area to the top again, undoing
			// page 3's scroll to the bottom.
			if (pageIndex == 2){
				answerScroll.fullScroll(ScrollView.FOCUS_UP);
			}
			break;
		case R.id.tombol_next_tutorial:
			if (pageIndex < 7){
				pageIndex++;
			} 
			contentText.setText(pages[pageIndex]);
			showPage(pageIndex);
			break;
		case R.id.tombol_skip_tutorial:
			Intent gameIntent = new Intent(Tutorial.this, Game_baru.class);
			// CLEAR_TOP removes any activities above an existing Game_baru in the task, and
			// finish() drops the tutorial, so Back will not return here.
			gameIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			gameIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(gameIntent); 
			finish();
			break;
		}
	}
	
	// Override tombol back di Tutorial
	@Override
	public void onBackPressed(){
		// Back goes to MainActivity rather than to the previous screen, using the same flags and
		// finish as Skip.
		backIntent = new Intent(Tutorial.this, MainActivity.class);
		backIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		backIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(backIntent);
		finish();
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tutorial);
		// Locks the screen to portrait for this activity.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// contentText is found and the pages are loaded before the other views are looked up. The
		// later loadPages call simply rebuilds the same array.
		contentText = (TextView) findViewById(R.id.isi_tutorial);
		loadPages();
		
		answerScroll = (ScrollView) findViewById(R.id.layout_tempat_jawabannya);
		answerBox = (EditText) findViewById(R.id.text_box);
		
		questionText = (TextView) findViewById(R.id.soal_tutorial_tutorial);
		babakText = (TextView) findViewById(R.id.text_babak_tutorial);
		scoreText = (TextView) findViewById(R.id.text_score_tutorial);
		timerText = (TextView) findViewById(R.id.text_timer_tutorial);
		titleView = (TextView) findViewById(R.id.judul_tutorial);
		
		orderNo1 = (TextView) findViewById(R.id.no_urut1_tutorial);
		answer1 = (TextView) findViewById(R.id.text_jawaban1_tutorial);
		score1 = (TextView) findViewById(R.id.text_nilai1_tutorial);
		
		orderNo2 = (TextView) findViewById(R.id.no_urut2_tutorial);
		answer2 = (TextView) findViewById(R.id.text_jawaban2_tutorial);
		score2 = (TextView) findViewById(R.id.text_nilai2_tutorial);
		
		orderNo3 = (TextView) findViewById(R.id.no_urut3_tutorial);
		answer3 = (TextView) findViewById(R.id.text_jawaban3_tutorial);
		score3 = (TextView) findViewById(R.id.text_nilai3_tutorial);
		
		orderNo4 = (TextView) findViewById(R.id.no_urut4_tutorial);
		answer4 = (TextView) findViewById(R.id.text_jawaban4_tutorial);
		score4 = (TextView) findViewById(R.id.text_nilai4_tutorial);
		
		orderNo5 = (TextView) findViewById(R.id.no_urut5_tutorial);
		answer5 = (TextView) findViewById(R.id.text_jawaban5_tutorial);
		score5 = (TextView) findViewById(R.id.text_nilai5_tutorial);
		
		progressBar = (ProgressBar) findViewById(R.id.progressBar_tutorial);
		
		wrongMark1 = (ImageView) findViewById(R.id.salah_1_tutorial);
		wrongMark2 = (ImageView) findViewById(R.id.salah_2_tutorial);
		wrongMark3 = (ImageView) findViewById(R.id.salah_3_tutorial);
		
		progressBar.setProgress(5);
		pageIndex = 1;
		loadPages();
		// showPage(1) runs before the page text is set. hideWrongMarks then makes sure the marks
		// start hidden, which case 1 does not do by itself.
		showPage(1);
		contentText.setText(pages[pageIndex]);
		hideWrongMarks();
	}
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Requests a garbage collection as the activity is destroyed; the runtime treats this only
        // as a hint.
        Runtime.getRuntime().gc();
    }
}
