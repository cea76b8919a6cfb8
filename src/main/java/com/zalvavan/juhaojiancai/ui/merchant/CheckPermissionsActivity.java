/*
 * A base activity that asks for the missing permissions in needPermissions each time it resumes.
 * Only permissions not yet granted are requested, and only on API 23 and up. If any of them is
 * refused, a non-cancellable dialog offers to retry or to leave. While that dialog is showing,
 * needCheck stays false so resuming does not ask again, until onPermissionDialogConfirm turns it
 * back on and asks straight away.
 */
package com.zalvavan.juhaojiancai.ui.merchant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.os.Build;

import com.zalvavan.juhaojiancai.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks for the location, storage and phone permissions the map needs each time the page shows;
 * a refusal brings a dialog to ask again or leave.
 */
public class CheckPermissionsActivity extends Activity {
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * The list is protected and not final, so a subclass can set its own list.
     */
    protected String[] needPermissions = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE};
    /**
     * Starts as true so the first resume asks; it goes false only while the refusal dialog is
     * showing.
     */
    private boolean needCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (needCheck) {
            requestMissingPermissions();
        }
    }

    private void requestMissingPermissions() {
        // Below API 23 permissions are granted at install, so there is nothing to ask.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        List<String> missing = new ArrayList<>();
        for (String permission : needPermissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            // Nothing is requested when every permission is already granted, so resuming with full
            // permissions does nothing.
            requestPermissions(missing.toArray(new String[0]), PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != PERMISSION_REQUEST_CODE) {
            return;
        }
        // A single refusal among the results is enough to show the dialog; the return stops it
        // from being shown more than once.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                // The system permission prompt pauses and resumes this activity; clearing the flag
                // keeps onResume from asking again behind the dialog.
                needCheck = false;
                new AlertDialog.Builder(this)
                        .setMessage(R.string.permission_formal)
                        .setNegativeButton(R.string.cancel, new ExitClickListener(this))
                        .setPositiveButton(R.string.permission_retry, new RetryPermissionClickListener(this))
                        .setCancelable(false)
                        .show();
                return;
            }
        }
    }

    final void onPermissionDialogConfirm() {
        // The flag must be true again so later resumes keep checking after this retry.
        needCheck = true;
        requestMissingPermissions();
    }
}
