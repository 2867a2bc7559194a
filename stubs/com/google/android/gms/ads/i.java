// Stand-in for the ad view of Google's ad services, which this project does not rebuild: a plain,
// empty FrameLayout that fills each ad slot so the adapters run. It is compiled with the app.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class i extends FrameLayout {

    public i(Context context) {

        super(context);
    }
}
