package group.flowbird.mobile.feedback.sdk.util.lambda;

/**
 * An action handed to the SDK, run when its button is pressed.
 */
public interface ReturnLambda {
    void execute();
}
