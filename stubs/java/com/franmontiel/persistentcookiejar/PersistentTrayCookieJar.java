// Stand-in for PersistentCookieJar's Tray cookie jar (not served by any registry): an in-memory
// okhttp CookieJar. Unexpired cookies are kept per name, domain and path; persistent ones are also
// written through the app's AppPrefsCookiePersistor and read back by the next jar.
package com.franmontiel.persistentcookiejar;

import android.content.Context;

import com.franmontiel.persistentcookiejar.tray.AppPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class PersistentTrayCookieJar implements CookieJar {
    public final AppPrefsCookiePersistor persistor;
    public final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public PersistentTrayCookieJar(Context context) {
        persistor = new AppPrefsCookiePersistor(context);
        for (Cookie cookie : persistor.loadAll()) {
            cookies.put(AppPrefsCookiePersistor.buildCookieKey(cookie), cookie);
        }
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            cookies.put(AppPrefsCookiePersistor.buildCookieKey(cookie), cookie);
        }
        persistor.saveAll(received);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        List<Cookie> expired = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Cookie cookie : cookies.values()) {
            if (cookie.expiresAt() < now) {
                expired.add(cookie);
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        for (Cookie cookie : expired) {
            cookies.remove(AppPrefsCookiePersistor.buildCookieKey(cookie));
        }
        persistor.removeAll(expired);
        return Collections.unmodifiableList(matching);
    }
}
