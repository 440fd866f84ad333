/*
 * Implements the Simple XML Value holder with layouts chosen by constructor: a declared class plus
 * length, a pair of lists, a sparse array, or the no-argument form, a fixed table of 101 integer
 * ids paired with float arrays that put keeps sorted.
 */
package app.serial;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Arrays;

import org.simpleframework.xml.strategy.Value;

public final class ArrayValue implements Value {

	public Object			value;
	public Object			type;

	public int				length;


	/**
	 * Mode 3 makes two empty lists sized len; any other mode makes a SparseArray and leaves type
	 * null.
	 */
	public ArrayValue(int len, int mode) {
		switch (mode) {
			case 3:
				value= new ArrayList<>(len);
				type= new ArrayList<>(len);
				length= len;
				return;

			default:
				value= new SparseArray<>(10);
				length= len;
				return;
		}
	}

	/** Stores the entry for idx, replacing any previous one, and keeps the id list sorted. */
	public void put(int idx, float[] f) {
		float[] pf= ((float[][]) this.type)[idx];
		int[] pi= (int[]) value;
		if (pf != null) {
			((float[][]) this.type)[idx]= null;
			// Removes idx by shifting later ids down one slot. Unused slots hold 999, so the sort
			// after appending keeps them at the end. Example: ids [2,5], put(2,f) leaves [5], then
			// appends 2 and sorts back to [2,5].
			for (int s= 0, k= 0; s < length; s++) {
				if (idx == pi[s]) {
					pi[s]= 999;
					k++;
				}
				if (s != k) {
					pi[s]= pi[k];
				}
				k++;
			}
			--length;
		}
		((float[][]) this.type)[idx]= f;
		pi[length++]= idx;
		Arrays.sort(pi);
	}

	@Override
	public int getLength() {
		return length;
	}

	@Override
	public Class getType() {
		return (Class) type;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public boolean isReference() {

		return false;
	}

	@Override
	public void setValue(Object value) {
		this.value= value;
	}

	public ArrayValue(Class type, int len) {
		this.type= type;
		length= len;
	}

	public ArrayValue() {
		int[] ids= new int[101];
		value= ids;
		float[][] entries= new float[101][];
		type= entries;
		Arrays.fill(ids, 999);
		Arrays.fill(entries, null);
		length= 0;
	}

	public ArrayValue(int len) {}

}
