// Stand-in for Bigkoo Android-PickerView 2.0 TimePickerView (not served by Maven Central): year, month, day,
// hour and minute wheels around the set time.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends BasePickerView {
	/** Only the type the app uses: all five wheels. */
	public enum Type {
		ALL
	}

	public interface OnTimeSelectListener {
		void onTimeSelect(Date date);
	}

	private static final int YEARS_AROUND = 50;
	private final Calendar time = Calendar.getInstance();
	private boolean cyclic;
	private OnTimeSelectListener listener;
	private NumberPicker year, month, day, hour, minute;
	private int firstYear;

	public TimePickerView(Context context, Type type) {
		super(context);
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
	}

	public void setTime(Date date) {
		time.setTime(date == null ? new Date() : date);
	}

	public void setOnTimeSelectListener(OnTimeSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void addWheels(LinearLayout row) {
		// Years run fifty either side of the set time, while the library's year wheel has its own
		// default range.
		firstYear = time.get(Calendar.YEAR) - YEARS_AROUND;
		year = addWheel(row, numbers(firstYear, 2 * YEARS_AROUND + 1, "年"), YEARS_AROUND, cyclic);
		month = addWheel(row, numbers(1, 12, "月"), time.get(Calendar.MONTH), cyclic);
		// The wheel always has 31 days, while the library's day wheel follows the chosen month's
		// length.
		day = addWheel(row, numbers(1, 31, "日"), time.get(Calendar.DAY_OF_MONTH) - 1, cyclic);
		hour = addWheel(row, numbers(0, 24, "时"), time.get(Calendar.HOUR_OF_DAY), cyclic);
		minute = addWheel(row, numbers(0, 60, "分"), time.get(Calendar.MINUTE), cyclic);
	}

	@Override
	protected void onConfirm() {
		time.clear();
		time.set(firstYear + year.getValue(), month.getValue(), 1, hour.getValue(), minute.getValue());
		// a day past the month's end picks its last day
		time.set(Calendar.DAY_OF_MONTH, Math.min(day.getValue() + 1, time.getActualMaximum(Calendar.DAY_OF_MONTH)));
		if (listener != null)
			listener.onTimeSelect(time.getTime());
	}

	private static String[] numbers(int first, int count, String unit) {
		String[] labels = new String[count];
		for (int i = 0; i < count; i++)
			labels[i] = (first + i) + unit;
		return labels;
	}
}
