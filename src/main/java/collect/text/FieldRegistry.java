/*
 * Holds a kind tag plus two untyped objects whose roles change with kind. In the no-argument form
 * (kind 1) both are LabelMaps: register stores one DelegatingLabel under each alias in byName and
 * under its key in byKey, setFieldValues pushes each stored context into an object through the
 * label's contact, and iteration yields byKey's keys. In kinds 0, 3 and 5, byName holds split
 * settings and byKey the text, so iteration splits that text and toString prints the pieces in
 * brackets.
 */
package collect.text;

import app.simplexml.DelegatingLabel;
import app.simplexml.FieldLabel;
import app.simplexml.LabelMap;

import app.convert.RegistryIterator;

import com.google.android.gms.internal.common.zzx;
import com.google.api.client.repackaged.com.google.common.base.Joiner;
import com.google.api.client.repackaged.com.google.common.base.Splitter;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;

public final class FieldRegistry implements Iterable {

    public final int kind;
    public final Object byName;
    public final Object byKey;

    public FieldRegistry(int kind, Object byName, Object byKey) {
        this.kind = kind;
        this.byName = byName;
        this.byKey = byKey;
    }

    public void setFieldValues(Object object) {
        // Walks byKey rather than byName, so a label stored under several aliases is not visited
        // once per alias.
        for (DelegatingLabel modLabel : (Collection<DelegatingLabel>) ((LabelMap) byKey).values()) {
            modLabel.label.getContact().set(object, modLabel.context);
        }
    }

    public void register(FieldLabel fieldLabel, Object obj) {
        DelegatingLabel modLabel = new DelegatingLabel(fieldLabel, obj);
        // A null fieldLabel stores nothing in either map.
        if (fieldLabel != null) {
            String[] fieldLabelAliasArray = fieldLabel.getAliases();
            Object key = fieldLabel.getKey();
            // The same DelegatingLabel object goes into every alias entry and the key entry, so
            // lookups by alias or by key reach one shared context.
            for (String fieldLabelAlias : fieldLabelAliasArray) {
                ((LabelMap) byName).put(fieldLabelAlias, modLabel);
            }
            ((LabelMap) byKey).put(key, modLabel);
        }
    }

    @Override
    public final Iterator iterator() {
        // Each kind expects particular types in byName and byKey, and a mismatch fails here with
        // ClassCastException; any kind above 4, or below 0, takes the default branch and treats
        // byName as a Splitter.
        switch(kind) {
            case 0:
                zzx settings = (zzx) byName;
                return new SplitIterator(settings.c, settings, (CharSequence) byKey);
            case 1:
                return ((LabelMap) byKey).keySet().iterator();
            case 2:
                return new RegistryIterator(this);
            case 3:
                Splitter splitter = (Splitter) byName;
                return splitter.strategy.iterator(splitter, (CharSequence) byKey);
            case 4:
                return new RegistryIterator(this, (byte) 0);
            default:
                com.google.common.base.Splitter splitter2 = (com.google.common.base.Splitter) byName;
                return splitter2.strategy.iterator(splitter2, (CharSequence) byKey);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 0:
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append('[');
                // Kind 0 builds the list by hand, so "a,b" split on commas prints as [a, b].
                Iterator it2 = iterator();
                try {
                    SplitIterator splitIterator = (SplitIterator) it2;
                    if (splitIterator.hasNext()) {
                        Object next = splitIterator.next();
                        // getClass() serves only as a null check: a null piece throws
                        // NullPointerException here.
                        next.getClass();
                        ((Appendable) stringBuilder2).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                        while (splitIterator.hasNext()) {
                            ((Appendable) stringBuilder2).append((CharSequence) ", ");
                            Object following = splitIterator.next();
                            following.getClass();
                            ((Appendable) stringBuilder2)
                                    .append(following instanceof CharSequence ? (CharSequence) following : following.toString());
                        }
                    }
                } catch (IOException e) {
                    // StringBuilder never throws IOException, so reaching this would mean a broken
                    // invariant.
                    throw new AssertionError(e);
                }
                return stringBuilder2.append(']').toString();
            case 3:
                StringBuilder sb2 = new StringBuilder();
                sb2.append('[');
                Joiner on2 = Joiner.on(", ");
                // appendTo walks this registry's own iterator, so the pieces come from the kind 3
                // branch of iterator().
                on2.appendTo(sb2, this);
                sb2.append(']');
                return sb2.toString();
            case 5:
                StringBuilder sb = new StringBuilder();
                sb.append('[');
                com.google.common.base.Joiner joiner = com.google.common.base.Joiner.on(", ");
                joiner.appendTo(sb, this);
                sb.append(']');
                return sb.toString();
            default:
                // Other kinds fall back to Object's identity-based string.
                return super.toString();
        }
    }

    /**
     * Creates the kind 1 registry with empty LabelMaps, the form that register, setFieldValues and
     * key iteration work with.
     */
    public FieldRegistry() {
        this.kind = 1;
        this.byKey = new LabelMap();
        this.byName = new LabelMap();
    }
}
