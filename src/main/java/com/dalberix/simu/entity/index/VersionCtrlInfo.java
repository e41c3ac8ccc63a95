/*
 * Pairs the version upgrade settings with a list of fund menu items.
 */
package com.dalberix.simu.entity.index;

import com.dalberix.simu.entity.search.FundMenuItemBean;

import java.util.List;

public class VersionCtrlInfo {
    public VersionConfigInfo version_conf;
    public List<FundMenuItemBean> fund_fields_list;
}
