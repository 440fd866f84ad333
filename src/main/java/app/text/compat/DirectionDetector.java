package app.text.compat;

/**
 * Callers must pass a range inside text. BidiDetector reads every index in it without its own
 * bounds check.
 */
public interface DirectionDetector {

    // Returns 0 for right-to-left, 1 for left-to-right and 2 when the direction is unknown.
    int detect(CharSequence text, int start, int length);

}
