// Stand-in for the Mobile Ads initialization-complete listener.
package b.d.b.a.a.q;

public interface c_2 {
    void a(b_2 status);
}
