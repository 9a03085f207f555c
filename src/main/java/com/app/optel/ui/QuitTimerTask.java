/*
 * Timer task that logs and then finishes the in-call activity; it runs on the Timer's thread, not
 * on the UI thread.
 */
package com.app.optel.ui;

import java.util.TimerTask;

import com.app.optel.utils.AppLog;

class QuitTimerTask extends TimerTask {
    final InCallActivity22 activity;

    QuitTimerTask(InCallActivity22 activity1) {
        activity = activity1;
    }

    public void run() {
        AppLog.debug("InCallActivity", "Run quit timer");
        activity.finish();
    }
}
