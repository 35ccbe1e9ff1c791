/*
 * Collects the app's navigation targets in one singleton, each pairing a screen with a lambda that
 * builds a fresh fragment, or, for the activity entries, an Intent from a supplied Context.
 * Screens without parameters are vals created once with the object. Screens that need data are
 * functions that capture their arguments in the lambda and return a new FragmentDestination on
 * each call. Some destinations pass a tag string and others pass none. Three of them share the
 * "create_edit_hunt" tag, so creating a hunt, editing a hunt and editing a taskset all carry the
 * same tag.
 */
package app.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.gameboard.GameBoardFragment
import app.hunt.ActiveGameFragment
import app.login.LoginAsGuestFragment
import app.media.ImagePreviewFragment
import app.media.VideoPlayerFragment
import app.startgame.StartGameFragment
import app.taskset.create.TasksetCreateFragment
import app.treasure.create.CreateTreasureTabsFragment
import app.treasure.ui.TreasureTabsFragment
import feature.hunt.details.TreasuresContainerFragment
import feature.hunt.edit.HuntEditFragment
import feature.user.UserHomeFragment
import joingame.JoinGameFragment
import gametask.GameTaskFragment
import details.TasksetDetailsFragment
import hunt.list.HuntTabsFragment
import login.ui.CreateUserFragment
import login.ui.LoginAsUserFragment
import login.ui.ResetPasswordFragment
import login.ui.TermsAndConditionsFragment
import account.ActivateAccountFragment
import screens.ActivityDestination
import screens.FragmentDestination
import settings.HtmlContentFragment
import settings.HtmlContentType
import settings.MyTasksetsContainerFragment
import settings.SettingsContainerFragment
import taskedit.TaskDetailsFragment
import taskedit.TaskEditFragment
import ui.tasks.TaskSetsFragment
import notifications.StartLoginFragment
import huntdetails.HuntDetailsFragment
import nodes.woopapp.domain.model.Task
import nodes.woopapp.domain.model.Taskset
import nodes.woopapp.domain.model.hunt.Hunt
import nodes.woopapp.domain.model.hunt.Route
import nodes.woopapp.domain.model.hunt.ShortHunt
import nodes.woopapp.domain.model.hunt.Treasure
import nodes.woopapp.feature.login.LoginActivity
import nodes.woopapp.feature.settings.SettingsFlowActivity
import nodes.woopapp.feature.user.UserHomeActivity

// Activity and fragment screens used for navigation across the app.
object NavDestinations {
    
    /**
     * loginActivity and settingsActivity build an explicit Intent inline, while this entry leaves
     * Intent creation to UserHomeActivity.newIntent.
     */
    val userHomeActivity = ActivityDestination { context ->
        UserHomeActivity.newIntent(context)
    }
    
    val userHomeScreen = FragmentDestination(tag = "user_home") { 
        UserHomeFragment()
    }

    val activateAccountScreen = FragmentDestination {
        ActivateAccountFragment()
    }

    val termsAndConditionsScreen = FragmentDestination {
        TermsAndConditionsFragment()
    }

    val startLoginScreen = FragmentDestination {
        StartLoginFragment()
    }

    val loginAsUserScreen = FragmentDestination {
        LoginAsUserFragment()
    }

    val resetPasswordScreen = FragmentDestination {
        ResetPasswordFragment()
    }

    val loginAsGuestScreen = FragmentDestination {
        LoginAsGuestFragment()
    }

    val createUserScreen = FragmentDestination {
        CreateUserFragment()
    }
    
    val loginActivity = ActivityDestination { context ->
        Intent(context, LoginActivity::class.java)
    }
    
    val gameBoardScreen = FragmentDestination {
        GameBoardFragment()
    }
    
    val tasksetTabsScreen = FragmentDestination(tag = "taskset_tabs") {
        TaskSetsFragment()
    }
    
    val newTasksetScreen = FragmentDestination {
        // Passing null gives the fragment no Taskset, whereas tasksetScreen passes one along with
        // its isCopy flag.
        TasksetCreateFragment.newInstance(null)
    }
    
    val newTaskScreen = FragmentDestination {
        // Passing null gives TaskEditFragment no Task, whereas taskScreen passes a Task along with
        // its shouldCopy flag.
        TaskEditFragment.newInstance(null)
    }
    
    val createEditHuntScreen = FragmentDestination(tag = "create_edit_hunt") {
        // Passing null for the hunt and omitting the taskset is the create case; huntScreen and
        // tasksetEditScreen reuse the same fragment and tag but supply a hunt or a taskset.
        HuntEditFragment.newInstance(null)
    }
    
