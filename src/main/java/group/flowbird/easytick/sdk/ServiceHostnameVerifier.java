/*
 * Lets a TLS connection accept or reject a host by returning ServiceGenerator.verifyHostname's
 * verdict for the hostname and session.
 */
package group.flowbird.easytick.sdk;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class ServiceHostnameVerifier implements HostnameVerifier {
    @Override // javax.net.ssl.HostnameVerifier
    public final boolean verify(String hostname, SSLSession session) {
        return ServiceGenerator.verifyHostname(hostname, session);
    }
}
