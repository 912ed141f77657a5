/*
 * Runs the main menu of the snake game: it loads saved settings, coins, keys, theme and high score
 * from the "MyPref" preferences and opens dialogs for settings, themes, the high score and a daily
 * check-in. Starting a game needs at least 30 coins, and when an interstitial is loaded it is
 * shown first and its close listener opens GameActivity. One static rewarded-video instance
 * reports to this activity, and the static advariable set before each showing decides what
 * onRewarded grants. The check-in cooldown is kept as a stored start time, which onCreate and
 * onResume turn back into a countdown and onPause and onStop stop displaying.
 */
package com.st.stsnake;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Implements the rewarded-video listener itself, so events for the shared static Rewardedad1
 * arrive here; this is why onRewarded and onRewardedVideoAdClosed also change GameActivity and
 * ResultActivity state. Most fields are static so other activities and the static helpers near the
 * end can read and change them. Values kept as strings in preferences have int copies beside them:
 * coins and coins1, key and keys, theme and theme1, highscore and highscore1.
 */
public class Menu extends AppCompatActivity implements RewardedVideoAdListener {


    /**
     * Background animation of the menu layout, taken in onCreate, started in onResume and stopped
     * in onPause.
     */
    private AnimationDrawable animationDrawable;
    private AnimationDrawable animationDrawable2;
    private AnimationDrawable animationDrawable3;
    private AnimationDrawable animationDrawable4;
    private AnimationDrawable animationDrawable5;
    private AnimationDrawable animationDrawable6;
    /**
     * Settings-dialog widgets. They are reassigned each time the settings dialog is built, so they
     * always point at the views of the most recently opened dialog.
     */
    public Switch timemodeswitch;
    public Switch wallsswitch;
    public Switch musicswitch;
    public Switch soundswitch;
    public Switch vibrationsswitch;
    /**
     * Theme radio buttons, reassigned each time the themes dialog opens; the save handler maps
     * them to numbers farm 1, space 2, love 3, water 4, blue 5, pink 6, green 7, red 8, classic1
     * 9, classic2 10.
     */
    public RadioButton classic1;
    public RadioButton classic2;
    public RadioButton farm;
    public RadioButton space;
    public RadioButton love;
    public RadioButton water;
    public RadioButton bluetheme;
    public RadioButton greentheme;
    public RadioButton pinktheme;
    public RadioButton redtheme;
    /**
     * Difficulty radios, saved as level "1", "2" and "3" in that order.
     */
    public RadioButton easy;
    public RadioButton medium;
    public RadioButton hard;
    public RadioGroup levelradio;
    /**
     * Sound, music and vibration settings as stored strings: "1" for on and "0" for off. The
     * settings dialog shows a switch as off only for "0".
     */
    public static String sound;
    public static String music;
    public static String vibrations;
    /**
     * Key count as an int; key holds the same number as the string saved under "key" and shown in
     * keystextview, and a key reward updates all three together.
     */
    public static int keys;
    public static String key;
    /**
     * Static so onRewarded and other classes can refresh the shown key and coin counts without a
     * reference to this activity.
     */
    public static TextView keystextview;
    public static TextView coinss;
    /**
     * Coin balance as the stored string; coins1 is its int copy, used for the 30-coin start check
     * and for adding rewards, after which the string, the preference and coinss are all rewritten.
     */
    public static String coins;
    public static int coins1;
    /**
     * Walls and time-mode switches stored as "1" or "0"; level holds "1" to "3" with "2" as the
     * default.
     */
    public static String walls;
    public static String timemode;
    public static String level;
    public static Button cancel;
    public static Button save;
    /**
     * Saved best score as a string, shown in the high score popup; highscore1 is its parsed int
     * copy.
     */
    public static String highscore;
    public static Button canceltheme;
    public static Button savetheme;
    public static TextView highscorepopuptextview;
    public static Button close4;
    /**
     * Int copy of theme, reparsed whenever a theme is saved; the default theme is 10.
     */
    public static int theme1;
    public static String theme;
    public RadioGroup themesradio;
    public static Button notenoughplayad;
    public static Button notenoughshop;
    public static Button close2;
    public static Button checkincoins;
    public static Button close20;
    public static Button watchgetcoins;
    public static Button watchgetkey;
    /**
     * Chooses what the next rewarded video grants: 2 adds 30 coins, 3 adds one key, 4 queues a new
     * game and 5 adds the last result score to the coins; onRewarded and onRewardedVideoAdClosed
     * put it back to 0.
     */
    public static int advariable;
    /**
     * The single rewarded-video instance, created in onCreate with this activity as its listener;
     * static so loadrewardedvideoad and the button helpers can reach it.
     */
    public static RewardedVideoAd Rewardedad1;
    public static Button playadgame;
    public static Button dailybutton;
    /**
     * When 1, closing any interstitial also calls ResultActivity.finishthis(), and the listener
     * resets it to 0. Nothing in this class sets it to 1.
     */
    public static int adcontrol;
    public static Button highscoresmall;
    /**
     * Three interstitials that the start button tries in the order interstitialad2,
     * interstitialad, interstitialad1; the close listener of each one opens the game.
     */
    public static InterstitialAd interstitialad;
    public static InterstitialAd interstitialad1;
    public static InterstitialAd interstitialad2;
    public static AdView bannerad;
    public static AdView bannerad1;
    public static int highscore1;
    public static int z;
    /**
     * Set to 1 by onRewarded for advariable 4; onRewardedVideoAdClosed then starts a new game and
     * closes ResultActivity.
     */
    public static int playadgamevariable;
    public static String hoursLeft;
    public static String minutesLeft;
    public static String secondsLeft;
    public static String sseconds;
    public static String sminutes;
    public static String shours;
    /**
     * When 1, showbuttons and showbuttons2 also enable buttons on ResultActivity; this class never
     * sets it.
     */
    public static int adcontrol2;
    public static long startTime;
    public static long milliseconds;
    /**
     * Cooldown flag as stored: "1" while a check-in cooldown runs and "0" otherwise. It is saved
     * together with clockstarttimeinmili, the check-in time in epoch milliseconds or "0".
     */
    public static String timercontrol;
    /**
     * Each one becomes 1 on its timer's first tick and 0 in onFinish. onPause and onStop cancel
     * only timers whose flag is 1, which also keeps them from touching timer2 or timer3 before
     * those are created.
     */
    public static int timer2control;
    public static int timer1control;
    /**
     * timer1 counts the full 24 hours after a check-in, timer2 resumes a stored cooldown in
     * onCreate, and timer3 does the same in onResume.
     */
    public static CountDownTimer timer2;
    public static CountDownTimer timer1;
    public static CountDownTimer timer3;
    public static int timer3control;
    public static long timer2seconds;
    /**
     * Countdown fields in the check-in dialog; every timer writes them in onTick and reads them
     * back to find the zero moment.
     */
    public static TextView hours;
    public static TextView minutes;
    public static TextView seconds;
    /**
     * Milliseconds left in the cooldown, worked out in onCreate; remainingtime1 is the same value
     * worked out in onResume.
     */
    public static long remainingtime;
    public static long remainingtime1;
    public static String timeinmilionexit;
    public static String clockstarttimeinmili;
    public RelativeLayout relativeLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);


        // Views found here are used by the listeners below; several go into static fields so the
        // static helpers such as hidebuttons can reach them later.
        final Button go = findViewById(R.id.start);
        final RelativeLayout relativeLayout = findViewById(R.id.menulayout);
        watchgetcoins = findViewById(R.id.watchgetcoins);
        final Button themesbutton = findViewById(R.id.hiscore);
        watchgetkey = findViewById(R.id.watchgetkey);
        final Button share = findViewById(R.id.share);
        final Button shopbutton = findViewById(R.id.about);
        final Button exit = findViewById(R.id.exit);
        playadgame = findViewById(R.id.playadgame);
        dailybutton = findViewById(R.id.dailybutton);
        final Button settings=findViewById(R.id.settings);
        highscoresmall = findViewById(R.id.highscoresmall);



        // Initializes the ads library, takes the rewarded-video instance, starts its first load
        // and attaches this activity as its listener.
        MobileAds.initialize(getApplicationContext(), "YOUR_REWARDED_AD_UNIT_ID");
        Rewardedad1 = MobileAds.getRewardedVideoAdInstance(this);
        loadrewardedvideoad();
        Rewardedad1.setRewardedVideoAdListener(this);


        // Each interstitial is created and starts loading now, so one may be ready by the time
        // Start is pressed.
        interstitialad = new InterstitialAd(this);
        interstitialad.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest adRequestinter = new AdRequest.Builder().build();
        interstitialad.loadAd(adRequestinter);


        interstitialad1 = new InterstitialAd(this);
        interstitialad1.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_1");
        AdRequest adRequestinter1 = new AdRequest.Builder().build();
        interstitialad1.loadAd(adRequestinter1);

        interstitialad2 = new InterstitialAd(this);
        interstitialad2.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID_2");
        AdRequest adRequestinter2 = new AdRequest.Builder().build();
        interstitialad2.loadAd(adRequestinter2);




        // Closing an interstitial is how a game starts after an ad; the three listeners do the
        // same thing, so whichever ad the start button showed leads to GameActivity.
        interstitialad2.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent gameActivity = new Intent(Menu.this, GameActivity.class);
                startActivity(gameActivity);
                if (adcontrol == 1) {
                    ResultActivity.finishthis();
                    adcontrol=0;
                }
            }
        });

        interstitialad1.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent gameActivity = new Intent(Menu.this, GameActivity.class);
                startActivity(gameActivity);
                if (adcontrol == 1) {
                    ResultActivity.finishthis();
                    adcontrol=0;
                }
            }
        });



        interstitialad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                Intent gameActivity = new Intent(Menu.this, GameActivity.class);
                startActivity(gameActivity);
                if (adcontrol == 1) {
                    ResultActivity.finishthis();
                    adcontrol=0;
                }
            }
        });










        // Loads every saved value. All of them are strings, and the numeric ones go through
        // Integer.parseInt or Long.parseLong, which throw NumberFormatException if a stored value
        // is not a number.
        SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
        sound = prefs.getString("sound", "1");// 1 is default value
        music = prefs.getString("music", "1");// 1 is default value
        sseconds = prefs.getString("second", "0");// 0 is default value
        timercontrol = prefs.getString("timercontrol", "0");// 0 is default value
        clockstarttimeinmili = prefs.getString("clockstarttimeinmili", "0");// 0 is default value
        vibrations = prefs.getString("vibrations", "1");// default vibrations 1
        walls = prefs.getString("walls", "1");// default walls mode 1
        timemode = prefs.getString("timemode", "1");// default timemode 1
        level = prefs.getString("level", "2");// default level 2
        highscore = prefs.getString("highscore", "0");// default score 0
        // Parsed once here; the popup below shows the string, not this int.
        highscore1 = Integer.parseInt(highscore);
        key=prefs.getString("key","3"); // default keys 3
        keystextview=findViewById(R.id.keystextview);
        keystextview.setText(key);
        keys=Integer.parseInt(key);
        coins = prefs.getString("coins", "120"); // default coins 120
        coinss=findViewById(R.id.coins);
        coinss.setText(coins);
        coins1 = Integer.parseInt(coins);
        theme=prefs.getString("theme","10"); // default theme 10
        theme1=Integer.parseInt(theme);




        // The cast needs the layout's background to be an AnimationDrawable. The fade settings
        // apply when it is started in onResume, which runs after onCreate.
        animationDrawable = (AnimationDrawable) relativeLayout.getBackground();
        // setting enter and exit fade animation duration to 3 seconds
        animationDrawable.setEnterFadeDuration(3000);
        animationDrawable.setExitFadeDuration(3000);


        // The rewarded buttons start disabled unless an ad is already loaded;
        // onRewardedVideoAdLoaded enables them when one arrives.
        if (!Rewardedad1.isLoaded())
            hidebuttons();


        // highscore popup shown by the highscoresmall button
        final Dialog highscorepopup = new Dialog(this);
        highscorepopup.setContentView(R.layout.highscorepopup);
        close4 = highscorepopup.findViewById(R.id.close4);
        highscorepopuptextview = highscorepopup.findViewById(R.id.highscorepopuptextview);
        highscorepopuptextview.setText(highscore);

        // The popup spans the full screen width and half the screen height.
        int width = getResources().getDisplayMetrics().widthPixels;
        int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);
        highscorepopup.getWindow().setLayout(width, height);

        // Native ad for the popup; the template view is made visible only once an ad has loaded,
        // so without an ad the popup shows only the score.
        final AdLoader.Builder builder4 = new AdLoader.Builder(getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID_HIGHSCORE");
        builder4.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                        TemplateView template = highscorepopup.findViewById(R.id.my_template4);
                        template.setNativeAd(unifiedNativeAd);
                        template.setVisibility(View.VISIBLE);


                    }
                }).build().loadAd(new AdRequest.Builder().build());


        close4.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                highscorepopup.dismiss();
                // A new AdLoader from the same builder requests another native ad after every
                // close, so the next opening can show a fresh ad.
                builder4.build().loadAd(new AdRequest.Builder().build());
            }
        });
        highscorepopup.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Back or a touch outside closes the popup through this path instead of close4, so
                // it reloads the native ad as well.
                builder4.build().loadAd(new AdRequest.Builder().build());
            }
        });



        // not enough coins popup to start a game
        final Dialog notenoughcoins1 = new Dialog(this);
        // Dialog shown when Start is pressed with fewer than 30 coins. It offers a rewarded video,
        // the shop, or closing.
        notenoughcoins1.setContentView(R.layout.notenoughcoins1);
        notenoughplayad = notenoughcoins1.findViewById(R.id.notenoughplayad1);
        notenoughshop = notenoughcoins1.findViewById(R.id.notenoughshop1);
        close2 = notenoughcoins1.findViewById(R.id.close10);


        int width1 = getResources().getDisplayMetrics().widthPixels;
        // Full screen width and 60% of the screen height.
        int height1 = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        notenoughcoins1.getWindow().setLayout(width1, height1);
        notenoughcoins1.setCancelable(false);
        notenoughcoins1.setCanceledOnTouchOutside(true);


        // Same native ad pattern as the high score popup: the template appears only after an ad
        // loads, and every way of closing requests a new one.
        final AdLoader.Builder builder2 = new AdLoader.Builder(getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID_NOTENOUGHCOINS");
        builder2.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                        TemplateView template = notenoughcoins1.findViewById(R.id.my_template11);
                        template.setNativeAd(unifiedNativeAd);
                        template.setVisibility(View.VISIBLE);


                    }
                }).build().loadAd(new AdRequest.Builder().build());






        // Offers a rewarded video when coins are short. advariable 4 makes onRewarded set
        // playadgamevariable, and onRewardedVideoAdClosed then starts the game.
        notenoughplayad.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                notenoughcoins1.dismiss();
                builder2.build().loadAd(new AdRequest.Builder().build());

                // If no ad is loaded, only a new load is requested and nothing is shown.
                if (Rewardedad1.isLoaded()) {
                    advariable = 4;
                    Rewardedad1.show();
                    // Requesting the next ad right after show keeps one on the way;
                    // loadrewardedvideoad skips the request while isLoaded() still reports true.
                    loadrewardedvideoad();

                } else {
                    loadrewardedvideoad();
                }

            }
        });

        close2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                notenoughcoins1.dismiss();
                builder2.build().loadAd(new AdRequest.Builder().build());

            }
        });

        notenoughcoins1.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                builder2.build().loadAd(new AdRequest.Builder().build());
                notenoughcoins1.dismiss();
            }
        });


        // Opens the shop, then closes the dialog and asks for a fresh native ad for the next time
        // it appears.
        notenoughshop.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent shop = new Intent(Menu.this, ShopActivity.class);
                startActivity(shop);
                notenoughcoins1.dismiss();
                builder2.build().loadAd(new AdRequest.Builder().build());

            }
        });
        // end of not enough coins popup to start game



        // popup window for daily checkin


        final Dialog dailycheckin = new Dialog(this);
        // Daily check-in dialog. Its button grants coins once per 24 hours, and its hours, minutes
        // and seconds fields show the time left.
        dailycheckin.setContentView(R.layout.dailycheckin);
        checkincoins = dailycheckin.findViewById(R.id.checkinbutton);
        close20 = dailycheckin.findViewById(R.id.close20);
        hours=dailycheckin.findViewById(R.id.hours);
        minutes=dailycheckin.findViewById(R.id.minutes);
        seconds=dailycheckin.findViewById(R.id.seconds);

        final int width2 = getResources().getDisplayMetrics().widthPixels;
        int height2 = (int) (getResources().getDisplayMetrics().heightPixels * 0.6);
        // Full screen width and 60% of the screen height, like the coins dialog.
        dailycheckin.getWindow().setLayout(width2, height2);
        dailycheckin.setCancelable(false);
        dailycheckin.setCanceledOnTouchOutside(true);

        // Native ad for the check-in dialog, loaded and reloaded the same way as the other popups.
        final AdLoader.Builder builder20 = new AdLoader.Builder(getApplicationContext(), "YOUR_NATIVE_AD_UNIT_ID_DAILYCHECKIN");
        builder20.forUnifiedNativeAd(
                new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {


                        TemplateView template = dailycheckin.findViewById(R.id.my_template21);
                        template.setNativeAd(unifiedNativeAd);
                        template.setVisibility(View.VISIBLE);


                    }
                }).build().loadAd(new AdRequest.Builder().build());



        // Resumes a cooldown from the stored start time. For example, a check-in stored 3,600,500
        // ms ago gives 86,400,000 − 3,600,500 = 82,799,500 ms left, cut to 82,799,000, so the
        // first tick shows 22 h 59 m 59 s.
        if (Integer.parseInt(timercontrol)==1) {
            // time passed since the check-in
            remainingtime=System.currentTimeMillis()-Long.parseLong(clockstarttimeinmili);
            remainingtime=86400000-remainingtime;
            // Integer division by 1000 and multiplying back drops the part below a second, so
            // 82,799,500 becomes 82,799,000.
            remainingtime=(int)(remainingtime/1000)*1000;
            // The button stays disabled while the cooldown is restored; only updatetimercontrol1
            // enables it again.
            checkincoins.setEnabled(false);

            // Only a value strictly between 0 and 24 hours is counted down. Zero or less means the
            // day has passed, and 24 hours or more means the stored start lies in the future; both
            // clear the cooldown.
            if (remainingtime<86400000 && remainingtime>0){

            timer2 =
                    new CountDownTimer(remainingtime, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            seconds.setText(Integer.toString((int) (millisUntilFinished / 1000) % 60));
                            minutes.setText(Integer.toString((int) ((millisUntilFinished / (60000))% 60)));
                            // The % 24 keeps the hour field below 24. The count started under 24
                            // hours, so here it never changes the value.
                            hours.setText(Integer.toString((int) ((millisUntilFinished / (3600000))% 24)));
                            timer2control = 1;
                            // The shown fields are read back as numbers. When all three read zero,
                            // the stored cooldown is cleared and the check-in button is enabled
                            // again; onFinish clears it too, in case no tick showed zero.
                            int shownseconds = Integer.parseInt(seconds.getText().toString());
                            int shownminutes = Integer.parseInt(minutes.getText().toString());
                            int shownhours = Integer.parseInt(hours.getText().toString());
                            if (shownseconds == 0 && shownminutes == 0 && shownhours == 0) {
                                updatetimercontrol1();
                            }

                        }

                        @Override
                        public void onFinish() {
                            // onFinish clears the cooldown as well, in case no tick showed all
                            // zeros.
                            timer2control = 0;
                            updatetimercontrol1();
                        }
                    }.start();
        }

            else {
                updatetimercontrol1();
            }}


        // Full 24-hour countdown for a fresh check-in. It is built here but started only by the
        // check-in click handler.
        timer1 =new CountDownTimer(86400000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                seconds.setText(Integer.toString((int)(millisUntilFinished / 1000) % 60));
                minutes.setText(Integer.toString((int)((millisUntilFinished / (60000))% 60)));
                // Unlike timer2 and timer3, hours are not taken modulo 24; with a count that
                // starts at 24 hours the shown values come out the same.
                hours.setText(Integer.toString((int)((millisUntilFinished / (3600000)))));
                timer1control = 1;
                int shownseconds = Integer.parseInt(seconds.getText().toString());
                int shownminutes = Integer.parseInt(minutes.getText().toString());
                int shownhours = Integer.parseInt(hours.getText().toString());

                // All three shown fields reading 0 means the last second is reached, so the
                // cooldown is cleared without waiting for onFinish.
                if (shownseconds == 0 && shownminutes == 0 && shownhours == 0) {

                    updatetimercontrol1();
                }

            }

            @Override
            public void onFinish() {
                timer1control=0;
                updatetimercontrol1();



            }

        };



        // Adds 120 coins and saves the balance, disables the button so a second tap does not add
        // coins again, stores the cooldown start through updatetimercontrol, and shows it with
        // timer1. For example, 120 coins become 240.
        checkincoins.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view) {
                coins1 = coins1 + 120;
                SharedPreferences prefs1 = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
                SharedPreferences.Editor edit = prefs1.edit();
                edit.putString("coins", String.valueOf(coins1));
                // commit writes synchronously, so the new balance is saved before the cooldown is
                // recorded.
                edit.commit();
                coins = Integer.toString(coins1);
                coinss.setText(coins);
                checkincoins.setEnabled(false);
                updatetimercontrol();
                timer1.start();
            }

        });

        // Closes the check-in dialog and asks for a new native ad. The countdown keeps running
        // because it is not tied to the dialog being shown.
        close20.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dailycheckin.dismiss();
                builder20.build().loadAd(new AdRequest.Builder().build());

            }
        });

        dailycheckin.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                builder20.build().loadAd(new AdRequest.Builder().build());
                dailycheckin.dismiss();
            }
        });




        //end of daily check in


        //settings
        settings.setOnClickListener(new View.OnClickListener() {
            // Builds a new settings dialog on every click and points the switch and radio fields
            // at its views. It is shown first, then the controls are set from the saved strings.
            public void onClick(View view) {

                final Dialog dialog1 = new Dialog(Menu.this);
                dialog1.setContentView(R.layout.dialog);
                dialog1.setTitle("Settings");
                dialog1.getWindow().setBackgroundDrawable(
                        new ColorDrawable(Color.BLACK));


                save = dialog1.findViewById(R.id.save);
                cancel = dialog1.findViewById(R.id.cancel);
                soundswitch = dialog1.findViewById(R.id.soundswitch);
                wallsswitch = dialog1.findViewById(R.id.wallsswitch);
                timemodeswitch = dialog1.findViewById(R.id.timemodeswitch);
                vibrationsswitch = dialog1.findViewById(R.id.vibrationsswich);
                musicswitch = dialog1.findViewById(R.id.musicswitch);
                easy = dialog1.findViewById(R.id.easy);
                medium = dialog1.findViewById(R.id.medium);
                hard = dialog1.findViewById(R.id.hard);
                levelradio = dialog1.findViewById(R.id.level);


                int width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8);
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.9);
                dialog1.getWindow().setLayout(width, height);


                dialog1.show();

                // A level radio is checked only when level equals its number, 1 easy, 2 medium, 3
                // hard; any other stored value leaves all three unchecked.
                if (Integer.parseInt(level)==1)
                {easy.setChecked(true);}
            else
                {easy.setChecked(false);}
                    if (Integer.parseInt(level)==2)
                    {medium.setChecked(true);}
            else
                {medium.setChecked(false);}
                    if (Integer.parseInt(level)==3)
                    {hard.setChecked(true);}
            else
                {hard.setChecked(false);}


            // A switch is off only for "0"; any other numeric value turns it on.
            if (Integer.parseInt(sound)==0)
                {soundswitch.setChecked(false);}
            else
                {soundswitch.setChecked(true);}

            if (Integer.parseInt(music)==0)
                {musicswitch.setChecked(false);}
            else
                {musicswitch.setChecked(true);}
            if (Integer.parseInt(walls)==0)
                {wallsswitch.setChecked(false);}
            else
                {wallsswitch.setChecked(true);}
            if (Integer.parseInt(timemode)==0)
                {timemodeswitch.setChecked(false);}
            else
                {timemodeswitch.setChecked(true);}

            if (Integer.parseInt(vibrations)==0)
                {vibrationsswitch.setChecked(false);}
            else
                {vibrationsswitch.setChecked(true);}




                // Cancel writes nothing. The next opening rebuilds the dialog from the saved
                // values, so unsaved changes are lost.
                cancel.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });
                // Save writes each choice, commits it and reads it back into the static copy, so
                // other activities see the new values as soon as the dialog closes.
                save.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SharedPreferences prefs = getSharedPreferences("MyPref",
                                MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        // Level is written by whichever radio is checked; with none checked, the
                        // old level stays. For example, with medium checked only the second block
                        // writes, and level becomes "2".
                        if (easy.isChecked()) {
                            edit.putString("level","1");
                        }
                        edit.commit();
                        level = prefs.getString("level", "");

                        if (medium.isChecked()) {
                            edit.putString("level","2");
                        }
                        edit.commit();
                        level = prefs.getString("level", "");

                        if (hard.isChecked()) {
                            edit.putString("level","3");
                        }
                        edit.commit();
                        level = prefs.getString("level", "");


                        // Each switch is saved as "1" when on and "0" when off, and the static
                        // copy is refreshed from the preferences right after.
                        if (soundswitch.isChecked()) {
                            edit.putString("sound", "1");
                            edit.commit();
                            sound = prefs.getString("sound", "");
                        } else {
                            edit.putString("sound", "0");
                            edit.commit();
                            sound = prefs.getString("sound", "");
                        }



                        if (musicswitch.isChecked()) {
                            edit.putString("music", "1");
                            edit.commit();
                            music = prefs.getString("music", "");
                        } else {
                            edit.putString("music", "0");
                            edit.commit();
                            music = prefs.getString("music", "");
                        }


                        if (timemodeswitch.isChecked()) {
                            edit.putString("timemode", "1");
                            edit.commit();
                            timemode = prefs.getString("timemode", "");
                        } else {
                            edit.putString("timemode", "0");
                            edit.commit();
                            timemode = prefs.getString("timemode", "");

                        }



                        if (vibrationsswitch.isChecked()) {
                            edit.putString("vibrations", "1");
                            edit.commit();
                            vibrations = prefs.getString("vibrations", "");
                        } else {
                            edit.putString("vibrations", "0");
                            edit.commit();
                            vibrations = prefs.getString("vibrations", "");
                        }


                        if (wallsswitch.isChecked()) {
                            edit.putString("walls", "1");
                            edit.commit();
                            walls = prefs.getString("walls", "");
                        } else {
                            edit.putString("walls", "0");
                            edit.commit();
                            walls = prefs.getString("walls", "");
                        }

                        dialog1.dismiss();
                    }
                });
            }
        });
