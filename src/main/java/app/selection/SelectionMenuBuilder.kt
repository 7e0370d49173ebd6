/*
 * Fills an Android Menu from the ActionMenu that itemsProvider returns, turning each model entry
 * into a menu item with click handling. Plain ItemActions are always shown. When their key
 * matches, they take the platform ids for cut, copy, paste, select all or autofill, and their
 * clicks go to MenuClickListener code 0 with this builder. On API 28 and above, TextActionItems
 * become text-assist entries, and DividerItems start a new menu group. A null model leaves the
 * menu untouched and returns false.
 */
package app.selection

import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import app.menu.ActionMenu
import app.menu.DividerItem
import app.menu.EditCommand
import app.menu.ItemAction
import app.menu.TextActionItem

// package: app.selection
class SelectionMenuBuilder(
    val host: SelectionHost,
    val itemsProvider: ValueSupplier,
    val extraProvider: ValueSupplier,
    val anchorView: View,
) {

    fun populateMenu(menu: Menu): Boolean {
        val model = itemsProvider.run() as ActionMenu? ?: return false
        menu.clear()
        // order sets each item's display position and also serves as the id of actions without a
        // platform id. It starts at 1 and grows with every item added, so those ids differ from
        // one another.
        var order = 1
        // Group id for ItemActions. Each divider raises it, so copy, divider, share puts copy in
        // group 1 and share in group 2.
        var textAssistMenuCustomIndex = 1
        for (item in model.items) {
            when (item) {
                is ItemAction -> {
                    val menuItemOption = when (item.key) {
                        EditCommand.CUT -> android.R.id.cut
                        EditCommand.COPY -> android.R.id.copy
                        EditCommand.PASTE -> android.R.id.paste
                        EditCommand.SELECT_ALL -> android.R.id.selectAll
                        EditCommand.AUTOFILL -> android.R.id.autofill
                        else -> order
                    }
                    val menuItem = menu.add(textAssistMenuCustomIndex, menuItemOption, order++, item.label)
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                    menuItem.setOnMenuItemClickListener(MenuClickListener(0, item, this))
                }
                is TextActionItem -> {
                    // Below API 28, text-classification entries are skipped entirely.
                    if (Build.VERSION.SDK_INT >= 28) {
                        val context = anchorView.context
                        val textClassification = item.textClassification
                        // A negative index stands for the whole classification. Its label and icon
                        // form a single entry, and the click goes to MenuClickListener with code
                        // 1, the context and the classification.
                        if (item.index < 0) {
                            // Custom menu item for "Assist".
                            val menuItem =
                                menu.add(
                                    android.R.id.textAssist,
                                    android.R.id.textAssist,
                                    order++,
                                    textClassification.label,
                                )
                            menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                            menuItem.setIcon(textClassification.icon)
                            menuItem.setOnMenuItemClickListener(MenuClickListener(1, context, textClassification))
                        } else {
                            // Custom menu items added based on the android.view.textclassifier.TextClassification object.
                            val isPrimaryAction = item.index == 0
                            // Any other index picks one RemoteAction. Index 0, the primary action,
                            // is always shown with the textAssist id and an icon. The others go to
                            // the overflow without an id and show an icon only when the action
                            // asks for it.
                            val action = textClassification.actions[item.index]
                            val menuItem =
                                menu.add(
                                    android.R.id.textAssist,
                                    if (isPrimaryAction) android.R.id.textAssist else Menu.NONE,
                                    order++,
                                    action.title,
                                )
                            menuItem.setShowAsAction(
                                if (isPrimaryAction) MenuItem.SHOW_AS_ACTION_ALWAYS
                                else MenuItem.SHOW_AS_ACTION_NEVER
                            )
                            if (isPrimaryAction || action.shouldShowIcon()) {
                                menuItem.setIcon(
                                    action.icon.loadDrawable(
                                        context,
                                    )
                                )
                            }
                            menuItem.setOnMenuItemClickListener(
                                RemoteActionListener(
                                    action,
                                )
                            )
                        }
                    }
                }
                is DividerItem -> textAssistMenuCustomIndex++
            }
        }
        // Returns true whenever a model was present, even if it held no items.
        return true
    }
}
