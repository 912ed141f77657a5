/*
 * Runs an in-app store screen in which each of eighteen buttons starts a Google Play purchase
 * through a BillingProcessor, and a completed purchase credits keys, coins or both to counters
 * held in static fields of Menu. onProductPurchased maps the product id it receives to a number
 * from 1 to 18 and picks the branch that adds the matching amounts. That branch saves the new
 * totals as strings in the "MyPref" preferences, refreshes Menu's text views and consumes the
 * purchase. The static productcontroller is shared by the click handlers and the purchase
 * callback, and the callback resets it to 0. The BillingProcessor is created and initialized in
 * onCreate, gets purchase results through onActivityResult and is released in onDestroy.
 */
package com.st.stsnake;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

/**
 * Serves as both the shop screen and the billing callback handler, since it passes itself as the
 * handler when building the BillingProcessor.
 */
public class ShopActivity extends AppCompatActivity implements BillingProcessor.IBillingHandler {



    /**
     * Each button field is assigned from the activity_shop layout in onCreate and gets a listener
     * that starts one purchase; being static, each field keeps its last assigned view between
     * activity instances.
     */
    public static Button combo1;
    public static Button combo2;
    public static Button combo3;
    public static Button combo4;
    public static Button combo5;
    public static Button combo6;
    public static Button b10keys;
    public static Button b20keys;
    public static Button b50keys;
    public static Button b100keys;
    public static Button b150keys;
    public static Button b200keys;
    public static Button b500coins;
    public static Button b1000coins;
    public static Button b2500coins;
    public static Button b5000coins;
    public static Button b7500coins;
    public static Button b100000coins;
    /**
     * Holds the branch number 1 to 18 for the current purchase, or 0 when none applies; combo
     * buttons use 1 to 6, key buttons 7 to 12 and coin buttons 13 to 18.
     */
    public static int productcontroller;



    /**
     * Created in onCreate and used by every click handler, by onActivityResult and by onDestroy,
     * so it must exist before any of them runs.
     */
    BillingProcessor bp;
    /**
     * Passed as the license key argument to the BillingProcessor constructor in onCreate.
     */
    public static String license = "YOUR_LICENSE_KEY";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before the findViewById calls below, which return null until a layout is set.
        setContentView(R.layout.activity_shop);

        // productcontroller is static and outlives any single activity, so it is cleared here to
        // drop a value left by an earlier instance in the same process.
        productcontroller = 0;

        // The third argument makes this activity the IBillingHandler, so onProductPurchased,
        // onBillingError, onBillingInitialized and onPurchaseHistoryRestored are all called on it.
        bp = new BillingProcessor(this, license, this);
        // Starts the connection to the billing service; onBillingInitialized is the callback for
        // when it is ready.
        bp.initialize();

        combo1 = findViewById(R.id.combo1buy);
        combo2 = findViewById(R.id.combo2buy);
        combo3 = findViewById(R.id.combo3buy);
        combo4 = findViewById(R.id.combo4buy);
        combo5 = findViewById(R.id.combo5buy);
        combo6 = findViewById(R.id.combo6buy);
        // Coin buttons are looked up here; their listeners below map them to branch numbers 13 to
        // 18.
        b500coins = findViewById(R.id.b500coins);
        b1000coins = findViewById(R.id.b1000coins);
        b2500coins = findViewById(R.id.b2500coins);
        b5000coins = findViewById(R.id.b5000coins);
        b7500coins = findViewById(R.id.b7500coins);
        b100000coins = findViewById(R.id.b100000coins);
        // Key buttons are looked up here; their listeners below map them to branch numbers 7 to
        // 12.
        b10keys = findViewById(R.id.b10keys);
        b20keys = findViewById(R.id.b20keys);
        b50keys = findViewById(R.id.b50keys);
        b100keys = findViewById(R.id.b100keys);
        b150keys = findViewById(R.id.b150keys);
        b200keys = findViewById(R.id.b200keys);






