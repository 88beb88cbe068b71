/*
 * Thin wrapper over one named, app-private SharedPreferences file that reads and writes string
 * values only.
 */
package tai.mengzhu.circle.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    private final SharedPreferences sp;

    public SpUtils(Context context, String name) {
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getValue(String key, String def) {
        return sp.getString(key, def);
    }

    public void putValue(String key, String value) {
        // apply writes to disk in the background, but a later getValue in the same process sees
        // the new value at once.
        sp.edit().putString(key, value).apply();
    }
}
