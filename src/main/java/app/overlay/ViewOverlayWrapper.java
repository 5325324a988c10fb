/*
 * Adapts a view's platform ViewOverlay to the ViewOverlayImpl interface. It forwards drawable add
 * and remove calls to the overlay, which is fetched once at construction.
 */
package app.overlay;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewOverlay;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.google.android.material.internal.ViewOverlayImpl;

/**
 * View.getOverlay exists only from API 18, hence this requirement.
 */
@RequiresApi(18)
public class ViewOverlayWrapper implements ViewOverlayImpl {
  public final ViewOverlay overlay;

  public ViewOverlayWrapper(@NonNull View view) {
    overlay = view.getOverlay();
  }

  @Override
  public void add(@NonNull Drawable drawable) {
    overlay.add(drawable);
  }

  @Override
  public void remove(@NonNull Drawable drawable) {
    overlay.remove(drawable);
  }
}
