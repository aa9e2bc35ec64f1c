// Stand-in for LitePal's DataSupport (not served): a small ORM over android.database.sqlite. The
// table is named after the model class, with an "id" primary key and one column per other field
// (String, numbers, boolean); the model declares a long field "id" that save() fills.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return LitePal.getDatabase().update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        ClusterQuery q = new ClusterQuery(conditions);
        return LitePal.getDatabase().delete(modelClass.getSimpleName(), q.where, q.args);
    }

    /** Inserts the object, or updates its row when it already has one; fills the id on insert. */
    public boolean save() {
        try {
            SQLiteDatabase db = LitePal.getDatabase();
            String table = getClass().getSimpleName();
            ContentValues values = new ContentValues();
            for (Field f : columns(getClass())) {
                Object v = f.get(this);
                if (v == null) values.putNull(f.getName());
                else if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v.toString());
            }
            Field idField = idField(getClass());
            long id = idField.getLong(this);
            if (id > 0 && db.update(table, values, "id = ?", new String[]{String.valueOf(id)}) > 0) {
                return true;
            }
            id = db.insert(table, null, values);
            if (id == -1) return false;
            idField.setLong(this, id);
            return true;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        try {
            Field idField = idField(getClass());
            long id = idField.getLong(this);
            if (id <= 0) return 0;
            int n = LitePal.getDatabase().delete(getClass().getSimpleName(), "id = ?", new String[]{String.valueOf(id)});
            idField.setLong(this, 0);
            return n;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    static <T> List<T> query(Class<T> modelClass, String where, String[] args, String order, String limit) {
        List<T> list = new ArrayList<>();
        try (Cursor c = LitePal.getDatabase().query(modelClass.getSimpleName(), null, where, args, null, null, order, limit)) {
            Constructor<T> ctor = modelClass.getDeclaredConstructor();
            ctor.setAccessible(true);
            List<Field> fields = columns(modelClass);
            fields.add(idField(modelClass));
            while (c.moveToNext()) {
                T item = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) continue;
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(item, c.getString(i));
                    else if (t == long.class || t == Long.class) f.set(item, c.getLong(i));
                    else if (t == int.class || t == Integer.class) f.set(item, c.getInt(i));
                    else if (t == short.class || t == Short.class) f.set(item, c.getShort(i));
                    else if (t == double.class || t == Double.class) f.set(item, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(item, c.getFloat(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(item, c.getInt(i) != 0);
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot read " + modelClass.getName(), e);
        }
        return list;
    }

    public static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            Class<?> t = f.getType();
            String type = t == String.class ? "TEXT"
                    : (t == double.class || t == Double.class || t == float.class || t == Float.class) ? "REAL" : "INTEGER";
            sql.append(", ").append(f.getName()).append(' ').append(type);
        }
        return sql.append(')').toString();
    }

    private static Field idField(Class<?> modelClass) {
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("id");
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
            }
        }
        // A model without a field named id fails here, whereas LitePal needs none, since it keeps
        // each row's id inside DataSupport itself.
        throw new IllegalStateException(modelClass.getName() + " has no id field");
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> list = new ArrayList<>();
        for (Class<?> c = modelClass; c != DataSupport.class && c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                Class<?> t = f.getType();
                // A java.util.Date field does not count as simple here, so it gets no column and
                // is neither saved nor read back, whereas LitePal stores Date fields.
                boolean simple = t.isPrimitive() || t == String.class || Number.class.isAssignableFrom(t) || t == Boolean.class;
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || !simple
                        || f.getName().equals("id")) continue;
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }
}
