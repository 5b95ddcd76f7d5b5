// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves.
package com.applovin.adview;

import android.content.Context;
import android.widget.RelativeLayout;

public class AppLovinAdView extends RelativeLayout {
    public AppLovinAdView(Context context) {
        super(context);
    }
}
