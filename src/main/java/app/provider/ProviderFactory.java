/*
 * Acts as many zero-argument providers in one Action class. The int given to the constructor picks
 * one branch of invoke. That branch builds a fresh value, returns a serializer wrapper, returns
 * null after touching a static key, or throws because no real value was supplied. Case 14 is the
 * only branch that does I/O: it reads a classpath index of fixture names, and sneakyThrow lets its
 * checked exceptions escape unchecked.
 */
package app.provider;

import app.agent.CloseSuppressor;
import app.agent.StreamCopier;
import app.backhandler.BackDispatcherOwners;
import app.backhandler.FlowHelpers;
import app.chat.ui.ScrollAnimatorState;
import app.collections.CollectionJoiner;
import app.collections.CollectionMapper;
import app.collections.EmptyList;
import app.core.Unit;
import app.dispatch2.AnimationRunner;
import app.dispatch2.ScrollAnimator;
import app.errors.IllegalStateError;
import app.fixtures.FixtureLoader;
import app.functions.Action;
import app.models.ActivityEventSerializer;
import app.models.AgentActivitySerializer;
import app.models.AgentApprovalSerializer;
import app.models.ChatCopyRefusalSerializer;
import app.models.LetterDocumentSerializer;
import app.onboarding.FactRequestSerializer;
import app.random.RandomHolder;
import app.random.RandomSource;
import app.runtime.LocalKey;
import app.runtime.Preconditions;
import app.runtime.StaticLocalKey;
import app.scan2.ParallelDecodeGate;
import app.serial.ArrivalInfo;
import app.serial.BundleKeyError;
import app.serial.DefaultSerializer;
import app.serial.EnumSerializers;
import app.serial.SerializerWrapper;
import app.text2.ContainsExtensionsKt;
import app.text2.StringExtensionsKt;
import app.text2.TextCharsets;
import app.text2.TextIterator;
import app.time.ElapsedTime;
import app.ui.modifiers.DimensValue;
import ui.modifiers.DimensUtils;

import auth.ApnsEnv;
import auth.Permission;

import java.io.IOException;
import java.io.InputStream;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.UUID;

public final class ProviderFactory implements Action {
    /**
     * Branch selector for invoke, fixed at construction, so one instance always runs the same
     * case; cases such as 4, 13 and 14 still compute a new result on every call.
     */
    public final int kind;

