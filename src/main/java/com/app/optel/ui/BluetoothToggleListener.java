/*
 * Restyles the static Bluetooth toggle on each click, using the pressed background and hover icons
 * while it is checked and the normal ones otherwise; only its appearance changes.
 */
package com.app.optel.ui;

import android.view.View;

import com.app.optel.R;

class BluetoothToggleListener implements android.view.View.OnClickListener {
    final InCallActivity22 activity;

    BluetoothToggleListener(InCallActivity22 activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Both branches set the same text and orange colour; they differ only in the background
        // and in the left and right drawables.
        if (InCallActivity22.bluetoothButton.isChecked()) {
            InCallActivity22.bluetoothButton.setText(" Bluetooth");
            InCallActivity22.bluetoothButton.setBackgroundResource(R.drawable.incall_pressed);
            InCallActivity22.bluetoothButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bluetooth_hover, 0, R.drawable.arrow_hover, 0);
            InCallActivity22.bluetoothButton.setTextColor(activity.getResources().getColor(R.color.orange));
        } else {
            InCallActivity22.bluetoothButton.setText(" Bluetooth");
            InCallActivity22.bluetoothButton.setBackgroundResource(R.drawable.incall_normal);
            InCallActivity22.bluetoothButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bluetooth_normal, 0, R.drawable.arrow_normal, 0);
            InCallActivity22.bluetoothButton.setTextColor(activity.getResources().getColor(R.color.orange));
        }
    }
}
