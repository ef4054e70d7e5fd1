/*
 * Unlike Umeng, no update prompt ever appears.
 */
package com.umeng.update;

import android.content.Context;

/**
 * Stand-in for the Umeng update SDK, which no registry here serves: checks for no update.
 */
public class UmengUpdateAgent {

    public static void update(Context context) {
    }
}
