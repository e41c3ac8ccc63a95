package com.dalberix.simu.entity;

public class Configuration {
	/**
	 * Each version string starts empty, not null.
	 */
	public String latest_ios_version = "";// 最近的ios版本号
	public String latest_android_version = "";// 最近的android版本号
	public int min_jiekuan = 0;// 最低借款额
	public int max_jiekuan = 0;// 最高借款额
	public int max_peizi_scale = 0;// 可配资比例
	/**
	 * peizi_scale and android_config stay null until assigned, so check them before use.
	 */
	public int[] peizi_scale = null;// 配资比例列表
	public double day_fuwu_feilv = 0;//服务费日费率
	public double month_fuwu_feilv = 0;//服务费月费率
	public double min_month_lilv = 0;// 最低月费率
	public double max_month_lilv = 0;// 最高月费率
	public double pingcang_percent = 0;// 平仓线
	public double jinggao_percent = 0;// 警告线
	public AndroidConfig android_config = null;// 叠加的config
}
