package com.st.stsnake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ResultTest extends AppTest {

    private ResultActivity result;

    /**
     * Plays a game that ends with the given score through the quit button.
     */
    private ResultActivity finishGameWithScore(long score) {
        startGame();
        swipeUp();
        layOut(NORTH, score, new int[] {10, 10, 10, 11, 10, 12});
        game.findViewById(R.id.quitgame).performClick();
        result = startNext(ResultActivity.class).get();
        return result;
    }

    private String label(int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    @Test
    public void showsScoreAndHighScoreAndSavesTheCoinsWon() {
        finishGameWithScore(12);
        assertEquals("12", label(R.id.ScoreResult));
        // Coins won equal the score, so 12 points show as + 12 and add 12 to the saved coins.
        assertEquals("+ 12", label(R.id.coinsforscore));
        assertEquals("12", label(R.id.HighScoreResult));
        assertEquals("102", label(R.id.CoinsResult));
        assertEquals("3", label(R.id.keysatresult));
        // Both values are saved as strings, and the menu's coin label already shows the new total.
        assertEquals("12", prefs().getString("highscore", null));
        assertEquals("102", prefs().getString("coins", null));
        assertEquals("102", ((TextView) menu.findViewById(R.id.coins)).getText().toString());
    }

    @Test
    public void aLowerScoreLeavesTheHighScore() {
        // commit() writes at once, so 50 is stored before the game starts, and the lower score of
        // 12 leaves it in place.
        prefs().edit().putString("highscore", "50").commit();
        finishGameWithScore(12);
        assertEquals("50", label(R.id.HighScoreResult));
        assertEquals("50", prefs().getString("highscore", null));
    }

    @Test
    public void playAgainWithThirtyCoinsShowsTheInterstitialThenANewGame() {
        finishGameWithScore(12);
        result.findViewById(R.id.PlayAgain).performClick();
        assertNull(nextStarted());
        idle(100);
        startNext(GameActivity.class);
        assertTrue(result.isFinishing());
    }

    @Test
    public void playAgainWithTooFewCoinsOpensTheNotEnoughCoinsDialog() {
        // Starting this game with only 30 coins leaves too few to pay for another, so Play Again
        // opens a dialog with an enabled ad button and starts nothing.
        prefs().edit().putString("coins", "30").commit();
        finishGameWithScore(12);
        result.findViewById(R.id.PlayAgain).performClick();
        Dialog notEnough = ShadowDialog.getLatestDialog();
        assertTrue(notEnough.isShowing());
        assertTrue(notEnough.findViewById(R.id.notenoughplayad).isEnabled());
        assertNull(nextStarted());
    }

    @Test
    public void homeReturnsToTheMenu() {
        finishGameWithScore(12);
        result.findViewById(R.id.HomeButton).performClick();
        assertTrue(result.isFinishing());
        // Home finishes only the result screen, and the menu under it stays.
        assertFalse(menu.isFinishing());
    }

    @Test
    public void quitAsksBeforeLeaving() {
        finishGameWithScore(12);
        result.findViewById(R.id.QuitResult).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(result.isFinishing());
    }

    @Test
    public void doubleCoinsForAnAdAddsTheScoreAgain() {
        finishGameWithScore(12);
        result.findViewById(R.id.doublecoins).performClick();
        idle(100);
        assertEquals("114", prefs().getString("coins", null));
        assertEquals("114", label(R.id.CoinsResult));
        assertEquals("24", label(R.id.coinsforscore));
        assertEquals(View.INVISIBLE, result.findViewById(R.id.doublecoins).getVisibility());
    }

    @Test
    public void playAgainForAnAdStartsAGameWithoutPaying() {
        finishGameWithScore(12);
        result.findViewById(R.id.playagainad).performClick();
        idle(100);
        assertTrue(result.isFinishing());
        game = startNext(GameActivity.class).get();
        swipeUp();
        assertEquals(6, trail().length);
        // Coins are still 102, so the game started from the ad cost nothing.
        assertEquals("102", prefs().getString("coins", null));
    }
}
