/*
 * Finds the text direction of a character range from Java's Unicode directionality classes. Mode 1
 * takes the direction of the first strong character, counting embedding and override marks; mode 0
 * reports right-to-left if any strong right-to-left character appears, otherwise left-to-right if
 * any left-to-right one was seen, otherwise unknown. The two shared instances cover these two
 * modes.
 */
package app.text.compat;

public final class BidiDetector implements DirectionDetector {

    public static final BidiDetector FIRST_STRONG = new BidiDetector(1);
    public static final BidiDetector ANY_STRONG = new BidiDetector(0);

    public final int mode;

    public BidiDetector(final int mode){
        this.mode = mode;
    }

    @Override
    public int detect(CharSequence cs, int start, int count) {
        // Only mode 0 selects the any-strong rule; mode 1 and every other value use the
        // first-strong rule.
        switch (mode) {
            case 0:
                return hasAnyStrong(cs, start, count);
            default:
                return firstStrong(cs, start, count);
        }
    }

    // The first strong character, including embedding and override marks, decides the direction.
    private int firstStrong(final CharSequence cs, final int start, final int count){
        // The value 2 means nothing decisive yet; the loop runs only while it stays 2, so
        // characters after the first strong one are never read. For " 12ab" the space and digits
        // are neutral, 'a' sets 1 and the loop stops; a count of 0 returns 2.
        int defTypeNeutral = 2;
        int end = start + count;
        for (int i = start; i < end && defTypeNeutral == 2; i++) {
            switch (Character.getDirectionality(cs.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING:
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE:
                    defTypeNeutral = 1;
                    break;

                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE:
                    defTypeNeutral = 0;
                    break;

                default:
                    defTypeNeutral = 2;
                    break;
            }
        }

        return defTypeNeutral;
    }

    // Right-to-left as soon as any strong right-to-left character is found.
    private int hasAnyStrong(final CharSequence cs, final int start, final int count){
        // Unlike firstStrong, embedding and override marks count as neutral here, and the scan
        // continues past left-to-right letters. "abc" followed by a Hebrew letter returns 0 at
        // that letter, "abc" alone returns 1, and digits alone return 2.
        boolean haveLeftToRight = false;
        int end = start + count;
        for (int i = start; i < end; i++) {
            int deftype;
            switch (Character.getDirectionality(cs.charAt(i))) {
                case Character.DIRECTIONALITY_LEFT_TO_RIGHT:
                    deftype = 1;
                    break;
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT:
                case Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC:
                    deftype = 0;
                    break;
                default:
                    deftype = 2;
                    break;
            }
            if (deftype == 0) {
                return 0;
            }
            if (deftype == 1) {
                haveLeftToRight = true;
            }
        }
        return haveLeftToRight ? 1 : 2;
    }
}
