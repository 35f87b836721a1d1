package com.ixtatra.smartmgr.common.enums;

/**
 * The filter keys of a device's ext status.
 */
public enum DeviceExtStatusKey {
	rodPPC, rodC, rodCC, rodRESIN, rodKDF, rodRO, rodUF, rodCF, rodNA, rodT33
}
