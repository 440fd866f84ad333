/*
 * Holds a dotted numeric version string and orders versions part by part as integers. The
 * constructor lets in only digit groups joined by dots, so compareTo can always split and parse
 * the stored value. equals relies on compareTo, so two versions that differ only in trailing zero
 * parts are equal.
 */
package group.flowbird.mpp.utils.version;

public class Version implements Comparable<Version> {

    public final String version;

    /**
     * Rejects null and any string that is not one or more digit groups joined by single dots, such
     * as "1..2", "1." or "v1".
     */
    public Version(String version) {
        if (version == null) {
            throw new IllegalArgumentException("Version can not be null");
        }
        if (!version.matches("[0-9]+(\\.[0-9]+)*")) {
            throw new IllegalArgumentException("Invalid version format " + version);
        }
        this.version = version;
    }

    @Override
    public boolean equals(Object other) {
        boolean result = true;
        if (this == other) {
            result = true;
        } else if (other == null) {
            result = false;
        } else if (getClass() != other.getClass()) {
            result = false;
        } else {
            final Version anotherVersion = (Version) other;
            // Equality is numeric: "1.0" equals "1" because compareTo pads the shorter version
            // with zeros.
            result = compareTo(anotherVersion) != 0 ? false : result;
        }
        return result;
    }

    public final String get() {
        return this.version;
    }

    @Override
    public int compareTo(Version that) {
        int result;
        // A null argument sorts below every version.
        if (that == null) {
            result = 1;
        } else {
            String[] thisParts = get().split("\\.");
            String[] thatParts = that.get().split("\\.");
            // Missing parts of the shorter version count as 0. For example, "1.2" against "1.10"
            // compares 2 with 10 at index 1 and returns -1, while "1.0" against "1" compares 0
            // with a padded 0 and returns 0.
            int length = Math.max(thisParts.length, thatParts.length);
            for (int i = 0; i < length; i++) {
                int thisPart = i < thisParts.length ? Integer.parseInt(thisParts[i]) : 0;
                int thatPart = i < thatParts.length ? Integer.parseInt(thatParts[i]) : 0;
                if (thisPart < thatPart) return -1;
                if (thisPart > thatPart) return 1;
            }
            result = 0;
        }
        return result;
    }

}
