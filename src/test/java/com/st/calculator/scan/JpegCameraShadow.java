package com.st.calculator.scan;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

/** The camera device for the tests: Robolectric's camera, whose shutter hands back a real JPEG. */
@Implements(Camera.class)
public class JpegCameraShadow extends ShadowCamera {
    /** Width and height of the next picture. */
    static int width = 400, height = 300;
    /** Black text drawn across the middle of a white picture, or none. */
    static String text;

    /** The parameters the camera last took. */
    static Camera.Parameters applied;

    /**
     * Handed back to the JPEG callback as the camera that took the picture.
     */
    @RealObject
    private Camera realCamera;

    /** As a device does, refuses a focus mode the camera does not list (Robolectric's lists "auto" only). */
    @Implementation
    @Override
    protected void setParameters(Camera.Parameters params) {
        // Throwing here fails the same way as a device refusing the parameters. Only "auto" gets
        // through Robolectric's list.
        if (!params.getSupportedFocusModes().contains(params.getFocusMode())) {
            throw new RuntimeException("setParameters failed");
        }
        super.setParameters(params);
        // Recorded only after the parameters were accepted.
        applied = params;
    }

    @Implementation
    @Override
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw,
                               Camera.PictureCallback jpeg) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            // With no text, the picture stays all black.
            BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            if (text != null) {
                Graphics2D g = picture.createGraphics();
                g.setColor(Color.WHITE);
                g.fillRect(0, 0, width, height);
                g.setColor(Color.BLACK);
                // The font and position scale with the picture: at 600 wide the font is 75 px and
                // the text starts at x 60, with its baseline at half the height.
                g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, width / 8));
                g.drawString(text, width / 10, height / 2);
            }
            ImageIO.write(picture, "jpg", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // Only the JPEG callback is called. The shutter and raw callbacks never are.
        jpeg.onPictureTaken(out.toByteArray(), realCamera);
    }
}
