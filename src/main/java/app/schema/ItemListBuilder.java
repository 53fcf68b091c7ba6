/*
 * Forwards field additions and value assignment to ItemListMessage's static helpers, acting on the
 * builder's own instance.
 */
package app.schema;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;

public final class ItemListBuilder extends GeneratedMessageLite.Builder implements MessageLiteOrBuilder {
  public final void addFields(FieldItem value) {
    // copyOnWrite must come first so messages already built from this instance stay unchanged.
    copyOnWrite();
    ItemListMessage.addFields((ItemListMessage) instance, value);
  }

  public final void setValue(ValueItem value) {
    copyOnWrite();
    ItemListMessage.setValue((ItemListMessage) instance, value);
  }

  public ItemListBuilder(GeneratedMessageLite lite) {
    super(lite);
  }
}
