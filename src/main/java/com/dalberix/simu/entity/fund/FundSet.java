/*
 * A string list and a color column name, both starting null.
 */
package com.dalberix.simu.entity.fund;

import java.util.ArrayList;

public class FundSet {
	public ArrayList<String> fund_list;
	public String color_column;
}
