/*
 * Callback that BannerAdCallback invokes through the manager to request a fresh banner.
 */
package app.widget.ads;

public interface BannerReloadListener {
    void reload();
}
