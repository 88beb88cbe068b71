// Stand-in for LitePal (org.litepal): a WHERE query; conditions[0] is the clause, the rest its bound arguments.
package org.litepal;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> type) {
        return query(type, null);
    }

    public <T> T findFirst(Class<T> type) {
        List<T> list = query(type, "1");
        return list.isEmpty() ? null : list.get(0);
    }

    private <T> List<T> query(Class<T> type, String limit) {
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        List<Field> fields = LitePal.columns(type);
        List<T> list = new ArrayList<>();
        // Rows always come ordered by id here. LitePal's find() orders only when order() is
        // called; this class has no order().
        try (Cursor c = LitePal.open(type).query(LitePal.table(type), null, conditions[0], args, null, null, "id", limit)) {
            while (c.moveToNext()) {
                T item = type.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int i = c.getColumnIndex(field.getName());
                    Class<?> t = field.getType();
                    field.set(item, t == String.class ? c.getString(i)
                            : t == boolean.class ? (Object) (c.getLong(i) != 0)
                            : t == long.class ? (Object) c.getLong(i)
                            : t == int.class ? (Object) c.getInt(i)
                            : t == float.class ? (Object) c.getFloat(i)
                            : (Object) c.getDouble(i));
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }
}
