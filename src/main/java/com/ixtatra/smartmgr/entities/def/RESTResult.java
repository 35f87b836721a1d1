package com.ixtatra.smartmgr.entities.def;

/**
 * The REST server's answer: code 0 is success, msg tells why otherwise.
 */
public class RESTResult<T> {

	private int code;
	private String msg;
	private T data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
