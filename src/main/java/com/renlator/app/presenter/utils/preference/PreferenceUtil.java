/*
 * Stores and reads values in one private SharedPreferences file opened when the class loads, so
 * the application instance must exist before first use. The primitive and String setters share one
 * static Editor and commit synchronously, while clearAll and putObject use a fresh Editor. Objects
 * are kept either as Base64 text of Java serialization (putObject and getObject) or as Gson JSON
 * text (putJsonObject and getJsonObject), and each must be read back with its matching method.
 * Reads fall back to false, 0, an empty string or an empty set when a key is missing.
 */
package com.renlator.app.presenter.utils.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.renlator.app.RenlaTorApplication;
import com.google.gson.Gson;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class PreferenceUtil {

    final private static String SP_NAME = "carryonexs";

    /**
     * Initialised in the static initialiser; a null application instance at that moment makes
     * class loading fail.
     */
    private static SharedPreferences sharedPreferences = RenlaTorApplication.getInstance().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);

    /**
     * One editor reused by every put and remove that does not create its own; each commit writes
     * all edits pending on it.
     */
    private static SharedPreferences.Editor editor = sharedPreferences.edit();

    public static String welcomeKey = "welcome_key";
    public static String privateKey = "private_key";
    /**
     * 清空sharePreferences中的所有数据
     */
    public static void clearAll() {
        SharedPreferences.Editor localEditor = sharedPreferences.edit();
        localEditor.clear();
        localEditor.commit();
    }

    /**
     * 从sharePreferences中根据key取出boolean类型的数据
     */
    public static boolean getBoolean(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 从sharePreferences中根据key取出int类型的数据
     */
    public static int getInt(String key) {
        return sharedPreferences.getInt(key, 0);
    }
    /**
     * 从sharePreferences中根据key取出Long类型的数据
     */
    public static Long getLong(String key) {
        return sharedPreferences.getLong(key, 0);
    }

    /**
     * 从sharePreferences中根据key取出object类型的数据
     */
    public static <T> T getObject(String key) {
        // A missing key, or text that does not decode to a serialized stream, makes reading fail
        // with IOException, and null is returned.
        String Person_Base64 = sharedPreferences.getString(key, "");
        // 读取字节
        byte[] base64 = Person_Base64.getBytes();
        // 解码
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // 封装到字节流
        ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
        Object result;
        try {
            // 再次封装
            ObjectInputStream ois= new ObjectInputStream(bais);
            // 读取对象
            result =  (T) ois.readObject();
        } catch (IOException e) {
            result =  null;
        } catch (ClassNotFoundException e) {
            result =  null;
        }
        return (T) result;
    }
    /**
     * Reads the text stored by putJsonObject; for a missing key Gson yields null.
     */
    public static <T> T getJsonObject(String key,Class<T> tClass) {
        String json = getString(key);
        Gson gson = new Gson();
        return gson.fromJson(json,tClass);
    }

    /**
     * 从sharePreferences中根据key取出String类型的数据
     */
    public static String getString(String key) {
        return sharedPreferences.getString(key, "");
    }

    /**
     * 从sharePreferences中根据key取出Set<String>类型的数据
     */
    public static Set<String> getStringSet(String key) {
        // The empty HashSet is only the default for a missing key. A present key returns the
        // stored set, which callers must not modify; addStringSet copies it for that reason.
        Set<String> set = new HashSet<String>();
        return sharedPreferences.getStringSet(key, set);
    }

    /**
     * 将key和对应的boolean值存入sharePreferences中
     */
    public static void putBoolean(String key, boolean value) {
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 将key和对应的int值存入sharePreferences中
     */
    public static void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 将key和对应的Long值存入sharePreferences中
     */
    public static void putLong(String key, Long value) {
        editor.putLong(key, value);
        editor.commit();
    }



    /**
     * 将key和对应的object值存入sharePreferences中
     */
    public static <T> void putObject(String key, T module) throws Exception {
        // Rejects non-Serializable values before writing anything; null also fails instanceof and
        // is rejected.
        if (!(module instanceof Serializable)) {
            throw new Exception("module must implements Serializable");
        }
        SharedPreferences.Editor editorl = sharedPreferences.edit();
        // 创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            // 创建对象输出流，并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(module);
            // 将字节流编码成base64的字符串
            String Person_Base64 = new String(
                    Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            // Base64.DEFAULT wraps the encoded text with line breaks; getObject decodes with the
            // same flag, which accepts them.
            editorl.putString(key, Person_Base64);
            editorl.commit();
        } catch (IOException e) {
            // A serialization failure, such as a non-serializable field inside the object, is
            // printed and nothing is stored; the caller gets no exception.
            e.printStackTrace();
        }
    }

    /**
     * Stored as plain JSON text under the key, so getString on the same key returns the JSON.
     */
    public static <T> void putJsonObject(String key, T module) throws Exception {
        String json =  new Gson().toJson(module);
        putString(key,json);
    }

    /**
     * 将key和对应的String值存入sharePreferences中
     */
    public static void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }


    /**
     * 将给定的String集合合并到key对应的Set<String>中并存入sharePreferences
     */
    public static void addStringSet(String key, Set<String> valus) {
        // 复制一份，不能直接修改getStringSet返回的集合
        Set<String> set = new HashSet<String>(getStringSet(key));
        // Merging into a copy means duplicates collapse: adding {a, b} to a stored {b, c} stores
        // {a, b, c}.
        set.addAll(valus);
        editor.putStringSet(key, set);
        editor.commit();
    }

    /**
     * 从sharePreferences中根据key删除数据
     */
    public static void remove(String key){
        // Commits synchronously; afterwards every getter returns its default for this key.
        editor.remove(key);
        editor.commit();
    }

}
