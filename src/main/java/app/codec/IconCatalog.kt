/*
 * Resolves a symbol name string to a Compose ImageVector through one exact-match `when` whose
 * first matching branch wins. Most branches just return the `icon` property of a holder object
 * from app.agent. Thirteen branches instead read a nullable `cached` field on their holder and,
 * only while it is null, draw the vector from path commands in a 24 by 24 viewport and store the
 * result back there. That field is the only state shared between calls, and no call order or setup
 * is needed. Several names are aliases that resolve to the same holder and therefore the same
 * vector.
 */
package app.codec

import app.agent.AccountBalanceIcon
import app.agent.AirplaneIcon
import app.agent.ArrowForwardIcon
import app.agent.ArrowRightCircleIcon
import app.agent.ArrowTurnDownRightIcon
import app.agent.ArrowUpCircleIcon
import app.agent.ArrowUpIcon
import app.agent.ArrowUturnBackwardIcon
import app.agent.BackpackIcon
import app.agent.BellFilledIcon
import app.agent.BellIcon
import app.agent.BellSlashFilledIcon
import app.agent.BriefcaseIcon
import app.agent.BrainHeadProfileIcon
import app.agent.BubbleLeftFilledIcon
import app.agent.BubbleLeftIcon
import app.agent.BubbleTextIcon
import app.agent.CalendarBadgeClockIcon
import app.agent.CalendarBadgePlusIcon
import app.agent.CalendarIcon
import app.agent.CameraIcon
import app.agent.ChatExclamationIcon
import app.agent.CheckmarkCircleFilledIcon
import app.agent.CheckmarkCircleIcon
import app.agent.CheckmarkIcon
import app.agent.CheckmarkSealIcon
import app.agent.CheckmarkShieldIcon
import app.agent.ChecklistIcon
import app.agent.ChevronRightIcon
import app.agent.ChevronUpDownIcon
import app.agent.CircleDottedIcon
import app.agent.CircleFilledIcon
import app.agent.CircleIcon
import app.agent.ClockArrowCirclepathIcon
import app.agent.ClockFilledIcon
import app.agent.ClockIcon
import app.agent.CloseIcon
import app.agent.CreditCardIcon
import app.agent.DayNavigationIcon
import app.agent.DocViewfinderIcon
import app.agent.DocumentIcon
import app.agent.EurosignIcon
import app.agent.EventIcon
import app.agent.ExclamationmarkIcon
import app.agent.FigureChildIcon
import app.agent.FlagIcon
import app.agent.GraduationCapIcon
import app.agent.HammerIcon
import app.agent.HeartFilledIcon
import app.agent.HeartIcon
import app.agent.KeyIcon
import app.agent.LargeCircleFilledIcon
import app.agent.LightbulbIcon
import app.agent.ListBulletIcon
import app.agent.LockIcon
import app.agent.MagnifyingGlassIcon
import app.agent.MapPinEllipseIcon
import app.agent.MicIcon
import app.agent.MinusCircleIcon
import app.agent.PauseCircleIcon
import app.agent.PersonIcon
import app.agent.PersonPairIcon
import app.agent.PersonTextRectangleIcon
import app.agent.PhoneIcon
import app.agent.PhotoIcon
import app.agent.PhotoOnRectangleIcon
import app.agent.PaperclipIcon
import app.agent.PlusCircleIcon
import app.agent.PlusIcon
import app.agent.QuestionmarkCircleIcon
import app.agent.QuestionmarkIcon
import app.agent.QuoteOpeningIcon
import app.agent.RectanglePortraitArrowIcon
import app.agent.SafariIcon
import app.agent.ShieldIcon
import app.agent.SparklesIcon
import app.agent.SquareAndArrowDownIcon
import app.agent.SquareAndPencilIcon
import app.agent.StopCircleFilledIcon
import app.agent.SunMaxIcon
import app.agent.SunriseIcon
import app.agent.SunsetIcon
import app.agent.TrashIcon
import app.agent.WifiExclamationIcon
import app.agent.WifiSlashIcon
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Maps symbol names to vector icons. Some icons are built here on first use and cached
 * in their holder; unknown names fall back to the filled circle.
 */
