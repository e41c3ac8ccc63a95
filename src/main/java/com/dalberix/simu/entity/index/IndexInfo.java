/*
 * Groups topic, suggested-fund and strategy lists with an AndroidConfig and a RefMsgConfigBean of
 * unread counts.
 */
package com.dalberix.simu.entity.index;

import com.dalberix.simu.entity.AndroidConfig;

import java.util.ArrayList;

public class IndexInfo {
    public ArrayList<TopicInfo> topic_list;
    public ArrayList<SuggestFundInfo> suggest_fund;
    public ArrayList<StrategyInfo> strategy_list;
    public AndroidConfig android_conf;
    public RefMsgConfigBean ext;
}
