/*
 * Extends the Nimbus JOSE header with key-reference parameters: JWK set URL, embedded JWK, X.509
 * certificate URL, two certificate thumbprints, certificate chain and key ID. Subclasses pass
 * every value to the constructor, after which the fields are fixed. getIncludedParams and
 * toJSONObject both start from the base header's result and add one entry for each parameter that
 * is set, so the two stay in step as long as their conditions match.
 */
package jose.header;

import com.nimbusds.jose.Algorithm;
import com.nimbusds.jose.Header;
import com.nimbusds.jose.JOSEObjectType;
import com.nimbusds.jose.jwk.JWK;
import com.nimbusds.jose.util.Base64;
import com.nimbusds.jose.util.Base64URL;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Header with the JWK and X.509 certificate parameters.
 *
 */
public abstract class JwsHeaderParams extends Header { 

	private static final long serialVersionUID = 1L;

	public final URI jwkSetUrl;

	public final JWK jwk;

	public final URI x509CertUrl;

	public final Base64URL x509CertThumbprint;

	public final Base64URL x509CertSha256Thumbprint;

	public final List<Base64> x509CertChain;

	public final String keyId;
	
	public JwsHeaderParams(
			final Algorithm alg,
			final JOSEObjectType typ,
			final String cty,
			final Set<String> crit,
			final URI jwkSetURL,
			final JWK jwk,
			final URI x509CertURL,
			final Base64URL x509CertThumbprint,
			final Base64URL x509CertSHA256Thumbprint,
			final List<Base64> x509CertChain,
			final String keyID,
			final Map<String,Object> customParams,
    		final Base64URL parsedBase64URL) {
		
		super(alg, typ, cty, crit, customParams, parsedBase64URL);

		this.jwkSetUrl = jwkSetURL;
		this.jwk = jwk;
		this.x509CertUrl = x509CertURL;
		this.x509CertThumbprint = x509CertThumbprint;
		this.x509CertSha256Thumbprint = x509CertSHA256Thumbprint;

		// A null chain stays null, while an empty one is kept but, like null, produces no x5c
		// entry below.
		if (x509CertChain != null) {
			List<Base64> chainCopy = new ArrayList<>(x509CertChain);
			// Guard against later changes
			this.x509CertChain = Collections.unmodifiableList(chainCopy);
		} else {
			this.x509CertChain = null;
		}
		this.keyId = keyID;
	}

	@Override
	public Set<String> getIncludedParams() {
		Set<String> includedParams = super.getIncludedParams();
		if (this.jwkSetUrl != null) includedParams.add("jku");
		if (this.jwk != null) includedParams.add("jwk");
		if (this.x509CertUrl != null) includedParams.add("x5u");
		if (this.x509CertThumbprint != null) includedParams.add("x5t");
		if (this.x509CertSha256Thumbprint != null) includedParams.add("x5t#S256");
		// The chain counts as included only when it holds at least one certificate, matching the
		// x5c condition in toJSONObject.
		if (this.x509CertChain != null && ! this.x509CertChain.isEmpty()) includedParams.add("x5c");
		if (this.keyId != null) includedParams.add("kid");
		return includedParams;
	}

	@Override
	public Map<String, Object> toJSONObject() {
		Map<String, Object> o = super.toJSONObject();
		if (this.jwkSetUrl != null) o.put("jku", jwkSetUrl.toString());
		// The embedded key is nested as its own JSON object rather than a string.
		if (this.jwk != null) o.put("jwk", jwk.toJSONObject());
		if (this.x509CertUrl != null) o.put("x5u", x509CertUrl.toString());
		if (this.x509CertThumbprint != null) o.put("x5t", x509CertThumbprint.toString());
		if (this.x509CertSha256Thumbprint != null) o.put("x5t#S256", x509CertSha256Thumbprint.toString());
		// Each chain entry is written as its Base64 string in the same order, giving a JSON array
		// of strings.
		if (this.x509CertChain != null && ! this.x509CertChain.isEmpty()) {
			List<String> b64List = new ArrayList<>(x509CertChain.size());
			for (Base64 b64: x509CertChain)
				b64List.add(b64.toString());
			o.put("x5c", b64List);
		}
		if (this.keyId != null) o.put("kid", keyId);
		return o;
	}	
}
