package group.flowbird.easytick.sdk.auth;

/** Keeps the ticketing authorization token between requests. */
public interface AuthStorage {
    String getToken();

    void saveToken(String token);
}
