/*
 * Drives the game screen through Robolectric the way a player would. Each test starts a game from
 * the menu and swipes up to pay for it and start it. It then uses layOut to put the snake and
 * apples where it needs them, and step or run to let the game loop advance. Results are read from
 * saveState's trail, where each cell is an x, y pair with the head first, and from the drawn tile
 * grid, the labels, the preferences and the dialogs.
 */
package com.st.stsnake;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

public class GameTest extends AppTest {

    /**
     * A three-cell snake with its head at (10, 10) and its body below it, so heading north it
     * moves away from its own body.
     */
    private static final int[] THREE_UP_FROM_10_10 = {10, 10, 10, 11, 10, 12};

    private String label(int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    /**
     * The game's current delay between steps, as saveState records it under mMoveDelay.
     */
    private static long moveDelay() {
        return snake().saveState().getLong("mMoveDelay");
    }

    /**
     * The cell drawn with the bonus coin's tile, or null when none is drawn.
     */
    private static int[] drawnCoin() {
        // Scans column by column, each from the top, so the first cell found holding tile index 6
        // is the one returned.
        for (int x = 0; x < snake().mXTileCount; x++) {
            for (int y = 0; y < snake().mYTileCount; y++) {
                if (snake().mTileGrid[x][y] == 6) {
                    return new int[] {x, y};
                }
            }
        }
        return null;
    }

    @Test
    public void swipeUpPaysThirtyCoinsAndStartsTheSnake() {
        startGame();
        // The quit button stays off until a swipe has started a game.
        assertFalse(game.findViewById(R.id.quitgame).isEnabled());
        // The layouts these tests use need a grid of at least 22 cells each way.
        assertTrue(snake().mXTileCount >= 22 && snake().mYTileCount >= 22);
        swipeUp();

        // A first run starts with 120 coins and a game costs 30, so 90 is stored and shown both
        // here and on the menu, which is still alive behind the game.
        assertEquals("90", prefs().getString("coins", null));
        assertEquals("90", label(R.id.coinsgame));
        assertEquals("90", ((TextView) menu.findViewById(R.id.coins)).getText().toString());
        assertTrue(game.findViewById(R.id.quitgame).isEnabled());
        // trail()[1] is the head's row, and moving north lowers it.
        int headY = trail()[1];
        idle(1000);
        assertTrue(trail()[1] < headY);
    }

    @Test
    public void swipesSteerButCannotTurnStraightBack() {
        startGame();
        swipeUp();
        View board = game.findViewById(R.id.snake);
        int[] head = trail();

        // While the snake heads north, a right swipe turns it east, and after the wait the head is
        // one column further right.
        swipe(board, 200, 0);
        idle(200);
        assertEquals(head[0] + 1, trail()[0]);
        // While heading east, a left swipe would reverse the snake, so it is ignored and the head
        // goes on to the right.
        swipe(board, -200, 0);
        idle(200);
        assertEquals(head[0] + 2, trail()[0]);
        // A down swipe is a legal turn, so the column stays the same and the row grows by one.
        swipe(board, 0, 200);
        idle(200);
        assertEquals(head[0] + 2, trail()[0]);
        assertEquals(head[1] + 1, trail()[1]);
    }

    @Test
    public void withFewerThanThirtyCoinsASwipeStartsNothing() {
        startGame();
        // This is set after startGame so that only the in-memory count decides, and 29 is one
        // short of the price of a game.
        Menu.coins1 = 29;
        swipeUp();
        idle(1000);
        // An empty trail shows that no game began, and the unchanged count shows that nothing was
        // charged.
        assertEquals(0, trail().length);
        assertEquals(29, Menu.coins1);
        assertFalse(game.findViewById(R.id.quitgame).isEnabled());
    }

    @Test
    public void anAppleScoresGrowsTheSnakeAndSpeedsItUp() {
        startGame();
        swipeUp();
        // The apple at (10, 9) lies just above the head, so the next step eats it.
        layOut(NORTH, 0, THREE_UP_FROM_10_10, 10, 9);
        step(200);
        assertEquals("1", label(R.id.scoregame));
        // Three cells grow to four, which is eight ints in the trail, and the delay drops from
        // level two's 100 to 98.
        assertEquals(8, trail().length);
        assertEquals(98, moveDelay());
        // A three-cell snake eating an apple brings no bonus coin.
        assertNull(drawnCoin());
    }

    /**
     * Starts a game whose snake, 7 long, eats an apple; the score is then 5.
     */
    private int[] coinFromAnAppleAtLengthSeven() {
        startGame();
        swipeUp();
        // The snake has seven cells (14 ints), heads north and starts with a score of 4. Eating
        // the apple at (10, 9) makes the score 5 and places a coin.
        layOut(NORTH, 4, new int[] {10, 10, 10, 11, 10, 12, 10, 13, 10, 14, 10, 15, 10, 16}, 10, 9);
        step(200);
        return drawnCoin();
    }

    @Test
    public void anAppleAtLengthSevenBringsACoinWorthFive() {
        int[] coin = coinFromAnAppleAtLengthSeven();
        assertNotNull(coin);

        // A one-cell snake heading east sits just left of the coin with no apples, so its next
        // step lands on the coin.
        layOut(EAST, 5, new int[] {coin[0] - 1, coin[1]});
        step(200);
        // The coin adds five to the score of five and grows the snake from one cell to two.
        assertEquals("10", label(R.id.scoregame));
        assertEquals(4, trail().length);
    }

    @Test
    public void theBonusCoinGoesAfterThreeSeconds() {
        int[] coin = coinFromAnAppleAtLengthSeven();

        // After 2.5 seconds of waiting the coin is still drawn on the same cell. After 600 ms
        // more, 3.1 seconds in all, it is gone.
        layOut(NORTH, 5, THREE_UP_FROM_10_10);
        step(2500);
        assertArrayEquals(coin, drawnCoin());
        layOut(NORTH, 5, THREE_UP_FROM_10_10);
        step(600);
        assertNull(drawnCoin());
    }

    @Test
    public void theLevelSetsTheSpeedOfANewGame() {
        startGame();
        // Level one is the slowest, and each new game's starting delay follows Menu.level at the
        // time of the swipe.
        long[] delays = {150, 100, 50};
        for (int level = 1; level <= 3; level++) {
            Menu.level = Integer.toString(level);
            // Ending the current game lets the next swipe start a new one, which reads the level
            // again. The three paid starts use 90 of the 120 coins.
            snake().setMode(SnakeView.LOSE);
            swipeUp();
            assertEquals(delays[level - 1], moveDelay());
        }
    }

    @Test
    public void withWallsTheBorderPausesTheGameAndOpensTheGameOverDialog() {
        startGame();
        swipeUp();
        // Walls are on by default, and crashIntoWall sends the head north from row 1 into the
        // border with a score of 3.
        crashIntoWall(3);
        assertTrue(SnakeView.wallhitdialog.isShowing());
        int[] stopped = trail();
        // The trail does not change during a further second, so the game loop has stopped.
        idle(1000);
        assertArrayEquals(stopped, trail());
    }

    @Test
    public void withoutWallsTheSnakeWrapsToTheOtherSide() {
        // This is written before the game starts, so the game reads walls off from the
        // preferences.
        prefs().edit().putString("walls", "0").commit();
        startGame();
        swipeUp();
        layOut(NORTH, 0, new int[] {10, 1, 10, 2, 10, 3});
        step(200);
        // The head leaves row 1 northward and comes back in on row mYTileCount - 2 in the same
        // column, and no game-over dialog opens.
        assertEquals(10, trail()[0]);
        assertEquals(snake().mYTileCount - 2, trail()[1]);
        assertFalse(SnakeView.wallhitdialog.isShowing());
    }

    @Test
    public void bitingItselfOpensTheSecondGameOverDialog() {
        startGame();
        swipeUp();
        // The head at (10, 10) heads east, so the next cell, (11, 10), is the body's fourth cell.
        // The tail at (11, 9) does not free that cell, so the snake bites itself rather than a
        // wall.
        layOut(EAST, 0, new int[] {10, 10, 10, 11, 11, 11, 11, 10, 11, 9});
        step(200);
        assertTrue(SnakeView.selfbitedialog.isShowing());
        assertFalse(SnakeView.wallhitdialog.isShowing());
    }

    @Test
    public void soundAndVibrationFollowTheSettings() {
        List<MediaPlayer> players = new ArrayList<>();
        // Collects every MediaPlayer the app creates, so the count shows whether a sound was made.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        startGame();
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        swipeUp();

        layOut(NORTH, 0, THREE_UP_FROM_10_10, 10, 9);
        step(200);
        // With sound and vibrations on by default, eating one apple creates and starts one player
        // and vibrates for 100 ms.
        assertEquals(1, players.size());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertTrue(shadowOf(vibrator).isVibrating());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        // These are switched off in the static settings the game reads, without going through the
        // settings dialog.
        Menu.sound = "0";
        Menu.vibrations = "0";
        layOut(NORTH, 1, THREE_UP_FROM_10_10, 10, 9);
        step(200);
        assertEquals("2", label(R.id.scoregame));
        // The second apple still scores, but it creates no player and does not vibrate.
        assertEquals(1, players.size());
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void continuingForAKeySpendsItAndWaitsForTheNextSwipe() {
        startGame();
        swipeUp();
        crashIntoWall(3);
        // A first run holds three keys, so paying one with the wall dialog's key button leaves
        // two, stored and shown on the menu.
        SnakeView.wallhitdialog.findViewById(R.id.paykeystocontinue1).performClick();

        assertEquals("2", prefs().getString("key", null));
        assertEquals("2", ((TextView) menu.findViewById(R.id.keystextview)).getText().toString());
        int[] rebuilt = trail();
        // The continued snake is rebuilt with three cells and its head at the centre of the grid.
        // It stays still until the next swipe.
        assertEquals(6, rebuilt.length);
        assertEquals(snake().mXTileCount / 2, rebuilt[0]);
        assertEquals(snake().mYTileCount / 2, rebuilt[1]);
        idle(1000);
        assertArrayEquals(rebuilt, trail());

        swipeUp();
        idle(1000);
        assertNotEquals(rebuilt[1], trail()[1]);
    }

    @Test
    public void continuingForAnAdRebuildsTheSnakeWithoutAKey() {
        startGame();
        swipeUp();
        crashIntoWall(3);
        // Continuing for an ad costs no key, so the key preference is still unset, and it opens no
        // other activity.
        SnakeView.wallhitdialog.findViewById(R.id.watchtocontinue1).performClick();
        // Lets the work posted to the main looper run.
        idle(0);

        assertNull(nextStarted());
        assertNull(prefs().getString("key", null));
        assertEquals(snake().mXTileCount / 2, trail()[0]);
        // The rebuilt snake waits for a swipe, as it does after continuing for a key.
        assertEquals(1, SnakeView.resumeonswipe);
        swipeUp();
        idle(1000);
        assertNotEquals(snake().mYTileCount / 2, trail()[1]);
    }

    @Test
    public void cancelCloseAndBackOnGameOverOpenTheResultScreen() {
        // Here 0 stands for the back key rather than a button id. Each pass starts a fresh game
        // and spends 30 of the stored coins, so the three passes use 90 of 120.
        int[] buttons = {R.id.gameovercancel1, R.id.close9, 0};
        for (int button : buttons) {
            startGame();
            swipeUp();
            crashIntoWall(3);
            if (button == 0) {
                SnakeView.wallhitdialog.onBackPressed();
                idle(0);
            } else {
                SnakeView.wallhitdialog.findViewById(button).performClick();
            }
            startNext(ResultActivity.class);
            // The crash score of 3 reaches the result screen as text, and the game screen
            // finishes.
            assertEquals("3", ResultActivity.score);
            assertTrue(game.isFinishing());
        }
    }

    @Test
    public void withNoKeyAndNoAdLoadedTheResultScreenOpensAtOnce() {
        // The player has no key to pay with, and Menu.Rewardedad1 is replaced by a new instance
        // that has loaded no ad, so nothing can pay for continuing.
        prefs().edit().putString("key", "0").commit();
        startGame();
        Menu.Rewardedad1 = MobileAds.getRewardedVideoAdInstance(menu);
        swipeUp();
        crashIntoWall(3);
        // The game-over dialog is skipped and the result screen opens at once.
        assertFalse(SnakeView.wallhitdialog.isShowing());
        startNext(ResultActivity.class);
        assertTrue(game.isFinishing());
    }

    @Test
    public void quitEndsARunningGameIntoTheResultScreen() {
        startGame();
        swipeUp();
        // The game is running and has not crashed, and quitting passes its score of 4 on.
        layOut(NORTH, 4, THREE_UP_FROM_10_10);
        run(200);
        game.findViewById(R.id.quitgame).performClick();
        startNext(ResultActivity.class);
        assertEquals("4", ResultActivity.score);
        assertTrue(game.isFinishing());
    }

    @Test
    public void everyThemeLoadsItsTilesAndDrawsTheGame() {
        for (int theme = 1; theme <= 10; theme++) {
            // Coins are topped back up to 120 before each start so that every pass can pay for its
            // game.
            prefs().edit().putString("theme", Integer.toString(theme)).putString("coins", "120").commit();
            startGame();
            swipeUp();
            idle(600);
            // Theme 5 loads 15 tiles and the others load 7. Tile 4 is loaded in every theme, and
            // theme 5 fills tile 14 where the others fill tile 1.
            assertEquals(theme == 5 ? 15 : 7, snake().mTileArray.length);
            assertNotNull(snake().mTileArray[4]);
            assertNotNull(snake().mTileArray[theme == 5 ? 14 : 1]);
            View board = game.findViewById(R.id.snake);
            // Drawing the board into a bitmap of its own size runs onDraw over every cell with the
            // theme's drawables.
            board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    @Test
    public void themeTwoDrawsBordersAndApplesWithTheirOwnTiles() {
        prefs().edit().putString("theme", "2").commit();
        startGame();
        // Robolectric records the resource each drawable was created from, so tiles 2 and 3 are
        // checked against theme two's border and apple images.
        assertEquals(R.drawable.borderr2, shadowOf(snake().mTileArray[2]).getCreatedFromResId());
        assertEquals(R.drawable.apple2, shadowOf(snake().mTileArray[3]).getCreatedFromResId());
    }

    @Test
    public void recreatingTheGameKeepsSnakeScoreAndApples() {
        startGame();
        swipeUp();
        layOut(NORTH, 7, THREE_UP_FROM_10_10, 5, 5);
        // After layOut the game waits paused, which is the state that gets saved.
        Bundle before = snake().saveState();

        // Recreation saves the instance state and builds a new GameActivity. Its onCreate restores
        // the snake and the score label and leaves the game paused.
        game = gameController.recreate().get();
        Bundle after = snake().saveState();
        assertArrayEquals(before.getIntArray("mSnakeTrail"), after.getIntArray("mSnakeTrail"));
        assertArrayEquals(before.getIntArray("mAppleList"), after.getIntArray("mAppleList"));
        assertEquals("7", label(R.id.scoregame));
        // A swipe resumes the restored game, and the head leaves row 10.
        swipeUp();
        idle(1000);
        assertNotEquals(10, trail()[1]);
    }
}
