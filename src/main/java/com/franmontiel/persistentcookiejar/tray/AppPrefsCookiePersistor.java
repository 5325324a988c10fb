/*
 * Stores OkHttp cookies as encoded strings in an AppPreferences store, one entry per cookie.
 * saveAll and removeAll address entries through buildCookieKey, and loadAll decodes every stored
 * entry back into a list.
 */
package com.franmontiel.persistentcookiejar.tray;

import android.content.Context;
import android.text.TextUtils;

import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;
import com.franmontiel.persistentcookiejar.persistence.SerializableCookie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.grandcentrix.tray.core.TrayItem;

import okhttp3.Cookie;

public class AppPrefsCookiePersistor implements CookiePersistor {

  public final AppPreferences mSharedPreferences;

  public AppPrefsCookiePersistor(Context context) {
    mSharedPreferences = new AppPreferences(context);
  }

  @Override
  public List<Cookie> loadAll() {
    List<Cookie> cookies = new ArrayList<>(mSharedPreferences.getAll().size());
    for (TrayItem item : mSharedPreferences.getAll()) {
      // Empty values are skipped before decoding, and values that fail to decode are dropped
      // rather than added as null.
      if (TextUtils.isEmpty(item.value())) continue;
      Cookie cookie = new SerializableCookie().decode(item.value());
      if (cookie != null) { // null when the stored value could not be decoded
        cookies.add(cookie);
      }
    }
    return cookies;
  }

  @Override
  public void saveAll(Collection<Cookie> cookies) {
    for (Cookie cookie : cookies) {
      // Session cookies are not written here, while removeAll deletes by key whatever this flag
      // is.
      if (cookie.persistent()) {
        mSharedPreferences.put(buildCookieKey(cookie), new SerializableCookie().encode(cookie));
      }
    }
  }

  @Override
  public void removeAll(Collection<Cookie> cookies) {
    for (Cookie cookie : cookies) {
      mSharedPreferences.remove(buildCookieKey(cookie));
    }
  }

  @Override
  public void clear() {
    mSharedPreferences.clear();
  }

  public static String buildCookieKey(Cookie cookie) {
    return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
  }
}
