/*
 * Collects a title, message, button labels and listeners, a cancelable flag and an optional custom
 * view through chained setters, then inflates one shared layout into an AppleStyleDialog in
 * createEditDialog or createOneButtonDialog. Setters only store values, so they must be called
 * before the create call they should affect. Each create call overwrites editText, titleView and
 * messageView, so these fields refer to the newest dialog. Button clicks reach the callbacks
 * through small listener classes that read this builder's listener fields at click time.
 */
package com.dalberix.simu.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalberix.simu.R;

public class AppleDialogBuilder {
	private Context context;
	private String title;
	/**
	 * Replaced by each create call with the edit field of the newest dialog; null before the first
	 * one.
	 */
	public ClearEditText editText;
	private Boolean titleVisible = true;// 是否显示title
	private String positiveText;
	private String negativeText;
	private String message;
	private View customView;

	/**
	 * Package-private so the click listener classes read them when a button is pressed, not when
	 * the dialog is built.
	 */
	DialogInterface.OnClickListener positiveListener;
	DialogInterface.OnClickListener negativeListener;

	/**
	 * Applied only by createOneButtonDialog; createEditDialog leaves the dialog's default.
	 */
	private boolean cancelable = true;

	private TextView titleView = null;
	private TextView messageView = null;
	private String extraText = "";
	/**
	 * Read only when a custom view is set: false hides the common view area in the one-button
	 * dialog.
	 */
	private boolean showCommonButtons = true;

	public AppleDialogBuilder(Context context) {
		this.context = context;
	}

	private AppleDialogBuilder setTitleView(TextView titleView) {
		this.titleView = titleView;
		return this;
	}

	private AppleDialogBuilder setMessageView(TextView messageView) {
		this.messageView = messageView;
		return this;
	}

	public TextView getMessageView() {
		return messageView;
	}

	public AppleDialogBuilder setMessage(int message) {
		// The resource must be plain text: a styled string is a CharSequence but not a String, so
		// the cast throws ClassCastException. The other int overloads share this.
		this.message = (String) context.getText(message);
		return this;
	}

	public AppleDialogBuilder setPositiveButton(int positiveText,
			DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(positiveText);
		positiveListener = listener;
		return this;
	}

	public AppleDialogBuilder setPositiveButton(int positiveText,
			String extraText, DialogInterface.OnClickListener listener) {
		this.positiveText = (String) context.getText(positiveText);
		positiveListener = listener;
		this.extraText = extraText;
		return this;
	}
	public AppleDialogBuilder setNegativeButton(int negativeText,
			DialogInterface.OnClickListener listener) {
		this.negativeText = (String) context.getText(negativeText);
		negativeListener = listener;
		return this;
	}
	/**
	 * The view is added to the layout by createOneButtonDialog, so it must have no parent at that
	 * point; building a second dialog with the same view makes addView throw
	 * IllegalStateException.
	 */
	public AppleDialogBuilder setCustomView(View v, boolean showCommonButtons) {
		this.customView = v;
		this.showCommonButtons = showCommonButtons;
		return this;
	}
	public AppleDialogBuilder setTitle(String title) {
		this.title = title;
		return this;
	}

	/**
	 * A null argument makes either create method throw NullPointerException when the flag is
	 * unboxed for the comparison.
	 */
	public AppleDialogBuilder setTitleVisible(Boolean titleVisible) {
		this.titleVisible = titleVisible;
		return this;
	}

	public AppleDialogBuilder setMessage(String message) {
		this.message = message;
		return this;
	}

	public AppleDialogBuilder setPositiveButton(String positiveText,
			DialogInterface.OnClickListener listener) {
		this.positiveText = positiveText;
		positiveListener = listener;
		return this;
	}

	public AppleDialogBuilder setNegativeButton(String negativeText,
			DialogInterface.OnClickListener listener) {
		this.negativeText = negativeText;
		negativeListener = listener;
		return this;
	}

	public AppleDialogBuilder setCancelable(boolean cancelable) {
		this.cancelable = cancelable;
		return this;
	}

	public boolean isCancelable() {
		return cancelable;
	}

