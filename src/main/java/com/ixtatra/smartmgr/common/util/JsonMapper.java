/*
 * Wraps one shared Jackson ObjectMapper in a singleton that turns JSON text into typed values,
 * turns values into JSON text and picks single top-level fields out of an object. Parse and write
 * failures become unchecked RuntimeExceptions, so callers need no checked handling.
 */
package com.ixtatra.smartmgr.common.util;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

public class JsonMapper {

	private static final JsonMapper INSTANCE = new JsonMapper();

	/**
	 * Unknown properties are skipped instead of failing, so JSON with extra fields still binds to
	 * the entity classes.
	 */
	private final ObjectMapper mapper = new ObjectMapper()
			.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

	public static JsonMapper getJsonMapperInstance() {
		return INSTANCE;
	}

	/**
	 * Returns the shared mapper itself, so a configuration change made by one caller reaches every
	 * other caller.
	 */
	public ObjectMapper getObjectMapperInstance() {
		return mapper;
	}

	public <T> T readValue(String json, TypeReference<T> type) {
		try {
			return mapper.readValue(json, type);
		} catch (Exception e) {
			throw new RuntimeException("JSON解析失败: " + json, e);
		}
	}

	public String toJson(Object value) {
		try {
			return mapper.writeValueAsString(value);
		} catch (Exception e) {
			throw new RuntimeException("JSON生成失败", e);
		}
	}

	/**
	 * The text of one top-level field of the JSON object, or null when it has none.
	 */
	public String getValue(String json, String key) {
		try {
			JsonNode node = mapper.readTree(json).get(key);
			// asText gives a scalar's text, so a number comes back as its digits; an object or
			// array node gives an empty string.
			return node == null ? null : node.asText();
		} catch (Exception e) {
			throw new RuntimeException("JSON解析失败: " + json, e);
		}
	}
}
