package co.garrebex.remote.vizio.ui.screen.cast.main.view

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import co.garrebex.remote.vizio.data.cast.CastType

// Shows the bottom sheet registered for the given cast type, if any.
@OptIn(ExperimentalMaterial3Api::class)
internal suspend fun launchPermissionModal(
    modalStates: Map<CastType, SheetState>,
    type: CastType
){
    // A type with no registered sheet state is silently ignored; show suspends until the sheet
    // animation ends.
    modalStates[type]?.show()
}
