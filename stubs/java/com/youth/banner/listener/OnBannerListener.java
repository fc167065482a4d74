// Stand-in for youth5201314 Banner 1.4 API (not served by any registry here): a click on a banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
