// Stand-in for the AppLovin SDK (com.applovin:applovin-sdk), which no registry here serves.
package com.applovin.mediation.adapter;

/**
 * A mediated network's adapter; each ad kind it serves is a subtype.
 */
public interface MaxAdapter {
}
