/*
 * Opens the SQLite file dbsurvei.db at schema version 1. On creation it builds tbl_survei, which
 * holds a numbered question, five answers, three jawaban_versi columns and round data, and
 * tbl_data, which has four text columns. Any upgrade drops both tables and recreates them, so all
 * stored rows are lost.
 */
package gold.almuqni.family100;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	
	public DatabaseHelper(Context context){
		super(context, "dbsurvei.db", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db){
		db.execSQL("CREATE TABLE tbl_survei ( nomor INTEGER, soal TEXT, jawaban1 TEXT, jawaban2 TEXT, jawaban3 TEXT, jawaban4 TEXT, jawaban5 TEXT, nilai INTEGER, babak TEXT, salah TEXT, benar TEXT, point TEXT, jawaban_versi1 TEXT, jawaban_versi2 TEXT, jawaban_versi3 TEXT);");
		db.execSQL("CREATE TABLE tbl_data ( nama TEXT, score TEXT, rate TEXT, babak TEXT);");		
	}
	
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){
		db.execSQL("DROP TABLE IF EXISTS 'tbl_survei'");
		db.execSQL("DROP TABLE IF EXISTS 'tbl_data'");
		// Rebuilding through onCreate keeps a single definition of the schema for both paths.
		onCreate(db);
	}

}
