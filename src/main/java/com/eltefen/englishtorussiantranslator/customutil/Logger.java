/*
 * Its debug, info and event calls have empty bodies, so callers produce no output, although their
 * message strings are still built.
 */
package com.eltefen.englishtorussiantranslator.customutil;

import android.content.Context;

// Logging is disabled: every method is a no-op.
public class Logger {

    public static void logDebug(String tag, String message) {
    }

    public static void logEvent(Context context, String message) {
    }


    public static void logInfo(String tag, String message) {
    }


}
