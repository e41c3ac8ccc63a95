/*
 * Lets the user change their password. The submit button's listener leads to submitPasswordChange,
 * which runs validateInputs. When validation passes, it calls SimuApi.changePassword with the
 * stored old and new passwords and a RequestCallback wrapping ModifyPwdResponseListener. initData
 * also registers a DelayedMessenger callback keyed by the submit button id.
 */
package com.dalberix.simu.ui.activity;

import android.os.Handler;
import android.view.View;
import android.widget.Button;

import com.dalberix.util.HashUtils;
import com.dalberix.util.NumberUtils;
import com.dalberix.simu.R;
import com.dalberix.simu.data.SimuApi;
import com.dalberix.simu.runtime.DelayedMessenger;
import com.dalberix.simu.ui.request.RequestCallback;
import com.dalberix.simu.ui.widget.ClearEditText;
import com.dalberix.simu.ui.widget.TitleBarLayout;

/**
 * 修改密码。
 */
public class ModifyPwdActivity extends BaseQuActivity {

	private TitleBarLayout titleBar;
	private ClearEditText oldPwdEdit;
	private ClearEditText newPwdEdit;
	private ClearEditText confirmPwdEdit;
	private Button submitButton;
	
	private View.OnClickListener clickListener = new ModifyPwdClickListener(this);
	
	final void submitPasswordChange() {
		if(validateInputs()) {
			RequestCallback cbk = new RequestCallback<>(this, new ModifyPwdResponseListener(this));
			SimuApi.changePassword(this, oldPwd, newPwd, cbk);
		}
	}
	
    Handler handler = new Handler();
	private String oldPwd = ""; // 原密码
	private String newPwd = ""; // 新密码
	/**
	 * Checks run in order and stop at the first failure, which shows its tip and returns false.
	 * The old and new values are kept in fields for submitPasswordChange. For example, "abc12"
	 * fails on length, "12345678" fails as all digits and "abcdefgh" fails as all letters, while
	 * "abc123" passes when confirmed identically.
	 */
	private boolean validateInputs() {
		boolean ret = false;
		oldPwd = oldPwdEdit.getText().toString();
		if(oldPwd == null || oldPwd.length()==0){
			showErrorTip("请输入原密码");
		}
		else {
			// The new and confirm fields are read only once the old password is present.
			newPwd = newPwdEdit.getText().toString();
			String confirmPwd = confirmPwdEdit.getText().toString();
			if(newPwd == null || newPwd.length() == 0){
				showErrorTip("请输入新密码");
			}
			else if(newPwd.length() < 6 || newPwd.length() > 20){
				showErrorTip("新密码格式不正确，密码长度为6-20位字符");
			}
			else if(NumberUtils.isDigits(newPwd)){
				showErrorTip("密码不能全为数字");
			}
			else if(HashUtils.isAlpha(newPwd)){
				showErrorTip("密码不能全为字母");
			}
			else if(confirmPwd == null || confirmPwd.length() == 0){
				showErrorTip("请再次输入新密码");
			}
			else if(!newPwd.equals(confirmPwd)){
				showErrorTip("两次输入的新密码不一致");
			}
			else {
				ret = true;
			}
		}
		return ret;
	}
	
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_pwd_modify;
	}

	@Override
	protected void initViews() {
		titleBar = (TitleBarLayout) findViewById(R.id.title_bar);
		titleBar.setTitleBarListener(new ModifyPwdTitleListener(this));
		
		oldPwdEdit = (ClearEditText) findViewById(R.id.c_edit_old_pwd);
		newPwdEdit = (ClearEditText) findViewById(R.id.c_edit_new_pwd1);
		confirmPwdEdit = (ClearEditText) findViewById(R.id.c_edit_new_pwd2);
		submitButton = (Button) findViewById(R.id.btn_pwd_modify);
		submitButton.setOnClickListener(clickListener);
	}

	@Override
	protected void initData() {
		DelayedMessenger.getInstance().addCallback(R.id.btn_pwd_modify, new ModifyPwdCallback(this));
	}
}
