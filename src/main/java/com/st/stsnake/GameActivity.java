package com.st.stsnake;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The game screen: it turns swipes on the SnakeView into its swipe calls, shows coins and score,
 * and keeps the game in the saved instance state when the activity is recreated.
 */
public class GameActivity extends AppCompatActivity {

    public static SnakeView mSnakeView;
    public static TextView coinsgame;
    public static TextView scoregame;
    public static Button quitgame;
    public static Activity activity;
    private float downX;
    private float downY;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        activity = this;
        mSnakeView = findViewById(R.id.snake);
        coinsgame = findViewById(R.id.coinsgame);
        scoregame = findViewById(R.id.scoregame);
        quitgame = findViewById(R.id.quitgame);
        coinsgame.setText(Menu.coins);
        scoregame.setText("0");
        SnakeView.resumeonswipe = 0;

        // A game that had begun comes back paused; like one that continueSnake left, the next
        // swipe resumes it.
        Bundle snake = savedInstanceState == null ? null : savedInstanceState.getBundle("snake");
        if (snake != null && snake.getIntArray("mSnakeTrail").length > 0) {
            mSnakeView.restoreState(snake);
            scoregame.setText(Long.toString(mSnakeView.mScore));
            quitgame.setEnabled(true);
            SnakeView.resumeonswipe = 1;
        }

        mSnakeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    downX = event.getX();
                    downY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    swipe(event.getX() - downX, event.getY() - downY);
                }
                return true;
            }
        });

        // Quitting ends the game the way the game-over dialog's cancel button does.
        quitgame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSnakeView.setMode(SnakeView.LOSE);
                ResultActivity.score = Long.toString(mSnakeView.mScore);
                startActivity(new Intent(GameActivity.this, ResultActivity.class));
                finish();
            }
        });
    }

    /**
     * A move shorter than 20 dp is a tap, not a swipe. Otherwise the longer axis gives the
     * direction.
     */
    private void swipe(float dx, float dy) {
        if (Math.max(Math.abs(dx), Math.abs(dy)) < 20 * getResources().getDisplayMetrics().density) {
            return;
        }
        if (Math.abs(dx) > Math.abs(dy)) {
            if (dx > 0) {
                mSnakeView.swipeRight();
            } else {
                mSnakeView.swipeLeft();
            }
        } else if (dy > 0) {
            mSnakeView.swipeDown();
        } else {
            mSnakeView.swipeUp();
        }
        if (SnakeView.resumeonswipe == 1) {
            SnakeView.resumeonswipe = 0;
            mSnakeView.setMode(SnakeView.RUNNING);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBundle("snake", mSnakeView.saveState());
    }

    /**
     * Stops this screen's own game loop; a recreated screen goes on from the saved state. A screen
     * left for good drops an ad-funded start that it did not use.
     */
    @Override
    protected void onDestroy() {
        ((SnakeView) findViewById(R.id.snake)).setMode(SnakeView.PAUSE);
        if (isFinishing()) {
            Menu.playadgamevariable = 0;
        }
        super.onDestroy();
    }

    public static void finishthis() {
        activity.finish();
    }
}
