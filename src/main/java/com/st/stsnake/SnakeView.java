/*
 * Runs a snake game on a tile grid: a RefreshHandler loop calls update every mMoveDelay ms while
 * the mode is RUNNING, and each step clears the tiles, draws walls and optional background, moves
 * the snake through updateSnake, then draws apples and bonus coins on top. Settings for theme,
 * level, walls, sound and vibration come from Menu's static string fields and are parsed on each
 * use. swipeUp starts a game from READY or LOSE and builds the two static game-over dialogs that
 * updateSnake later shows on a wall or body hit, so it must run before any crash. Paying a key
 * from a dialog calls continueSnake, which lays the snake out again and leaves it paused.
 * saveState and restoreState move the core game state through a Bundle as flat int arrays.
 */
package com.st.stsnake;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;
import java.util.Random;

/**
 * Draws only through TileView's grid: its mXTileCount and mYTileCount bound every placement, and
 * resetTiles, loadTile, setTile and clearTiles are the only drawing calls made here.
 */
public class SnakeView extends TileView {

    private static final String TAG = "SnakeView";

    //game modes
    public static final int PAUSE = 0;
    /**
     * Values for mMode. update advances the snake only in RUNNING; swipeUp starts a new game only
     * from READY or LOSE; PAUSE stops the loop without clearing the board.
     */
    public static final int READY = 1;
    public static final int RUNNING = 2;
    public static final int LOSE = 3;

    //directions
    private static final int NORTH = 1;
    /**
     * Codes for mDirection and mNextDirection; each swipe refuses the direct opposite of
     * mDirection, so the head cannot turn back onto the cell behind it.
     */
    private static final int SOUTH = 2;
    private static final int EAST = 3;
    private static final int WEST = 4;

    /**
     * Tile indices for loadTile and setTile.
     */
    private static final int BODY = 1;
    /**
     * BACKGROUND is painted by classicbody only for themes 5, 6, 8, 9 and 10, which are exactly
     * the themes whose blocks in initSnakeView load a drawable for it.
     */
    private static final int WALL = 2;
    private static final int APPLE = 3;
    private static final int HEAD = 4;
    private static final int BACKGROUND = 5;  //backlight
    private static final int BONUS_COIN = 6;
    //name of tiles for rainbow
    private static final int BODY2 = 7;
    /**
     * BODY through BODY8 form an eight-step colour cycle that updateSnake walks with
     * colorthemecontroller, one step per body segment drawn in the rainbow theme.
     */
    private static final int BODY3 = 8;
    private static final int BODY4 = 9;
    private static final int BODY5 = 10;
    private static final int BODY6 = 11;
    private static final int BODY7 = 12;
    private static final int BODY8 = 13;
    //head of rainbow snake
    private static final int HEAD2 = 14;
    /**
     * Cursor for continueSnake's zigzag layout: it holds the next cell to fill and ends one step
     * past the last segment placed.
     */
    public int  x1,y1;
    /**
     * Milliseconds between moves. initNewGame sets 150, 100 or 50 by level; each apple or coin
     * eaten multiplies it by 0.98 while it is at least 21, truncated to a long, so 100 becomes 98
     * then 96, and the smallest value reached is 20 (21 times 0.98 is 20.58).
     */
    private long mMoveDelay = 100;
    /**
     * Clock time of the last move; update compares it with the current time so that extra calls
     * inside the delay window do not move the snake.
     */
    private long mLastMove;
    private int mMode = READY;
    /**
     * mDirection is the direction of the last completed move and is what the swipe checks test;
     * swipes write only mNextDirection, which updateSnake copies into mDirection at the start of
     * each move.
     */
    private int mDirection = NORTH;
    private int mNextDirection = NORTH;
    /**
     * One point per apple and five per bonus coin; shown in GameActivity.scoregame and copied into
     * ResultActivity.score whenever the game ends.
     */
    public long mScore = 0;  //Your Score
    /**
     * Shared by addRandomApple and addbonusapple for picking cells.
     */
    private static final Random RNG = new Random();
    /**
     * Static, so its 0/1 phase carries over between games and views; in the rainbow theme it picks
     * HEAD or HEAD2 on each move.
     */
    public static int headcontroller;  //Color Control for Head
    /**
     * Counts 0 to 7 over every rainbow body segment drawn and is never reset per move, so the
     * colour pattern shifts along the body between frames unless the body count is a multiple of
     * eight.
     */
    public static int colorthemecontroller;  // color control for rainbow
    /**
     * Set to 1 by continueSnake when it leaves the rebuilt snake paused.
     */
    public static int resumeonswipe;
    /**
     * These four point at the buttons of whichever game-over dialog updateSnake is handling; both
     * dialog layouts use the same button ids.
     */
    public Button watchtocontinue;
    public Button paykeystocontinue;
    public Button gameovercancel;
    public Button close;
    /**
     * Rebuilt by swipeUp whenever a game starts from READY or LOSE; updateSnake shows
     * wallhitdialog when the head leaves the walled field and selfbitedialog when it meets the
     * body.
     */
    public static Dialog wallhitdialog,selfbitedialog;
    /**
     * Set to 1 when the player picks the reward ad in a game-over dialog; while it is 1,
     * updateSnake skips the wall check.
     */
    public static int rewardgamesaver;
    /**
     * Kept so the dialog buttons can request a fresh native ad for their dialog after each choice.
     */
    public static AdLoader.Builder builder2,builder9;

    /**
     * Snake cells with the head at index 0 and the tail last; updateSnake inserts at the front and
     * removes from the end.
     */
    private ArrayList<Coordinate> mSnakeTrail = new ArrayList<Coordinate>();  //Snake Body
    /**
     * initNewGame, continueSnake and eating each leave exactly one apple here.
     */
    private ArrayList<Coordinate> mAppleList = new ArrayList<Coordinate>();   //Apple
    /**
     * Holds at most one coin: addbonusapple runs only when this list is empty, and a delayed task
     * clears the list 3 seconds after the coin appears.
     */
    private ArrayList<Coordinate> mbonusAppleList = new ArrayList<Coordinate>();  //Bonus Coin

