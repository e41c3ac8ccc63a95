/*
 * Pairs a filing id with its Chinese name; both default to empty.
 */
package com.dalberix.simu.entity.fund;

public class FillingInfo {
	public String filing_id = "";// 资质id
	public String cn_name = "";// 中文名称
}
