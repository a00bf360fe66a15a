/*
 * Keeps one row of user data in a SQLite table: onCreate inserts that row with 0 coins and an
 * empty username, and the other methods read or overwrite it through mydb. open() must run before
 * displaycoins, coinplus or setuser, because they use mydb, which only open() assigns. coinplus
 * and setuser update with no where clause, so they write their column in every row of the table.
 */
package ir.telvovio.besharatnia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The user's own database: one row holding the coins (column 1) and the signed-in username
 * (column 2).
 */
public class userDB extends SQLiteOpenHelper {
    /**
     * Null until open() runs; each query and update below goes through it.
     */
    public SQLiteDatabase mydb;

    public userDB(Context context) {
        super(context, "userdb", null, 1);
    }

    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user (ID INTEGER PRIMARY KEY, coins INTEGER, username TEXT)");
        ContentValues cv = new ContentValues();
        cv.put("coins", 0);
        cv.put("username", "");
        // This single row is the one that position 0 and the unfiltered updates below refer to.
        db.insert("user", "ID", cv);
    }

    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}

    public void open() {
        mydb = getWritableDatabase();
    }

    /**
     * Moves to row position LineNumber of the whole table and reads column Race as text; column 0
     * is ID, so (0, 1) gives the coins, e.g. "100", and (0, 2) the username.
     */
    public String displaycoins(int LineNumber, int Race) {
        String name = "";
        Cursor cu = mydb.query("user", null, null, null, null, null, null);
        try {
            cu.moveToPosition(LineNumber);
            name = cu.getString(Race);
        } finally {
            cu.close();
        }
        return name;
    }

    /**
     * Replaces the coins with total instead of adding to them, so the caller passes the new sum.
     */
    public void coinplus(int total) {
        ContentValues cv = new ContentValues();
        cv.put("coins", total);
        mydb.update("user", cv, null, null);
    }

    public void setuser(String name) {
        ContentValues cv = new ContentValues();
        cv.put("username", name);
        mydb.update("user", cv, null, null);
    }
}
