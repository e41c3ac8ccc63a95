/*
 * Handles leave-word data results for the activity. Code 233 delivers a page of messages to
 * showLeaveWords. Code 234 shows a success prompt and hands it a LeaveWordPostCallback.
 */
package com.dalberix.simu.ui.activity;

import com.dalberix.a.a.model.DataResult;
import com.dalberix.simu.entity.my.FundLeaveWordBean;
import com.dalberix.simu.ui.request.DataListener;

class FundLeaveWordCallback implements DataListener<FundLeaveWordBean>
{
	final FundDetailActivity activity;

	FundLeaveWordCallback(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onData(int requestCode, DataResult<FundLeaveWordBean> dataResult)
	{
		FundLeaveWordBean data;
		switch (requestCode)
		{
			case 233:
				data = dataResult.getData();
				// Only page 1 updates the tab's count text, so loading later pages leaves the
				// count as it was.
				if (activity.mPageMsg == 1)
				{
					activity.mTxtTabLeaveWord.setText(activity.formatWordCount(data.message_count));
				}
				activity.showLeaveWords(data.message_list);
				break;
			case 234:
				activity.showSubmitSuccess(false, "发布成功", new LeaveWordPostCallback(this));
				break;
		}
	}
}
