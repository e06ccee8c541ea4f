package unnamed;

/**
 * Stand-in for Firebase ML's recognised-text language: its language code, such as "en".
 */
public class OcrLanguage {
    private final String code;

    OcrLanguage(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
