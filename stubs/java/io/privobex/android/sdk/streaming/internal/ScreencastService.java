// Stand-in for the media SDK's live publishing engine (camera, encoder and publishing server: a device and a
// server, not rebuilt): a plain screencast service: its intent names it with the identity and the parameters; it captures
// nothing.
package io.privobex.android.sdk.streaming.internal;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import io.privobex.android.sdk.authentication.identity.Identity;

public class ScreencastService extends Service {

    public static Intent createIntent(Context context, Identity identity, Bundle params) {
        return new Intent(context, ScreencastService.class).putExtra("KEY_IDENTITY", identity).putExtra("KEY_PARAMS", params);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
