// Stand-in for PersistentCookieJar's cookie codec (not served by any registry): a cookie is stored
// as the URL it belongs to and its Set-Cookie form, one per line.
package com.franmontiel.persistentcookiejar.persistence;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SerializableCookie {

    public String encode(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "\n" + cookie;
    }

    /** Null when the value is not one that encode wrote. */
    public Cookie decode(String encoded) {
        int newline = encoded.indexOf('\n');
        HttpUrl url = newline < 0 ? null : HttpUrl.parse(encoded.substring(0, newline));
        return url == null ? null : Cookie.parse(url, encoded.substring(newline + 1));
    }
}
