// Stand-in for the Appnext ad SDK (an ad service, not rebuilt here): the class whose status hand-over
// the app's StatusResultCallback calls; it keeps the last status it was given.
package com.appnext.base.b;

import com.google.android.gms.common.api.Status;

public class j {
    private Status status;

    static void handleStatus(j outer, Status status) {
        outer.status = status;
    }
}
