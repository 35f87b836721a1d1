/*
 * Builds the argument map for a MongoDB geoNear command around a GeoJSON point, adding the
 * optional filter, distance and count only when they are given.
 */
package com.ixtatra.smartmgr.common.server.util;

import com.ixtatra.smartmgr.entities.def.Point;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class MongoUtils {


    public static Map<String,Object> getGeoNearQuery(String executeAt, Point geo, Double maxDistance, Integer num,Map<String,Object> query) {

        // LinkedHashMap keeps insertion order, so "geoNear" stays the first key, as MongoDB
        // requires for the command name.
        Map<String, Object> args = new LinkedHashMap<>();
        args.put("geoNear", executeAt);
        args.put("spherical", true);
        if(query!=null&&query.size()!=0){
            args.put("query",query);
        }
        Map<String, Object> loc = new HashMap<>();
        loc.put("type","Point");
        // GeoJSON coordinates are [longitude, latitude], so the Point's x must hold the longitude;
        // a null geo throws here.
        loc.put("coordinates", new Double[]{geo.getX(),geo.getY()});

        if (maxDistance != null) {
            args.put("maxDistance",maxDistance);
        }
        if (num != null) {
            args.put("num", num);
        }
        args.put("near", loc);

        return args;
    }
}
