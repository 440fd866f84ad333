/*
 * Collects the contacts used for XML mapping of a class's fields. Contacts inherited from the
 * superclass come first, then the class's own fields are gathered into a map keyed by declaring
 * class and field name. A first pass adds implied annotations when access is FIELD, and a second
 * adds explicit mapping annotations and drops Transient fields. As the map keeps one contact per
 * key, explicit annotations replace implied ones, except Text.
 */
package app.simplexml;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.DefaultType;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementArray;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.ElementMapUnion;
import org.simpleframework.xml.ElementUnion;
import org.simpleframework.xml.Version;

import app.reflect.GenericTypes;

public final class ContactScanner extends ContactList {
    public final ContactMap fieldMap;
    public final AdditionalInfoObserver scanner;

    public ContactScanner(ClassDetail detail, ScanSupport support) {
        this.scanner = new AdditionalInfoObserver(detail, support);
        this.fieldMap = new ContactMap(0);
        // overrideType is used only to fetch the superclass contacts; access only decides whether
        // the implied pass runs.
        DefaultType overrideType = detail.getOverride();
        DefaultType access = detail.getAccess();
        Class superClass = detail.getSuper();
        // A root class, or a superclass for which support returns null, adds nothing inherited.
        if (superClass != null) {
            ContactList inherited = support.getContacts(superClass, overrideType);
            if (inherited != null) {
                addAll(inherited);
            }
        }
        List fields = detail.getFields();
        // With field access, unannotated fields get an implied annotation
        if (access == DefaultType.FIELD) {
            Iterator it = fields.iterator();
            while (it.hasNext()) {
                FieldEntry fieldEntry = (FieldEntry) it.next();
                Annotation[] annotationArr = fieldEntry.annotations;
                Field field = fieldEntry.field;
                Class<?> type = field.getType();
                // Static and transient fields get no implied annotation, though an explicit
                // annotation in the second pass still adds them.
                if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                    Type genericType = field.getGenericType();
                    // A parameterized declared type is passed to GenericTypes.getArgumentClasses
                    // to build the class array; any other type passes an empty array.
                    Annotation implied = this.scanner.createAnnotation(type, genericType instanceof ParameterizedType ? GenericTypes.getArgumentClasses((ParameterizedType) genericType) : new Class[0]);
                    if (implied != null) {
                        addField(field, implied, annotationArr);
                    }
                }
            }
        }
        // Running after the implied pass lets explicit annotations override implied contacts for
        // the same field.
        Iterator it2 = detail.getFields().iterator();
        while (it2.hasNext()) {
            FieldEntry fieldEntry2 = (FieldEntry) it2.next();
            Annotation[] annotationArr2 = fieldEntry2.annotations;
            // A field with several mapping annotations calls addField once per annotation, so the
            // map ends with the last non-Text one unless a later Transient removes it.
            for (Annotation annotation : annotationArr2) {
                if (annotation instanceof Attribute) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof ElementUnion) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof ElementListUnion) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof ElementMapUnion) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof ElementList) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof ElementArray) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof ElementMap) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof Element) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof Version) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                if (annotation instanceof org.simpleframework.xml.Text) {
                    addField(fieldEntry2.field, annotation, annotationArr2);
                }
                // Removal happens as the loop reaches Transient, so annotations after it in the
                // same array can add the field back.
                if (annotation instanceof org.simpleframework.xml.Transient) {
                    this.fieldMap.remove(new FieldKey(fieldEntry2.field));
                }
            }
        }
        Iterator it3 = this.fieldMap.iterator();
        while (it3.hasNext()) {
            add((Contact) it3.next());
        }
    }

    /**
     * Registers one annotated field under its FieldKey, making it reflectively accessible so
     * FieldContact can read and write it even when private.
     */
    public final void addField(Field field, Annotation annotation, Annotation[] annotationArr) {
        Contact fieldContact = new FieldContact(field, annotation, annotationArr);
        FieldKey fieldKey = new FieldKey(field);
        if (!field.isAccessible()) {
            field.setAccessible(true);
        }
        // Example: Element then Text on one field keeps the Element contact; Text then Element
        // ends with the Element contact, as only a Text arrival defers to an earlier entry.
        Contact previous = (Contact) this.fieldMap.remove(fieldKey);
        ContactMap contactMap = this.fieldMap;
        // A Text annotation keeps the contact already registered for the field
        if (previous != null && (fieldContact.getAnnotation() instanceof org.simpleframework.xml.Text)) {
            fieldContact = previous;
        }
        contactMap.put(fieldKey, fieldContact);
    }
}
