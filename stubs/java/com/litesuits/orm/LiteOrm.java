// Stand-in for the LiteOrm library (not served by any registry): a small object store over Android's SQLite.
package com.litesuits.orm;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteQuery;
import android.database.sqlite.SQLiteStatement;

import com.litesuits.orm.db.DataBaseConfig;
import com.litesuits.orm.db.annotation.NotNull;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.enums.AssignType;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Each entity class maps to one table (its @Table name, else its simple name) with one column per
 * instance field. The table is created on first use. Every value goes to SQLite as a bound parameter.
 */
public class LiteOrm {
    private static LiteOrm instance;

    private final SQLiteHelper helper;
    private final Set<Class<?>> createdTables = new HashSet<>();

    private LiteOrm(DataBaseConfig config) {
        // config.debugged is never read here, so nothing is logged, unlike LiteOrm, which switches
        // its SQL logging on from that flag.
        helper = new SQLiteHelper(config.context, config.dbName, config.dbVersion, config.onUpdateListener);
    }

    public static synchronized LiteOrm newSingleInstance(DataBaseConfig config) {
        if (instance == null) {
            instance = new LiteOrm(config);
        }
        return instance;
    }

    public synchronized long queryCount(QueryBuilder<?> qb) {
        String sql = "SELECT COUNT(*) FROM " + table(qb.queryClass) + where(qb.where);
        Cursor cursor = rawQuery(sql, qb.whereArgs);
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        } finally {
            cursor.close();
        }
    }

    public synchronized <T> ArrayList<T> query(QueryBuilder<T> qb) {
        String sql = "SELECT * FROM " + table(qb.queryClass) + where(qb.where)
                + (qb.orderBy == null ? "" : " ORDER BY " + qb.orderBy)
                + (qb.limit == null ? "" : " LIMIT " + qb.limit);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = rawQuery(sql, qb.whereArgs);
        try {
            Constructor<T> constructor = qb.queryClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            while (cursor.moveToNext()) {
                T entity = constructor.newInstance();
                for (Field field : fields(qb.queryClass)) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(entity, read(cursor, index, field.getType()));
                    }
                }
                list.add(entity);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Inserts the entity (replacing a row with the same key) and returns its row id. */
    public synchronized long save(Object entity) {
        ContentValues values = new ContentValues();
        Field autoKey = null;
        try {
            for (Field field : fields(entity.getClass())) {
                Object value = field.get(entity);
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null && key.value() == AssignType.AUTO_INCREMENT) {
                    autoKey = field;
                    if (value == null || (value instanceof Number && ((Number) value).longValue() == 0)) {
                        continue;
                    }
                }
                put(values, field.getName(), value);
            }
            long rowId = helper.getWritableDatabase().insertWithOnConflict(table(entity.getClass()), null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
            if (rowId != -1 && autoKey != null) {
                Class<?> type = autoKey.getType();
                autoKey.set(entity, type == int.class || type == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Sets the given columns on the rows that match and returns how many rows changed. */
    public synchronized int update(WhereBuilder wb, ColumnsValue cv, ConflictAlgorithm algorithm) {
        StringBuilder sql = new StringBuilder("UPDATE").append(algorithm == null ? " " : algorithm.sql)
                .append(table(wb.tableClass)).append(" SET ");
        int columns = cv.columns.length;
        Object[] args = new Object[columns + (wb.whereArgs == null ? 0 : wb.whereArgs.length)];
        for (int i = 0; i < columns; i++) {
            sql.append(i == 0 ? "" : ", ").append('"').append(cv.columns[i]).append("\"=?");
            args[i] = cv.values == null || i >= cv.values.length ? null : cv.values[i];
        }
        if (wb.whereArgs != null) {
            System.arraycopy(wb.whereArgs, 0, args, columns, wb.whereArgs.length);
        }
        return execute(sql.append(where(wb.where)).toString(), args);
    }

    public synchronized int delete(WhereBuilder wb) {
        return execute("DELETE FROM " + table(wb.tableClass) + where(wb.where), wb.whereArgs);
    }

    private int execute(String sql, Object[] args) {
        SQLiteStatement statement = helper.getWritableDatabase().compileStatement(sql);
        try {
            bind(statement, args);
            return statement.executeUpdateDelete();
        } finally {
            statement.close();
        }
    }

    private Cursor rawQuery(String sql, final Object[] args) {
        return helper.getWritableDatabase().rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
            @Override
            public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver driver, String editTable, SQLiteQuery query) {
                bind(query, args);
                return new SQLiteCursor(driver, editTable, query);
            }
        }, sql, null, null);
    }

    private static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; args != null && i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) {
                program.bindNull(i + 1);
            } else if (arg instanceof Float || arg instanceof Double) {
                program.bindDouble(i + 1, ((Number) arg).doubleValue());
            } else if (arg instanceof Number) {
                program.bindLong(i + 1, ((Number) arg).longValue());
            } else if (arg instanceof Boolean) {
                program.bindLong(i + 1, (Boolean) arg ? 1 : 0);
            } else if (arg instanceof byte[]) {
                program.bindBlob(i + 1, (byte[]) arg);
            } else {
                program.bindString(i + 1, arg.toString());
            }
        }
    }

    private static String where(String where) {
        return where == null || where.isEmpty() ? "" : " WHERE " + where;
    }

    /** Returns the quoted table name, creating the table from the class's fields if needed. */
    private String table(Class<?> c) {
        Table table = c.getAnnotation(Table.class);
        String name = "\"" + (table != null ? table.value() : c.getSimpleName()) + "\"";
        if (!createdTables.contains(c)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            List<Field> fields = fields(c);
            for (int i = 0; i < fields.size(); i++) {
                Field field = fields.get(i);
                sql.append(i == 0 ? "" : ", ").append('"').append(field.getName()).append("\" ")
                        .append(sqlType(field.getType()));
                PrimaryKey key = field.getAnnotation(PrimaryKey.class);
                if (key != null) {
                    sql.append(key.value() == AssignType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
                }
                if (field.isAnnotationPresent(NotNull.class)) {
                    sql.append(" NOT NULL");
                }
            }
            helper.getWritableDatabase().execSQL(sql.append(')').toString());
            createdTables.add(c);
        }
        return name;
    }

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
                    field.setAccessible(true);
                    list.add(field);
                }
            }
        }
        return list;
    }

    private static String sqlType(Class<?> type) {
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type.isPrimitive() || Number.class.isAssignableFrom(type) || type == Boolean.class) {
            return "INTEGER";
        }
        return type == byte[].class ? "BLOB" : "TEXT";
    }

    private static void put(ContentValues values, String column, Object value) {
        if (value == null) {
            values.putNull(column);
        } else if (value instanceof Float || value instanceof Double) {
            values.put(column, ((Number) value).doubleValue());
        } else if (value instanceof Number) {
            values.put(column, ((Number) value).longValue());
        } else if (value instanceof Boolean) {
            values.put(column, (Boolean) value ? 1 : 0);
        } else if (value instanceof byte[]) {
            values.put(column, (byte[]) value);
        } else {
            values.put(column, value.toString());
        }
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == short.class || type == Short.class) return cursor.getShort(index);
        if (type == byte.class || type == Byte.class) return (byte) cursor.getInt(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        if (type == byte[].class) return cursor.getBlob(index);
        return cursor.getString(index);
    }
}
