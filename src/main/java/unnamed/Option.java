/*
 * Named option that pairs a non-empty key with a value and an updater. Equality, hash and toString
 * use only the key, so two options with one key are equal whatever their values.
 */
package unnamed;

import android.text.TextUtils;

public final class Option {
    public static final IndexedCallback DEFAULT_VALIDATOR = new IndexedCallback(27);

    public final String key;
    public volatile byte[] keyBytes;
    public final Object value;
    public final OptionUpdater updater;

    public Option(String key, Object value,
                  OptionUpdater updater) {
        // TextUtils.isEmpty is true for null as well as for zero length, so both are refused.
        if (TextUtils.isEmpty(key)) {
            Preconditions.fail("Must not be null or empty");
            throw null;
        }
        this.key = key;
        this.value = value;
        this.updater = updater;
    }

    /**
     * The String parameter named value becomes the key, and the Object parameter named key becomes
     * the value, with DEFAULT_VALIDATOR as updater.
     */
    public static Option of(Object key, String value) {
        return new Option(value, key, DEFAULT_VALIDATOR);
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }
}
