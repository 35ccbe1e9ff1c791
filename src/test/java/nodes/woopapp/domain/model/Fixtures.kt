/*
 * Shared builders for the model tests: a VIP author with id u1, a multiple-choice task with two
 * answers, and a hunt. The hunt's default route holds two treasures 0.001 degree of latitude
 * apart, under a taskset tagged park. Every default treasure and taskset reuses an equal task, so
 * equality checks across objects hold.
 */
package nodes.woopapp.domain.model

import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.TopPlayer
import nodes.woopapp.domain.model.hunt.Treasure

val author = User("u1", "Ann", UserType.Vip)

fun task(id: String = "t1") = Task(id, "Q?", "img", "", MediaType.values().first(), TaskType.Multiple,
    listOf(Answer("yes", true), Answer("no", false)), "well done")

fun treasure(index: Int, lat: Double, lon: Double = 12.0) = Treasure("tr$index", index, task(), GeoPoint(lat, lon))

fun taskset(tags: List<String> = listOf("park")) =
    Taskset("ts1", "Set", "text", "img", Visibility.Public, author, listOf(task()), tags, null)

/**
 * A top player whose id, place and score text follow [index], with a time of 60 times [index].
 * [owner] sets the owner flag.
 */
fun player(index: Int, owner: Boolean = false) =
    TopPlayer("p$index", "P$index", UserType.User, index, "$index", 60L * index, owner)

fun hunt(treasures: MutableList<Treasure> = mutableListOf(treasure(1, 55.0), treasure(2, 55.001)),
         players: List<TopPlayer> = emptyList()) =
    Hunt("h1", "Hunt", "text", TreasuresOrder.Numeric, Visibility.Public, "img", author,
        GeoPoint(55.0, 12.0), "u3buz", route = Route(taskset(), treasures), topPlayers = players)
