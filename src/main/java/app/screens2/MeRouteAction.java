package app.screens2;

import app.functions.Action;
import app.session.TabNavigator;
import kotlin.Unit;

public final
class MeRouteAction implements Action {

    public final int kind;
    public final TabNavigator navigator;

    public MeRouteAction(TabNavigator navigator, int kind) {
        this.kind = kind;
        this.navigator = navigator;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        // Routes under "me/" are built by concatenation, so kind 8 yields "me/knows".
        switch (kind) {
            case 0 -> navigator.goBack();
            case 1 -> navigator.navigate("ask/hand-off");
            case 2 -> navigator.navigate("ask/privacy");
            case 3 -> navigator.goBack();
            case 4 -> navigator.goBack();
            case 5 -> navigator.goBack();
            case 6 -> navigator.goBack();
            case 7 -> navigator.navigate("me/".concat("export"));
            case 8 -> navigator.navigate("me/".concat("knows"));
            case 9 -> navigator.navigate("me/".concat("delete"));
            case 10 -> navigator.navigate("me/".concat("offline"));
            case 11 -> navigator.navigate("me/".concat("retention"));
            case 12 -> navigator.navigate("me/".concat("export"));
            case 13 -> navigator.navigate("me/".concat("activity"));
            case 14 -> navigator.navigate("me/".concat("memory"));
            case 15 -> navigator.navigate("me/".concat("pause"));
            case 16 -> navigator.navigate("me/".concat("reminders"));
            case 17 -> navigator.navigate("me/".concat("privacy"));
            default -> navigator.navigate("me/".concat("appearance"));
        }
        return Unit.INSTANCE;
    }
}
