/*
 * Holds two unread counts starting at zero and three smq_ad text fields starting empty.
 */
package com.dalberix.simu.entity.my;

public class OrgHomeExt 
{
    public int unread_phone_consult_count = 0;
    public int unread_message_consult_count = 0;
    public String smq_ad_text = "";
    public String smq_ad_phone = "";
    public String smq_ad_qq = "";
    
}
