/*
 * Maps symbol names to vector icons through one holder object per symbol, in two forms. Most
 * holders expose icon as a getter with no backing field, so the holder keeps nothing and every
 * read goes straight to a Material icon from Icons.Filled, Icons.Outlined or
 * Icons.AutoMirrored.Outlined. The rest expose cached, a mutable field that starts null and holds
 * whatever vector is stored into it, so their icon exists only after code outside the holder
 * builds and stores it. The holders share no state with each other, and reading a getter holder
 * needs no earlier call.
 */
package app.agent

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.FormatListBulleted
import androidx.compose.material.icons.automirrored.outlined.Logout
import androidx.compose.material.icons.automirrored.outlined.Undo
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Circle
import androidx.compose.material.icons.filled.FormatQuote
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.NotificationsOff
import androidx.compose.material.icons.filled.PriorityHigh
import androidx.compose.material.icons.filled.QuestionMark
import androidx.compose.material.icons.filled.StopCircle
import androidx.compose.material.icons.filled.UnfoldMore
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.material.icons.outlined.ArrowCircleRight
import androidx.compose.material.icons.outlined.ArrowCircleUp
import androidx.compose.material.icons.outlined.AttachFile
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.CalendarMonth
import androidx.compose.material.icons.outlined.ChatBubbleOutline
import androidx.compose.material.icons.outlined.CheckCircle
import androidx.compose.material.icons.outlined.Checklist
import androidx.compose.material.icons.outlined.ChildCare
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.DocumentScanner
import androidx.compose.material.icons.outlined.Download
import androidx.compose.material.icons.outlined.EditCalendar
import androidx.compose.material.icons.outlined.EditNote
import androidx.compose.material.icons.outlined.Euro
import androidx.compose.material.icons.outlined.Event
import androidx.compose.material.icons.outlined.EventAvailable
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Flag
import androidx.compose.material.icons.outlined.Flight
import androidx.compose.material.icons.outlined.Forum
import androidx.compose.material.icons.outlined.Gavel
import androidx.compose.material.icons.outlined.History
import androidx.compose.material.icons.outlined.Image
import androidx.compose.material.icons.outlined.Key
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material.icons.outlined.Lightbulb
import androidx.compose.material.icons.outlined.Lock
import androidx.compose.material.icons.outlined.Mic
import androidx.compose.material.icons.outlined.NightsStay
import androidx.compose.material.icons.outlined.Notifications
import androidx.compose.material.icons.outlined.PauseCircle
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Person
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.PhotoCamera
import androidx.compose.material.icons.outlined.PhotoLibrary
import androidx.compose.material.icons.outlined.Psychology
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material.icons.outlined.RadioButtonUnchecked
import androidx.compose.material.icons.outlined.RemoveCircleOutline
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.School
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material.icons.outlined.SignalWifiStatusbarConnectedNoInternet4
import androidx.compose.material.icons.outlined.SubdirectoryArrowRight
import androidx.compose.material.icons.outlined.Today
import androidx.compose.material.icons.outlined.TripOrigin
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material.icons.outlined.WbTwilight
import androidx.compose.material.icons.outlined.WifiOff
import androidx.compose.ui.graphics.vector.ImageVector

// Holders of the symbol icons that app.codec.IconCatalog hands out, one per symbol. Most give a
// Material icon; the holders with `cached` keep the icon IconCatalog builds itself on first use.

object AirplaneIcon {
    /**
     * With get() and no initializer, icon has no backing field, so reading AirplaneIcon.icon asks
     * the Material set for Icons.Outlined.Flight on every read.
     */
    val icon: ImageVector get() = Icons.Outlined.Flight
}

object ArrowRightCircleIcon {
    val icon: ImageVector get() = Icons.Outlined.ArrowCircleRight
}

object ArrowTurnDownRightIcon {
    val icon: ImageVector get() = Icons.Outlined.SubdirectoryArrowRight
}

