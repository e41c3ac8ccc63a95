/*
 * Click handler that opens FilingDetailActivity for one filing and passes its filing_id. It starts
 * the activity with the adapter's context, which is why it holds the adapter.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Intent;
import android.view.View;

import com.dalberix.simu.entity.fund.FillingInfo;
import com.dalberix.simu.ui.activity.FilingDetailActivity;

class FilingClickListener implements View.OnClickListener {
	final FilingAdapter adapter;
	final FillingInfo info;
	
	FilingClickListener(FilingAdapter adapter, FillingInfo info) {
		this.adapter = adapter;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, FilingDetailActivity.class);
		intent.putExtra("filing_id", info.filing_id);
		adapter.context.startActivity(intent);
	}

}
