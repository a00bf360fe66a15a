/*
 * Runs the app's main screen. It wires two drawers: a right-side menu drawer full of buttons, and
 * a list drawer whose ten rows swap fragments into a shared frame container. It also shows a
 * one-time dialog of server messages. On a fresh launch it shows the newest-posts fragment, starts
 * count and news tasks, and compares the server count with the local database count; if the server
 * reports more, it starts a gfc task and shows a progress dialog. The steps are coordinated
 * through static fields (countS, news, res, count2), which once-a-second timers poll on the UI
 * thread, treating a non-empty value as a ready result. A separate coin database is credited for
 * ad clicks and for the first rating, and activity preferences keep the first-run, rating and
 * comparison-date flags.
 */
package ir.telvovio.besharatnia;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import info.androidhive.slidingmenu.adapter.NavDrawerListAdapter;
import info.androidhive.slidingmenu.model.NavDrawerItem;

import ir.adad.AdListener;
import ir.adad.Adad;
import ir.aminb.hamraheman.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single activity hosting every top-level screen as a fragment in R.id.frame_container. It keeps
 * the menu drawer, list drawer, action bar widgets and polling state as fields, so the click
 * handlers built in onCreate can reach them later.
 */
public class MainActivity extends Activity {

    /**
     * Right-side menu drawer attached in onCreate; menu_right in the action bar toggles it,
     * separate from the DrawerLayout list drawer.
     */
    private MenuDrawer mDrawer;

    /**
     * Ten rows built in onCreate; their order must match the position numbers handled in
     * displayView.
     */
    private ArrayList<NavDrawerItem> navDrawerItems;

    private NavDrawerListAdapter adapter;

    /**
     * Comparison date sent to the count request in getcount, read from or first written to the
     * activity preferences.
     */
    public String formattedDate;

    /**
     * Messages not yet shown on this install; JSONAsyncTask appends to it and adapter1 renders it
     * inside dialog0.
     */
    ArrayList<Actors> actorsList;

    ActorAdapter adapter1;

    /**
     * Coin store shared by the ad-click reward and the rate-us reward; both read the current
     * total, add to it and write it back.
     */
    private userDB coindb;

    Fragment fragment;

    ImageView menu_right;
    ImageView toggleDMenu;
    TextView tt;
    TextView tv;
    private CharSequence mTitle;
    ImageView update_btn;
    /**
     * Static so other classes can reach the action bar's score text without a reference to this
     * activity; it is reassigned on every onCreate.
     */
    static TextView points;

    Animation a;

    ImageView newMessage;
    ImageView randomapp;

    /**
     * Shared font loaded from assets each time onCreate runs; static so other classes can apply it
     * without reloading.
     */
    static Typeface byekan;


    private int counter = 0;
    private int count = 0;
    private int countL = 0;


    /**
     * Polling mailboxes read by the timers in getcount: an empty string means no result yet, and
     * countS is reset to empty after it is consumed.
     */
    public static String countS = "";
    public static String news = "";
    TextView anim;

    /******************diolog on*******************/
    Dialog dialog0 ;

    int D=0;
    int newrnd=0;

    private CharSequence mDrawerTitle;

    // slide menu items
    static String[] navMenuTitles;
    private TypedArray navMenuIcons;

    /**
     * Static handles to the list drawer, used by every menu button to highlight a row and close
     * the drawer.
     */
    static DrawerLayout mDrawerLayout;
    static ListView mDrawerList;

    /**
     * Local content database; getcount opens it, counts the content table and closes it on each
     * successful poll.
     */
    private database db;
    /**
     * Action bar badge holding the number of new server items; the text "0" is also the idle state
     * that lets update_btn start a new check.
     */
    TextView tedad;


