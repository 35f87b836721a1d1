/*
 * Holds a device's type and network type codes, its ext info with geo, seller and company, and its
 * ext status readings.
 */
package com.ixtatra.smartmgr.entities.db;

import com.ixtatra.smartmgr.entities.def.DeviceExtInfo;

import java.util.List;
import java.util.Map;

public class Device {

	private Integer type;
	private Integer nwkType;
	private DeviceExtInfo extInfo;
	/**
	 * Each map holds some readings, such as tds or a filter key named in DeviceExtStatusKey; the
	 * tests place a key in any map of the list, and lookups search across the maps.
	 */
	private List<Map<String, Object>> extStatus;

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getNwkType() {
		return nwkType;
	}

	public void setNwkType(Integer nwkType) {
		this.nwkType = nwkType;
	}

	public DeviceExtInfo getExtInfo() {
		return extInfo;
	}

	public void setExtInfo(DeviceExtInfo extInfo) {
		this.extInfo = extInfo;
	}

	public List<Map<String, Object>> getExtStatus() {
		return extStatus;
	}

	public void setExtStatus(List<Map<String, Object>> extStatus) {
		this.extStatus = extStatus;
	}
}
