package group.flowbird.easytick.sdk.bean.manifest;

/** What to do with a downloaded artifact's body. */
public interface ArtifactTypeAction {
    void execute(String json);
}
