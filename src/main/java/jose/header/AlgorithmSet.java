/*
 * Insertion-ordered set of JOSE algorithms whose constructor adds each given algorithm through the
 * superclass, bypassing any subclass add override.
 */
package jose.header;

import com.nimbusds.jose.Algorithm;

import java.util.LinkedHashSet;

/**
 * Base class for algorithm sets.
 *
 */
public abstract class AlgorithmSet<T extends Algorithm> extends LinkedHashSet<T> {
	private static final long serialVersionUID = 1L;
	public AlgorithmSet(Algorithm ... algs) {
		for (Algorithm alg:algs) {
			super.add((T)alg);
		}
	}
	public abstract boolean add(T e);
}
