/*
 * Turns the system's discovery broadcasts into two listener calls, onDeviceFound for each device
 * and onScanFinished at the end. It handles only the two actions it registers for. The context
 * kept from construction is the one used to unregister.
 */
package net.dradetor.equipment.receiver;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Reports Bluetooth discovery to its listener: each found device, then the end of the scan.
 * It registers itself on creation; the owner calls {@link #unregister()} when done.
 */
public class BlueToothBroadcastReceiver extends BroadcastReceiver {

    private final Context context;
    private final OnBluetoothDeviceListener listener;

    public BlueToothBroadcastReceiver(Context context, OnBluetoothDeviceListener listener) {
        this.context = context;
        this.listener = listener;
        IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        // Registering in the constructor means broadcasts arrive as soon as the receiver exists,
        // so the listener must be ready before it is built.
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // A found-device broadcast without a device extra is skipped rather than passed on as
            // null.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            if (device != null) listener.onDeviceFound(device);
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            listener.onScanFinished();
        }
    }

    public void unregister() {
        // Unregisters from the context that registered it in the constructor.
        context.unregisterReceiver(this);
    }

    public interface OnBluetoothDeviceListener {
        void onScanFinished();

        void onDeviceFound(BluetoothDevice device);
    }
}
