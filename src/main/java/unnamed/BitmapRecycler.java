/*
 * Declares how a bitmap is recycled and how one is made by width, height and config.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapRecycler {
    void recycleBitmap(Bitmap bitmap);

    Bitmap createBlankBitmap(int width, int height, Bitmap.Config config);

    Bitmap createBitmap(int width, int height, Bitmap.Config config);
}
