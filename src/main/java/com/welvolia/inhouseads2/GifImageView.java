package com.welvolia.inhouseads2;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An ImageView that plays a GIF.
 */
public class GifImageView extends ImageView
{
  public GifImageView (Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  /**
   * Reads the whole stream, which the caller still owns and closes, and plays the GIF scaled to
   * width x height. The last argument is accepted and not used.
   */
  public void setGifImageResource (InputStream stream, final int width, final int height, int unused) throws IOException
  {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    byte[] buffer = new byte[4096];
    int len;
    while ((len = stream.read(buffer)) != -1) {
      os.write(buffer, 0, len);
    }
    Drawable gif = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(os.toByteArray())),
        new ImageDecoder.OnHeaderDecodedListener() {
          @Override
          public void onHeaderDecoded (ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source)
          {
            decoder.setTargetSize(width, height);
          }
        });
    setImageDrawable(gif);
    if (gif instanceof Animatable) {
      ((Animatable) gif).start();
    }
  }
}
