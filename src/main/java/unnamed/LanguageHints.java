/*
 * Value object holding a list of hinted language strings and a forced flag, created through the
 * nested Builder; equality and hashing use both fields.
 */
package unnamed;

import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

public class LanguageHints {
    private final List<String> languages;
    private final boolean forced;
    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getLanguages() {
        return languages;
    }

    private LanguageHints(List<String> languages, boolean forced) {
        // A null list is rejected here, so languages is never null and equals can call it
        // directly.
        Preconditions.checkNotNull(languages, "Provided hinted languages can not be null");
        this.languages = languages;
        this.forced = forced;
    }

    @Override
    public boolean equals(Object o) {
        if(o == this){
            return true;
        }

        if(!(o instanceof LanguageHints)){
            return false;
        }

        LanguageHints temp = (LanguageHints)o;
        return this.languages.equals(temp.getLanguages()) && this.forced == temp.forced;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(this.languages, this.forced);
    }

    public static class Builder{
        private List<String> languages;
        private boolean forced;

        /**
         * Starts with an empty list and forced false; build hands this same list to the new
         * object.
         */
        public Builder() {
            languages = new ArrayList<>();
            forced = false;
        }

        public LanguageHints build(){
            return new LanguageHints(this.languages, this.forced);
        }
    }
}
