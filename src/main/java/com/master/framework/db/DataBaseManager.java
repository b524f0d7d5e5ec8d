/*
 * Stores plain Java objects in SQLite through reflection, with one table per class. Each public
 * operation first calls open, which builds the table from the class's fields if it does not exist.
 * insert writes the field values as bound ContentValues, and selectAll reads them back into new
 * instances. The open helper is shared by every caller through a lazily created singleton.
 */
package com.master.framework.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 本地数据库:每个实体类一张表(表名为类名),列为类的非静态字段,取值一律作参数绑定
 */
public class DataBaseManager {
    private static final String DB_NAME = "framework_cache.db";
    private static DataBaseManager instance;
    private final SQLiteOpenHelper helper;

    private DataBaseManager(Context context) {
        // Both callbacks are empty because tables are made on demand by open and not at database
        // creation.
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DataBaseManager getInstance(Context context) {
        if (instance == null) {
            instance = new DataBaseManager(context);
        }
        return instance;
    }

    /**
     * Skips static and compiler-generated fields, so serial constants and outer-class references
     * never become columns. Declared fields only: fields inherited from superclasses are not
     * stored.
     */
    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<Field>();
        for (Field f : clazz.getDeclaredFields()) {
            int m = f.getModifiers();
            if (Modifier.isStatic(m) || f.isSynthetic()) {
                continue;
            }
            // Lets private fields be read and set by insert and selectAll.
            f.setAccessible(true);
            list.add(f);
        }
        return list;
    }

    private static String table(Class<?> clazz) {
        // Quoting the simple name allows names that clash with SQL keywords. Two classes with the
        // same simple name in different packages share one table.
        return "\"" + clazz.getSimpleName() + "\"";
    }

    /**
     * Booleans count as integers because insert stores them as 1 or 0.
     */
    private static boolean isInteger(Class<?> t) {
        return t == int.class || t == Integer.class || t == long.class || t == Long.class
                || t == short.class || t == Short.class || t == byte.class || t == Byte.class
                || t == boolean.class || t == Boolean.class;
    }

    private static boolean isReal(Class<?> t) {
        return t == double.class || t == Double.class || t == float.class || t == Float.class;
    }

    /**
     * Runs CREATE TABLE IF NOT EXISTS on every call. An existing table keeps the columns it was
     * first created with. Example: a class with int id and String name gives columns _id, "id"
     * INTEGER and "name" TEXT.
     */
    private synchronized SQLiteDatabase open(Class<?> clazz) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz))
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(clazz)) {
            Class<?> t = f.getType();
            sql.append(", \"").append(f.getName()).append("\" ")
                    .append(isInteger(t) ? "INTEGER" : isReal(t) ? "REAL" : "TEXT");
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /**
     * 插入一条记录,返回行号(失败为-1)
     */
    public long insert(Object bean, Class<?> clazz) {
        SQLiteDatabase db = open(clazz);
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(clazz)) {
                Object v = f.get(bean);
                if (v == null) {
                    values.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    // Stored as 1 or 0 so that read can restore it with getInt != 0.
                    values.put(f.getName(), (Boolean) v ? 1 : 0);
                } else {
                    // Every other value is bound as text. SQLite's column affinity turns "42" back
                    // into an integer in an INTEGER column.
                    values.put(f.getName(), v.toString());
                }
            }
        } catch (IllegalAccessException e) {
            return -1;
        }
        // SQLiteDatabase.insert returns the new row id, or -1 on error.
        return db.insert(table(clazz), null, values);
    }

    /**
     * 按插入顺序读出该类的全部记录
     */
    public <T> List<T> selectAll(Class<T> clazz) {
        SQLiteDatabase db = open(clazz);
        List<T> list = new ArrayList<T>();
        // _id is AUTOINCREMENT, so ascending _id gives insertion order.
        Cursor cursor = db.query(table(clazz), null, null, null, null, null, "_id ASC");
        try {
            List<Field> fields = fields(clazz);
            while (cursor.moveToNext()) {
                // Needs an accessible no-argument constructor. Otherwise the exception ends the
                // loop, and the rows read so far are returned.
                T bean = clazz.newInstance();
                for (Field f : fields) {
                    int index = cursor.getColumnIndex(f.getName());
                    // A missing column or a NULL value leaves the field at its default from the
                    // constructor.
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Object value = read(cursor, index, f.getType());
                    if (value != null) {
                        f.set(bean, value);
                    }
                }
                list.add(bean);
            }
        } catch (Exception e) {
            // Any reflection or cursor failure returns the partial list instead of throwing.
            return list;
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Picks the cursor getter from the field type. Bytes are narrowed from int, so 300 becomes 44.
     * Types with no branch return null, and selectAll then leaves the field unset.
     */
    private static Object read(Cursor cursor, int index, Class<?> t) {
        if (t == int.class || t == Integer.class) return cursor.getInt(index);
        if (t == long.class || t == Long.class) return cursor.getLong(index);
        if (t == short.class || t == Short.class) return cursor.getShort(index);
        if (t == byte.class || t == Byte.class) return (byte) cursor.getInt(index);
        if (t == boolean.class || t == Boolean.class) return cursor.getInt(index) != 0;
        if (t == double.class || t == Double.class) return cursor.getDouble(index);
        if (t == float.class || t == Float.class) return cursor.getFloat(index);
        if (t == String.class) return cursor.getString(index);
        return null;
    }

    /**
     * 清空该类的表
     */
    public void clearTableDataCache(Class<?> clazz) {
        // Opening first creates the table if needed, so clearing a class that was never stored
        // does not fail on a missing table.
        open(clazz).delete(table(clazz), null, null);
    }
}
