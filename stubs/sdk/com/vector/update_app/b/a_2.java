// Stand-in for update-app's ExceptionHandler (obfuscated name kept).
package com.vector.update_app.b;

public interface a_2 {
    void onException(Exception e);
}
