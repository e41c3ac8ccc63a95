/*
 * Gathers one fund's data: its FundInfo, chart points, profit summaries, net-value rows, withdraw
 * rows, dividend info, and messages with their count; every list starts null.
 */
package com.dalberix.simu.entity.fund;

import com.dalberix.simu.entity.my.LeaveWordBean;

import java.util.ArrayList;

public class FundDetailInfo {
	public FundInfo fund_info = null;// 详情
	public ArrayList<FundChartItem> jz_chart = null;// 收益折线对比
	public ArrayList<FundProfitSummary> jz_summary = null;// 收益总结
	public ArrayList<FundNetValue> jz_list = null;// 收益列表
	public ArrayList<FundWithdrawBean> jz_withdraw = null;// 最大回撤
	public FundFenHongBean fenhong_info = null;// 分红
	public ArrayList<LeaveWordBean> message_list = null;//留言列表
	public int message_count = 0;//留言总数
	public int followed = 0;// 是否关注了 0 没有关注 1 已关注
}
