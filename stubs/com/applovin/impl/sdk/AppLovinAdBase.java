// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves.
package com.applovin.impl.sdk;

import com.applovin.sdk.AppLovinAd;

public abstract class AppLovinAdBase implements AppLovinAd {
}
