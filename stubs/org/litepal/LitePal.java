/*
 * Stand-in for LitePal (org.litepal.LitePal): stores LitePalSupport models in the SQLite database
 * "litepal.db", one table per model class named after it, with an "id" key and a column per
 * declared String/int/long/boolean field; tables are made on first use.
 */
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * save() and find() get the writable database from the helper that initialize() must set first,
 * then run CREATE TABLE IF NOT EXISTS. columns() picks the fields for both that schema and the
 * value copying. save() updates by id when getId() is positive, otherwise it inserts and assigns
 * the new row id. find() rebuilds objects through their no-argument constructor and reads 0/1 back
 * as booleans. Fields of other types are skipped here, while LitePal also maps types such as float
 * and double.
 */
public class LitePal {
    private static SQLiteOpenHelper helper;

    public static void initialize(Context context) {
        helper = new SQLiteOpenHelper(context.getApplicationContext(), "litepal.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    /** A query sorted by the given ORDER BY clause, e.g. "id desc". */
    public static FluentQuery order(String column) {
        return new FluentQuery(column);
    }

    /** Inserts the model, or updates its row when it has an id; false on failure. */
    public static boolean save(LitePalSupport model) {
        Class<?> cls = model.getClass();
        SQLiteDatabase db = open(cls);
        ContentValues values = new ContentValues();
        try {
            for (Field f : columns(cls)) {
                Object v = f.get(model);
                if (v instanceof Boolean) values.put(f.getName(), (Boolean) v ? 1 : 0);
                else values.put(f.getName(), v == null ? null : v.toString());
            }
        } catch (IllegalAccessException e) {
            return false;
        }
        if (model.getId() > 0) {
            return db.update(cls.getSimpleName(), values, "id = ?", new String[]{String.valueOf(model.getId())}) > 0;
        }
        long id = db.insert(cls.getSimpleName(), null, values);
        if (id == -1) return false;
        model.assignId(id);
        return true;
    }

    static <T> List<T> find(Class<T> cls, String order) {
        List<T> list = new ArrayList<>();
        try (Cursor c = open(cls).query(cls.getSimpleName(), null, null, null, null, null, order)) {
            while (c.moveToNext()) {
                T item = cls.getDeclaredConstructor().newInstance();
                for (Field f : columns(cls)) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(item, c.getString(i));
                    else if (t == int.class) f.setInt(item, c.getInt(i));
                    else if (t == long.class) f.setLong(item, c.getLong(i));
                    else f.setBoolean(item, c.getInt(i) != 0);
                }
                ((LitePalSupport) item).assignId(c.getLong(c.getColumnIndexOrThrow("id")));
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return list;
    }

    /** The writable database with the class's table created. */
    private static SQLiteDatabase open(Class<?> cls) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + cls.getSimpleName()
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(cls)) {
            sql.append(", ").append(f.getName()).append(f.getType() == String.class ? " TEXT" : " INTEGER");
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(sql.append(")").toString());
        return db;
    }

    /** The class's own non-static String/int/long/boolean fields, except id. */
    private static List<Field> columns(Class<?> cls) {
        List<Field> fields = new ArrayList<>();
        for (Field f : cls.getDeclaredFields()) {
            Class<?> t = f.getType();
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.getName().equals("id")
                    || !(t == String.class || t == int.class || t == long.class || t == boolean.class)) {
                continue;
            }
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }
}
