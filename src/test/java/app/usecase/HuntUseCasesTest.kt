/*
 * Tests hunt listing, details, editing, deep links and premade images against the shared stores.
 * Hunts are saved under a fresh tag or id, and the device location is set with locate before any
 * use case that measures distance, because listing order and derived fields depend on it.
 */
package app.usecase

import android.content.Intent
import android.net.Uri
import app.common.GeoDistance
import app.repository.DynamicLinksRepository
import app.data.store.DynamicLinksStore
import app.result.AppError
import app.taskset.list.ListType
import app.usecase.GetHuntsUseCase.HuntsState
import app.usecase.hunt.GetHuntDetailsUseCase
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.storage.FirebaseStorage
import deeplink.HuntDeepLink
import deeplink.TasksetDeepLink
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.tasks.await
import nodes.woopapp.domain.model.GeoPoint
import nodes.woopapp.domain.model.User
import nodes.woopapp.domain.model.UserType
import nodes.woopapp.domain.model.hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.toShort
import nodes.woopapp.domain.model.taskset
import nodes.woopapp.domain.model.treasure
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.usecase.EditHuntUseCase.Result as Edit
import app.usecase.OpenDeepLinkUseCase.Result as Open

@RunWith(RobolectricTestRunner::class)
class HuntUseCasesTest {
    /**
     * Saves a hunt by the given author at latitude lat and longitude 12.0, whose route has a
     * taskset carrying tag and one treasure at the same latitude, and returns its id.
     */
    private suspend fun save(tag: String, lat: Double, by: User) = hunt().copy(id = uid(), author = by,
        geoPoint = GeoPoint(lat, 12.0), route = Route(taskset(listOf(tag)), mutableListOf(treasure(1, lat))))
        .also { hunts.update(it) }.id

    @Test
    fun getHuntsPutsUpToThreeVipHuntsFirstThenByDistance() = runBlocking {
        val me = signUp()
        val vip = User("v", "Vip", UserType.Vip)
        val tag = uid()
        locate(55.0)
        // Six hunts at latitudes 55.001 to 55.006, with index 0 nearest the user at 55.0. Indices
        // 1, 3, 4 and 5 belong to the VIP author.
        val ids = listOf(me, vip, me, vip, vip, vip).mapIndexed { i, by -> save(tag, 55.001 + i * 0.001, by) }
        val get = GetHuntsUseCase(NoLog, io, hunts, location, users)
        val all = get.launch(ListType.All, listOf(tag)).toList()
        assertEquals(HuntsState.Loading, all.first())
        // Expected order is 1, 3, 4, 0, 2, 5: the three nearest VIP hunts lead, and VIP hunt 5,
        // beyond the cap of three, falls back into plain distance order after 0 and 2.
        assertEquals(listOf(1, 3, 4, 0, 2, 5).map(ids::get), (all.last() as HuntsState.ContentReady).listItems.map { it.id })
        val my = get.launch(ListType.My, listOf(tag)).toList().last() as HuntsState.ContentReady
        // ListType.My keeps only the user's own hunts, 0 and 2, nearest first.
        assertEquals(listOf(ids[0], ids[2]), my.listItems.map { it.id })
    }

    @Test
    fun getHuntDetailsKeepsDistanceAndMarksTheUser() = runBlocking {
        val me = signUp()
        val saved = hunt().copy(id = uid()).also { hunts.update(it) }
        // The distance set on the short hunt passed in must come back unchanged in the details.
        val details = GetHuntDetailsUseCase(NoLog, io, hunts, users).getHuntDetails(saved.toShort().apply { distance = 42 }).value()
        assertEquals(listOf(saved.id, me.id, 42), listOf(details.id, details.currentUserId, details.distance))
    }

    @Test
    fun editHuntValidatesDerivesAndDeletes() = runBlocking {
        val edit = EditHuntUseCase(NoLog, io, hunts, location)
        assertEquals(Edit.Fail(AppError.Cancelled), edit.save(hunt().copy(title = " ")).single())
        locate(54.999)
        val input = hunt().copy(id = uid())
        val saved = (edit.save(input).single() as Edit.Done).hunt
        val first = GeoPoint(55.0, 12.0)
        // Derived fields of the saved hunt: length matches the distance between the points at 55.0
        // and 55.001, and duration is length divided by 1.4, truncated to a Long. distance runs
        // from the user at 54.999 to the first point, and the geohash of the first point is
        // stored.
        assertEquals(GeoDistance.between(first, GeoPoint(55.001, 12.0)).toDouble(), saved.length, 0.0)
        assertEquals((saved.length / 1.4).toLong(), saved.duration)
        assertEquals(GeoDistance.between(GeoPoint(54.999, 12.0), first), saved.distance)
        assertEquals(GeoDistance.getGeoHashForLocation(first), hunts.getHunt(input.id).geoHash)
        edit.delete(saved).value()
        assertTrue(runCatching { hunts.getHunt(input.id) }.isFailure)
    }

    @Test
    fun openDeepLinkFindsTheHunt() = runBlocking {
        val saved = hunt().copy(id = uid()).also { hunts.update(it) }
        val open = OpenDeepLinkUseCase(NoLog, io, hunts, tasksets)
        assertEquals(saved.id, (open.openDeepLink(HuntDeepLink(saved.id)).single() as Open.OpenHuntFlow).shortHunt.id)
        // A taskset link with an unknown id ends in Fail.
        assertTrue(open.openDeepLink(TasksetDeepLink(uid())).single() is Open.Fail)
    }

    @Test
    fun createDeepLinkGivesAShortLinkToTheHunt() = runBlocking {
        val result = CreateDeepLinkUseCase(NoLog, io, DynamicLinksRepository(DynamicLinksStore())).launch(hunt()).single()
        val short = (result as CreateDeepLinkUseCase.DeepLinkResult.ShareDeepLinkFlow).shortDynamicLink.shortLink
        // Resolves the short link back through Firebase Dynamic Links and expects the hunt path
        // with huntId h1.
        val link = FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, short)).await()!!.link
        assertEquals(listOf("/hunt", "h1"), listOf(link.path, link.getQueryParameter("huntId")))
    }

    @Test
    fun getHuntImagesListsThePremadeImages() = runBlocking {
        // Uploads a one-byte file into the premade images folder. The listed image URLs must
        // include one whose path ends with it.
        FirebaseStorage.getInstance().reference.child("hunt/premade_images/a.jpg").putBytes(byteArrayOf(1)).await()
        val images = GetHuntImagesUseCase(NoLog, io, hunts).getHuntImages().value()
        assertTrue(images.any { Uri.parse(it).path!!.endsWith("hunt/premade_images/a.jpg") })
    }
}
