/*
 * Builds a fixed list of ten crop aspect-ratio options, marks the one whose label equals the given
 * string as selected, and emits the list once as a flow.
 */
package app.data.repository

import app.data.model.AspectModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class EditRepository {

    fun getListAspectRatio(selectedAspect: String): Flow<List<AspectModel>> = flow{
        val list = mutableListOf<AspectModel>().also {
            // Labels are compared as exact strings, so an unknown label such as "16:10" leaves
            // every entry unselected.
            it.add(AspectModel("Free", selectedAspect == "Free"))
            it.add(AspectModel("1:1", selectedAspect == "1:1"))
            it.add(AspectModel("3:4", selectedAspect == "3:4"))
            it.add(AspectModel("4:3", selectedAspect == "4:3"))
            it.add(AspectModel("2:3", selectedAspect == "2:3"))
            it.add(AspectModel("3:2", selectedAspect == "3:2"))
            it.add(AspectModel("4:5", selectedAspect == "4:5"))
            it.add(AspectModel("5:4", selectedAspect == "5:4"))
            it.add(AspectModel("16:9", selectedAspect == "16:9"))
            it.add(AspectModel("9:16", selectedAspect == "9:16"))
        }

        emit(list)
    }
}
