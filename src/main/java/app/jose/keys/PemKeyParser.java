/*
 * Turns PEM text into a list of KeyPair objects using BouncyCastle. parsePem reads each PEM object
 * in turn and passes it by type to one of four converters, all sharing one static
 * JcaPEMKeyConverter. Public keys and certificates give pairs holding only a public key, and PEM
 * key pairs give both keys. Bare private keys give both keys only for RSA CRT keys.
 */
package app.jose.keys;

import com.nimbusds.jose.JOSEException;

import java.io.StringReader;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateCrtKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;

import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.openssl.PEMException;
import org.bouncycastle.openssl.PEMKeyPair;
import org.bouncycastle.openssl.PEMParser;
import org.bouncycastle.openssl.jcajce.JcaPEMKeyConverter;

public abstract class PemKeyParser {

    /**
     * Built once with default settings and used by all four conversion methods.
     */
    public static final JcaPEMKeyConverter converter = new JcaPEMKeyConverter();

    /**
     * Pairs come back in input order, objects of any other type are skipped, and empty input gives
     * an empty list.
     */
    public static ArrayList<KeyPair> parsePem(String pem) throws JOSEException {
        PEMParser pemParser = new PEMParser(new StringReader(pem));
        Object prv;
        ArrayList<KeyPair> pairs = new ArrayList<>();
        try {
            // readObject returns null at the end of input, which ends the loop; null matches no
            // instanceof test, so nothing is added for it.
            do {
                prv = pemParser.readObject();
                if (prv instanceof SubjectPublicKeyInfo)
                    pairs.add(publicKeyPair(((SubjectPublicKeyInfo) prv)));
                else if (prv instanceof X509CertificateHolder)
                    pairs.add(certificatePair((X509CertificateHolder)prv));
                else if (prv instanceof PEMKeyPair)
                    pairs.add(keyPairFromPem((PEMKeyPair) prv));
                else if (prv instanceof PrivateKeyInfo)
                    pairs.add(privateKeyPair((PrivateKeyInfo) prv));
            } while (prv != null);
        } catch (Exception e) {
            // Any parse or conversion failure, checked or unchecked, is rethrown as a
            // JOSEException carrying the cause, and pairs read before it are not returned.
            throw new JOSEException(e.getMessage(), e);
        }
        return pairs;
    }

    public static KeyPair privateKeyPair(PrivateKeyInfo
                                                 prv) throws PEMException, NoSuchAlgorithmException, InvalidKeySpecException {
        PrivateKey k = converter.getPrivateKey(prv);
        // An RSA CRT key carries the modulus and public exponent, so its public key can be rebuilt
        if (k instanceof RSAPrivateCrtKey) {
            RSAPrivateCrtKey rsk = (RSAPrivateCrtKey)k;
            RSAPublicKeySpec kspec = new RSAPublicKeySpec(rsk.getModulus(), rsk.getPublicExponent());
            KeyFactory factory = KeyFactory.getInstance("RSA");
            PublicKey p = factory.generatePublic(kspec);
            return new KeyPair(p, k);
        }

        // Other private key types come back with a null public key, so callers must check
        // getPublic before using it.
        return new KeyPair(null, k);
    }
    public static KeyPair publicKeyPair(SubjectPublicKeyInfo pub) throws PEMException {
        PublicKey k = converter.getPublicKey(pub);
        return new KeyPair(k, null);
    }
    public static KeyPair certificatePair(X509CertificateHolder cert) throws PEMException {
        SubjectPublicKeyInfo pub = cert.getSubjectPublicKeyInfo();
        PublicKey k = converter.getPublicKey(pub);
        // Only the certificate's subject public key is kept; the certificate itself is not
        // returned.
        return new KeyPair(k, null);
    }
    public static KeyPair keyPairFromPem(PEMKeyPair pair) throws PEMException {
        return converter.getKeyPair(pair);
    }

}
