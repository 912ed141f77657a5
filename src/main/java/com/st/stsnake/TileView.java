package com.st.stsnake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.Arrays;

/**
 * A grid of square tiles. Each cell holds a tile index that loadTile gave a drawable; index 0,
 * and any index without a drawable, leaves the cell empty.
 */
public class TileView extends View {

    /**
     * The shorter side holds this many tiles, so the grid has at least 22 tiles each way, as
     * SnakeView.initNewGame needs.
     */
    private static final int TILES_ON_SHORT_SIDE = 30;

    protected int mTileSize;
    protected int mXTileCount;
    protected int mYTileCount;
    private int mXOffset;
    private int mYOffset;
    protected Drawable[] mTileArray = new Drawable[0];
    protected int[][] mTileGrid = new int[0][0];

    public TileView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TileView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Makes room for tile indices 0 to tilecount - 1 and forgets the drawables loaded before.
     */
    public void resetTiles(int tilecount) {
        mTileArray = new Drawable[tilecount];
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mTileSize = Math.max(1, Math.min(w, h) / TILES_ON_SHORT_SIDE);
        mXTileCount = w / mTileSize;
        mYTileCount = h / mTileSize;
        // The grid is centred; the leftover pixels are split between both sides.
        mXOffset = (w - mTileSize * mXTileCount) / 2;
        mYOffset = (h - mTileSize * mYTileCount) / 2;
        mTileGrid = new int[mXTileCount][mYTileCount];
    }

    public void loadTile(int key, Drawable tile) {
        mTileArray[key] = tile;
    }

    public void clearTiles() {
        for (int[] column : mTileGrid) {
            Arrays.fill(column, 0);
        }
    }

    public void setTile(int tileindex, int x, int y) {
        mTileGrid[x][y] = tileindex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int x = 0; x < mXTileCount; x++) {
            for (int y = 0; y < mYTileCount; y++) {
                Drawable tile = mTileArray[mTileGrid[x][y]];
                if (tile != null) {
                    int left = mXOffset + x * mTileSize;
                    int top = mYOffset + y * mTileSize;
                    tile.setBounds(left, top, left + mTileSize, top + mTileSize);
                    tile.draw(canvas);
                }
            }
        }
    }
}
