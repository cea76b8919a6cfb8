// Stand-in for okhttputils' PostFormBuilder (obfuscated name kept): parameters go into a form body.
package c.c.a.a.a;

public class e_2 extends d_2 {
    public e_2() {
        super("POST");
    }
}
