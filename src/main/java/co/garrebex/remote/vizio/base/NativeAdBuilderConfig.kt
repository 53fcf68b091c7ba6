/*
 * Holds the settings for building a native ad: builder type, layout id and an optional template
 * style.
 */
package co.garrebex.remote.vizio.base

import co.garrebex.mladkit.view.template.NativeTemplateStyle

data class NativeAdBuilderConfig(
    val builderType: BuilderType,
    val layoutId: Int,
    val templateStyle: NativeTemplateStyle? = null
)
