/*
 * Holds a server result code and message, where only code 10000 counts as success.
 */
package com.dalberix.a.a.model;

public class BaseResult {

	private int code;
	private String message;

	public BaseResult() {

	}
	
	
	public void setCode(int code) {
		this.code = code;
	}


	public void setMessage(String message) {
		this.message = message;
	}


	public boolean isSuccess() {
		return code == 10000;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Sets code 10001, the same code ApiResponseHandler's fallback reply carries.
	 */
	public void markBusy() {
		code = 10001;
		message = "系统繁忙，请稍后再试";
	}
	
}
