/*
 * Shows a text as a long-duration toast.
 */
package com.eltefen.englishtorussiantranslator.GlobalUtil;

import android.content.Context;
import android.widget.Toast;

public class ToastHelper {

    public static void showToast(Context context,String text){
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

}
