/*
 * Wraps a prebuilt SQLite file copied from the app's assets and offers reads and writes on its
 * content and popular tables. useable() must run first to put the file in place, and open() then
 * sets mydb, which most methods use; the get_* list methods read through the helper's own
 * getReadableDatabase() instead. Many reads come in pairs: a counting method reports how many rows
 * match a filter, and a Display-style method fetches one cell by row position and column index
 * under the same filter, running a fresh query on each call. Other methods turn rows into moamma
 * objects, insert rows and update the mylikes and favs columns.
 */
package ir.telvovio.besharatnia;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class database extends SQLiteOpenHelper {
	/**
	 * Set by open() and null until then, so every method that uses it needs open() first.
	 */
	public SQLiteDatabase mydb;
	/**
	 * Together with Name it gives the file location used by checkdb, copydatabase and open; it is
	 * fixed and not taken from the context.
	 */
	public final String path= "data/data/ir.aminb.hamraheman/databases/" ;
    public final String Name= "database" ;
    
        private final Context mycontext; 
        
        /*This constructor takes the context to allow the database to be opened/created.*/
        public database(Context context){
            // The helper gets the name and version 1; onCreate and onUpgrade do nothing, so the
            // helper never builds or changes tables itself.
            super(context,"database",null, 1);
            this.mycontext = context;
        }


        public void onCreate(SQLiteDatabase db){}//We do not want any operation in this function because we are using an existing database.

        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion){}
        
        
    // Copies the bundled database from assets on first use
    public void useable(){
    	// checkdb is true only when the file at path + Name opens read-only.
    	boolean newdb = checkdb();
    	if (newdb==false) {
    		// Opens the helper's own database before the asset is copied to path + Name; on first
    		// run this creates an empty one, since onCreate adds nothing.
    		this.getReadableDatabase();
    	try {
			// A failed copy is reported, and its file removed so that the next start copies again.
			copydatabase();
		} catch (IOException e) {
			mycontext.deleteDatabase(Name);
			throw new RuntimeException("copying the database failed", e);
			}
    	}
    	}
    
    public void open(){
    	// Read-write handle for the query and write methods below; without CREATE in the flags,
    	// opening throws if useable() has not put the file in place.
    	mydb = SQLiteDatabase.openDatabase(path + Name, null, SQLiteDatabase.OPEN_READWRITE);
    }
    
    public void close(){
    	
    	// Throws NullPointerException if open() was never called.
    	mydb.close();
    }
    
    public boolean checkdb(){
    	SQLiteDatabase check = null;
        try{
            String myPath = path + Name;
            // The handle opened here only tells that the file opens; it is closed again below.
            check = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLException e){}
        if (check != null) {
            check.close();
        }
    	return check != null;
        
    }
    public void copydatabase() throws IOException{
    		// FileOutputStream creates the file, or cuts an existing one to zero length, before
    		// writing.
    		OutputStream myOutput = new FileOutputStream(path + Name);
            byte[] buffer = new byte[1024];
            int length;
            InputStream myInput = mycontext.getAssets().open(Name);
            // Copies in chunks of up to 1024 bytes until read reports no more; a 2500-byte asset
            // is written as 1024, 1024 and 452 bytes.
            while ((length = myInput.read(buffer))>0){
            	myOutput.write(buffer, 0, length);
            }
            myInput.close();
            myOutput.flush();
            myOutput.close();
        
        }
   
    public String Display(int LineNumber,int Race){
    	
    	String name = "";
    // There is no ORDER BY, so row positions follow whatever order SQLite returns.
    Cursor cu = mydb.query("content",null,null, null, null, null, null);
    	
    	try{
    	// If LineNumber is not between 0 and the row count minus one, moveToPosition returns false
    	// and getString throws; the finally block still closes the cursor.
    	cu.moveToPosition(LineNumber);
	 	// Race is a column index in the table's column order, not a column name.
	 	name = cu.getString(Race);
	 }finally{
     cu.close();
     }
    	return name;	
    }
         public Integer count(String name){
    	// Counts by fetching every row of the named table; the table name goes to query as given.
    	Cursor c = mydb.query(name, null, null ,null, null, null, null);
    	int s =0;
    	try {
    		s = c.getCount();
    	} finally{
    		c.close();
    	}
    	return s;
    }
       
    
    
    public long insertString(String id, String username, String name, String matn , String favs , String pattern, String cats , String date, String mood ) {
		
		
		ContentValues cv = new ContentValues();
		cv.put("ID", id);
		cv.put("username", username);
		cv.put("name", name);
		cv.put("matn", matn);
		cv.put("favs", favs);
		cv.put("pattern", pattern);
		cv.put("cats", cats);
		cv.put("date", date);
		cv.put("mood", mood);
			
		
		
		
		
		
		// The conflict rule skips a row that breaks a constraint instead of failing, and the
		// result is the new row id, or -1 when nothing was inserted.
		return mydb.insertWithOnConflict("content", "ID", cv,SQLiteDatabase.CONFLICT_IGNORE);
		
			
	}
    public void insert(String id, String username, String name, String matn , String favs  , String pattern , String cats , String date , String mood) {
		ContentValues cv = new ContentValues();
		cv.put("ID", id);
		cv.put("username", username);
		cv.put("name", name);
		cv.put("matn", matn);
		cv.put("favs", favs);
		cv.put("pattern", pattern);
		cv.put("cats", cats);
		cv.put("date", date);
		cv.put("mood", mood);
	// Unlike insertString, this does not return the outcome of the insert.
	mydb.insert("content", "ID", cv);
			
	}
    
    public void refresh_popular() {
    	// A null where-clause means no filter, so every row of popular is removed.
    	mydb.delete("popular", null, null);
	}
    
    public void insertPopular(	String id, 
    								String username, 
    								String name, 
    								String matn , 
    								String favs , 
    								String pattern, 
    								String cats , 
    								String mylikes ,
    								String date, 
    								String mood) {
		ContentValues cv = new ContentValues();
		cv.put("ID", id);
		cv.put("username", username);
		cv.put("name", name);
		cv.put("matn", matn);
		cv.put("favs", favs);
		cv.put("pattern", pattern);
		cv.put("cats", cats);
		cv.put("mylikes", mylikes);
		cv.put("date", date);
		cv.put("mood", mood);

	// Carries the same fields as a content row plus mylikes.
	mydb.insert("popular", "ID", cv);
			
	}
    
    public void my_likes(String id, String status) {
		ContentValues cv = new ContentValues();
		cv.put("mylikes", status);
	// Sets mylikes for the row whose ID matches; the liked-row queries below filter on mylikes =
	// '1', so a status of "1" makes the row appear in them.
	mydb.update("content", cv, "ID=?", new String[]{String.valueOf(id)});
			
	}
    
    public void my_favs(String id, int status) {
		ContentValues cv = new ContentValues();
		cv.put("favs", status);
	// SQLite column names are case-insensitive, so "id" matches the ID column used elsewhere.
	mydb.update("content", cv, "id = ?", new String[]{String.valueOf(id)});
			
	}
    
    public String Display_shared(int LineNumber,int Race){
    	String name = "";
  // cast(ID as int) sorts numerically, so 10 comes before 9 even when IDs are stored as text.
  Cursor cu = mydb.rawQuery("select * from content order by cast(ID as int) DESC", null);
    	
    try{
    	cu.moveToPosition(LineNumber);
	 	name = cu.getString(Race);
	 }finally{
     cu.close();
     }
    	return name;	
    }
    
    public String Display_user_shared(int LineNumber,int Race,String Username){
    	String name = "";
  // Unlike Display_shared, this orders by ID as stored, without the numeric cast.
  Cursor cu = mydb.rawQuery("select * from content where username= ? order by ID DESC", new String[]{String.valueOf(Username)});
    	
    try{
    	cu.moveToPosition(LineNumber);
	 	name = cu.getString(Race);
	 }finally{
     cu.close();
     }
    	return name;	
    }
  public String Display_userfavs_shared(int LineNumber,int Race){
    	String name = "";
  // Only rows that my_likes marked with "1" appear here, and shomaresh_doosrdashtaniha("content")
  // counts the same rows.
  Cursor cu = mydb.rawQuery("select * from content WHERE mylikes = '1' order by ID DESC", null);
    	
    try{
    	cu.moveToPosition(LineNumber);
	 	name = cu.getString(Race);
	 }finally{
     cu.close();
     }
    	return name;	
    }
    
  public List<moamma> get_fav_moamma() {
       List<moamma> moamma_ha = new ArrayList<moamma>();
       String selectQuery = "SELECT * FROM content WHERE mylikes = '1' order by ID DESC";
       Log.w("fav query", selectQuery);
       // Reads through the helper's own connection rather than mydb, so it does not depend on
       // open().
       SQLiteDatabase db = this.getReadableDatabase();
       Cursor c = db.rawQuery(selectQuery, null);
       try {
           // moveToFirst is false for an empty result, so no matching rows give an empty list, not
           // null.
           if(c.moveToFirst()){
               do {
            	   moamma td = new moamma();
                     td.setId(c.getInt(c.getColumnIndex("ID")));
                     td.setUsername(c.getString(c.getColumnIndex("username")));
                   td.setName(c.getString(c.getColumnIndex("name")));
                   td.setMatn(c.getString(c.getColumnIndex("matn")));
                   td.setStatus(c.getString(c.getColumnIndex("status")));
                   td.setFavs(c.getInt(c.getColumnIndex("favs")));
                   td.setPattern(c.getString(c.getColumnIndex("pattern")));
                   td.setCats(c.getString(c.getColumnIndex("cats")));
                   td.setMylike(c.getString(c.getColumnIndex("mylikes")));
                   td.setDate(c.getString(c.getColumnIndex("date")));
                   moamma_ha.add(td);
               } while(c.moveToNext());
           }
       } finally {
           c.close();
           
       }
       return moamma_ha;
       
   }
  
   
  public String Display_popular_shared(int LineNumber,int Race){
  	String name = "";
// favs is cast so values compare as numbers: 12 sorts above 9.
Cursor cu = mydb.rawQuery("select * from popular order by cast(favs as int) DESC", null);
  	
  try{
  	cu.moveToPosition(LineNumber);
	 	name = cu.getString(Race);
	 }finally{
   cu.close();
   }
  	return name;	
  }
  public List<moamma> get_popular() {
      List<moamma> moamma_ha = new ArrayList<moamma>();
      String selectQuery = "SELECT * FROM popular order by cast(favs as int) DESC";
      Log.w("fav query", selectQuery);
      SQLiteDatabase db = this.getReadableDatabase();
      Cursor c = db.rawQuery(selectQuery, null);
      try {
          if(c.moveToFirst()){
              do {
           	   moamma td = new moamma();
                    td.setId(c.getInt(c.getColumnIndex("ID")));
                    td.setUsername(c.getString(c.getColumnIndex("username")));
                  td.setName(c.getString(c.getColumnIndex("name")));
                  td.setMatn(c.getString(c.getColumnIndex("matn")));
                  td.setStatus(c.getString(c.getColumnIndex("status")));
                  td.setFavs(c.getInt(c.getColumnIndex("favs")));
                  td.setPattern(c.getString(c.getColumnIndex("pattern")));
                  td.setCats(c.getString(c.getColumnIndex("cats")));
                  td.setMylike(c.getString(c.getColumnIndex("mylikes")));
                  td.setDate(c.getString(c.getColumnIndex("date")));
                  moamma_ha.add(td);
              } while(c.moveToNext());
          }
      } finally {
          c.close();
          
      }
      return moamma_ha;
      
  }
       public String Display_cat_posts(int LineNumber,int Race,String cat){
    	String name = "";
  // Returns rows whose cats equals cat, highest ID first; shomaresh_cat_posts called with
  // "content" gives the matching row count that bounds LineNumber.
  Cursor cu = mydb.rawQuery("select * from content WHERE cats =? order by cast(ID as int) DESC", new String[]{String.valueOf(cat)});
    	
    try{
    	cu.moveToPosition(LineNumber);
	 	name = cu.getString(Race);
	 }finally{
     cu.close();
     }
    	return name;	
    }
       public Integer shomaresh_cat_posts(String table,String cat){
    	// table is placed into the SQL text and must name a table with a cats column; only cat is
    	// bound as a parameter.
    	Cursor Cursor1 = mydb.rawQuery("select * from "+table+" WHERE cats =?", new String[]{String.valueOf(cat)});
    	int save=0;
    	try {
    		save = Cursor1.getCount();
    	} finally{
    		Cursor1.close();
    	}
    	return save;
    }
	 public List<moamma> get_cat(String cat) {
         List<moamma> moamma_ha = new ArrayList<moamma>();
         // Same filter and order as Display_cat_posts, but all rows are gathered into a list in
         // one pass.
         String selectQuery = "SELECT * FROM content WHERE cats =? order by cast(ID as int) DESC";
         Log.w("fav query", selectQuery);
         SQLiteDatabase db = this.getReadableDatabase();
         Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(cat)});
         try {
             if(c.moveToFirst()){
                 do {
              	   moamma td = new moamma();
                       td.setId(c.getInt(c.getColumnIndex("ID")));
                       td.setUsername(c.getString(c.getColumnIndex("username")));
                     td.setName(c.getString(c.getColumnIndex("name")));
                     td.setMatn(c.getString(c.getColumnIndex("matn")));
                     td.setStatus(c.getString(c.getColumnIndex("status")));
                     td.setFavs(c.getInt(c.getColumnIndex("favs")));
                     td.setPattern(c.getString(c.getColumnIndex("pattern")));
                     td.setCats(c.getString(c.getColumnIndex("cats")));
                     td.setMylike(c.getString(c.getColumnIndex("mylikes")));
                     td.setDate(c.getString(c.getColumnIndex("date")));
                     moamma_ha.add(td);
                 } while(c.moveToNext());
             }
         } finally {
             c.close();
             
         }
         return moamma_ha;
         
     }
	 public Integer shomaresh_user_post(String table,String Username){
	    	// table is placed into the SQL text and must name a table with a username column; only
	    	// Username is bound.
	    	Cursor Cursor1 = mydb.rawQuery("select * from "+table+" WHERE username =?", new String[]{String.valueOf(Username)});
	    	int save=0;
	    	try {
	    		save = Cursor1.getCount();
	    	} finally{
	    		Cursor1.close();
	    	}
	    	return save;
	    }
	public String Display_user_posts(int LineNumber,int Race,String Username){
    	String name = "";
  // Selects the same rows as Display_user_shared but sorts ID numerically.
  Cursor cu = mydb.rawQuery("select * from content WHERE username =? order by cast(ID as int) DESC", new String[]{String.valueOf(Username)});
    	
    try{
    	cu.moveToPosition(LineNumber);
	 	name = cu.getString(Race);
	 }finally{
     cu.close();
     }
    	return name;	
    }
	 public List<moamma> get_user_posts(String Username) {
         List<moamma> moamma_ha = new ArrayList<moamma>();
         // Matches Display_user_posts in filter and order, so list index k holds the row that
         // Display_user_posts reads at LineNumber k.
         String selectQuery = "SELECT * FROM content WHERE username =? order by cast(ID as int) DESC";
         Log.w("fav query", selectQuery);
         SQLiteDatabase db = this.getReadableDatabase();
         Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(Username)});
         try {
             if(c.moveToFirst()){
                 do {
              	   moamma td = new moamma();
                       td.setId(c.getInt(c.getColumnIndex("ID")));
                       td.setUsername(c.getString(c.getColumnIndex("username")));
                     td.setName(c.getString(c.getColumnIndex("name")));
                     td.setMatn(c.getString(c.getColumnIndex("matn")));
                     td.setStatus(c.getString(c.getColumnIndex("status")));
                     td.setFavs(c.getInt(c.getColumnIndex("favs")));
                     td.setPattern(c.getString(c.getColumnIndex("pattern")));
                     td.setCats(c.getString(c.getColumnIndex("cats")));
                     td.setMylike(c.getString(c.getColumnIndex("mylikes")));
                     td.setDate(c.getString(c.getColumnIndex("date")));
                     moamma_ha.add(td);
                 } while(c.moveToNext());
             }
         } finally {
             c.close();
             
         }
         return moamma_ha;
         
     }
	 	 /****
	 	  * JOMLE DOOST DASHTANIHA
	 	  ****/
    public Integer shomaresh_doosrdashtaniha(String table){
	// The ORDER BY does not change the count; only the mylikes filter matters.
	Cursor Cursor1 = mydb.rawQuery("select * from "+table+" where mylikes= '1' order by ID DESC", null);
	
	int save=0;
	try {
		save = Cursor1.getCount();
	} finally{
		Cursor1.close();
	}
	return save;
}
	 public String namayesh_doosrdashtaniha(String table,int LineNumber,int Race){
			// Runs the same query as shomaresh_doosrdashtaniha, so that count bounds LineNumber:
			// with 3 liked rows, LineNumber 0 to 2 is valid.
			Cursor Cursor1 = mydb.rawQuery("select * from "+table+" where mylikes= '1' order by ID DESC", null);
			String save ;
			try {
				Cursor1.moveToPosition(LineNumber);
			 	// save has no default, so an out-of-range LineNumber makes getString throw instead
			 	// of returning an empty string.
			 	save = Cursor1.getString(Race);
			} finally{
				Cursor1.close();
			}
			return save;
		}
	 
       }
