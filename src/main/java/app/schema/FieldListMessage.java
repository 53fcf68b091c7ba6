package app.schema;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.MessageLiteOrBuilder;

public final class FieldListMessage extends GeneratedMessageLite implements MessageLiteOrBuilder {
  public static final int FIELDS_FIELD_NUMBER = 2;
  private Internal.ProtobufList<FieldItem> fields_ = emptyProtobufList();
  private static final FieldListMessage DEFAULT_INSTANCE = new FieldListMessage();

  static {
    GeneratedMessageLite.registerDefaultInstance(FieldListMessage.class, DEFAULT_INSTANCE);
  }

  public static FieldListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  @Override
  @SuppressWarnings("unchecked")
  public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new FieldListMessage();
      }
      case NEW_BUILDER: {
        return new FieldListBuilder(getDefaultInstance());
      }
      case BUILD_MESSAGE_INFO: {
          Object[] objects = new Object[] {
            "fields_",
            FieldItem.class,
          };
          String info =
              "\u0000\u0001\u0000\u0000\u0002\u0002\u0001\u0000\u0001\u0000\u0002\u001b";
          return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<FieldListMessage> parser = PARSER;
        if (parser == null) {
          synchronized (FieldListMessage.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER = parser =
                  new DefaultInstanceBasedParser<>(
                      DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }

  private static volatile com.google.protobuf.Parser<FieldListMessage> PARSER;

}
