/*
 * Message record with fund and company fields, a long pubtime, and an optional NewMsgResBean reply
 * that stays null when absent.
 */
package com.dalberix.simu.entity.social;

/**
 * Message
 */
public class NewMsgBean
{

    public String id = "";
    public String fund_id = "";
    public String fund_name = "";
    public String company_name = "";
    public String logo = "";
    public String text = "";
    public long pubtime = 0;
    public NewMsgResBean reply_info = null;
}
