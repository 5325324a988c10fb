package util;

import android.content.Context;

/**
 * Holds the application context of the context it is given.
 */
public class AppContextHolder {
    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }
}
