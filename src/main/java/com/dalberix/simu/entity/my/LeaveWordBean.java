/*
 * Data holder for one message record with sender, company and reply fields; ids are ints, strings
 * start empty, pubtime is a long.
 */
package com.dalberix.simu.entity.my;

/**
 * 基金留言详情
 */
public class LeaveWordBean {

    public int id = 0;
    public int device_uid = 0;
    public String device_name = "";
    public int company_id = 0;
    public int company_user_id = 0;
    public String company_name = "";
    public String logo = "";
    public int reply_id = 0;
    public String text = "";
    public String reply_to = "";
    public long pubtime= 0;

}
