/*
 * Runnable that tells both call adapters to redraw; adapter notifications belong on the UI thread.
 */
package com.app.optel.ui;

class UpdateCallsTask implements Runnable {
    final InCallActivity22 activity;

    UpdateCallsTask(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void run() {
        activity.callsAdapter.notifyDataSetChanged();
        activity.heldCallsAdapter.notifyDataSetChanged();
    }
}
