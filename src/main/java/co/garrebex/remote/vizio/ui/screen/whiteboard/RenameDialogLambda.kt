/*
 * Builds the body of a rename dialog. It is a rounded, padded box holding a column with a title, a
 * description, a text field bound to the text holder, and a row with Cancel and Save buttons.
 * Every node is opened with the same steps (measure policy, locals, key hash, modifier). A
 * matching q(true) follows each node in reverse order of opening. Typing writes straight into
 * text.value. The keyboard action and Save both hand text.value to onDone, and Cancel calls
 * onDismiss.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import E.o0_2
import E.s0_2
import E.y_2
import J0.j_2
import N.Z_2
import N.a0_2
import S.J2_2
import S.W2_2
import S.g3_2
import S0.I_2
import androidx.compose.ui.text.font.FontWeight
import Y.b0_2
import Y.o_2
import androidx.datastore.preferences.protobuf.T
import co.garrebex.remote.vizio.R
import co.garrebex.remote.vizio.ui.composables.SpacingKt
import co.garrebex.remote.vizio.ui.res.AppDimens
import co.garrebex.remote.vizio.ui.theme.AppTextStyle
import co.garrebex.remote.vizio.ui.theme.ColorKt
import co.garrebex.remote.vizio.widget.ViewKt
import eb.C_2
import fb.E_2
import k0.b_2
import r0.O_2
import sb.a_2
import sb.k
import sb.n_2

/**
 * The text holder and the two callbacks are captured once per instance, and every remembered
 * lambda below closes over them.
 */
