/*
 * Holds a device_uid and a logo string, both starting empty.
 */
package com.dalberix.simu.entity.my;

public class MyCenter{
	public String device_uid = "";
	public String logo = "";
	public MyCenter(){
		
	}
}
