package com.st.stsnake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Runs the app as a player does: Menu first, then the screens it starts. The app keeps its state
 * in static fields, which outlive one test, so each test starts from a first run's values.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final int NORTH = 1;
    protected static final int SOUTH = 2;
    protected static final int EAST = 3;

    protected ActivityController<Menu> menuController;
    protected Menu menu;
    protected ActivityController<GameActivity> gameController;
    protected GameActivity game;

    @Before
    public void startAsOnFirstRun() {
        Menu.advariable = 0;
        Menu.playadgamevariable = 0;
        Menu.adcontrol = 0;
        Menu.adcontrol2 = 0;
        Menu.timer1control = 0;
        Menu.timer2control = 0;
        Menu.timer3control = 0;
        SnakeView.rewardgamesaver = 0;
        SnakeView.resumeonswipe = 0;
        ResultActivity.activity = null;
        ResultActivity.doubleb = 0;
        // MediaPlayer.create returns a player only for media that Robolectric knows.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);
    }

    protected Menu startMenu() {
        menuController = Robolectric.buildActivity(Menu.class).setup();
        menu = menuController.get();
        return menu;
    }

    /**
     * Starts the app and a game from Menu's start button, through the interstitial.
     */
    protected GameActivity startGame() {
        startMenu();
        menu.findViewById(R.id.start).performClick();
        idle(100);
        gameController = startNext(GameActivity.class);
        game = gameController.get();
        return game;
    }

    protected static SnakeView snake() {
        return GameActivity.mSnakeView;
    }

    protected static int[] trail() {
        return snake().saveState().getIntArray("mSnakeTrail");
    }

    protected void swipeUp() {
        swipe(game.findViewById(R.id.snake), 0, -200);
    }

    /**
     * Puts the snake, its heading, the score and the apples where a test needs them, through the
     * game's own restoreState; the game then waits paused.
     */
    protected static void layOut(int direction, long score, int[] snakeTrail, int... apples) {
        Bundle state = snake().saveState();
        state.putInt("mDirection", direction);
        state.putInt("mNextDirection", direction);
        state.putLong("mScore", score);
        state.putIntArray("mSnakeTrail", snakeTrail);
        state.putIntArray("mAppleList", apples);
        snake().restoreState(state);
    }

    /**
     * Waits, then lets the paused game run: its first step comes at once.
     */
    protected static void run(long waitMillis) {
        idle(waitMillis);
        snake().setMode(SnakeView.RUNNING);
    }

    /**
     * One step of a paused game, which then waits paused again.
     */
    protected static void step(long waitMillis) {
        run(waitMillis);
        snake().setMode(SnakeView.PAUSE);
    }

    /**
     * Runs a started game into the top wall and stops there, with the given score.
     */
    protected static void crashIntoWall(long score) {
        layOut(NORTH, score, new int[] {10, 1, 10, 2, 10, 3});
        run(200);
    }

    protected static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Builds the activity that the app asked for last, as Android would start it.
     */
    protected static <T extends Activity> ActivityController<T> startNext(Class<T> activityClass) {
        Intent intent = nextStarted();
        assertEquals(activityClass.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass, intent).setup();
    }

    /**
     * Clicks a button of the alert dialog shown last; the dialog answers on the main looper.
     */
    protected static void answer(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        idle(0);
    }

    protected static void swipe(View view, float dx, float dy) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
