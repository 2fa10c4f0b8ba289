// Stand-in for the Mobile Ads initialization status.
package b.d.b.a.a.q;

public class b_2 {
}
