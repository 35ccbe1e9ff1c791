/*
 * Reads, saves and deletes tasksets through the content store, paging the lists with PageInfo, and
 * uploads taskset images through the media store.
 */
package app.repository

import android.net.Uri
import app.data.store.FirebaseContentStore
import app.data.store.MediaContentStore
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.paging.Page
import nodes.woopapp.domain.model.paging.PageInfo

class TasksetRepository(
    private val contentStore: FirebaseContentStore,
    private val mediaStore: MediaContentStore,
) {
    suspend fun getMyTasksets(info: PageInfo, userId: String, tags: List<String>): Page<Taskset> =
        contentStore.getTasksetPageForUser(info, userId, tags)

    suspend fun getPublicTasksets(info: PageInfo, tags: List<String>): Page<Taskset> =
        contentStore.getTasksetsPage(info, tags)

    /**
     * insert stores the taskset under the user, while publish saves it through the store's general
     * taskset call.
     */
    suspend fun insert(userId: String, taskset: Taskset) = contentStore.saveUserTaskset(userId, taskset)

    suspend fun publish(taskset: Taskset) = contentStore.saveTaskset(taskset)

    /**
     * delete removes the taskset by its id alone; removeFromUser calls a separate store method
     * that also takes the user id.
     */
    suspend fun delete(id: String) = contentStore.deleteTaskset(id)

    suspend fun removeFromUser(userId: String, id: String) = contentStore.deleteUserTaskset(userId, id)

    suspend fun getTaskset(id: String): Taskset = contentStore.getTasksetById(id)

    suspend fun uploadImage(userId: String, byteArray: ByteArray, fileName: String): Uri =
        mediaStore.uploadTasksetImage(userId, byteArray, fileName)
}
