/*
 * Binds the hunt details layout. bind resolves 24 required children of the root one at a time, in
 * a fixed order, and also builds a nested ItemTasksetBinding for the included taskset view. It
 * then passes everything to the constructor. Lookups are chained through else branches, so one
 * null stops all later lookups and jumps to a single throw naming the missing id. Many fields
 * carry names that differ from their layout ids, so the ids are kept in the constructor parameter
 * names and in bind's local variables.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import nodes.woopapp.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HuntInfoBinding implements ViewBinding {

    /**
     * This is filled by casting the view given to bind, so that view must be a ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout root;
    /**
     * Filled from the view with id btnLookAtMap.
     */
    @NonNull
    public final MaterialButton lookAtMapButton;
    /**
     * Filled from clHeader, and mapLayout and metricsLayout below come from clMap and clMetrics.
     */
    @NonNull
    public final ConstraintLayout headerLayout;
    @NonNull
    public final ConstraintLayout mapLayout;
    @NonNull
    public final ConstraintLayout metricsLayout;
    /**
     * Filled from glVertical.
     */
    @NonNull
    public final Guideline verticalGuideline;
    /**
     * This is a binding rather than a view: it wraps the children of the included layout found
     * under ilTaskset.
     */
    @NonNull
    public final ItemTasksetBinding tasksetLayout;
    /**
     * mapRightArrow, rightArrow and vipAuthorIcon come from ivMapRightArrow, ivRightArrow and
     * ivVipAuthor respectively.
     */
    @NonNull
    public final ImageView mapRightArrow;
    @NonNull
    public final ImageView rightArrow;
    @NonNull
    public final ImageView vipAuthorIcon;
    /**
     * Filled from lpiStartHuntProgress.
     */
    @NonNull
    public final LinearProgressIndicator progressIndicator;
    /**
     * Filled from rvTopPlayers.
     */
    @NonNull
    public final RecyclerView topPlayersList;
    /**
     * Filled from tvDistanceFromHere, which the constructor receives as huntDistanceFromHereText.
     */
    @NonNull
    public final TextView distanceFromHereText;
    @NonNull
    public final TextView huntAuthorText;
    @NonNull
    public final TextView huntDescriptionText;
    @NonNull
    public final TextView huntDistanceText;
    @NonNull
    public final TextView huntDurationText;
    /**
     * Filled from tvHuntIsPrivate, which the constructor receives as huntIsPrivate.
     */
    @NonNull
    public final TextView huntPrivateText;
    @NonNull
    public final TextView huntTitleText;
    @NonNull
    public final TextView noPlayersText;
    @NonNull
    public final TextView numericText;
    @NonNull
    public final TextView postsText;
    @NonNull
    public final TextView topPlayersText;
    /**
     * divider1 and divider2 come from vDivider1 and vDivider2.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    
    /**
     * The constructor only stores references. Its 25 parameters must be passed in exactly the
     * order bind uses. Eleven of them are TextViews, so exchanging two text arguments still
     * compiles but sends text to the wrong view.
     */
    public HuntInfoBinding(@NonNull final ConstraintLayout root, 
            @NonNull final MaterialButton lookAtMapButton, 
            @NonNull final ConstraintLayout clHeader, 
            @NonNull final ConstraintLayout mapLayout, 
            @NonNull final ConstraintLayout clMetrics, 
            @NonNull final Guideline glVertical, 
            @NonNull final ItemTasksetBinding ilTaskset, 
            @NonNull final ImageView ivMapRightArrow, 
            @NonNull final ImageView ivRightArrow, 
            @NonNull final ImageView ivVipAuthor, 
            @NonNull final LinearProgressIndicator lpiStartHuntProgress, 
            @NonNull final RecyclerView topPlayersList, 
            @NonNull final TextView huntDistanceFromHereText, 
            @NonNull final TextView huntAuthorText, 
            @NonNull final TextView huntDescriptionText, 
            @NonNull final TextView huntDistanceText, 
            @NonNull final TextView huntDurationText, 
            @NonNull final TextView huntIsPrivate, 
            @NonNull final TextView huntTitleText, 
            @NonNull final TextView noPlayersText, 
            @NonNull final TextView numericText, 
            @NonNull final TextView postsText, 
            @NonNull final TextView topPlayersText, 
            @NonNull final View divider1, 
            @NonNull final View divider2) {
        // Parameter names that differ from field names, such as clHeader, glVertical and
        // ilTaskset, are mapped one to one onto the renamed fields here.
        this.root = root;
        this.lookAtMapButton = lookAtMapButton;
        this.headerLayout = clHeader;
        this.mapLayout = mapLayout;
        this.metricsLayout = clMetrics;
        this.verticalGuideline = glVertical;
        this.tasksetLayout = ilTaskset;
        this.mapRightArrow = ivMapRightArrow;
        this.rightArrow = ivRightArrow;
        this.vipAuthorIcon = ivVipAuthor;
        this.progressIndicator = lpiStartHuntProgress;
        this.topPlayersList = topPlayersList;
        this.distanceFromHereText = huntDistanceFromHereText;
        this.huntAuthorText = huntAuthorText;
        this.huntDescriptionText = huntDescriptionText;
        this.huntDistanceText = huntDistanceText;
        this.huntDurationText = huntDurationText;
        this.huntPrivateText = huntIsPrivate;
        this.huntTitleText = huntTitleText;
        this.noPlayersText = noPlayersText;
        this.numericText = numericText;
        this.postsText = postsText;
        this.topPlayersText = topPlayersText;
        this.divider1 = divider1;
        this.divider2 = divider2;
    }

    @NonNull
    public static HuntInfoBinding bind(@NonNull final View rootView) {
        // Holds the id of the lookup that came back null. Each null branch assigns it before
        // control leaves the nested block, so the initial value never reaches getResourceName.
        int missingId = 0;
        // Lookups run in the order btnLookAtMap, clHeader, clMap and onward to vDivider2, and the
        // first absent one is the only id reported. For example, if clMetrics and tvPosts are both
        // missing, the message names clMetrics.
        final MaterialButton btnLookAtMap = ViewBindings.findChildViewById(rootView, R.id.btnLookAtMap);
        if (btnLookAtMap == null) {
            missingId = R.id.btnLookAtMap;
        } else {
        final ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, R.id.clHeader);
        if (clHeader == null) {
            missingId = R.id.clHeader;
        } else {
        final ConstraintLayout clMap = ViewBindings.findChildViewById(rootView, R.id.clMap);
        if (clMap == null) {
            missingId = R.id.clMap;
        } else {
        final ConstraintLayout clMetrics = ViewBindings.findChildViewById(rootView, R.id.clMetrics);
        if (clMetrics == null) {
            missingId = R.id.clMetrics;
        } else {
        // A Guideline is found by id like any other child, so it must also be present in the
        // layout.
        final Guideline glVertical = ViewBindings.findChildViewById(rootView, R.id.glVertical);
        if (glVertical == null) {
            missingId = R.id.glVertical;
        } else {
        // The taskset is fetched as a plain View because its children are reached through
        // ItemTasksetBinding rather than through this class.
        final View ilTaskset = ViewBindings.findChildViewById(rootView, R.id.ilTaskset);
        if (ilTaskset == null) {
            missingId = R.id.ilTaskset;
        } else {
        // This nested bind runs straight away, before the remaining lookups. Any exception it
        // raises therefore surfaces ahead of the checks on ivMapRightArrow and every view after
        // it.
        final ItemTasksetBinding tasksetLayout = ItemTasksetBinding.bind(ilTaskset);
        final ImageView ivMapRightArrow = ViewBindings.findChildViewById(rootView, R.id.ivMapRightArrow);
        if (ivMapRightArrow == null) {
            missingId = R.id.ivMapRightArrow;
        } else {
        final ImageView ivRightArrow = ViewBindings.findChildViewById(rootView, R.id.ivRightArrow);
        if (ivRightArrow == null) {
            missingId = R.id.ivRightArrow;
        } else {
        final ImageView ivVipAuthor = ViewBindings.findChildViewById(rootView, R.id.ivVipAuthor);
        if (ivVipAuthor == null) {
            missingId = R.id.ivVipAuthor;
        } else {
        final LinearProgressIndicator lpiStartHuntProgress = ViewBindings.findChildViewById(rootView, R.id.lpiStartHuntProgress);
        if (lpiStartHuntProgress == null) {
            missingId = R.id.lpiStartHuntProgress;
        } else {
        // The list is only located here; nothing in this class sets its adapter or layout manager.
        final RecyclerView rvTopPlayers = ViewBindings.findChildViewById(rootView, R.id.rvTopPlayers);
        if (rvTopPlayers == null) {
            missingId = R.id.rvTopPlayers;
        } else {
        final TextView tvDistanceFromHere = ViewBindings.findChildViewById(rootView, R.id.tvDistanceFromHere);
        if (tvDistanceFromHere == null) {
            missingId = R.id.tvDistanceFromHere;
        } else {
        final TextView tvHuntAuthor = ViewBindings.findChildViewById(rootView, R.id.tvHuntAuthor);
        if (tvHuntAuthor == null) {
            missingId = R.id.tvHuntAuthor;
        } else {
        final TextView tvHuntDescription = ViewBindings.findChildViewById(rootView, R.id.tvHuntDescription);
        if (tvHuntDescription == null) {
            missingId = R.id.tvHuntDescription;
        } else {
        final TextView tvHuntDistance = ViewBindings.findChildViewById(rootView, R.id.tvHuntDistance);
        if (tvHuntDistance == null) {
            missingId = R.id.tvHuntDistance;
        } else {
        final TextView tvHuntDuration = ViewBindings.findChildViewById(rootView, R.id.tvHuntDuration);
        if (tvHuntDuration == null) {
            missingId = R.id.tvHuntDuration;
        } else {
        final TextView tvHuntIsPrivate = ViewBindings.findChildViewById(rootView, R.id.tvHuntIsPrivate);
        if (tvHuntIsPrivate == null) {
            missingId = R.id.tvHuntIsPrivate;
        } else {
        final TextView tvHuntTitle = ViewBindings.findChildViewById(rootView, R.id.tvHuntTitle);
        if (tvHuntTitle == null) {
            missingId = R.id.tvHuntTitle;
        } else {
        final TextView tvNoPlayers = ViewBindings.findChildViewById(rootView, R.id.tvNoPlayers);
        if (tvNoPlayers == null) {
            missingId = R.id.tvNoPlayers;
        } else {
        final TextView tvNumeric = ViewBindings.findChildViewById(rootView, R.id.tvNumeric);
        if (tvNumeric == null) {
            missingId = R.id.tvNumeric;
        } else {
        final TextView tvPosts = ViewBindings.findChildViewById(rootView, R.id.tvPosts);
        if (tvPosts == null) {
            missingId = R.id.tvPosts;
        } else {
        final TextView tvTopPlayers = ViewBindings.findChildViewById(rootView, R.id.tvTopPlayers);
        if (tvTopPlayers == null) {
            missingId = R.id.tvTopPlayers;
        } else {
        // The dividers are bound as plain Views because only their presence, not a specific widget
        // type, is required.
        final View vDivider1 = ViewBindings.findChildViewById(rootView, R.id.vDivider1);
        if (vDivider1 == null) {
            missingId = R.id.vDivider1;
        } else {
        final View vDivider2 = ViewBindings.findChildViewById(rootView, R.id.vDivider2);
        if (vDivider2 == null) {
            missingId = R.id.vDivider2;
        } else {
        // This point is reached only when all 24 lookups succeed and the nested binding is built.
        // The cast of rootView throws ClassCastException if the top-level view is not a
        // ConstraintLayout.
        return new HuntInfoBinding((ConstraintLayout) rootView, btnLookAtMap, clHeader, clMap, clMetrics, glVertical, tasksetLayout, ivMapRightArrow, ivRightArrow, ivVipAuthor, lpiStartHuntProgress, rvTopPlayers, tvDistanceFromHere, tvHuntAuthor, tvHuntDescription, tvHuntDistance, tvHuntDuration, tvHuntIsPrivate, tvHuntTitle, tvNoPlayers, tvNumeric, tvPosts, tvTopPlayers, vDivider1, vDivider2);
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its full name for the exception message.
        final String missingName = rootView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }

    /**
     * Returns the ConstraintLayout type rather than a plain View, so callers get the layout type
     * without casting.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
