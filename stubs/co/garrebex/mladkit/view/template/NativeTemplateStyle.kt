// Stand-in for the maker's ad kit (see stubs/co/garrebex/mladkit/model): the look of a native ad
// template.
package co.garrebex.mladkit.view.template

import android.graphics.drawable.ColorDrawable

class NativeTemplateStyle(val mainBackgroundColor: ColorDrawable? = null)
