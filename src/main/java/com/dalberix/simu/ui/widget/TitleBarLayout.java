package com.dalberix.simu.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalberix.simu.R;
import com.dalberix.simu.ui.request.ItemListener;

/**
 * Title bar: a back button on the left, the title in the centre and an image button on the right.
 * The layout may give the title as android:text and the right image as android:src. A click on
 * the back button reaches the listener's onItemClick, one on the right button its onItemLongClick.
 */
public class TitleBarLayout extends RelativeLayout {
	ItemListener onTitleBarClickListener;
	View leftView1;
	View leftView2;
	View rightView1;
	View rightView2;
	/** The visibility the bar takes when its show or hide animation ends. */
	int animationState = VISIBLE;
	private TextView mCenterTextView;
	private ImageButton rightImageBtn;

	public TitleBarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// ids in ascending order, as obtainStyledAttributes wants them
		TypedArray a = context.obtainStyledAttributes(attrs, new int[] { android.R.attr.src, android.R.attr.text });
		int dp48 = (int) (48 * getResources().getDisplayMetrics().density);
		if (getBackground() == null) {
			setBackgroundResource(R.color.app_header_bg);
		}
		setMinimumHeight(dp48);

		TextView back = new TextView(context);
		back.setText("返回");
		back.setTextColor(Color.WHITE);
		back.setGravity(Gravity.CENTER);
		back.setPadding(dp48 / 4, 0, dp48 / 4, 0);
		LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		params.addRule(ALIGN_PARENT_LEFT);
		addView(back, params);

		mCenterTextView = new TextView(context);
		mCenterTextView.setText(a.getText(1));
		mCenterTextView.setTextColor(Color.WHITE);
		mCenterTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		mCenterTextView.setSingleLine(true);
		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(CENTER_IN_PARENT);
		addView(mCenterTextView, params);

		rightImageBtn = new ImageButton(context);
		rightImageBtn.setBackgroundColor(Color.TRANSPARENT);
		rightImageBtn.setImageDrawable(a.getDrawable(0));
		params = new LayoutParams(dp48, LayoutParams.MATCH_PARENT);
		params.addRule(ALIGN_PARENT_RIGHT);
		addView(rightImageBtn, params);
		a.recycle();

		leftView1 = back;
		rightView1 = rightImageBtn;
		OnClickListener clickListener = new TitleBarClickListener(this);
		leftView1.setOnClickListener(clickListener);
		rightView1.setOnClickListener(clickListener);
	}

	public void setTitleBarListener(ItemListener listener) {
		onTitleBarClickListener = listener;
	}

	public TextView getmCenterTextView() {
		return mCenterTextView;
	}

	public ImageButton getRightImageBtn() {
		return rightImageBtn;
	}

	public void setCenterText(String text) {
		mCenterTextView.setText(text);
	}

	void finishAnimation(int visibility) {
		clearAnimation();
		setVisibility(visibility);
	}
}
