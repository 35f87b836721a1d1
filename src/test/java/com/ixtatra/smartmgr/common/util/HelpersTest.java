/*
 * Tests shared helpers by calling them statically and checking what they return. The helpers cover
 * class classification, list conversion, joining and lookup, the geoNear command map MongoUtils
 * builds, and code generation in SVRSecurityUtils. The tests share no state, so they can run in
 * any order.
 */
package com.ixtatra.smartmgr.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixtatra.smartmgr.common.ClassType;
import com.ixtatra.smartmgr.common.server.util.MongoUtils;
import com.ixtatra.smartmgr.common.server.util.SVRSecurityUtils;
import com.ixtatra.smartmgr.entities.db.Enterprise;
import com.ixtatra.smartmgr.entities.def.Point;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.bson.types.ObjectId;
import org.junit.jupiter.api.Test;

class HelpersTest {

	@Test
	void classesAreClassifiedByExactName() {
		// getClassType takes either a Class or a class name string. The null for ConcurrentHashMap
		// shows that a map class not matched by exact name gets no type at all, not MAP.
		assertEquals(ClassType.BASIC, ClassUtils.getClassType(ObjectId.class));
		assertEquals(ClassType.MAP, ClassUtils.getClassType("com.mongodb.BasicDBObject"));
		assertNull(ClassUtils.getClassType(ConcurrentHashMap.class));
	}

	@Test
	void listsConvertJoinAndSearch() {
		List<Object> values = new ArrayList<Object>(Arrays.asList("1", 2, null, 3L));
		// Each element is converted to the type of the default value. The string "1" parses to 1L,
		// the Integer 2 becomes 2L, and null becomes the default 0L.
		assertEquals(Arrays.asList(1L, 2L, 0L, 3L), ListUtil.convert(values, 0L));
		assertEquals(Arrays.asList(1.5, 2.0), ListUtil.convert(new ArrayList<Object>(Arrays.asList("1.5", 2)), 0.0));
		Enterprise a = new Enterprise();
		a.setName("A");
		Enterprise b = new Enterprise();
		b.setName("B");
		assertEquals(Arrays.asList("A", "B"), ListUtil.getList(Arrays.asList(a, b), "getName"));
		// A getter name the elements lack yields an empty list rather than an exception.
		assertEquals(Collections.emptyList(), ListUtil.getList(Arrays.asList(a), "getNothing"));
		// With no separator the join uses a comma, and a null list joins to the empty string.
		assertEquals("1,2,3", ListUtil.join(Arrays.asList(1, 2, 3)));
		assertEquals("1|2", ListUtil.join(Arrays.asList(1, 2), "|"));
		assertEquals("", ListUtil.join(null));
		assertTrue(ListUtil.useList(new String[] { "a", "b" }, "b"));
		assertFalse(ListUtil.useLoop(new Object[] { "a" }, "b"));
		// useLoop accepts a List as well as an array as the collection to search.
		assertTrue(ListUtil.useLoop(Arrays.asList(1, 2), 2));
	}

	@Test
	void theGeoNearCommandNamesItselfFirst() {
		Map<String, Object> command = MongoUtils.getGeoNearQuery("devices", new Point(113.9, 22.5), 500.0, null,
				Collections.emptyMap());
		// MongoDB takes the first key of a command document as the command name, so the map must
		// keep insertion order with geoNear first. A null limit leaves out num, and an empty
		// filter leaves out query.
		assertEquals(Arrays.asList("geoNear", "spherical", "maxDistance", "near"), new ArrayList<>(command.keySet()));
		@SuppressWarnings("unchecked")
		Map<String, Object> near = (Map<String, Object>) command.get("near");
		assertArrayEquals(new Double[] { 113.9, 22.5 }, (Double[]) near.get("coordinates"));
		command = MongoUtils.getGeoNearQuery("devices", new Point(1, 2), null, 10, Collections.singletonMap("eid", "e1"));
		// With no maxDistance but a limit of 10 and a filter, query and num appear and maxDistance
		// does not.
		assertEquals(Arrays.asList("geoNear", "spherical", "query", "num", "near"), new ArrayList<>(command.keySet()));
	}

	@Test
	void codesHoldEachRequestedKindAndRepeatFromTheSameSeed() {
		String code = SVRSecurityUtils.generateCode(4, true, true, true, true);
		assertEquals(4, code.length());
		// The four lookaheads need an upper case letter, a lower case letter, a digit 2 to 9 and a
		// symbol. These classes don't overlap, so a length of 4 holds exactly one character of
		// each kind.
		assertTrue(code.matches("(?=.*[A-Z])(?=.*[a-z])(?=.*[2-9])(?=.*[^A-Za-z0-9]).*"), code);
		// The classes leave out I, O, Z, their lower case forms, and the digits 0 and 1.
		assertTrue(SVRSecurityUtils.generateCode(12, false).matches("[A-HJ-NP-Ya-hj-np-y2-9]{12}"));
		assertEquals("", SVRSecurityUtils.generateCode(0));
		assertEquals("", SVRSecurityUtils.generateCode(5, false, false, false, false));
		// Equal arguments give equal codes, while changing the first argument from 7 to 8 changes
		// the code.
		assertEquals(SVRSecurityUtils.generateCode(7, 12), SVRSecurityUtils.generateCode(7, 12));
		assertFalse(SVRSecurityUtils.generateCode(7, 12).equals(SVRSecurityUtils.generateCode(8, 12)));
		// The no-argument form yields 15 or 16 lower case hex digits.
		assertTrue(SVRSecurityUtils.generateCode().matches("[0-9a-f]{15,16}"));
	}
}
