/*
 * Post record whose disclosure list and message start null. getRelatedInfo returns related_text
 * unchanged.
 */
package com.dalberix.simu.entity.social;

import com.dalberix.simu.entity.fund.FundDisclosure;

import java.util.ArrayList;

public class Post
{
    /**
     * Public static and not final, holding the key string "POST_ID".
     */
    public static String POST_ID = "POST_ID";
    
    public String id = "";
    public String title = "";
    public int pubtime = 0;
    public String desc = "";
    public String source_from = "";
    public String related_text = "";
    /**
     * type starts at 1, not 0.
     */
    public int type = 1;
    public ArrayList<FundDisclosure> disclosure = null;
    public NewMsgBean message = null;

    public String getRelatedInfo() {
        return related_text;
    }
}
