package com.garlatix.ncertsolutions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ProgressBar;

import com.garlatix.ncertsolutions.model.SharedPrefManager;
import com.garlatix.ncertsolutions.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void withNoStoredUserOpensLogin() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(LoginActivity.class.getName(), MainLooper.nextStarted(splash));
        ProgressBar bar = splash.findViewById(R.id.progressBar);
        assertEquals(bar.getMax(), bar.getProgress());
        MainLooper.idleUntil(splash::isFinishing);
    }

    @Test
    public void closedBeforeCountdownEndsOpensNothing() throws Exception {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().destroy().get();

        Thread.sleep(3000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withStoredUserOpensMain() throws Exception {
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).userLogin(
                new User(7, "Asha", "Rao", "asha@example.com", "asha", "9876543210", "9", "Hindi", "Student"));

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertEquals(MainActivity.class.getName(), MainLooper.nextStarted(splash));
    }

    @Test
    public void offlineShowsDialogAndStillRedirects() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(splash.getString(R.string.no_internet_title), shadowOf(dialog).getTitle().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(LoginActivity.class.getName(), MainLooper.nextStarted(splash));
    }
}
