/*
 * Checks that the install photo viewer loads a bitmap whether its photo URL extra holds a list or
 * a single string. The helper starts the activity with a given intent and polls the main looper
 * until the photo view holds a BitmapDrawable. The test calls it once for each extra shape, with
 * URLs on the test server.
 */
package com.chinamobile.iot.smartmeter.view.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.chinamobile.iot.smartmeter.R;
import com.chinamobile.iot.testing.Server;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewInstallPictureActivityTest {

    /** The viewer opened with the extra as a detail screen puts it; the photo it shows once loaded, or null. */
    private static Object shown(Intent intent) throws InterruptedException {
        ImageView photo = Robolectric.buildActivity(ViewInstallPictureActivity.class, intent).setup().get()
                .findViewById(R.id.photo_view);
        // Polls at most 400 times with 25 ms sleeps, about 10 s in all, running queued main-thread
        // work each round so the image load can post its result. On timeout the last drawable is
        // returned, and the caller's instanceof check fails.
        for (int i = 0; i < 400 && !(photo.getDrawable() instanceof BitmapDrawable); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return photo.getDrawable();
    }

    @Test
    public void theFirstOfAListOfPhotosShowsAsASingleOneDoes() throws Throwable {
        String url = Server.start().baseUrl() + "photos/m1004-1.jpg";
        // Each case copies this base intent, so the list extra and the string extra, both under
        // one key, never sit on the same intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewInstallPictureActivity.class);
        // The second list entry only swaps the -1. suffix for -2.; the check needs just one bitmap
        // shown.
        assertTrue(shown(new Intent(intent).putStringArrayListExtra("key_install_photo_url",
                new ArrayList<>(Arrays.asList(url, url.replace("-1.", "-2."))))) instanceof BitmapDrawable);
        assertTrue(shown(new Intent(intent).putExtra("key_install_photo_url", url)) instanceof BitmapDrawable);
    }
}