    /**
     * Created with the view, so its messages run on the thread that built the view.
     */
    private RefreshHandler mRedrawHandler = new RefreshHandler();

    /**
     * Each message runs one update and one invalidate; update schedules the next message only
     * while RUNNING, so the loop stops by itself once the mode changes.
     */
    class RefreshHandler extends Handler //moves snake after interval
    {
        @Override
        public void handleMessage(Message msg) {
            // update comes before invalidate so the redraw shows the move just made.
            SnakeView.this.update();
            SnakeView.this.invalidate();
        }

        public void sleep(long delayMillis) {
            // Dropping any pending message keeps one tick outstanding, so calling update again
            // from setMode or swipeUp does not start a second loop.
            this.removeMessages(0);
            sendMessageDelayed(obtainMessage(0), delayMillis);
        }
    }

    /**
     * Tiles are loaded during construction, so Menu.theme must already hold a numeric string or
     * parseInt throws here.
     */
    public SnakeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSnakeView();
    }

    public SnakeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initSnakeView();
    }

    /**
     * Sizes the tile table for the theme, then loads the drawables of the one theme block that
     * matches. A theme number outside 1 to 10 loads no drawables.
     */
    private void initSnakeView() {

        setFocusable(true);

        Resources r = this.getContext().getResources();

         if(Integer.parseInt(Menu.theme)==5){
             // Rainbow uses tile indices up to 14 (HEAD2), so it needs 15 slots. The other themes
             // stop at BONUS_COIN, 6, so 7 slots are enough.
             resetTiles(15);
         }else{
             resetTiles(7);
         }




        if (Integer.parseInt(Menu.theme) == 1) {
            loadTile(BODY, r.getDrawable(R.drawable.tail1));
            loadTile(HEAD, r.getDrawable(R.drawable.head1));
            loadTile(WALL, r.getDrawable(R.drawable.borderr1));
            loadTile(APPLE, r.getDrawable(R.drawable.apple1));
            loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));



        }



        if (Integer.parseInt(Menu.theme) == 2) {
            loadTile(BODY, r.getDrawable(R.drawable.tail2));
            loadTile(HEAD, r.getDrawable(R.drawable.head2));
            loadTile(WALL, r.getDrawable(R.drawable.borderr2));
            loadTile(APPLE, r.getDrawable(R.drawable.apple2));

            loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));
        }


        if (Integer.parseInt(Menu.theme) == 3) {
            loadTile(BODY, r.getDrawable(R.drawable.tail3));
            loadTile(HEAD, r.getDrawable(R.drawable.head3));
            loadTile(WALL, r.getDrawable(R.drawable.borderr3));
            loadTile(APPLE, r.getDrawable(R.drawable.apple3));

            loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));

        }


        if (Integer.parseInt(Menu.theme) == 4) {
            loadTile(BODY, r.getDrawable(R.drawable.tail4));
            loadTile(HEAD, r.getDrawable(R.drawable.head4));
            loadTile(WALL, r.getDrawable(R.drawable.borderr4));
            loadTile(APPLE, r.getDrawable(R.drawable.apple4));

            loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));
        }
        // HEAD reuses the apple drawable and HEAD2 a separate head image; updateSnake alternates
        // the two on every move.
        if (Integer.parseInt(Menu.theme) == 5) { //Rainbow
            loadTile(BODY, r.getDrawable(R.drawable.tail51));
            loadTile(BODY2, r.getDrawable(R.drawable.tail52));
            loadTile(BODY3, r.getDrawable(R.drawable.tail53));
            loadTile(BODY4, r.getDrawable(R.drawable.tail54));
            loadTile(BODY5, r.getDrawable(R.drawable.tail55));
            loadTile(BODY6, r.getDrawable(R.drawable.tail56));
            loadTile(BODY7, r.getDrawable(R.drawable.tail57));
            loadTile(BODY8, r.getDrawable(R.drawable.tail58));
            loadTile(HEAD, r.getDrawable(R.drawable.apple5));
            loadTile(HEAD2, r.getDrawable(R.drawable.head53));
            loadTile(WALL, r.getDrawable(R.drawable.borderr6));
            loadTile(APPLE, r.getDrawable(R.drawable.apple5));

            loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));
            loadTile(BACKGROUND, r.getDrawable(R.drawable.backlight2));
        }


        if (Integer.parseInt(Menu.theme) == 6) {
            loadTile(BODY, r.getDrawable(R.drawable.tail6));
            loadTile(HEAD, r.getDrawable(R.drawable.head6));
            loadTile(WALL, r.getDrawable(R.drawable.borderr6));
            loadTile(APPLE, r.getDrawable(R.drawable.apple6));
            loadTile(BACKGROUND, r.getDrawable(R.drawable.backlight2));


            loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));
        }


        if (Integer.parseInt(Menu.theme) == 7) {
            loadTile(BODY, r.getDrawable(R.drawable.tail7));
            loadTile(HEAD, r.getDrawable(R.drawable.head7));
            loadTile(WALL, r.getDrawable(R.drawable.borderr7));
            loadTile(APPLE, r.getDrawable(R.drawable.apple7));

            loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));
        }


        // Theme 8 also draws its head with an apple drawable.
        if (Integer.parseInt(Menu.theme) == 8) {
            loadTile(BODY, r.getDrawable(R.drawable.tail8));
            loadTile(HEAD, r.getDrawable(R.drawable.apple6));
            loadTile(WALL, r.getDrawable(R.drawable.borderr8));
            loadTile(APPLE, r.getDrawable(R.drawable.apple8));
            loadTile(BACKGROUND, r.getDrawable(R.drawable.backlight2));
            loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));


        }

        // Themes 9 and 10 swap tail9 and tail10 between body and wall, and theme 10 alone uses its
        // own coin drawable.
        if (Integer.parseInt(Menu.theme) == 9) {
            loadTile(BODY, r.getDrawable(R.drawable.tail9));
            loadTile(HEAD, r.getDrawable(R.drawable.head9));
            loadTile(WALL, r.getDrawable(R.drawable.tail10));
            loadTile(APPLE, r.getDrawable(R.drawable.apple9));
            loadTile(BACKGROUND, r.getDrawable(R.drawable.classicback1));
           loadTile(BONUS_COIN, r.getDrawable(R.drawable.bonuscoin));

        }
        if (Integer.parseInt(Menu.theme) == 10) {
            loadTile(BODY, r.getDrawable(R.drawable.tail10));
            loadTile(HEAD, r.getDrawable(R.drawable.head10));
            loadTile(WALL, r.getDrawable(R.drawable.tail9));
            loadTile(APPLE, r.getDrawable(R.drawable.apple10));
            loadTile(BACKGROUND, r.getDrawable(R.drawable.classicback3));
            loadTile(BONUS_COIN, r.getDrawable(R.drawable.coinb));

        }



    }


    /**
     * Builds a three-cell snake lying from (20,20) back to (18,20) with one apple, and sets speed
     * by level. It does not change mMode; callers switch to RUNNING afterwards.
     */
    public void initNewGame()  //new game
    {
        mSnakeTrail.clear();
        mAppleList.clear();
        mbonusAppleList.clear();  //Clear bonus coin list
        // Index 0 is the head, so the body trails to the left.
        mSnakeTrail.add(new Coordinate(20, 20));
        mSnakeTrail.add(new Coordinate(19, 20));
        mSnakeTrail.add(new Coordinate(18, 20));  //initial snake positions
        // The snake lies horizontally but its first move goes north from (20,20) to (20,19), since
        // updateSnake copies this into mDirection.
        mNextDirection = NORTH;
        // Placed after the trail is built so the apple is checked against the new snake rather
        // than an empty list.
        addRandomApple();
        // Only levels 1 to 3 set a speed; any other value keeps the previous mMoveDelay.
        if(Integer.parseInt(Menu.level)==1) {   //snake speed for levels
            mMoveDelay = 150;
        }
        if(Integer.parseInt(Menu.level)==2) {
            mMoveDelay = 100;
        }
        if(Integer.parseInt(Menu.level)==3) {
            mMoveDelay = 50;
        }
        mScore = 0;
    }


    /**
     * Flattens coordinates into x,y pairs for a Bundle: [(20,20),(19,20)] becomes {20,20,19,20},
     * and an empty list gives an empty array.
     */
    private int[] coordArrayListToArray(ArrayList<Coordinate> cvec) {
        int count = cvec.size();
        int[] rawArray = new int[count * 2];
        for (int index = 0; index < count; index++) {
            Coordinate c = cvec.get(index);
            rawArray[2 * index] = c.x;
            rawArray[2 * index + 1] = c.y;
        }
        return rawArray;
    }


    /**
     * Stores apples, both directions, delay, score and trail; restoreState reads back exactly
     * these six keys, and the mode, bonus coins and last-move time are not part of it.
     */
    public Bundle saveState() {  //Save game
        Bundle map = new Bundle();

        map.putIntArray("mAppleList", coordArrayListToArray(mAppleList));
        map.putInt("mDirection", mDirection);
        map.putInt("mNextDirection", mNextDirection);
        map.putLong("mMoveDelay", mMoveDelay);
        map.putLong("mScore", mScore);
        map.putIntArray("mSnakeTrail", coordArrayListToArray(mSnakeTrail));

        return map;
    }


    /**
     * Reads two ints per coordinate, the inverse of coordArrayListToArray; a null array throws on
     * length and an odd length throws on the last read.
     */
    private ArrayList<Coordinate> coordArrayToArrayList(int[] rawArray) {
        ArrayList<Coordinate> coordArrayList = new ArrayList<Coordinate>();

        int coordCount = rawArray.length;
        for (int index = 0; index < coordCount; index += 2) {
            Coordinate c = new Coordinate(rawArray[index], rawArray[index + 1]);
            coordArrayList.add(c);
        }
        return coordArrayList;
    }


    /**
     * Pauses first so nothing moves until setMode(RUNNING) is called again; both lists are
     * replaced by new ArrayLists built from the arrays.
     */
    public void restoreState(Bundle icicle) {  //Restore game progress
        setMode(PAUSE);

        mAppleList = coordArrayToArrayList(icicle.getIntArray("mAppleList"));
        mDirection = icicle.getInt("mDirection");
        mNextDirection = icicle.getInt("mNextDirection");
        mMoveDelay = icicle.getLong("mMoveDelay");
        mScore = icicle.getLong("mScore");
        mSnakeTrail = coordArrayToArrayList(icicle.getIntArray("mSnakeTrail"));
    }


    /**
     * Besides turning north, this is the only place a game starts: from READY or LOSE it either
     * charges 30 coins or uses a pending ad game, then starts a fresh game.
     */
    public void swipeUp() {  //Swipe direction Change
        // In READY or LOSE, a swipe up builds both game-over dialogs, wallhitdialog and
        // selfbitedialog, and starts loading their native ads. The crash handling in updateSnake
        // looks up its buttons in these dialogs.
        if (mMode == READY | mMode == LOSE) {
            /*
			 * At the beginning of the game, or the end of a previous one, we
			 * should start a new game.
			 */

            wallhitdialog = new Dialog(SnakeView.this.getContext());
            wallhitdialog.setContentView(R.layout.rewardongameover);  //Game over dialog with native ad
            // Loading runs in the background; the listener fills the template and makes it visible
            // only once an ad arrives.
            builder2 = new AdLoader.Builder(getContext(),"ca-app-pub-0000000000000000/0000000001");
           builder2.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    TemplateView template = wallhitdialog.findViewById(R.id.my_template2);

                    template.setNativeAd(unifiedNativeAd);
                    template.setVisibility(View.VISIBLE);


                }

            });
           builder2.build().loadAd(new AdRequest.Builder().build());


            selfbitedialog = new Dialog(SnakeView.this.getContext());
            selfbitedialog.setContentView(R.layout.rewardgameover1);   //Game over dialog with native ad
            builder9 = new AdLoader.Builder(getContext(),"ca-app-pub-0000000000000000/0000000002");
            builder9.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                @Override
                public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {

                    TemplateView template = selfbitedialog.findViewById(R.id.my_template10);

                    template.setNativeAd(unifiedNativeAd);
                    template.setVisibility(View.VISIBLE);



                }

            });
            builder9.build().loadAd(new AdRequest.Builder().build());

            // The coin path runs only when no ad game is pending; when neither path applies, the
            // dialogs are still built but no game starts and the mode stays as it was. With 45
            // coins, 15 remain and are saved.
            if (Menu.playadgamevariable != 1 && Menu.coins1 >= 30) {   //Restart Game
                Menu.coins1 = Menu.coins1 - 30;
                SharedPreferences settings3 = getContext().getSharedPreferences("MyPref",  Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = settings3.edit();
                editor3.putString("coins", String.valueOf(Menu.coins1));    //Save coins after paying 30
                // commit writes synchronously, so the charge is stored before play begins.
                editor3.commit();
                Menu.coins = Integer.toString(Menu.coins1);    //Type cast integer to string
                GameActivity.coinsgame.setText(Menu.coins);    //Set text value
                GameActivity.quitgame.setEnabled(true);
                Menu.coinss.setText(Menu.coins);
                  // initNewGame must come before setMode(RUNNING), because setMode starts stepping
                  // at once; the following update call falls inside the same delay window and only
                  // reschedules the tick.
                  initNewGame();
                setMode(RUNNING);
                update();
            }

            if (Menu.playadgamevariable == 1) {   //Watch ad game and re start
                // Clearing the flag first means one watched ad pays for exactly one game.
                Menu.playadgamevariable = 0;
                initNewGame();
                setMode(RUNNING);
                update();
            }


        }
            // Runs in every mode, so a swipe that starts a game also sets its first direction;
            // refused only when the last move was south.
            if(mDirection != SOUTH){

        mNextDirection = NORTH;   //Direction change
      }

    }

    /**
     * Like the other turns, this only queues the direction, and the move happens on the next
     * update.
     */
    public void swipeDown() {

        if(mDirection != NORTH) {
            mNextDirection = SOUTH;
        }

    }

    public void swipeLeft() {
        if(mDirection != EAST){
            mNextDirection = WEST;
        }


    }

    public void swipeRight() {

        if(mDirection != WEST){
            mNextDirection = EAST;
        }


    }


    /**
     * Entering RUNNING from another mode calls update at once, which moves the snake and restarts
     * the handler loop; any other new mode just stops the loop, because update no longer
     * reschedules.
     */
    public void setMode(int newMode) {
        int oldMode = mMode;
        mMode = newMode;

        // A change from RUNNING to RUNNING falls through and does not start a second loop.
        if (newMode == RUNNING & oldMode != RUNNING) {
            update();   //Start moving when switching to RUNNING
            return;
        }

        // For PAUSE, READY and LOSE a status string is assembled from resources, the LOSE one with
        // the score between prefix and suffix.
        Resources res = getContext().getResources();
        CharSequence str = "";
        if (newMode == PAUSE) {    //Game Mode
            str = res.getText(R.string.mode_pause);
        }
        if (newMode == READY) {  //Game Mode
            str = res.getText(R.string.mode_ready);
        }
        if (newMode == LOSE) {   //Game Mode
            str = res.getString(R.string.mode_lose_prefix) + mScore + res.getString(R.string.mode_lose_suffix);   //Game Mode
        }

    }



    /**
     * Picks random inner cells until one is off the snake. Apples and coins are not checked, and
     * if the snake covered every inner cell the loop would never end.
     */
    private void addRandomApple() {   //Add new Apple
        Coordinate newCoord = null;
        boolean found = false;
        while (!found) {
            //Add new Apple at x,y
            int newX = 1 + RNG.nextInt(mXTileCount - 2);
            int newY = 1 + RNG.nextInt(mYTileCount - 2);
            newCoord = new Coordinate(newX, newY);

            boolean collision = false;
            int snakelength = mSnakeTrail.size();  //Get size of snake
            for (int index = 0; index < snakelength; index++) {
                if (mSnakeTrail.get(index).equals(newCoord)) {
                    collision = true;
                }
            }
            found = !(collision);
        }

        if (newCoord == null) {
            Log.e(TAG, "Somehow ended up with a null newCoord!");
        }
        mAppleList.add(newCoord);
    }


    /**
     * One tick that redraws everything from scratch in layer order: walls, optional background,
     * snake, apples, coins. A later layer overwrites an earlier one on the same cell.
     */
    public void update() {   //Main update method, only while running
        if (mMode == RUNNING) {
            long now = System.currentTimeMillis();   //Get current system time in milliseconds
            // update is also called directly by setMode and swipeUp, so a step runs only once
            // more than mMoveDelay ms have passed since the last one. The timer is rescheduled
            // either way while RUNNING.
            if (now - mLastMove > mMoveDelay) {   //Move only after the delay
                clearTiles();
                updateWalls();
                //check Theme for dark background body
                if(Integer.parseInt(Menu.theme) == 9 || Integer.parseInt(Menu.theme) == 10 || Integer.parseInt(Menu.theme) == 6 || Integer.parseInt(Menu.theme) == 8 || Integer.parseInt(Menu.theme) == 5) {
                    classicbody();
                }
                updateSnake();
                updateApples();
                bonusApples();
                mLastMove = now;
            }
            // Scheduled even when updateSnake has just paused or ended the game; that next tick
            // then finds the mode changed and the loop stops.
            mRedrawHandler.sleep(mMoveDelay);
        }

    }

    /**
     * With walls on, the full border ring is drawn, the sides running 1 to mYTileCount-2 so
     * corners are not set twice. With walls off, only an L of three cells is marked at each
     * corner, and updateSnake wraps the head instead.
     */
    private void updateWalls() {
        if (Integer.parseInt(Menu.walls) == 1) {
            // Draw walls
            for (int x = 0; x < mXTileCount; x++) {    //top and bottom
                setTile(WALL, x, 0);
                setTile(WALL, x, mYTileCount - 1);
            }
            for (int y = 1; y < mYTileCount - 1; y++) {    //left and right sides
                setTile(WALL, 0, y);
                setTile(WALL, mXTileCount - 1, y);
            }
        }
        //No walls: only mark the corners
        if (Integer.parseInt(Menu.walls) == 0) {
            setTile(WALL, 0, 0);
            setTile(WALL, 1, 0);
            setTile(WALL, mXTileCount - 2, 0);

            setTile(WALL, 0, 1);
            setTile(WALL, 0, mYTileCount - 2);
            setTile(WALL, 0, mYTileCount - 1);   //bottom left corner

            setTile(WALL, 1, mYTileCount - 1);
            setTile(WALL, mXTileCount - 1, 0);
            setTile(WALL, mXTileCount - 1, 1);   //right side corners
            setTile(WALL, mXTileCount - 1, mYTileCount - 1);
          setTile(WALL, mXTileCount - 2, mYTileCount - 1);
            setTile(WALL, mXTileCount - 1, mYTileCount - 2);
        }

    }


    /**
     * Fills every inner cell, 1 to size-2 on each axis, with BACKGROUND; update calls it after the
     * walls and before the snake, so the snake is drawn over it.
     */
    public void classicbody() {  // Dark color body

        for (int x = 1; x < mXTileCount-1; x++) {
            for (int y = 1; y < mYTileCount-1; y++) {
                setTile(BACKGROUND, x, y);
            }
        }

    }





    private void updateApples() {   //Draw apples

        for (Coordinate c : mAppleList) {
            setTile(APPLE, c.x, c.y);
        }
    }



    /**
     * Same placement rule as addRandomApple, inner cells only and retried until off the snake. The
     * apple is not checked, so a coin can share the apple's cell and, being drawn later, cover it.
     */
    private void addbonusapple() {  // Add Golden Coin
        Coordinate newCoord = null;
        boolean found = false;
        //Add new coin at random position
        while (!found) {
            int newX = 1 + RNG.nextInt(mXTileCount - 2);
            int newY = 1 + RNG.nextInt(mYTileCount - 2);
            newCoord = new Coordinate(newX, newY);

            // Make sure it doesn't already collide with anything.
            boolean collision = false;
            int snakelength = mSnakeTrail.size();  //Get size of snake
            for (int index = 0; index < snakelength; index++) {
                if (mSnakeTrail.get(index).equals(newCoord)) {
                    collision = true;
                }
            }
            found = !(collision);
        }

        if (newCoord == null) {
            Log.e(TAG, "Somehow ended up with a null newCoord!");
        }
        mbonusAppleList.add(newCoord);

    }

    /**
     * Drawn after the apples in update, so a coin wins any shared cell.
     */
    public void bonusApples() {   //Draw coins
        for (Coordinate c : mbonusAppleList) {
            setTile(BONUS_COIN, c.x, c.y);

        }
    }




    /**
     * Used after a paid continue. It keeps the snake's length but lays it out from the grid centre
     * in a zigzag, running right along a row and dropping a row to reverse at either edge, then
     * replaces the apple and leaves the game paused.
     */
    public void continueSnake() {    //Rebuild the snake in a zigzag from the centre
        // LOSE first so that setMode(RUNNING) below counts as a change of mode and runs update.
        setMode(LOSE);
        int count = mSnakeTrail.size();
        mSnakeTrail.clear();   //Clear snake
        mAppleList.clear();


        int yTurn=0;
        for (int turn = 0; turn < count; turn++) {

            if(turn==0) {
                // Only the first pass sets the start: on a 30 by 40 grid the head goes to (15,20),
                // and a five-cell snake fills (15,20) to (19,20).
                x1 = (mXTileCount)/2;
                y1 = (mYTileCount) /2;
            }
            mSnakeTrail.add(new Coordinate(x1, y1));

            if(yTurn==0){

                x1++;
            }

            if(yTurn==1){
                x1--;
            }

            // Reaching the last column steps back to mXTileCount-2, moves down a row and reverses;
            // the check below mirrors this at column 0, stepping to column 1.
            if(x1==mXTileCount-1){   //Hit right side: go down a row and turn
                x1=x1-1;
                y1++;
                yTurn=1;
            }
            if(x1==0){
                x1++;
                y1++;
                yTurn=0;
            }






        }


        // The rebuilt snake runs left to right from its head, so north is the first move that
        // cannot run into its own second cell.
        mNextDirection = NORTH;
        addRandomApple();   //Add new Apple
        // Switching to RUNNING runs one update, which moves the head one cell north and draws the
        // rebuilt board; PAUSE right after stops any further moves.
        setMode(RUNNING);
        setMode(PAUSE);
        resumeonswipe=1;

    }

    /**
     * One move: work out the new head from mNextDirection, wrap it or end the game at the border,
     * end the game on a body hit, check apple and coin, then push the head and drop the tail
     * unless something was eaten, and draw the snake.
     */
    public void updateSnake() {    //Update Snake
        boolean growSnake = false;
        Coordinate head = mSnakeTrail.get(0);   //Get head of snake
        // Every case of the switch replaces this; it stays (1,1) only for a direction outside the
        // four codes.
        Coordinate newHead = new Coordinate(1, 1);
        mDirection = mNextDirection;
        switch (mDirection) {
            case EAST: {
                newHead = new Coordinate(head.x + 1, head.y);
                break;

            }
            case WEST: {
                newHead = new Coordinate(head.x - 1, head.y);
                break;

            }
            case NORTH: {
                newHead = new Coordinate(head.x, head.y - 1);
                break;
            }
            case SOUTH: {
                newHead = new Coordinate(head.x, head.y + 1);
                break;
            }
        }




        // Without walls the head wraps within the inner cells 1 to size-2: on a 30-wide grid, west
        // from x=1 gives 0, which becomes 28, and east from 28 gives 29, which becomes 1.
        if (Integer.parseInt(Menu.walls) == 0) {   // No walls for snake

            if(newHead.x<1){
                newHead.x=mXTileCount-2;
            }
            if(newHead.y<1){
                newHead.y=mYTileCount-2;
            }


            if(newHead.x>mXTileCount-2){
                newHead.x=1;
            }
            if(newHead.y>mYTileCount-2){
                newHead.y=1;
            }
        }





        // With walls on, leaving the inner area ends the run unless rewardgamesaver is 1, in which
        // case this check is skipped.
        if (Integer.parseInt(Menu.walls) == 1 && rewardgamesaver !=1) {   //Game over
            if (newHead.x < 1 || newHead.y < 1 || newHead.x > mXTileCount - 2 || newHead.y > mYTileCount - 2) {


                // The completion listener releases the player once the sound ends.
                if (Integer.parseInt(Menu.sound) == 1) {   //Game over sound
                    final MediaPlayer sound9 = MediaPlayer.create(getContext(), R.raw.fail);
                    sound9.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer sound1) {
                            sound1.reset();
                            sound9.release();
                        }
                    });
                    sound9.start();
                }

                if (Integer.parseInt(Menu.vibrations) == 1) {   //Game over Vibration
                    Vibrator v = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(200);
                }

                // Pausing stops the loop while the dialog is up; the tick update schedules after
                // this move will find PAUSE.
                setMode(PAUSE);


                // wallhitdialog must already have been built by swipeUp; the buttons are looked up
                // again on every crash, and the listeners below replace any set earlier.
                watchtocontinue = wallhitdialog.findViewById(R.id.watchtocontinue1);
                paykeystocontinue = wallhitdialog.findViewById(R.id.paykeystocontinue1);
                gameovercancel = wallhitdialog.findViewById(R.id.gameovercancel1);
                close = wallhitdialog.findViewById(R.id.close9);


                // Full screen width and 70 percent of the height: 1080 by 2000 pixels gives a 1080
                // by 1400 dialog.
                int width = getResources().getDisplayMetrics().widthPixels;  //Dialog box layout
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
                wallhitdialog.getWindow().setLayout(width, height);


                if (!Menu.Rewardedad1.isLoaded()) { //Enable Disable reward or Pay keys option
                    watchtocontinue.setEnabled(false);
                } else {
                    watchtocontinue.setEnabled(true);   //Reward Ad available
                }
                if (Menu.keys > 0) {
                    paykeystocontinue.setEnabled(true);
                } else {
                    paykeystocontinue.setEnabled(false);
                }


                // With no loaded reward ad and no keys there is nothing to offer, so the result
                // screen opens at once and the rest of the move is skipped.
                if (!Menu.Rewardedad1.isLoaded() && Menu.keys <= 0) {

                    setMode(LOSE);
                    ResultActivity.score = Long.toString(mScore);
                    Intent intent = new Intent(getContext(), ResultActivity.class);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();  //Go To Game Over Screen
                    return;
                }

                // A tap outside cancels the dialog, and the cancel listener below treats that like
                // giving up.
                wallhitdialog.show();
                wallhitdialog.setCancelable(false);
                wallhitdialog.setCanceledOnTouchOutside(true);


                // Records the score and sets rewardgamesaver before showing the ad; this listener
                // does not restart the snake itself.
                watchtocontinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ResultActivity.score = Long.toString(mScore);
                        rewardgamesaver=1;   //Watch reward Ad
                       Menu.Rewardedad1.show();
                        builder2.build().loadAd(new AdRequest.Builder().build());
                        wallhitdialog.dismiss();
                    }
                });


                // Cancel, close and a dialog cancel all end the same way: LOSE, the score copied
                // to ResultActivity, that screen opened and the host finished, which needs the
                // view's context to be an Activity for the cast.
                gameovercancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMode(LOSE);

                        ResultActivity.score = Long.toString(mScore);
                        Intent intent = new Intent(getContext(), ResultActivity.class);
                        getContext().startActivity(intent);
                        ((Activity) getContext()).finish();  //Go To Game Over Screen
                        builder2.build().loadAd(new AdRequest.Builder().build());

                    }

                });

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        setMode(LOSE);
                        ResultActivity.score = Long.toString(mScore);
                        Intent intent = new Intent(getContext(), ResultActivity.class);
                        getContext().startActivity(intent);
                        ((Activity) getContext()).finish();  //Go To Game Over Screen
                        builder2.build().loadAd(new AdRequest.Builder().build());

                    }

                });

                wallhitdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        setMode(LOSE);
                        ResultActivity.score = Long.toString(mScore);
                        Intent intent = new Intent(getContext(), ResultActivity.class);
                        getContext().startActivity(intent);
                        ((Activity) getContext()).finish();  //Go To Game Over Screen
                        builder2.build().loadAd(new AdRequest.Builder().build());

                    }

                });



                // Spends one key, saves the new count as a string and updates Menu's text view,
                // then rebuilds the snake through continueSnake.
                paykeystocontinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        wallhitdialog.dismiss();
                        builder2.build().loadAd(new AdRequest.Builder().build());

                        Menu.keys--;  //Pay keys to continue
                        SharedPreferences pref = getContext().getSharedPreferences("MyPref",  Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("key", String.valueOf(Menu.keys));  //Save updated key value
                        editor.commit();
                        Menu.key = Integer.toString(Menu.keys);   // Integer to string
                        Menu.keystextview.setText(Menu.key);  //Updated key value
                        continueSnake();

                    }
                });

            }


        }




        // The new head is tested against every current cell, including the tail, which has not
        // been removed yet, so moving into the cell the tail is about to leave also counts as a
        // hit.
        int snakeLength = mSnakeTrail.size();
        for (int index = 0; index < snakeLength; index++) {   //Colliding head with body
            Coordinate c = mSnakeTrail.get(index);
            if (c.equals(newHead)) {
                setMode(PAUSE);

                if (Integer.parseInt(Menu.sound) == 1) {   //Game Over Sound
                    final MediaPlayer sound22 = MediaPlayer.create(getContext(), R.raw.fail);
                    sound22.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer sound1) {
                            sound1.reset();
                            sound22.release();
                        }
                    });
                    sound22.start();
                }

                if (Integer.parseInt(Menu.vibrations) == 1) {
                    Vibrator v = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(200);  //Game over vibration
                }



                // Same handling as the wall crash, but on selfbitedialog and with builder9 for the
                // ad reloads.
                watchtocontinue = selfbitedialog.findViewById(R.id.watchtocontinue1);
                paykeystocontinue = selfbitedialog.findViewById(R.id.paykeystocontinue1);
                gameovercancel = selfbitedialog.findViewById(R.id.gameovercancel1);
                close = selfbitedialog.findViewById(R.id.close9);


                int width = getResources().getDisplayMetrics().widthPixels;  //Dialog box layout
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
                selfbitedialog.getWindow().setLayout(width, height);


                if (!Menu.Rewardedad1.isLoaded()) { //Enable Disable reward or Pay keys option
                    watchtocontinue.setEnabled(false);
                } else {
                    watchtocontinue.setEnabled(true);   //Reward Ad available
                }
                if (Menu.keys > 0) {
                    paykeystocontinue.setEnabled(true);
                } else {
                    paykeystocontinue.setEnabled(false);
                }


                // Nothing to offer without an ad or a key, so the game ends here and the move is
                // not finished.
                if (!Menu.Rewardedad1.isLoaded() && Menu.keys <= 0) {

                    setMode(LOSE);
                    ResultActivity.score = Long.toString(mScore);
                    Intent intent = new Intent(getContext(), ResultActivity.class);
                    getContext().startActivity(intent);
                    ((Activity) getContext()).finish();  //Go To Game Over Screen
                    return;
                }

                // As with the wall dialog, a tap outside cancels and is treated like giving up.
                selfbitedialog.show();
                selfbitedialog.setCancelable(false);
                selfbitedialog.setCanceledOnTouchOutside(true);



                watchtocontinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ResultActivity.score = Long.toString(mScore);
                        Menu.Rewardedad1.show();   //watch reward Ad
                        rewardgamesaver=1;
                        builder9.build().loadAd(new AdRequest.Builder().build());

                        selfbitedialog.dismiss();
                    }
                });
                gameovercancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        setMode(LOSE);

                        ResultActivity.score = Long.toString(mScore);
                        Intent intent = new Intent(getContext(), ResultActivity.class);
                        getContext().startActivity(intent);
                        ((Activity) getContext()).finish();  //Go To Game Over Screen
                        builder9.build().loadAd(new AdRequest.Builder().build());

                    }

                });

                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        setMode(LOSE);

                        ResultActivity.score = Long.toString(mScore);
                        Intent intent = new Intent(getContext(), ResultActivity.class);
                        getContext().startActivity(intent);
                        ((Activity) getContext()).finish();  //Go To Game Over Screen
                        builder9.build().loadAd(new AdRequest.Builder().build());

                    }

                });


                selfbitedialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                        setMode(LOSE);

                        ResultActivity.score = Long.toString(mScore);
                        Intent intent = new Intent(getContext(), ResultActivity.class);
                        getContext().startActivity(intent);
                        ((Activity) getContext()).finish();  //Go To Game Over Screen
                        builder9.build().loadAd(new AdRequest.Builder().build());

                    }

                });






                // Same key spend as the wall dialog, ending in continueSnake.
                paykeystocontinue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        selfbitedialog.dismiss();

                        Menu.keys--;    //Pay keys to continue
                        SharedPreferences pref = getContext().getSharedPreferences("MyPref",  Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = pref.edit();
                        editor.putString("key", String.valueOf(Menu.keys));
                        editor.commit();
                        Menu.key = Integer.toString(Menu.keys);    // Integer to string
                        Menu.keystextview.setText(Menu.key);
                        builder9.build().loadAd(new AdRequest.Builder().build());
                        continueSnake();


                    }
                });
            }
        }


        // Each apple eaten adds one point and a fresh apple, speeds the game up and makes the
        // snake grow by one cell.
        int applecount = mAppleList.size();   //Eating apples
        for (int appleindex = 0; appleindex < applecount; appleindex++) {
            Coordinate c = mAppleList.get(appleindex);  //Get check point from Apple List
            if (c.equals(newHead)) {
                mAppleList.remove(c);    //Remove check point from Apple List
                addRandomApple();
                mScore++;   //Add Points
                // Uses the trail length before this move's growth: starting from 3 cells, the
                // fifth apple finds 7 cells and adds a coin, provided no coin is showing.
                if(mSnakeTrail.size() % 7 == 0 && mbonusAppleList.isEmpty()){
                    addbonusapple();
                    // The clear runs 3000 ms later whether or not the coin was eaten and whatever
                    // the mode is by then.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mbonusAppleList.clear();
                        }
                    },3000);
                }
                GameActivity.scoregame.setText(Long.toString(mScore));  //Show score
                if (Integer.parseInt(Menu.sound) == 1) {   //Eating Apple sound
                    final MediaPlayer sound1 = MediaPlayer.create(getContext(), R.raw.beep);
                    sound1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer sound1) {
                            sound1.reset();
                            sound1.release();
                        }
                    });

                    sound1.start();

                }

                if (Integer.parseInt(Menu.vibrations) == 1) {  //Vibrations
                    Vibrator v = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(100);
                }
                // The floor of 21 keeps the delay from shrinking below 20 ms.
                if (mMoveDelay >= 21) {
                    mMoveDelay *= 0.98;  //Speed up
                }


                growSnake = true;
            }
        }

        // A coin gives 5 points, growth and the same speed-up; it is not replaced, so the list is
        // empty again and a later multiple-of-seven apple can add another.
        int bonusapplecount = mbonusAppleList.size();
        for (int bonusappleindex = 0; bonusappleindex < bonusapplecount; bonusappleindex++) {
            Coordinate c = mbonusAppleList.get(bonusappleindex);  //Get checkpoint/coin from Bonus Coin List
            if (c.equals(newHead)) {
                mbonusAppleList.remove(c);
                mScore=mScore+5;
                GameActivity.scoregame.setText(Long.toString(mScore));  //Show score
                if (Integer.parseInt(Menu.sound) == 1) {
                    final MediaPlayer sound1 = MediaPlayer.create(getContext(), R.raw.bonuss);  //Bonus Coin sound
                    sound1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer sound1) {
                            sound1.reset();
                            sound1.release();
                        }
                    });

                    sound1.start();

                }

                if (Integer.parseInt(Menu.vibrations) == 1) {  //Vibration on eating
                    Vibrator v = (Vibrator) this.getContext().getSystemService(Context.VIBRATOR_SERVICE);

                    v.vibrate(100);
                }
                if (mMoveDelay >= 21) {
                    mMoveDelay *= 0.98;
                }

                growSnake = true;
            }
        }   //Update snake

        // The head goes in at index 0 and the tail is dropped unless an apple or coin was eaten.
        // This also runs after a crash dialog has been shown, so the trail then includes the crash
        // cell.
        mSnakeTrail.add(0, newHead);
        if (!growSnake) {
            mSnakeTrail.remove(mSnakeTrail.size() - 1);
        }

        // Index 0 is drawn as the head and every other cell as body.
        int index = 0;
        for (Coordinate c : mSnakeTrail) {
            if (index == 0) {
                if (Integer.parseInt(Menu.theme) == 5) {   //Rainbow theme head
                    headcontroller++;    //for control
                    // Increments before the check, so from 0 the head becomes HEAD2 (1), then HEAD
                    // (wrapped to 0), alternating on each move.
                    if (headcontroller == 2) {
                        headcontroller = 0;   //reset to zero
                    }
                    if (headcontroller == 0) {
                        setTile(HEAD, c.x, c.y);
                    }
                    if (headcontroller == 1) {
                        setTile(HEAD2, c.x, c.y);
                    }

                } else {
                    setTile(HEAD, c.x, c.y);
                }


            } else {


                if (Integer.parseInt(Menu.theme) == 5) {
                    colorthemecontroller++;  //rainbow theme
                    // Increments before the check, so from 0 the segments get BODY2, BODY3 and so
                    // on up to BODY8, then BODY and BODY2 again.
                    if (colorthemecontroller == 8) {
                        colorthemecontroller = 0;  //for control of snake body
                    }
                    if (colorthemecontroller == 0) {
                        setTile(BODY, c.x, c.y);
                    }
                    if (colorthemecontroller == 1) {
                        setTile(BODY2, c.x, c.y);
                    }
                    if (colorthemecontroller == 2) {
                        setTile(BODY3, c.x, c.y);
                    }
                    if (colorthemecontroller == 3) {
                        setTile(BODY4, c.x, c.y);
                    }
                    if (colorthemecontroller == 4) {
                        setTile(BODY5, c.x, c.y);
                    }
                    if (colorthemecontroller == 5) {
                        setTile(BODY6, c.x, c.y);
                    }
                    if (colorthemecontroller == 6) {
                        setTile(BODY7, c.x, c.y);
                    }
                    if (colorthemecontroller == 7) {
                        setTile(BODY8, c.x, c.y);
                    }
                } else {
                    setTile(BODY, c.x, c.y);
                }

            }



            index++;
        }

    }

    /**
     * Mutable grid cell: updateSnake rewrites the fields of a new head when wrapping, so a
     * Coordinate already stored in a list should not be changed.
     */
    private class Coordinate {
        public int x;
        public int y;

        public Coordinate(int newX, int newY) {
            x = newX;
            y = newY;
        }

        /**
         * Compares x and y; the collision, apple and coin checks all rely on it, and a null
         * argument throws.
         */
        public boolean equals(Coordinate other) {
            if (x == other.x && y == other.y) {
                return true;
            }
            return false;
        }

        /**
         * Used only for readable logging.
         */
        @Override
        public String toString() {
            return "Coordinate: [" + x + "," + y + "]";
        }
    }
}
