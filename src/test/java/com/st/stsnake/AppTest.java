package com.st.stsnake;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

    protected ActivityController<Menu> menuController;
    protected Menu menu;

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
        SnakeView.temp2 = 0;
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
