/*
 * Exercises the menu screen's dialogs and buttons. These cover settings and theme choices reaching
 * the preferences and Menu's static fields, the high-score popup, and the daily check-in with its
 * one-day countdown. They also cover rewarded ads that pay coins, a key or a free game, starting a
 * game with enough coins or too few, sharing, and the exit dialog with its rate option. Each test
 * acts through clicks, the main looper, and Robolectric's clocks and package manager, starting
 * from empty preferences that some tests fill first.
 */
package com.st.stsnake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import org.robolectric.shadows.ShadowDialog;

public class MenuTest extends AppTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /**
     * Clicks a menu button and returns the dialog shown last. It fails unless that dialog is
     * already showing when the click returns.
     */
    private Dialog openDialog(int buttonId) {
        menu.findViewById(buttonId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void settingsSaveStoresTheNewValues() {
        startMenu();
        Dialog settings = openDialog(R.id.settings);
        // Medium is checked on a first run. Hard is picked, and each of the five switches, all on
        // at first, is flipped off.
        assertTrue(((CompoundButton) settings.findViewById(R.id.medium)).isChecked());
        click(settings, R.id.hard);
        click(settings, R.id.soundswitch);
        click(settings, R.id.musicswitch);
        click(settings, R.id.wallsswitch);
        click(settings, R.id.timemodeswitch);
        click(settings, R.id.vibrationsswich);
        click(settings, R.id.save);

        assertFalse(settings.isShowing());
        // Save writes each switch as "0" and the level as "3", and copies the new values into
        // Menu's static fields.
        for (String name : new String[] {"sound", "music", "walls", "timemode", "vibrations"}) {
            assertEquals(name, "0", prefs().getString(name, null));
        }
        assertEquals("3", prefs().getString("level", null));
        assertEquals("3", Menu.level);
        assertEquals("0", Menu.walls);
        assertEquals("0", Menu.sound);
        assertEquals("0", Menu.vibrations);
    }

    @Test
    public void settingsCancelKeepsTheOldValues() {
        startMenu();
        Dialog settings = openDialog(R.id.settings);
        // Choices made before cancel are dropped: Menu keeps level 2 and walls on, and no level is
        // written to the preferences.
        click(settings, R.id.easy);
        click(settings, R.id.wallsswitch);
        click(settings, R.id.cancel);

        assertFalse(settings.isShowing());
        assertEquals("2", Menu.level);
        assertEquals("1", Menu.walls);
        assertNull(prefs().getString("level", null));
    }

    @Test
    public void themesKeepOneCheckedAndSaveStoresIt() {
        startMenu();
        // The theme dialog opens from the hiscore button.
        Dialog themes = openDialog(R.id.hiscore);
        CompoundButton classic2 = themes.findViewById(R.id.classic2);
        CompoundButton farm = themes.findViewById(R.id.farm);
        assertTrue(classic2.isChecked());
        click(themes, R.id.farm);
        // Checking a second theme unchecks the one before it, and the first run's classic2 is
        // unchecked too, so only one stays checked.
        click(themes, R.id.blue);
        assertFalse(farm.isChecked());
        assertFalse(classic2.isChecked());
        click(themes, R.id.savetheme);

        // The blue choice is stored as theme 5, both in the preferences and in Menu.theme1.
        assertEquals("5", prefs().getString("theme", null));
        assertEquals(5, Menu.theme1);
    }

    @Test
    public void highScorePopupShowsTheStoredHighScore() {
        // The popup shows the stored string as it is.
        prefs().edit().putString("highscore", "42").commit();
        startMenu();
        Dialog popup = openDialog(R.id.highscoresmall);
        assertEquals("42", text(popup, R.id.highscorepopuptextview));
    }

    @Test
    public void checkInAddsCoinsAndCountsDownADay() {
        startMenu();
        Dialog checkIn = openDialog(R.id.dailybutton);
        click(checkIn, R.id.checkinbutton);
        idle(1000);

        // Check-in adds 120 coins to the first run's 120.
        assertEquals("240", prefs().getString("coins", null));
        assertEquals("240", ((TextView) menu.findViewById(R.id.coins)).getText().toString());
        assertFalse(checkIn.findViewById(R.id.checkinbutton).isEnabled());
        // One second into the 24-hour wait the display shows 23 hours and 59 minutes. A
        // timercontrol of "1" marks a countdown as pending.
        assertEquals("23", text(checkIn, R.id.hours));
        assertEquals("59", text(checkIn, R.id.minutes));
        assertEquals("1", prefs().getString("timercontrol", null));
    }

    @Test
    public void checkInCountdownReopensAtTheEndOfTheDayNotWithAFullDayLeft() {
        startMenu();
        Dialog checkIn = openDialog(R.id.dailybutton);
        click(checkIn, R.id.checkinbutton);
        // onTick is called directly with the time left. A full day left keeps the button off, and
        // 500 ms left turns it back on and clears timercontrol.
        Menu.timer1.onTick(86400000);
        assertFalse(checkIn.findViewById(R.id.checkinbutton).isEnabled());
        assertEquals("1", prefs().getString("timercontrol", null));

        Menu.timer1.onTick(500);
        assertTrue(checkIn.findViewById(R.id.checkinbutton).isEnabled());
        assertEquals("0", prefs().getString("timercontrol", null));
    }

    /**
     * Stores a pending check-in that began the given number of milliseconds before Robolectric's
     * current time.
     */
    private static void checkedInAgo(long millis) {
        prefs().edit().putString("timercontrol", "1")
                .putString("clockstarttimeinmili", Long.toString(ShadowSystem.currentTimeMillis() - millis)).commit();
    }

    @Test
    public void countdownIsRebuiltOnResumeAndCheckInReturnsAfterADay() {
        startMenu();
        Dialog checkIn = openDialog(R.id.dailybutton);
        click(checkIn, R.id.checkinbutton);
        idle(1000);

        // The clock moves an hour between stop and resume, so the resumed countdown is rebuilt
        // from the stored start time. Just under 23 hours remain, shown as 22.
        menuController.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofHours(1));
        menuController.restart().resume();
        idle(1000);
        assertEquals("22", text(checkIn, R.id.hours));
        assertFalse(checkIn.findViewById(R.id.checkinbutton).isEnabled());

        // Another 23 hours make a full day since check-in, and the resume alone, without idling,
        // reopens check-in.
        menuController.pause().stop();
        ShadowSystemClock.advanceBy(Duration.ofHours(23));
        menuController.restart().resume();
        assertTrue(checkIn.findViewById(R.id.checkinbutton).isEnabled());
        assertEquals("0", prefs().getString("timercontrol", null));
    }

    @Test
    public void storedCooldownStillPendingKeepsCheckInClosed() {
        // A check-in an hour ago leaves a little under 23 hours, shown as 22.
        checkedInAgo(3600000);
        startMenu();
        Dialog checkIn = openDialog(R.id.dailybutton);
        idle(1000);
        assertFalse(checkIn.findViewById(R.id.checkinbutton).isEnabled());
        assertEquals("22", text(checkIn, R.id.hours));
    }

    @Test
    public void storedCooldownOverOffersCheckInAgain() {
        // A day and a second ago is past the cooldown, so the menu clears timercontrol and offers
        // check-in again.
        checkedInAgo(86400000 + 1000);
        startMenu();
        Dialog checkIn = openDialog(R.id.dailybutton);
        assertTrue(checkIn.findViewById(R.id.checkinbutton).isEnabled());
        assertEquals("0", prefs().getString("timercontrol", null));
    }

    @Test
    public void watchingAnAdGivesThirtyCoins() {
        startMenu();
        // Once the looper has run, the ad's reward of 30 coins is added to the 120.
        menu.findViewById(R.id.watchgetcoins).performClick();
        idle(100);
        assertEquals("150", prefs().getString("coins", null));
        assertEquals("150", ((TextView) menu.findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void watchingAnAdGivesAKey() {
        startMenu();
        // The reward adds one key to the three of a first run.
        menu.findViewById(R.id.watchgetkey).performClick();
        idle(100);
        assertEquals("4", prefs().getString("key", null));
        assertEquals("4", ((TextView) menu.findViewById(R.id.keystextview)).getText().toString());
    }

    @Test
    public void playingForAnAdOpensAGameThatStartsFree() {
        startMenu();
        // The play-for-ad game starts free: the swipe spends no coins and leaves the coins
        // preference unwritten. It also clears playadgamevariable and still lays out a three-cell
        // snake.
        menu.findViewById(R.id.playadgame).performClick();
        idle(100);
        GameActivity game = startNext(GameActivity.class).get();

        swipe(game.findViewById(R.id.snake), 0, -200);
        assertEquals(120, Menu.coins1);
        assertNull(prefs().getString("coins", null));
        assertEquals(0, Menu.playadgamevariable);
        assertEquals(6, GameActivity.mSnakeView.saveState().getIntArray("mSnakeTrail").length);
    }

    @Test
    public void aPlayAdGameLeftUnstartedOpensNoGameAfterALaterAd() {
        startMenu();
        menu.findViewById(R.id.playadgame).performClick();
        idle(100);
        ActivityController<GameActivity> unstarted = startNext(GameActivity.class);
        // finish comes before destroy, so GameActivity.onDestroy sees isFinishing and drops the
        // unused free start. Because of that, a later coin ad opens no game.
        unstarted.get().finish();
        unstarted.pause().stop().destroy();

        menu.findViewById(R.id.watchgetcoins).performClick();
        idle(100);
        assertEquals("150", prefs().getString("coins", null));
        assertNull(nextStarted());
    }

    @Test
    public void startWithThirtyCoinsShowsTheInterstitialThenTheGame() {
        prefs().edit().putString("coins", "30").commit();
        startMenu();
        menu.findViewById(R.id.start).performClick();
        // Thirty coins are just enough, but the game starts only after the interstitial, once the
        // looper has run.
        assertNull(nextStarted());
        idle(100);
        startNext(GameActivity.class);
    }

    @Test
    public void startWithTooFewCoinsOffersAnAdOrTheShop() {
        prefs().edit().putString("coins", "29").commit();
        startMenu();
        // With 29 coins, one short, the start button brings up the not-enough dialog instead of a
        // game. Its ad button is on, and its shop button opens ShopActivity.
        Dialog notEnough = openDialog(R.id.start);
        assertNull(nextStarted());
        assertTrue(notEnough.findViewById(R.id.notenoughplayad1).isEnabled());
        click(notEnough, R.id.notenoughshop1);
        startNext(ShopActivity.class);

        // While the rewarded ad plays, none is loaded, and the dialog's ad button is off.
        menu.findViewById(R.id.watchgetcoins).performClick();
        menu.findViewById(R.id.start).performClick();
        assertFalse(notEnough.findViewById(R.id.notenoughplayad1).isEnabled());
    }

    @Test
    public void shareSendsTheStoreLink() {
        startMenu();
        menu.findViewById(R.id.share).performClick();
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share goes through a chooser wrapping a plain-text intent that carries the store
        // link.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
                .contains("play.google.com/store/apps/details?id=com.st.stsnake"));
    }

    @Test
    public void exitAndBackAskBeforeFinishing() {
        startMenu();
        // Back and the exit button ask the same question: the negative answer keeps the menu, and
        // the positive one finishes it.
        menu.onBackPressed();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(menu.isFinishing());

        menu.findViewById(R.id.exit).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(menu.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        startMenu();
        // With activity checking on, startActivity needs a matching activity, so fake browser and
        // store activities are registered for https and market links.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("test.browser", "test.browser.View");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(browser, web);

        menu.findViewById(R.id.exit).performClick();
        // With only the browser present, rate opens the web page. Once a market handler exists, it
        // opens the store link instead.
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.st.stsnake"), nextStarted().getData());

        ComponentName store = new ComponentName("test.store", "test.store.View");
        IntentFilter market = new IntentFilter(Intent.ACTION_VIEW);
        market.addCategory(Intent.CATEGORY_DEFAULT);
        market.addDataScheme("market");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(store, market);
        menu.onBackPressed();
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertEquals(Uri.parse("market://details?id=com.st.stsnake"), nextStarted().getData());
    }
}
