/*
 * Empty abstract base that the matchers in this package inherit from; it adds no members.
 */
package collect.text;

import com.google.android.gms.internal.common.zzo;

public abstract class CharMatcherBase extends zzo {
}
