// Stand-in for the Play services Tasks on-complete listener.
package b.d.b.a.l;

public abstract class c_2<T> {
    public abstract void a(h<T> task);
}
