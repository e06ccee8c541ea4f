package unnamed;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import net.sourceforge.tess4j.ITessAPI;
import net.sourceforge.tess4j.Tesseract;
import net.sourceforge.tess4j.Word;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase ML's cloud text recogniser, the client FirebaseAppInstances.getSettings
 * hands out. It reads the image with Tesseract (tess4j over Debian's tesseract-ocr, English data
 * from TESSDATA_PREFIX or Debian's tessdata folder) on a worker thread. Each text block Tesseract
 * finds becomes a block in the language of the data that read it; an engine failure completes the
 * task with the recogniser's internal error.
 */
public class CloudTextRecognizer implements OcrClient {
    private static final String DATA_LANGUAGE = "eng";
    private static final String LANGUAGE_CODE = "en";

    /**
     * The app, options and certificate flag are ignored: reading runs locally in Tesseract, where
     * Firebase's cloud recogniser sends the image to Google Cloud Vision.
     */
    static CloudTextRecognizer create(FirebaseApp app, DeltaSettings settings, boolean enforceCert) {
        return new CloudTextRecognizer();
    }

    @Override
    public Task<OcrText> process(final OcrImage image) {
        final TaskCompletionSource<OcrText> source = new TaskCompletionSource<>();
        new Thread(new Runnable() {
            @Override
            public void run() {
                OcrText text;
                try {
                    text = read(image.bitmap);
                } catch (Throwable e) {
                    source.setException(new Exception("Internal error has occurred: " + e.getMessage(), e));
                    return;
                }
                source.setResult(text);
            }
        }).start();
        return source.getTask();
    }

    private static OcrText read(Bitmap bitmap) throws Exception {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);

        Tesseract tesseract = new Tesseract();
        String dataPath = System.getenv("TESSDATA_PREFIX");
        tesseract.setDatapath(dataPath != null ? dataPath : "/usr/share/tesseract-ocr/5/tessdata");
        tesseract.setLanguage(DATA_LANGUAGE);
        List<Word> words = tesseract.getWords(Collections.singletonList(image),
                ITessAPI.TessPageIteratorLevel.RIL_BLOCK);

        List<OcrText.Block> blocks = new ArrayList<>();
        StringBuilder all = new StringBuilder();
        for (Word word : words) {
            String blockText = word.getText().trim();
            if (blockText.isEmpty()) {
                continue;
            }
            Rectangle box = word.getBoundingBox();
            blocks.add(new OcrText.Block(blockText, new Rect(box.x, box.y, box.x + box.width, box.y + box.height),
                    Collections.singletonList(new OcrLanguage(LANGUAGE_CODE))));
            all.append(all.length() > 0 ? "\n" : "").append(blockText);
        }
        return new OcrText(all.toString(), blocks);
    }
}
