package net.dradetor.equipment.service;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import net.dradetor.equipment.R;
import net.dradetor.equipment.base.AppConstants;

/**
 * Keeps one RFCOMM (SPP) connection to a device and reports to the handler: what 1 a new state
 * in arg1 (state 3 also carries "device_name"/"device_address"), 2 bytes read (obj, length in
 * arg1), 3 bytes written (obj), 4 the connected device's "device_name"/"device_address",
 * 5 a "toast" text. States: 0 none, 1 listen (idle, ready to connect), 2 connecting,
 * 3 connected. Connecting, reading and writing run on background threads.
 */
public class BluetoothConnectionService {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public static final int STATE_NONE = 0;
    public static final int STATE_LISTEN = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private final Context context;
    private final Handler handler;
    /**
     * Writes go out one after another on their own thread, so the caller never waits on the device.
     */
    private final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "bluetooth-write");
            thread.setDaemon(true);
            return thread;
        }
    });
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    private int state = STATE_NONE;

    public BluetoothConnectionService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public synchronized int getState() {
        return state;
    }

    private synchronized void setState(int state, Bundle data) {
        this.state = state;
        Message msg = handler.obtainMessage(1, state, -1);
        if (data != null) msg.setData(data);
        msg.sendToTarget();
    }

    /**
     * Drops any connection or attempt and waits for the next connect (state 1).
     */
    public synchronized void start() {
        cancelThreads();
        setState(STATE_LISTEN, null);
    }

    /**
     * Drops any connection or attempt for good (state 0), reporting nothing.
     */
    public synchronized void stop() {
        cancelThreads();
        state = STATE_NONE;
    }

    /**
     * Connects to the device on a background thread, dropping any current connection. A paired
     * device gets a secure socket, any other an insecure one.
     */
    public synchronized void connect(BluetoothDevice device, boolean paired) {
        cancelThreads();
        connectThread = new ConnectThread(device, paired);
        connectThread.start();
        setState(STATE_CONNECTING, null);
    }

    /**
     * Queues the bytes for the connected device; ignored unless connected.
     */
    public synchronized void write(final byte[] out) {
        if (state != STATE_CONNECTED) return;
        final ConnectedThread thread = connectedThread;
        writer.execute(new Runnable() {
            @Override
            public void run() {
                thread.write(out);
            }
        });
    }

    private void cancelThreads() {
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
    }

    /**
     * Reports the device first (what 4), then state 3, and only then starts reading, so the
     * handler knows the device before the first bytes arrive.
     */
    private synchronized void connected(ConnectThread from, BluetoothSocket socket, BluetoothDevice device) {
        if (connectThread != from) {
            // cancelled meanwhile
            closeQuietly(socket);
            return;
        }
        connectThread = null;

        Bundle bundle = new Bundle();
        String name = device.getName();
        bundle.putString(AppConstants.EXTRA_DEVICE_NAME, name == null ? "" : name);
        bundle.putString(AppConstants.EXTRA_DEVICE_ADDRESS, device.getAddress());
        Message msg = handler.obtainMessage(4);
        msg.setData(bundle);
        msg.sendToTarget();
        setState(STATE_CONNECTED, new Bundle(bundle));

        connectedThread = new ConnectedThread(socket);
        connectedThread.start();
    }

    /**
     * A failed attempt or a lost connection: toast, then back to state 1. Reports from a thread
     * that was already replaced or cancelled are ignored.
     */
    private synchronized void failed(Thread from) {
        if (from != connectThread && from != connectedThread) return;
        Message msg = handler.obtainMessage(5);
        Bundle bundle = new Bundle();
        bundle.putString("toast", context.getString(R.string.text_bluetooth_disconnected));
        msg.setData(bundle);
        msg.sendToTarget();
        start();
    }

    private static void closeQuietly(BluetoothSocket socket) {
        if (socket == null) return;
        try {
            socket.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private class ConnectThread extends Thread {
        private final BluetoothDevice device;
        private final boolean paired;
        private volatile BluetoothSocket socket;

        ConnectThread(BluetoothDevice device, boolean paired) {
            this.device = device;
            this.paired = paired;
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                socket = paired ? device.createRfcommSocketToServiceRecord(SPP_UUID)
                        : device.createInsecureRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
            } catch (IOException e) {
                closeQuietly(socket);
                failed(this);
                return;
            }
            connected(this, socket, device);
        }

        void cancel() {
            closeQuietly(socket);
        }
    }

    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;

        ConnectedThread(BluetoothSocket socket) {
            this.socket = socket;
            setDaemon(true);
        }

        @Override
        public void run() {
            byte[] buffer = new byte[1024];
            try {
                InputStream in = socket.getInputStream();
                while (true) {
                    int count = in.read(buffer);
                    if (count < 0) break;
                    handler.obtainMessage(2, count, -1, Arrays.copyOf(buffer, count)).sendToTarget();
                }
            } catch (IOException e) {
                // the connection is gone
            }
            failed(this);
        }

        void write(byte[] out) {
            try {
                OutputStream os = socket.getOutputStream();
                os.write(out);
                os.flush();
                handler.obtainMessage(3, -1, -1, out).sendToTarget();
            } catch (IOException e) {
                failed(this);
            }
        }

        /**
         * Closes the socket and wakes a read that the closed socket would not end.
         */
        void cancel() {
            closeQuietly(socket);
            interrupt();
        }
    }
}
