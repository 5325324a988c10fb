/*
 * Static Android helpers that share no state beyond constants: network-type detection, string and
 * stream conversion, view lookup and fade animations, keyboard and screen-size queries, URL query
 * parsing and encoding, and small numeric helpers. Each method stands alone. The fade methods
 * interact only through the ViewPropertyAnimator that a View hands back from every animate() call,
 * so they reset the start delay and listener that an earlier call may have left on it.
 */
package com.jalderio.android.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.IntegerRes;
import androidx.annotation.NonNull;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;

public class jaldeRioUtils {

    public static final String APP_TAG = "LIVEhouse";
    /**
     * Holds the name of the runtime's default charset, which decodeUrl and encodeURL pass to the
     * URL coder.
     */
    public static final String CHARSET_UTF_8 = Charset.defaultCharset().name();

    public static final String DEFAULT_USER_AGENT = "LIVEhouse inApp";

    /**
     * Millisecond durations; a month is fixed at 30 days and a year at 360 days, so ONE_YEAR
     * equals 12 * ONE_MONTH rather than 365 days.
     */
    public static final long ONE_SEC = 1000;
    public static final long ONE_MIN = 60 * ONE_SEC;
    public static final long ONE_HOUR = 60 * ONE_MIN;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    public static final long ONE_WEEK = 7 * ONE_DAY;
    public static final long ONE_MONTH = 30 * ONE_DAY;
    public static final long ONE_YEAR = 360 * ONE_DAY;

    public enum NetworkType {
        None, Ethernet, Wifi, Mobile2G, Mobile3G, Mobile4G, Wimax, Unknown,
    }

    /**
     * Needs a non-null context. No active network or an unconnected one gives None; a mobile
     * connection is classed by its radio subtype, and any connection type not listed below stays
     * Unknown.
     */
    public static NetworkType getCurrentNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        NetworkType nt = NetworkType.Unknown;

        if (networkInfo == null) {
            return NetworkType.None;
        }

        if (!networkInfo.isConnected()) {
            return NetworkType.None;
        }

