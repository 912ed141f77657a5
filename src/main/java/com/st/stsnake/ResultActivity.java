/*
 * Shows the end-of-round result screen and credits the round's score as coins. onCreate reads the
 * static score string, updates the high score and coin total held in Menu's static fields, writes
 * both to the "MyPref" preferences, and refreshes the coin labels on GameActivity and Menu. It
 * then wires buttons for playing again, playing again or doubling coins through Menu's rewarded
 * ad, going home and quitting. When the player has fewer than 30 coins, a dialog with a native ad
 * is shown instead. finishthis and printupdatedcoinsscore are static and work on the activity and
 * views that the latest onCreate stored, so they only take effect once onCreate has run.
 */
package com.st.stsnake;

import static com.st.stsnake.Menu.adcontrol;
import static com.st.stsnake.Menu.adcontrol2;
import static com.st.stsnake.Menu.advariable;
import static com.st.stsnake.Menu.coins;
import static com.st.stsnake.Menu.coins1;
import static com.st.stsnake.Menu.highscore;
import static com.st.stsnake.Menu.highscore1;
import static com.st.stsnake.Menu.interstitialad;
import static com.st.stsnake.Menu.interstitialad1;
import static com.st.stsnake.Menu.interstitialad2;
import static com.st.stsnake.Menu.key;
import static com.st.stsnake.Menu.keys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

@SuppressLint("ApplySharedPref")
public class ResultActivity extends AppCompatActivity {
    /**
     * Static view references are assigned in onCreate and used by the static
     * printupdatedcoinsscore, so they point at the views of the most recently created result
     * screen.
     */
    public static TextView ScoreResult, keysonresult, coinsforscore, coinsresult;
    public static Button homebutton, QuitResult, notenoughplayad2, notenoughshop2, close25, doublecoins, playagainad;
    /**
     * score must hold a base-10 integer string before this activity starts, because onCreate
     * parses it twice; score2 gets the doubled score.
     */
    public static String score, score2;
    /**
     * score1 ends as twice the round score; doubleb stays 0 until printupdatedcoinsscore sets it
     * to 1.
     */
    public static int score1, doubleb;
    /**
     * Holds the latest instance so finishthis can close it without a reference to it.
     */
    public static Activity activity;
    public static TextView HighScoreResult;

