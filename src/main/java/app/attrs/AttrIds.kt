/*
 * Exposes the generated R.styleable arrays of five custom views from one object, each property
 * holding the array of the same name.
 */
package app.attrs

import nodes.woopapp.R

/**
 * The custom views' styleable arrays from attrs.xml. aapt orders each array by attribute name,
 * which gives the indexes the views read.
 */
object AttrIds {
    val SubtitledSwitchView = R.styleable.SubtitledSwitchView
    val MainCircleButton = R.styleable.MainCircleButton
    val ImageSelectionView = R.styleable.ImageSelectionView
    val EmptyMyItemsView = R.styleable.EmptyMyItemsView
    val ColoredImageBackgroundView = R.styleable.ColoredImageBackgroundView
}
