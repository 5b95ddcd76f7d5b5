package app.ui.callbacks;

import com.android.billingclient.api.SkuDetailsResponseListener;

/**
 * The listener for the subscription product details; its one instance is PurchaseListener's.
 */
public interface SkuDetailsListener extends SkuDetailsResponseListener {

    /**
     * Interface fields are static, so this takes PurchaseListener.instance as it is when the
     * interface is initialized.
     */
    SkuDetailsListener INSTANCE = PurchaseListener.instance;
}
