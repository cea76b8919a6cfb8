/*
 * Edits one text value of the user's profile and returns it to the caller. The title, the initial
 * text and a type flag come from intent extras, and type "1" sets a shop-name hint. Saving
 * requires non-empty trimmed text, shows a wait dialog and runs EditInfoRequestRunnable on a new
 * thread. The handler reply then either returns the trimmed text as an OK result or shows an error
 * toast.
 */
package com.zalvavan.juhaojiancai.ui.user;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.albetia.hhbaseutils.TipManager;
import com.albetia.hhbaseutils.topview.DefaultTopView;
import com.albetia.hhbaseutils.ui.HHBaseActivity;
import com.zalvavan.juhaojiancai.R;

/**
 * 
 * 修改个人信息的界面
 */
public class UserEditInfoActivity extends HHBaseActivity implements
		OnClickListener {

	EditText contentEdit;
	private TextView rightTextView;
	private TextView saveButton;

	@Override
	public void initListeners() {
		saveButton.setOnClickListener(this);
	}

	@Override
	public void processHandlerMsg(Message msg) {
		TipManager.getInstance().dismissDialog();
		switch (msg.what) {
		// Code 0 is success: the server text is shown and the trimmed field text is returned with
		// RESULT_OK (-1) before the page closes.
		case 0:
			TipManager.getInstance().showToast(getPageContext(),
					msg.obj.toString());
			Intent intent = new Intent();
			//传递修改的内容
			intent.putExtra("content", contentEdit.getText().toString().trim());
			setResult(-1, intent);
			finish();
			break;
		// Code 100 is a failure: an arg1 of -1 shows the network error string, and any other value
		// shows the text in obj.
		case 100:
			if (msg.arg1 == -1) {
				TipManager.getInstance().showToast(getPageContext(),
						R.string.net_error);
			} else {
				TipManager.getInstance().showToast(getPageContext(),
						msg.obj.toString());
			}
			break;

		default:
			break;
		}
	}

	private void submitContent() {
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			TipManager.getInstance().showToast(getPageContext(),
					R.string.please_input_shop_name);
			return;
		}

		TipManager.getInstance().showDialog(getPageContext(),
				 R.string.wait);
		// The dialog shown above is closed in processHandlerMsg when the runnable's reply arrives.
		new Thread(new EditInfoRequestRunnable(UserEditInfoActivity.this)).start();
	}

	@Override
	public void initValues() {
		setPageTitle(getIntent().getStringExtra("title"));
		rightTextView = ((DefaultTopView) getTopManager().getTopView())
				.getBackTextView();
		fillContent();
	}

	private void fillContent() {
		String content = getIntent().getStringExtra("content");
		contentEdit.setText(content);
		String type = getIntent().getStringExtra("type");
		// Switching on a null String throws NullPointerException, so the type extra must be
		// present; only "1" changes the hint.
		switch (type) {
		case "1":
			content = getString(R.string.please_input_shop_name);
			contentEdit.setHint(content);
			break;

		default:
			break;
		}
		// Puts the cursor after the trimmed text; for example, content "abc " places it at
		// position 3.
		contentEdit.setSelection(contentEdit.getText().toString().trim()
				.length());
	}

	@Override
	public View initView() {
		View view = View.inflate(getPageContext(),
				R.layout.ui_user_seller_edit_info, null);
		contentEdit = (EditText) getViewByID(view, R.id.et_usei_content);
		saveButton = (TextView) getViewByID(view, R.id.tv_usei_save);
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.tv_usei_save:
			submitContent();
			break;

		default:
			break;
		}
	}
}
