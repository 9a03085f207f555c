/*
 * Robolectric tests for HomeSIP's start screen. launch builds the activity and waits until either
 * the service is bound or a dialog is shown. That lets one helper serve the normal start and the
 * two error starts (no network, bind refused). Tests then click the screen's buttons or a dialog's
 * buttons, and check the quit preference, the broadcasts and services recorded by the application
 * shadow, whether the service stopped itself, and whether the activity is finishing.
 */
package com.app.optel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.app.optel.Host;
import com.app.optel.R;
import com.app.optel.service.SipService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeSIPTest {
    /**
     * The application whose shadow records started services and sent broadcasts for the
     * assertions.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private SipService service;

    @Before
    public void setUp() {
        // HomeSIP.sipService is static, so it is reset here; a value left over would satisfy
        // launch's wait condition before this test's activity binds anything.
        HomeSIP.sipService = null;
        service = Host.start();
    }

    private HomeSIP launch() throws InterruptedException {
        HomeSIP home = Robolectric.buildActivity(HomeSIP.class).setup().get();
        Host.waitFor(() -> HomeSIP.sipService != null || ShadowDialog.getLatestDialog() != null);
        return home;
    }

    /**
     * This only works for dialogs that use the app's own layout with an R.id.message TextView.
     */
    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.message)).getText().toString();
    }

    @Test
    public void startStartsAndBindsSipService() throws Exception {
        launch();
        // The service is started by its action string rather than by an explicit component.
        assertEquals("com.app.optel.service.SipService", shadowOf(app).getNextStartedService().getAction());
        assertNotNull(HomeSIP.sipService);
        // Right after start-up the bound service reports an empty call array.
        assertEquals(0, HomeSIP.sipService.getCalls().length);
    }

    @Test
    public void quitYesUnregistersStopsServiceAndFinishes() throws Exception {
        HomeSIP home = launch();
        home.findViewById(R.id.quitButton).performClick();
        // In the quit dialog, okButton is the confirming answer and closeButton the refusing one.
        ShadowDialog.getLatestDialog().findViewById(R.id.okButton).performClick();
        Host.idle();
        assertTrue(home.prefs.getBoolean("has_been_quit", false));
        // get(0) requires the unregister broadcast to be the first one sent since the application
        // started.
        assertEquals("com.app.optel.service.ACTION_OUTGOING_UNREGISTER", shadowOf(app).getBroadcastIntents().get(0).getAction());
        // isStoppedBySelf is true only if the service called stopSelf itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertTrue(home.isFinishing());
    }

    @Test
    public void quitNoOnlyClosesTheDialog() throws Exception {
        HomeSIP home = launch();
        home.findViewById(R.id.quitButton).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.closeButton).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        // Refusing must leave the has_been_quit flag unset.
        assertFalse(home.prefs.getBoolean("has_been_quit", false));
    }

    @Test
    public void noNetworkMessageOkOnlyCloses() throws Exception {
        // Removing the active network before launch makes the start-up connectivity check fail.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        HomeSIP home = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Please check your network connection", message(dialog));
        dialog.findViewById(R.id.okButton).performClick();
        Host.idle();
        assertFalse(dialog.isShowing());
        // For the network message, OK only dismisses the dialog, whereas OK on the refused-bind
        // message below quits the app.
        assertFalse(home.isFinishing());
    }

    @Test
    public void refusedBindMessageOkQuits() throws Exception {
        // Binding to this action now fails, which produces the "SIP service is not available"
        // dialog.
        shadowOf(app).declareActionUnbindable("com.app.optel.service.SipService");
        HomeSIP home = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("SIP service is not available", message(dialog));
        dialog.findViewById(R.id.okButton).performClick();
        Host.idle();
        // The same quit flag and finishing are set as with the quit button, so this OK takes the
        // full quit path.
        assertTrue(home.prefs.getBoolean("has_been_quit", false));
        assertTrue(home.isFinishing());
    }

    @Test
    public void buttonsOpenCallLogsAndFavorites() throws Exception {
        HomeSIP home = launch();
        home.findViewById(R.id.callLogsButton).performClick();
        // getNextStartedActivity consumes each intent as it reads it, so the second call sees only
        // the favorites intent.
        assertEquals(CallLogsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.favoritesButton).performClick();
        assertEquals(Favorites.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
