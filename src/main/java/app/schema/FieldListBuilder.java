package app.schema;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FieldListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
  /**
   * Builder that FieldListMessage returns for NEW_BUILDER, wrapping its default instance; no
   * setters of its own.
   */
  public FieldListBuilder(GeneratedMessageLite lite) {
    super(lite);
  }
}
