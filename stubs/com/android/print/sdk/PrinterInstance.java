/*
 * Stand-in for the Bluetooth printer SDK's PrinterInstance (a device SDK that is not served): it
 * opens an RFCOMM socket to the printer over the serial port profile and writes the ESC/POS bytes
 * of each call to the socket's output stream, synchronously. The handler is kept for the
 * signature only; no connection messages are sent to it.
 */
package com.android.print.sdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

public class PrinterInstance {
    private static final String TAG = "PrinterInstance";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final byte ESC = 0x1B;
    private static final byte GS = 0x1D;

    private final BluetoothDevice mDevice;
    private BluetoothSocket mSocket;

    public PrinterInstance(Context context, BluetoothDevice device, Handler handler) {
        mDevice = device;
    }

    /** Connects to the printer, blocking until done; returns whether it is connected. */
    public boolean openConnection() {
        try {
            mSocket = mDevice.createRfcommSocketToServiceRecord(SPP_UUID);
            mSocket.connect();
            return true;
        } catch (IOException | SecurityException e) {
            Log.e(TAG, "openConnection failed", e);
            closeConnection();
            return false;
        }
    }

    public boolean isConnected() {
        return mSocket != null && mSocket.isConnected();
    }

    public void closeConnection() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException e) {
                Log.e(TAG, "closeConnection failed", e);
            }
            mSocket = null;
        }
    }

    /** ESC @: resets the printer's formatting. */
    public void init() {
        write(new byte[]{ESC, '@'});
    }

    /** Sends the text in GBK. */
    public void printText(String content) {
        if (content != null) {
            write(content.getBytes(Charset.forName("GBK")));
        }
    }

    /**
     * Command 13 sets the alignment (ESC a n; value 0 left, 1 centre, 2 right); command 1 prints
     * and feeds value lines (ESC d n). Other commands are ignored.
     */
    public void setPrinter(int command, int value) {
        switch (command) {
            case 13:
                write(new byte[]{ESC, 'a', (byte) value});
                break;
            case 1:
                write(new byte[]{ESC, 'd', (byte) value});
                break;
            default:
                break;
        }
    }

    /** GS ! n: character width multiple x (high nibble) and height multiple y (low nibble). */
    public void setCharacterMultiple(int x, int y) {
        write(new byte[]{GS, '!', (byte) ((x << 4) | y)});
    }

    /** Writes to the socket's current output stream; without a connection the bytes are dropped. */
    private void write(byte[] bytes) {
        if (mSocket == null) {
            return;
        }
        try {
            OutputStream out = mSocket.getOutputStream();
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
        }
    }
}
