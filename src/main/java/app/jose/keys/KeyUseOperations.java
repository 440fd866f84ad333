/*
 * Holds a fixed lookup from a JWK key use to the key operations that belong to it: signature maps
 * to sign and verify, and encryption to encrypt, decrypt, wrap and unwrap.
 */
package app.jose.keys;

import com.nimbusds.jose.jwk.KeyOperation;
import com.nimbusds.jose.jwk.KeyUse;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public abstract class KeyUseOperations {

    public static final Map<KeyUse, Set<KeyOperation>> operationsByUse;
    
    static {
        Map<KeyUse, Set<KeyOperation>> map = new HashMap<>();
        map.put(KeyUse.SIGNATURE, new HashSet<>(Arrays.asList(KeyOperation.SIGN, KeyOperation.VERIFY)));
        map.put(KeyUse.ENCRYPTION, new HashSet<>(Arrays.asList(KeyOperation.ENCRYPT, KeyOperation.DECRYPT, KeyOperation.WRAP_KEY, KeyOperation.UNWRAP_KEY)));
        // Wrapped read-only so no entry can be added or replaced; a lookup for any use other than
        // these two returns null.
        operationsByUse = Collections.unmodifiableMap(map);
    }

}
