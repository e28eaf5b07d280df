/*
 * Reads and writes integer counters in the app's shared preferences, so RussianDualReApp.onCreate
 * must have run first.
 */
package com.eltefen.englishtorussiantranslator.GlobalUtil;

import com.eltefen.englishtorussiantranslator.RussianDualReApp;

public class PreferenceStore {

    public static int defaultRateCount = 0;
    public static  String  rateCounterKey = "RATE_COUNTER";

    public static  int  getCounter(String key) {
        // A key that was never set returns defaultRateCount, which is 0.
        return RussianDualReApp.prefs.getInt(key, defaultRateCount);
    }

    public static  void setCounter(String counter,int data){
        RussianDualReApp.prefsEditor.putInt(counter,data);
        // commit writes synchronously before it returns.
        RussianDualReApp.prefsEditor.commit();
    }
}
