/*
 * Pages through a list of suggested funds, building one view per page with the fund's name, return
 * label, return value and strategy. Each page gets a click listener that sends taps to the shared
 * handler, which opens the fund after a short delay. A page is added to the container when it is
 * created and removed when it is destroyed, and the page view itself serves as the page key.
 */
package com.dalberix.simu.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalberix.util.NumberUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.entity.index.SuggestFundInfo;

import java.util.List;

public class SuggestFundPagerAdapter extends PagerAdapter{
    Context context;
    private LayoutInflater inflater;
    private List<SuggestFundInfo> funds;
    /**
     * The default Handler constructor binds it to the Looper of the thread that builds the
     * adapter, so that thread must have one, such as the main thread.
     */
    Handler handler = new SuggestFundHandler(this);

    public SuggestFundPagerAdapter(Context context, List<SuggestFundInfo> funds){
        this.context = context;
        this.funds = funds;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SuggestFundInfo fund = funds.get(position);
        View view = inflater.inflate(R.layout.adapter_home_news, null);
        TextView fundName = (TextView) view.findViewById(R.id.home_fund_name);
        TextView percentText = (TextView) view.findViewById(R.id.home_profit_name);
        TextView percent = (TextView) view.findViewById(R.id.home_profit_value);
        TextView typeText = (TextView) view.findViewById(R.id.home_fund_type);

        fundName.setText(fund.name);
        percentText.setText(fund.percent_text);
        // percent holds hundredths of a percent as a digit string: "1234" becomes 12.34, which is
        // formatted and shown with "%" appended.
        percent.setText(NumberUtils.formatDecimal(Integer.valueOf(fund.percent)*1.0/100) + "%");
        typeText.setText(fund.strategy_text);

        view.setOnClickListener(new SuggestFundClickListener(this, fund));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so an identity check matches a page to its
        // key.
        return view == object;
    }

    @Override
    public int getCount() {
        return funds == null ? 0 : funds.size();
    }
}
