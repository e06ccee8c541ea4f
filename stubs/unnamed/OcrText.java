package unnamed;

import android.graphics.Rect;

import java.util.List;

/**
 * Stand-in for Firebase ML's recognised text: the whole text and its blocks, each with its text,
 * its frame in the image and the languages it is in.
 */
public class OcrText {
    private final String text;
    private final List<Block> blocks;

    OcrText(String text, List<Block> blocks) {
        this.text = text;
        this.blocks = blocks;
    }

    public String getText() {
        return text;
    }

    public List<Block> getBlocks() {
        return blocks;
    }

    public static class Block {
        private final String text;
        private final Rect frame;
        private final List<OcrLanguage> languages;

        Block(String text, Rect frame, List<OcrLanguage> languages) {
            this.text = text;
            this.frame = frame;
            this.languages = languages;
        }

        public String getText() {
            return text;
        }

        public Rect getFrame() {
            return frame;
        }

        public List<OcrLanguage> getLanguages() {
            return languages;
        }
    }
}