        switch (networkInfo.getType()) {
        case ConnectivityManager.TYPE_MOBILE:
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Mobile subtypes missing from this inner switch leave nt as Unknown.
            switch (tm.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                nt = NetworkType.Mobile2G;
                break;
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                nt = NetworkType.Mobile3G;
                break;
            case TelephonyManager.NETWORK_TYPE_LTE:
                nt = NetworkType.Mobile4G;
                break;
            }
            break;
        case ConnectivityManager.TYPE_WIFI:
            nt = NetworkType.Wifi;
            break;
        case ConnectivityManager.TYPE_WIMAX:
            nt = NetworkType.Wimax;
            break;
        case ConnectivityManager.TYPE_ETHERNET:
            nt = NetworkType.Ethernet;
            break;
        }
        return nt;
    }

    /**
     * False whenever either side is null, including when both are; otherwise true only for equal
     * text, since compareTo returns 0 exactly for equal strings.
     */
    public static boolean StringsCompare(String str1, String str2) {
        if (str1 == null || str2 == null) {
            return false;
        }

        return str1.compareTo(str2) == 0 ? true : false;
    }

    public static String inputStreamToString(InputStream strInputStream) throws IOException {
        String result = "";
        if (strInputStream != null) {
            // Decodes as UTF-8 whatever the default charset is, and leaves the stream open for the
            // caller to close.
            BufferedReader reader = new BufferedReader(new InputStreamReader(strInputStream,
                    Charset.forName("UTF-8")));
            String line;
            StringBuilder sb = new StringBuilder();

            while ((line = reader.readLine()) != null) {
                // readLine strips "\r\n" and "\n" alike and a '\n' is appended after every line,
                // so "a\r\nb" becomes "a\nb\n"; a null stream gives "".
                sb.append(line).append('\n');
            }
            result = sb.toString();
        }

        return result;
    }

    /**
     * Returns true if the string is null or 0-length.
     * 
     * @param str
     *            the string to be examined
     * @return true if str is null or zero length
     */
    public static boolean isEmptyString(CharSequence str) {
        if (str == null || str.length() == 0)
            return true;
        else
            return false;
    }

    public static String getLogTag(String className) {
        // Prefixes APP_TAG and a colon, e.g. getLogTag("Foo") gives APP_TAG + ":Foo".
        return String.format("%s:%s", APP_TAG, className);
    }

    public static String getLogTag(String tag, String extraTag) {
        return String.format("%s:%s", tag, extraTag);
    }

    public static void setViewBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    @SuppressWarnings("unchecked")
    public static <E extends View> E getView(Activity activity, int resId) {
        // Unchecked cast: a wrong E fails with ClassCastException at the caller's assignment, not
        // here.
        return (E) activity.findViewById(resId);
    }

    @SuppressWarnings("unchecked")
    public static <E extends View> E getView(View view, int resId) {
        return (E) view.findViewById(resId);
    }

    public static void bringViewToFront(View view) {
        view.bringToFront();
    }

    public static void cancelAsyncTask(AsyncTask<?, ?, ?> task, boolean mayInterrupt) {
        if (task == null) {
            return;
        }

        // Only tasks not yet FINISHED are cancelled; a null task is ignored.
        if (task.getStatus() != AsyncTask.Status.FINISHED) {
            task.cancel(mayInterrupt);
        }
    }

    /**
     * @param view
     * @param resId
     * @param animatorListener : 
     * Use onAnimationEnd() to set something when animation finish. <br> 
     * Default value : if null, set View.GONE when onAnimationEnd(). 
     */
    public static void fadeOutView(@NonNull final View view, @IntegerRes int resId, Animator.AnimatorListener animatorListener) {
        fadeOutView(view, resId, animatorListener,0L);
    }
    /**
     * @param view
     * @param resId : R.integer.xxx 
     * @param animatorListener : 
     * Use onAnimationEnd() to set something when animation finish. <br> 
     * Default value : if null, set View.GONE when onAnimationEnd(). 
     * @param startDelay
     */
    public static void fadeOutView(@NonNull final View view, @IntegerRes int resId, Animator.AnimatorListener animatorListener, long startDelay) {
        // Reads the duration from an integer resource, so resId must name one or getInteger
        // throws.
        long durationMillis = view.getResources().getInteger(resId);
        fadeOutView(view, durationMillis, animatorListener, startDelay);
    }

    /**
     * @param view
     * @param durationMillis : using fade animation duration.
     * @param animatorListener :
     * Use onAnimationEnd() to set something when animation finish. <br>
     * Default value : if null, set View.GONE when onAnimationEnd().
     * @param startDelay
     */
    public static void fadeOutView(@NonNull final View view, long durationMillis, Animator.AnimatorListener animatorListener, long startDelay) {
        if (view == null) {return;}

        ViewPropertyAnimator animator = view.animate();

        // view.animate() returns the same animator each time, so a start delay from an earlier
        // call would stick; it is cleared when no positive delay is asked for.
        if(startDelay > 0L){
            animator.setStartDelay(startDelay);
        }else{
            if(animator.getStartDelay() > 0L){
                animator.setStartDelay(0L);
            }
        }
        animator
                .alpha(0f)
                .setDuration(durationMillis)
                .setListener(animatorListener == null ? new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                } : animatorListener);
    }

    /**
     * @param view
     * @param resId
     * @param animatorListener
     * Use onAnimationEnd() to set something when animation finish.
     * Default value : if null, do nothing.
     */
    public static void fadeInView(@NonNull final View view, @IntegerRes int resId, Animator.AnimatorListener animatorListener) {
        long durationMillis = view.getResources().getInteger(resId);
        fadeInView(view, durationMillis, animatorListener);
    }
    /**
     * @param view
     * @param durationMillis : using fade animation duration.
     * @param animatorListener :  
     * Use onAnimationEnd() to set something when animation finish. <br> 
     * Default value : if null, do nothing.  
     */
    public static void fadeInView(@NonNull final View view, long durationMillis, Animator.AnimatorListener animatorListener) {
        if (view == null) {return;}

        // Starting at alpha 0 and VISIBLE makes the fade run from fully clear even if the view was
        // hidden or half faded.
        view.setAlpha(0f);
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }

        ViewPropertyAnimator animator = view.animate();

        if(animator.getStartDelay() > 0L){
            animator.setStartDelay(0L);
        }

        // Passing null clears any listener an earlier call left on the shared animator, so it does
        // not run for this fade-in.
        animator
                .alpha(1f)
                .setDuration(durationMillis)
                .setListener(animatorListener == null ? null : animatorListener);
    }

    public static Activity getActivity(View view) {
        Context context = view.getContext();

        // Walks down the ContextWrapper chain until an Activity appears; null when the chain ends
        // without one, e.g. for an application context.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }

        return null;
    }

    public static DisplayMetrics getDeviceSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics;
    }

    public static boolean isLandscapeMode(Context context) {
        int ori = getDeviceOrientation(context);
        return (ori == Configuration.ORIENTATION_LANDSCAPE);
    }

    public static int getDeviceOrientation(Context context) {
        if (context == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        // A null context or configuration yields ORIENTATION_UNDEFINED, which isLandscapeMode
        // reports as false.
        Configuration config = context.getResources().getConfiguration();
        if (config == null) {
            return Configuration.ORIENTATION_UNDEFINED;
        }
        return config.orientation;
    }

    public static void hideKeyboard(Context context,  IBinder windowToken) {
        final InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
        inputMethodManager.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public static void hideKeyboard(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void showKeyboard(Activity activity, View view) {
        showKeyboard(activity, view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showKeyboard(Activity activity, View view, int flags) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, flags);
    }

    public static void showKeyboard(Window window) {
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public static void sleep(final long time) {
        try {
            // An interrupt ends the sleep early; the exception is printed, not rethrown.
            Thread.sleep(time);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public static int getHeightWithRatio(int oriHeight, float ratio) {
        // Rounds up: a height of 101 at ratio 0.5 gives 50.5, then 51.
        return (int) Math.ceil(oriHeight * ratio);
    }

    public static int getWidthWithRatio(int oriWidth, float ratio) {
        return (int) Math.ceil(oriWidth * ratio);
    }

    /**
     * Parses a duration such as "1h 2m 3s" into a number of seconds.
     * @param timestamp duration text with optional h, m and s parts
     * @return the total seconds, or 0 if a part can't be parsed
     */
    public static int secondsFromHms(String timestamp) {
        // timestamp must be non-null, since this runs before the try. Trace for "1h 2m 3s": hrs is
        // 1 and " 2m 3s" is kept, mins is 2 and " 3s" is kept, secs is 3, giving 3723. Spaces are
        // removed before each parse, and "5m" alone gives 300.
        timestamp = timestamp.toLowerCase();
        int secs = 0;
        int mins = 0;
        int hrs = 0;

        try {
            if(timestamp.contains("h")) {
                hrs = Integer.parseInt(timestamp.split("h")[0].replaceAll(" ", ""));
                if (timestamp.contains("m") || timestamp.contains("s")){
                    timestamp = timestamp.split("h")[1];
                }
            }
            if (timestamp.contains("m")) {
                mins = Integer.parseInt(timestamp.split("m")[0].replaceAll(" ", ""));
                if (timestamp.contains("s")) {
                    timestamp = timestamp.split("m")[1];
                }
            }
            if (timestamp.contains("s")) {
                secs = Integer.parseInt(timestamp.split("s")[0].replaceAll(" ", ""));
            }
        } catch (Exception e) {
            // Any unparsable part, e.g. "xh", makes the whole result 0, dropping parts already
            // read.
            return 0;
        }

        return mins * 60 + hrs * 3600 + secs;
    }

    public static Bundle parseUrl(String url) {
        // Query pairs are read first and fragment pairs added over them, so a key present in both
        // keeps the fragment's value; a malformed URL gives an empty Bundle.
        try {
            URL u = new URL(url);
            Bundle b = decodeUrl(u.getQuery());
            b.putAll(decodeUrl(u.getRef()));
            return b;
        } catch (MalformedURLException e) {
            return new Bundle();
        }
    }

    public static Bundle decodeUrl(String s) {
        Bundle params = new Bundle();
        if (s != null) {
            String array[] = s.split("&");
            for (String parameter : array) {
                String v[] = parameter.split("=");
                // Only pairs splitting into exactly two parts are kept: "a=b" stays, while "a",
                // "a=" (split drops the trailing empty part) and "a=b=c" are skipped; a later
                // duplicate key overwrites an earlier one.
                if(v.length == 2) {
                    try {
                        params.putString(URLDecoder.decode(v[0], CHARSET_UTF_8), URLDecoder.decode(v[1], CHARSET_UTF_8));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return params;
    }

    public static String encodeKey(String key) {
        StringBuilder stringBuilder = new StringBuilder(key);
        // Reverses the text before Base64-encoding it; decodeKey performs the same two steps in
        // the opposite order.
        stringBuilder = stringBuilder.reverse();
        return Base64.encodeToString(stringBuilder.toString().getBytes(), Base64.DEFAULT);
    }

    public static String decodeKey(String key) {
        String str = null;
        try {
            // Decodes the Base64 bytes as US-ASCII text, then reverses it to undo encodeKey's
            // reversal.
            str = new String(Base64.decode(key, Base64.DEFAULT), "US-ASCII");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        StringBuilder stringBuilder = new StringBuilder(str);
        stringBuilder = stringBuilder.reverse();
        return stringBuilder.toString();
    }

    public static int roundDownToNearestPowerOf2(int resourceIdentifier) {
        int v = resourceIdentifier;
        // Bit smearing: after the decrement each shift ORs the highest set bit into all lower
        // bits, and the increment carries to the next power of two. For positive input the result
        // is the smallest power of two at or above it: 5 becomes 4, then 7, then 8, while 8
        // becomes 7, then 7, then 8; 0 gives 0.
        v--;
        v |= v >> 1;
        v |= v >> 2;
        v |= v >> 4;
        v |= v >> 8;
        v |= v >> 16;
        v++;
        return v;
    }

    public static Point getNavigationBarSize(Context context) {
        // Compares the size left to the app with the full display size, and the axis that differs
        // tells where the bar sits. E.g. real 1080x2340 and usable 1080x2214 give (1080, 126).
        // Width is tested first, so a difference on both axes reports only the side bar.
        Point appUsableSize = getAppUsableScreenSize(context);
        Point realScreenSize = getRealScreenSize(context);
        // navigation bar on the right
        if (appUsableSize.x < realScreenSize.x) {
            return new Point(realScreenSize.x - appUsableSize.x, appUsableSize.y);
        }
        // navigation bar at the bottom
        if (appUsableSize.y < realScreenSize.y) {
            return new Point(appUsableSize.x, realScreenSize.y - appUsableSize.y);
        }
        // navigation bar is not present
        return new Point();
    }

    public static Point getAppUsableScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getSize reports the area available to the app, whereas getRealSize gives the whole
        // display; the difference is what getNavigationBarSize measures.
        display.getSize(size);
        return size;
    }

    public static Point getRealScreenSize(Context context) {
        Point size = new Point();
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();

        display.getRealSize(size);
        return size;
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name; the result is 0 when that
        // resource doesn't exist.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static String encodeURL(final String s) {
        String encodedURL = s;
        try {
            // URLEncoder uses form encoding, so a space becomes "+"; if the charset is unsupported
            // the input comes back unchanged.
            encodedURL = URLEncoder.encode(s, CHARSET_UTF_8);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return encodedURL;
    }

    public static SpannableString addUnderscore(final String html, int start, int end) {
        if (html == null) {
            return null;
        }
        SpannableString spanString = new SpannableString(html);
        // start and end index into html, so they must lie within its length with start <= end, or
        // setSpan throws; a null html returns null.
        spanString.setSpan(new UnderlineSpan(), start, end, 0);
        return spanString;
    }
}
