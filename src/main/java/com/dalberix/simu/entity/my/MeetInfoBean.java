/*
 * A plain record of one meeting's text, place, start and end times, status and participant count,
 * read and written through public fields.
 */
package com.dalberix.simu.entity.my;

import java.io.Serializable;

/**
 * One of the organisation's meetings. Serializable so the edit form can get it in an intent.
 */
public class MeetInfoBean implements Serializable
{
	/**
	 * Numbers start at 0 and strings at empty, so a field that is never set is never null.
	 */
	public int id = 0;
	public String title = "";
	public String content = "";
	public String city = "";
	public String address = "";
	public String start_time = "";
	public String end_time = "";
	public int status = 0;// 0 报名中, 1 已截止, 2 已取消
	public String status_text = "";
	public int participant_count = 0;
	
}
