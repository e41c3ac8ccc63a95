// Stand-in for Bigkoo Android-PickerView 2.0 OptionsPickerView (not served by Maven Central): two wheels of
// options, the second one's list following the first when linked.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
	public interface OnOptionsSelectListener {
		void onOptionsSelect(int options1, int option2, int options3);
	}

	private ArrayList<T> options1Items = new ArrayList<T>();
	private ArrayList<ArrayList<T>> options2Items = new ArrayList<ArrayList<T>>();
	private boolean linkage;
	private boolean cyclic1, cyclic2;
	private int option1, option2;
	private OnOptionsSelectListener listener;
	private NumberPicker wheel1, wheel2;

	public OptionsPickerView(Context context) {
		super(context);
	}

	/** With linkage the second wheel shows options2[first], else options2[0]. */
	public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
		this.options1Items = options1Items;
		this.options2Items = options2Items;
		this.linkage = linkage;
	}

	/** The third flag is for a third wheel, which this picker has not. */
	public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
		this.cyclic1 = cyclic1;
		this.cyclic2 = cyclic2;
	}

	public void setSelectOptions(int option1, int option2) {
		this.option1 = option1;
		this.option2 = option2;
	}

	public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void addWheels(LinearLayout row) {
		wheel1 = addWheel(row, labels(options1Items), option1, cyclic1);
		wheel2 = addWheel(row, labels(subItems(wheel1.getValue())), option2, cyclic2);
		wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
				if (linkage) {
					setLabels(wheel2, labels(subItems(newVal)));
					wheel2.setValue(0);
				}
			}
		});
	}

	@Override
	protected void onConfirm() {
		option1 = wheel1.getValue();
		option2 = wheel2.getValue();
		// The third index is fixed at 0 in this stub, unlike Bigkoo's picker, which passes the
		// third wheel's position there.
		if (listener != null)
			listener.onOptionsSelect(option1, option2, 0);
	}

	private List<T> subItems(int index) {
		int i = linkage ? index : 0;
		return options2Items == null || i >= options2Items.size() ? new ArrayList<T>() : options2Items.get(i);
	}

	private String[] labels(List<T> items) {
		if (items == null || items.isEmpty())
			return new String[] { "" };
		String[] labels = new String[items.size()];
		for (int i = 0; i < labels.length; i++)
			labels[i] = String.valueOf(items.get(i));
		return labels;
	}
}
