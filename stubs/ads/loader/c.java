// Stand-in for the Mobile Ads request's inner data (the placeholder ads take no targeting).
package ads.loader;

public class c {
}
