/*
 * Holds composable content lambdas as object properties, so each lambda is created once and the
 * same instance is passed on every use.
 */
package unnamed

import androidx.compose.runtime.Composable

object LoginDialogSingletons {

    /**
     * Text-button label at 16sp, colored with the theme's label color.
     */
    val textButtonLambda: @Composable RowContentScope.() -> Unit = {
        TextComposables.text(
            text = StringResources.get(DialogStrings.textButtonText),
            color = ContentColors.resolve(AppTheme.INSTANCE.colors(AppTheme.stable).labelColor()),
            fontSize = TextUnits.sp(16)
        )
    }

    /**
     * Close icon from the filled icon set, with "Close" as its content description.
     */
    val closeButtonLambda: @Composable () -> Unit =
        {
            IconComposables.vectorIcon(
                imageVector = CloseIcon.get(FilledIcons.INSTANCE),
                contentDescription = "Close"
            )
        }

    /**
     * Image, then an 8dp spacer, then the label, all laid out in the row scope.
     */
    val iconButtonLambda: @Composable RowContentScope.() -> Unit = {
        ImageComposables.painterImage(
            painter = PainterResources.get(DialogDrawables.iconButtonImage),
            contentDescription = null
        )
        SpacerComposables.spacer(modifier = androidx.compose.foundation.layout.n.p(UiModifier.Companion, Dimensions.dp(8)))
        TextComposables.text(
            text = StringResources.get(DialogStrings.iconButtonText),
            fontSize = TextUnits.sp(16)
        )
    }

    /**
     * Same icon, spacer and text layout as the icon button, but with the confirm resources and an
     * icon composable.
     */
    val confirmButtonLambda: @Composable RowContentScope.() -> Unit = {
        IconComposables.painterIcon(
            painter = PainterResources.get(DialogDrawables.confirmIcon),
            contentDescription = null
        )
        SpacerComposables.spacer(modifier = androidx.compose.foundation.layout.n.p(UiModifier.Companion, Dimensions.dp(8)))
        TextComposables.text(
            text = StringResources.get(DialogStrings.confirmText),
            fontSize = TextUnits.sp(16)
        )
    }
}
