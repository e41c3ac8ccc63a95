/*
 * Checks the organisation password change. loginWorks drives the login screen and reports whether
 * it closed, and modify fills the three fields and waits for the dialog message. The first test
 * chains them so a changed password is confirmed by logging in with both the old and the new one.
 * The second test walks the form's checks one by one and ends with the server refusing a wrong old
 * password, after which the original password must still log in.
 */
package com.dalberix.simu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.dalberix.simu.ui.activity.ModifyPwdActivity;
import com.dalberix.simu.ui.activity.OrgLoginActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** An organisation changes its password from the org home. */
@RunWith(RobolectricTestRunner.class)
public class ModifyPwdTest {

	@BeforeClass
	public static void server() throws Exception {
		StubServer.start();
	}

	@After
	public void finish() {
		AppRun.finishAll();
	}

	private static Activity open(Class<? extends Activity> screen) throws Exception {
		Activity activity = AppRun.start(new Intent(RuntimeEnvironment.getApplication(), screen));
		// Each opened screen gets 500 ms of idle time before the test touches its fields.
		AppRun.idle(500);
		return activity;
	}

	private static String dialogText() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// An absent dialog reads as empty text, so the waits can poll before any dialog exists
		// without dereferencing null.
		return dialog == null ? "" : AppRun.texts(dialog.getWindow().getDecorView()).toString();
	}

	/** Fills the three fields and submits; true once the latest dialog shows message. */
	private static boolean modify(Activity screen, String old, String pwd, String again, String message) throws Exception {
		((EditText) screen.findViewById(R.id.c_edit_old_pwd)).setText(old);
		((EditText) screen.findViewById(R.id.c_edit_new_pwd1)).setText(pwd);
		((EditText) screen.findViewById(R.id.c_edit_new_pwd2)).setText(again);
		// The reset keeps a dialog left by an earlier submit from satisfying this wait.
		ShadowDialog.reset();
		screen.findViewById(R.id.btn_pwd_modify).performClick();
		AppRun.idleUntil(() -> dialogText().contains(message));
		// The message is rechecked after the wait, and the result is returned for the caller to
		// assert.
		return dialogText().contains(message);
	}

	/** Logs in through the login screen; true when it closes (the password was taken). */
	private static boolean loginWorks(String user, String password) throws Exception {
		Activity login = open(OrgLoginActivity.class);
		((EditText) login.findViewById(R.id.c_edit_user)).setText(user);
		((EditText) login.findViewById(R.id.c_edit_pass)).setText(password);
		ShadowDialog.reset();
		login.findViewById(R.id.btn_login).performClick();
		// The wait ends on either outcome: the screen finishing means the password was taken, and
		// the error dialog means it was refused.
		AppRun.idleUntil(() -> login.isFinishing() || dialogText().contains("用户名或密码错误"));
		return login.isFinishing();
	}

	@Test
	public void theNewPasswordWorksAtTheNextLogin() throws Exception {
		assertTrue(loginWorks("jinghong", "jh123456"));
		Activity screen = open(ModifyPwdActivity.class);
		assertTrue(modify(screen, "jh123456", "jh2025new", "jh2025new", "成功修改密码"));
		AppRun.idleUntil(() -> screen.isFinishing());
		assertTrue(screen.isFinishing());
		// The old password must now fail and the new one succeed, which shows the change reached
		// the server.
		assertFalse(loginWorks("jinghong", "jh123456"));
		assertTrue(loginWorks("jinghong", "jh2025new"));
	}

	@Test
	public void theFormChecksComeFirstThenTheServerChecksTheOldPassword() throws Exception {
		assertTrue(loginWorks("hengyuan", "hy123456"));
		Activity screen = open(ModifyPwdActivity.class);
		// Each call breaks one rule while the others stay valid: empty old, empty new, a new
		// password under 6 characters (hy12 has 4), digits only, letters only, an empty repeat,
		// then a mismatched repeat.
		assertTrue(modify(screen, "", "hy2025new", "hy2025new", "请输入原密码"));
		assertTrue(modify(screen, "hy123456", "", "", "请输入新密码"));
		assertTrue(modify(screen, "hy123456", "hy12", "hy12", "新密码格式不正确，密码长度为6-20位字符"));
		assertTrue(modify(screen, "hy123456", "20252025", "20252025", "密码不能全为数字"));
		assertTrue(modify(screen, "hy123456", "hengyuan", "hengyuan", "密码不能全为字母"));
		assertTrue(modify(screen, "hy123456", "hy2025new", "", "请再次输入新密码"));
		assertTrue(modify(screen, "hy123456", "hy2025new", "hy2025old", "两次输入的新密码不一致"));
		// Only this case passes every form check, so its message comes from the server's check of
		// the old password.
		assertTrue(modify(screen, "hy999999", "hy2025new", "hy2025new", "原密码错误"));
		assertFalse(screen.isFinishing());
		// The refused attempts must have left the original password in force.
		assertTrue(loginWorks("hengyuan", "hy123456"));
	}
}
