// Stand-in for androidx.core's IconCompat: the served AAR keeps IconCompat(int), mObj1 and
// DEFAULT_TINT_MODE package-private. Only the bitmap kind (type 1), the one made here, is kept.
package androidx.core.graphics.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Icon;

public class IconCompat {
    public static final PorterDuff.Mode DEFAULT_TINT_MODE = PorterDuff.Mode.SRC_IN;
    public final int mType;
    public Object mObj1;

    public IconCompat(int type) {
        mType = type;
    }

    public Icon toIcon(Context context) {
        return Icon.createWithBitmap((Bitmap) mObj1);
    }
}
