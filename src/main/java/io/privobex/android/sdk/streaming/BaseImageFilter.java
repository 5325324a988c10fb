/*
 * Sets up the geometry for drawing one full-screen quad. onInit stores the output size and copies
 * the index, vertex and texture-coordinate tables into direct buffers in native byte order, then
 * rewinds each buffer. The buffers are null until onInit has run. onDraw and onDestroy have empty
 * bodies that a subclass can override.
 */
package io.privobex.android.sdk.streaming;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

public class BaseImageFilter {
  public static final int COORDS_PER_VERTEX = 2;
  public static final int TEXTURE_COORDS_PER_VERTEX = 2;
  /**
   * Two triangles that share the 0–2 diagonal cover the four corners.
   */
  public static final short[] INDICES = {0, 1, 2, 0, 2, 3};
  public static final float SHAPE_COORDINATES[] = {-1.0f, 1.0f, -1.0f, -1.0f, 1.0f, -1.0f, 1.0f, 1.0f};
  /**
   * This table is not final, so onInit copies whatever values it holds when onInit is called. Each
   * pair pairs up with the shape corner at the same index.
   */
  public static float TEXTURE_COORDINATES[] = {0, 1f, 0, 0, 1f, 0, 1f, 1f};

  public ShortBuffer mIndicesOrder;
  public FloatBuffer mShapeCoordinate;
  public FloatBuffer mTextureCoordinate;

  public int mWidth;
  public int mHeight;

  public void onInit(int width, int height) {
    mWidth = width;
    mHeight = height;

    ByteBuffer bb;
    // Shorts take 2 bytes each, so the six indices need 12 bytes.
    bb = ByteBuffer.allocateDirect(INDICES.length * 2);
    // Use the platform's native byte order
    bb.order(ByteOrder.nativeOrder());
    mIndicesOrder = bb.asShortBuffer();
    mIndicesOrder.put(INDICES);
    // put advanced the position to the end, so rewind it for readers that start at index 0.
    mIndicesOrder.position(0);

    // Initialize vertex byte buffer for shape coordinates
    bb = ByteBuffer.allocateDirect(SHAPE_COORDINATES.length * 4);
    // Use the platform's native byte order
    bb.order(ByteOrder.nativeOrder());
    mShapeCoordinate = bb.asFloatBuffer();
    mShapeCoordinate.put(SHAPE_COORDINATES);
    mShapeCoordinate.position(0);

    // Initialize byte buffer for texture coordinates
    bb = ByteBuffer.allocateDirect(TEXTURE_COORDINATES.length * 4);
    bb.order(ByteOrder.nativeOrder());
    mTextureCoordinate = bb.asFloatBuffer();
    mTextureCoordinate.put(TEXTURE_COORDINATES);
    mTextureCoordinate.position(0);
  }

  public void onDraw(int cameraTexture, int targetFrameBuffer) {
  }

  public void onDestroy() {
  }
}
