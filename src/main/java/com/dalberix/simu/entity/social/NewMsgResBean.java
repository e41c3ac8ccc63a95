/*
 * Reply record with an id, device_name, text and a long pubtime.
 */
package com.dalberix.simu.entity.social;

public class NewMsgResBean{
	public String id = "";
	public String device_name = "";
	public String text = "";
	public long pubtime = 0;
}
