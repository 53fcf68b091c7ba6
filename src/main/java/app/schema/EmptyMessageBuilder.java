/*
 * Builder for lite protobuf messages that adds no setters; the base Builder does everything.
 */
package app.schema;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class EmptyMessageBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
  public EmptyMessageBuilder(GeneratedMessageLite lite) {
    super(lite);
  }
}
