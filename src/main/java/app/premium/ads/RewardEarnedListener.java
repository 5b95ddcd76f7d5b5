/*
 * Runs after the user earns a rewarded ad's reward, selecting the item at the captured position
 * with the flag true, just as an unlocked premium row would be.
 */
package app.premium.ads;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final PremiumListAdapter adapter;
    public final int position;

    public RewardEarnedListener(PremiumListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        PremiumListAdapter adapter = this.adapter;
        int position = this.position;
        adapter.clickHandler.onItemSelected(adapter.items.get(position), true);
    }
}