	/**
	 * Builds the two-button dialog with a title, a numeric edit field, confirm and cancel buttons
	 * and a message. needEditText only forces the edit field visible; false keeps the layout's own
	 * visibility. The cancelable flag and the custom view are not applied here.
	 */
	public AppleStyleDialog createEditDialog(boolean needEditText) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final AppleStyleDialog dialog = new AppleStyleDialog(context,
				R.style.dialog_apple_style);
		View layout = inflater.inflate(R.layout.layout_dialog_with_apple,
				null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		((TextView) layout.findViewById(R.id.title))
				.setText(title);
		((TextView) layout.findViewById(R.id.title)).getPaint()
				.setFakeBoldText(true);
		setTitleView(((TextView) (layout.findViewById(R.id.title))));
		if (titleVisible == false) {
			layout.findViewById(R.id.title)
					.setVisibility(View.GONE);
		}

		editText = (ClearEditText) layout.findViewById(R.id.edittext);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		if (needEditText) {
			editText.setVisibility(View.VISIBLE);
		}

		// A null label hides the button; a label with a null listener shows the button with no
		// click handler from this builder.
		if (positiveText != null) {
			((Button) layout.findViewById(R.id.confirm_btn))
					.setText(positiveText);
			if (positiveListener != null) {
				layout.findViewById(R.id.confirm_btn)
						.setOnClickListener(new PositiveClickListener(this, dialog));
			}
		} else {
			layout.findViewById(R.id.confirm_btn).setVisibility(View.GONE);
		}
		if (negativeText != null) {
			((Button) layout.findViewById(R.id.cancel_btn))
					.setText(negativeText);
			if (negativeListener != null) {
				layout.findViewById(R.id.cancel_btn)
						.setOnClickListener(new NegativeClickListener(this, dialog));
			}
		} else {
			layout.findViewById(R.id.cancel_btn).setVisibility(View.GONE);
		}
		// set the content message
		messageView = (TextView) layout.findViewById(R.id.message);
		setMessageView(messageView);
		// A null message leaves the message view as inflated, whereas the one-button variant hides
		// it.
		if (message != null) {
			((TextView) layout.findViewById(R.id.message)).setText(message);
		}
		dialog.setContentView(layout);
		return dialog;
	}

	/**
	 * Builds the one-button variant of the same layout, using only the positive label and
	 * listener. Unlike createEditDialog it applies the cancelable flag, hides an empty message,
	 * leaves the edit field's input type as inflated and can insert the custom view.
	 */
	public AppleStyleDialog createOneButtonDialog(boolean needEditText) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		final AppleStyleDialog dialog = new AppleStyleDialog(context,
				R.style.dialog_apple_style);
		dialog.setCancelable(isCancelable());
		View layout = inflater.inflate(R.layout.layout_dialog_with_apple,
				null);
		dialog.addContentView(layout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		((TextView) layout.findViewById(R.id.title))
				.setText(title);
		((TextView) layout.findViewById(R.id.title)).getPaint()
				.setFakeBoldText(true);
		setTitleView(((TextView) (layout.findViewById(R.id.title))));
		if (titleVisible == false) {
			layout.findViewById(R.id.title)
					.setVisibility(View.GONE);
		}

		editText = (ClearEditText) layout.findViewById(R.id.edittext);

		layout.findViewById(R.id.ll_btn_com).setVisibility(View.GONE);
		layout.findViewById(R.id.ll_btn_one).setVisibility(View.VISIBLE);
		if (needEditText) {
			editText.setVisibility(View.VISIBLE);
		}

		if (positiveText != null) {
			((Button) layout.findViewById(R.id.confirm_btn_one))
					.setText(positiveText);
			layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.dialog_apple_one_btn_select);
			if (positiveListener != null) {
				layout.findViewById(R.id.confirm_btn_one)
						.setOnClickListener(new SingleButtonClickListener(this, dialog));
			}
		} else {
			layout.findViewById(R.id.confirm_btn_one).setVisibility(View.GONE);
		}
		// set the content message
		messageView = (TextView) layout.findViewById(R.id.message);
		setMessageView(messageView);
		if (message != null) {
			((TextView) layout.findViewById(R.id.message)).setText(message);
		} else {
			// Hidden when there is no message, so no empty text area takes space.
			messageView.setVisibility(View.GONE);
		}

		// The custom view is appended to ll_add_ext, which is made visible; with showCommonButtons
		// false, rl_com_view is hidden as well.
		if (customView != null) {
			LinearLayout customViewLayout = (LinearLayout) layout.findViewById(R.id.ll_add_ext);
			customViewLayout.addView(customView);
			customViewLayout.setVisibility(View.VISIBLE);
			if (!showCommonButtons) {
				layout.findViewById(R.id.rl_com_view).setVisibility(View.GONE);
			}
		}

		dialog.setContentView(layout);
		return dialog;
	}

}
