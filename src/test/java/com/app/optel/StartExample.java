/*
 * Robolectric example that starts SipService and launches HomeSIP through the package's launch
 * intent. It waits until some service connection is bound, then prints every text in the home
 * layout, button labels included.
 */
package com.app.optel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.optel.ui.HomeSIP;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Starts the app under Robolectric as the launcher does and prints what the home screen shows.
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws Exception {
        Host.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.app.optel");
        // setup runs create, start and resume, so the network check in onCreate and
        // SipServiceStarter both run.
        Activity home = Robolectric.buildActivity(HomeSIP.class, launch).setup().get();
        BooleanSupplier bound = () -> !shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().isEmpty();
        Host.waitFor(bound);
        System.out.println("Home screen (" + launch.getComponent().getShortClassName() + "), SipService bound: " + bound.getAsBoolean());
        print(home.findViewById(android.R.id.content));
    }

    /**
     * Depth-first walk: TextViews, including Buttons, print their text, and ViewGroups recurse
     * into their children in order.
     */
    private static void print(View view) {
        if (view instanceof TextView)
            System.out.println("  [" + ((TextView) view).getText() + "]");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            print(((ViewGroup) view).getChildAt(i));
    }
}