    @SuppressLint({"SetTextI18n", "ApplySharedPref"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        // Both Menu flags are set to 1 while this screen is open; every path that leaves through
        // home, a rewarded ad or a direct restart sets adcontrol2 back to 0.
        Menu.adcontrol = 1;
        Menu.adcontrol2 = 1;
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        // The dialog takes the full screen width and 60% of its height, for example 1200 pixels on
        // a 2000-pixel-tall screen.
        double height = (displayMetrics.heightPixels * .6);

        // Dialog shown when the player has too few coins to play again
        final Dialog notEnoughCoinsDialog = new Dialog(this);
        notEnoughCoinsDialog.setContentView(R.layout.notenoughcoins);
        notenoughplayad2 = notEnoughCoinsDialog.findViewById(R.id.notenoughplayad);
        notenoughshop2 = notEnoughCoinsDialog.findViewById(R.id.notenoughshop);
        close25 = notEnoughCoinsDialog.findViewById(R.id.close2);
        notEnoughCoinsDialog.getWindow().setLayout(width, (int) height);
        notEnoughCoinsDialog.setCancelable(false);
        // Touching outside cancels the dialog, which runs the OnCancelListener below and reloads
        // the native ad.
        notEnoughCoinsDialog.setCanceledOnTouchOutside(true);
        final AdLoader.Builder builder = new AdLoader.Builder(getApplicationContext(), "ca-app-pub-0000000000000000/0000000000");
        // Each loaded native ad goes into the dialog's template view, which is made visible only
        // once an ad has arrived.
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(@NonNull UnifiedNativeAd unifiedNativeAd) {
                TemplateView template = notEnoughCoinsDialog.findViewById(R.id.my_template3);
                template.setNativeAd(unifiedNativeAd);
                template.setVisibility(View.VISIBLE);

            }
        });
        builder.build().loadAd(new AdRequest.Builder().build());
        notenoughplayad2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notEnoughCoinsDialog.dismiss();
                // A rewarded ad is shown only if one is already loaded; the reload is requested in
                // both branches so a later tap can find one ready.
                if (Menu.Rewardedad1.isLoaded()) {
                    // advariable gets 4 here, the same value the playagainad button sets and
                    // different from the 5 set by doublecoins.
                    advariable = 4;
                    ResultActivity.finishthis();
                    adcontrol2 = 0;
                    Menu.Rewardedad1.show();
                    Menu.loadrewardedvideoad();
                } else {
                    Menu.loadrewardedvideoad();
                }

            }
        });
        close25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                notEnoughCoinsDialog.dismiss();
                // Each way of closing the dialog builds a fresh loader so the next showing can
                // have a new native ad.
                builder.build().loadAd(new AdRequest.Builder().build());

            }
        });
        notEnoughCoinsDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                notEnoughCoinsDialog.dismiss();
                builder.build().loadAd(new AdRequest.Builder().build());

            }
        });
        notenoughshop2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(ResultActivity.this, ShopActivity.class);
                startActivity(i);
                notEnoughCoinsDialog.dismiss();
                builder.build().loadAd(new AdRequest.Builder().build());

            }
        });
        coinsforscore = findViewById(R.id.coinsforscore);
        ScoreResult = findViewById(R.id.ScoreResult);
        keysonresult = findViewById(R.id.keysatresult);
        ScoreResult.setText(score);
        coinsforscore.setText("+ " + score);
        // Throws NumberFormatException if score is not numeric, before any coins or high score are
        // saved.
        score1 = Integer.parseInt(score);
        doubleb = 0;
        // The high score is compared with the undoubled score because score1 is only doubled after
        // this check; for example, a score of 12 over a high score of 10 saves 12.
        if (score1 > highscore1) {
            highscore1 = score1;
            SharedPreferences prefs = getSharedPreferences("MyPref", MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("highscore", String.valueOf(highscore1));
            // commit writes synchronously, so the new high score is on disk before the screen
            // continues.
            editor.commit();
            highscore = Integer.toString(score1);
        }
        HighScoreResult = findViewById(R.id.HighScoreResult);
        HighScoreResult.setText(String.valueOf(highscore1));
        // For a score of 12, score1 becomes 24 and score2 "24", the text printupdatedcoinsscore
        // shows later.
        score1 *= 2;
        score2 = Integer.toString(score1);
        activity = this;
        key = Integer.toString(keys);
        keysonresult.setText(key);
        // The undoubled score is what gets added here: a score of 12 raises coins1 by 12.
        coins1 += Integer.parseInt(score);
        SharedPreferences prefs4 = getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor4 = prefs4.edit();
        editor4.putString("coins", String.valueOf(coins1));
        editor4.commit();
        coins = Integer.toString(coins1);
        // GameActivity.coinsgame and Menu.coinss must already hold views, or these calls throw a
        // NullPointerException.
        GameActivity.coinsgame.setText(coins);
        Menu.coinss.setText(coins);
        QuitResult = findViewById(R.id.QuitResult);
        Button homeButton = findViewById(R.id.HomeButton);
        playagainad = findViewById(R.id.playagainad);
        doublecoins = findViewById(R.id.doublecoins);
        Button playagain = findViewById(R.id.PlayAgain);
        coinsresult = findViewById(R.id.CoinsResult);
        coinsresult.setText(coins);
        // The two rewarded-ad buttons are enabled only if an ad is loaded when the screen opens;
        // their state is not rechecked later.
        if (Menu.Rewardedad1.isLoaded()) {
            playagainad.setEnabled(true);
            doublecoins.setEnabled(true);
        } else {
            playagainad.setEnabled(false);
            doublecoins.setEnabled(false);
        }
        QuitResult.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("InlinedApi")
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(new ContextThemeWrapper(ResultActivity.this, R.style.AlertDialogCustom));
                alertDialogBuilder.setTitle(Html.fromHtml("<font color='#FFFFFF'>Snake Game</font>"));
                alertDialogBuilder.setIcon(R.drawable.logo);
                alertDialogBuilder.setMessage(Html.fromHtml("<font color='#FDFD56'>Are you sure you want to exit?</font>"));
                alertDialogBuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        arg0.dismiss();
                        finish();
                        // After finishing, the task is sent to the background rather than being
                        // destroyed.
                        moveTaskToBack(true);
                    }
                });
                alertDialogBuilder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialogBuilder.setNeutralButton("Rate this App", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface groupDialog, int choice) {
                        groupDialog.dismiss();
                        try {
                            // Tries the store app's market scheme first; if no app handles it,
                            // ActivityNotFoundException falls back to the store's web page.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                        }

                    }
                });
                alertDialogBuilder.show();
            }
        });
        playagain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The 30-coin check only compares against coins1; when it fails, the
                // not-enough-coins dialog opens instead.
                if (coins1 >= 30) {
                    // Interstitials are tried in a fixed order, interstitialad2, then
                    // interstitialad, then interstitialad1. The first one loaded is shown and
                    // reloaded, and no other step runs in this handler.
                    if (interstitialad2.isLoaded()) {
                        interstitialad2.show();
                        interstitialad2.loadAd(new AdRequest.Builder().build());
                    } else {
                        if (interstitialad.isLoaded()) {
                            interstitialad.show();
                            interstitialad.loadAd(new AdRequest.Builder().build());
                        } else {
                            if (interstitialad1.isLoaded()) {
                                interstitialad1.show();
                                interstitialad1.loadAd(new AdRequest.Builder().build());
                            } else {
                                // Only when none of the three interstitials is loaded does this
                                // handler start GameActivity directly, close this screen and
                                // request all three ads again.
                                Intent i = new Intent(ResultActivity.this, GameActivity.class);
                                startActivity(i);
                                finish();
                                adcontrol2 = 0;
                                adcontrol = 0;
                                interstitialad2.loadAd(new AdRequest.Builder().build());
                                interstitialad.loadAd(new AdRequest.Builder().build());
                                interstitialad1.loadAd(new AdRequest.Builder().build());

                            }
                        }
                    }
                } else {
                    if (!Menu.Rewardedad1.isLoaded()) {
                        // The watch-ad button's state is rechecked every time the dialog opens,
                        // unlike the buttons on the main screen.
                        notenoughplayad2.setEnabled(false);
                    } else {
                        notenoughplayad2.setEnabled(true);
                    }
                    notEnoughCoinsDialog.show();
                }
            }
        });
        playagainad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Menu.Rewardedad1.isLoaded()) {
                    // This screen is closed before the rewarded ad is shown.
                    ResultActivity.finishthis();
                    adcontrol2 = 0;
                    advariable = 4;
                    Menu.Rewardedad1.show();
                    Menu.loadrewardedvideoad();
                } else {
                    Menu.loadrewardedvideoad();
                }
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResultActivity.finishthis();
                adcontrol2 = 0;
            }
        });
        doublecoins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both rewarded buttons are disabled on the first tap, even when no ad is loaded,
                // so doubling can be requested only once per screen.
                playagainad.setEnabled(false);
                doublecoins.setEnabled(false);
                if (Menu.Rewardedad1.isLoaded()) {
                    Menu.Rewardedad1.show();
                    Menu.loadrewardedvideoad();
                    // advariable is set after show returns, and differs from the 4 used by the two
                    // play-again paths.
                    advariable = 5;
                } else {
                    Menu.loadrewardedvideoad();
                }

            }
        });
    }

    /**
     * Finishes the result screen that onCreate stored, if one was ever created: a game started
     * for an ad from Menu calls this before any result screen exists.
     */
    public static void finishthis() {
        // activity is null until onCreate has run once, and this check lets the method be called
        // before then; adcontrol2 is reset either way.
        if (activity != null)
            activity.finish();
        adcontrol2 = 0;
    }

    /**
     * Only changes the display: it shows the doubled score, hides the double button and marks
     * doubleb, while adding any coins is left to the caller.
     */
    public static void printupdatedcoinsscore() {
        coinsforscore.setText(score2);
        doublecoins.setVisibility(View.INVISIBLE);
        doubleb = 1;

    }


}