        // Each listener follows one pattern: start the purchase for one fixed product id, then
        // record the branch number for that id.
        combo1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Opens the Play purchase flow; its result returns through onActivityResult, and
                 // a success then reaches onProductPurchased with this same product id.
                 bp.purchase(ShopActivity.this,"stulsic1");
                 // onProductPurchased overwrites this value from the product id it receives, so
                 // the credit depends on the id reported for the purchase, not on which button was
                 // tapped last.
                 productcontroller = 1;

            }
        });

        combo2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsic2");
                productcontroller = 2;

            }
        });

        combo3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsic3");
                productcontroller = 3;

            }
        });

        combo4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsic4");
                productcontroller = 4;

            }
        });

        combo5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsic5");
                productcontroller = 5;

            }
        });

        combo6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsic6");
                productcontroller = 6;

            }
        });

        // Key-only products start here; the six key buttons set productcontroller to 7 through 12
        // in the same order as their ids in productControllerFor.
        b10keys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsik1");
                productcontroller = 7;

            }
        });

        b20keys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsik2");
                productcontroller = 8;

            }
        });

        b50keys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsik3");
                productcontroller = 9;

            }
        });

        b100keys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsik4");
                productcontroller = 10;

            }
        });

        b150keys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsik5");
                productcontroller = 11;

            }
        });

        b200keys.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsik6");
                productcontroller = 12;

            }
        });

        // Coin-only products start here; the six coin buttons set productcontroller to 13 through
        // 18, again matching the order in productControllerFor.
        b500coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsicc1");
                productcontroller = 13;

            }
        });

        b1000coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsicc2");
                productcontroller = 14;

            }
        });

        b2500coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsicc3");
                productcontroller = 15;

            }
        });

        b5000coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsicc4");
                productcontroller = 16;

            }
        });

        b7500coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsicc5");
                productcontroller = 17;

            }
        });

        b100000coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bp.purchase(ShopActivity.this,"stulsicc6");
                productcontroller = 18;

            }
        });








    }

    /**
     * Called when requested PRODUCT ID was successfully purchased
     *
     * @param productId   Product id for purchased product
     * @param details     purchase details. See {@link com.anjlab.android.iab.v3.TransactionDetails}
     */
    @Override
    public void onProductPurchased(String productId, TransactionDetails details) {

        // The number comes from the id's position in a fixed list; for example "stulsik2" is at
        // index 7, so productcontroller becomes 8 and only the 20-key branch runs.
        productcontroller = productControllerFor(productId);








        // Branches 1 to 6 add both keys and coins; the checks are separate ifs, but no branch
        // changes productcontroller, so at most one of them runs per call.
        if(productcontroller == 1){

            //10 keys and 500 coins added

            Toast.makeText(getApplicationContext(), "Congratulations You Received 10 Keys And 500 Coins", Toast.LENGTH_LONG).show();
            // Menu.keys and Menu.coins1 are the integer totals; Menu.key and Menu.coins are their
            // string forms used for display.
            Menu.keys = Menu.keys + 10;
            Menu.coins1 = Menu.coins1 + 500;
            // Totals go to the private "MyPref" file as decimal strings under "key" and "coins";
            // for example 35 keys plus 10 is stored as "45", so whatever reads them back must
            // parse the string.
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.putString("coins",String.valueOf(Menu.coins1));
            // commit writes synchronously and returns a success flag that is not checked here; the
            // write finishes before consumePurchase runs below.
            editor.commit();
            // The display strings are rebuilt from the updated integers; Menu.keystextview and
            // Menu.coinss are dereferenced without a null check, so they must already refer to
            // views.
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            // Consumes the same product id that was credited, which lets it be bought again; it
            // comes last, after the totals are saved and shown.
            bp.consumePurchase("stulsic1");


        }

        // Each later combo branch repeats the steps of branch 1 with its own amounts and product
        // id.
        if(productcontroller == 2){

            //20 keys and 1000 coins added

            Toast.makeText(getApplicationContext(), "Congratulations You Received 20 Keys And 1000 Coins", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 20;
            Menu.coins1 = Menu.coins1 + 1000;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsic2");


        }

        if(productcontroller == 3){

            //50 keys and 2500 coins added

            Toast.makeText(getApplicationContext(), "Congratulations You Received 50 Keys And 2500 Coins", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 50;
            Menu.coins1 = Menu.coins1 + 2500;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsic3");


        }

        if(productcontroller == 4){

            //100 keys and 5000 coins added

            Toast.makeText(getApplicationContext(), "Congratulations You Received 100 Keys And 5000 Coins", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 100;
            Menu.coins1 = Menu.coins1 + 5000;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsic4");


        }

        if(productcontroller == 5){

            //150 keys and 7500 coins added

            Toast.makeText(getApplicationContext(), "Congratulations You Received 150 Keys And 7500 Coins", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 150;
            Menu.coins1 = Menu.coins1 + 7500;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsic5");


        }

        // Branch 6 adds 200 keys and 10000 coins and consumes "stulsic6".
        if(productcontroller == 6){

            //200 keys and 10'000 coins added

            Toast.makeText(getApplicationContext(), "Congratulations You Received 200 Keys And 10,000 Coins", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 200;
            Menu.coins1 = Menu.coins1 + 10000;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsic6");


        }


        // Branches 7 to 12 change only the key total and write only the "key" entry, so the stored
        // "coins" value stays as it was.
        if(productcontroller == 7){

            //10 keys

            Toast.makeText(getApplicationContext(), "Congratulations You Received 10 Keys", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 10;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // Only one entry is put before commit, so the other stored total is left unchanged.
            editor.putString("key",String.valueOf(Menu.keys));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            // Each key branch consumes the id that mapped to its number; here "stulsik1" maps to
            // 7.
            bp.consumePurchase("stulsik1");


        }

        if(productcontroller == 8){

            //20 keys

            Toast.makeText(getApplicationContext(), "Congratulations You Received 20 Keys", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 20;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            bp.consumePurchase("stulsik2");


        }

        if(productcontroller == 9){

            //50 keys

            Toast.makeText(getApplicationContext(), "Congratulations You Received 50 Keys", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 50;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            bp.consumePurchase("stulsik3");


        }

        if(productcontroller == 10){

            //100 keys

            Toast.makeText(getApplicationContext(), "Congratulations You Received 100 Keys", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 100;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            bp.consumePurchase("stulsik4");



        }

        if(productcontroller == 11){

            //150 keys

            Toast.makeText(getApplicationContext(), "Congratulations You Received 150 Keys", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 150;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            bp.consumePurchase("stulsik5");

        }

        if(productcontroller == 12){

            //200 keys

            Toast.makeText(getApplicationContext(), "Congratulations You Received 200 Keys", Toast.LENGTH_LONG).show();
            Menu.keys = Menu.keys + 200;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("key",String.valueOf(Menu.keys));
            editor.commit();
            Menu.key= Integer.toString(Menu.keys);
            Menu.keystextview.setText(Menu.key);
            bp.consumePurchase("stulsik6");

        }

        // Branches 13 to 18 change only the coin total, write only the "coins" entry and refresh
        // only the coin text view.
        if(productcontroller == 13){

            //500 coins

            Toast.makeText(getApplicationContext(), "Congratulations You Received 500 Coins", Toast.LENGTH_LONG).show();
            Menu.coins1 = Menu.coins1 + 500;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // The keys entry is not written, so a stored key total stays as it was.
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsicc1");

        }

        if(productcontroller == 14){

            //1000 coins

            Toast.makeText(getApplicationContext(), "Congratulations You Received 1000 Coins", Toast.LENGTH_LONG).show();
            Menu.coins1 = Menu.coins1 + 1000;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsicc2");

        }

        if(productcontroller == 15){

            //2500 coins

            Toast.makeText(getApplicationContext(), "Congratulations You Received 2500 Coins", Toast.LENGTH_LONG).show();
            Menu.coins1 = Menu.coins1 + 2500;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsicc3");

        }

        if(productcontroller == 16){

            //5000 coins

            Toast.makeText(getApplicationContext(), "Congratulations You Received 5000 Coins", Toast.LENGTH_LONG).show();
            Menu.coins1 = Menu.coins1 + 5000;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsicc4");

        }

        if(productcontroller == 17){

            //7500 coins

            Toast.makeText(getApplicationContext(), "Congratulations You Received 7500 Coins", Toast.LENGTH_LONG).show();
            Menu.coins1 = Menu.coins1 + 7500;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsicc5");

        }

        // Branch 18 adds 10000 coins and consumes "stulsicc6".
        if(productcontroller == 18){

            //10000 coins

            Toast.makeText(getApplicationContext(), "Congratulations You Received 10,000 Coins", Toast.LENGTH_LONG).show();
            Menu.coins1 = Menu.coins1 + 10000;
            SharedPreferences prefs = getSharedPreferences("MyPref",MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("coins",String.valueOf(Menu.coins1));
            editor.commit();
            Menu.coins= Integer.toString(Menu.coins1);
            Menu.coinss.setText(Menu.coins);
            bp.consumePurchase("stulsicc6");

        }









        // Cleared after every callback, so the next purchase starts from 0; an unknown id already
        // left it at 0, in which case no branch ran and nothing was credited or consumed.
        productcontroller = 0;



    }

    /**
     * Called when purchase history was restored and the list of all owned PRODUCT ID's
     * was loaded from Google Play
     */
    @Override
    public void onPurchaseHistoryRestored() {

    }

    /**
     * Turns a product id into its branch number by a linear search over eighteen ids, returning
     * the 1-based position of the first exact match or 0 when nothing matches.
     */
    private static int productControllerFor(String productId) {
        // The order of this array defines the numbering: position plus one must equal both the
        // branch number in onProductPurchased and the value the matching button sets, so
        // reordering it changes which amounts each id grants.
        String[] ids = {
                "stulsic1", "stulsic2", "stulsic3", "stulsic4", "stulsic5", "stulsic6",
                "stulsik1", "stulsik2", "stulsik3", "stulsik4", "stulsik5", "stulsik6",
                "stulsicc1", "stulsicc2", "stulsicc3", "stulsicc4", "stulsicc5", "stulsicc6"
        };
        // String.equals is case-sensitive and returns false for a null argument, so a null or
        // differently cased id reaches the final return.
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].equals(productId)) {
                // Indexes start at 0 but branch numbers start at 1, so that 0 can mean no match;
                // "stulsicc1" at index 12 returns 13.
                return i + 1;
            }
        }
        // No branch in onProductPurchased checks for 0, so an unrecognized id grants nothing and
        // consumes nothing.
        return 0;
    }





    /**
     * Called when some error occurred. See Constants class for more details
     * <p>
     * Note - this includes handling the case where the user canceled the buy dialog:
     * errorCode = Constants.BILLING_RESPONSE_RESULT_USER_CANCELED
     */
    @Override
    public void onBillingError(int errorCode, Throwable error) {
    }

    /**
     * No action is taken when the billing service reports that it is ready.
     */
    @Override
    public void onBillingInitialized() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to the billing flow it
        // started; only results it does not handle go on to the superclass.
        if (!bp.handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);





    }

    @Override
    public void onDestroy() {
        // The null check covers the case where onCreate ended before the processor was assigned.
        if (bp != null)
            bp.release();

        // The billing processor is released before the superclass teardown runs.
        super.onDestroy();
    }


}
