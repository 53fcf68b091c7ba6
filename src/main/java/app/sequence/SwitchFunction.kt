/*
 * Pairs a captured target with an integer kind and, on invoke, runs that kind's branch using both
 * the target and the argument. Branches cast target and argument to the types they need, so any
 * mismatch throws. They cover calling a stored function, text slicing, building and describing
 * serial descriptors, tree encoding, storage and navigation helpers, and toString pieces that mark
 * self-references.
 */
package app.sequence

import co.garrebex.mlstorekit.model.storage.MLStoreKitStorage
import co.garrebex.remote.vizio.navigation.buildNavGraph
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.areSameDrawnItems

import com.ironsource.nh
import com.ironsource.sdk.controller.v_2

import descriptorfactory.DescriptorFactory
import descriptors.DescriptorBuilder
import descriptors.DescriptorImpl
import descriptors.DescriptorKinds

import filestore.FileStore

import json.JsonValue
import jsonencoding.TreeEncoder

import kotlin.jvm.internal.M_2

import navgraph.GraphBuilder
import navgraph.NavigationController

import preferences.PreferenceEditor

import ranges.IndexRange

import reflect.TypeProjection
import reflect.Variance

import serial.PolymorphicCodec

import serializers.GeneratedDescriptor
import serializers.TextSerializer
import serializers.TripleCodec

import text.GroupCollection
import text.StringComparisons

/** Runs one of several single-argument bodies, chosen by [kind], over the captured [target]. */
class SwitchFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        // The argument is ignored; the target is called as a zero-argument function.
        0 -> (target as () -> Any?)()
        1 -> (target as GroupCollection).groupAt(value as Int)
        2 -> StringComparisons.substring(target as CharSequence, value as IndexRange)
        3 -> {
            (value as DescriptorBuilder).annotations = emptyList()
            Unit
        }
        4 -> {
            val builder = value as DescriptorBuilder
            builder.addElement("type", TextSerializer.descriptor)
            // The value element gets a contextual descriptor named after the codec's base class,
            // so simple name Shape gives kotlinx.serialization.Polymorphic<Shape>.
            builder.addElement(
                "value",
                DescriptorFactory.buildDescriptor(
                    "kotlinx.serialization.Polymorphic<" + (target as PolymorphicCodec).baseClass.simpleName() + ">",
                    DescriptorKinds.CONTEXTUAL
                )
            )
            builder.annotations = emptyList()
            Unit
        }
        // Describes element i as its name, a colon and space, then its descriptor's type name, so
        // name id with type Int gives id: Int.
        5 -> {
            (target as DescriptorImpl).elementNames[value as Int] + ": " + target.elementDescriptors[value].typeName()
        }
        6 -> {
            (value as DescriptorBuilder).annotations = emptyList()
            Unit
        }
        7 -> {
            (target as GeneratedDescriptor).elementNames[value as Int] + ": " + target.elementDescriptor(value).typeName()
        }
        8 -> {
            val builder = value as DescriptorBuilder
            val codec = target as TripleCodec
            builder.addElement("first", codec.firstSerializer.descriptor)
            builder.addElement("second", codec.secondSerializer.descriptor)
            builder.addElement("third", codec.thirdSerializer.descriptor)
            Unit
        }
        9 -> {
            val node = value as JsonValue
            val encoder = target as TreeEncoder
            // Writes the node under the encoder's most recent tag.
            encoder.writeNode(node, encoder.tags.last())
            Unit
        }
        10 -> MLStoreKitStorage.storeSet(target as Set<*>, value as PreferenceEditor)
        11 -> buildNavGraph(target as NavigationController, value as GraphBuilder)
        12 -> (target as DrawnItem).areSameDrawnItems(value as DrawnItem)
        13 -> v_2.k(target as v_2, value as nh)
        // Prints a marker in place of the collection itself, so a collection that contains itself
        // does not recurse into its own toString.
        14 -> if (value === target) "(this Collection)" else value.toString()
        15 -> {
            // Key and value are checked separately, so an entry with key a whose value is the map
            // itself gives a=(this Map).
            val entry = value as Map.Entry<*, *>
            (if (entry.key === target) "(this Map)" else entry.key.toString()) + '=' + (if (entry.value === target) "(this Map)" else entry.value.toString())
        }
        16 -> {
            val arg = value as TypeProjection
            // A null variance stands for a star projection and prints *; otherwise the type text
            // gets an in or out prefix, or none when invariant.
            if (arg.variance == null) "*"
            else {
                val typeless = arg.type as? M_2
                // An M_2 type supplies a(true); if that is null or the type is not an M_2,
                // toString is used.
                val typestr = typeless?.a(true) ?: arg.type.toString()
                when (arg.variance!!) {
                    Variance.INVARIANT -> typestr
                    Variance.IN -> "in $typestr"
                    Variance.OUT -> "out $typestr"
                }
            }
        }
        else -> {
            (target as FileStore).hasIoError = true
            Unit
        }
    }
}
