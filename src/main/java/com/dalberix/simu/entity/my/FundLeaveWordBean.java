/*
 * Pairs a list of LeaveWordBean entries with a count; the list starts null, not empty.
 */
package com.dalberix.simu.entity.my;

import java.util.List;

public class FundLeaveWordBean {

    public List<LeaveWordBean> message_list = null;
    public int message_count = 0;

}
