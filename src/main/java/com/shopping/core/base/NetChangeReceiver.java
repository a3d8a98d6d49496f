/*
 * Turns connectivity broadcasts into two callbacks about whether an active, connected network
 * exists. register records the current state in connected before it subscribes, and onReceive
 * compares each broadcast with that stored state, so only a flip between connected and
 * disconnected reaches the Callback. unregister must follow a matching register on the same
 * receiver, since Android rejects unregistering a receiver that is not registered.
 */
package com.shopping.core.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Connectivity watcher of the base screens: reports only changes (connected to disconnected and
 * back) relative to the state at registration, so the sticky broadcast delivered on register is
 * not reported.
 */
class NetChangeReceiver extends BroadcastReceiver {

    interface Callback {
        void netReConnected(int netType, String netName);

        void netDisConnected();
    }

    private final Callback callback;
    private boolean connected;

    NetChangeReceiver(Callback callback) {
        this.callback = callback;
    }

    void register(Context context) {
        connected = activeNetwork(context) != null;
        context.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    void unregister(Context context) {
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkInfo info = activeNetwork(context);
        boolean nowConnected = info != null;
        // A switch from one network to another with no gap between them stays connected, so it
        // produces no callback.
        if (nowConnected == connected) {
            return;
        }
        connected = nowConnected;
        if (nowConnected) {
            // info cannot be null here, because nowConnected was derived from it.
            callback.netReConnected(info.getType(), info.getTypeName());
        } else {
            callback.netDisConnected();
        }
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A network that exists but is not yet connected counts as disconnected, as does a missing
        // ConnectivityManager.
        return info != null && info.isConnected() ? info : null;
    }
}
