/*
 * Builds and shows a confirmation dialog whose body is a string, a string resource or a custom
 * view. All three share builder, which sets the title and the two buttons. The listener receives
 * the dialog and the positive button's which value; the dialog closes after either button, even
 * when the listener is null. Each method returns the dialog already showing, so a caller can reach
 * its buttons or dismiss it.
 */
package com.lanvaza.enterprise.android.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.lanvaza.enterprise.android.R;

/**
 * Confirmation dialogs: confirm runs the listener, cancel only closes.
 */
public class LanvazaAlertDialog {

    public static AlertDialog showAlertDialog(Context context, int titleRes, String message,
                                              DialogInterface.OnClickListener listener) {
        return builder(context, titleRes, listener).setMessage(message).show();
    }

    public static AlertDialog showAlertDialog(Context context, int titleRes, int messageRes,
                                              DialogInterface.OnClickListener listener) {
        return builder(context, titleRes, listener).setMessage(messageRes).show();
    }

    public static AlertDialog showAlertDialog(Context context, int titleRes, View content,
                                              DialogInterface.OnClickListener listener) {
        return builder(context, titleRes, listener).setView(content).show();
    }

    /**
     * Cancel gets a null listener, so pressing it runs no code of the caller's.
     */
    private static AlertDialog.Builder builder(Context context, int titleRes,
                                               DialogInterface.OnClickListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setPositiveButton(R.string.confirm, listener)
                .setNegativeButton(R.string.cancel, null);
    }
}
