/*
 * Home screen. It warns when there is no network, starts SipServiceStarter, and routes its three
 * buttons to the call log, the favorites list and a quit confirmation. bindSipService binds
 * SipService through connection; quit unbinds it, then posts OutgoingUnregisterTask on an
 * ExitHandler. Both dialogs come from createDialog, which fills one layout with a message and two
 * button labels.
 */
package com.app.optel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.optel.R;
import com.app.optel.api.ISipService;
import com.app.optel.utils.PreferencesWrapper;

public class HomeSIP extends Activity implements View.OnClickListener {
    /**
     * Static, so every HomeSIP instance shares it and it can be reached without one.
     */
    static ISipService sipService;
    PreferencesWrapper prefs;
    private final SipServiceConnection connection = new SipServiceConnection(this);

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home);
        prefs = new PreferencesWrapper(this);
        findViewById(R.id.callLogsButton).setOnClickListener(this);
        findViewById(R.id.favoritesButton).setOnClickListener(this);
        findViewById(R.id.quitButton).setOnClickListener(this);
        // Checked once at creation; later network changes aren't watched here.
        if (((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo() == null)
            showMessage("Please check your network connection");
        new SipServiceStarter(this, "SipServiceStarter").start();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.callLogsButton) {
            startActivity(new Intent(this, CallLogsActivity.class));
        } else if (view.getId() == R.id.favoritesButton) {
            startActivity(new Intent(this, Favorites.class));
        } else {
            Dialog dialog = createDialog("Do you want to quit?", getString(R.string.yes), getString(R.string.no));
            dialog.findViewById(R.id.okButton).setOnClickListener(new QuitConfirmListener(this, dialog));
            dialog.findViewById(R.id.closeButton).setOnClickListener(new CancelDialogListener(this, dialog));
            dialog.show();
        }
    }

    void bindSipService() {
        // Setting the package makes the action resolve only to this app's service, which Android
        // requires when binding by action.
        Intent intent = new Intent("com.app.optel.service.SipService").setPackage(getPackageName());
        // bindService returns false when no service matches. runOnUiThread lets this method be
        // called from any thread while the dialog is still built on the UI thread.
        if (!bindService(intent, connection, BIND_AUTO_CREATE))
            runOnUiThread(() -> showMessage("SIP service is not available"));
    }

    void quit() {
        // Unbinds before the exit task is posted.
        unbindService(connection);
        ExitHandler handler = new ExitHandler(this);
        handler.post(new OutgoingUnregisterTask(handler));
    }

    private void showMessage(String message) {
        Dialog dialog = createDialog(message, "OK", "Close");
        // The OK listener also receives the message text.
        dialog.findViewById(R.id.okButton).setOnClickListener(new ConditionalQuitListener(this, dialog, message));
        dialog.findViewById(R.id.closeButton).setOnClickListener(new DismissDialogListener(this, dialog));
        dialog.show();
    }

    private Dialog createDialog(String message, String ok, String close) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog);
        ((TextView) dialog.findViewById(R.id.message)).setText(message);
        ((Button) dialog.findViewById(R.id.okButton)).setText(ok);
        ((Button) dialog.findViewById(R.id.closeButton)).setText(close);
        return dialog;
    }
}
