/*
 * Follows paged list responses by reading the next-page URL from a Link header and storing it in a
 * page token of the form prefix|url, kept in the last media item's extras. Media ids that carry a
 * token are split back into their parts, and the page and per_page query values give the index
 * range of a page's items.
 */
package io.privobex.android.sdk.media.browse;

import android.support.v4.media.MediaBrowserCompat;
import android.text.TextUtils;

import java.util.List;

import okhttp3.HttpUrl;

import retrofit2.Response;

public class PagingUtils {
    public static String queryParameter2(String url, String key) {
        return HttpUrl.get(url).queryParameter(key);
    }

    public static String nextLink(retrofit2.Response<?> response) {
        String nextLink;
        try {
            String link = response.headers().get("Link");
            // A missing Link header makes link null, so trim throws and the catch returns null.
            if (TextUtils.isEmpty(link.trim())) {
                nextLink = null;
            } else {
                String[] ls = link.split(",");
                for (String l : ls) {
                    if (l.contains("rel=\"next\"")) {
                        // For an entry like <U>; rel="next" this returns U, the text between the
                        // first < and the last >;.
                        return l.substring(l.indexOf("<") + 1, l.lastIndexOf(">;"));
                    }
                }
                nextLink = null;
            }
        } catch (Exception e) {
            nextLink = null;
        }
        return nextLink;
    }

    public static void savePageToken(List<MediaBrowserCompat.MediaItem> mediaItems,
                                        Response<?> response, String token) {
        String next_page = nextLink(response);
        if (!TextUtils.isEmpty(next_page)) {

            HttpUrl url;

            url = HttpUrl.parse(next_page);

            String proto = response.raw().request().url().scheme();

            // Keep the scheme of the original request for the next page URL.
            if (!TextUtils.equals(proto, url.scheme())) {
                next_page = url.newBuilder()
                        .scheme(proto)
                        .build()
                        .toString();
            }

            // Replaces whatever follows the last | with the new URL: a|old becomes a|new, and a
            // plain a becomes a|new.
            if (token.contains(String.valueOf('|'))) {
                token = token.substring(0, token.lastIndexOf('|') + 1) + next_page;
            } else {
                token += '|' + next_page;
            }

            // Needs a non-empty list whose last item has extras, or this line throws.
            mediaItems.get(mediaItems.size() - 1)
                    .getDescription()
                    .getExtras()
                    .putString("KEY_PAGE_TOKEN", token);
        }
    }

    public static boolean hasPageToken(String mediaId) {
        return mediaId.contains(String.valueOf('|'));
    }

    public static int pageOffset(String url) {
        int n = Integer.parseInt(queryParameter2(url, "per_page"));
        int p = Integer.parseInt(queryParameter2(url, "page"));
        // page=3 and per_page=20 give 40, the first item's zero-based index; pageEndIndex gives 59
        // for the same URL. A missing value makes parseInt throw.
        return ((p-1)*n);
    }

    public static int pageEndIndex(String url) {
        int n = Integer.parseInt(queryParameter2(url, "per_page"));
        int p = Integer.parseInt(queryParameter2(url, "page"));
        return ((p)*n)-1;
    }

    public static String pageToken(String mediaId) {
        // Splits at the first |, so a|b|c gives the token b|c, and no | gives null.
        int index = mediaId.indexOf(String.valueOf('|'));
        String token = null;
        if (index != -1) {
            index++;
            token = mediaId.substring(index);
        }
        return token;
    }

    public static String pageUrl(String url) {
        if (url.indexOf(String.valueOf('|')) == -1) {
            return url;
        }

        return url.substring(0, url.indexOf(String.valueOf('|')));
    }
}
