/*
 * A key and text string pair; both fields start null.
 */
package com.dalberix.simu.entity.search;

public class FundMenuItemBean
{
	public String key;
	public String text;
}
