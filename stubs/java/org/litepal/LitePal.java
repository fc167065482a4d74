// Stand-in for LitePal (not served by any registry here): a small object store over the app's SQLite database "litepal.db". Each model class gets a table named
// after the class, with an "id" primary key and one column per field of a simple type (String, numbers,
// boolean, Date), except fields marked @Column(ignore = true). Conditions are SQL with ? arguments.
package org.litepal;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class LitePal {
    private static SQLiteDatabase db;
    private static final Set<Class<?>> created = new HashSet<>();

    public static class FluentQuery {
        private String[] where;
        private String order;

        public FluentQuery where(String... conditions) {
            where = conditions;
            return this;
        }

        public FluentQuery order(String column) {
            order = column;
            return this;
        }

        public <T> List<T> find(Class<T> cls) {
            return query(cls, where, order, null);
        }

        public <T> T findFirst(Class<T> cls) {
            List<T> l = query(cls, where, order, "1");
            return l.isEmpty() ? null : l.get(0);
        }
    }

    /**
     * Opens the database at once under the fixed name litepal.db, where LitePal itself takes the
     * database name and model list from litepal.xml.
     */
    public static synchronized void initialize(android.content.Context context) {
        if (db == null) {
            db = context.getApplicationContext().openOrCreateDatabase("litepal.db", 0, null);
        }
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    public static <T> List<T> findAll(Class<T> cls) {
        return query(cls, null, null, null);
    }

    public static int count(Class<?> cls) {
        try (Cursor c = db(cls).rawQuery("select count(*) from " + table(cls), null)) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    public static int delete(Class<?> cls, long id) {
        return db(cls).delete(table(cls), "id = ?", new String[]{String.valueOf(id)});
    }

    public static int deleteAll(Class<?> cls, String... conditions) {
        return db(cls).delete(table(cls), clause(conditions), args(conditions));
    }

    public static <T extends LitePalSupport> void saveAll(Collection<T> models) {
        if (models.isEmpty()) {
            return;
        }
        SQLiteDatabase d = db(models.iterator().next().getClass());
        d.beginTransaction();
        try {
            for (T m : models) {
                if (!m.save()) {
                    throw new IllegalStateException("save failed: " + m);
                }
            }
            d.setTransactionSuccessful();
        } finally {
            d.endTransaction();
        }
    }

    // ---- used by LitePalSupport ----

    public static long insert(LitePalSupport model) {
        long id = db(model.getClass()).insertOrThrow(table(model.getClass()), null, values(model, false));
        setId(model, id);
        return id;
    }

    public static int update(Class<?> cls, ContentValues values, long id) {
        if (values.size() == 0) {
            return 0;
        }
        return db(cls).update(table(cls), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static int updateWhere(Class<?> cls, ContentValues values, String... conditions) {
        if (values.size() == 0) {
            return 0;
        }
        return db(cls).update(table(cls), values, clause(conditions), args(conditions));
    }

    /** The row values of a model; with skipDefaults, null, 0 and false values are left out. */
    public static ContentValues values(Object model, boolean skipDefaults) {
        ContentValues cv = new ContentValues();
        for (Field f : fields(model.getClass())) {
            try {
                Object v = f.get(model);
                if (v instanceof Date) {
                    v = ((Date) v).getTime();
                }
                if (skipDefaults && (v == null || (f.getType().isPrimitive() && (v.equals(0) || v.equals(0L) || v.equals(0.0)
                        || v.equals(0.0f) || v.equals(false) || v.equals((short) 0))))) {
                    continue;
                }
                if (v == null) {
                    cv.putNull(f.getName());
                } else if (v instanceof Boolean) {
                    cv.put(f.getName(), (Boolean) v ? 1 : 0);
                } else if (v instanceof Double || v instanceof Float) {
                    cv.put(f.getName(), ((Number) v).doubleValue());
                } else if (v instanceof Number) {
                    cv.put(f.getName(), ((Number) v).longValue());
                } else {
                    cv.put(f.getName(), v.toString());
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        return cv;
    }

    // ---- internals ----

    private static final List<Class<?>> TYPES = Arrays.asList(String.class, int.class, Integer.class, long.class, Long.class,
            short.class, Short.class, boolean.class, Boolean.class, double.class, Double.class, float.class, Float.class, Date.class);

    private static List<Field> fields(Class<?> cls) {
        List<Field> out = new ArrayList<>();
        for (Class<?> c = cls; c != null && c != LitePalSupport.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int mod = f.getModifiers();
                Column col = f.getAnnotation(Column.class);
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || !TYPES.contains(f.getType())
                        || (col != null && col.ignore()) || f.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                f.setAccessible(true);
                out.add(f);
            }
        }
        return out;
    }

    private static String table(Class<?> cls) {
        return cls.getSimpleName().toLowerCase();
    }

    /**
     * If initialize was never called, this stub finds the application through ActivityThread by
     * reflection, while LitePal itself throws because it has no context.
     */
    private static synchronized SQLiteDatabase db(Class<?> cls) {
        if (db == null) {
            Application app;
            try {
                app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no application context", e);
            }
            db = app.openOrCreateDatabase("litepal.db", 0, null);
        }
        // Each class's table is created once per process with create table if not exists and is
        // never altered, so a field added to a model later gets no column; LitePal instead
        // upgrades tables when the version in litepal.xml rises.
        if (created.add(cls)) {
            StringBuilder sql = new StringBuilder("create table if not exists " + table(cls) + " (id integer primary key autoincrement");
            for (Field f : fields(cls)) {
                Class<?> t = f.getType();
                String type = t == String.class ? "text" : (t == double.class || t == Double.class || t == float.class || t == Float.class) ? "real" : "integer";
                Column col = f.getAnnotation(Column.class);
                sql.append(", ").append(f.getName()).append(' ').append(type).append(col != null && col.unique() ? " unique" : "");
            }
            db.execSQL(sql.append(")").toString());
        }
        return db;
    }

    private static String clause(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    private static String[] args(String[] conditions) {
        return conditions == null || conditions.length < 2 ? null : Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static void setId(Object model, long id) {
        try {
            Field base = LitePalSupport.class.getDeclaredField("baseObjId");
            base.setAccessible(true);
            base.setLong(model, id);
            for (Class<?> c = model.getClass(); c != LitePalSupport.class && c != null; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (f.getName().equalsIgnoreCase("id") && !Modifier.isStatic(f.getModifiers())) {
                        f.setAccessible(true);
                        if (f.getType() == long.class || f.getType() == Long.class) {
                            f.set(model, id);
                        } else if (f.getType() == int.class || f.getType() == Integer.class) {
                            f.set(model, (int) id);
                        }
                        return;
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static <T> List<T> query(Class<T> cls, String[] where, String order, String limit) {
        List<T> out = new ArrayList<>();
        List<Field> fields = fields(cls);
        try (Cursor c = db(cls).query(table(cls), null, clause(where), args(where), null, null, order, limit)) {
            Constructor<T> ctor = cls.getDeclaredConstructor();
            ctor.setAccessible(true);
            while (c.moveToNext()) {
                T m = ctor.newInstance();
                for (Field f : fields) {
                    int i = c.getColumnIndex(f.getName());
                    if (i < 0 || c.isNull(i)) {
                        continue;
                    }
                    Class<?> t = f.getType();
                    if (t == String.class) f.set(m, c.getString(i));
                    else if (t == int.class || t == Integer.class) f.set(m, c.getInt(i));
                    else if (t == long.class || t == Long.class) f.set(m, c.getLong(i));
                    else if (t == short.class || t == Short.class) f.set(m, c.getShort(i));
                    else if (t == boolean.class || t == Boolean.class) f.set(m, c.getInt(i) != 0);
                    else if (t == double.class || t == Double.class) f.set(m, c.getDouble(i));
                    else if (t == float.class || t == Float.class) f.set(m, c.getFloat(i));
                    else if (t == Date.class) f.set(m, new Date(c.getLong(i)));
                }
                setId(m, c.getLong(c.getColumnIndexOrThrow("id")));
                out.add(m);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }
}