    public ProviderFactory(int i) {
        this.kind = i;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // Reading the static field forces its owning class to initialize; the provider
                    // itself yields null.
                    LocalKey local = AppLocals.local;
                    return null;
                }
            case 1:
                return new ScrollAnimatorState(new ScrollAnimator(Float.valueOf(0.0f), AnimationRunner.floatConverter, null, 12));
            // Builds a new scroll state around an animator starting at 0.0f on every call, so
            // instances are never shared between callers.
            case 2:
                // Defaults like this one fail loudly when read without a real value having been
                // provided.
                throw new IllegalStateException("AppState not provided");
            case 3:
                throw new IllegalStateException("TabNavigator not provided");
            case 4:
                // A new random UUID string on each call, not a cached id.
                return UUID.randomUUID().toString();
            case 5:
                return Unit.INSTANCE;
            case 6:
                {
                    LocalKey local = BackDispatcherOwners.local;
                    return null;
                }
            case 7:
                {
                    LocalKey local = FlowHelpers.local;
                    return null;
                }
            case 8:
                // Reports the unexpected call first, then throws, so the report is made before the
                // error surfaces.
                Preconditions.reportUnexpectedCall("Unexpected call to default provider");
                throw new IllegalStateError();
            case 9:
                throw new IllegalStateException("CompositionLocal LocalHostDefaultProvider not present");
            case 10:
                throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
            case 11:
                return new SerializerWrapper(LetterDocumentSerializer.INSTANCE);
            case 12:
                {
                    DefaultSerializer defaultSerializer = DefaultSerializer.INSTANCE;
                    return new BundleKeyError(ArrivalInfo.INSTANCE);
                }
            case 13:
                {
                    RandomSource random = RandomHolder.RANDOM;
                    // With nextInt(n) giving 0..n-1, the result lies in 65536..2147483647:
                    // 2147418111 + 65536 is exactly Integer.MAX_VALUE, so it never overflows and
                    // is never below 65536.
                    return Integer.valueOf(RandomHolder.RANDOM.generator().nextInt(2147418112) + 65536);
                }
            case 14:
                {
                    // Lists the .json fixtures named in the bundled index file.
                    InputStream stream = FixtureLoader.class.getResourceAsStream("/fixtures/index.txt");
                    // Stays the empty list when the index resource is absent, so a missing file
                    // gives no fixtures rather than an error.
                    Iterable filterTo = EmptyList.INSTANCE;
                    if (stream != null) {
                        String str;
                        try {
                            str = new String(StreamCopier.readAll(stream), TextCharsets.DEFAULT);
                        } catch (Throwable th) {
                            // On a read failure the stream is closed with any close error attached
                            // to the original throwable, which is then rethrown.
                            CloseSuppressor.suppress(stream, th);
                            throw sneakyThrow(th);
                        }
                        try {
                            // Closed only after a successful read; the failure path above has
                            // already handled closing.
                            stream.close();
                        } catch (IOException e) {
                            throw sneakyThrow(e);
                        }
                        TextIterator iterator = new TextIterator(str);
                        // Avoids an ArrayList for zero or one entries: none leaves the empty list,
                        // one becomes a singleton list.
                        if (iterator.hasNext()) {
                            Object first = iterator.next();
                            if (!iterator.hasNext()) {
                                filterTo = CollectionMapper.singletonList(first);
                            } else {
                                ArrayList arrayList = new ArrayList();
                                arrayList.add(first);
                                while (iterator.hasNext()) {
                                    arrayList.add(iterator.next());
                                }
                                filterTo = arrayList;
                            }
                        }
                        // Presizes the trimmed list from the source size, falling back to 10 when
                        // the size is unknown.
                        int destinationSize = CollectionMapper.collectionSizeOrDefault(filterTo, 10);
                        ArrayList arrayList2 = new ArrayList(destinationSize);
                        for (Object obj : filterTo) {
                            arrayList2.add(ContainsExtensionsKt.trimmed((String) obj).toString());
                        }
                        filterTo = arrayList2;

                        ArrayList list = new ArrayList();
                        for (Object obj2 : filterTo) {
                            // Keeps only trimmed entries ending in .json; for entries "a.json", "
                            // b.json " and "notes.txt" the result is a.json and b.json.
                            if (StringExtensionsKt.endsWith((String) obj2, ".json", false)) {
                                list.add(obj2);
                            }
                        }

                        filterTo = list;
                        filterTo = CollectionJoiner.toList(filterTo);
                    }
                    return filterTo;
                }
            case 15:
                return new DimensValue(DimensUtils.dimensValue(1308617531));
            case 16:
                {
                    StaticLocalKey local = ParallelDecodeGate.local;
                    return null;
                }
            case 17:
                return new ElapsedTime(0L);
            case 18:
                return new ElapsedTime(0L);
            case 19:
                // Serial names pair with ApnsEnv.values() by position; the annotation array has
                // one null slot per name, two here.
                return EnumSerializers.create("nl.adapty.kit.auth.ApnsEnvironment", ApnsEnv.values(), new String[]{"sandbox", "production"}, new Annotation[][]{null, null});
            case 20:
                // Same positional pairing as above, with three names and three null annotation
                // slots.
                return EnumSerializers.create("nl.adapty.kit.auth.Permission", Permission.values(), new String[]{"undetermined", "granted", "denied"}, new Annotation[][]{null, null, null});
            case 21:
                return new SerializerWrapper(FactRequestSerializer.INSTANCE);
            case 22:
                return new SerializerWrapper(FactRequestSerializer.INSTANCE);
            case 23:
                return new SerializerWrapper(DefaultSerializer.INSTANCE);
            case 24:
                return new SerializerWrapper(ActivityEventSerializer.INSTANCE);
            case 25:
                return new SerializerWrapper(AgentActivitySerializer.INSTANCE);
            case 26:
                return new SerializerWrapper(AgentApprovalSerializer.INSTANCE);
            case 27:
                return new BundleKeyError(DefaultSerializer.INSTANCE);
            case 28:
                {
                    DefaultSerializer defaultSerializer = DefaultSerializer.INSTANCE;
                    return new BundleKeyError(ChatCopyRefusalSerializer.INSTANCE);
                }

            default:
                // Any kind outside 0 to 28, including negatives, lands here.
                return new SerializerWrapper(DefaultSerializer.INSTANCE);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, and T is inferred as RuntimeException at call sites,
        // so checked exceptions pass undeclared; the return type lets callers write throw
        // sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
