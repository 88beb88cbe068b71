// Stand-in for Anko (org.jetbrains.anko): starts an activity with the given pairs as extras.
package org.jetbrains.anko.internals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

import kotlin.Pair;

public final class AnkoInternals {

    public static void internalStartActivity(Context context, Class<? extends Activity> activity, Pair<String, ?>[] params) {
        Intent intent = new Intent(context, activity);
        for (Pair<String, ?> param : params) {
            Object value = param.getSecond();
            if (value == null || value instanceof String) {
                intent.putExtra(param.getFirst(), (String) value);
            } else {
                // A Parcelable value fails this cast with ClassCastException; Anko puts
                // Parcelables as such.
                intent.putExtra(param.getFirst(), (Serializable) value);
            }
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
