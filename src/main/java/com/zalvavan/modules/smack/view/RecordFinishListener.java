/*
 * Forwards a finished recording's file path and duration from the record button to the chat menu's
 * listener.
 */
package com.zalvavan.modules.smack.view;

import com.albetia.hhbaseutils.view.HHRecordButton;

class RecordFinishListener implements HHRecordButton.OnFinishedRecordListener {
private final BaseChatMenuView menuView;

        RecordFinishListener(BaseChatMenuView menuView) {
        this.menuView = menuView;
        }

@Override
public void onFinishedRecord(String audioPath, int audioDuration) {
        // listener is read at call time, so one set after binding still gets recordings; with
        // none, the recording is dropped.
        if (menuView.listener != null) {
        menuView.listener.onRecordFinished(audioPath, audioDuration);
        }
        }
        }
