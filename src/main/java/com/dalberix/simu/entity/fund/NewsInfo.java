package com.dalberix.simu.entity.fund;

public class NewsInfo {
    /**
     * pubtime is a long, wider than the int ctime fields elsewhere.
     */
    public long pubtime;// 发布时间
    public String id;// id
    public String title;// 标题
    public String desc;// 内容描述
    public String source_from;// 来源
}
