/*
 * Turns a list of FundChartItem into a three-line chart of fund, hs300 and similar percentages,
 * stored as hundredths of a percent, so 500 shows as 5%. setData must run before render. It fills
 * the series and dates, derives y-axis bounds with five labels, and samples x dates. render styles
 * the chart and applies those bounds, and the getters serve per-index values.
 */
package com.dalberix.simu.runtime;

import android.graphics.Color;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.dalberix.util.TimeUtils;
import com.dalberix.simu.entity.fund.FundChartItem;

import java.util.ArrayList;
import java.util.List;

public class FundTrendChart
{
    /**
     * The minimum number of x slots and the divisor used in date sampling. Because it is a mutable
     * static, changing it affects every instance.
     */
    public static int labelCount = 7;
    private long minPercent = Long.MAX_VALUE, maxPercent = Long.MIN_VALUE;
    /**
     * Left-axis bounds applied in render. After setData, axisMin is exactly four label intervals
     * below axisMax.
     */
    private long axisMin = 0, axisMax = 0;
    private ArrayList<Entry> fundPoints = new ArrayList<Entry>();
    private ArrayList<Entry> hs300Points = new ArrayList<Entry>();
    private ArrayList<Entry> similarPoints = new ArrayList<Entry>();
    private ArrayList<String> xValues = new ArrayList<String>();  // blank x labels, one per point
    private ArrayList<String> dates = new ArrayList<String>();
    /**
     * Dates chosen as x labels and exposed through getSampledDates, since the chart's own x axis
     * is disabled.
     */
    private ArrayList<String> sampledDates = new ArrayList<String>();
    private ArrayList<String> yLabels = new ArrayList<String>();
    
    /**
     * format value in long.
     * @param percent
     * @return
     */
    private String formatPercent(long percent) {
        String s;
        
        // Integer division truncates toward zero: 1250 gives "+12%", -1250 gives "-12%", 50 gives
        // "+0%" and -50 gives "0%".
        if (percent == 0)
            s = "0%";
        else if (percent > 0)
            s = "+" + percent / 100 + "%";
        else
            s = "" + percent / 100 + "%";
        return s;
    }

    public String getDate(int index) {
        // An empty list or an out-of-range index gives "" instead of throwing, so callers can pass
        // any highlighted index.
        if (dates == null || dates.size() == 0 || index < 0 || index >= dates.size())
            return "";
        
        return dates.get(index);
    }
    
    public List<String> getSampledDates() {
        return sampledDates;
    }
    
    public long getFundValue(int index) {
        if (fundPoints == null || fundPoints.size() == 0 || index < 0 || index >= fundPoints.size())
            return 0;
        
        return (long)fundPoints.get(index).getVal();
    }
    
    public long getHs300Value(int index) {
        if (hs300Points == null || hs300Points.size() == 0 || index < 0 || index >= hs300Points.size())
            return 0;
        
        return (long)hs300Points.get(index).getVal();
    }
    
    public long getSimilarValue(int index) {
        if (similarPoints == null || similarPoints.size() == 0 || index < 0 || index >= similarPoints.size())
            return 0;
        
        return (long)similarPoints.get(index).getVal();
    }
    
    /**
     * Counts x slots, not points. setData pads xValues to at least labelCount, so three points
     * still report 7.
     */
    public int getCount() {
        return xValues == null ? 0 : xValues.size();
    }
    
    public List<String> getYLabels() {
        return yLabels;
    }
    
    /**
     * Do all chart configurations.
     * 
     * @param chart
     */
    private void applyChartStyle(BarLineChartBase chart)
    {
        chart.setDrawGridBackground(false);

        // no description text
        chart.setDescription("");
        chart.setNoDataText("");

        chart.getLegend().setEnabled(false);

        chart.setPinchZoom(false); // disable the pinch zoom function
        chart.setDoubleTapToZoomEnabled(false); // disable the zoom with
                                                // double-tap
        chart.setHighlightEnabled(true);
        chart.setTouchEnabled(true);
        // Touch stays on so highlighting works, while drag, scale and both zoom gestures are off,
        // so the view cannot be panned or zoomed.
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);

