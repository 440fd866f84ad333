/*
 * Holds a left and a right DataCharacter around a FinderPattern and gives the trio value
 * semantics, so triplets built from equal parts compare equal and hash alike. Any of the three
 * parts may be null, and equals, hashCode and toString each handle null explicitly instead of
 * failing.
 */
package app.barcode;

import com.google.zxing.oned.rss.DataCharacter;
import com.google.zxing.oned.rss.FinderPattern;

public final class PatternTriplet {
    public final DataCharacter leftCharacter;
    public final FinderPattern centerPattern;
    public final DataCharacter rightCharacter;

    /**
     * Arguments come as left, right, then center, which is not the order the fields are declared
     * in, so callers must pass the finder pattern last.
     */
    public PatternTriplet(DataCharacter dataCharacter, DataCharacter dataCharacter2, FinderPattern finderPattern) {
        this.leftCharacter = dataCharacter;
        this.rightCharacter = dataCharacter2;
        this.centerPattern = finderPattern;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof PatternTriplet)) {
            return false;
        }
        PatternTriplet patternTriplet = (PatternTriplet) o;
        DataCharacter dataCharacter = this.leftCharacter;
        DataCharacter dataCharacter2 = patternTriplet.leftCharacter;
        if (dataCharacter == null ? dataCharacter2 == null : dataCharacter.equals(dataCharacter2)) {
            DataCharacter dataCharacter3 = this.rightCharacter;
            DataCharacter dataCharacter4 = patternTriplet.rightCharacter;
            if (dataCharacter3 == null ? dataCharacter4 == null : dataCharacter3.equals(dataCharacter4)) {
                FinderPattern finderPattern = this.centerPattern;
                FinderPattern finderPattern2 = patternTriplet.centerPattern;
                if (finderPattern == null ? finderPattern2 == null : finderPattern.equals(finderPattern2)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        DataCharacter dataCharacter = this.leftCharacter;
        int hashCode = dataCharacter == null ? 0 : dataCharacter.hashCode();
        DataCharacter dataCharacter2 = this.rightCharacter;
        int hashCode2 = dataCharacter2 == null ? 0 : dataCharacter2.hashCode();
        FinderPattern finderPattern = this.centerPattern;
        // Null parts count as 0 and the three hashes are XORed, so order does not matter: left
        // hash 5, right hash 3 and a null center give 5 ^ 3 ^ 0 = 6, the same as with left and
        // right swapped, while equals still tells those two apart.
        return (finderPattern != null ? finderPattern.hashCode() : 0) ^ (hashCode ^ hashCode2);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("[ ");
        sb.append(this.leftCharacter);
        sb.append(" , ");
        sb.append(this.rightCharacter);
        sb.append(" : ");
        FinderPattern finderPattern = this.centerPattern;
        // Only the finder pattern's getValue() number is printed, not the pattern object itself.
        return sb.append(finderPattern == null ? "null" : Integer.valueOf(finderPattern.getValue())).append(" ]").toString();
    }
}
