// Stand-in for update-app's UpdateCallback (obfuscated name kept): what happens with a checked version.
package com.vector.update_app;

public class g_2 {
    public g_2() {
    }

    protected void hasNewApp(d_2 bean, f_2 manager) {
        manager.showDialog(bean);
    }

    protected void noNewApp(String error) {
    }
}
