// Stand-in for Banner 1.4's OnBannerListener (com.youth.banner, not served here): a click on the
// page at the given position of the image list.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
