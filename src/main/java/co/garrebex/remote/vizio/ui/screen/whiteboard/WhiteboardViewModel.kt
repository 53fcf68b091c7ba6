/*
 * Keeps the list of saved whiteboard boards in step with local storage and writes new or updated
 * boards to it. Saving runs on the IO dispatcher. It writes a PNG thumbnail to the cache
 * directory, turns undo, redo and drawn items into JSON strings, merges the result into the
 * current list and stores the whole list as JSON. The list in state is set only by the storage
 * collector started in init. Save, delete and rename write storage but never set that list
 * themselves. Both the collector and the loading flag update state under the view model's own
 * lock.
 */
package co.garrebex.remote.vizio.ui.screen.whiteboard

import android.content.Context
import android.graphics.Bitmap

import androidx.lifecycle.viewModelScope

import co.garrebex.remote.vizio.base.BaseViewModel
import co.garrebex.remote.vizio.data.local_storage.LocalStorage
import co.garrebex.remote.vizio.data.utils.JsonUtils
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.Action
import co.garrebex.remote.vizio.ui.screen.whiteboard.model.SavedModel
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.DrawnItem
import co.garrebex.remote.vizio.ui.screen.whiteboard.util.toJsonModel

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

class WhiteboardViewModel(private val localStorage: LocalStorage) :
    BaseViewModel<WhiteboardState, WhiteboardEvent, WhiteboardAction>() {
    init {
        // Starts collecting the stored list at construction; the collection lasts as long as
        // viewModelScope.
        getSavedBoards()
    }

    override fun initState(): WhiteboardState = WhiteboardState()

    override fun processAction(action: WhiteboardAction) {
        when (action) {
            is WhiteboardAction.SaveBoard -> {
                saveBoard(
                    context = action.context,
                    id = action.id,
                    undo = action.undo,
                    redo = action.redo,
                    drawnItems = action.drawnItems,
                    bitmapThumbnail = action.bitmapThumbnail){
                    // The callback receives the board id, which is a fresh random UUID when the
                    // action carried no id.
                    action.onDone(it)
                }
            }

            is WhiteboardAction.UpdateLoading -> {
                updateLoading(action.isLoading)
            }

            is WhiteboardAction.DeleteBoard -> {
                deleteBoard(action.id)
            }

            is WhiteboardAction.UpdateName -> {
                updateName(action.id, action.name)
            }
        }
    }

    override fun onEventTriggered(event: WhiteboardEvent) {

    }

    private fun saveBoard(
        context: Context,
        id:String ? = null,
        undo: List<Action<DrawnItem>>,
        redo: List<Action<DrawnItem>>,
        drawnItems: List<DrawnItem>,
        bitmapThumbnail: Bitmap,
        onDone:(String) -> Unit
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            postAction(WhiteboardAction.UpdateLoading(true))
            val gson = JsonUtils.gson
            // Without an id a new UUID is made, so each such call adds a new entry instead of
            // overwriting one.
            val idBoard = id ?: UUID.randomUUID().toString()
            // Null when writing the PNG fails; the model then stores an empty thumbnail path.
            val thumbnail = saveBitmapToCache(
                id = idBoard,
                bitmap = bitmapThumbnail,
                context = context
            )

            // Each action keeps its type while its items become JSON models, so the history can be
            // rebuilt action by action.
            val undoJsonModel =
                undo.map { action -> Action(action.type, action.items.map { it.toJsonModel() }) }
            val undoJson = gson.toJson(undoJsonModel)

            val redoJsonModel =
                redo.map { action -> Action(action.type, action.items.map { it.toJsonModel() }) }
            val redoJson = gson.toJson(redoJsonModel)

            val drawnItemJsonModel = drawnItems.map { it.toJsonModel() }
            val drawnItemJson = gson.toJson(drawnItemJsonModel)

            // Locale.ENGLISH keeps month names and digits the same on every device.
            val timeDateFormat =
                SimpleDateFormat("HH:mm", Locale.ENGLISH).format(Date())

            val dateFormat =
                SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH).format(Date())

            val saveModel = SavedModel(
                id = idBoard,
                thumbnail = thumbnail ?: "",
                undo = undoJson,
                redo = redoJson,
                item = drawnItemJson,
                title = "Doc $dateFormat",
                time = timeDateFormat,
                date = dateFormat
            )
            // Merges into the list held in state, which is whatever the collector last read from
            // storage.
            val savedBoards = viewState.value.savedBoards.toMutableList()
            // Once more than four boards are stored and a new board is added, drop the oldest one
            // and its thumbnail
            if (savedBoards.size > 4 && savedBoards.none { it.id == idBoard }) {
                // With five stored boards and an unseen id, index 0 is removed here and the new
                // board is appended below, so the list stays at five; an id already present never
                // triggers removal.
                deleteFile(savedBoards.first().thumbnail)
                savedBoards.removeAt(0)
            }
            // An existing board keeps its title, so a name set through UpdateName survives later
            // saves; the entry moves to the end, making index 0 the least recently saved.
            val board = savedBoards.find { it.id == idBoard }
            board?.let {
                val name = it.title
                savedBoards.removeIf { previous ->
                    previous.id == idBoard
                }
                savedBoards.add(saveModel.copy(title = name))
            } ?: run {
                savedBoards.add(saveModel)
            }
            // The TypeToken gives Gson the generic element type of the list.
            val newSavedBoardsJson = gson.toJson(savedBoards, object : TypeToken<List<SavedModel>>(){}.type)
            localStorage.setSavedBoards(newSavedBoardsJson)
            postAction(WhiteboardAction.UpdateLoading(false))
            // The callback runs on the main thread, only after setSavedBoards has returned.
            withContext(Dispatchers.Main) {
                onDone(idBoard)
            }
        }
    }


    private fun getSavedBoards() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels work on an older emission when a newer one arrives.
            localStorage.getSavedBoards().collectLatest {
                // An empty emission is skipped, leaving the previous list in state.
                if (it == "") return@collectLatest
                val sType = object : TypeToken<List<SavedModel>>() {}.type
                val savedBoards = JsonUtils.gson.fromJson<List<SavedModel>>(it, sType)
                // Read and set under the same lock as updateLoading, so neither undoes the other's
                // change with a copy of an older state.
                synchronized(this@WhiteboardViewModel) { setState(viewState.value.copy(savedBoards = savedBoards)) }
            }
        }
    }

    private fun deleteBoard(id: String) {
        viewModelScope.launch(Dispatchers.IO) {
            // runCatching swallows failures, such as first throwing NoSuchElementException for an
            // unknown id, so that case changes nothing.
            runCatching {
                val savedBoards = viewState.value.savedBoards
                val board = savedBoards.first { it.id == id }
                val entity = board.thumbnail
                deleteFile(entity)
                // Only storage is written; the state list changes when the collector receives the
                // new JSON.
                val newBoards = savedBoards.filter { it.id != id }
                val newBoardsJson = JsonUtils.gson.toJson(newBoards)
                localStorage.setSavedBoards(newBoardsJson)
            }
        }
    }

    private fun updateName(id: String, name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // An unknown id leaves every entry as it was, yet storage is still rewritten.
                val newBoards = viewState.value.savedBoards.map {
                    if (it.id == id)
                        it.copy(title = name)
                    else
                        it
                }
                val newBoardsJson = JsonUtils.gson.toJson(newBoards)
                localStorage.setSavedBoards(newBoardsJson)
            }
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            // Same lock as the collector, so neither write replaces the other's change with an
            // older copy of state.
            synchronized(this@WhiteboardViewModel) { setState(viewState.value.copy(isLoading = isLoading)) }
        }
    }

    private fun saveBitmapToCache(id: String, bitmap: Bitmap, context: Context): String? {
        // The file is named after the board id, so resaving a board overwrites its old thumbnail.
        val file = File(context.cacheDir, "$id.png")

        return try {
            val outputStream = FileOutputStream(file)
            outputStream.use {
                // PNG is lossless, so the quality value of 100 has no effect here.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
                it.flush()
            }
            file.absolutePath
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    private fun deleteFile(filePath: String): Boolean {
        return try {
            val file = File(filePath)
            // Removes the file now; true means it was deleted.
            file.delete()
        } catch (e: Throwable) {
            // Any throwable yields false; the callers in this class ignore the result.
            false
        }
    }

    companion object {
        private const val TAG = "WhiteboardViewModel"
    }

}