//end of settings




            //clicking on start button if coins<30 then popup window appears
            go.setOnClickListener(new View.OnClickListener() {
                                      // Starting needs at least 30 coins. For example, coins1 = 30
                                      // passes, while 29 opens the not-enough-coins dialog
                                      // instead.
                                      public void onClick(View view) {


                                          if (coins1 >= 30) {
                                              // The first loaded interstitial is shown and told to
                                              // load again right away. The game then starts from
                                              // that ad's onAdClosed listener, not from this
                                              // handler.
                                              if (interstitialad2.isLoaded()) {
                                                  interstitialad2.show();
                                                  AdRequest adRequestinter2 = new AdRequest.Builder().build();
                                                  interstitialad2.loadAd(adRequestinter2);
                                              } else if (interstitialad.isLoaded()) {
                                                  interstitialad.show();
                                                  AdRequest adRequestinter = new AdRequest.Builder().build();
                                                  interstitialad.loadAd(adRequestinter);
                                              } else if (interstitialad1.isLoaded()) {
                                                  interstitialad1.show();
                                                  AdRequest adRequestinter1 = new AdRequest.Builder().build();
                                                  interstitialad1.loadAd(adRequestinter1);
                                              } else {
                                                  // With no interstitial ready, the game starts at
                                                  // once and all three are asked to load again for the
                                                  // next start.
                                                  Intent gameActivity = new Intent(Menu.this, GameActivity.class);
                                                  startActivity(gameActivity);
                                                  AdRequest adRequestinter2 = new AdRequest.Builder().build();
                                                  interstitialad2.loadAd(adRequestinter2);
                                                  AdRequest adRequestinter = new AdRequest.Builder().build();
                                                  interstitialad.loadAd(adRequestinter);
                                                  AdRequest adRequestinter1 = new AdRequest.Builder().build();
                                                  interstitialad1.loadAd(adRequestinter1);
                                              }

                                          } else {


                                              // The dialog's watch-ad button is enabled only if a
                                              // rewarded ad is loaded at the moment Start is
                                              // tapped.
                                              if (!Rewardedad1.isLoaded())
                                                  notenoughplayad.setEnabled(false);

                                              else
                                                  notenoughplayad.setEnabled(true);

                                              notenoughcoins1.show();
                                          }

                                      }
                                  }
            );
        //program when clicking on playadgame

        playadgame.setOnClickListener(new View.OnClickListener() {
            // Same flow as the dialog's watch-ad button: advariable 4 leads to a new game once the
            // reward is granted and the ad closes.
            public void onClick(View view) {

                if (Rewardedad1.isLoaded()){
                    advariable = 4;
                    Rewardedad1.show();
                    loadrewardedvideoad();




                }
                else{
                    loadrewardedvideoad();

                } } });

        //program when clicking on watchgetcoins
        watchgetcoins.setOnClickListener(new View.OnClickListener() {
            // advariable 2 makes onRewarded add 30 coins; with no ad loaded, only a new load is
            // requested.
            public void onClick(View view) {

                if (Rewardedad1.isLoaded()){
                    advariable = 2;
                    Rewardedad1.show();
                    loadrewardedvideoad();




                }
                else{
                    loadrewardedvideoad();

                }
            }

        });

        //program when clicking on watchgetkey

        watchgetkey.setOnClickListener(new View.OnClickListener() {
            // advariable 3 tells onRewarded to add one key.
            public void onClick(View view) {

                if (Rewardedad1.isLoaded()){
                    Rewardedad1.show();
                    loadrewardedvideoad();
                    advariable = 3;

                }
                else{
                    loadrewardedvideoad();

                }            }
                                     }

        );


        dailybutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Only shows the check-in dialog; the button state and countdown are kept by the
                // timers and the cooldown helpers.
                dailycheckin.show();


            }

        });



        // shop clicked

        shopbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Opens the shop screen on top of the menu.
                Intent shop = new Intent(Menu.this, ShopActivity.class);
                startActivity(shop);

            }

        });


        //share clicked
        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Sends a plain-text message with the store page address for this app's package
                // name through the system chooser.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareBody = "Hi, Check out this amazing Snake Game." + "    " + "http://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));

            }

        });

        //exit clicked
        exit.setOnClickListener(new View.OnClickListener() {
        public void onClick (View view){
        // Asks before leaving. Besides yes and no, the dialog offers rating the app.
        final AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(Menu.this, R.style.AlertDialogCustom));
        //set title

        dialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>Snake Game</font>"));
        //set icon
        dialog.setIcon(R.drawable.logo);
        //set message
        dialog.setMessage(Html.fromHtml("<font color='#FDFD56'>Are you sure you want to exit?</font>"));
        //set positive button
        dialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                // finish() closes the menu activity, and moveTaskToBack sends the whole task to
                // the background.
                dialogInterface.dismiss();
                Menu.this.finish();
                moveTaskToBack(true);

            }
        });
        //set negative button
        dialog.setNegativeButton("no", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialog.setNeutralButton("Rate this App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Tries the store app through a market: link first, and opens the store web page
                // instead when no activity can handle that link.
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (
                        ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }


        });

        //show

        dialog.show();
    }

    });

        //high score popup window

        highscoresmall.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){

                // Shows the text set in onCreate from the saved high score.
                highscorepopup.show();

            }
        });




        //themes button

        themesbutton.setOnClickListener(new View.OnClickListener() {
            public void onClick (View view){
                // Builds a new themes dialog on every click and checks the radio whose number
                // equals the saved theme.
                final Dialog dialog2 = new Dialog(Menu.this);
                dialog2.setContentView(R.layout.themes);

                canceltheme = dialog2.findViewById(R.id.canceltheme);
                savetheme=dialog2.findViewById(R.id.savetheme);
                themesradio=dialog2.findViewById(R.id.themesradio);
                farm=dialog2.findViewById(R.id.farm);
                space=dialog2.findViewById(R.id.space);
                love=dialog2.findViewById(R.id.love);
                water=dialog2.findViewById(R.id.water);
                bluetheme=dialog2.findViewById(R.id.blue);
                pinktheme=dialog2.findViewById(R.id.pink);
                redtheme=dialog2.findViewById(R.id.red);
                greentheme=dialog2.findViewById(R.id.green);
                classic1=dialog2.findViewById(R.id.classic1);
                classic2=dialog2.findViewById(R.id.classic2);


                // Only the radio matching the saved number is checked; a value outside 1 to 10
                // leaves them all unchecked.
                if (Integer.parseInt(theme)==1)
                {farm.setChecked(true);}
            else
                {farm.setChecked(false);}
                    if (Integer.parseInt(theme)==2)
                    {space.setChecked(true);}
            else
                {space.setChecked(false);}
                    if (Integer.parseInt(theme)==3)
                    {love.setChecked(true);}
            else
                {love.setChecked(false);}
                    if (Integer.parseInt(theme)==4)
                    {water.setChecked(true);}
            else
                {water.setChecked(false);}
                    if (Integer.parseInt(theme)==5)
                    {bluetheme.setChecked(true);}
            else
                {bluetheme.setChecked(false);}
                    if (Integer.parseInt(theme)==6)
                    {pinktheme.setChecked(true);}
            else
                {pinktheme.setChecked(false);}
                    if (Integer.parseInt(theme)==7)
                    {greentheme.setChecked(true);}
            else
                {greentheme.setChecked(false);}
                    if (Integer.parseInt(theme)==8)
                    {redtheme.setChecked(true);}
            else
                {redtheme.setChecked(false);}
                    if (Integer.parseInt(theme)==9)
                    {classic1.setChecked(true);}
            else
                {classic1.setChecked(false);}
                    if (Integer.parseInt(theme)==10)
                    {classic2.setChecked(true);}
            else
                {classic2.setChecked(false);}


// Each theme radio's click handler checks itself and unchecks the nine others, so at most one
// theme stays selected through these handlers.
farm.setOnClickListener(new View.OnClickListener() {
    public void onClick (View view){

        farm.setChecked(true);
        space.setChecked(false);
        love.setChecked(false);
        water.setChecked(false);
        bluetheme.setChecked(false);
        pinktheme.setChecked(false);
        redtheme.setChecked(false);
        greentheme.setChecked(false);
        classic1.setChecked(false);
        classic2.setChecked(false);

    }
});

                space.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){

                        farm.setChecked(false);
                        space.setChecked(true);
                        love.setChecked(false);
                        water.setChecked(false);
                        bluetheme.setChecked(false);
                        pinktheme.setChecked(false);
                        redtheme.setChecked(false);
                        greentheme.setChecked(false);
                        classic1.setChecked(false);
                        classic2.setChecked(false);

                    }
                });

                water.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){
                        farm.setChecked(false);
                        space.setChecked(false);
                        love.setChecked(false);
                        water.setChecked(true);
                        bluetheme.setChecked(false);
                        pinktheme.setChecked(false);
                        redtheme.setChecked(false);
                        greentheme.setChecked(false);
                        classic1.setChecked(false);
                        classic2.setChecked(false);



                    }
                });


                love.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){
                        farm.setChecked(false);
                        space.setChecked(false);
                        love.setChecked(true);
                        water.setChecked(false);
                        bluetheme.setChecked(false);
                        pinktheme.setChecked(false);
                        redtheme.setChecked(false);
                        greentheme.setChecked(false);
                        classic1.setChecked(false);
                        classic2.setChecked(false);


                    }
                });


                bluetheme.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){
                        farm.setChecked(false);
                        space.setChecked(false);
                        love.setChecked(false);
                        water.setChecked(false);
                        bluetheme.setChecked(true);
                        pinktheme.setChecked(false);
                        redtheme.setChecked(false);
                        greentheme.setChecked(false);
                        classic1.setChecked(false);
                        classic2.setChecked(false);


                    }
                });
                greentheme.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){
                        farm.setChecked(false);
                        space.setChecked(false);
                        love.setChecked(false);
                        water.setChecked(false);
                        bluetheme.setChecked(false);
                        pinktheme.setChecked(false);
                        redtheme.setChecked(false);
                        greentheme.setChecked(true);
                        classic1.setChecked(false);
                        classic2.setChecked(false);


                    }
                });
                pinktheme.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){
                        farm.setChecked(false);
                        space.setChecked(false);
                        love.setChecked(false);
                        water.setChecked(false);
                        bluetheme.setChecked(false);
                        pinktheme.setChecked(true);
                        redtheme.setChecked(false);
                        greentheme.setChecked(false);
                        classic1.setChecked(false);
                        classic2.setChecked(false);


                    }
                });

                redtheme.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){
                        farm.setChecked(false);
                        space.setChecked(false);
                        love.setChecked(false);
                        water.setChecked(false);
                        bluetheme.setChecked(false);
                        pinktheme.setChecked(false);
                        redtheme.setChecked(true);
                        greentheme.setChecked(false);
                        classic1.setChecked(false);
                        classic2.setChecked(false);



                    }
                });


                classic1.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){
                        farm.setChecked(false);
                        space.setChecked(false);
                        love.setChecked(false);
                        water.setChecked(false);
                        bluetheme.setChecked(false);
                        pinktheme.setChecked(false);
                        redtheme.setChecked(false);
                        greentheme.setChecked(false);
                        classic1.setChecked(true);
                        classic2.setChecked(false);



                    }
                });

                classic2.setOnClickListener(new View.OnClickListener() {
                    public void onClick (View view){
                        farm.setChecked(false);
                        space.setChecked(false);
                        love.setChecked(false);
                        water.setChecked(false);
                        bluetheme.setChecked(false);
                        pinktheme.setChecked(false);
                        redtheme.setChecked(false);
                        greentheme.setChecked(false);
                        classic1.setChecked(false);
                        classic2.setChecked(true);



                    }
                });









                // 85% of the screen width and 80% of its height, applied before the dialog is
                // shown.
                int width3 = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
                int height3 = (int) (getResources().getDisplayMetrics().heightPixels * 0.8);
                dialog2.getWindow().setLayout(width3, height3);
                dialog2.show();

                // Cancel closes the dialog without writing anything, so the saved theme stays as
                // it was.
                canceltheme.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        dialog2.dismiss();
                    }
                });

                // Writes the number of the checked radio and reads it back into theme. With none
                // checked, theme keeps its old value. For example, with pink checked only the
                // sixth block runs, and theme becomes "6".
                savetheme.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        SharedPreferences prefs = getSharedPreferences("MyPref",
                                MODE_PRIVATE);
                        SharedPreferences.Editor edit = prefs.edit();
                        if (farm.isChecked()) {
                            edit.putString("theme","1");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }

                        if (space.isChecked()) {
                            edit.putString("theme","2");
                            edit.commit();
                            theme = prefs.getString("theme", "");

                        }
                        if (love.isChecked()) {
                            edit.putString("theme","3");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }
                        if (water.isChecked()) {
                            edit.putString("theme","4");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }
                        if (bluetheme.isChecked()) {
                            edit.putString("theme","5");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }
                        if (pinktheme.isChecked()) {
                            edit.putString("theme","6");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }
                        if (greentheme.isChecked()) {
                            edit.putString("theme","7");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }
                        if (redtheme.isChecked()) {
                            edit.putString("theme","8");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }
                        if (classic1.isChecked()) {
                            edit.putString("theme","9");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }
                        if (classic2.isChecked()) {
                            edit.putString("theme","10");
                            edit.commit();
                            theme = prefs.getString("theme", "");
                        }