    /**
     * Builds the whole screen in one pass. Dialog and list setup come first so JSONAsyncTask has
     * an adapter to notify. Buttons and the action bar follow, then the drawer list. Initial
     * content is loaded only when there is no saved state.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Attaches the menu drawer on the right edge, then gives it the content layout and the
        // layout that holds the menu buttons looked up below.
        mDrawer = MenuDrawer.attach(this, Position.RIGHT);
        mDrawer.setContentView(R.layout.activity_main);
        mDrawer.setMenuView(R.layout.menu_container);


        setTitle("Dialog");

        // Message dialog built once and shown later only by JSONAsyncTask.onPostExecute when new
        // messages arrived.
        dialog0 = new Dialog(this);
        dialog0.setContentView(R.layout.showdia); //This will be your custom xml layout
        dialog0.setTitle("پیغام ها...");
        // Not cancelable, so Back or an outside tap cannot close it; btn_close_dialog is the only
        // way out.
        dialog0.setCancelable(false);


        // The list must exist before the task starts and before the adapter is created, because
        // both hold this same list instance.
        actorsList = new ArrayList<Actors>();
        new JSONAsyncTask().execute("http://messages.example/playstore.json");

        // The list view lives inside dialog0's layout, so it is looked up on the dialog rather
        // than on the activity.
        ListView listview = (ListView) dialog0.findViewById(R.id.list2);
        adapter1 = new ActorAdapter(getApplicationContext(), R.layout.rowdia, actorsList);
        listview.setAdapter(adapter1);

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,long id) {
                // Each message row carries its link in the dob field; tapping hands that URI to
                // whatever app handles ACTION_VIEW.
                String url = actorsList.get(position).getDob();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);

            }
        });


        // Close button inside the message dialog; dismiss keeps the dialog object so it can be
        // shown again later.
        ImageButton btn_close_dialog=(ImageButton)dialog0.findViewById(R.id.btn_close_dialog);
        btn_close_dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog0.dismiss();
            }

        });

/********************dialog end**************************/
        Button about = (Button) findViewById(R.id.about);
        about.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),AboutMa.class));


            }
        });
        // Opens the login/registration fragment on the back stack under the name HomePage, so Back
        // returns to the previous content.
        View user2 = findViewById(R.id.user2);
        user2.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                Fragment myf = new RegisterLogin();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");

                transaction.commit();
                // Highlights row 1 of the list drawer and closes it; every category button below
                // repeats this same highlight.
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);

            }
        });

        Button nokte = (Button) findViewById(R.id.nokte);
        nokte.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                // Same replace-and-back-stack pattern as user2, showing the Privacy fragment.
                Fragment myf = new Privacy();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");

                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);

            }
        });


        Button App = (Button) findViewById(R.id.App);
        App.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Starts a separate activity rather than swapping a fragment, so the fragment back
                // stack is untouched.
                startActivity(new Intent(getApplicationContext(),App.class));
            }
        });

        Button notifi = (Button) findViewById(R.id.notifi);
        notifi.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),appdia.class));
            }
        });

        Button appBazaar = (Button) findViewById(R.id.appBazaar);
        appBazaar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Opens the app's own store page through a market URI; a device with no handler
                // for that scheme would fail in startActivity.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=ir.aminb.hamraheman"));
                startActivity(intent);
            }
        });

        Button RateThisApp = (Button) findViewById(R.id.RateThisApp);
        RateThisApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same store page as appBazaar; only the button differs.
                String url = "market://details?id=ir.aminb.hamraheman";

                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                startActivity(browserIntent);

            }
        });

        Button pichline = (Button) findViewById(R.id.pichline);
        pichline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent;
                // Opens a profile link in whichever app handles the HTTP URI.
                intent = new Intent(Intent.ACTION_VIEW,  Uri.parse("http://line.me/ti/p/%40sampleid"));
                        startActivity(intent);
            }
        });


        Button telegram = (Button) findViewById(R.id.telegram);
        telegram.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens a channel link on the Telegram web address through ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse("https://telegram.me/sample_channel"));

                startActivity(intent);

            }
        });

        Button manba = (Button) findViewById(R.id.manba);
        manba.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Shows the sources text from resources. Both it and the OK label are passed
                // through PersianReshape.fa before display, as most user-facing Persian strings
                // here are.
                AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.this).setMessage(PersianReshape.fa(getResources().getString(R.string.manabe), getApplicationContext())).setPositiveButton(PersianReshape.fa("خب", getApplicationContext()), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alert.show();

            }
        });

        Button moarefi = (Button) findViewById(R.id.moarefi);
        moarefi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Share your app
                Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                // Plain-text share sheet carrying the others string; the chooser title also goes
                // through PersianReshape.fa.
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "   ");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, getResources().getString(R.string.others));
                startActivity(Intent.createChooser(sharingIntent, PersianReshape.fa("معرفی به دوستان از طریق", getApplicationContext())));

            }
        });

        Button help = (Button) findViewById(R.id.help);
        help.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(),Help1.class));

            }
        });

        Button version =(Button)findViewById(R.id.version);
        version.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {

                AlertDialog.Builder alertDialog = new AlertDialog.Builder(MainActivity.this);
                alertDialog.setTitle("نسخه برنامه:");

                // The version text shown here is a fixed string in code, not read from the
                // package, so it must be edited by hand on each release.
                alertDialog.setMessage("نسخه فعلی نصب شده شما 4.1 میباشد.");
                alertDialog.setIcon(R.drawable.icon_app);

                alertDialog.setNegativeButton("خب",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                // Setting Positive "Yes" Button
                alertDialog.setPositiveButton("بررسی نسخه جدید",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,int which) {

                        Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=ir.aminb.hamraheman"));
                        startActivity(browserIntent);




                    }
                });

                // Showing Alert Message
                alertDialog.show();


            }
        });

        Button namoshakhas = (Button) findViewById(R.id.namoshakhas);
        namoshakhas.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // Each category button builds a Category fragment, puts it on the back stack and
                // passes the category name under the key cat. setArguments runs after commit,
                // which works because commit only schedules the transaction on the main thread, so
                // the bundle is attached before the fragment becomes active; once a fragment is
                // active, android.app.Fragment rejects new arguments.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");

                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);

                Bundle bundle = new Bundle();
                // Category name for unclassified messages.
                bundle.putString("cat", "نا مشخص");;
                myf.setArguments(bundle);
            }
        });

        Button falsafi = (Button) findViewById(R.id.falsafi);
        falsafi.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, philosophical category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");

                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);

                Bundle bundle = new Bundle();
                bundle.putString("cat", "فلسفی");;
                myf.setArguments(bundle);
            }
        });

        Button haghighat = (Button) findViewById(R.id.haghighat);
        haghighat.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, truth category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "حقیقت");;
                myf.setArguments(bundle);
            }
        });

        Button asheghane = (Button) findViewById(R.id.asheghane);
        asheghane.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, romantic category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");

                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);

                Bundle bundle = new Bundle();
                bundle.putString("cat", "عاشقانه");
                myf.setArguments(bundle);
            }
        });

        Button dostane = (Button) findViewById(R.id.dostane);
        dostane.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, friendship category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");

                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);

                Bundle bundle = new Bundle();
                bundle.putString("cat", "دوستانه");;
                myf.setArguments(bundle);
            }
        });

        Button tanz = (Button) findViewById(R.id.tanz);
        tanz.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, humour and entertainment category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "طنز و سرگرمی");;
                myf.setArguments(bundle);
            }
        });

        Button khatere = (Button) findViewById(R.id.khatere);
        khatere.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, nostalgic memories category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "خاطره انگیز");;
                myf.setArguments(bundle);
            }
        });

        Button pedarmadar = (Button) findViewById(R.id.pedarmadar);
        pedarmadar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, father and mother category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "پدر و مادر");;
                myf.setArguments(bundle);
            }
        });

        Button ghamgin = (Button) findViewById(R.id.ghamgin);
        ghamgin.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, sad category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "غمگین");;
                myf.setArguments(bundle);
            }
        });

        Button mahdavi = (Button) findViewById(R.id.mahdavi);
        mahdavi.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, waiting category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "انتظار");;
                myf.setArguments(bundle);
            }
        });

        Button shaerane = (Button) findViewById(R.id.shaerane);
        shaerane.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, poetic category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "شاعرانه");;
                myf.setArguments(bundle);
            }
        });

        Button ghasar = (Button) findViewById(R.id.ghasar);
        ghasar.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, short sayings category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "جملات قصار");;
                myf.setArguments(bundle);
            }
        });


        Button monasebatha = (Button) findViewById(R.id.monasebatha);
        monasebatha.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, occasions category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "مناسبت ها");;
                myf.setArguments(bundle);
            }
        });

        Button motefareghe = (Button) findViewById(R.id.motefareghe);
        motefareghe.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // Same pattern, miscellaneous category.
                Fragment myf = new Category();
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_container, myf).addToBackStack("HomePage");
                transaction.commit();
                mDrawerList.setItemChecked(1, true);
                mDrawerList.setSelection(1);
                mDrawerLayout.closeDrawer(mDrawerList);
                Bundle bundle = new Bundle();
                bundle.putString("cat", "متفرقه");;
                myf.setArguments(bundle);
            }
        });



        // Loaded from the assets Font folder; a missing file makes createFromAsset throw and
        // onCreate fail.
        byekan = Typeface.createFromAsset(getAssets(), "Font/byekan.ttf");

        // Both databases are created before any handler that uses them can fire; db.useable runs
        // once here, ahead of the first count in getcount.
        db = new database(this);
        coindb = new userDB(this);
        db.useable();




        // actionBar add
        //Load the view at actionBar ;
        ActionBar mActionBar = getActionBar();
        // Hides the default home icon and title so only the custom view inflated below occupies
        // the action bar.
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        LayoutInflater mInflater = LayoutInflater.from(this);

        // Inflated with a null parent because setCustomView attaches it later; the score, badge
        // and buttons are all looked up in this view, not in the activity layout.
        View mCustomView = mInflater.inflate(R.layout.custom_actionbar, null);
        points = (TextView) mCustomView.findViewById(R.id.title_text);
        tedad = (TextView) mCustomView.findViewById(R.id.updates);
        update_btn = (ImageView) mCustomView.findViewById(R.id.update_btn);
        menu_right = (ImageView) mCustomView.findViewById(R.id.menu_right);
        newMessage = (ImageView) mCustomView.findViewById(R.id.newMessage);
        randomapp=(ImageView) mCustomView.findViewById(R.id.randomapp);
        Typeface bhoma = Typeface.createFromAsset(getAssets(), "Font/homa.ttf");


        points.setTypeface(bhoma);
        tedad.setTypeface(bhoma);

        // Starts the badge at the idle value so the first update_btn tap is allowed to run
        // getcount.
        tedad.setText("0");

        // Listens to events from the ad library; only clicks do anything, crediting the user with
        // coins.
        Adad.setAdListener(new AdListener() {

            @Override
            public void onReceiveAd() {
            }

            @Override
            public void onFailedToReceiveAd() {
            }

            @Override
            public void onClick() {
                // Reads the current total from row 0, adds 20 and stores it. For example, a stored
                // 130 becomes 150 and the toast shows +20. A non-numeric total would make parseInt
                // throw.
                coindb.open();
                String totcoin = coindb.displaycoins(0, 1).toString();
                coindb.coinplus(Integer.parseInt(totcoin)+20);
                Toast.makeText(MainActivity.this, "۲۰+ امتیاز", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onAdRequest() {
            }
        });

        // The refresh icon always spins for one second, but a new check starts only while the
        // badge reads "0". When a count is already showing, its download has been scheduled, so
        // tapping does not start a second poll.
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {


                a = AnimationUtils.loadAnimation(MainActivity.this, R.anim.rotate);

                a.setDuration(1000);

                update_btn.startAnimation(a);
                if (tedad.getText().toString().equals("0")) {
                    getcount();
                    // Posts an updating notification through displayNotificationTow with the same
                    // text as ticker and title.
                    displayNotificationTow("درحال بروزرسانی جدیدترین ها...", "درحال بروزرسانی جدیدترین ها...", "لطفا شکیبا باشید...");

                }
            }
        });

        menu_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Toggles the right-side menu drawer, not the DrawerLayout list.
                mDrawer.toggleMenu();
            }
        });

        randomapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same target activity as the notifi button.
                startActivity(new Intent(getApplicationContext(),appdia.class));
            }
        });

        // Installs the custom view and turns on custom display; without the second call the view
        // would not be drawn.
        mActionBar.setCustomView(mCustomView);
        mActionBar.setDisplayShowCustomEnabled(true);

        // load slide menu items
        navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
        // nav drawer icons from resources
        navMenuIcons = getResources()
                .obtainTypedArray(R.array.nav_drawer_icons);

        // The list drawer is a second, independent drawer inside the activity layout, driven by
        // menu_ic, the Menu key and Back.
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

        navDrawerItems = new ArrayList<NavDrawerItem>();

        // adding nav drawer items to array
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1)));
        // Rows 1 and 9 are the only ones built with the two extra arguments, a true flag and a
        // short label; the rest use the title-and-icon constructor. A missing icon entry yields -1
        // from getResourceId.
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1), true, "+۱۰۰"));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1)));
        navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(9, -1), true, "نظرات"));

        // Recycle the typed array
        navMenuIcons.recycle();

        // Routes every row tap to displayView with the row position, so row order above is the
        // contract for the switch there.
        mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

        // setting the nav drawer list adapter
        adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
        // The icons array was recycled above, so navMenuIcons must not be read again after this
        // point.
        mDrawerList.setAdapter(adapter);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        getActionBar().setHomeButtonEnabled(false);

        // Only on a fresh launch: after recreation the FragmentManager restores the visible
        // fragment itself, and repeating start and getcount would replace it and begin another
        // poll.
        if (savedInstanceState == null) {
            start();
            a = AnimationUtils.loadAnimation(this, R.anim.rotate);
            a.setDuration(1000);
            update_btn.startAnimation(a);

            // Delays the first server check by one second, the same length as the spin animation
            // on update_btn.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getcount();
                }
            }, 1000);

        }


        // Hamburger icon in the activity layout toggles the list drawer open or closed.
        ImageView menu_ic = (ImageView) findViewById(R.id.menu_ic);
        menu_ic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                    mDrawerLayout.closeDrawer(mDrawerList);
                } else {
                    mDrawerLayout.openDrawer(mDrawerList);
                }
            }
        });
        // Runs after all views exist, so the welcome toast can appear on the first launch.
        firstMove();

    }


    /**
     * Mailboxes polled by update: a non-empty res ends the download wait, and count2 is subtracted
     * from the badge to show how many remain.
     */
    public static String res = "";
    public static int count2 = 0;

    /**
     * Starts the count and news tasks, then polls every second on the UI thread until countS
     * arrives or 30 ticks pass. If the server count exceeds the local content count, the
     * difference goes to the badge and update is scheduled.
     */
    private void getcount() {
        // The comparison date is created only when the preference is absent; within this class it
        // is never advanced, so every later check sends that same first value.
        String firstrundate=getPreferences(MODE_PRIVATE).getString("first_run_date_new", "");
        if(firstrundate.equals("")){
            DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            Calendar cal = Calendar.getInstance();
            // Moves one million days back from today, roughly 2,700 years, and formats it as
            // yyyy-MM-dd.
            cal.add(Calendar.DATE, -1000000);
            formattedDate=dateFormat.format(cal.getTime());
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putString("first_run_date_new", formattedDate);
            editor.apply();
        }else {
            formattedDate=firstrundate;
        }
        // Both tasks are kept so the timeout branch can cancel them; cancel(true) may interrupt
        // their background threads.
        final AsyncTask countTask = new getcount("http://updates.example/count.php", formattedDate).execute();
        final AsyncTask newsTask = new gfn("http://updates.example/gfn.php").execute();
        // polls once a second for the server results, gives up after 30 ticks of this run
        count = 0;
        // First tick after 1 ms and then every 1000 ms. The 30th tick, about 29 seconds in, is the
        // timeout.
        final Timer tm = new Timer();
        tm.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs inside runOnUiThread, so count and the views are touched only on
                        // the main thread even though the Timer fires on its own thread.
                        count++;

                        // Timeout: stops the timer and both tasks, shows a connection-error toast
                        // and puts the badge back to "0" so update_btn can retry.
                        if (count == 30) {
                            tm.cancel();
                            countTask.cancel(true);
                            newsTask.cancel(true);

                            Toast.makeText(getApplicationContext(),
                                    "خطا در برقراری ارتباط",
                                    Toast.LENGTH_LONG).show();

                            tedad.setText("0");
                        }

                        if (!countS.equals("")) {

                        }

                        // A news text reveals the envelope icon. Each tick that still sees text
                        // sets a new listener, which simply replaces the old one.
                        if (!news.equals("")) {
                            newMessage.setVisibility(View.VISIBLE);
                            newMessage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                                            MainActivity.this);

                                    alertDialogBuilder.setTitle("پیغام  سیستم");

                                    // The text is parsed as HTML, and LinkMovementMethod makes the
                                    // links in it tappable inside the dialog.
                                    final TextView textView = new TextView(MainActivity.this);
                                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                                    textView.setText(Html.fromHtml(news));
                                    textView.setPadding(10, 10, 20, 10);
                                    textView.setTextSize(16);


                                    alertDialogBuilder.setView(textView);

                                    alertDialogBuilder.setPositiveButton("ممنون، خوندم", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.cancel();
                                        }
                                    });

                                    AlertDialog alertDialog = alertDialogBuilder.create();
                                    alertDialog.show();
                                }
                            });
                        }

                        // countS must hold a decimal integer here; parseInt throws on anything
                        // else.
                        if (!countS.equals("")) {
                            db.open();
                            int countL = db.count("content");
                            db.close();
                            // Server total minus local rows, for example 120 on the server and 100
                            // in the content table gives 20. A negative or zero result leaves no
                            // download scheduled.
                            int s = Integer.parseInt(countS) - countL;



                            tedad.setText(s + "");

                            // Cleared right after use so a later getcount run waits for a fresh
                            // value instead of reusing this one.
                            countS = "";
                            // The badge text is read back rather than using s, but it holds the
                            // same number. The download starts one second later, with that count
                            // as a string.
                            if (Integer.parseInt(tedad.getText().toString()) > 0) {
                                Handler handler = new Handler();
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        update(tedad.getText().toString());
                                    }
                                }, 1000);
                            }
                            // Stops polling once the count is consumed. A news message arriving
                            // after this tick is not picked up by this run.
                            tm.cancel();

                        }
                    }
                });
            }
        }, 1, 1000);
    }

    /**
     * Starts a gfc task for the given number of items, then shows a progress dialog and polls res
     * every second. It finishes when res is non-empty, then resets the badge and reloads the home
     * fragment.
     */
    private void update(String count) {
        final String te = count;
        new gfc("http://updates.example/gfc.php", count, MainActivity.this).execute();
        final Timer tm = new Timer();
        // Non-cancelable, so only the code path that sees res ends it.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setCancelable(false);
        pd.show();
        // Stops the polling timer whenever the dialog is cancelled, including the pd.cancel call
        // made on success below.
        pd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface arg0) {
                new gfc("http://updates.example/gfc.php", te, MainActivity.this).cancel(true);
                tm.cancel();

            }
        });

        tm.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Remaining items shown in the dialog, for example a badge of 20 with
                        // count2 at 5 shows 15 remaining.
                        int s = Integer.parseInt(tedad.getText().toString()) - count2;
                        pd.setMessage("در حال دریافت پیام ها...\nپیام های باقیمانده: " + s);

                        // Completion path: close the dialog, reset the progress counter, and toast
                        // and notify with the added count read from the badge before it is reset
                        // to "0".
                        if (!res.equals("")) {
                            pd.cancel();
                            count2 = 0;
                            Toast.makeText(getApplicationContext(), "بروزرسانی انجام شد!", Toast.LENGTH_LONG).show();
                            displayNotificationTow(Integer.parseInt(tedad.getText().toString()) + " پیام به برنامه افزوده شد.", Integer.parseInt(tedad.getText().toString()) + " پیام به برنامه افزوده شد.", Integer.parseInt(tedad.getText().toString()) + " پیام به برنامه افزوده شد.");
                            tedad.setText("0");

                            Handler hand = new Handler();
                            hand.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Reloads NewPostFrag half a second later so the new rows
                                    // appear.
                                    start();
                                }
                            }, 500);

                            tm.cancel();

                        }
                    }
                });
            }
        }, 1, 1000);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * The settings item is consumed here without any action, and onPrepareOptionsMenu keeps it
     * hidden anyway.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean skip = false;
        switch (item.getItemId()) {
            case R.id.action_settings: {
                skip = true;
                break;
            }
            default:
                skip = super.onOptionsItemSelected(item);
        }
        return skip;

    }


    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // the settings item is always hidden
        menu.findItem(R.id.action_settings).setVisible(false);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Diplaying fragment view for selected nav drawer list item
     */
    private void displayView(int position) {
        // update the main content by replacing fragments
        fragment = null;
        // Position matches the order of navDrawerItems built in onCreate; an unknown position
        // leaves fragment null and reaches the error log.
        switch (position) {
            case 0: {
                fragment = new NewPostFrag();
                break;
            }

            case 1: {
                fragment = new SendPostFragment();
                break;
            }

            case 2: {
                fragment = new PopularFrag();
                break;
            }

            case 3: {
                fragment = new FavsFrag();
                break;
            }

            case 4: {
                fragment = new RegisterLogin();
                break;
            }

            case 5: {
                fragment = new Setting();
                break;
            }

            case 6: {
                fragment = new Privacy();
                break;
            }

            case 7: {
                fragment = new CatsList();
                break;
            }

            case 8: {
                fragment = new PointFragment();
                break;
            }

            // Rate row: the first time, it opens the store page, adds 100 coins and stores
            // rateus=yes. Later taps only open the store. No fragment is created, so the error log
            // below is reached for this row too.
            case 9: {
                String rr=getPreferences(MODE_PRIVATE).getString("rateus", "no");
                if(rr.equals("no")) {
                    String url = "market://details?id=ir.aminb.hamraheman";

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    startActivity(browserIntent);
                    // Same read-add-write coin pattern as the ad click. For example, 50 becomes
                    // 150.
                    coindb.open();
                    String totcoin = coindb.displaycoins(0, 1).toString();
                    coindb.coinplus(Integer.parseInt(totcoin)+100);
                    SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
                    editor.putString("rateus", "yes");
                    editor.apply();
                    break;
                }else{
                    String url = "market://details?id=ir.aminb.hamraheman";

                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                    startActivity(browserIntent);
                    break;
                }
            }

            default:
                break;


        }

        if (fragment != null) {

            if (fragment == new NewPostFrag()) {
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction()
                        .replace(R.id.frame_container, fragment).commit();
                getFragmentManager().popBackStackImmediate(0, 0);
                getFragmentManager().popBackStack(0, 0);
                mDrawerList.setItemChecked(position, true);
                mDrawerList.setSelection(position);
                setTitle(navMenuTitles[position]);
                mDrawerLayout.closeDrawer(mDrawerList);
                Toast.makeText(this, "Home", Toast.LENGTH_LONG).show();

            } else {
                // Replaces the content and records it under the HomePage back-stack name. It then
                // syncs the drawer highlight and title to the chosen row and closes the drawer.
                FragmentManager fragmentManager = getFragmentManager();
                fragmentManager.beginTransaction().replace(R.id.frame_container, fragment).addToBackStack("HomePage").commit();
                mDrawerList.setItemChecked(position, true);
                mDrawerList.setSelection(position);
                setTitle(navMenuTitles[position]);
                mDrawerLayout.closeDrawer(mDrawerList);

            }
        } else {
            // error in creating fragment
            Log.e("MainActivity", "Error in creating fragment");
        }
    }

    /**
     * Keeps the title in mTitle and forwards it to the action bar. The custom action bar view set
     * in onCreate hides the standard title display.
     */
    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        getActionBar().setTitle(mTitle);
    }

    /**
     * Adapter-view listener that forwards the tapped row position to displayView.
     */
    private class SlideMenuClickListener implements
            ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // display view for selected nav drawer item
            displayView(position);
        }
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Picks the mood for a post being written. Each mood view id maps to a code mN and the
     * matching drawable xhsemoji_N, written into static views of SendPostFragment. Those views
     * must already exist, so this only works while that fragment's view is built; ids outside the
     * list do nothing.
     */
    public void chooseMood(View v) {

        switch (v.getId()) {

            case R.id.mood_9:
                SendPostFragment.selected_mood.setText("m9");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_9);
                break;

            case R.id.mood_10:
                SendPostFragment.selected_mood.setText("m10");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_10);

                break;

            case R.id.mood_14:
                SendPostFragment.selected_mood.setText("m14");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_14);
                break;

            case R.id.mood_16:
                SendPostFragment.selected_mood.setText("m16");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_16);
                break;

            case R.id.mood_4:
                SendPostFragment.selected_mood.setText("m4");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_4);
                break;

            case R.id.mood_5:
                SendPostFragment.selected_mood.setText("m5");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_5);
                break;

            case R.id.mood_15:
                SendPostFragment.selected_mood.setText("m15");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_15);
                break;

            case R.id.mood_2:
                SendPostFragment.selected_mood.setText("m2");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_2);
                break;

            case R.id.mood_1:
                SendPostFragment.selected_mood.setText("m1");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_1);
                break;

            case R.id.mood_3:
                SendPostFragment.selected_mood.setText("m3");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_3);
                break;

            case R.id.mood_6:
                SendPostFragment.selected_mood.setText("m6");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_6);
                break;

            case R.id.mood_7:
                SendPostFragment.selected_mood.setText("m7");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_7);
                break;

            case R.id.mood_8:
                SendPostFragment.selected_mood.setText("m8");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_8);
                break;

            case R.id.mood_11:
                SendPostFragment.selected_mood.setText("m11");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_11);
                break;

            case R.id.mood_12:
                SendPostFragment.selected_mood.setText("m12");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_12);
                break;

            case R.id.mood_13:
                SendPostFragment.selected_mood.setText("m13");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_13);

                break;

            case R.id.mood_17:
                SendPostFragment.selected_mood.setText("m17");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_17);

                break;

            case R.id.mood_18:
                SendPostFragment.selected_mood.setText("m18");
                SendPostFragment.moodImage.setBackgroundResource(R.drawable.xhsemoji_18);

                break;

            default:
                break;
        }

    }

    /**
     * Listen menu from keyboard
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // The hardware Menu key toggles the list drawer and consumes the event; any other key goes
        // to the default handling.
        boolean skip = false;
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
                mDrawerLayout.closeDrawer(mDrawerList);
            } else {
                mDrawerLayout.openDrawer(mDrawerList);
            }
            skip = true;
        } else {
            skip = super.onKeyUp(keyCode, event);
        }
        return skip;

    }

    /**
     * Shows the home fragment (NewPostFrag) without adding to the back stack and highlights row 0.
     * Used on first launch and after an update completes.
     */
    public void start() {
        Fragment myf = new NewPostFrag();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        // Pops the top back-stack entry synchronously before this replace is committed, so the new
        // home fragment is not placed under a stale entry.
        getFragmentManager().popBackStackImmediate();
        transaction.replace(R.id.frame_container, myf);
        transaction.commit();
        mDrawerList.setItemChecked(0, true);
        mDrawerList.setSelection(0);
        mDrawerLayout.closeDrawer(mDrawerList);

    }

    /**
     * Builds a one-off notification with a sync icon and the given ticker, title and text. It
     * always uses id 1, so each call replaces any earlier one.
     */
    protected void displayNotificationTow(String Ticker,String Title,String message) {
        NotificationCompat.Builder mBuilder;
        mBuilder = new NotificationCompat.Builder(this);
        mBuilder.setTicker(Ticker);
        mBuilder.setContentTitle(Title);
        mBuilder.setContentText(message);
        mBuilder.setAutoCancel(true);
        mBuilder.setOngoing(false);
        mBuilder.setSmallIcon(android.R.drawable.ic_popup_sync);
        NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE); 
        mBuilder.build().flags |= Notification.FLAG_AUTO_CANCEL;
        mNotificationManager.notify(1, mBuilder.build());


        mNotificationManager.cancel(1);
    }


    /**
     * Back closes the list drawer first. Next it unwinds fragments added under HomePage and
     * highlights the home row again. Only with an empty back stack does it go to the exit flow.
     */
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(mDrawerList)) {
            mDrawerLayout.closeDrawer(mDrawerList);
        } else

        if (getFragmentManager().getBackStackEntryCount() > 0) {
            // The asynchronous pop is queued first, then popBackStackImmediate runs pending work
            // and pops again in the same call, so the view is settled before the highlight
            // changes.
            getFragmentManager().popBackStack(0, 0);
            getFragmentManager().popBackStackImmediate();
            mDrawerList.setItemChecked(0, true);
            mDrawerList.setSelection(0);
            mDrawerLayout.closeDrawer(mDrawerList);


        } else{
            FinishThis();
        }
    }

    /**
     * Swaps in the categories list without a back-stack entry and highlights row 7, the same row
     * displayView uses for CatsList.
     */
    public void goCats() {
        Fragment myf = new CatsList();
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, myf);
        transaction.commit();
        mDrawerList.setItemChecked(7, true);
        mDrawerList.setSelection(7);
        mDrawerLayout.closeDrawer(mDrawerList);

    }

    /**
     * Shows a centered welcome toast once, then stores first_run=no so later launches skip it.
     */
    public void firstMove() {
        String firstrun = getPreferences(MODE_PRIVATE).getString("first_run", "yes");
        if (firstrun.equals("yes")) {
            Toast toast = Toast.makeText(getApplicationContext(), "خوش آمدید...", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            SharedPreferences.Editor editor = getPreferences(MODE_PRIVATE).edit();
            editor.putString("first_run", "no");
            editor.apply();

        }
    }

    /**
     * Turns a yyyy-MM-dd date into a Persian relative label based on whole days elapsed. toDays
     * truncates, so 36 hours ago counts as 1 day and gives yesterday. An unparseable date returns
     * an empty string.
     */
    public  static String timeStringToAgo(String time){
        String milis="";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date past = null;
        try {
            past = format.parse(time);

            Date now = new Date();

            // Elapsed days from midnight of the parsed date to now in the default time zone; a
            // future date gives zero or a negative count.
            long txt= TimeUnit.MILLISECONDS.toDays(now.getTime() - past.getTime());

                // Checked from the top, so the first match wins. 0 is today, 1 is yesterday, over
                // 90 is more than three months, 60 to 90 two months, 30 to 59 one month, 28 and 29
                // four weeks, 21 to 27 three weeks, 14 to 20 two weeks, 7 to 13 one week. Anything
                // else, such as 4 or a negative value, becomes that number followed by "days ago".
                if (txt == 0)
                    milis = "امروز";

                else if (txt== 1)
                    milis = "دیروز";

                else if (txt>90)
                    milis = "بیش از 3 ماه گذشته";

                else if (txt>= 60)
                    milis = "دو ماه پیش";

                else if (txt>= 30)
                    milis = "یک ماه پیش";

                else if (txt>= 28)
                    milis = "چهار هفته پیش";

                else if (txt >= 21)
                    milis = "سه هفته پیش";

                else if (txt>= 14)
                    milis = "دو هفته پیش";

                else if (txt >=7)
                    milis = "یک هفته پیش";

                else
                    milis= txt+" روز پیش";

        } catch (ParseException e1) {
            // Parse errors are only printed, and milis stays empty.
            e1.printStackTrace();
        }
        return  milis;
    }

    /**
     * Creates an empty marker file named after the text in the cache directory. A name that
     * markerFile rejects is skipped silently, and I/O errors are only printed.
     */
    public void Sms_save(String text) {
        try{
            File tempFile = markerFile(text);
            if (tempFile == null) {
                return;
            }
            // Append mode opens or creates the file without truncating it; closing straight away
            // leaves an empty marker whose existence is all that matters.
            FileWriter writer = new FileWriter(tempFile, true);
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a name to name.txt in the cache directory. It returns null when the canonical path
     * falls outside that directory, for example a name containing ../ segments, so callers must
     * check for null.
     */
    private File markerFile(String name) throws IOException {
        File cDir = getBaseContext().getCacheDir();
        File file = new File(cDir.getPath() + "/" + name + ".txt");
        String base = cDir.getCanonicalPath() + File.separator;
        // The base ends with a separator, so a sibling directory whose name merely starts with the
        // cache directory name does not pass the prefix test.
        if (!file.getCanonicalPath().startsWith(base)) {
            return null;
        }
        return file;
    }

    /**
     * Exit flow controlled by the ExitMSG default preference, which is true when unset. False
     * finishes the activity at once with a slide animation; true opens DialogExitUi, which then
     * handles leaving.
     */
    private void FinishThis(){
        boolean set=PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("ExitMSG", true);
        if(!set){
            finish();
            overridePendingTransition(R.anim.enter_to_down, R.anim.top_to_down);
        }else{
            Intent set2 = new Intent(MainActivity.this, DialogExitUi.class);
            MainActivity.this.startActivity(set2);
            overridePendingTransition(R.anim.enter_dropin, R.anim.exit_dropout);
        }

    }

    /**
     * Downloads the message list, keeps only entries without a marker file and writes a marker for
     * each kept one. If any were kept, it shows dialog0, so each message name appears once until
     * the cache directory is cleared.
     */
    class JSONAsyncTask extends AsyncTask<String, Void, Boolean> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... urls) {
            try {

                // Plain GET of the single URL given to execute; any further URLs are ignored.
                HttpGet httppost = new HttpGet(urls[0]);
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httppost);
                // Any status other than 200 skips parsing and the method returns false.
                int status = response.getStatusLine().getStatusCode();

                // 200 represents HTTP OK
                if (status == 200) {
                    HttpEntity entity = response.getEntity();
                    String data = EntityUtils.toString(entity);

                    JSONObject jsono = new JSONObject(data);
                    // The body must be a JSON object with a kabar array; anything else throws
                    // JSONException and the method returns false.
                    JSONArray jarray = jsono.getJSONArray("kabar");

                    for (int i = 0; i < jarray.length(); i++) {
                        JSONObject object = jarray.getJSONObject(i);

                        Actors actor = new Actors();

                        // getString throws when a key is missing, which stops the loop. Entries
                        // already processed keep their markers and list places, but onPostExecute
                        // sees false and does not show the dialog.
                        actor.setName(object.getString("name"));
                        actor.setDescription(object.getString("description"));
                        actor.setTitel(object.getString("titel"));
                        actor.setVizhe(object.getString("vizhe"));
                        actor.setDob(object.getString("dob"));
                        actor.setImage(object.getString("image"));



                        // a marker file in the cache means this message was already shown
                        File dir = markerFile(object.getString("name"));
                        // An existing marker means this name was kept on an earlier run, so it is
                        // skipped; a rejected name (null) is also skipped.
                        if(dir != null && !dir.exists() ){
                            Sms_save(object.getString("name"));
                            actorsList.add(actor);

                        }
                    }



                    // True even when every entry was skipped; onPostExecute still checks that the
                    // list is non-empty before showing anything.
                    return true;
                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Reached on a non-200 status or on a caught I/O or JSON error.
            return false;
        }

        /**
         * Runs on the main thread. The adapter is refreshed in every case, so rows already added
         * still reach the list.
         */
        protected void onPostExecute(Boolean result) {

            adapter1.notifyDataSetChanged();

            // The dialog appears only on a fully parsed response that left at least one new
            // message. A response with nothing new shows nothing.
            if (result==true && actorsList.size()>0) {
                dialog0.show();
            }
            if (result == false) {

            }

        }
    }
}
