/*
 * Dialog button listener for LuckTurnTableActivity; a click closes the dialog it came from, with
 * no other effect.
 */
package com.zalvavan.juhaojiancai.ui.main;

import android.app.Dialog;
import android.view.View;

import com.albetia.hhbaseutils.imp.HHDialogListener;

	class LuckTurnTableDismissListener implements HHDialogListener {

		final LuckTurnTableActivity activity;
		LuckTurnTableDismissListener(LuckTurnTableActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onClick(Dialog dialog, View view) {
			dialog.dismiss();
		}

	}
