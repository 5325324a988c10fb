package com.jalderio.android.utils;

/**
 * Whether the utilities log what they do.
 */
public class UtilsLogger {
    public static boolean DEBUG = false;
}
