/*
 * Carries text-recognition settings: a list of hinted language strings, an integer level and a
 * strict flag. Instances come only from the nested Builder, whose build passes its current fields
 * to the private constructor. Both equals and hashCode use all three fields, so equal options hash
 * alike.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class TextRecognizerOptions {

    private final List<String> languages;
    private final int level;
    private final boolean strict;

    public List<String> getLanguages() {
        return languages;
    }

    public final boolean isStrict() {
        return strict;
    }

    public int getLevel() {
        return level;
    }

    private TextRecognizerOptions(List<String> languages, int level, boolean strict) {
        // A null list fails here with a NullPointerException that carries this message.
        Preconditions.checkNotNull(languages, "Provided hinted languages can not be null");
        // The list is stored by reference, so later edits to the passed list show through
        // getLanguages, equals and hashCode.
        this.languages = languages;
        this.level = level;
        this.strict = strict;
    }

    public boolean equals(Object other){
        if(other == this) {
            return true;
        } else if (!(other instanceof TextRecognizerOptions)) {
            return false;
        }
        TextRecognizerOptions hints = (TextRecognizerOptions) other;
        // List equality depends on order, so ["en","fr"] does not equal ["fr","en"].
        if( this.languages.equals(hints.getLanguages())
                && this.level == hints.level
                && this.strict == hints.strict) {
            return true;
        } else {
            return false;
        }
    }

    public int hashCode(){
        return Objects.hashCode(languages,level,strict);
    }

    public static class Builder {
        /**
         * Builder defaults are an empty language list, level 1 and not strict.
         */
        private List<String> languages = new ArrayList<>();
        private int level  = 1;
        private boolean strict = false;

        public TextRecognizerOptions build(){
            return new TextRecognizerOptions(this.languages, this.level, this.strict);
        }
    }

}