/**
 * ArrowUpCircleIcon takes the outlined circled arrow, while ArrowUpIcon below takes the bare arrow
 * from the Filled set, so the two differ in both shape and set.
 */
object ArrowUpCircleIcon {
    val icon: ImageVector get() = Icons.Outlined.ArrowCircleUp
}

object ArrowUpIcon {
    val icon: ImageVector get() = Icons.Filled.ArrowUpward
}

/**
 * AutoMirrored icons flip horizontally in right-to-left layouts, so this undo arrow points the
 * other way there.
 */
object ArrowUturnBackwardIcon {
    val icon: ImageVector get() = Icons.AutoMirrored.Outlined.Undo
}

/**
 * BellFilledIcon and BellIcon draw the same Notifications icon and differ only in taking it from
 * the Filled or the Outlined set.
 */
object BellFilledIcon {
    val icon: ImageVector get() = Icons.Filled.Notifications
}

object BellIcon {
    val icon: ImageVector get() = Icons.Outlined.Notifications
}

/**
 * The slashed bell comes only from the Filled set; no holder in this list gives an outlined
 * NotificationsOff.
 */
object BellSlashFilledIcon {
    val icon: ImageVector get() = Icons.Filled.NotificationsOff
}

object BrainHeadProfileIcon {
    val icon: ImageVector get() = Icons.Outlined.Psychology
}

/**
 * BubbleLeftIcon reads a Material outline, while its filled form, BubbleLeftFilledIcon, is one of
 * the cached holders at the end and has no Material getter here.
 */
object BubbleLeftIcon {
    val icon: ImageVector get() = Icons.Outlined.ChatBubbleOutline
}

object BubbleTextIcon {
    val icon: ImageVector get() = Icons.Outlined.Forum
}

object CalendarBadgeClockIcon {
    val icon: ImageVector get() = Icons.Outlined.EventAvailable
}

object CalendarBadgePlusIcon {
    val icon: ImageVector get() = Icons.Outlined.EditCalendar
}

object CalendarIcon {
    val icon: ImageVector get() = Icons.Outlined.CalendarMonth
}

object CameraIcon {
    val icon: ImageVector get() = Icons.Outlined.PhotoCamera
}

object ChecklistIcon {
    val icon: ImageVector get() = Icons.Outlined.Checklist
}

/**
 * The two checkmark-circle holders share CheckCircle and differ only in Filled versus Outlined
 * set.
 */
object CheckmarkCircleFilledIcon {
    val icon: ImageVector get() = Icons.Filled.CheckCircle
}

object CheckmarkCircleIcon {
    val icon: ImageVector get() = Icons.Outlined.CheckCircle
}

/**
 * CheckmarkIcon has no Filled suffix in its name yet reads from the Filled set, as do ArrowUpIcon,
 * both chevrons, ExclamationmarkIcon, PlusIcon, QuestionmarkIcon and QuoteOpeningIcon.
 */
object CheckmarkIcon {
    val icon: ImageVector get() = Icons.Filled.Check
}

object CheckmarkSealIcon {
    val icon: ImageVector get() = Icons.Outlined.Verified
}

object CheckmarkShieldIcon {
    val icon: ImageVector get() = Icons.Outlined.VerifiedUser
}

object ChevronRightIcon {
    val icon: ImageVector get() = Icons.Filled.ChevronRight
}

object ChevronUpDownIcon {
    val icon: ImageVector get() = Icons.Filled.UnfoldMore
}

/**
 * The three circle holders read three different Material icons, TripOrigin, Filled.Circle and
 * Outlined.RadioButtonUnchecked, so CircleIcon is not simply the outlined form of
 * CircleFilledIcon.
 */
object CircleDottedIcon {
    val icon: ImageVector get() = Icons.Outlined.TripOrigin
}

object CircleFilledIcon {
    val icon: ImageVector get() = Icons.Filled.Circle
}

