// Stand-in for LitePal (org.litepal): a stored class; save() inserts it as a row.
package org.litepal.crud;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class LitePalSupport {

    // A zero id is left to the database and then filled in; any other id is stored as given.
    public boolean save() {
        // Every call inserts a new row, and failures throw. LitePal's save() updates the row of an
        // already saved object and returns false when saving fails.
        try {
            Field idField = null;
            List<Object> values = new ArrayList<>();
            StringBuilder names = new StringBuilder();
            StringBuilder marks = new StringBuilder();
            for (Field field : LitePal.columns(getClass())) {
                Object value = field.get(this);
                if (field.getName().equals("id")) {
                    idField = field;
                    if (((Number) value).longValue() == 0) {
                        continue;
                    }
                }
                names.append(values.isEmpty() ? "" : ",").append(field.getName());
                marks.append(values.isEmpty() ? "?" : ",?");
                values.add(value);
            }
            SQLiteStatement statement = LitePal.open(getClass()).compileStatement(
                    "INSERT INTO " + LitePal.table(getClass()) + " (" + names + ") VALUES (" + marks + ")");
            for (int i = 0; i < values.size(); i++) {
                DatabaseUtils.bindObjectToProgram(statement, i + 1, values.get(i));
            }
            long rowId = statement.executeInsert();
            statement.close();
            if (idField != null) {
                idField.set(this, idField.getType() == int.class ? (Object) (int) rowId : (Object) rowId);
            }
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
