/*
 * Holds the one model a list row shows, set once at construction.
 */
package app.premium.ads;

public final class PremiumItem {
    public final ItemModel item;

    public PremiumItem(ItemModel itemModel) {
        this.item = itemModel;
    }
}
