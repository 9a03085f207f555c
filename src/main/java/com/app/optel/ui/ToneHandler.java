/*
 * Keeps a running count of DTMF tones for each instance and logs the new total every time; adding
 * 2 then 3 logs 5.
 */
package com.app.optel.ui;

import com.app.optel.utils.AppLog;

class ToneHandler {
    private int tonesSent;

    void onToneSent(int count) {
        tonesSent += count;
        AppLog.debug("InCallActivity", "DTMF tones sent in this call: " + tonesSent);
    }
}
