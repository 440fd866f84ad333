/*
 * Holds one named translation string, and cleans up escape sequences as the text is stored.
 */
package group.flowbird.mpp.translation;

public class Translation {
    public String name;
    public String translation;

    public String getName() {
        return name;
    }

    public String getTranslation() {
        return translation;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTranslation(String translation) {

        // Each literal backslash-n pair becomes a real line break, and any other backslashes are
        // then dropped, so "a\\nb" keeps its break. A null argument throws.
        this.translation = translation.replace("\\n", System.lineSeparator()).replace("\\","");
    }
}
