// Stand-in for the old support library's android.support.v4.app.Fragment, which Facebook share 5.15 names in its
// dialog constructors; the support library is not on the class path. Only lets those signatures resolve.
package android.support.v4.app;

public class Fragment {
}
