// Stand-in for okhttputils' GetBuilder (obfuscated name kept): parameters go into the query string.
package c.c.a.a.a;

public class a_2 extends d_2 {
    public a_2() {
        super("GET");
    }
}
