/*
 * Records whether the device is online from each connectivity broadcast, in one static flag that
 * isConnected reads.
 */
package ink.hue.catalog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps whether the device is online, for the adapters' promo rows. MainActivity registers it for
 * CONNECTIVITY_ACTION; until the first broadcast arrives the device counts as offline.
 */
public class ConnectReceiver extends BroadcastReceiver {

    /**
     * Static, so every instance writes the same flag. It keeps its last value after MainActivity
     * unregisters the receiver.
     */
    private static boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();

        // getActiveNetworkInfo gives null when there is no active network; that counts as offline,
        // which is what CatalogTest sets up.
        connected = networkInfo != null && networkInfo.isConnected();
    }

    static boolean isConnected() {

        return connected;
    }
}
