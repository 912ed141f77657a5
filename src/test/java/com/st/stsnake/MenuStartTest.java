/*
 * Finds the launcher entry through the package manager rather than naming Menu, so a manifest that
 * launches another activity fails the class check.
 */
package com.st.stsnake;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as Android does, from the manifest's launcher activity, and leaves a picture of
 * its first screen in target/menu.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuStartTest {

    @Test
    public void launcherOpensMenuWithStartingCoinsAndKeys() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // get(0) throws if the manifest declares no launcher activity for this package.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // setup() takes the activity through create, start and resume, so its views are laid out
        // and have a size to draw at.
        Activity menu = Robolectric.buildActivity(launcherClass, launch).setup().get();

        assertEquals(Menu.class, menu.getClass());
        // Empty preferences on a first run give 120 coins and 3 keys.
        assertEquals("120", ((TextView) menu.findViewById(R.id.coins)).getText().toString());
        assertEquals("3", ((TextView) menu.findViewById(R.id.keystextview)).getText().toString());

        View screen = menu.getWindow().getDecorView();
        // The class's native graphics mode makes this drawing produce real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The relative path resolves against the working directory, and a missing target folder
        // makes the stream throw.
        try (FileOutputStream out = new FileOutputStream("target/menu.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
