/*
 * Lists a fund's net value history: the date, the price and sum_price values, and the change text,
 * which is coloured by its sign.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dalberix.util.NumberUtils;
import com.dalberix.util.TimeUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.fund.FundNetValue;

import java.util.List;

public class FundNetValueAdapter extends BaseListAdapter<FundNetValue> {

    public FundNetValueAdapter(Context context, List<FundNetValue> list) {
        super(context, list);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.adapter_fund_net_value_item;
    }

    @Override
    public View bindView(int position, View convertView, FundNetValue item) {
        TextView text_time = ViewFinder.findCachedView(convertView, R.id.text_time);
        TextView text_net_value = ViewFinder.findCachedView(convertView, R.id.text_net_value);
        TextView text_total_value = ViewFinder.findCachedView(convertView, R.id.text_total_value);
        TextView text_percent = ViewFinder.findCachedView(convertView, R.id.text_percent);
        
        text_time.setText(TimeUtils.insertSeparator(item.date, "."));
        // Both prices are integers scaled by 10000 and shown to 4 decimals, so a price of 10875
        // becomes 1.0875.
        text_net_value.setText(NumberUtils.formatDecimal(item.price*1.0/10000, 4, true));
        text_total_value.setText(NumberUtils.formatDecimal(item.sum_price*1.0/10000, 4, true));
        // p_change arrives as formatted text and must not be null, because startsWith is called on
        // it.
        text_percent.setText(item.p_change);
        // Only a leading "-" selects green; anything else, including "0.00%", is shown in red.
        if (item.p_change.startsWith("-")) {
            text_percent.setTextColor(context.getResources().getColor(R.color.qcg_green));
        } else {
            text_percent.setTextColor(context.getResources().getColor(R.color.qcg_red));
        }

        return convertView;
    }

}
