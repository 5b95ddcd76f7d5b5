// Stand-in for play-services-ads (com.google.android.gms.ads), which no registry here serves.
package com.google.android.gms.ads.rewarded;

/**
 * The reward a watched rewarded ad earns.
 */
public interface RewardItem {
}
