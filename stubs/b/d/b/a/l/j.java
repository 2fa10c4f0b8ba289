// Stand-in for the Play services Tasks success continuation (runs only on a successful task).
package b.d.b.a.l;

public interface j<T, R> {
    h<R> a(T result) throws Exception;
}
