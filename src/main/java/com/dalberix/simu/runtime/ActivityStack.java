/*
 * Process-wide registry of open BaseQuActivity instances, reached through getInstance. push
 * records each activity behind a soft reference. remove finishes and drops one given activity, and
 * finishAll finishes every live one and empties the list. Both walk from the newest entry back and
 * skip references that are cleared or enqueued, without removing them.
 */
package com.dalberix.simu.runtime;

import com.dalberix.simu.ui.activity.BaseQuActivity;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

public class ActivityStack {
	
	private static ActivityStack instance;
	private List<SoftReference<BaseQuActivity>> activityRefs;

	/**
	 * 获得实例
	 * @return 实例
	 */
	public static ActivityStack getInstance() {
		if (instance == null) {
			synchronized(ActivityStack.class) {
				// The second null check inside the lock stops two threads that both saw null from
				// building two instances.
				if (instance == null) {
					instance = new ActivityStack();
				}
			}
		}
		
		return instance;
	}
	
	/**
	 * 添加一个新的活动到堆栈里面
	 * @param activity 活动
	 */
	public void push(BaseQuActivity activity) {
		activityRefs.add(new SoftReference<BaseQuActivity>(activity));
	}
	
	/**
	 * 找到指定的活动，并关闭
	 * @param target 需要关闭的活动
	 */
	public void remove(BaseQuActivity target) {
		int size = activityRefs.size();
		for (int i = size - 1; i >= 0; i--) {
			SoftReference<BaseQuActivity> activityRef = activityRefs.get(i);
			// Cleared or enqueued references are passed over; they are dropped only when finishAll
			// clears the list.
			if (activityRef != null && !activityRef.isEnqueued()) {
				BaseQuActivity activity = activityRef.get();
				// Matching is by identity and stops at the first match from the end, so an
				// activity pushed twice keeps its older entry.
				if (activity != null && activity == target) {
					activityRefs.remove(i);
					// Skips finish for an activity that is already finishing.
					if (!activity.isFinishing()) {
						activity.finish();
					}
					
					break;
				}
			}
		}
	}
	
	/**
	 * 关闭所有的活动
	 */
	public void finishAll() {
		int size = activityRefs.size();
		for (int i = size - 1; i >= 0; i--) {
			SoftReference<BaseQuActivity> activityRef = activityRefs.get(i);
			if (activityRef != null && !activityRef.isEnqueued()) {
				BaseQuActivity activity = activityRef.get();
				if (activity != null && !activity.isFinishing()) {
					activity.finish();
				}
			}
		}
		
		// Cleared after the loop, so entries whose activity was already collected are dropped too.
		activityRefs.clear();
	}
	
	/**
	 * 私有构造采起单例
	 */
	private ActivityStack() {
		if (activityRefs == null) {
			activityRefs = new ArrayList<SoftReference<BaseQuActivity>>();
		}
	}
}
