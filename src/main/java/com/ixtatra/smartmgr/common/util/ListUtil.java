/*
 * Small collection helpers: in-place element type coercion, collecting a no-argument getter's
 * result from each element by reflection, joining with a separator, and membership tests on arrays
 * and lists.
 */
package com.ixtatra.smartmgr.common.util;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class ListUtil{
	/**
	 * 将一个List<Object>转为List<T>
	 * @param o
	 * @param def
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> convert(Object o, T def) {
		List<Object> result = null;
		// Rewrites the given list in place and returns the same list. null becomes null. def must
		// be non-null because its class drives every conversion.
		if (o != null || o instanceof ArrayList) {
			result = (List<Object>) o;
			for (int i = 0; i < result.size(); i++) {
				Object m = result.get(i);
				if (m == null){
					result.set(i, def);
				}else if (!m.getClass().equals(def.getClass())) {
					if(def instanceof Double)
						result.set(i, Double.parseDouble(m.toString()));
					else if(def instanceof String)
						result.set(i, m.toString());
					else if(def instanceof Integer)
						result.set(i, Integer.parseInt(m.toString()));
					else if(def instanceof Long)
						result.set(i, Long.parseLong(m.toString()));
				}
			}
		}
		return (List<T>)result;
	}
	
	/**
	 * 将一个List<T>中的内容，转为List<S>,methodName返回的是S
	 * @param sourceList
	 * @param methodName
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T, S> List<S> getList(List<T> sourceList, String methodName){
		List<S> targetList = new ArrayList<S>();
		for(T t: sourceList){
			try {
				// Looks up a public no-argument method on each element's runtime class. Any
				// failure discards the items gathered so far.
				Method method = t.getClass().getMethod(methodName);
				S s = (S) method.invoke(t);
				targetList.add(s);
			} catch (Exception e) {
				e.printStackTrace();
				//出错时返回空列表
				return new ArrayList<S>();
			}
		}
		return targetList;
	}
	
	public static <T> String join(Collection<T> collection, String separator){
		if(collection == null || collection.size() == 0){
			return "";
		}
		if(separator == null)
			separator = ",";
		StringBuffer result = null;
		for(T item: collection){
			if(result == null){
				result = new StringBuffer();
				result.append(item.toString());
			}else{
				// The separator defaults to ",", so [1,2,3] gives "1,2,3". A null element throws.
				result.append(separator + item.toString());
			}
		}
		return result.toString();
	}
	
	public static <T> String join(Collection<T> collection){
		return ListUtil.join(collection, null);
	}
	
	public static boolean useList(String[] arr, String targetValue){
		return Arrays.asList(arr).contains(targetValue);
	}

	public static boolean useLoop(Object[] arr, Object targetValue){
		for(Object s: arr){
			// Elements must be non-null, because equals is called on each one.
			if(s.equals(targetValue))
				return true;
		}
		return false;
	}
	
	public static boolean useLoop(List<Integer> arr, Integer targetValue){
		for(Object s: arr){
			if(s.equals(targetValue))
				return true;
		}
		return false;
	}
}
