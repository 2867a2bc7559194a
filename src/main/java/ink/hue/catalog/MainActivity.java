/*
 * Opens the main menu and keeps ConnectReceiver registered while this activity lives. The other
 * screens read ConnectReceiver's flag through their adapters.
 */
package ink.hue.catalog;

import android.app.Activity;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The start: the main menu, and the receiver that tells every screen whether the device is online.
 */
public class MainActivity extends Activity {

    /**
     * Each activity instance has its own receiver, so onDestroy unregisters exactly the object
     * that onCreate registered.
     */
    private final ConnectReceiver connectReceiver = new ConnectReceiver();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Registered before the menu is built. The flag keeps following the connection while other
        // screens run on top of this one, until onDestroy.
        registerReceiver(connectReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // MainMenuAdapter reads only the ad at row 4; rows 0 to 3 are its fixed menu entries.
        List<Object> items = new ArrayList<>();

        for (int i = 0; i < 4; i++) {

            items.add(null);
        }

        // The fifth element, index 4. CatalogTest expects row 4's first child to be this i view.
        items.add(new com.google.android.gms.ads.i(this));

        Screens.showList(this).setAdapter(new MainMenuAdapter(this, items));
    }

    @Override
    protected void onDestroy() {

        unregisterReceiver(connectReceiver);

        super.onDestroy();
    }
}
