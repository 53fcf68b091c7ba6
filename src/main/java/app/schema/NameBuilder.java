/*
 * Sets a NameMessage's name by passing the builder's instance to NameMessage.setName.
 */
package app.schema;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class NameBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
  public final void setName(String value) {
    // Copy before writing so previously built messages keep their name.
    copyOnWrite();
    NameMessage.setName((NameMessage) instance, value);
  }

  public NameBuilder(GeneratedMessageLite lite) {
    super(lite);
  }
}
