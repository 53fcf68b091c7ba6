/*
 * Holds an integer kind fixed at construction and, on each invoke, runs that kind's branch over
 * the single argument without any captured state. Each branch casts the argument to the type it
 * needs, so an argument of the wrong type throws. Branches either return a computed value, or act
 * for effect (JSON settings, descriptor building, tracker properties, ConnectSdkImp callbacks) and
 * return Unit or the callback's result.
 */
package app.sequence

import co.garrebex.fluttv.community.ConnectSdkImp

import com.qonversion.android.sdk.Qonversion
import com.qonversion.android.sdk.dto.properties.QUserPropertyKey

import descriptors.DescriptorBuilder

import json.DeferredDescriptor
import json.JsonSettings
import jsonencoding.JsonStrings

import lookup.SerializerLookup

import reflect.ClassRef

import serial.PolymorphicCodec

import serialext.SerializerExtensions

import serializers.PlatformChecks

import trackers.QonversionTracker

import tracking.DescriptorSupplier
import tracking.Trackers

/** Runs one of several single-argument bodies, chosen by [kind], that capture nothing. */
class MappingFunction(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Kinds 12 through 28 each forward to one ConnectSdkImp callback; any other unlisted kind,
     * including negatives and values above 28, falls to the final branch and goes to
     * onCommandError.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as Sequence<*>).iterator()
        1 -> value
        2 -> value == null
        3 -> (value as CharSequence).toString()
        4 -> {
            val klass = value as ClassRef
            // Uses the serializer found for the class; if none is found, an interface type gets a
            // PolymorphicCodec built for it and any other class yields null.
            SerializerLookup.findSerializer(klass) ?: if (PlatformChecks.isInterfaceType(klass)) PolymorphicCodec(klass) else null
        }
        5 -> {
            val klass = value as ClassRef
            val serializer = SerializerLookup.findSerializer(klass) ?: if (PlatformChecks.isInterfaceType(klass)) PolymorphicCodec(klass) else null
            // Same lookup as kind 4, but a found serializer is wrapped by nullable while a missing
            // one still returns null.
            if (serializer != null) SerializerExtensions.nullable(serializer) else null
        }
        6 -> Unit
        7 -> {
            value as JsonSettings
            value.ignoreUnknownKeys = true
            value.encodeDefaults = true
            Unit
        }
        8 -> {
            value as String?
            if (value != null) {
                // A null id is skipped; otherwise the same property is set once per enabled
                // QonversionTracker, so two enabled trackers mean two identical setUserProperty
                // calls.
                Trackers.registered.filterIsInstance(QonversionTracker::class.java)
                    .filter { it.isEnabled() }
                    .forEach { Qonversion.sharedInstance.setUserProperty(QUserPropertyKey.FirebaseAppInstanceId, value) }
            }
            Unit
        }
        9 -> {
            value as String
            Trackers.registered.filterIsInstance(QonversionTracker::class.java)
                .filter { it.isEnabled() }
            Unit
        }
        10 -> {
            value as DescriptorBuilder
            // Adds five elements in fixed order, each with a DescriptorSupplier numbered one above
            // its element index, so JsonPrimitive at index 0 uses supplier 1.
            value.addElement("JsonPrimitive", DeferredDescriptor(DescriptorSupplier(1)))
            value.addElement("JsonNull", DeferredDescriptor(DescriptorSupplier(2)))
            value.addElement("JsonLiteral", DeferredDescriptor(DescriptorSupplier(3)))
            value.addElement("JsonObject", DeferredDescriptor(DescriptorSupplier(4)))
            value.addElement("JsonArray", DeferredDescriptor(DescriptorSupplier(5)))
            Unit
        }
        11 -> {
            value as Map.Entry<*, *>
            val builder = StringBuilder()
            // Builds the key through appendQuoted, then a colon and the value's toString; a key
            // that is not a String throws on the cast.
            JsonStrings.appendQuoted(value.key as String, builder)
            builder.append(':').append(value.value).toString()
        }
        12 -> ConnectSdkImp.onConnectError(value as Throwable)
        13 -> ConnectSdkImp.onConnectResult(value as Boolean)
        14 -> ConnectSdkImp.onDisconnectError(value as Throwable)
        15 -> ConnectSdkImp.onSendKeyError(value as Throwable)
        16 -> ConnectSdkImp.onSendKeyResult(value as Boolean)
        17 -> ConnectSdkImp.onLaunchAppError(value as Throwable)
        18 -> ConnectSdkImp.onLaunchAppResult(value as Boolean)
        19 -> ConnectSdkImp.onVolumeError(value as Throwable)
        20 -> ConnectSdkImp.onVolumeResult(value as Boolean)
        21 -> ConnectSdkImp.onPowerError(value as Throwable)
        22 -> ConnectSdkImp.onInputError(value as Throwable)
        23 -> ConnectSdkImp.onMediaError(value as Throwable)
        24 -> ConnectSdkImp.onPowerResult(value as Boolean)
        25 -> ConnectSdkImp.onPairError(value as Throwable)
        26 -> ConnectSdkImp.onPairResult(value as Boolean)
        27 -> ConnectSdkImp.onSubscribeError(value as Throwable)
        28 -> ConnectSdkImp.onCommandResult(value as Boolean)
        else -> ConnectSdkImp.onCommandError(value as Throwable)
    }
}
