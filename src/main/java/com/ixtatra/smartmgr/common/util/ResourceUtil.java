/*
 * Reads localized strings from a ResourceBundle. The bundle's base name is found on the first
 * call, from the locallizerFileName entry of ConstantsList.properties on the classpath, and then
 * cached in a static field. Missing keys or empty values fall back to the given default, or to "".
 * Any failure is rethrown as a RuntimeException.
 */
package com.ixtatra.smartmgr.common.util;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Resource文件操作类
 */
public class ResourceUtil {

	/**
	 * Filled in lazily by getValue and reused by every later call.
	 */
	private static String PROPERTIES_FILE_NAME;

	/**
	 * 从资源文件中获取指定的值
	 * 
	 * @param keyName
	 *            key名称
	 * @param locale
	 *            本地化
	 * @param defaultValue
	 *            如果key对应的value为空，作为默认值返回
	 * @return
	 */
	public static String getValue(String keyName, Locale locale, String defaultValue) {
		String propValue = null;
		ResourceBundle bundle = null;
		try {
			if (StringUtils.isEmpty(PROPERTIES_FILE_NAME)) {
				try (InputStream is = ResourceUtil.class.getClassLoader()
						.getResourceAsStream("ConstantsList.properties")) {
					BufferedReader bf = new BufferedReader(new InputStreamReader(is,"UTF-8"));
					Properties pro = new Properties();
					pro.load(bf);
					String fileName = pro.getProperty("locallizerFileName");
					if (!StringUtils.isEmpty(fileName)) {
						// Keeps the text after the last backslash and before ".properties", so
						// "conf\msg.properties" gives "msg". A name without ".properties" throws,
						// and that ends up as a RuntimeException.
						PROPERTIES_FILE_NAME = fileName.substring(fileName.lastIndexOf("\\") + 1, fileName
								.lastIndexOf(".properties"));
					} else {
						PROPERTIES_FILE_NAME = "localizerNew";
					}
				}
			}

			bundle = ResourceBundle.getBundle(PROPERTIES_FILE_NAME, locale);
			propValue = bundle.containsKey(keyName) ? bundle.getString(keyName) : null;
			if (!StringUtils.isEmpty(propValue)) {
				// 将properties中的字符串转成utf8
				propValue = new String(propValue.getBytes("ISO-8859-1"), "UTF8");
				return propValue;
			} else {
				if (defaultValue == null) {
					return "";
				}
				return defaultValue;
			}
		} catch (Exception ex) {
			// Only the message is carried over, not the original exception.
			throw new RuntimeException("getValue方法调用异常： " + ex.getMessage());
		}
	}

	public static String getValue(String keyName, Locale locale) {
		return getValue(keyName, locale, null);
	}

}