object CircleIcon {
    val icon: ImageVector get() = Icons.Outlined.RadioButtonUnchecked
}

object ClockArrowCirclepathIcon {
    val icon: ImageVector get() = Icons.Outlined.History
}

/**
 * ClockIcon is the Material outline; ClockFilledIcon, its filled counterpart by name, is a cached
 * holder and gives a vector only once one is stored.
 */
object ClockIcon {
    val icon: ImageVector get() = Icons.Outlined.Schedule
}

object CreditCardIcon {
    val icon: ImageVector get() = Icons.Outlined.CreditCard
}

object DayNavigationIcon {
    val icon: ImageVector get() = Icons.Outlined.Today
}

object DocViewfinderIcon {
    val icon: ImageVector get() = Icons.Outlined.DocumentScanner
}

object DocumentIcon {
    val icon: ImageVector get() = Icons.Outlined.Description
}

object EurosignIcon {
    val icon: ImageVector get() = Icons.Outlined.Euro
}

object EventIcon {
    val icon: ImageVector get() = Icons.Outlined.Event
}

object ExclamationmarkIcon {
    val icon: ImageVector get() = Icons.Filled.PriorityHigh
}

object FigureChildIcon {
    val icon: ImageVector get() = Icons.Outlined.ChildCare
}

object FlagIcon {
    val icon: ImageVector get() = Icons.Outlined.Flag
}

object GraduationCapIcon {
    val icon: ImageVector get() = Icons.Outlined.School
}

object HammerIcon {
    val icon: ImageVector get() = Icons.Outlined.Gavel
}

/**
 * HeartIcon uses FavoriteBorder, the outlined heart; the filled heart has no Material getter here
 * and sits in HeartFilledIcon's cached field.
 */
object HeartIcon {
    val icon: ImageVector get() = Icons.Outlined.FavoriteBorder
}

object KeyIcon {
    val icon: ImageVector get() = Icons.Outlined.Key
}

object LightbulbIcon {
    val icon: ImageVector get() = Icons.Outlined.Lightbulb
}

/**
 * Another AutoMirrored icon, so the bullet list flips in right-to-left layouts, as do the undo and
 * logout holders.
 */
object ListBulletIcon {
    val icon: ImageVector get() = Icons.AutoMirrored.Outlined.FormatListBulleted
}

object LockIcon {
    val icon: ImageVector get() = Icons.Outlined.Lock
}

object MagnifyingGlassIcon {
    val icon: ImageVector get() = Icons.Outlined.Search
}

object MicIcon {
    val icon: ImageVector get() = Icons.Outlined.Mic
}

object MinusCircleIcon {
    val icon: ImageVector get() = Icons.Outlined.RemoveCircleOutline
}

object PaperclipIcon {
    val icon: ImageVector get() = Icons.Outlined.AttachFile
}

object PauseCircleIcon {
    val icon: ImageVector get() = Icons.Outlined.PauseCircle
}

object PersonIcon {
    val icon: ImageVector get() = Icons.Outlined.Person
}

object PersonPairIcon {
    val icon: ImageVector get() = Icons.Outlined.People
}

object PersonTextRectangleIcon {
    val icon: ImageVector get() = Icons.Outlined.Badge
}

object PhoneIcon {
    val icon: ImageVector get() = Icons.Outlined.Phone
}

object PhotoIcon {
    val icon: ImageVector get() = Icons.Outlined.Image
}

object PhotoOnRectangleIcon {
    val icon: ImageVector get() = Icons.Outlined.PhotoLibrary
}

/**
 * PlusCircleIcon takes the outlined AddCircleOutline while PlusIcon takes the bare Add from the
 * Filled set.
 */
object PlusCircleIcon {
    val icon: ImageVector get() = Icons.Outlined.AddCircleOutline
}

object PlusIcon {
    val icon: ImageVector get() = Icons.Filled.Add
}

/**
 * QuestionmarkIcon is the bare mark; the circled QuestionmarkCircleIcon is a cached holder with no
 * getter.
 */
