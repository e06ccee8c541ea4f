package unnamed;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase ML's text recogniser type: reads the text in an image, completing the task
 * with it or with the failure. CloudTextRecognizer is the one the program creates.
 */
public interface OcrClient {
    Task<OcrText> process(OcrImage image);
}
