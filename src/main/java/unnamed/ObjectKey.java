/*
 * Digest key for one non-null object. Equality and hash follow the object's equals and hashCode,
 * and the digest follows its string form.
 */
package unnamed;

import java.security.MessageDigest;

public final class ObjectKey implements DigestKey {

    public final Object object;

    public ObjectKey(Object object) {
        Strings.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Two objects with the same toString give the same digest bytes, even when equals says
        // they differ.
        messageDigest.update(this.object.toString().getBytes(DigestKey.CHARSET));
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof  ObjectKey) {
            ObjectKey objectKey = (ObjectKey) o;
            return this.object.equals(objectKey.object);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.object.hashCode();
    }

    @Override
    public final String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }
}
