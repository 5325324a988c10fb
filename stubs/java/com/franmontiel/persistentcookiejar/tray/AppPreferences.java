// Stand-in for the Tray library's AppPreferences (not served by any registry): one in-memory store
// for the process, in place of Tray's content provider.
package com.franmontiel.persistentcookiejar.tray;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.grandcentrix.tray.core.TrayItem;

public class AppPreferences {
    /**
     * Static, so every instance shares one map and nothing survives the process, whereas Tray
     * keeps its values across restarts.
     */
    private static final Map<String, String> store = new LinkedHashMap<>();

    public AppPreferences(Context context) {
    }

    public List<TrayItem> getAll() {
        synchronized (store) {
            List<TrayItem> items = new ArrayList<>();
            for (Map.Entry<String, String> entry : store.entrySet()) {
                items.add(new TrayItem(entry.getKey(), entry.getValue()));
            }
            return items;
        }
    }

    public boolean put(String key, String value) {
        synchronized (store) {
            store.put(key, value);
        }
        return true;
    }

    public boolean remove(String key) {
        synchronized (store) {
            return store.remove(key) != null;
        }
    }

    public boolean clear() {
        synchronized (store) {
            store.clear();
        }
        return true;
    }
}