object QuestionmarkIcon {
    val icon: ImageVector get() = Icons.Filled.QuestionMark
}

object QuoteOpeningIcon {
    val icon: ImageVector get() = Icons.Filled.FormatQuote
}

object RectanglePortraitArrowIcon {
    val icon: ImageVector get() = Icons.AutoMirrored.Outlined.Logout
}

object SafariIcon {
    val icon: ImageVector get() = Icons.Outlined.Public
}

object ShieldIcon {
    val icon: ImageVector get() = Icons.Outlined.Shield
}

object SquareAndArrowDownIcon {
    val icon: ImageVector get() = Icons.Outlined.Download
}

object SquareAndPencilIcon {
    val icon: ImageVector get() = Icons.Outlined.EditNote
}

/**
 * StopCircleFilledIcon is the only stop holder; there is no outlined counterpart in this list.
 */
object StopCircleFilledIcon {
    val icon: ImageVector get() = Icons.Filled.StopCircle
}

/**
 * The three sun holders use separate icons, LightMode, WbTwilight and NightsStay, rather than
 * variants of one base icon.
 */
object SunMaxIcon {
    val icon: ImageVector get() = Icons.Outlined.LightMode
}

object SunriseIcon {
    val icon: ImageVector get() = Icons.Outlined.WbTwilight
}

object SunsetIcon {
    val icon: ImageVector get() = Icons.Outlined.NightsStay
}

object TrashIcon {
    val icon: ImageVector get() = Icons.Outlined.Delete
}

/**
 * WifiExclamationIcon and WifiSlashIcon read two distinct outlined icons,
 * SignalWifiStatusbarConnectedNoInternet4 and WifiOff.
 */
object WifiExclamationIcon {
    val icon: ImageVector get() = Icons.Outlined.SignalWifiStatusbarConnectedNoInternet4
}

object WifiSlashIcon {
    val icon: ImageVector get() = Icons.Outlined.WifiOff
}

/**
 * From here on each holder has only cached, a public var that starts null; null means nothing has
 * been stored yet, and any code can overwrite it or reset it to null.
 */
object AccountBalanceIcon {
    /**
     * No getter wraps cached, so a reader gets null rather than a fallback icon until a vector is
     * stored.
     */
    var cached: ImageVector? = null
}

object ArrowForwardIcon {
    var cached: ImageVector? = null
}

object BackpackIcon {
    var cached: ImageVector? = null
}

object BriefcaseIcon {
    var cached: ImageVector? = null
}

/**
 * Pairs with BubbleLeftIcon above, which reads a Material outline, so the two forms of the bubble
 * are reached in different ways.
 */
object BubbleLeftFilledIcon {
    var cached: ImageVector? = null
}

object ChatExclamationIcon {
    var cached: ImageVector? = null
}

/**
 * Pairs with ClockIcon above in the same way: the outline is a getter, the filled form is stored
 * here.
 */
object ClockFilledIcon {
    var cached: ImageVector? = null
}

object CloseIcon {
    var cached: ImageVector? = null
}

/**
 * Since the field is a plain var, storing a different vector here changes what every later reader
 * sees.
 */
object HeartFilledIcon {
    var cached: ImageVector? = null
}

/**
 * LargeCircleFilledIcon is separate from CircleFilledIcon, which reads Filled.Circle; nothing here
 * links the two.
 */
object LargeCircleFilledIcon {
    var cached: ImageVector? = null
}

object MapPinEllipseIcon {
    var cached: ImageVector? = null
}

/**
 * QuestionmarkCircleIcon stays null until stored, even though QuestionmarkIcon above always has a
 * Material icon to give.
 */
object QuestionmarkCircleIcon {
    var cached: ImageVector? = null
}

/**
 * Like the other holders, this state is process-wide, since an object is a single instance shared
 * by every caller.
 */
object SparklesIcon {
    var cached: ImageVector? = null
}
