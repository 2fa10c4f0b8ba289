// Stand-in for the Play services Tasks continuation that turns a finished task into a result.
package b.d.b.a.l;

public interface a<T, R> {
    R a(h<T> task) throws Exception;
}
