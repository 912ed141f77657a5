package com.st.stsnake;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuStartTest {

    @Test
    public void firstRunShowsStartingCoinsAndKeys() {
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        assertEquals("120", ((TextView) menu.findViewById(R.id.coins)).getText().toString());
        assertEquals("3", ((TextView) menu.findViewById(R.id.keystextview)).getText().toString());
    }
}
