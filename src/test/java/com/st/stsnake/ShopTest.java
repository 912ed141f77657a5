/*
 * Opens the shop from the menu and checks which purchases reach the stored coins and keys and the
 * menu's labels. Goods are delivered by calling onProductPurchased directly with null details, so
 * no billing service takes part.
 */
package com.st.stsnake;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;

public class ShopTest extends AppTest {

    private static final int[] BUY_BUTTONS = {
            R.id.combo1buy, R.id.combo2buy, R.id.combo3buy, R.id.combo4buy, R.id.combo5buy, R.id.combo6buy,
            R.id.b10keys, R.id.b20keys, R.id.b50keys, R.id.b100keys, R.id.b150keys, R.id.b200keys,
            R.id.b500coins, R.id.b1000coins, R.id.b2500coins, R.id.b5000coins, R.id.b7500coins, R.id.b100000coins};

    private ShopActivity openShop() {
        startMenu();
        menu.findViewById(R.id.about).performClick();
        return startNext(ShopActivity.class).get();
    }

    /**
     * The fallbacks 120 and 3 count a preference that was never written as the starting stock, and
     * the menu labels must show the same values.
     */
    private void assertStock(String coins, String keys) {
        assertEquals(coins, prefs().getString("coins", "120"));
        assertEquals(keys, prefs().getString("key", "3"));
        assertEquals(coins, ((TextView) menu.findViewById(R.id.coins)).getText().toString());
        assertEquals(keys, ((TextView) menu.findViewById(R.id.keystextview)).getText().toString());
    }

    @Test
    public void withoutGooglePlayNoPurchaseIsDelivered() {
        ShopActivity shop = openShop();
        for (int id : BUY_BUTTONS) {
            shop.findViewById(id).performClick();
        }
        // Even after a second of looper time no purchase has completed, so the stock is unchanged.
        idle(1000);
        assertStock("120", "3");
    }

    @Test
    public void aDeliveredComboAddsItsKeysAndCoins() {
        openShop().onProductPurchased("stulsic1", null);
        // stulsic1 adds 500 coins and 10 keys, taking coins from 120 to 620 and keys from 3 to 13.
        assertStock("620", "13");
    }

    @Test
    public void eachProductIdGivesItsOwnGoods() {
        ShopActivity shop = openShop();
        // Each id adds only its own goods: stulsik6 gives 200 keys (3 to 203), stulsicc6 gives
        // 10000 coins (120 to 10120), and stulsic9 changes nothing.
        shop.onProductPurchased("stulsik6", null);
        assertStock("120", "203");
        shop.onProductPurchased("stulsicc6", null);
        assertStock("10120", "203");
        shop.onProductPurchased("stulsic9", null);
        assertStock("10120", "203");
    }
}
