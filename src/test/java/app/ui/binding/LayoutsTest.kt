/*
 * Checks under Robolectric that every generated view binding can be built for its layout, and that
 * the app's custom views copy their XML attributes into their child views. Both tests share one
 * context themed with AppTheme and an inflater made from it. Binding classes and layout ids are
 * found by name through reflection from the BINDINGS table, so a renamed class or layout fails the
 * first test with a lookup exception. All custom views are built from one attribute set that holds
 * every attribute any of them reads.
 */
package app.ui.binding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import nodes.woopapp.R
import nodes.woopapp.feature.base.ColoredImageBackgroundView
import nodes.woopapp.feature.base.EmptyItemsView
import nodes.woopapp.feature.base.ImageSelectionView
import nodes.woopapp.feature.base.MainCircleButton
import nodes.woopapp.feature.base.SubtitledSwitchView
import nodes.woopapp.feature.base.view.GameHeaderView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayoutsTest {
    /**
     * Inflation resolves theme attributes through this wrapper. With the bare application context,
     * layouts or widgets that refer to AppTheme attributes could fail to inflate.
     */
    private val ctx = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(ctx)

    /** Each binding with its layout; a missing id or another view type makes bind throw. */
    @Test
    fun everyBindingBindsItsLayout() {
        // Each entry is a two-element list, destructured into the binding class's simple name and
        // the layout resource name, for example EmptyItemsBinding and view_empty_items.
        for ((name, layout) in BINDINGS) {
            val cls = Class.forName("app.ui.binding.$name")
            // A fresh ConstraintLayout per binding, so views from a merge-root layout, which the
            // two-argument inflate attaches, never pile up in one parent.
            val parent = ConstraintLayout(ctx)
            // Generated binding factories are static, hence invoke with a null receiver. A normal
            // layout gets inflate(inflater, parent, attachToParent), while a layout whose root is
            // a merge tag gets only inflate(inflater, parent), which attaches to the parent.
            val inflate = cls.methods.filter { it.name == "inflate" }
            // Tries the three-argument form with attach false first, then the two-argument form.
            // Only if the class has neither does it inflate the layout itself, finding its id in
            // R.layout by field name, and pass that view to the static bind.
            val binding = inflate.firstOrNull { it.parameterCount == 3 }?.invoke(null, inflater, parent, false)
                ?: inflate.firstOrNull { it.parameterCount == 2 }?.invoke(null, inflater, parent)
                ?: cls.getMethod("bind", View::class.java).invoke(
                    null, inflater.inflate(R.layout::class.java.getField(layout).getInt(null), parent, false))
            // Reaching this line means building the binding did not throw. The binding name is the
            // assertion message, so a null root names the layout at fault.
            assertNotNull(name, (binding as ViewBinding).root)
        }
    }

    @Test
    fun customViewsShowTheirAttributes() {
        // Values are written as in XML: booleans as text and drawables as resource references. The
        // views read them back through their styled attributes.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.ssvTitle, "Public").addAttribute(R.attr.ssvSubtitle, "VIP only")
            .addAttribute(R.attr.ssvShowSubtitle, "false").addAttribute(R.attr.ssvChecked, "true")
            .addAttribute(R.attr.mainText, "Go").addAttribute(R.attr.smallIcon, "@drawable/ic_play")
            .addAttribute(R.attr.imageLabel, "Photo").addAttribute(R.attr.emptyTitle, "Empty")
            .addAttribute(R.attr.emptySubtitle, "Later").addAttribute(R.attr.headerSubtitle, "Round 1")
            .addAttribute(R.attr.backgroundImage, "@drawable/spring02").build()
        // Finds a child by id and fails through !! with a NullPointerException when the id is
        // absent, so a null never reaches an assertion.
        fun <T : View> View.v(id: Int) = findViewById<T>(id)!!
        fun text(v: View, id: Int) = v.v<TextView>(id).text.toString()

        val switch = SubtitledSwitchView(ctx, attrs)
        assertEquals("Public", text(switch, R.id.tvSwitchTitle))
        // ssvShowSubtitle is false, so the subtitle view must be GONE rather than INVISIBLE, even
        // though ssvSubtitle is also in the set.
        assertEquals(View.GONE, switch.v<View>(R.id.tvSwitchSubtitle).visibility)
        assertTrue(switch.v<SwitchCompat>(R.id.smOriginal).isChecked)
        val button = MainCircleButton(ctx, attrs)
        assertEquals("Go", text(button, R.id.btnMain))
        // Only presence is checked: smallIcon must leave some drawable on the small image view.
        assertNotNull(button.v<ImageView>(R.id.ivSmallButton).drawable)
        assertEquals("Photo", text(ImageSelectionView(ctx, attrs), R.id.tvImageLabel))
        val empty = EmptyItemsView(ctx, attrs)
        // Title and subtitle are compared as one pair, so a failure shows both values.
        assertEquals("Empty" to "Later", text(empty, R.id.tvNoItemsTitle) to text(empty, R.id.tvNoItemsSubtitle))
        assertEquals("Round 1", text(GameHeaderView(ctx, attrs), R.id.tvSubtitle))
        assertNotNull(ColoredImageBackgroundView(ctx, attrs).v<ImageView>(R.id.ivImageBackground).drawable)
    }

    /**
     * BINDINGS is parsed from whitespace-separated tokens. trim stops split from yielding a
     * leading empty token, split takes any run of spaces and newlines, and chunked(2) pairs
     * consecutive tokens. The token count must be even, because a trailing one-element chunk would
     * throw IndexOutOfBoundsException when destructured in the loop.
     */
    private companion object {
        // fragment_settings_container and fragment_active_game name fragments, which need a FragmentActivity.
        val BINDINGS = """
        ActivateAccountBinding fragment_activate_account AnswerOptionBinding view_answer_option
        ItemAnswerOptionBinding item_answer_option BoardFooterBinding item_board_footer
        ClusterIconBinding view_cluster_icon ContentScreenBinding fragment_html_content
        CreateHuntBinding fragment_create_edit_hunt CreateTaskFragmentBinding fragment_create_edit_task
        CreateTaskSetFragmentBinding fragment_create_edit_taskset
        CreateTreasureFragmentBinding fragment_create_treasure_tabs
        CreateUserFragmentBinding fragment_create_user EditableTagChipBinding item_editable_tag_chip
        EmptyItemsBinding view_empty_items FilterTagChipBinding item_filter_tag_chip
        FragmentContainerBinding activity_fragment_container GameHeaderBinding view_game_header
        GamePinBinding fragment_start_game JoinGameBinding fragment_join_game
        GamePlayersBinding fragment_active_board HeaderBinding view_header HomeBinding fragment_user_home
        HuntDetailsScreenBinding fragment_hunt_details HuntEditBinding view_hunt_edit
        HuntInfoBinding view_hunt_info HuntItemBinding item_hunt HuntStoppedDialogBinding dialog_hunt_stoped
        HuntsBinding fragment_hunt_tabs HuntsTabBinding fragment_hunts_tab ImageBinding fragment_image_preview
        ImageOptionsBinding fragment_select_media_options ImageSelectionItemBinding view_image_selection
        ImageTextBinding view_image_text ImageWithColorBinding view_image_with_color
        ItemSelectImageBinding item_select_image ItemTaskBinding item_task ItemTasksetBinding item_taskset
        ItemTopHeaderBinding item_top_header ItemTopPlayerBinding item_top_player
        LoginAsGuestBinding fragment_login_as_guest LoginAsUserBinding fragment_login_as_user
        MainCircleButtonBinding view_main_circle_button MapBinding fragment_hunts_map
        ParticipantItemBinding item_participant ResetPasswordBinding fragment_reset_password
        SelectImageFragmentBinding fragment_select_image SelectTagFragmentBinding fragment_select_tag
        SelectTagItemBinding item_select_tag SelectTaskBinding fragment_select_task
        ShortHuntDetailsBinding view_short_hunt_details StartLoginBinding fragment_start_login
        SubtitledSwitchBinding view_subtitled_switch TagChipBinding item_tag_chip TagItemBinding item_tag
        TaskAnswerBinding fragment_game_task TaskDetailsBinding view_task_details
        TaskDetailsFragmentBinding fragment_task_details TaskEditorBinding view_task_editor
        TaskItemBinding item_treasure TaskListBinding fragment_treasure_task
        TaskSetDetailsBinding view_taskset_details TaskSetDetailsFragmentBinding fragment_taskset_details
        TaskSetTabsFragmentBinding fragment_taskset_tabs TaskSetTagsBinding view_taskset_tags
        TaskSetsSectionsBinding fragment_tasksets_tab TasksetEditBinding view_taskset_edit
        TasksetOptionsBinding fragment_teskset_options TasksetsListBinding fragment_items_list
        TermsConditionsBinding fragment_terms_conditions
        TreasureFeedbackDialogBinding dialog_treasure_feedback
        TreasureMapBinding fragment_hunt_treasures_container TreasurePinBinding view_treasure_pin
        TreasuresBinding fragment_treasures_list TreasuresPagerBinding fragment_treasures_tabs
        VideoBinding fragment_video_player WinnerScoreboardBinding fragment_game_board
        """.trim().split(Regex("\\s+")).chunked(2)
    }
}
