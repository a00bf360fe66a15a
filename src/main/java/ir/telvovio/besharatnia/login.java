/*
 * A login screen fragment sends the typed username and password to a server in the background and
 * waits for the reply without blocking the screen. If a saved status of 1 is found on creation,
 * the form is skipped and the profile screen opens. Otherwise a click starts login1, which runs a
 * loginserver task and polls the static res field once a second on the UI thread. A reply of "ok"
 * saves the status and the user, then opens the profile. res is shared with loginserver and must
 * be cleared after each handled reply.
 */
package ir.telvovio.besharatnia;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import ir.aminb.hamraheman.R;

import java.util.Timer;
import java.util.TimerTask;

public class login extends Fragment{
	
	private Button login_2;
	private EditText usertext , passtext;
	/**
	 * Written by the loginserver background thread and read by the polling timer; the empty string
	 * means no reply yet, and only "ok", "wrong password" and "no user" are acted on.
	 */
	public static String res = "";
	/**
	 * Counts polling ticks for the current attempt only; login1 resets it before scheduling.
	 */
	private int count = 0;
	private CheckBox cb;
	Context mycon;
	
	private userDB coindb;
	private SharedPreferences sp ;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.login, container, false);
		mycon = getActivity().getApplicationContext();
		coindb = new userDB(mycon);
		
		usertext = (EditText) view.findViewById(R.id.login_user);
		passtext = (EditText) view.findViewById(R.id.login_pass);
		login_2 = (Button) view.findViewById(R.id.login_login);
		cb = (CheckBox) view.findViewById(R.id.login_cb);
		sp = getActivity().getApplicationContext().getSharedPreferences("userP",Context.MODE_PRIVATE);
		// Status 1 is stored only after a successful login with the checkbox ticked, so only that
		// case skips the form on later visits.
		if (sp.getInt("status", 0) == 1){
			goHomeInSuccess();
		}
		
		
		login_2.setOnClickListener(
				new Button.OnClickListener(){

					@Override
					public void onClick(View arg0) {
						// Only exactly empty text is rejected; a field of spaces passes and is
						// sent as typed.
						if (usertext.getText().toString().equals("") || passtext.getText().toString().equals("") ){
							Toast.makeText(mycon,
									"نام کاربری و کلمه عبور نمی توانند خالی باشند!", Toast.LENGTH_LONG).show();
						}else if (cb.isChecked()){
							
							login1(usertext.getText().toString(), passtext.getText().toString() , 1);	
						}else {
							
							login1(usertext.getText().toString(), passtext.getText().toString(),0);
						}
						
					}
			
				}
				);
		
		
		return view;
	}

	/**
	 * status is not sent to the server; it is only saved after an "ok" reply.
	 */
	private void login1(final String user , String pass , final int status ){
		
		final AsyncTask task = new loginserver("https://service.example/login.php",user,pass).execute();
		final ProgressDialog pd = new ProgressDialog(getActivity());
		  pd.setMessage("لطفا صبر کنید");
	      pd.show();
	      
	      // each attempt gets its own 25-tick timeout
	      count = 0;
	      final Timer tm = new Timer();
	      // First run after 1 ms, then every 1000 ms, so tick 25 comes about 24 seconds after the
	      // click.
	      tm.scheduleAtFixedRate(new TimerTask() { 

	          @Override
	          public void run() {
	                  // the screen is gone once the user has left it: stop polling and drop the request
	                  final Activity activity = getActivity();
	                  if (activity == null) {
	                	  tm.cancel();
	                	  task.cancel(true);
	                	  return;
	                  }
	                  // Timer runs on its own thread, while the dialog, toasts and fragment
	                  // transaction need the UI thread.
	                  activity.runOnUiThread(new Runnable() {
	                      public void run() {
	                    	// The fragment can detach between posting this runnable and its run,
	                    	// which would make the getActivity calls below fail.
	                    	if (getActivity() == null) {
	                    		return;
	                    	}
	                    	count++;
	                    	// The reply checks below still run in this same tick, so a reply
	                    	// arriving exactly now is still handled.
	                    	if (count ==25){
	  	              		pd.cancel();
	  	                    tm.cancel();
	  	                  task.cancel(true);
	  	                    Toast.makeText(getActivity().getApplicationContext() ,"خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
	  	              	}  
	                    	  
	                    	  // A reply other than the three known ones leaves the timer polling
	                    	  // until tick 25.
	                    	  if (res.equals("ok")){
		                            pd.cancel();
		                            
		                            sp = getActivity().getApplicationContext().getSharedPreferences("userP",Context.MODE_PRIVATE);
		                            SharedPreferences.Editor edit = sp.edit();
		                            edit.putInt("status", status);
		                            edit.commit();      
		                            coindb.open();
		                            
		                            coindb.setuser(user);
		                           
		                            
		                            // Cleared so the next attempt does not see this "ok" before
		                            // its own reply arrives.
		                            res = "";
		                            tm.cancel();
		                            
		                            goHomeInSuccess();
		  		      	    }else if (res.equals("wrong password")){
		  		      	    	pd.cancel();
		  	  	              Toast.makeText(getActivity().getApplicationContext() ,"رمز عبور  صحیح نمی باشد!", Toast.LENGTH_LONG).show();
		  	  	            res ="";
		  	  	              
		  	  	              tm.cancel();
		  		      	    }else if (res.equals("no user")){
		  		      	    	pd.cancel();
		  		      	      Toast.makeText(getActivity().getApplicationContext() ,"نام کاربری صحیح نمی باشد!", Toast.LENGTH_LONG).show();
		  		      	    res ="";
		  		      	      tm.cancel();
		  		      	    }
	                    	  
	                    	  
	                      }
	      
	                  });
	              
	          }}, 1, 1000);
	}

    /**
     * Replaces whatever is in fragment_place with a new UserProfile; used both for the
     * saved-status shortcut and after a successful login.
     */
    public void goHomeInSuccess(){
    	Fragment myf =  new UserProfile() ;
    	
		FragmentTransaction transaction = getFragmentManager().beginTransaction();
		transaction.replace(R.id.fragment_place, myf);
		transaction.commit();		
    }

}
