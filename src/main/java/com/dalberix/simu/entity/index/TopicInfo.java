/*
 * Topic entry: an icon, a type, a text and the req_from value used in URLs.
 */
package com.dalberix.simu.entity.index;

public class TopicInfo {
    public String icon;
    public String type;
    public String req_from;    //URL里的req_from参数值
    public String text;
}
