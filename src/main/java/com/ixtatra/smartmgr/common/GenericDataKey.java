/*
 * Groups two enums of bare identifiers: eleven under DeviceLogDataKey and two under
 * DeviceContractDataKey.
 */
package com.ixtatra.smartmgr.common;

public class GenericDataKey {

	public enum DeviceLogDataKey {
		
		brk,
		rid,		
		status,		
		eid,
		type,
		updateTime,		
		time,		
		tag,
		ep,
		svrType,
		mac;
		
	}
	
	public enum DeviceContractDataKey {
		
		eid,		
		reqSn;		
	}
}
