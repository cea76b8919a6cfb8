package com.albetia.hhbaseutils;

import com.albetia.hhbaseutils.imp.Ignore;
import com.albetia.hhbaseutils.imp.InstanceModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能:解析服务器返回的数据 {"code","msg","result"}
 * <p>
 * A model is bound field by field from the JSON key of the same name (declared fields of the
 * class itself): String fields from the value as text, List fields from an array of the element
 * type, {@link InstanceModel} fields from a nested object; {@link Ignore} fields, and fields whose
 * name ends in "Ignore", are left alone. Values travel as plain UTF-8 text, so the
 * {@code encoded} flag of the callers (always true) changes nothing.
 */
public class JsonParseUtils {
    /**
     * Code 100 is success; 101 is handled only by parseList, as no data.
     */
    private static final int CODE_SUCCESS = 100;
    private static final int CODE_NO_DATA = 101;

    /**
     * The {@code result} object as a model; null when there is no answer, it is not JSON, or the
     * code is not 100.
     */
    public static <T> T parseModel(Class<T> cls, String json) {
        return parseModel("code", "result", cls, json, true);
    }

    /**
     * As {@link #parseModel(Class, String)} with the keys given; a null codeKey skips the code
     * check, a null resultKey binds the whole object (e.g. a push payload).
     */
    public static <T> T parseModel(String codeKey, String resultKey, Class<T> cls, String json, boolean encoded) {
        try {
            JSONObject object = new JSONObject(json);
            // A missing or non-number code reads as -1 and fails the check.
            if (codeKey != null && object.optInt(codeKey, -1) != CODE_SUCCESS) {
                return null;
            }
            // A missing or non-object result gives null.
            JSONObject result = resultKey == null ? object : object.optJSONObject(resultKey);
            return result == null ? null : bind(cls, result);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The {@code result} array as a list of models: an empty list for code 101 (no data), null
     * when there is no answer, it is not JSON, or the code is another error, so that list pages
     * tell "failed" from "no data".
     */
    public static <T> List<T> parseList(Class<T> cls, String json) {
        return parseList("code", "result", cls, json, true);
    }

    public static <T> List<T> parseList(String codeKey, String resultKey, Class<T> cls, String json, boolean encoded) {
        try {
            JSONObject object = new JSONObject(json);
            // Unlike parseModel, a null codeKey is not skipped here: it reads -1 and the result is
            // null.
            int code = object.optInt(codeKey, -1);
            if (code == CODE_NO_DATA) {
                return new ArrayList<T>();
            }
            if (code != CODE_SUCCESS) {
                return null;
            }
            JSONArray array = object.optJSONArray(resultKey);
            // Success with a missing or non-array result gives an empty list.
            return array == null ? new ArrayList<T>() : bindList(cls, array);
        } catch (Exception e) {
            return null;
        }
    }

    private static <T> T bind(Class<T> cls, JSONObject object) throws Exception {
        // cls needs an accessible no-argument constructor; otherwise the whole parse returns null.
        T model = cls.getDeclaredConstructor().newInstance();
        // Only the class's own fields; inherited ones are never bound.
        for (Field field : cls.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            String name = field.getName();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)
                    || field.isAnnotationPresent(Ignore.class) || name.endsWith("Ignore")) {
                continue;
            }
            field.setAccessible(true);
            Class<?> type = field.getType();
            // Only String, @InstanceModel and List fields are set; number and boolean fields keep
            // their defaults.
            if (type == String.class) {
                // A missing key gives "", not null.
                field.set(model, object.optString(name));
            } else if (field.isAnnotationPresent(InstanceModel.class)) {
                JSONObject child = object.optJSONObject(name);
                field.set(model, child == null ? null : bind(type, child));
            } else if (List.class.isAssignableFrom(type)) {
                JSONArray array = object.optJSONArray(name);
                // The field must name a class as its element type, e.g. List<Item>. A raw List or
                // a wildcard throws, and the parse returns null.
                Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                field.set(model, array == null ? null : bindList(itemType, array));
            }
        }
        return model;
    }

    @SuppressWarnings("unchecked")
    private static <T> ArrayList<T> bindList(Class<T> cls, JSONArray array) throws Exception {
        ArrayList<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.optJSONObject(i);
            // String lists take every element as text; other lists skip elements that are not
            // objects.
            if (cls == String.class) {
                list.add((T) array.optString(i));
            } else if (item != null) {
                list.add(bind(cls, item));
            }
        }
        return list;
    }
}
