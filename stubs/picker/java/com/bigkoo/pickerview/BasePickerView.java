// Stand-in for Bigkoo Android-PickerView 2.0 BasePickerView (not served by Maven Central): a plain Dialog with a
// title, cancel/confirm buttons and a row of NumberPicker wheels filled by the subclass.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class BasePickerView {
	protected final Context context;
	private String title = "";

	public BasePickerView(Context context) {
		this.context = context;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** Opens the dialog on the current selection; confirm hands the wheels' values to onConfirm. */
	public void show() {
		final Dialog dialog = new Dialog(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(context);
		Button cancel = new Button(context);
		cancel.setText("取消");
		TextView titleView = new TextView(context);
		titleView.setText(title);
		titleView.setGravity(Gravity.CENTER);
		Button confirm = new Button(context);
		confirm.setText("确定");
		bar.addView(cancel);
		bar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
		bar.addView(confirm);
		LinearLayout wheels = new LinearLayout(context);
		wheels.setGravity(Gravity.CENTER);
		addWheels(wheels);
		root.addView(bar);
		root.addView(wheels);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				onConfirm();
			}
		});
		dialog.setContentView(root);
		dialog.show();
	}

	/** Adds this picker's wheels to the row. */
	protected abstract void addWheels(LinearLayout row);

	/** Reads the wheels and calls the listener. */
	protected abstract void onConfirm();

	/** Adds a wheel showing the labels (at least one) at index value. */
	protected NumberPicker addWheel(LinearLayout row, String[] labels, int value, boolean cyclic) {
		NumberPicker wheel = new NumberPicker(context);
		setLabels(wheel, labels);
		wheel.setValue(Math.max(0, Math.min(labels.length - 1, value)));
		wheel.setWrapSelectorWheel(cyclic);
		row.addView(wheel);
		return wheel;
	}

	protected static void setLabels(NumberPicker wheel, String[] labels) {
		wheel.setDisplayedValues(null);
		wheel.setMinValue(0);
		wheel.setMaxValue(labels.length - 1);
		wheel.setDisplayedValues(labels);
	}
}
