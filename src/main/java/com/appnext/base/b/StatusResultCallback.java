/*
 * Receives a Google Play services Status result and passes it, together with the owning instance,
 * to j.handleStatus while holding that instance's monitor.
 */
package com.appnext.base.b;

import android.support.annotation.NonNull;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

final class StatusResultCallback implements ResultCallback<Status> {
    final j outer;

    StatusResultCallback(j outer) {
        this.outer = outer;
    }

    @Override
    public final void onResult(@NonNull Status status) {
        synchronized (this.outer) {
            j.handleStatus(this.outer, status);
        }
    }
}
