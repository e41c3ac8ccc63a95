/*
 * Holds one fund's net value, its date, this year's return, a creation time and an attr list, and
 * hands out four comparators for sorting lists of them. Each call builds a new comparator that
 * keeps no state and compares by a single field.
 */
package com.dalberix.simu.entity.fund;

import java.util.Comparator;
import java.util.List;

public class MyFund {
	public String fund_id = "";
	public String alias = "";
	public long jz_price = 0;// 单位净值
	public String jz_date = "";// 净值日期
	public long this_year = 0;// 年收益率
	public int ctime = 0;
	public List<String> attr = null;

	/**
	 * 时间排序
	 * 
	 * @return
	 */
	public static Comparator<MyFund> getCtimeComparator() {
		return new Comparator<MyFund>() {
			public int compare(MyFund o1, MyFund o2) {
				// Orders by ctime, smaller first: a ctime of 5 against 9 returns -4.
				return o1.ctime - o2.ctime;
			}

		};
	}
	
	public static Comparator<MyFund> getDateComparator() {
		return new Comparator<MyFund>() {
			public int compare(MyFund o1, MyFund o2) {
				// If either jz_date does not parse as an integer, such as "" or "2015-06-01", the
				// dates compare as text.
				int r = -1;
				try {
					// Numeric dates are subtracted: "20150601" against "20150530" returns 71, so
					// the first sorts later.
					r = Integer.parseInt(o1.jz_date) - Integer.parseInt(o2.jz_date);
				}catch (Exception e) {
					// String.valueOf turns a null jz_date into the text "null" before comparing.
					r = String.valueOf(o1.jz_date).compareTo(String.valueOf(o2.jz_date));
				}
				return r;
			}

		};
	}

	/**
	 * 收益比较
	 * 
	 * @return
	 */
	public static Comparator<MyFund> getPercentComparator() {
		return new Comparator<MyFund>() {
			public int compare(MyFund o1, MyFund o2) {
				return (int) (o1.this_year - o2.this_year);
			}

		};
	}

	public static Comparator<MyFund> getPriceComparator() {
		return new Comparator<MyFund>() {
			public int compare(MyFund o1, MyFund o2) {
				return (int) (o1.jz_price - o2.jz_price);
			}

		};
	}

}
