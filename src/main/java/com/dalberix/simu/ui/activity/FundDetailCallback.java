/*
 * Receives results of the activity's API requests and wraps each one in a Runnable posted to
 * activity.handler, so the UI work runs on that handler's thread. The method code selects a
 * success and failure pair: 200 posts FundDetailLoaded/FailRunnable, 203 ListLoaded/FailRunnable,
 * 500 follow and 501 unfollow. data.isSuccess() chooses between the two.
 */
package com.dalberix.simu.ui.activity;

import android.util.Pair;

import com.dalberix.common.http.ApiCallback;
import com.dalberix.a.a.model.DataResult;

import java.util.ArrayList;

class FundDetailCallback extends ApiCallback<DataResult>
{
	final FundDetailActivity activity;

	FundDetailCallback(FundDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onStart(int method)
	{
		// FundDetailHideLoadingRunnable hides the loading view when any request starts.
		activity.handler.post(new FundDetailHideLoadingRunnable(this));
	}

	@Override
	public void onSuccess(final int method, DataResult data)
	{
		// Codes other than 200, 203, 500 and 501 match no case and post nothing.
		switch (method)
		{
			case 200:
				if (data.isSuccess())
				{
					// The payload is cast unchecked, so a code 200 result must carry a Pair and a
					// code 203 result an ArrayList, or the cast throws.
					activity.handler.post(new FundDetailLoadedRunnable(this, (Pair) data.getData()));
				}
				else
				{
					activity.handler.post(new FundDetailFailRunnable(this, data.getMessage()));
				}
				break;
			case 203:
				if (data.isSuccess())
				{
					activity.handler.post(new ListLoadedRunnable(this, (ArrayList) data.getData()));
				}
				else
				{
					activity.handler.post(new ListFailRunnable(this, data.getMessage()));
				}
				break;
			case 500:
				if (data.isSuccess())
				{
					activity.handler.post(new FollowSuccessRunnable(this));
				}
				else
				{
					activity.handler.post(new FollowFailRunnable(this));
				}
				break;
			case 501:
				if (data.isSuccess())
				{
					activity.handler.post(new UnfollowSuccessRunnable(this));
				}
				else
				{
					activity.handler.post(new UnfollowFailRunnable(this));
				}
				break;
		}
	}

	@Override
	public void onFailure(int method, final String message)
	{
		// Failures for every method code go to ServerErrorRunnable, which substitutes a default
		// text when message is null.
		activity.handler.post(new ServerErrorRunnable(this, message));
	}

	@Override
	public void onTimeout(int method)
	{
		// Only method 200 posts FundDetailTimeoutRunnable when it times out.
		if (method == 200)
		{
			activity.handler.post(new FundDetailTimeoutRunnable(this));
		}
	}
}
