/*
 * Immutable pair of a field name and a class-keyed property map, with value equality over both
 * parts. The three-argument constructor delegates to the two-argument one, and of() gives a
 * descriptor with an empty property map.
 */
package app.descriptor;

import com.google.firebase.encoders.FieldDescriptor.Builder;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
  public final String name;
  public final Map<Class<?>, Object> properties;

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  public FieldDescriptor(String name, Map properties, Builder builder) {
    this(name, properties);
  }

  public static FieldDescriptor of(String name) {
    return new FieldDescriptor(name, Collections.emptyMap());
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } else if (!(other instanceof FieldDescriptor)) {
      return false;
    } else {
      FieldDescriptor descriptor = (FieldDescriptor) other;
      // Map equality follows the Map contract and compares entries, so insertion order does not
      // matter.
      return this.name.equals(descriptor.name) && this.properties.equals(descriptor.properties);
    }
  }

  @Override
  public final int hashCode() {
    // Combines the same two parts that equals compares, so equal descriptors hash alike.
    return this.name.hashCode() * 31 + this.properties.hashCode();
  }

  @Override
  public final String toString() {
    // Only the property values are printed, not their class keys.
    return new StringBuilder("FieldDescriptor{name=").append(this.name).append(", properties=")
        .append(this.properties.values()).append("}").toString();
  }
}