        // do configs on left y axis
        chart.getAxisLeft().setEnabled(true);
        // The left axis stays enabled but draws no line, grid or labels; it carries the min and
        // max bounds that render sets on it.
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisLeft().setDrawGridLines(false);
        chart.getAxisLeft().setDrawLabels(false);

        // do configs on right y axis
        chart.getAxisRight().setEnabled(false);
        
        chart.getXAxis().setEnabled(false);

        chart.setHighlightType(1);
    }
    
    /**
     * Calculate Y value range data.
     */
    private void computeYAxisRange() {
        int labelInterval = 500;
        
        // round max to a larger integral times of 500
        if (maxPercent > 0)
            axisMax = (((maxPercent - 1) / 500) + 1) * 500;
        else
            axisMax = 0 - (((0 - maxPercent) / 500) * 500);
        
        // round min to a smaller integral times of 500
        if (minPercent >= 0)
            axisMin = ((minPercent / 500) * 500);
        else
            axisMin = 0 - (((0 - minPercent + 499) / 500) * 500);
        
        // With mixed signs, the interval starts at 500 and grows by 500 until the steps above zero
        // plus those below total at most four. Example: max 2600 and min -900 give bounds 3000 and
        // -1000. At 500 that is 6 + 2 steps, and at 1000 it is 3 + 1, so the interval is 1000 and
        // the labels run +30% to -10%.
        if (maxPercent > 0 && minPercent < 0) { // both positive values and
                                                // negative values
            // widen the interval in steps of 500 until the labels above and below zero number fewer than 5
            while (true) {
                // The ceiling of axisMax over the interval, e.g. 3000 at 1000 gives 3.
                long maxSteps = ((axisMax - 1) / labelInterval) + 1;
                // The same ceiling for the negative side. The test is strict, so the total stays
                // at most four, and since axisMax is a multiple of the interval, zero falls on a
                // label.
                if (((0 - axisMin - 1) / labelInterval) + 1 + maxSteps < 5) {
                    axisMax = maxSteps * labelInterval;
                    break;
                }
                labelInterval += 500;
            }
        } else { //only positive values or only negative values.
            // With a single sign, the interval is a quarter of the span rounded up to a multiple
            // of 500. Example: max 1234 and min 200 give 1500 and 0, a quarter of 375 becomes 500,
            // and the labels run +15% to -5%.
            int currIntervalValue = (int)((axisMax - axisMin) / 4);
            if (currIntervalValue % 500 != 0)
                currIntervalValue = (currIntervalValue / 500 + 1) * 500;
            // A zero span, as when every value is 0, keeps the 500 default, giving labels 0% down
            // to -20%.
            if (currIntervalValue != 0)
                labelInterval = currIntervalValue;
        }
        
        //make min value 4 intervals below the max value.
        axisMin = axisMax - labelInterval * 4;
        //from big to small, find all the labels are between min and max value of y axis.
        long label = axisMax;
        yLabels.clear();
        // axisMin is exactly four intervals below axisMax, so this yields five labels, top first.
        do {
            yLabels.add(formatPercent(label));
            label -= labelInterval;
        } while (label >= axisMin);
    }
    
    /**
     * Sampling dates with same gap between every two, so as to show up to 5 labels on x axis.
     */
    private void sampleXLabels() {
        sampledDates.clear();
        // With more than labelCount dates, the index is (i+1)*size/6. For 30 dates that gives 5,
        // 10, 15, 20 and 25, so the first and last dates are left out.
        if (dates.size() > labelCount) {
            int gap = dates.size();
            int p = 0;
            
            for (int i = 0; i < 5; i++) {
                int t= (i + 1) * gap / (labelCount - 1);
                if (t == p)
                    t += 1;
                p = t;
                if (t >= dates.size())
                    return;
                
                sampledDates.add(TimeUtils.insertSeparator(dates.get(t), "-"));
            }
        } else {
            // With up to labelCount dates, indexes 1 to 5 are taken in order, so the first date is
            // never a label and 3 dates give indexes 1 and 2.
            for (int i = 0; i < 5; i++) {
                if (i+1 >= dates.size()) //If there is only one date, it will not be shown on x axis.
                    return;
                sampledDates.add(TimeUtils.insertSeparator(dates.get(i+1), "-"));
            }
        }
    }
    
    /**
     * @param list
     * @return True if success
     */
    public boolean setData(List<FundChartItem> list)
    {
        // Nothing is cleared and min and max keep their old values, so a second call merges with
        // the first call's data.
        int count = (list == null ? 0 : list.size());
        int i = 0;
        
        if (list != null) {
            for (FundChartItem item : list) {
                // Every series gets the item's percent at x index i, so index i means the same
                // item in all series, in dates and in the getters.
                fundPoints.add(new Entry(item.fund_percent, i));
                hs300Points.add(new Entry(item.hs300_percent, i));
                similarPoints.add(new Entry(item.similar_percent, i));
                xValues.add("");
                dates.add(item.date);
                
                minPercent = (minPercent > item.fund_percent ? item.fund_percent : minPercent);
                minPercent = (minPercent > item.hs300_percent ? item.hs300_percent : minPercent);
                minPercent = (minPercent > item.similar_percent ? item.similar_percent : minPercent);
                
                maxPercent = (maxPercent < item.fund_percent ? item.fund_percent : maxPercent);
                maxPercent = (maxPercent < item.hs300_percent ? item.hs300_percent : maxPercent);
                maxPercent = (maxPercent < item.similar_percent ? item.similar_percent : maxPercent);
                
                i++;
            }
        }
        
        //fill empty string into remaining x labels
        if (xValues.size() < labelCount) {
            // Pads blank slots up to labelCount; with fewer points the lines cover only the left
            // part of the x range.
            for (int j = xValues.size(); j < labelCount; j++) {
                xValues.add("");
            }
        }
        
        // With no items, a fixed span of 0 to 10000 yields labels +100%, +75%, +50%, +25% and 0%.
        if (count == 0) {
            minPercent = 0;
            maxPercent = 10000;
        }
        
        // The order matters: the range needs the min and max from the loop, and sampling needs the
        // filled dates list.
        computeYAxisRange();
        sampleXLabels();
        
        return true;
    }
    
    /**
     * Uses the bounds and series from setData; called before it, the axis spans 0 to 0 and the
     * series are empty.
     */
    public void render(LineChart chart) {
        applyChartStyle(chart);

        chart.getAxisLeft().setAxisMaxValue(axisMax);
        chart.getAxisLeft().setAxisMinValue(axisMin);        
        chart.getAxisLeft().setStartAtZero( false);
  
        ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
        LineDataSet set;
        
        set = new LineDataSet(fundPoints, "DataSet Fund");
        set.setDrawCircles(false);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        set.setLineWidth(1.0f);
        set.setColor(Color.parseColor("#f13b79"));
        set.setDrawFilled(true);
        set.setFillColor(Color.parseColor("#FFFFFF"));
        set.setFillAlpha(20);
        set.setHighLightColor(Color.parseColor("#73929e"));
        dataSets.add(set);

        set = new LineDataSet(hs300Points, "DataSet HS");
        set.setDrawCircles(false);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        set.setLineWidth(1.0f);
        set.setColor(Color.parseColor("#f0d258"));
        set.setHighLightColor(Color.parseColor("#73929e"));
        set.setDrawFilled(false);
        dataSets.add(set);
        
        set = new LineDataSet(similarPoints, "DataSet AVG");
        set.setDrawCircles(false);
        set.setDrawCircles(false);
        set.setDrawCircleHole(false);
        set.setDrawValues(false);
        set.setLineWidth(1.0f);
        set.setColor(Color.parseColor("#50c2f7"));
        set.setHighLightColor(Color.parseColor("#73929e"));
        set.setDrawFilled(false);
        dataSets.add(set);
        
        LineData data = new LineData(xValues, dataSets);
        
        chart.setData(data);
        chart.invalidate();
        
    }

}
