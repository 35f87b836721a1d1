package com.ixtatra.smartmgr.entities.cqrs.cmd;

/**
 * A device command. Its JSON carries cls, the simple class name, so that DataPackage.convert can
 * load it back.
 */
public class CQRSCmdBase {

	private String did;
	private String security;

	public String getCls() {
		return getClass().getSimpleName();
	}

	public String getDid() {
		return did;
	}

	public void setDid(String did) {
		this.did = did;
	}

	public String getSecurity() {
		return security;
	}

	public void setSecurity(String security) {
		this.security = security;
	}
}
