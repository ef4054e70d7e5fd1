/*
 * Static helpers for starting Android activities. Each one builds an explicit Intent for the
 * target class and can add one Serializable extra, stored under a key the caller picks or under
 * one of the two fixed keys below. It then starts the Intent from an Activity or a support
 * Fragment, with or without a request code. Fragment overloads use getActivity as the Intent's
 * context, so call them only while the fragment is attached. giveObjAndFinish is the return side:
 * it hands an extra back to the caller and closes the screen. The receiving screen must read the
 * extra under the same key that was used when it was sent.
 */
package com.lanvaza.enterprise.android.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.Serializable;

public class TransactionUtil {

    /**
     * Default extra key for the passed object, used by every overload that takes no key argument,
     * including the short form of giveObjAndFinish.
     */
    public final static String DATA_OBJ = "data_obj";

    /**
     * Extra key used only by goToWithParentForResult, so the target reads a parent object apart
     * from one sent under DATA_OBJ.
     */
    public final static String DATA_PARENT = "data_parent";

    /**
     * The context should be an Activity, because this Intent carries no FLAG_ACTIVITY_NEW_TASK,
     * which startActivity from a non-Activity context requires.
     */
    public static <T> void goTo(final Context context, final Class<T> classes) {
        Intent intent = new Intent();
        intent.setClass(context, classes);
        context.startActivity(intent);
    }

    public static <T> void goToForResult(final Activity context, final Class<T> classes, final int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, classes);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * The host activity supplies the component's package, but the fragment starts the Intent, so
     * requestCode comes back to this fragment's onActivityResult rather than the activity's.
     */
    public static <T> void goToForResult(final Fragment fragment, final Class<T> classes, final int requestCode) {
        Intent intent = new Intent();
        intent.setClass(fragment.getActivity(), classes);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Delegates to the Activity overload, so the activity is started plainly with no request code,
     * and DATA_OBJ is the key.
     */
    public static <T> void goToWithObj(final Fragment fragment,
                                       final Class<T> classes,
                                       final Serializable obj) {
        goToWithObj(fragment.getActivity(), classes, obj);
    }

    public static <T> void goToWithObj(final Activity context,
                                       final Class<T> classes,
                                       final Serializable obj) {
        Intent intent = new Intent();
        // The receiver reads this back with getSerializableExtra using DATA_OBJ.
        intent.putExtra(DATA_OBJ, obj);
        intent.setClass(context, classes);
        context.startActivity(intent);
    }

    /**
     * Core Activity launch-for-result with a caller-chosen key; the shorter Activity overloads
     * call it with DATA_OBJ or DATA_PARENT.
     */
    public static <T> void goToWithObjForResult(final Activity context,
                                                final Class<T> classes,
                                                final String key,
                                                final Serializable obj,
                                                final int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(key, obj);
        intent.setClass(context, classes);
        context.startActivityForResult(intent, requestCode);
    }

    public static <T> void goToWithObjForResult(final Activity context,
                                                final Class<T> classes,
                                                final Serializable obj,
                                                final int requestCode) {
        goToWithObjForResult(context, classes, DATA_OBJ, obj, requestCode);
    }

    public static <T> void goToWithParentForResult(final Activity context,
                                                   final Class<T> classes,
                                                   final Serializable obj,
                                                   final int requestCode) {
        goToWithObjForResult(context, classes, DATA_PARENT, obj, requestCode);
    }

    public static <T> void goToWithParentForResult(final Fragment fragment,
                                                   final Class<T> classes,
                                                   final Serializable obj,
                                                   final int requestCode) {
        goToWithObjForResult(fragment, classes, DATA_PARENT, obj, requestCode);
    }

    /**
     * Fragment counterpart of the core launch-for-result; the key is chosen by the caller and the
     * result is routed to the fragment.
     */
    public static <T> void goToWithObjForResult(final Fragment fragment,
                                                final Class<T> classes,
                                                final String key,
                                                final Serializable obj,
                                                final int requestCode) {
        Intent intent = new Intent();
        intent.putExtra(key, obj);
        intent.setClass(fragment.getActivity(), classes);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static <T> void goToWithObjForResult(final Fragment fragment,
                                                final Class<T> classes,
                                                final Serializable obj,
                                                final int requestCode) {
        goToWithObjForResult(fragment, classes, DATA_OBJ, obj, requestCode);
    }

    /**
     * Return side of the for-result launches. Put the extra under the same key the caller will
     * read, for example DATA_OBJ when using the two-argument overload.
     */
    public static <T> void giveObjAndFinish(final Activity context,
                                            final String key,
                                            final Serializable obj) {
        Intent intent = new Intent();
        intent.putExtra(key, obj);

        // setResult must run before finish, so that the calling screen receives RESULT_OK and this
        // Intent in onActivityResult.
        context.setResult(Activity.RESULT_OK, intent);

        // Hides the soft keyboard using the focused view's window token before finishing. With no
        // focused view there is no token, and the keyboard is left alone.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = context.getCurrentFocus();
        if (focus != null) {
            imm.hideSoftInputFromWindow(focus.getApplicationWindowToken(), 0);
        }
        context.finish();
    }

    public static <T> void giveObjAndFinish(final Activity context, final Serializable obj) {
        giveObjAndFinish(context, DATA_OBJ, obj);
    }

    /**
     * startActivity is issued before finish, while the current activity is still valid as the
     * Intent's context; finishing then removes it from the back stack.
     */
    public static void goToFinish(final Activity from,
                                  final Class<? extends Activity> classes) {
        Intent intent = new Intent();
        intent.setClass(from, classes);
        from.startActivity(intent);
        from.finish();
    }

    /**
     * Same order as goToFinish: the for-result launch is issued first, and from is finished
     * afterwards.
     */
    public static void goToFinishForResult(final Activity from,
                                           final Class<? extends Activity> classes,
                                           final int requestCode) {
        goToForResult(from, classes, requestCode);
        from.finish();
    }
}
