/*
 * Gson factory that reads and writes a class hierarchy by keeping a string label in a named JSON
 * field. Subtypes are first registered with unique labels. When create is asked for exactly the
 * base type, it builds one delegate adapter per subtype. The returned adapter picks a delegate by
 * the label on read and by the value's exact class on write. create copies the registrations when
 * Gson first asks for the adapter, and Gson caches it, so subtypes registered after that are not
 * seen.
 */
package group.flowbird.mpp.converters;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Streams;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RuntimeTypeAdapterFactory<T> implements TypeAdapterFactory {

    public final Class baseType;

    public final String typeFieldName;

    /**
     * When true, the label field stays in the object given to the subtype adapter and must come
     * from the object itself on write; when false, it is stripped on read and added on write.
     */
    public final boolean retainTypeField;

    /**
     * labelToClass and classToLabel are kept in step by registerSubtype so lookups work in both
     * directions.
     */
    public final LinkedHashMap labelToClass = new LinkedHashMap();

    public final LinkedHashMap classToLabel = new LinkedHashMap();

    public RuntimeTypeAdapterFactory(Class baseType, String typeFieldName, boolean retainTypeField) {
        if (typeFieldName == null || baseType == null) {
            throw new NullPointerException();
        }
        this.baseType = baseType;
        this.typeFieldName = typeFieldName;
        this.retainTypeField = retainTypeField;
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName, boolean retainTypeField) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, retainTypeField);
    }

    /**
     * Uses the simple class name as the label, so two classes named Circle in different packages
     * collide and the second registration throws.
     */
    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type) {
        return registerSubtype(type, type.getSimpleName());
    }

    public RuntimeTypeAdapterFactory<T> registerSubtype(Class<? extends T> type, String label) {
        if (type == null || label == null) {
            throw new NullPointerException();
        }
        // Both checks run before either put, so a rejected registration leaves the two maps
        // consistent.
        if (this.classToLabel.containsKey(type) || this.labelToClass.containsKey(label)) {
            throw new IllegalArgumentException("types and labels must be unique");
        }
        this.labelToClass.put(label, type);
        this.classToLabel.put(type, label);
        return this;
    }

    @Override
    public <R> TypeAdapter<R> create(Gson gson, TypeToken<R> typeToken) {
        // Exact match only: a request for a registered subtype itself returns null, and Gson falls
        // back to its usual adapter for that class.
        if (typeToken.getRawType() != this.baseType) {
            return null;
        }
        LinkedHashMap labelToDelegate = new LinkedHashMap();
        LinkedHashMap subtypeToDelegate = new LinkedHashMap();
        Iterator it = this.labelToClass.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // getDelegateAdapter skips this factory, so registering baseType itself as a subtype
            // gives an ordinary adapter instead of recursing into this one.
            TypeAdapter delegateAdapter = gson.getDelegateAdapter(this, TypeToken.get((Class) entry.getValue()));
            labelToDelegate.put(entry.getKey(), delegateAdapter);
            subtypeToDelegate.put(entry.getValue(), delegateAdapter);
        }
        // nullSafe writes a null value as JSON null and reads JSON null back as null, so read and
        // write never receive null.
        return new TypeAdapter<R>() {
            @Override
            public R read(JsonReader in) throws IOException {
                // The whole value is parsed to a tree because the label may follow other fields,
                // and the tree is reused by fromJsonTree. getAsJsonObject throws if the input is
                // an array or primitive.
                JsonElement jsonElement = Streams.parse(in);
                JsonElement labelElement = retainTypeField
                        ? jsonElement.getAsJsonObject().get(typeFieldName)
                        : jsonElement.getAsJsonObject().remove(typeFieldName);
                if (labelElement == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " because it does not define a field named " + typeFieldName);
                }
                // A numeric label such as 5 is turned into the string "5", so it only matches a
                // subtype registered under "5".
                String label = labelElement.getAsString();
                TypeAdapter<R> delegate = (TypeAdapter<R>) labelToDelegate.get(label);
                if (delegate == null) {
                    throw new JsonParseException("cannot deserialize " + baseType + " subtype named " + label + "; did you forget to register a subtype?");
                }
                return delegate.fromJsonTree(jsonElement);
            }

            @Override
            public void write(JsonWriter out, R value) throws IOException {
                // Lookup uses the exact runtime class, so an instance of an unregistered subclass
                // fails even when its parent is registered.
                Class<?> srcType = value.getClass();
                TypeAdapter<R> delegate = (TypeAdapter<R>) subtypeToDelegate.get(srcType);
                if (delegate == null) {
                    throw new JsonParseException("cannot serialize " + srcType.getName() + "; did you forget to register a subtype?");
                }
                JsonObject jsonObject = delegate.toJsonTree(value).getAsJsonObject();
                if (retainTypeField) {
                    Streams.write(jsonObject, out);
                    return;
                }
                if (jsonObject.has(typeFieldName)) {
                    throw new JsonParseException("cannot serialize " + srcType.getName() + " because it already defines a field named " + typeFieldName);
                }
                // A fresh object puts the label first, giving for example
                // {"type":"Circle","radius":2} for a Circle with radius 2.
                JsonObject tagged = new JsonObject();
                tagged.add(typeFieldName, new JsonPrimitive((String) classToLabel.get(srcType)));
                for (Map.Entry<String, JsonElement> e : jsonObject.entrySet()) {
                    tagged.add(e.getKey(), e.getValue());
                }
                Streams.write(tagged, out);
            }
        }.nullSafe();
    }

    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType, String typeFieldName) {
        return new RuntimeTypeAdapterFactory<>(baseType, typeFieldName, false);
    }

    /**
     * Uses "type" as the label field name and removes it before delegating.
     */
    public static <T> RuntimeTypeAdapterFactory<T> of(Class<T> baseType) {
        return new RuntimeTypeAdapterFactory<>(baseType, "type", false);
    }
}