    val huntTabsScreen = FragmentDestination(tag = "hunt_tabs") {
        HuntTabsFragment()
    }
    
    val joinGameScreen = FragmentDestination(tag = "join_game") {
        JoinGameFragment()
    }
    
    val startGameScreen = FragmentDestination(tag = "start_game") {
        StartGameFragment()
    }
    
    val activeGameScreen = FragmentDestination(tag = "active_game") {
        ActiveGameFragment()
    }
    
    val settingsScreen = FragmentDestination {
        SettingsContainerFragment()
    }
    
    val settingsActivity = ActivityDestination { context ->
        Intent(context, SettingsFlowActivity::class.java)
    }
    
    val myTasksetsContainerScreen = FragmentDestination(tag = "my_tasksets_container") {
        MyTasksetsContainerFragment()
    }
    
    /**
     * The content type is captured in the lambda, so each call yields a destination bound to one
     * HtmlContentFragment variant.
     */
    fun htmlContentScreen(htmlContentType: HtmlContentType) = FragmentDestination {
        HtmlContentFragment.newInstance(htmlContentType)
    }
    
    /**
     * Takes the lighter ShortHunt rather than the full Hunt that huntScreen passes to the edit
     * fragment.
     */
    fun huntDetailScreen(item: ShortHunt) =
        FragmentDestination(tag = "hunt_detail") {
            HuntDetailsFragment.newInstance(item)
        }

    fun treasuresScreen(treasures: List<Treasure>) = FragmentDestination {
        TreasuresContainerFragment.newInstance(treasures)
    }

    /**
     * isTreasure defaults to false, so a plain image preview needs only the URL.
     */
    fun imageScreen(
        imageUrl: String,
        isTreasure: Boolean = false
    ) = FragmentDestination {
        ImagePreviewFragment.newInstance(imageUrl, isTreasure)
    }

    /**
     * Puts null in the hunt slot and the taskset second, so HuntEditFragment opens with a taskset
     * but no hunt.
     */
    fun tasksetEditScreen(
        taskset: Taskset,
    ) = FragmentDestination(tag = "create_edit_hunt") {
        HuntEditFragment.newInstance(null, taskset)
    }
    
    /**
     * The taskset slot is null here and shouldCopy is forwarded third, so huntScreen(hunt, true)
     * calls newInstance(hunt, null, true).
     */
    fun huntScreen(item: Hunt, shouldCopy: Boolean = false) =
        FragmentDestination(tag = "create_edit_hunt") {
            HuntEditFragment.newInstance(item, null, shouldCopy)
        }
    
    fun taskScreen(item: Task, shouldCopy: Boolean = false) =
        FragmentDestination {
            TaskEditFragment.newInstance(item, shouldCopy)
        }

    fun taskDetailScreen(item: Task) = FragmentDestination {
        TaskDetailsFragment.newInstance(item)
    }
    
    fun tasksetScreen(item: Taskset, isCopy: Boolean = false) =
        FragmentDestination {
            TasksetCreateFragment.newInstance(item, isCopy)
        }
    
    /**
     * All three flags default to false and are forwarded in this order, so
     * tasksetSettingsScreen(item, isInCreateHuntMode = true) calls newInstance(item, false, false,
     * true).
     */
    fun tasksetSettingsScreen(
        item: Taskset,
        enableEdit: Boolean = false,
        isInEditHuntMode: Boolean = false,
        isInCreateHuntMode: Boolean = false
    ) = FragmentDestination {
        TasksetDetailsFragment.newInstance(item, enableEdit, isInEditHuntMode, isInCreateHuntMode)
    }
    
    /**
     * position defaults to null and is forwarded unchanged, so callers without a position still
     * get the creation tabs.
     */
    fun routeScreen(
        route: Route,
        position: Int? = null
    ) = FragmentDestination {
        CreateTreasureTabsFragment.newInstance(route, position)
    }
    
    /**
     * Opens TreasureTabsFragment with only the route, unlike routeScreen, which opens the creation
     * tabs and may add a position.
     */
    fun routeMapScreen(route: Route) = FragmentDestination {
        TreasureTabsFragment.newInstance(route)
    }
    
    fun taskPagerScreen(
        index: Int,
        taskItem: Task
    ) = FragmentDestination {
        // The index goes first and the task second, matching GameTaskFragment.newInstance's
        // parameter order.
        GameTaskFragment.newInstance(index, taskItem)
    }
    
    fun videoScreen(
        videoUri: Uri,
        isFromUrl: Boolean = false
    ) = FragmentDestination {
        // isFromUrl defaults to false and is passed with the Uri, so a caller must set it
        // explicitly for a remote video.
        VideoPlayerFragment.newInstance(videoUri, isFromUrl)
    }
}
