/*
 * Holds the route being edited and the selected treasure and task, publishing each change as
 * LiveData. loadRoute must run first because it sets route. Map taps go through addTreasureAt,
 * which either moves the selected treasure or appends a new one. Each change republishes routeData
 * for the pin view model. A chosen task is written into the selected treasure, or kept until the
 * next treasure is created.
 */
package app.treasure.create

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.navigation.HuntRouter
import app.common.IdGenerator
import com.google.android.gms.maps.model.LatLng
import gametask.NullValueContainer
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.Treasure
import ui.base.ConfigurableLiveData

class TreasureCreateViewModel(
    private val router: HuntRouter
) : ViewModel() {

    val routeData = MutableLiveData<SelectedPinAndRoute>()
    /**
     * Shows either the selected treasure's index or the index a new treasure would get.
     */
    val treasureIndexData = MutableLiveData<NullValueContainer<Int>>(NullValueContainer(null))
    val taskData = MutableLiveData<NullValueContainer<Task>>()
    val treasureSelectedData = MutableLiveData(false)
    val actions = ConfigurableLiveData<SelectTaskAction>()

    private lateinit var route: Route
    private var treasureIndex: Int? = null
    private var task: Task? = null
    /**
     * Makes later loadRoute calls no-ops, so edits already made are not replaced by the passed
     * route.
     */
    private var routeInitialized: Boolean = false

    fun loadRoute(routeItem: Route, treasureIndex: Int?) {
        if (!this.routeInitialized) {
            this.route = routeItem
            this.treasureIndex = treasureIndex
            if (treasureIndex != null) {
                val treasure = routeItem.treasures.firstOrNull { it.index == treasureIndex }
                val selectedTask = treasure?.task
                taskData.value = NullValueContainer(selectedTask)
                treasureSelectedData.value = true
                this.task = selectedTask
                setTreasureIndex(treasureIndex)
            } else {
                // With no selection this shows the next index, e.g. 4 for a route with three
                // treasures.
                updateNextIndex()
            }
            routeData.value = SelectedPinAndRoute(
                route = routeItem,
                selectedTreasureIndex = treasureIndex
            )
            this.routeInitialized = true
        }
    }

    fun clearSelection() {
        treasureIndex = null
        task = null
        taskData.value = NullValueContainer(null)
        // treasureIndex is already null here, so the pin view model clears its selected pin.
        routeData.value = SelectedPinAndRoute(route, treasureIndex)
        treasureSelectedData.value = false
        updateNextIndex()
    }

    fun showTaskset() {
        route.taskset?.let {
            actions.setValue(SelectTaskAction.ShowSelectTask(it))
        } ?: kotlin.run {
            actions.setValue(SelectTaskAction.NoTaskset)
        }

    }

    fun goBack() {
        router.goBack()
    }

    fun addTreasureAt(latLng: LatLng) {
        treasureSelectedData.value = true
        // Treasure index n is read from list position n - 1, so indices must run 1..n in list
        // order; the moved treasure also takes the current task.
        treasureIndex?.let { index ->
            val treasure = route.treasures[index - 1]
            val updated = treasure.copy(
                task = task,
                geoPoint = GeoPoint(
                    latitude = latLng.latitude,
                    longitude = latLng.longitude
                )
            )
            route.updateTreasure(index - 1, updated)
        } ?: run {
            // A new treasure gets size + 1, e.g. 3 on a route with two. It then stays selected, so
            // the next tap moves it instead of adding another.
            treasureIndex = route.treasures.size + 1
            val treasure = Treasure(
                id = IdGenerator.generate(),
                index = treasureIndex!!,
                task = task,
                geoPoint = GeoPoint(
                    latitude = latLng.latitude,
                    longitude = latLng.longitude
                )
            )
            route.addTreasure(treasure)
        }
        setTreasureIndex(treasureIndex)
        routeData.value = SelectedPinAndRoute(route, treasureIndex)
    }

    fun clearTask() {
        task = null
        taskData.value = NullValueContainer(null)
        updateTreasureTask()
    }

    /**
     * With nothing selected, the task is only kept in task and is used by the next addTreasureAt.
     */
    fun selectTask(task: Task) {
        this.task = task
        taskData.value = NullValueContainer(task)
        updateTreasureTask()
    }

    fun setTreasureIndex(index: Int?) {
        treasureIndexData.value = NullValueContainer(index)
    }

    private fun updateNextIndex() {
        treasureIndexData.value = NullValueContainer(route.treasures.size + 1)
    }

    private fun updateTreasureTask() {
        // Does nothing when no treasure is selected.
        treasureIndex?.let { index ->
            val treasure = route.treasures[index - 1]
            val updated = treasure.copy(task = task)
            route.updateTreasure(index - 1, updated)
        }
    }

    /**
     * Tells the screen whether task selection can open for the route's taskset.
     */
    sealed class SelectTaskAction {
        object NoTaskset: SelectTaskAction()
        data class ShowSelectTask(val taskset: Taskset): SelectTaskAction()
    }
}
