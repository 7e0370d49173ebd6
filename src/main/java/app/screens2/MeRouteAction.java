/*
 * Turns a kind number, fixed when the action is created, into one navigation step on a
 * TabNavigator, run when the action is invoked with no arguments.
 */
package app.screens2;

import kotlin.jvm.functions.Function0;
import app.session.TabNavigator;
import kotlin.Unit;

public final
class MeRouteAction implements Function0<Unit> {

    public final int kind;
    public final TabNavigator navigator;

    public MeRouteAction(TabNavigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Kinds 0 and 3 to 6 go back, and kinds 1 and 2 open routes under ask/. Kinds 7 to 17 open
        // routes under me/, so kind 13 navigates to me/activity, and kinds 7 and 12 both lead to
        // me/export. Any other value, negative or above 17, opens me/appearance.
        switch (kind) {
            case 0 -> navigator.popBack();
            case 1 -> navigator.navigateTo("ask/hand-off");
            case 2 -> navigator.navigateTo("ask/privacy");
            case 3 -> navigator.popBack();
            case 4 -> navigator.popBack();
            case 5 -> navigator.popBack();
            case 6 -> navigator.popBack();
            case 7 -> navigator.navigateTo("me/".concat("export"));
            case 8 -> navigator.navigateTo("me/".concat("knows"));
            case 9 -> navigator.navigateTo("me/".concat("delete"));
            case 10 -> navigator.navigateTo("me/".concat("offline"));
            case 11 -> navigator.navigateTo("me/".concat("retention"));
            case 12 -> navigator.navigateTo("me/".concat("export"));
            case 13 -> navigator.navigateTo("me/".concat("activity"));
            case 14 -> navigator.navigateTo("me/".concat("memory"));
            case 15 -> navigator.navigateTo("me/".concat("pause"));
            case 16 -> navigator.navigateTo("me/".concat("reminders"));
            case 17 -> navigator.navigateTo("me/".concat("privacy"));
            default -> navigator.navigateTo("me/".concat("appearance"));
        }
        return Unit.INSTANCE;
    }
}
