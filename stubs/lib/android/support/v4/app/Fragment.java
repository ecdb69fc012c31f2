/*
 * Stand-in for the Android support library's Fragment (not served): arouter-compiler looks this
 * type up while it generates the route tables. Nothing uses it at run time.
 */
package android.support.v4.app;

public class Fragment {
}
