package ir.telvovio.besharatnia;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

/**
 * Background task that posts form fields to Link and hands the reply to SendPostFragment through
 * a static field.
 */
public class itc extends AsyncTask {


	private String Link ="";
	private String User ="";
	private String Name ="";
	private String Matn ="";
	private String Status ="";
	private String Pattern ="";
	private String Cats ="";
	private String Date ="";
	private String Mood ="";
	private String Priority ="";
	@SuppressWarnings("unchecked")
     public itc(String link ,String user,String name,String matn,String status,String pattern,String cats,String date,String mood,String priority )
     {
          this.Link= link;
          this.User = user ; 
          this.Name = name;
          this.Matn= matn;
          this.Status= status;
          this.Pattern= pattern;
          this.Cats= cats;
          this.Date= date;
          this.Mood= mood;
          this.Priority= priority;
     }
	// Posts the fields as a form and stores the server reply in the shared result field
	@Override
	protected String doInBackground(Object... urls) {
		String data = "";
	    String line = "";
    
    URL mylink;
    try {
          // Each key and value is URL-encoded as UTF-8 and joined with '&' as an
          // application/x-www-form-urlencoded body; a null field makes encode throw, so nothing is
          // sent.
          data = URLEncoder.encode("username", "UTF8") + "=" + URLEncoder.encode(this.User, "UTF8");
          data += "&" + URLEncoder.encode("name", "UTF8") + "=" + URLEncoder.encode(this.Name, "UTF8");
          data += "&" + URLEncoder.encode("matn", "UTF8") + "=" + URLEncoder.encode(this.Matn, "UTF8");
          data += "&" + URLEncoder.encode("status", "UTF8") + "=" + URLEncoder.encode(this.Status, "UTF8");
          data += "&" + URLEncoder.encode("pattern", "UTF8") + "=" + URLEncoder.encode(this.Pattern, "UTF8");
          data += "&" + URLEncoder.encode("cats", "UTF8") + "=" + URLEncoder.encode(this.Cats, "UTF8");
          data += "&" + URLEncoder.encode("date", "UTF8") + "=" + URLEncoder.encode(this.Date, "UTF8");
          data += "&" + URLEncoder.encode("mood", "UTF8") + "=" + URLEncoder.encode(this.Mood, "UTF8");
          data += "&" + URLEncoder.encode("priority", "UTF8") + "=" + URLEncoder.encode(this.Priority, "UTF8");
          
          mylink = new URL(this.Link);
          
         URLConnection connect = mylink.openConnection();
       
         // setDoOutput must be set before getOutputStream, and it makes the request a POST.
         connect.setDoOutput(true);   
           OutputStreamWriter wr = new OutputStreamWriter(connect.getOutputStream());
           wr.write( data );
           // The body is flushed and the writer closed before the reply is read.
           wr.flush();
           wr.close();
           
           
           
           // Reading the input stream completes the request; the reply is decoded with the
           // platform default charset.
           BufferedReader reader = new BufferedReader(new InputStreamReader(connect.getInputStream()));
            
          StringBuilder sb = new StringBuilder();
           
           while ((line = reader.readLine()) != null)
           {
                 // readLine drops line breaks, so a multi-line reply is joined into one string.
                 sb.append(line);
           }
           reader.close();
           
           
           
          // On any exception the static field is not updated and keeps its previous value.
          SendPostFragment.res = sb.toString();
           
    } catch (Exception e) {
    }
   
    // The return value is always empty; results are read from the static fields instead.
    return "";
}
}
