/*
 * Reads facts about a content Uri inside a coroutine: kind 0 returns the PDF page count as an
 * Integer, and kind 1 returns a display name String. invoke builds a fresh copy through create and
 * runs it at once with Unit. create picks the constructor whose parameter order matches the
 * current kind, so the copy keeps the same kind, and it stores the scope argument. Neither path
 * suspends, and neither throws for a missing or unreadable file: kind 0 falls back to null, and
 * kind 1 falls back to the Uri's last path segment.
 */
package app.chat;

import kotlin.Result.Failure;
import kotlin.Unit;
import android.content.Context;
import android.database.Cursor;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PdfInfoLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int kind;
    public Object scope;
    public final Context context;
    public final Uri uri;

     /**
      * Context-first parameter order marks kind 0, page counting.
      */
     public PdfInfoLoader(Context context, Uri uri, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.kind = 0;
        this.context = context;
        this.uri = uri;
    }

     /**
      * Uri-first parameter order marks kind 1, display-name lookup.
      */
     public PdfInfoLoader(Uri uri, Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.kind = 1;
        this.uri = uri;
        this.context = context;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0:
                return ((PdfInfoLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((PdfInfoLoader) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.kind) {
            case 0:
                PdfInfoLoader loader = new PdfInfoLoader(this.context, this.uri, continuation);
                loader.scope = obj;
                return loader;
            default:
                PdfInfoLoader loader2 = new PdfInfoLoader(this.uri, this.context, continuation);
                loader2.scope = obj;
                return loader2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object createFailure;
        Object obj2 = null;
        switch (this.kind) {
            case 0:
                CoroutineScope coroutineScope = (CoroutineScope) this.scope;
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value this coroutine was started or resumed with is a failure.
                ResultKt.throwOnFailure(obj);
                try {
                    // Opens the content read-only. The resolver may return null, and that case
                    // ends in a null result.
                    ParcelFileDescriptor parcelFileDescriptor = this.context.getContentResolver().openFileDescriptor(this.uri, "r");
                    if (parcelFileDescriptor == null) {
                        createFailure = null;
                    } else {
                        try {
                            PdfRenderer pdfRenderer = new PdfRenderer(parcelFileDescriptor);
                            int pageCount;
                            try {
                                pageCount = pdfRenderer.getPageCount();
                            } finally {
                                // The renderer is closed even if getPageCount throws, before the
                                // descriptor is handled below.
                                pdfRenderer.close();
                            }
                            createFailure = Integer.valueOf(pageCount);
                        } catch (Throwable th) {
                            // On any error while building or reading the renderer, the descriptor
                            // is closed and the error is rethrown to the outer catch.
                            CloseableKt.closeFinally(parcelFileDescriptor, th);
                            throw th;
                        }
                        parcelFileDescriptor.close();
                    }
                } catch (Throwable e2) {
                    // Any failure, from opening through closing, is wrapped as a Result failure
                    // here instead of propagating.
                    createFailure = ResultKt.createFailure(e2);
                }
                // A failure becomes null, so callers see either a page count or null. For example,
                // a corrupt file yields null and a three-page PDF yields 3.
                if (!(createFailure instanceof Failure)) {
                    obj2 = createFailure;
                }
                return obj2;
            default:
                CoroutineScope coroutineScope2 = (CoroutineScope) this.scope;
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                try {
                    // Requests only the _display_name column, so index 0 below refers to that
                    // column.
                    Cursor query = this.context.getContentResolver().query(this.uri, new String[]{"_display_name"}, null, null, null);
                    if (query != null) {
                        String string = null;
                        try {
                            // An empty cursor leaves string null, and control falls through to the
                            // path fallback.
                            if (query.moveToFirst()) {
                                string = query.getString(0);
                            }
                        } catch (Throwable th) {
                            CloseableKt.closeFinally(query, th);
                            throw th;
                        }
                        query.close();
                        if (string != null) {
                            return string;
                        }
                    }
                } catch (Throwable th2) {
                    // Errors from the query are wrapped and discarded; execution continues to the
                    // fallback.
                    ResultKt.createFailure(th2);
                }
                // Fallback for no cursor, no row, a null name or an error. For example, a Uri
                // ending in /docs/report.pdf yields report.pdf, and a Uri with no path yields the
                // empty string.
                String lastPathSegment = this.uri.getLastPathSegment();
                if (lastPathSegment == null) {
                    lastPathSegment = "";
                }
                return lastPathSegment;
        }
    }
}
