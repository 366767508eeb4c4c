/*
 * Creates an object from a serialized key; the object's type depends on the implementation.
 */
package components;

import keys.SerializedKey;

public interface InstanceFactory {

    Object create(SerializedKey container);
}