object IconCatalog {
    /**
     * JvmStatic lets Java callers write IconCatalog.findIcon(name) without going through INSTANCE.
     * Matching is plain case-sensitive String equality with no trimming or prefix logic, so "Plus"
     * or "plus " goes to the else branch. Aliases reuse one holder: "lock" and "lock.shield",
     * "arrow.up" and "paperplane", "doc" and "doc.text", "globe" and "safari", "criminal" and
     * "hammer", and all three of "today", "tomorrow" and "yesterday".
     */
    @JvmStatic
    fun findIcon(name: String): ImageVector = when (name) {
        "plus" -> PlusIcon.icon
        "checkmark" -> CheckmarkIcon.icon
        "checkmark.seal" -> CheckmarkSealIcon.icon
        "checkmark.circle" -> CheckmarkCircleIcon.icon
        "checkmark.circle.fill" -> CheckmarkCircleFilledIcon.icon
        "checkmark.shield" -> CheckmarkShieldIcon.icon
        "xmark", "xmark.circle" -> CloseIcon.cached ?: run {
            // The arguments are the vector name, a default size of 24 by 24 dp, a 24 by 24
            // viewport and no mirroring. Every path coordinate below is in viewport units, so one
            // unit is one dp at the default size.
            val builder = ImageVector.Builder("Outlined.Close", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // The twelve points trace an X centred on (12, 12). Each arm stops 1.41 units from its
            // neighbour, so parallel edges such as x+y=22.59 and x+y=25.41 lie about 2.82/√2 ≈ 2
            // units apart, which makes each bar about 2 units thick.
            path.moveTo(19.0f, 6.41f)
            path.lineTo(17.59f, 5.0f)
            path.lineTo(12.0f, 10.59f)
            path.lineTo(6.41f, 5.0f)
            path.lineTo(5.0f, 6.41f)
            path.lineTo(10.59f, 12.0f)
            path.lineTo(5.0f, 17.59f)
            path.lineTo(6.41f, 19.0f)
            path.lineTo(12.0f, 13.41f)
            path.lineTo(17.59f, 19.0f)
            path.lineTo(19.0f, 17.59f)
            path.lineTo(13.41f, 12.0f)
            path.lineTo(19.0f, 6.41f)
            path.close()
            // Only a fill is given and no stroke, so everything visible comes from the filled area
            // of the closed outline.
            builder.addPath(path.nodes, fill = fill)
            // also returns the freshly built vector as the branch value and stores it in the
            // holder at the same time. Later calls find a non-null cached value and skip the
            // drawing. Both "xmark" and "xmark.circle" read and write the same CloseIcon field.
            builder.build().also { CloseIcon.cached = it }
        }
        "circle" -> CircleIcon.icon
        "circle.fill" -> CircleFilledIcon.icon
        "circle.dotted" -> CircleDottedIcon.icon
        "largecircle.fill.circle" -> LargeCircleFilledIcon.cached ?: run {
            // Three circular subpaths share one fill: a disc of radius 5 starting at (12, 7), an
            // outer circle of radius 10 starting at (12, 2), and an inner circle of radius 8
            // starting at (12, 20), all centred on (12, 12).
            val builder = ImageVector.Builder("Filled.RadioButtonChecked", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder().moveTo(12.0f, 7.0f)
            // reflectiveCurveToRelative mirrors the previous curve's second control point about
            // the current point, so each call adds one more quarter arc from just two pairs of
            // numbers.
            path.curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
            path.reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
            path.reflectiveCurveToRelative(5.0f, -2.24f, 5.0f, -5.0f)
            path.reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
            path.close()
            // With addPath's default non-zero fill rule, the outer circle runs top, left, bottom,
            // right while the radius-8 circle runs bottom, left, top, right. The opposite windings
            // cancel between radius 0 and 8 and leave a ring 2 units wide. The radius-5 disc winds
            // like the outer circle, so it adds back to a non-zero total and stays solid inside
            // that gap.
            path.moveTo(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.close()
            path.moveTo(12.0f, 20.0f)
            path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
            path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
            path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { LargeCircleFilledIcon.cached = it }
        }
        "lock" -> LockIcon.icon
        "lock.shield" -> LockIcon.icon
        "bell" -> BellIcon.icon
        "bell.fill" -> BellFilledIcon.icon
        "bell.slash.fill" -> BellSlashFilledIcon.icon
        "bubble.left" -> BubbleLeftIcon.icon
        "bubble.left.fill" -> BubbleLeftFilledIcon.cached ?: run {
            // One outline draws a solid rounded box from y 2 to 18 with a tail. From (2, 4) the
            // path drops 18 to (2, 22), and lineToRelative(4, -4) climbs back to (6, 18), so the
            // tail point sits at the bottom-left corner.
            val builder = ImageVector.Builder("Filled.ChatBubble", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(20.0f, 2.0f)
            path.horizontalLineTo(4.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.verticalLineToRelative(18.0f)
            path.lineToRelative(4.0f, -4.0f)
            path.horizontalLineToRelative(14.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.verticalLineTo(4.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { BubbleLeftFilledIcon.cached = it }
        }
        "bubble.left.and.text.bubble.right" -> BubbleTextIcon.icon
        "exclamationmark.bubble" -> ChatExclamationIcon.cached ?: run {
            // autoMirror = true flips this vector horizontally in right-to-left layouts, so the
            // tail follows the reading direction.
            val builder = ImageVector.Builder("AutoMirrored.Outlined.Chat", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = true)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // The first contour is the cut-out: (4, 4) to (20, 4) to (20, 16), then (5.17, 16) and
            // a notch down to (4, 17.17) before returning to (4, 4). It winds the opposite way to
            // the outer outline, so the area inside becomes empty.
            path.moveTo(4.0f, 4.0f)
            path.horizontalLineToRelative(16.0f)
            path.verticalLineToRelative(12.0f)
            path.lineTo(5.17f, 16.0f)
            path.lineTo(4.0f, 17.17f)
            path.lineTo(4.0f, 4.0f)
            // The relative move goes from (4, 4) to (4, 2) and starts the outer outline without a
            // close command, because lineTo(4, 4) has already returned to the start of the inner
            // contour.
            path.moveToRelative(0.0f, -2.0f)
            path.curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
            path.lineTo(2.0f, 22.0f)
            path.lineToRelative(4.0f, -4.0f)
            path.horizontalLineToRelative(14.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.lineTo(22.0f, 4.0f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.lineTo(4.0f, 2.0f)
            path.close()
            // These three closed rectangles are the text lines drawn inside the hollow box: 8
            // units wide at y 12 to 14, and 12 units wide at y 9 to 11 and at y 6 to 8.
            path.moveTo(6.0f, 12.0f)
            path.horizontalLineToRelative(8.0f)
            path.verticalLineToRelative(2.0f)
            path.lineTo(6.0f, 14.0f)
            path.verticalLineToRelative(-2.0f)
            path.close()
            path.moveTo(6.0f, 9.0f)
            path.horizontalLineToRelative(12.0f)
            path.verticalLineToRelative(2.0f)
            path.lineTo(6.0f, 11.0f)
            path.lineTo(6.0f, 9.0f)
            path.close()
            path.moveTo(6.0f, 6.0f)
            path.horizontalLineToRelative(12.0f)
            path.verticalLineToRelative(2.0f)
            path.lineTo(6.0f, 8.0f)
            path.lineTo(6.0f, 6.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { ChatExclamationIcon.cached = it }
        }
        "person" -> PersonIcon.icon
        "person.2" -> PersonPairIcon.icon
        "photo" -> PhotoIcon.icon
        "camera" -> CameraIcon.icon
        "mic" -> MicIcon.icon
        "paperclip" -> PaperclipIcon.icon
        "magnifyingglass" -> MagnifyingGlassIcon.icon
        "lightbulb" -> LightbulbIcon.icon
        "trash" -> TrashIcon.icon
        "clock" -> ClockIcon.icon
        "arrow.up" -> ArrowUpIcon.icon
        "paperplane" -> ArrowUpIcon.icon
        "shield" -> ShieldIcon.icon
        "creditcard" -> CreditCardIcon.icon
        "square.and.arrow.down" -> SquareAndArrowDownIcon.icon
        "quote.opening" -> QuoteOpeningIcon.icon
        "chevron.up.chevron.down" -> ChevronUpDownIcon.icon
        "airplane" -> AirplaneIcon.icon
        "globe" -> SafariIcon.icon
        "arrow.uturn.backward" -> ArrowUturnBackwardIcon.icon
        "flag" -> FlagIcon.icon
        "pause.circle" -> PauseCircleIcon.icon
        "stop.circle.fill" -> StopCircleFilledIcon.icon
        "doc" -> DocumentIcon.icon
        "doc.text" -> DocumentIcon.icon
        "doc.viewfinder" -> DocViewfinderIcon.icon
        "calendar" -> CalendarIcon.icon
        "today" -> DayNavigationIcon.icon
        "tomorrow" -> DayNavigationIcon.icon
        "yesterday" -> DayNavigationIcon.icon
        "list.bullet" -> ListBulletIcon.icon
        "safari" -> SafariIcon.icon
        "heart" -> HeartIcon.icon
        "heart.fill" -> HeartFilledIcon.cached ?: run {
            // The heart is a single closed contour with no inner subpath, so it renders as a solid
            // shape with lobes topping out at y 3 and spanning x 2 to 22.
            val builder = ImageVector.Builder("Outlined.Favorite", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(12.0f, 21.35f)
            // Starting at the bottom tip (12, 21.35), this relative line goes to (10.55, 20.03),
            // where the left lobe curve begins.
            path.lineToRelative(-1.45f, -1.32f)
            path.curveTo(5.4f, 15.36f, 2.0f, 12.28f, 2.0f, 8.5f)
            path.curveTo(2.0f, 5.42f, 4.42f, 3.0f, 7.5f, 3.0f)
            path.curveToRelative(1.74f, 0.0f, 3.41f, 0.81f, 4.5f, 2.09f)
            path.curveTo(13.09f, 3.81f, 14.76f, 3.0f, 16.5f, 3.0f)
            path.curveTo(19.58f, 3.0f, 22.0f, 5.42f, 22.0f, 8.5f)
            // This relative curve goes from (22, 8.5) down to (13.45, 20.04), and lineTo then
            // closes back to the tip at (12, 21.35), mirroring the left side.
            path.curveToRelative(0.0f, 3.78f, -3.4f, 6.86f, -8.55f, 11.54f)
            path.lineTo(12.0f, 21.35f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { HeartFilledIcon.cached = it }
        }
        "questionmark.circle" -> QuestionmarkCircleIcon.cached ?: run {
            // The outline is a radius-10 disc around (12, 12), followed by a 2 by 2 dot and the
            // hook of a question mark, all in one fill.
            val builder = ImageVector.Builder("AutoMirrored.Outlined.Help", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = true)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder().moveTo(12.0f, 2.0f)
            path.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            path.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            path.close()
            // The dot spans x 11 to 13 and y 17 to 19. It winds bottom, left, top, right, the
            // opposite order to the disc's top, left, bottom, right, so under the non-zero rule it
            // is punched out of the disc.
            path.moveTo(13.0f, 19.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            // The hook starts at (15.07, 11.25) and comes down to a stem bottom at y 15, between x
            // 11 and 13, just above the dot.
            path.moveTo(15.07f, 11.25f)
            path.lineToRelative(-0.9f, 0.92f)
            path.curveTo(13.45f, 12.9f, 13.0f, 13.5f, 13.0f, 15.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-0.5f)
            path.curveToRelative(0.0f, -1.1f, 0.45f, -2.1f, 1.17f, -2.83f)
            path.lineToRelative(1.24f, -1.26f)
            path.curveToRelative(0.37f, -0.36f, 0.59f, -0.86f, 0.59f, -1.41f)
            path.curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
            path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
            path.lineTo(8.0f, 9.0f)
            path.curveToRelative(0.0f, -2.21f, 1.79f, -4.0f, 4.0f, -4.0f)
            path.reflectiveCurveToRelative(4.0f, 1.79f, 4.0f, 4.0f)
            path.curveToRelative(0.0f, 0.88f, -0.36f, 1.68f, -0.93f, 2.25f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { QuestionmarkCircleIcon.cached = it }
        }
        "questionmark" -> QuestionmarkIcon.icon
        "phone" -> PhoneIcon.icon
        "graduationcap" -> GraduationCapIcon.icon
        "eurosign" -> EurosignIcon.icon
        "briefcase" -> BriefcaseIcon.cached ?: run {
            // The outer contour is the case body, x 2 to 22 and y 6 to 21, plus a handle block
            // from x 8 to 16 and y 2 to 6. The second contour opens the slot in the handle.
            val builder = ImageVector.Builder("Outlined.Work", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(20.0f, 6.0f)
            path.horizontalLineToRelative(-4.0f)
            path.lineTo(16.0f, 4.0f)
            path.curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
            path.horizontalLineToRelative(-4.0f)
            path.curveToRelative(-1.11f, 0.0f, -2.0f, 0.89f, -2.0f, 2.0f)
            path.verticalLineToRelative(2.0f)
            path.lineTo(4.0f, 6.0f)
            path.curveToRelative(-1.11f, 0.0f, -1.99f, 0.89f, -1.99f, 2.0f)
            path.lineTo(2.0f, 19.0f)
            path.curveToRelative(0.0f, 1.11f, 0.89f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(16.0f)
            path.curveToRelative(1.11f, 0.0f, 2.0f, -0.89f, 2.0f, -2.0f)
            path.lineTo(22.0f, 8.0f)
            path.curveToRelative(0.0f, -1.11f, -0.89f, -2.0f, -2.0f, -2.0f)
            path.close()
            // The slot spans x 10 to 14 and y 4 to 6. It is traced against the winding of the
            // outer contour, so it is left unfilled while the body below stays solid.
            path.moveTo(14.0f, 6.0f)
            path.horizontalLineToRelative(-4.0f)
            path.lineTo(10.0f, 4.0f)
            path.horizontalLineToRelative(4.0f)
            path.verticalLineToRelative(2.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { BriefcaseIcon.cached = it }
        }
        "arrow.right.circle" -> ArrowRightCircleIcon.icon
        "arrow.right" -> ArrowForwardIcon.cached ?: run {
            // The shaft runs from x 4 to 16.17 between y 11 and 13. lineToRelative(8, -8) from
            // (12, 20) reaches the tip at (20, 12), and the next relative line returns to the
            // start at (12, 4). Because autoMirror is true, the arrow points left in right-to-left
            // layouts.
            val builder = ImageVector.Builder("AutoMirrored.Outlined.ArrowForward", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = true)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(12.0f, 4.0f)
            path.lineToRelative(-1.41f, 1.41f)
            path.lineTo(16.17f, 11.0f)
            path.horizontalLineTo(4.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(12.17f)
            path.lineToRelative(-5.58f, 5.59f)
            path.lineTo(12.0f, 20.0f)
            path.lineToRelative(8.0f, -8.0f)
            path.lineToRelative(-8.0f, -8.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { ArrowForwardIcon.cached = it }
        }
        "arrow.up.circle" -> ArrowUpCircleIcon.icon
        "arrow.turn.down.right" -> ArrowTurnDownRightIcon.icon
        "minus.circle" -> MinusCircleIcon.icon
        "plus.circle" -> PlusCircleIcon.icon
        "checklist" -> ChecklistIcon.icon
        "mappin.and.ellipse" -> MapPinEllipseIcon.cached ?: run {
            // There are three nested contours: a radius-2 dot around (12, 10), an inner teardrop
            // from y 4 to 19.34, and an outer teardrop from y 2 to 22. The outer and the dot wind
            // one way and the inner teardrop the other. Their winding totals are therefore 1 in
            // the band, 0 between the band and the dot, and 1 in the dot, giving a hollow pin with
            // a solid centre.
            val builder = ImageVector.Builder("Outlined.Place", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder().moveTo(12.0f, 12.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
            path.reflectiveCurveToRelative(0.9f, -2.0f, 2.0f, -2.0f)
            path.reflectiveCurveToRelative(2.0f, 0.9f, 2.0f, 2.0f)
            path.reflectiveCurveToRelative(-0.9f, 2.0f, -2.0f, 2.0f)
            path.close()
            path.moveTo(18.0f, 10.2f)
            path.curveTo(18.0f, 6.57f, 15.35f, 4.0f, 12.0f, 4.0f)
            path.reflectiveCurveToRelative(-6.0f, 2.57f, -6.0f, 6.2f)
            path.curveToRelative(0.0f, 2.34f, 1.95f, 5.44f, 6.0f, 9.14f)
            path.curveToRelative(4.05f, -3.7f, 6.0f, -6.8f, 6.0f, -9.14f)
            path.close()
            path.moveTo(12.0f, 2.0f)
            path.curveToRelative(4.2f, 0.0f, 8.0f, 3.22f, 8.0f, 8.2f)
            path.curveToRelative(0.0f, 3.32f, -2.67f, 7.25f, -8.0f, 11.8f)
            path.curveToRelative(-5.33f, -4.55f, -8.0f, -8.48f, -8.0f, -11.8f)
            path.curveTo(4.0f, 5.22f, 7.8f, 2.0f, 12.0f, 2.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { MapPinEllipseIcon.cached = it }
        }
        "wifi.slash" -> WifiSlashIcon.icon
        "wifi.exclamationmark" -> WifiExclamationIcon.icon
        "backpack" -> BackpackIcon.cached ?: run {
            // The outer contour traces two straps on top, x 7 to 10 and x 14 to 17 from y 2 down
            // to about 4.14, and then the body from y 8 to 22 with a rounded bottom.
            val builder = ImageVector.Builder("Outlined.Backpack", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(17.0f, 4.14f)
            path.verticalLineTo(2.0f)
            path.horizontalLineToRelative(-3.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(-4.0f)
            path.verticalLineTo(2.0f)
            path.horizontalLineTo(7.0f)
            path.verticalLineToRelative(2.14f)
            path.curveTo(5.28f, 4.59f, 4.0f, 6.14f, 4.0f, 8.0f)
            path.verticalLineToRelative(12.0f)
            path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
            path.horizontalLineToRelative(12.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.verticalLineTo(8.0f)
            path.curveTo(20.0f, 6.14f, 18.72f, 4.59f, 17.0f, 4.14f)
            path.close()
            // The hollow interior spans x 6 to 18 and y 6 to 20 with rounded top corners. It is
            // wound against the outer contour, so it is cleared.
            path.moveTo(18.0f, 20.0f)
            path.horizontalLineTo(6.0f)
            path.verticalLineTo(8.0f)
            path.curveToRelative(0.0f, -1.1f, 0.9f, -2.0f, 2.0f, -2.0f)
            path.horizontalLineToRelative(8.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, 0.9f, 2.0f, 2.0f)
            path.verticalLineTo(20.0f)
            path.close()
            // The pocket is a bar from x 7.5 to 16.5 and y 12 to 14, with a tab from x 14.5 to
            // 16.5 reaching down to y 16. It winds the same way as the interior contour, so its
            // total is non-zero and it is filled even though it sits inside the cleared area.
            path.moveTo(16.5f, 12.0f)
            path.verticalLineToRelative(4.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineToRelative(-7.0f)
            path.verticalLineToRelative(-2.0f)
            path.horizontalLineTo(16.5f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { BackpackIcon.cached = it }
        }
        "exclamationmark" -> ExclamationmarkIcon.icon
        "chevron.right" -> ChevronRightIcon.icon
        "sparkles" -> SparklesIcon.cached ?: run {
            // The three stars are added with separate addPath calls. Each gets its own fill object
            // built from the same colour, and each is filled on its own rather than combined with
            // the others' winding.
            val builder = ImageVector.Builder("Outlined.AutoAwesome", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val color = Color.Black
            val fill = SolidColor(color)
            val path = PathBuilder()
            // This is a four-point star centred on (19, 5) with tips at (19, 1), (23, 5), (19, 9)
            // and (15, 5). Each relative step moves 1.25 along one axis and 2.75 along the other.
            path.moveTo(19.0f, 9.0f)
            path.lineToRelative(1.25f, -2.75f)
            path.lineToRelative(2.75f, -1.25f)
            path.lineToRelative(-2.75f, -1.25f)
            path.lineToRelative(-1.25f, -2.75f)
            path.lineToRelative(-1.25f, 2.75f)
            path.lineToRelative(-2.75f, 1.25f)
            path.lineToRelative(2.75f, 1.25f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            val secondFill = SolidColor(color)
            val secondPath = PathBuilder()
            // This is the same star shape moved down by 14, so it is centred on (19, 19) with tips
            // at (19, 15) and (19, 23).
            secondPath.moveTo(19.0f, 15.0f)
            secondPath.lineToRelative(-1.25f, 2.75f)
            secondPath.lineToRelative(-2.75f, 1.25f)
            secondPath.lineToRelative(2.75f, 1.25f)
            secondPath.lineToRelative(1.25f, 2.75f)
            secondPath.lineToRelative(1.25f, -2.75f)
            secondPath.lineToRelative(2.75f, -1.25f)
            secondPath.lineToRelative(-2.75f, -1.25f)
            secondPath.close()
            builder.addPath(secondPath.nodes, fill = secondFill)
            val thirdFill = SolidColor(color)
            val thirdPath = PathBuilder()
            // The large star has tips at (9, 4), (17, 12), (9, 20) and (1, 12) and is traced top,
            // left, bottom, right.
            thirdPath.moveTo(11.5f, 9.5f)
            thirdPath.lineTo(9.0f, 4.0f)
            thirdPath.lineTo(6.5f, 9.5f)
            thirdPath.lineTo(1.0f, 12.0f)
            thirdPath.lineToRelative(5.5f, 2.5f)
            thirdPath.lineTo(9.0f, 20.0f)
            thirdPath.lineToRelative(2.5f, -5.5f)
            thirdPath.lineTo(17.0f, 12.0f)
            thirdPath.lineTo(11.5f, 9.5f)
            thirdPath.close()
            // The inner star, with tips at (9, 8.83), (12.17, 12), (9, 15.17) and (5.83, 12), is
            // traced bottom, left, top, right. The opposite winding hollows the large star and
            // leaves an outline roughly 3 units wide at its tips.
            thirdPath.moveTo(9.99f, 12.99f)
            thirdPath.lineTo(9.0f, 15.17f)
            thirdPath.lineToRelative(-0.99f, -2.18f)
            thirdPath.lineTo(5.83f, 12.0f)
            thirdPath.lineToRelative(2.18f, -0.99f)
            thirdPath.lineTo(9.0f, 8.83f)
            thirdPath.lineToRelative(0.99f, 2.18f)
            thirdPath.lineTo(12.17f, 12.0f)
            thirdPath.lineTo(9.99f, 12.99f)
            thirdPath.close()
            builder.addPath(thirdPath.nodes, fill = thirdFill)
            builder.build().also { SparklesIcon.cached = it }
        }
        "square.and.pencil" -> SquareAndPencilIcon.icon
        "criminal" -> HammerIcon.icon
        "figure.child" -> FigureChildIcon.icon
        "sun.max" -> SunMaxIcon.icon
        "sunrise" -> SunriseIcon.icon
        "sunset" -> SunsetIcon.icon
        "clock.fill" -> ClockFilledIcon.cached ?: run {
            // The first path draws a ring from an outer circle of radius about 10 and an inner
            // circle of radius 8, wound in opposite directions just as in the radio-button branch.
            // The hands are added later as their own path.
            val builder = ImageVector.Builder("Filled.Schedule", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val color = Color.Black
            val fill = SolidColor(color)
            val path = PathBuilder().moveTo(11.99f, 2.0f)
            path.curveTo(6.47f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            path.reflectiveCurveToRelative(4.47f, 10.0f, 9.99f, 10.0f)
            path.curveTo(17.52f, 22.0f, 22.0f, 17.52f, 22.0f, 12.0f)
            path.reflectiveCurveTo(17.52f, 2.0f, 11.99f, 2.0f)
            path.close()
            path.moveTo(12.0f, 20.0f)
            path.curveToRelative(-4.42f, 0.0f, -8.0f, -3.58f, -8.0f, -8.0f)
            path.reflectiveCurveToRelative(3.58f, -8.0f, 8.0f, -8.0f)
            path.reflectiveCurveToRelative(8.0f, 3.58f, 8.0f, 8.0f)
            path.reflectiveCurveToRelative(-3.58f, 8.0f, -8.0f, 8.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            // The second path is given as a prepared node list.
            val secondFill = SolidColor(color)
            // Only seven nodes are added, so 32 is just the initial capacity. Traced, the shape
            // goes from (12.5, 7) to (11, 7) to (11, 13), then to (16.25, 16.15), (17, 14.92) and
            // (12.5, 12.25), and Close returns to (12.5, 7). That gives a vertical hand 1.5 wide
            // joined to a slanted hand pointing down and right.
            val secondNodes = ArrayList<PathNode>(32)
            secondNodes.add(PathNode.MoveTo(12.5f, 7.0f))
            secondNodes.add(PathNode.HorizontalTo(11.0f))
            secondNodes.add(PathNode.RelativeVerticalTo(6.0f))
            secondNodes.add(PathNode.RelativeLineTo(5.25f, 3.15f))
            secondNodes.add(PathNode.RelativeLineTo(0.75f, -1.23f))
            secondNodes.add(PathNode.RelativeLineTo(-4.5f, -2.67f))
            secondNodes.add(PathNode.Close)
            builder.addPath(secondNodes, fill = secondFill)
            builder.build().also { ClockFilledIcon.cached = it }
        }
        "clock.arrow.circlepath" -> ClockArrowCirclepathIcon.icon
        "calendar.badge.plus" -> CalendarBadgePlusIcon.icon
        "calendar.badge.clock" -> CalendarBadgeClockIcon.icon
        "hammer" -> HammerIcon.icon
        "person.text.rectangle" -> PersonTextRectangleIcon.icon
        "photo.on.rectangle" -> PhotoOnRectangleIcon.icon
        "rectangle.portrait.and.arrow.right" -> RectanglePortraitArrowIcon.icon
        "brain.head.profile" -> BrainHeadProfileIcon.icon
        "key" -> KeyIcon.icon
        "building.columns" -> AccountBalanceIcon.cached ?: run {
            // A single contour list draws three pillars 2 wide from y 10 to 17, at x 4.5, 10.5 and
            // 16.5, a base from x 2 to 21 and y 19 to 21, and a roof.
            val builder = ImageVector.Builder("Outlined.AccountBalance", 24.0.dp, 24.0.dp, 24.0f, 24.0f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(6.5f, 10.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(7.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(-7.0f)
            path.close()
            path.moveTo(12.5f, 10.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(7.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(-7.0f)
            path.close()
            path.moveTo(21.0f, 19.0f)
            path.lineTo(2.0f, 19.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(19.0f)
            path.verticalLineToRelative(-2.0f)
            path.close()
            path.moveTo(18.5f, 10.0f)
            path.horizontalLineToRelative(-2.0f)
            path.verticalLineToRelative(7.0f)
            path.horizontalLineToRelative(2.0f)
            path.verticalLineToRelative(-7.0f)
            path.close()
            // The inner roof triangle runs from (11.5, 3.26) to (16.71, 6) to (6.29, 6) and back.
            // moveToRelative(0, -2.26) then starts the outer roof at (11.5, 1), which goes down to
            // a bar from y 6 to 8 spanning x 2 to 21, and lineToRelative(-9.5, -5) returns to the
            // apex. The two triangles wind in opposite directions, so the roof is a hollow
            // triangle above a solid bar.
            path.moveTo(11.5f, 3.26f)
            path.lineTo(16.71f, 6.0f)
            path.lineTo(6.29f, 6.0f)
            path.lineToRelative(5.21f, -2.74f)
            path.moveToRelative(0.0f, -2.26f)
            path.lineTo(2.0f, 6.0f)
            path.verticalLineToRelative(2.0f)
            path.horizontalLineToRelative(19.0f)
            path.lineTo(21.0f, 6.0f)
            path.lineToRelative(-9.5f, -5.0f)
            path.close()
            builder.addPath(path.nodes, fill = fill)
            builder.build().also { AccountBalanceIcon.cached = it }
        }
        "event" -> EventIcon.icon
        else -> CircleFilledIcon.icon
    }
}