// Reparsed after every save, even when nothing was written, so theme1 always matches theme when
// this handler ends.
theme1=Integer.parseInt(theme);

                        dialog2.dismiss();
                    }
                });

            }

        });


        //end of themes button
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Starts the background animation whenever the menu comes back to the foreground; the null
        // check covers a background that was never assigned.
        if (animationDrawable != null && !animationDrawable.isRunning()) {
            animationDrawable.start();
        }



        // Rereads the cooldown flag and start time, since a check-in or a clear may have happened
        // while paused. It then restarts the countdown as timer3, with the same range rules as in
        // onCreate.
        SharedPreferences prefs1 = getSharedPreferences("MyPref", MODE_PRIVATE);
        timercontrol = prefs1.getString("timercontrol", "0");// 0 is default value
        clockstarttimeinmili = prefs1.getString("clockstarttimeinmili", "0");// 0 is default value

        if (Integer.parseInt(timercontrol)==1) {
            remainingtime1=System.currentTimeMillis()-Long.parseLong(clockstarttimeinmili);
            remainingtime1=86400000-remainingtime1;
            remainingtime1=(int)(remainingtime1/1000)*1000;
            checkincoins.setEnabled(false);

            // Same range check as in onCreate: only a time left between 0 and 24 hours is counted,
            // and any other value clears the cooldown.
            if (remainingtime1<86400000 && remainingtime1>0){

                timer3 =
                        new CountDownTimer(remainingtime1, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                seconds.setText(Integer.toString((int) (millisUntilFinished / 1000) % 60));
                                minutes.setText(Integer.toString((int) ((millisUntilFinished / (60000))% 60)));
                                hours.setText(Integer.toString((int) ((millisUntilFinished / (3600000))% 24)));
                                // Marks timer3 as ticking so onPause and onStop cancel it.
                                timer3control = 1;
                                int shownseconds = Integer.parseInt(seconds.getText().toString());
                                int shownminutes = Integer.parseInt(minutes.getText().toString());
                                int shownhours = Integer.parseInt(hours.getText().toString());
                                if (shownseconds == 0 && shownminutes == 0 && shownhours == 0) {
                                    updatetimercontrol1();
                                }

                            }

                            @Override
                            public void onFinish() {
                                timer3control = 0;
                                updatetimercontrol1();
                            }
                        }.start();
            }

            else {
                updatetimercontrol1();

            }}



    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the animation and cancels the timers that are ticking. The stored start time lets
        // onResume rebuild the countdown, so the cooldown does not pause while the menu is away.
        if (animationDrawable != null && animationDrawable.isRunning()) {
            animationDrawable.stop();
        }

        if (timer1control==1)
            timer1.cancel();
        if (timer2control==1)
            timer2.cancel();
        if (timer3control==1)
            timer3.cancel();

    }

    /**
     * A loaded ad enables every rewarded button, including those on ResultActivity when adcontrol2
     * is 1.
     */
    @Override
    public void onRewardedVideoAdLoaded() {
        showbuttons();
        showbuttons2();

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    /**
     * Disables the menu's rewarded buttons while a video plays; onRewardedVideoAdLoaded enables
     * them again when the next ad is ready.
     */
    @Override
    public void onRewardedVideoStarted() {
        hidebuttons();

    }

    /**
     * The next rewarded ad is requested first. If rewardgamesaver is still 1, no reward came
     * through this viewing, so the game is moved to LOSE, ResultActivity is opened and the game
     * is finished. A value of 2 means the game was continued in onRewarded.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadrewardedvideoad();
        if (GameActivity.mSnakeView.rewardgamesaver==2)
        {

        }
else if (GameActivity.mSnakeView.rewardgamesaver==1){
            GameActivity.mSnakeView.setMode(SnakeView.LOSE);
            startActivity(new Intent(this,ResultActivity.class));
            GameActivity.finishthis();
        }

        // Starts a fresh game and closes the result screen when the reward asked for one.
        if (playadgamevariable==1){
            Intent gameActivity1 = new Intent(Menu.this, GameActivity.class);
            startActivity(gameActivity1);
            ResultActivity.finishthis();
        }
        // Both markers go back to 0, so the next ad closes without any leftover effect.
        GameActivity.mSnakeView.rewardgamesaver=0;
        advariable=0;
    }
    /**
     * The reward is applied according to advariable, and each branch resets it. The game-continue
     * check runs first and does not depend on advariable.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onRewarded(RewardItem rewardItem) {

        // A reward that comes while rewardgamesaver is 1 saves the running game: the value becomes
        // 2 and the snake continues, so the close handler does not move the game to LOSE.
        if (GameActivity.mSnakeView.rewardgamesaver==1){
            GameActivity.mSnakeView.rewardgamesaver=2;
            GameActivity.mSnakeView.continueSnake();
        }

        // advariable 2 adds 30 coins. For example, a balance of 100 becomes 130, which is saved,
        // copied into coins and shown.
        if (advariable==2)
        {
                coins1= coins1 + 30;

            SharedPreferences prefs = getSharedPreferences("MyPref",
                    MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("coins", String.valueOf(coins1));
            edit.commit();
            coins = Integer.toString(coins1);
            coinss.setText(coins);
            advariable=0;
        }

        // advariable 3 adds one key, saved under "key" and shown; 3 keys become 4.
        if (advariable==3)
        {
            keys=keys + 1;

            SharedPreferences prefs = getSharedPreferences("MyPref",
                    MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("key", String.valueOf(keys));
            edit.commit();
            key = Integer.toString(keys);
            keystextview.setText(key);
            advariable=0;
        }

        // advariable 4 grants nothing at once; it sets playadgamevariable so the close handler
        // starts the game.
        if (advariable==4){

            advariable=0;
            playadgamevariable=1;

        }
        // advariable 5 adds the last result's score, parsed from ResultActivity.score, to the
        // balance and refreshes both screens. For example, 120 coins and a score of 45 give 165.
        if (advariable==5)
        {
            coins1= coins1 + Integer.parseInt(ResultActivity.score);

            SharedPreferences prefs = getSharedPreferences("MyPref",
                    MODE_PRIVATE);
            SharedPreferences.Editor edit = prefs.edit();
            edit.putString("coins", String.valueOf(coins1));
            edit.commit();
            coins = Integer.toString(coins1);
            coinss.setText(coins);
            ResultActivity.coinsresult.setText(coins);
            ResultActivity.printupdatedcoinsscore();
            advariable=0;
        }
    }





    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {

    }






    /**
     * Requests a rewarded ad only when none is loaded, so a ready ad is never replaced. It is
     * static so other classes can call it.
     */
    public static void loadrewardedvideoad() {
        if (!Rewardedad1.isLoaded()) {
            Rewardedad1.loadAd("YOUR_REWARDED_AD_UNIT_ID", new AdRequest.Builder().build());
        }
    }
    /**
     * Disables the three menu buttons that show a rewarded ad; it relies on the static button
     * fields set in onCreate.
     */
    public static void hidebuttons()
    {
        watchgetkey.setEnabled(false);
        watchgetcoins.setEnabled(false);
        playadgame.setEnabled(false);
    }
    /**
     * Enables them again. When adcontrol2 is 1 it also enables the result screen's play-again
     * button, and its double-coins button unless doubleb is 1.
     */
    public static void showbuttons()
    {
        watchgetkey.setEnabled(true);
        watchgetcoins.setEnabled(true);
        playadgame.setEnabled(true);
        if (adcontrol2 == 1)
            ResultActivity.playagainad.setEnabled(true);

        if (ResultActivity.doubleb != 1) {
            if (adcontrol2==1)
                ResultActivity.doublecoins.setEnabled(true);
        }

    }


    /**
     * Enables the watch-ad button of the not-enough-coins dialog, and the one on ResultActivity
     * when adcontrol2 is 1.
     */
    public static void showbuttons2() {
        notenoughplayad.setEnabled(true);
        if (adcontrol2 == 1)
            ResultActivity.notenoughplayad2.setEnabled(true);


    }

    /**
     * Clears the cooldown both in preferences and in the static copies, then allows check-in
     * again. It is called when the countdown shows zero or ends, or the stored start is out of
     * range.
     */
    public void updatetimercontrol1(){

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "MyPref", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("timercontrol", "0");
        edit.putString("clockstarttimeinmili", "0");
        edit.commit();
        timercontrol = prefs.getString("timercontrol", "0");
        clockstarttimeinmili = prefs.getString("clockstarttimeinmili", "0");
        checkincoins.setEnabled(true);

    }

    /**
     * Starts the cooldown by storing flag "1" and the current epoch time in one commit, then
     * refreshes the static copies. onCreate and onResume later rebuild the countdown from these
     * values.
     */
    public void updatetimercontrol(){

        SharedPreferences prefs = getApplicationContext().getSharedPreferences(
                "MyPref", MODE_PRIVATE);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("timercontrol", "1");
        edit.putString("clockstarttimeinmili", Long.toString(System.currentTimeMillis()));
        edit.commit();
        timercontrol = prefs.getString("timercontrol", "0");
        clockstarttimeinmili = prefs.getString("clockstarttimeinmili", "0");


    }




    /**
     * Back opens the same exit dialog as the exit button instead of closing the menu at once.
     */
    @Override
    public void onBackPressed(){
        final AlertDialog.Builder dialog = new AlertDialog.Builder(new ContextThemeWrapper(Menu.this, R.style.AlertDialogCustom));
        dialog.setTitle(Html.fromHtml("<font color='#FFFFFF'>Snake Game</font>"));
        //set icon
        dialog.setIcon(R.drawable.logo);
        //set message
        dialog.setMessage(Html.fromHtml("<font color='#FDFD56'>Are you sure you want to exit?</font>"));
        //set positive button
        dialog.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // finish() ends the menu activity, and moveTaskToBack then moves its task to the
                // background.
                finish();
                moveTaskToBack(true);

            }
        });
        //set negative button
        dialog.setNegativeButton("no", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });

        dialog.setNeutralButton("Rate this App", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

                // Tries the store app first and falls back to the store web page when no activity
                // handles the market: link.
                try {

                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                } catch (
                        ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }

            }


        });
        //show

        dialog.show();
    }
    /**
     * Cancels the ticking timers again, as onPause does; canceling a CountDownTimer that is
     * already canceled has no further effect.
     */
    @Override
    protected void onStop(){

        super.onStop();



        if (timer1control==1)
            timer1.cancel();
        if (timer2control==1)
            timer2.cancel();
        if (timer3control==1)
            timer3.cancel();


    }



}
