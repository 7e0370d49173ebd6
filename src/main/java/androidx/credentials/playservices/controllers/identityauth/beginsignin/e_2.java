/*
 * Bundles a kind number and two untyped payloads so one object can serve as any of several
 * callback types: task listeners and continuations, a component factory, a guarded step and a
 * database function. Each interface method casts h and g to the types it needs, so whoever
 * constructs it must pass payloads that match the method that will later be called, or a
 * ClassCastException appears only at call time. Only b, g and m branch on the kind; the other
 * methods ignore it. The work ranges from loading a batch of stored events with their metadata, to
 * deleting uploaded events or recording dropped ones, to routing failures back to sign-in
 * controllers.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;
import android.os.Trace;

import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;

import builders.EventBuilder;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentSpec;
import components.InstanceFactory;

import documents.EventContextBuilder;

import extractors.VersionExtractor;

import guards.GuardedAction;

import maps.KeyedMap;

import measuring.MeasureResult;
import measuring.TimedStep;

import platform.VersionEntry;

import priorities.EventPriority;

import push.IntentHandler;
import push.PendingRequests;

import reporting.DropReason;

import sending.SendMessageContinuation;

import storage.AttachmentList;
import storage.DatabaseFunction;
import storage.MetadataEntry;
import storage.MetricsStore;
import storage.PersistedRecord;
import storage.StoreConfig;

import tasks.PendingTask;
import tasks.TaskCompleteListener;
import tasks.TaskContinuation;
import tasks.TaskFailureListener;

import text.ObligationRepository;

import transport.EventContext;
import transport.StoredEvent;

import uploads.EventUploader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

public final class e_2 implements TaskCompleteListener, SendMessageContinuation, TaskFailureListener, TaskContinuation, InstanceFactory, GuardedAction, DatabaseFunction {
    /**
     * Kind selector read by b, g and m; each of those methods documents which values it handles.
     */
    public final int f;
    public final Object h;
    public final Object g;

    /**
     * first is stored in h and second in g, and each method casts them in that order.
     */
    public e_2(final int kind, final Object first, final Object second) {
        this.f = kind;
        this.h = first;
        this.g = second;
    }

    /**
     * Builds a batch of at most config.batchSize events for the context's backend: the requested
     * priority first, then the other priorities in enum order to fill the remaining room. It then
     * attaches each event's stored metadata and returns the list.
     */
    @Override
    public Object apply( final Object object) {
        final AttachmentList store = (AttachmentList)this.h;
        final EventContext context = (EventContext)this.g;
        final SQLiteDatabase database = (SQLiteDatabase)object;
        final StoreConfig config = store.config;
        // Loading the requested priority first gives it first claim on the batch.
        final ArrayList events = store.loadEvents(database, context, config.batchSize);
        final EventPriority[] values = EventPriority.values();
        for ( int length = values.length, index = 0; index < length; ++index) {
            final EventPriority priority = values[index];
            // The requested priority is skipped here because its events are already in the list.
            if (priority != context.priority) {
                // Example: with batchSize 100 and 60 events loaded, 40 more may come from this
                // priority; once the list holds 100, the loop stops.
                final int remaining = config.batchSize - events.size();
                if (remaining <= 0) {
                    break;
                }
                final EventContextBuilder builder = EventContext.builder();
                builder.setBackend(context.backend);
                if (priority == null) {
                    throw new NullPointerException("Null priority");
                }
                builder.priority = priority;
                // Backend and extras are copied from the request, so only the priority differs
                // from the first query.
                builder.extras = context.extras;
                events.addAll(store.loadEvents(database, builder.build(), remaining));
            }
        }
        // Groups metadata rows by event id; the HashSet collapses identical name and value pairs
        // for the same event.
        final HashMap metadataById = new HashMap();
        final var selection = new StringBuilder();
        // The ids are numeric and are written straight into the SQL text; for ids 4, 9 and 12 the
        // clause reads event_id IN (4,9,12).
        selection.append("event_id IN (");
        for ( int i = 0; i < events.size(); ++i) {
            selection.append(((PersistedRecord)events.get(i)).id);
            // A comma goes only between ids, never after the last one.
            if (i < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        final Cursor query = database.query("event_metadata", new String[] { "event_id", "name", "value" }, selection.toString(), null, null, null, null);
        // The finally block closes the cursor even when reading a row throws.
        try {
            while (query.moveToNext()) {
                final long eventId = query.getLong(0);
                Set set;
                if ((set = (Set)metadataById.get(eventId)) == null) {
                    set = new HashSet();
                    metadataById.put(eventId, set);
                }
                set.add(new MetadataEntry(query.getString(1), query.getString(2)));
            }
        }
        finally {
            query.close();
        }
        // Records that have metadata are replaced in place through the list iterator, so the batch
        // order is kept; records without metadata stay exactly as they were loaded.
        final ListIterator listIterator = events.listIterator();
        while (listIterator.hasNext()) {
            final PersistedRecord record = (PersistedRecord)listIterator.next();
            final long id = record.id;
            if (metadataById.containsKey(id)) {
                final EventBuilder eventBuilder = record.event.toBuilder();
                final Set entries = (Set)metadataById.get(id);
                final Iterator iterator = entries.iterator();
                while (iterator.hasNext()) {
                    final MetadataEntry entry = (MetadataEntry)iterator.next();
                    eventBuilder.addMetadata(entry.key, entry.value);
                }
                final EventContext recordContext = record.context;
                final StoredEvent event = eventBuilder.build();
                // A new PersistedRecord with the same id and context replaces the old one, which
                // is not modified.
                listIterator.set(new PersistedRecord(id, recordContext, event));
            }
        }
        return events;
    }

    /**
     * Runs one of two storage steps chosen by the kind and always returns null.
     */
    @Override
    public Object b() {
        switch (this.f) {
            default: {
                // Default kind: for each map entry, the event count under that key string is
                // recorded as dropped with reason INVALID_PAYLOD.
                final EventUploader uploader = (EventUploader)this.h;
                final Iterator iterator = ((HashMap)this.g).entrySet().iterator();
                while (iterator.hasNext()) {
                    final Map.Entry entry = (Map.Entry)iterator.next();
                    final MetricsStore metricsStore = uploader.metricsStore;
                    // The Integer count is widened to long for recordDrop.
                    final long count = ((Integer)entry.getValue()).intValue();
                    ((AttachmentList)metricsStore).recordDrop(count, DropReason.INVALID_PAYLOD, (String)entry.getKey());
                }
            } break;
            // Kind 8 deletes, in a single statement, the event rows whose ids the iterable yields.
            case 8: {
                final EventUploader uploader = (EventUploader)this.h;
                final Iterable iterable = (Iterable)this.g;
                final AttachmentList eventStore = (AttachmentList)uploader.eventStore;
                // An empty iterable skips the statement, so an empty id list never reaches SQL.
                if (iterable.iterator().hasNext()) {
                    eventStore.database().compileStatement("DELETE FROM events WHERE _id in " + AttachmentList.toIdList(iterable)).execute();
                }
            } break;
        }
        return null;
    }

    /**
     * Advances the measurement once unless it is already done, then reports whether it has
     * finished; once done is true, later calls return true without doing any work.
     */
    @Override
    public boolean c() {
        final MeasureResult measureResult = (MeasureResult)this.h;
        final TimedStep step = (TimedStep)this.g;
        if (!measureResult.done) {
            measureResult.refresh();
            final long start = step.start;
            final long clock = measureResult.clock;
            final long resolvedStart = TimedStep.resolveStart(clock, start);
            // The resolved start is written back to the step, so later calls build on it.
            step.start = resolvedStart;
            // done becomes true when step returns false for the target at the resolved start plus
            // the step's duration.
            measureResult.done = !measureResult.step(measureResult.target, resolvedStart + step.duration);
        }
        return measureResult.done;
    }

    /**
     * Creates an instance from the container. Kind 6 builds a VersionEntry named by h, and every
     * other kind calls the spec's factory inside a trace section named by h.
     */
    @Override
    public Object g( final ObligationRepository container) {
        switch (this.f) {
            default: {
                final ComponentSpec spec = (ComponentSpec)this.g;
                final String s = (String)this.h;
                // Trace.endSection sits in finally, so it pairs with beginSection even when the
                // factory throws.
                try {
                    Trace.beginSection(s);
                    return spec.factory.g(container);
                }
                finally {
                    Trace.endSection();
                }
            }
            case 6: {
                final String s2 = (String)this.h;
                final VersionExtractor extractor = (VersionExtractor)this.g;
                final Context context = (Context)container.get(Context.class);
                // The value starts empty and stays empty when no branch below finds anything.
                String installerPackageName = "";
                // extractor.kind picks the detail: 28 is the device form factor, 27 is
                // minSdkVersion, 26 is targetSdkVersion and any other value is the installer
                // package.
                switch (extractor.kind) {
                    case 28: {
                        // Features are checked in the order tv, watch, auto, embedded and the
                        // first match wins, so a device reporting both television and watch
                        // features gets "tv".
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            installerPackageName = "tv";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            installerPackageName = "watch";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            installerPackageName = "auto";
                            break;
                        }
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            installerPackageName = "embedded";
                            break;
                        }
                        break;
                    }
                    case 27: {
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            // Example: an app with minSdkVersion 21 yields "21".
                            installerPackageName = String.valueOf(applicationInfo.minSdkVersion);
                            break;
                        }
                        break;
                    }
                    case 26: {
                        final ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            installerPackageName = String.valueOf(applicationInfo2.targetSdkVersion);
                            break;
                        }
                        break;
                    }
                    default: {
                        // getInstallerPackageName returns null when no installer is recorded; the
                        // value then stays empty, otherwise it goes through
                        // FirebaseCommonRegistrar.a.
                        final String installerPackageName2 = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName2 != null) {
                            installerPackageName = FirebaseCommonRegistrar.a(installerPackageName2);
                            break;
                        }
                        break;
                    }
                }
                return new VersionEntry(s2, installerPackageName);
            }
        }
    }

    /**
     * Removes the pending entry keyed by g and returns the task unchanged, so this continuation's
     * result is the original task.
     */
    @Override
    public Object l( final PendingTask task) {
        final PendingRequests pendingRequests = (PendingRequests)this.h;
        final String s = (String)this.g;
        // Holding the pendingRequests monitor serializes this removal with any other code that
        // locks the same object.
        synchronized (pendingRequests) {
            ((KeyedMap)pendingRequests.requests).remove(s);
            return task;
        }
    }

    /**
     * Routes a failure, together with the cancellation signal in g, to a sign-in controller: kind
     * 0 goes to the begin-sign-in controller, and any other kind goes to the get-sign-in-intent
     * controller.
     */
    @Override
    public void m( final Exception ex) {
        switch (this.f) {
            default: {
                CredentialProviderGetSignInIntentController.$r8$lambda$a0GrM5QukP6bmXo0cH2qcS_PXsk((CredentialProviderGetSignInIntentController)this.h, (CancellationSignal)this.g, ex);
            } break;
            case 0: {
                CredentialProviderBeginSignInController.$r8$lambda$X7C_ZlfIYxWiFWlSmjScArT1Nl0((CredentialProviderBeginSignInController)this.h, (CancellationSignal)this.g, ex);
            } break;
        }
    }

    /**
     * On completion, hands the intent in g to the handler in h; the task argument is not read.
     */
    @Override
    public void q( final PendingTask task) {
        ((IntentHandler)this.h).handle((Intent)this.g);
    }
}
