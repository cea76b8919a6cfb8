// Stand-in for okhttputils' OkHttpUtils (obfuscated name kept): where GET and POST requests start.
package c.c.a.a;

import c.c.a.a.a.a_2;
import c.c.a.a.a.d_2;

public final class e_2 {
    private e_2() {
    }

    /** get() */
    public static d_2 a() {
        return new a_2();
    }

    /** post() */
    public static d_2 f() {
        return new c.c.a.a.a.e_2();
    }
}
