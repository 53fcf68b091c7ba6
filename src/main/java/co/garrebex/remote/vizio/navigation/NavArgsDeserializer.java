/*
 * A Gson deserializer that does no parsing of its own: deserialize passes the element, target type
 * and context unchanged to a static method in NavHostControllerKt$NavHostController$1$1$11 and
 * returns that result.
 */
package co.garrebex.remote.vizio.navigation;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public final class NavArgsDeserializer implements JsonDeserializer {
  @Override
  public final Object deserialize(final JsonElement arg0, final Type arg1,
      final JsonDeserializationContext arg2) {
    return NavHostControllerKt$NavHostController$1$1$11.invoke$lambda$0(arg0, arg1, arg2);
  }
}
