/*
 * Shows a screen with one randomly chosen title and its icon, animates them on open, and opens a
 * DialogAbout for that choice when the title is tapped. onCreate picks an index and uses it for
 * both the title from R.array.titles and the drawable from a local icon table. It keeps the index
 * in newrnd so the click listener can pass the same value on. Three animations start on the title,
 * the icon and a container view; the bounce animation reports to this activity, whose listener
 * callbacks do nothing. Leaving with back plays a custom exit transition.
 */
package ir.telvovio.besharatnia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import ir.aminb.hamraheman.R;

import java.util.Random;

public class appdia extends Activity implements Animation.AnimationListener {
	ImageView androidImageView ; 
	 TextView anim ; 
	 TextView tt ; 
	 Animation animBounce;
	 TextView tv ;
	 int D = 0 ; 
	 Animation performAnimation;
  Animation performAnimation2;
  View ic;
  Typeface typeface ;
  /**
   * Index of the chosen entry, shared by the title lookup, the icon lookup and the click listener;
   * it stays 0 if reading the titles array throws before it is set.
   */
  int newrnd = 0;
  SharedPreferences prefs ;
  
  @Override
	public void onBackPressed() {
		super.onBackPressed();
	// The transition is set right after super.onBackPressed() finishes the activity, so it
	// replaces the default exit animation.
	overridePendingTransition(R.anim.zoom_enter, R.anim.activity_open_exit);	}
	@Override
	@SuppressLint("NewApi") 
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sharedlist2);
		 performAnimation = AnimationUtils.loadAnimation(this, R.anim.animnotifi);
		  // A repeat count of 6 means the icon animation plays 7 times in all; performAnimation2
		  // below, with 100, plays 101 times.
		  performAnimation.setRepeatCount(6);
		  performAnimation2 = AnimationUtils.loadAnimation(this, R.anim.animnotifii);
		  performAnimation2.setRepeatCount(100);
		  
		  animBounce = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce);
			// This activity receives the bounce animation's callbacks, though its three listener
			// methods are empty.
			animBounce.setAnimationListener(this);
		
			anim = (TextView) findViewById(R.id.animm);
	// Pick a random title; its index also selects the matching icon below
	try
	{
		String[] Titles = getResources().getStringArray(R.array.titles);
		int minimum = 0;
		Random rn = new Random();
		// n is 125, so nextInt(n) yields 0..124 and newrnd covers the 125 entries of the titles
		// array and of the icon array below.
		int n = 124 - minimum + 1;
		// Example: nextInt returns 37, so i is 37, newrnd is 37, the title is Titles[37] and the
		// icon below is icon[37].
		int i = rn.nextInt(n) + minimum;
		// minimum is 0, so newrnd ends up equal to i.
		newrnd = i + minimum ; 
		System.out.println("sss"+newrnd);
		// If the array has fewer entries than newrnd, this throws and the empty catch leaves the
		// layout's own text, while newrnd keeps the value already set.
		anim.setText(Titles[newrnd]);
	}catch(Exception ex){}
			 
			final ImageView ivico =(ImageView)findViewById(R.id.icocc);
			
			
			
			
			// Drawables are tied to titles only by position: the drawable at index k is shown with
			// the title at index k, so both lists must keep the same order and length.
			int [] icon ={R.drawable.rsss,R.drawable.qurann,R.drawable.hamrahe_mann,R.drawable.torchh,R.drawable.filmm,R.drawable.widgetclockk,
							R.drawable.bazigarzann,R.drawable.apphistoree,R.drawable.widgetlockk,R.drawable.ugaa,R.drawable.gameahkamm,
									R.drawable.ezterabb,R.drawable.bazigarmardd,R.drawable.mohitzendegimann,R.drawable.battery,
											R.drawable.dastyarcopy,R.drawable.filemanagerr,R.drawable.elanlockk,R.drawable.ramboosterr,R.drawable.ravanshenasikodakann,
													R.drawable.moudshenasii,R.drawable.saladtorshisoss,R.drawable.hesadatt,R.drawable.dezamann,R.drawable.smsmahdavii,
															R.drawable.ravabet_fardii,R.drawable.dtalerzhii,R.drawable.dulabii,R.drawable.bimarihayeghodadii,
																	R.drawable.giyahan_darooeii,R.drawable.bofuni,R.drawable.mavadmoghazii,R.drawable.anatomii,
																			R.drawable.quransezabanee,R.drawable.bimarihayeghodadii,R.drawable.charbihaa,R.drawable.chashmm,
																					R.drawable.maherajabb,R.drawable.shabarezoohaa,R.drawable.dastgahgovareshh,R.drawable.etemadbenafss,
																							R.drawable.diabett,R.drawable.kasbokarr,R.drawable.adatharaftarhaa,R.drawable.modarastegii,
																									R.drawable.taabirkhaabb,R.drawable.bardarii,R.drawable.shakhsiatt,R.drawable.ghessehaa,
																											R.drawable.safarr,R.drawable.quranayebeayee,R.drawable.zekrshomarr,R.drawable.maghzasabb,
																													R.drawable.darshayekotahh,R.drawable.smsnourozz,R.drawable.alakii,R.drawable.vitaminhaa,
																															R.drawable.ayatalkorsii,R.drawable.totiyayedidegann,R.drawable.khorakihaa,R.drawable.saratann,
																																	R.drawable.masrafdaroo,R.drawable.afsordegii,R.drawable.zangpishh,R.drawable.zangkhorr,
																																			R.drawable.dahandandann,R.drawable.toheedmafzal,R.drawable.majmaalbayann,R.drawable.metafizikmediteyshenn,
																																					R.drawable.razhayejavanii,R.drawable.khabb,R.drawable.hamechizghalbb,R.drawable.afzayeshghadd,
																																								R.drawable.almizann,R.drawable.dpezeshkii,R.drawable.feyzalalamm,R.drawable.sabkzendegii,
																																										R.drawable.mafahimquranii,R.drawable.sargarmi,R.drawable.maharathaye_zendegi,R.drawable.soalattafsirr,
																																											R.drawable.khasaess,R.drawable.aeinhamsardarii,R.drawable.rszz,R.drawable.moshaverekhh,
																																										R.drawable.moharamm,R.drawable.ravanshenasizz,R.drawable.hekayatt,R.drawable.savabb,
																																											R.drawable.bimarihaa,R.drawable.haghalyaghinn,R.drawable.azelmbedanimm,R.drawable.daroapp,
																																										R.drawable.tarikhislamm,R.drawable.merajalsaadee,R.drawable.rezhimvataghziee,R.drawable.elmii,
																																												R.drawable.erfann,R.drawable.olumquranii,R.drawable.khanedarii,R.drawable.moopostt,
																																													R.drawable.gomomii,R.drawable.mshoghli,R.drawable.ahkam,R.drawable.gqurani,
																																														R.drawable.maharathaye_zendegi,R.drawable.ezdevajvakhanevade,R.drawable.gmazhabi,R.drawable.bekhanid_bedanid,
																																															R.drawable.metafizik,R.drawable.mahdaviat,R.drawable.eynalhayat,R.drawable.montahiolamal,
																																																R.drawable.hayatolqolub,R.drawable.tanasobandam,R.drawable.ezdevaj,R.drawable.heliyatolmotaghin,
																																																	R.drawable.moad,R.drawable.drhamrah,R.drawable.forough,R.drawable.manav,
																																																		R.drawable.olama,R.drawable.tafsir,R.drawable.adiyeezkarr,R.drawable.akarbordii
																																																		
																																																			
																																																					
																																																					};
		// Unlike the title lookup this index is not guarded; newrnd stays below the icon array's
		// 125 entries.
		ivico.setImageResource(icon[newrnd]);
			 
			View ic = findViewById(R.id.llaa);
		
	ivico.startAnimation(performAnimation); 
		anim.startAnimation(performAnimation2);
		// The view is made visible before the bounce starts so the animation can be seen.
		ic.setVisibility(View.VISIBLE);
		ic.startAnimation(animBounce);
		
		anim.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				 
				    // newrnd is read when the tap happens, so the dialog gets the same index as
				    // the title and icon that were shown.
				    DialogAbout da = new DialogAbout(appdia.this,newrnd);
					da.show();
			
				}
			});
	}

	/**
	 * The three callbacks are required only because animBounce is given this activity as its
	 * listener; nothing runs when it starts, repeats or ends.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

}
