/*
 * Stand-in for osmbonuspack's GroundOverlay (org.osmdroid.bonuspack.overlays), which no registry
 * serves: an image laid on the map at a point, so many meters wide. It hands on to osmdroid's own
 * GroundOverlay2, which takes the image's corners.
 */
package org.osmdroid.bonuspack.overlays;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.GroundOverlay2;

public class GroundOverlay extends GroundOverlay2 {

    private GeoPoint position;
    private Drawable image;
    private float width;

    public void setPosition(GeoPoint position) {
        this.position = position;
        place();
    }

    public void setImage(Drawable image) {
        this.image = image;
        int size = Math.max(1, Math.max(image.getIntrinsicWidth(), image.getIntrinsicHeight()));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        image.setBounds(0, 0, size, size);
        image.draw(new Canvas(bitmap));
        setImage(bitmap);
        place();
    }

    /** The width in meters; the height follows the image's shape. */
    public void setDimensions(float width) {
        this.width = width;
        place();
    }

    private void place() {
        if (position == null || width <= 0) return;
        double height = image == null || image.getIntrinsicWidth() <= 0 ? width
                : width * image.getIntrinsicHeight() / (double) image.getIntrinsicWidth();
        GeoPoint topLeft = position.destinationPoint(Math.hypot(width, height) / 2, -Math.toDegrees(Math.atan2(width, height)));
        GeoPoint bottomRight = position.destinationPoint(Math.hypot(width, height) / 2, 180 - Math.toDegrees(Math.atan2(width, height)));
        setPosition(topLeft, bottomRight);
    }
}
