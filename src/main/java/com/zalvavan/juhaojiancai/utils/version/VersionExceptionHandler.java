/*
 * Exception handler given to the update dialog builder in VersionChecker.showUpdateDialog; it only
 * prints the stack trace of each exception it receives.
 */
package com.zalvavan.juhaojiancai.utils.version;

import com.vector.update_app.b.a_2;

class VersionExceptionHandler implements a_2 {

    final VersionChecker checker;

    VersionExceptionHandler(VersionChecker checker) {
        this.checker = checker;
    }

    @Override
    public void onException(Exception e) {
        e.printStackTrace();
    }
}
