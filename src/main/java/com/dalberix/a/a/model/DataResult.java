/*
 * Adds a typed data payload to the code and message of BaseResult.
 */
package com.dalberix.a.a.model;

public class DataResult<T> extends BaseResult {

	private T data;
	
	
	public DataResult() {

	}
	
	public void setData(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}
	
}
