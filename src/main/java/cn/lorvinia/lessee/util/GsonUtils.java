/*
 * Wraps one shared Gson instance for converting between JSON and objects. json2bean parses
 * obj.toString() as JSON, while jsonO2bean serializes obj and parses it back, which turns a
 * generic parsed value such as a map into clazz. The list helpers build on jsonO2bean one element
 * at a time.
 */
package cn.lorvinia.lessee.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 使用Gson，实现Json和对象之间的转换
 *
 */
public class GsonUtils {
	private static Gson gson = new Gson();

	public static Gson getGson() {
		return gson;
	}

	public static <T> T json2bean(Object obj, Class<T> clazz) {
		return gson.fromJson(obj.toString(), clazz);
	}

	public static <T> T jsonO2bean(Object obj, Class<T> clazz) {
		return gson.fromJson(gson.toJson(obj), clazz);
	}

	public static List<Map<String, String>> fromJsonToMapList(String json) {
		return gson.fromJson(json, new TypeToken<List<Map<String, String>>>() {
		}.getType());
	}

	/**
	 * 转换数组对象列表
	 * @param obj
	 * @param clazz
	 * @param <T> 要转换的泛型
	 * @return
     */
	public static <T> List<T> json2beans(Object obj, Class<T> clazz) {
		List<T> objectList = new ArrayList<>();
		// obj must be a List or the cast fails; each element, such as a map from an untyped parse,
		// is converted through jsonO2bean.
		List<Object> jsonObjects = (List) obj;
		for (int i = 0; i < jsonObjects.size(); i++) {
			objectList.add(GsonUtils.jsonO2bean(jsonObjects.get(i), clazz));
		}
		return objectList;
	}

	/**
	 * 二维数组转换
	 * @param obj
	 * @param clazz
	 * @param <T>
     * @return
     */
	public static <T> List<List<T>> jsonArray2Beans(Object obj, Class<T> clazz) {
		List<List<T>> result = new ArrayList<>();
		List<T> list = new ArrayList<>();
		try {
			// The outer array is rebuilt with org.json, and each row string is parsed to a raw
			// List and converted item by item. A JSONException stops the loop and returns the rows
			// converted so far.
			JSONArray jsonArrays = new JSONArray(gson.toJson(obj));
			for (int i = 0; i < jsonArrays.length(); i++) {
				// 每一行先解析为List，再逐项转换
				list = GsonUtils.json2beans(gson.fromJson(jsonArrays.get(i).toString(), List.class), clazz);
				result.add(list);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 判断字符串是否是Json 格式数据
	 * @param json
	 * @return
     */
	public static boolean isGoodJson(String json) {
		// Any JSON value Gson can parse counts as good, including bare primitives; a parse failure
		// prints the input to standard output and returns false.
		try {
			new JsonParser().parse(json);
			return true;
		} catch (JsonParseException e) {
			System.out.println("bad json: " + json);
			return false;
		}
	}

	public static String objectTojson(Object obj) {
		return gson.toJson(obj);
	}

}
