/*
 * LabelConverter that passes writes to the next converter but refuses reads. read and
 * validateUnique walk down nested UniqueElementLabel instances and, at the first converter that is
 * not one, throw a PersistenceException naming the element and its position; read without an
 * object starts from the stored source.
 */
package app.simplexml;

import org.simpleframework.xml.core.PersistenceException;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;
import org.simpleframework.xml.stream.Position;

public final class UniqueElementLabel implements LabelConverter {
    public final Label label;
    public final LabelConverter next;
    public final Object source;

    public UniqueElementLabel(LabelConverter next, Label label, Object source) {
        this.next = next;
        this.source = source;
        this.label = label;
    }

    @Override
    public boolean validateUnique(InputNode inputNode) throws PersistenceException {
        Position position = inputNode.getPosition();
        String name = inputNode.getName();
        LabelConverter converter = this.next;
        // However many wrappers are chained, the walk ends in the same exception, never a true or
        // false result.
        if (converter instanceof UniqueElementLabel) {
            return ((UniqueElementLabel) converter).validateUnique(inputNode);
        }
        throw new PersistenceException("Element '%s' declared twice at %s", name, position);
    }

    @Override
    public Object read(InputNode inputNode) {
        return read(this.source, inputNode);
    }

    @Override
    public void write(OutputNode outputNode, Object obj) {
        // Writes pass straight to the next converter; only the read side raises errors.
        this.next.write(outputNode, obj);
    }

    @Override
    public Object read(Object obj, InputNode inputNode) {
        try {
            Position position = inputNode.getPosition();
            String name = inputNode.getName();
            LabelConverter converter = this.next;
            if (converter instanceof UniqueElementLabel) {
                return ((UniqueElementLabel) converter).read(obj, inputNode);
            }
            // label's toString fills the second placeholder of this message.
            throw new PersistenceException("Element '%s' is already used with %s at %s", name, this.label, position);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Passes checked exceptions through methods that do not declare them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
