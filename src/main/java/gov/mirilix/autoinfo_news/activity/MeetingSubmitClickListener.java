/*
 * Submit button for the sign-up form. It hides the soft keyboard for the four inputs and marks
 * name, phone and unit with an error or success icon. It then either shows the unfilled-fields
 * toast or shows the progress layout and starts a MeetingSubmitThread. The thread reports back
 * through the activity's handler.
 */
package gov.mirilix.autoinfo_news.activity;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import gov.mirilix.autoinfo_news.R;

/**
 * 
 * MeetingSubmitClickListener.java.
 * 
 * <p>
 * 会议信息-签到提交页面的提交按钮事件处理；
 * 
 */
final class MeetingSubmitClickListener implements View.OnClickListener {

	private MeetingSubmitActivity activity;

	MeetingSubmitClickListener(final MeetingSubmitActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View view) {
		// 隐藏软键盘
		final InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(
				activity.phoneEdit.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(activity.nameEdit.getWindowToken(), 0);
		inputManager.hideSoftInputFromWindow(activity.unitEdit.getWindowToken(),
				0);
		inputManager.hideSoftInputFromWindow(activity.emailEdit.getWindowToken(),
				0);
		// 判断输入项是否填写完整
		if (activity.nameEdit.getText().toString().equals("")) {
			activity.stepIcon1.setImageResource(R.drawable.box_error_bg);
		} else {
			activity.stepIcon1.setImageResource(R.drawable.box_success_bg);
		}
		if (activity.phoneEdit.getText().toString().equals("")) {
			activity.stepIcon2.setImageResource(R.drawable.box_error_bg);
		} else {
			activity.stepIcon2.setImageResource(R.drawable.box_success_bg);
		}
		if (activity.unitEdit.getText().toString().equals("")) {
			activity.stepIcon3.setImageResource(R.drawable.box_error_bg);
		} else {
			activity.stepIcon3.setImageResource(R.drawable.box_success_bg);
		}
		// 必填项目检查
		if (activity.nameEdit.getText().toString().equals("")
				|| activity.phoneEdit.getText().toString().equals("")
				|| activity.unitEdit.getText().toString().equals("")) {
			Toast.makeText(activity, R.string.unfilled_error,
					Toast.LENGTH_SHORT).show();
		} else {
			// 显示提交进度
			activity.formLayout.setVisibility(View.VISIBLE);
			// 启动提交线程
			new MeetingSubmitThread(activity).start();
		}
	}
}
