/*
 * Copies a text to the system clipboard and confirms with a short toast.
 */
package com.eltefen.englishtorussiantranslator.GlobalUtil;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class ClipboardHelper {

    public static void copyToClipboard(Context context,String text){
        ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("label", "@DualDictionary \n" +text));
        Toast.makeText(context, "Text Copied", Toast.LENGTH_SHORT).show();
        Log.d("copy buttn","clicked copy btn");
    }
}
