/*
 * Login result fields: a web string, a mobile number, a company id and a user id.
 */
package com.dalberix.simu.entity.company;

public class ResLogin {
	public String web_qtstr = "";
	public String uinfo_mobile = "";
	public long company_id;
	public long user_id = 0;
}
