/*
 * Gathers the JSON key names the app reads and writes, and wraps the throwing org.json calls so
 * callers get a fallback instead of an exception. The parse helpers and getters catch
 * JSONException, log a warning only when DEBUG is set, and return null or a per-type fallback. The
 * shorter overloads pass a default to the longer ones, so each read type has one method holding
 * its logic. No state is shared between calls apart from the DEBUG flag, so the methods can be
 * called in any order.
 */
package com.jalderio.android.utils;

import android.text.Html;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class jaldeRioJSONUtil {
    public static final String LOG_TAG = jaldeRioUtils.getLogTag("jaldeRioJSONUtil");
    /**
     * Copied from UtilsLogger.DEBUG once, when this class is initialised; being non-final, it can
     * later be switched for this class alone, and it gates the warnings the getters log.
     */
    public static boolean DEBUG = UtilsLogger.DEBUG;

    /**
     * Key names used with the getters below. Some constants share one value, e.g. STATUS and
     * RTC_STATUS are both "status", so either reads the same field; MP3_FILE holds a file
     * extension rather than a key.
     */
    public static final String DATA = "data";

    public static final String ERROR = "error";
    public static final String MESSAGE = "message";
    public static final String NAME = "name";
    public static final String TIME = "time";
    public static final String HASH_CODE = "hashCode";

    public static final String HOST_SUMMARY = "summary";
    public static final String HOST_SUMMARY_APPLAUSE = "totalApplause";

    public static final String TASK_STATUS = "followed";
    public static final String HOST_FANS = "followersCount";

    public static final String ID = "id";
    public static final String USER_ID = "userId";
    public static final String USERNAME = "username";
    public static final String USER_NAME = "userName";

    public static final String HOST_LEVEL = "level";

    public static final String SCOPE = "scope";

    public static final String FILE = "file";
    public static final String MP3_FILE = ".mp3";

    public static final String GENDER = "gender";
    public static final String AVATAR = "avatar";
    public static final String ROLE = "role";
    public static final String VERIFIED = "verified";
    public static final String CHANNEL = "channel";
    public static final String CONTENT_URI = "contentUri";
    public static final String CODE = "code";

    public static final String TOTAL_COUNT = "totalCount";
    public static final String EVENT = "event";
    public static final String BEHAVIOR = "behavior";

    public static final String ACTION_TYPE = "actionType";
    public static final String IS_ADMIN = "isAdmin";

    public static final String PASSWORD = "password";
    public static final String EMAIL = "email";
    public static final String URL = "url";

    public static final String IS_TINTABLE = "isTintable";
    public static final String SIDE_MENU_ITEMS = "sidemenuItems";

    public static final String CREATED_DATE = "createdDate";

    public static final String INFO = "info";
    public static final String TITLE = "title";
    public static final String VERSION = "version";

    public static final String MAXUSER_SUM = "maxuserSum";
    public static final String LIVE_COUNT = "liveCount";
    public static final String LINK = "link";
    public static final String TYPE = "type";
    public static final String RTC_STATUS = "status";
    public static final String NOTIFICATION_TIMESTAMP = "timestamp";
    public static final String NOTIFICATION_CHANNEL_TITLE = "channelTitle";
    public static final String NOTIFICATION_VARIANTNAME = "variantName";
    public static final String NOTIFICATION_CUSTOM_TITLE = "customTitle";
    public static final String NOTIFICATION_CUSTOM_CONTENT = "customContent";
    public static final String NOTIFICATION_BASELINE = "baseline";
    public static final String IS_READ = "isRead";

    public static final String CATEGORY = "category";
    public static final String CHAT_ID = "chatId";
    public static final String HAS_UNREAD_MARK = "hasUnreadMark";
    public static final String ENTRY_UPDATE_TIME = "entryUpdateTime";
    public static final String CONTENT_UPDATE_TIME = "contentUpdateTime";
    public static final String MEMBER_COUNT = "memberCount";

    public static final String STATUS = "status";
    public static final String INPUT_INTERVAL = "inputInterval";
    public static final String CHAT_WRITE_MODE = "chatWriteMode";
    public static final String CREATOR = "creator";
    public static final String LABEL = "label";
    public static final String CREATOR_LABEL = "creatorLabel";
    public static final String ICON_URL = "iconUrl";
    public static final String TEXT = "text";
    public static final String START_TIME = "startTime";
    public static final String CHANNEL_HASH_CODE = "channelHashCode";
    public static final String KEY = "key";
    public static final String END_TIME = "endTime";
    public static final String GUEST_COUNT = "guestCount";
    public static final String TIME_STAMP = "timeStamp";
    public static final String ADD_HISTORY_ROW_ID = "insertRowId";
    public static final String STORAGE = "storage";
    public static final String RECORD_META = "recordMeta";
    public static final String RECORD_ID = "recordId";
    public static final String VIEW_TIME = "viewTime";
    public static final String SEEK_TIME = "streamTime";



    /**
     * Returns null instead of throwing when the text isn't a valid JSON object, so callers must
     * check for null before using the result.
     */
    public static JSONObject newJSONObject(String json) {
        JSONObject obj;
        try {
            obj = new JSONObject(json);
        } catch (JSONException e) {
            obj = null;
            if (DEBUG) {
                Log.w(LOG_TAG, "newJSONObject(), can't new JSONObject by " + json);
            }
        }
        return obj;
    }

    /**
     * Same contract as newJSONObject, for a JSON array: malformed text gives null, and the warning
     * is logged only when DEBUG is set.
     */
    public static JSONArray newJSONArray(String json) {
        JSONArray array;
        try {
            array = new JSONArray(json);
        } catch (JSONException e) {
            array = null;
            if (DEBUG) {
                Log.w(LOG_TAG, "newJSONArray(), can't new JSONArray by " + json);
            }
        }
        return array;
    }

    /**
     * @param obj
     * @param strKey
     * @return <b>NULL</b> if has exception.<br>
     */
    public static JSONObject getJSONObject(JSONObject obj, String strKey) {
        // Stays null when obj is null, the key is missing, or its value is not an object, since
        // org.json's getJSONObject throws in the last two cases.
        JSONObject jsonObject = null;
        if (obj != null) {
            try {
                jsonObject = obj.getJSONObject(strKey);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w(LOG_TAG, "getJSONObject(), can't get value by " + strKey);
                }
            }
        }
        return jsonObject;
    }

    /**
     * @param obj
     * @param strKey
     * @return <b>NULL</b> if has exception.<br>
     */
    public static JSONArray getJSONArray(JSONObject obj, String strKey) {
        // Null for a null obj, a missing key or a value that is not an array.
        JSONArray jsonArray = null;
        if (obj != null) {
            try {
                jsonArray = obj.getJSONArray(strKey);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w(LOG_TAG, "getJSONArray(), can't get value by " + strKey);
                }
            }
        }
        return jsonArray;
    }

    /**
     * @param obj
     * @param strKey
     * @return <b>NaN</b> if has exception.<br>
     */
    public static double getJSONDouble(JSONObject obj, String strKey) {
        double value;
        try {
            // A null obj yields 0 here, not the NaN used for a failed lookup.
            value = obj != null ? obj.getDouble(strKey) : 0;
        } catch (JSONException e) {
            if (DEBUG) {
                Log.w(LOG_TAG, "getJSONDouble(), can't get value by " + strKey);
            }
            // NaN marks a missing or non-numeric value; test for it with Double.isNaN, since NaN
            // == NaN is false.
            value = Double.NaN;
        }
        return value;
    }

    /**
     * @param obj
     * @param strKey
     * @return <b>-1</b> if has exception.<br>
     */
    public static long getJSONLong(JSONObject obj, String strKey) {
        long value;
        try {
            // A null obj gives 0 and a missing or unparsable value gives -1, so a stored -1 and a
            // failed lookup look the same to the caller.
            value = obj != null ? obj.getLong(strKey) : 0;
        } catch (JSONException e) {
            if (DEBUG) {
                Log.w(LOG_TAG, "getJSONLong(), can't get value by " + strKey);
            }
            value = -1;
        }
        return value;
    }

    /**
     * @param obj
     * @param strKey
     * @return <b>false</b> if has exception.<br>
     */
    public static boolean getJSONBoolean(JSONObject obj, String strKey) {
        // Delegates with false as the fallback, so a missing key and a stored false both give
        // false.
        return getJSONBoolean(obj, strKey, false);
    }

    /**
     * @param obj
     * @param strKey
     * @param boolDefaultValue
     *            <b>default return value :</b> if has exception.<br>
     * @return
     */
    public static boolean getJSONBoolean(JSONObject obj, String strKey, boolean boolDefaultValue) {
        // The parameter doubles as the result: it is overwritten only when getBoolean succeeds, so
        // a null obj or a failed lookup returns the caller's default.
        if (obj != null) {
            try {
                boolDefaultValue = obj.getBoolean(strKey);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w(LOG_TAG, "getJSONBoolean(), can't get value by " + strKey);
                }
            }
        }
        return boolDefaultValue;
    }

    /**
     * @param obj
     * @param strKey
     * @return <b>0</b> if has exception.
     */
    public static int getJSONInt(JSONObject obj, String strKey) {
        // Delegates with 0 as the fallback, so a missing key and a stored 0 cannot be told apart.
        return getJSONInt(obj, strKey, 0);
    }

    /**
     * @param obj
     * @param strKey
     * @param intDefaultValue
     *            <b>default return value :</b> if has exception.<br>
     * @return
     */
    public static int getJSONInt(JSONObject obj, String strKey, int intDefaultValue) {
        // Same pattern as getJSONBoolean: the default survives a null obj or a failed getInt.
        if (obj != null) {
            try {
                intDefaultValue = obj.getInt(strKey);
            } catch (JSONException e) {
                if (DEBUG) {
                    Log.w(LOG_TAG, "getJSONInt(), can't get value by " + strKey);
                }
            }
        }
        return intDefaultValue;
    }

    /**
     * Puts key = value into obj; only logs a warning when obj is null.
     * 
     * @param obj
     * @param strKey
     * @param value
     */
    public static <T> void putJSONData(JSONObject obj, String strKey, T value) {
        // A null obj is reported through Log.w whether or not DEBUG is set, and the value is
        // dropped.
        if (obj == null) {
            String originStr = String.valueOf(value);
            Log.w(LOG_TAG, "putJSONValue, obj is null! strKey:" + strKey + ", value:" + originStr);
            return;
        }

        try {
            // T erases to Object, so every call here goes to put(String, Object), even for a boxed
            // int or boolean; a JSONException from org.json, e.g. for a NaN number, is printed
            // rather than passed on.
            obj.put(strKey, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static JSONArray getJSONArrayFromJSONArray(JSONArray jsonArray, int index) {
        if (jsonArray == null) {
            return null;
        }
        // Indices at or past the end return null without touching the array; an element that is
        // present but not an array makes getJSONArray throw, which is printed and also gives null.
        if (index >= jsonArray.length()) {
            return null;
        }
        JSONArray jsonObject = null;
        try {
            jsonObject = jsonArray.getJSONArray(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static JSONObject getJSONObjectFromJSONArray(JSONArray jsonArray, int index) {
        if (jsonArray == null) {
            return null;
        }
        // Same bounds rule as getJSONArrayFromJSONArray, applied to object elements.
        if (index >= jsonArray.length()) {
            return null;
        }
        JSONObject jsonObject = null;
        try {
            jsonObject = jsonArray.getJSONObject(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static <T> T getObjectFromJSONArray(JSONArray jsonArray, int index) {
        if (jsonArray == null) {
            return null;
        }
        if (index >= jsonArray.length()) {
            return null;
        }
        T jsonObject = null;
        try {
            // The cast is unchecked and, because of erasure, does nothing here, so a mismatched T
            // surfaces as ClassCastException where the caller assigns the result.
            jsonObject = (T) jsonArray.get(index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static List<String> getListFromJSONArray(JSONArray jsonObject) {
        // Always returns a list, empty for a null array, never null.
        List<String> listString = new ArrayList<String>();
        if (jsonObject != null) {
            int len = jsonObject.length();
            for (int i = 0; i < len; i++) {
                try {
                    String url = jsonObject.getString(i);
                    // Blank or whitespace-only entries are dropped, but kept ones are not trimmed:
                    // ["a", " ", ""] gives ["a"].
                    if (url != null && url.trim().length() > 0) {
                        listString.add(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return listString;
    }

    /**
     * @param obj
     * @param strKey
     * @return <b>""</b> if has exception.
     */
    public static String getJSONString(JSONObject obj, String strKey) {
        // Uses "" as the default and, through the three-argument form, HTML decoding.
        return getJSONString(obj, strKey, "");
    }
    /**
     * @param obj
     * @param strKey
     * @param defaultValue : <b>default return value :</b> if has exception.
     * @return
     */
    public static String getJSONString(JSONObject obj, String strKey, String defaultValue) {
        // Passes isSpecialChat as true, so values come back HTML-decoded.
        return getJSONString(obj, strKey, defaultValue, true);
    }
    /**
     * @param obj
     * @param strKey
     * @param defaultValue : <b>default return value :</b> if has exception.
     * @param isSpecialChat
     * @return
     */
    public static String getJSONString(JSONObject obj, String strKey, String defaultValue, boolean isSpecialChat) {
        if (obj != null) {
            try {
                String strValue = obj.getString(strKey);

                String result;
                // An empty value falls back to defaultValue; a non-empty one is either
                // HTML-decoded or returned as is, depending on isSpecialChat.
                if (strValue != null && strValue.length() > 0) {
                    if(isSpecialChat){
                        // Html.fromHtml decodes entities and drops tags, so the replace only sees
                        // a "<br/>" that was escaped in the source. For example, "a&lt;br/&gt;b"
                        // becomes "a\nb".
                        result = Html.fromHtml(strValue).toString();
                        result = result.replaceAll("<br/>", "\n");
                    }else{
                        result = strValue;
                    }
                } else {
                    result = defaultValue;
                }

                // A result reading "null" in any letter case, e.g. "NULL", is replaced by
                // defaultValue, which may itself be that text if the empty branch chose it.
                defaultValue = "null".equalsIgnoreCase(result) ? defaultValue : result;
            } catch (JSONException e) {
                // A missing key leaves defaultValue as the caller passed it.
                if (DEBUG) {
                    Log.w(LOG_TAG, "getJSONString(), can't get value by " + strKey);
                }
            }
        } else {
            // With no object the method returns null, ignoring the default the caller passed.
            defaultValue = null;
        }
        return defaultValue;
    }

}
