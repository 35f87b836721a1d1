/*
 * Sorts a Java type by its canonical name into ClassType BASIC, ARRAY, MAP or LIST, using a table
 * filled once when the class loads. Wrappers, String, Date, BigDecimal, ObjectId, Object and the
 * primitives count as BASIC, and their array forms count as ARRAY. The listed map types count as
 * MAP and the collection types as LIST. Any name not in the table yields null, so callers must
 * handle an unknown type.
 */
package com.ixtatra.smartmgr.common.util;

import com.ixtatra.smartmgr.common.ClassType;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.TreeSet;

import org.bson.types.ObjectId;

public class ClassUtils {
	/**
	 * Keys are canonical names such as "java.lang.Integer", "java.lang.Integer[]" or "int". The
	 * map is written only in the static block and read afterwards.
	 */
	private static Map<String, ClassType> KEYWORDS = new HashMap<String, ClassType>();

	static {
		KEYWORDS.put(ObjectId.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Integer.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Integer[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(String.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(String[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Date.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Date[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Long.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Long[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Boolean.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Boolean[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(BigDecimal.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(BigDecimal[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Double.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Double[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Float.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Float[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Object.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Object[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Character.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Character[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Byte.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(Byte[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(Map.class.getCanonicalName(), ClassType.MAP);
		KEYWORDS.put(HashMap.class.getCanonicalName(), ClassType.MAP);
		KEYWORDS.put(TreeMap.class.getCanonicalName(), ClassType.MAP);
		KEYWORDS.put(SortedMap.class.getCanonicalName(), ClassType.MAP);
		KEYWORDS.put(LinkedHashMap.class.getCanonicalName(), ClassType.MAP);
		// The MongoDB driver types are given as literal names, so this class needs no compile-time
		// reference to them but still matches their canonical names.
		KEYWORDS.put("com.mongodb.DBObject", ClassType.MAP);
		KEYWORDS.put("com.mongodb.BasicDBObject", ClassType.MAP);
		KEYWORDS.put("com.mongodb.BasicDBList", ClassType.LIST);
		KEYWORDS.put(List.class.getCanonicalName(), ClassType.LIST);
		// Arrays itself and its nested ArrayList, the class Arrays.asList returns, whose canonical
		// name is "java.util.Arrays.ArrayList", both map to LIST.
		KEYWORDS.put(Arrays.class.getCanonicalName(), ClassType.LIST);
		KEYWORDS.put(ArrayList.class.getCanonicalName(), ClassType.LIST);
		KEYWORDS.put("java.util.Arrays.ArrayList", ClassType.LIST);
		KEYWORDS.put(Collection.class.getCanonicalName(), ClassType.LIST);
		// Sets are grouped under LIST as well, so callers treat every listed collection the same
		// way.
		KEYWORDS.put(Set.class.getCanonicalName(), ClassType.LIST);
		KEYWORDS.put(HashSet.class.getCanonicalName(), ClassType.LIST);
		KEYWORDS.put(TreeSet.class.getCanonicalName(), ClassType.LIST);
		KEYWORDS.put(LinkedHashSet.class.getCanonicalName(), ClassType.LIST);
		KEYWORDS.put(byte.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(byte[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(char.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(char[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(float.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(float[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(double.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(double[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(int.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(int[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(long.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(long[].class.getCanonicalName(), ClassType.ARRAY);
		KEYWORDS.put(boolean.class.getCanonicalName(), ClassType.BASIC);
		KEYWORDS.put(boolean[].class.getCanonicalName(), ClassType.ARRAY);
	}

	/**
	 * Matching is exact on the class's own name, so an unlisted subclass, such as a custom HashMap
	 * subclass, returns null. Local and anonymous classes have no canonical name and also yield
	 * null. A null cls throws NullPointerException.
	 */
	public static ClassType getClassType(Class<?> cls) {
		return getClassType(cls.getCanonicalName());
	}

	public static ClassType getClassType(String classCanonicalName) {
		if (classCanonicalName == null)
			return null;
		// No value in the table is null, so this either returns the mapped type or falls through
		// to null.
		if (KEYWORDS.containsKey(classCanonicalName))
			return KEYWORDS.get(classCanonicalName);
		return null;
	}

}
