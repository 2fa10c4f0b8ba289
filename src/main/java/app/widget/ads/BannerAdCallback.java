/*
 * Subclass of b_2 whose a() hook asks the owning manager's listener to reload the banner.
 */
package app.widget.ads;

import ads.loader.b_2;

public class BannerAdCallback extends b_2 {

    public final BannerAdManager manager;

    @Override
    public void a() {
        manager.listener.reload();
    }

    public BannerAdCallback(final BannerAdManager reference) {
        manager = reference;
    }
}
