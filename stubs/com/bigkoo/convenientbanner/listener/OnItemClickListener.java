// Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner, not served here): told which page
// (its position in the banner's list) was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
