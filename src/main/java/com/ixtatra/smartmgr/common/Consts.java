package com.ixtatra.smartmgr.common;

public class Consts {

	/**
	 * The package of the device commands: DataPackage.convert loads "<package>.<cls>".
	 */
	public static final String CMD_PACKAGE_NAME = "com.ixtatra.smartmgr.entities.cqrs.cmd";
}
