/*
 * Lifecycle observer whose d method routes every event by kind. Kind 0 forwards the event to an
 * ArgAction, and kind 1 tracks whether an ActivityTracker is started. Kind 2 returns a listening
 * SpeechController to IDLE on ON_STOP. Any other kind copies event.a() into an EntryHost and each
 * of its hosted entries.
 */
package app.ui;

import java.util.ArrayList;

import androidx.lifecycle.o_2;
import androidx.lifecycle.s_2;
import androidx.lifecycle.u_2;
import app.chat.SpeechController;
import app.chat.SpeechState;
import app.collections.Lists;
import app.entry.HostedEntry;
import app.function.ArgAction;
import app.host.EntryController;
import app.host.EntryHost;
import app.tracking.ActivityTracker;

public final class LifecycleDispatcher implements s_2 {
    public final int kind;
    public final Object target;

    public LifecycleDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void d(u_2 owner, o_2 event) {
        switch (this.kind) {
            case 0:
                ((ArgAction) this.target).apply(event);
                return;
            case 1:
                ActivityTracker tracker = (ActivityTracker) this.target;
                // Events other than ON_START and ON_STOP leave started as it was.
                if (event == o_2.ON_START) {
                    tracker.started = true;
                    return;
                } else if (event == o_2.ON_STOP) {
                    tracker.started = false;
                    return;
                } else {
                    return;
                }
            case 2:
                SpeechController speech = (SpeechController) this.target;
                // Only a controller in LISTENING is reset; other states survive ON_STOP.
                if (event == o_2.ON_STOP && speech.getState() == SpeechState.LISTENING) {
                    speech.setState(SpeechState.IDLE);
                    return;
                }
                return;
            default:
                EntryHost host = (EntryHost) this.target;
                // Recorded even when the host has no container, while the entries are updated only
                // when it has one.
                host.lifecycleState = event.a();
                if (host.container != null) {
                    // Iterate over a copy so entries may change while being updated.
                    ArrayList list = Lists.copyOf(host.entries);
                    int size = list.size();
                    int i = 0;
                    while (i < size) {
                        Object item = list.get(i);
                        i++;
                        HostedEntry entry = (HostedEntry) item;
                        EntryController controller = entry.controller;
                        // Registry and controller state are both set before update, so update runs
                        // with the new value.
                        controller.registry.currentState = event.a();
                        controller.state = event.a();
                        controller.update();
                    }
                    return;
                }
                return;
        }
    }
}
