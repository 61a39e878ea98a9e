/*
 * Holds one ad's key, price, token and payload; equality and hashing use only the key, so sets and
 * maps keep one entry per key.
 */
package ad.model;

import java.util.Objects;

public class AdItem {
    public final String key;
    public final Double price;
    public final String token;
    public final String payload;

    public AdItem(String key, Double price, String token, String payload) {
        this.key = key;
        this.price = price;
        this.token = token;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        AdItem adItem = (AdItem) obj;
        // A null key throws NullPointerException here, and the getClass() check above keeps
        // different subclasses unequal even when their keys match.
        return key.equals(adItem.key);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(key);
    }
}
