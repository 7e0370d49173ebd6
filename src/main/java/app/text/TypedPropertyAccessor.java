/*
 * Adapts a BinaryFn and an ArgAction into a TaskAttribute: forward passes the scope and the value
 * to the mapper, while reverse passes only the value to the reverse mapper.
 */
package app.text;

import app.functions.ArgAction;
import app.functions.BinaryFn;
import app.ui.tasks.TaskAttribute;
import app.ui.tasks.TaskScope;

public final class TypedPropertyAccessor implements TaskAttribute {
    public final BinaryFn mapper;
    public final ArgAction reverseMapper;

    public TypedPropertyAccessor(BinaryFn mapper, ArgAction reverseMapper) {
        this.mapper = mapper;
        this.reverseMapper = reverseMapper;
    }

    @Override
    public final Object reverse(Object value) {
        return reverseMapper.accept(value);
    }

    @Override
    public final Object forward(TaskScope scope, Object value) {
        return mapper.invoke(scope, value);
    }
}
