/*
 * Compresses a Bitmap to a full-quality JPEG, Base64-encodes the bytes into a data URL once at
 * construction, and serialises that URL as the "url" field of a JSON object.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class BitmapDataUri {

    private String dataUrl;

    public BitmapDataUri(Bitmap bitmap) {
        this.dataUrl = "data:image/jpeg;base64," + this.encodeJpeg(bitmap);
    }

    public String toJson() {
        JSONObject json = new JSONObject();

        try {
            json.put("url", this.dataUrl);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }

    private String encodeJpeg(Bitmap image) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }
}