internal class RenameDialogLambda(
    private val text: b0_2,
    private val onDone: k,
    private val onDismiss: a_2
) : n_2 {
    /**
     * Untyped entry point: p1 must be an o_2 and p2 a Number, or the casts throw. The result is
     * always C_2.a.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as o_2, (p2 as Number).toInt())
        return C_2.a
    }

    fun invoke(composer: o_2, changed: Int) {
        // Skipping is considered only when the two low bits of changed equal 2. Even then, nothing
        // is emitted only if y() returns true, after which N() is called.
        if ((changed and 3) == 2) {
            val skipComposer = composer as Y.s_2
            if (skipComposer.y()) {
                skipComposer.N()
                return
            }
        }
        val emptyModifier = k0.l_2.a
        val fullWidth = androidx.compose.foundation.layout.d_2.c(emptyModifier, 1f)
        // The background and shape come from M.f_2.a(AppDimens.regularSpacing), and the modifier
        // is then passed through g_2.g with M.f_2.a(24f).
        val dialogModifier = com.facebook.appevents.g_2.g(
            androidx.compose.foundation.a_2.b(
                fullWidth,
                ColorKt.ColorC1D,
                M.f_2.a(AppDimens.regularSpacing)
            ),
            M.f_2.a(24f)
        )

        // Outer container node
        val boxPolicy = E.r_2.e(b_2.a, false)
        val composerImpl = composer as Y.s_2
        val boxKeyHash = composerImpl.P
        val boxLocals = composerImpl.n()
        val boxModifier = k0.a_2.d(composer, dialogModifier)
        val nodeFactory = j_2.b
        val hasApplier = composerImpl.a is Y.f_2
        // The same check guards all five node openings. If composerImpl.a is not a Y.f_2,
        // Y.e_2.D() runs and a NullPointerException is thrown before any node is emitted.
        if (!hasApplier) {
            Y.e_2.D()
            throw NullPointerException()
        }
        composerImpl.Y()
        // When O is set, a node is created through nodeFactory. Otherwise h0() is called instead.
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.h0()
        }
        val setMeasurePolicy = j_2.f
        Y.e_2.R(composer, boxPolicy, setMeasurePolicy)
        val setLocals = j_2.e
        Y.e_2.R(composer, boxLocals, setLocals)
        val setKeyHash = j_2.g
        // The key hash is written only when O is set or the value read back by I() differs from
        // boxKeyHash, which avoids rewriting an unchanged value.
        if (composerImpl.O || composerImpl.I() != boxKeyHash) {
            l4.b_2.p(boxKeyHash, composerImpl, boxKeyHash, setKeyHash)
        }
        val setModifier = j_2.d
        Y.e_2.R(composer, boxModifier, setModifier)

        // Vertical content node
        val columnPadding = androidx.compose.foundation.layout.a_2.g(emptyModifier, AppDimens.regularSpacing)
        val columnPolicy = y_2.a(E.k.b, b_2.l, composer, 0)
        val columnKeyHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnModifier = k0.a_2.d(composer, columnPadding)
        if (!hasApplier) {
            Y.e_2.D()
            throw NullPointerException()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Y.e_2.R(composer, columnPolicy, setMeasurePolicy)
        Y.e_2.R(composer, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.I() != columnKeyHash) {
            l4.b_2.p(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
        }
        Y.e_2.R(composer, columnModifier, setModifier)

        val title = E_2.V(composer, R.string.rename)
        val titleModifier = androidx.compose.foundation.layout.d_2.c(emptyModifier, 1f)
        val boldFamily = AppTextStyle.sFCompactBold
        val boldWeight = FontWeight.Medium
        val titleSize = E_2.w(18)
        val titleLineHeight = E_2.v(21.48)
        val contentColor = r0.t_2.e
        // The title uses the bold family but FontWeight.Medium, with size E_2.w(18) and line
        // height E_2.v(21.48).
        val titleStyle = I_2(contentColor, titleSize, boldWeight, boldFamily, 0L, null, 0, titleLineHeight, 16646104)
        g3_2.b(
            title, titleModifier, 0L, 0L, null, null, null, 0L, null, d1.i_2(3), 0L, 2, false, 1, 0, null,
            titleStyle, composer, 48, 3120, 54780
        )

        SpacingKt.VSpacing_kHDZbjc(AppDimens.regularSpacing, composer, 6, 0)

        val description = E_2.V(composer, R.string.rename_description)
        // The same 18f horizontal inset is applied to both the description and the button row, so
        // their edges line up.
        val horizontalPadding = 18f
        val descriptionModifier = androidx.compose.foundation.layout.d_2.c(
            androidx.compose.foundation.layout.a_2.i(emptyModifier, horizontalPadding, 0f, 2),
            1f
        )
        val regularFamily = AppTextStyle.sFCompactRegular
        val normalWeight = FontWeight.Normal
        val descriptionSize = E_2.w(14)
        val descriptionLineHeight = E_2.w(20)
        val descriptionColor = ColorKt.ColorB9A
        val descriptionStyle = I_2(
            descriptionColor, descriptionSize, normalWeight, regularFamily, 0L, null, 0,
            descriptionLineHeight, 16646104
        )
        g3_2.b(
            description, descriptionModifier, 0L, 0L, null, null, null, 0L, null, d1.i_2(5), 0L, 2, false, 2, 0,
            null, descriptionStyle, composer, 48, 3120, 54780
        )

        SpacingKt.VSpacing_kHDZbjc(AppDimens.regularSpacing, composer, 6, 0)

        // This cast throws if the holder contains anything other than a String.
        val value = text.value as String
        val fieldModifier = androidx.compose.foundation.layout.a_2.g(
            androidx.compose.foundation.layout.d_2.c(emptyModifier, 1f),
            0f
        )
        val indicatorColor = r0.t_2.l
        val fieldColors = J2_2.d(
            contentColor, contentColor, indicatorColor, 0L, indicatorColor, indicatorColor, 0L, 0L,
            composer, 2097048
        )
        val keyboardOptions = N.b0_2.a(0, 3, 119)
        // U(…) and the q(false) that follows bracket the remembered keyboard-action lambda.
        composerImpl.U(1258323551)
        val onDoneChanged = composerImpl.g(onDone)
        var rememberedDone = composerImpl.I()
        val emptyValue = Y.n_2.a
        // The lambda is rebuilt when g(onDone) reports true or the slot still holds the Y.n_2.a
        // marker, so a replaced onDone is picked up. It reads text.value when it runs rather than
        // when it is built.
        if (onDoneChanged || rememberedDone === emptyValue) {
            // The keyboard action ignores an empty name
            rememberedDone = { _: Z_2 ->
                if (text.value != "") {
                    onDone.invoke(text.value)
                }
            }
            composerImpl.e0(rememberedDone)
        }
        val onKeyboardDone = rememberedDone as k
        composerImpl.q(false)
        val keyboardActions = a0_2(onKeyboardDone, null, 62)
        composerImpl.U(1258286679)
        var rememberedChange = composerImpl.I()
        // Only the Y.n_2.a marker guards creation here, so this setter is built once for the slot
        // and then reused on every later pass.
        if (rememberedChange === emptyValue) {
            rememberedChange = { newText: String -> text.value = newText }
            composerImpl.e0(rememberedChange)
        }
        val onValueChange = rememberedChange as k
        composerImpl.q(false)
        // The field shows value and sends each edit through onValueChange. The edit writes
        // text.value, and the next recomposition reads it back on the line above.
        W2_2.b(
            value, onValueChange, fieldModifier, false, false, null, null,
            `ComposableSingletons$WhiteboardListScreenKt`.INSTANCE.`getLambda_3$app_prodRelease`(), null, null,
            false, null, keyboardOptions, keyboardActions, false, 1, 0, null, null, fieldColors, composer,
            12583344, 196608, 479096
        )

        SpacingKt.VSpacing_kHDZbjc(AppDimens.regularSpacing, composer, 6, 0)

        // Button row node
        val buttonsModifier = androidx.compose.foundation.layout.d_2.c(
            androidx.compose.foundation.layout.a_2.i(emptyModifier, horizontalPadding, 0f, 2),
            1f
        )
        // The two buttons are laid out by rowPolicy, which is built from E.k.g(16f) and b_2.j.
        val rowPolicy = o0_2.b(E.k.g(16f), b_2.j, composer, 6)
        val rowKeyHash = composerImpl.P
        val rowLocals = composerImpl.n()
        val rowModifier = k0.a_2.d(composer, buttonsModifier)
        if (!hasApplier) {
            Y.e_2.D()
            throw NullPointerException()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Y.e_2.R(composer, rowPolicy, setMeasurePolicy)
        Y.e_2.R(composer, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.I() != rowKeyHash) {
            l4.b_2.p(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
        }
        Y.e_2.R(composer, rowModifier, setModifier)

        // Cancel button
        val rowScope = s0_2.a
        // Both buttons get the same rowScope.a(…, true) modifier, a height of 48 and a corner of
        // 8. They differ only in background and action.
        val cancelWeighted = rowScope.a(emptyModifier, true)
        val buttonHeight = 48f
        val cancelSized = androidx.compose.foundation.layout.d_2.d(cancelWeighted, buttonHeight)
        // The Cancel background is derived from contentColor with factor 0.1f. Save uses a fixed
        // color instead.
        val cancelBackground = r0.t_2.b(contentColor, 0.1f)
        val buttonCorner = 8f
        val cancelModifier = T.u(
            buttonCorner,
            androidx.compose.foundation.a_2.b(cancelSized, cancelBackground, M.f_2.a(buttonCorner)),
            composerImpl,
            -1107186751
        )
        // Like the Save and keyboard lambdas, this one is rebuilt when its captured callback
        // changes or the slot is still empty.
        val dismissChanged = composerImpl.g(onDismiss)
        var rememberedDismiss = composerImpl.I()
        if (dismissChanged || rememberedDismiss === emptyValue) {
            rememberedDismiss = { onDismiss.invoke() }
            composerImpl.e0(rememberedDismiss)
        }
        val onCancelClick = rememberedDismiss as a_2
        composerImpl.q(false)
        // The click handler is added after the background and corner, so the clickable modifier
        // wraps the shaped, tinted button.
        val cancelClickable = ViewKt.`clickableSingle$default`(cancelModifier, false, onCancelClick, 1, null)
        val centerAlignment = b_2.e
        // The boxes are built with the b_2.e alignment, which places the label text inside each
        // button.
        val cancelBoxPolicy = E.r_2.e(centerAlignment, false)
        val cancelKeyHash = composerImpl.P
        val cancelLocals = composerImpl.n()
        val cancelBoxModifier = k0.a_2.d(composer, cancelClickable)
        if (!hasApplier) {
            Y.e_2.D()
            throw NullPointerException()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Y.e_2.R(composer, cancelBoxPolicy, setMeasurePolicy)
        Y.e_2.R(composer, cancelLocals, setLocals)
        if (composerImpl.O || composerImpl.I() != cancelKeyHash) {
            l4.b_2.p(cancelKeyHash, composerImpl, cancelKeyHash, setKeyHash)
        }
        Y.e_2.R(composer, cancelBoxModifier, setModifier)
        val cancelText = E_2.V(composer, R.string.cancel)
        val cancelFamily = AppTextStyle.sFCompactRegular
        val cancelSize = E_2.w(16)
        val cancelLineHeight = E_2.w(21)
        g3_2.b(
            cancelText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            I_2(contentColor, cancelSize, normalWeight, cancelFamily, 0L, null, 0, cancelLineHeight, 16646104),
            composer, 0, 0, 65534
        )
        // The Cancel box gets its q(true) here, before the Save box is opened, so the two boxes
        // become siblings in the row.
        composerImpl.q(true)

        // Save button
        val saveModifier = T.u(
            buttonCorner,
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.d_2.d(rowScope.a(emptyModifier, true), buttonHeight),
                O_2.d(4282081011L),
                M.f_2.a(buttonCorner)
            ),
            composerImpl,
            -1107157144
        )
        // Save is keyed on onDone, just like the keyboard action.
        val saveChanged = composerImpl.g(onDone)
        var rememberedSave = composerImpl.I()
        if (saveChanged || rememberedSave === emptyValue) {
            // Unlike the keyboard action, Save does not check for an empty name. It passes
            // text.value to onDone as it is.
            rememberedSave = { onDone.invoke(text.value) }
            composerImpl.e0(rememberedSave)
        }
        val onSaveClick = rememberedSave as a_2
        composerImpl.q(false)
        val saveClickable = ViewKt.`clickableSingle$default`(saveModifier, false, onSaveClick, 1, null)
        val saveBoxPolicy = E.r_2.e(centerAlignment, false)
        val saveKeyHash = composerImpl.P
        val saveLocals = composerImpl.n()
        val saveBoxModifier = k0.a_2.d(composer, saveClickable)
        if (!hasApplier) {
            Y.e_2.D()
            throw NullPointerException()
        }
        composerImpl.Y()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.h0()
        }
        Y.e_2.R(composer, saveBoxPolicy, setMeasurePolicy)
        Y.e_2.R(composer, saveLocals, setLocals)
        if (composerImpl.O || composerImpl.I() != saveKeyHash) {
            l4.b_2.p(saveKeyHash, composerImpl, saveKeyHash, setKeyHash)
        }
        Y.e_2.R(composer, saveBoxModifier, setModifier)
        val saveText = E_2.V(composer, R.string.save)
        val saveFamily = AppTextStyle.sFCompactRegular
        val saveSize = E_2.w(16)
        val saveLineHeight = E_2.w(21)
        g3_2.b(
            saveText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            I_2(contentColor, saveSize, normalWeight, saveFamily, 0L, null, 0, saveLineHeight, 16646104),
            composer, 0, 0, 65534
        )
        // With the q(true) after the Cancel label, these make five q(true) calls, one for each
        // node opened above. They run in reverse order of opening: Save box, row, column, outer
        // box.
        composerImpl.q(true)
        composerImpl.q(true)
        composerImpl.q(true)
        composerImpl.q(true)
    }
}
