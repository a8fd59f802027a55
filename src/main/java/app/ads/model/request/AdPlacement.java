/*
 * Value object pairing an ads provider with an optional placement key, with equals and hashCode
 * defined over both so it can be compared or hashed. The provider is checked for null at
 * construction; the key may be null.
 */
package app.ads.model.request;

import runtime.jvm.internal.Checks;
import kotlin.jvm.internal.DefaultConstructorMarker;

import app.camera.ui.StringHelper;

/**
 * 广告提供方与位置键的组合
 */
public final class AdPlacement {
    public final AdsProvider provider;

    public final PlacementKey key;

    public AdPlacement(AdsProvider provider, PlacementKey key) {
        Checks.checkNotNull(provider, StringHelper.transform(""));
        this.provider = provider;
        this.key = key;
    }

    /**
     * 标志位 2 表示未传入 key
     */
    public AdPlacement(AdsProvider provider, PlacementKey key, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of mask forces a null key whatever key was passed: mask 3 gives a null key, mask 1
        // keeps the key. The marker argument is not read.
        this(provider, (mask & 2) != 0 ? null : key);
    }

    public final AdsProvider getProvider() {
        return provider;
    }

    public final PlacementKey getKey() {
        return key;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof AdPlacement)) {
            return false;
        }
        AdPlacement other = (AdPlacement) o;
        // Providers are compared by reference, so two distinct provider instances make placements
        // unequal even if their keys match.
        if (provider != other.provider) {
            return false;
        }
        if (!Checks.checkEquals(key, other.key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = provider.hashCode();
        // A null key adds 0, so AdPlacement(p, null) hashes to p.hashCode().
        result = 31 * result + ((key == null) ? 0 : key.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return StringHelper.transform("") + provider + StringHelper.transform("") + key + ")";
    }
}
