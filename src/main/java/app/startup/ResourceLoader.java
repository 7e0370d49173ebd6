/*
 * Acts as a zero-argument factory whose output is chosen by the id given at construction: a()
 * switches on id and returns one value per case. Ids 1 to 5 read JSON reference files through
 * ReferenceData.loadReference with a matching serializer, and ids 2 to 5 fall back to u_2.f or
 * v_2.f when that returns null. Other ids build new objects, return static values or return null.
 * Any id outside 0 to 28, negative ones included, emits a FailedResult through ReadingStore and
 * returns the unit value.
 */
package app.startup;

import app.core.a0_2;

import app.documents.FailedResult;

import bb.u_2;
import bb.v_2;

import d1.y2_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.agent.s_2;

import nc.c1_2;

import app.onboarding2.l0_2;

import u.k1_2;
import u.v1_2;
import u.x0;

import w.e0_2;

import app.letter.ReadingStore;
import app.letter.ReloadLambda;

import zb.f0_2;

public final class ResourceLoader implements ob.a_2 {
    /**
     * Fixed at construction, so one instance always takes the same branch of a().
     */
    public final int id;

    public ResourceLoader(int id) {
        this.id = id;
    }

    @Override
    public final Object a() {
        // Both are read before the switch so the default branch and cases 3 to 5 can return these
        // same instances.
        a0_2 unit = a0_2.a;
        Map emptyMap = v_2.f;
        // Each id selects one of the merged no-argument factories.
        switch(this.id) {
            case 0: {
                // Cases 0, 6 and 7 build a new nc.c_2 around c1_2.a on every call, so no two
                // results share an instance.
                return new nc.c_2(c1_2.a);
            }
            case 1: {
                String fileName = "constants.json";
                // Unlike ids 2 to 5 there is no fallback here, so if loadReference returns null,
                // this branch returns null.
                return (ConstantsFile)ReferenceData.INSTANCE.loadReference(fileName, (kotlinx.serialization.KSerializer)ConstantsFile.Companion.serializer());
            }
            case 2: {
                String fileName = "gemeenten-2026.json";
                // The serializer passed in is built by s_2.a around Gemeente's serializer, and a
                // null result is replaced by u_2.f.
                List list = (List)ReferenceData.INSTANCE.loadReference(fileName, s_2.a(Gemeente.Companion.serializer()));
                return list == null ? u_2.f : list;
            }
            case 3: {
                c1_2 stringSerializer = c1_2.a;
                String fileName = "registry-types.json";
                // s_2.b builds the map serializer from the value serializer; case 4 uses c1_2.a
                // for values and case 5 nests s_2.a around Pretick's serializer.
                Map it = (Map)ReferenceData.INSTANCE.loadReference(fileName, s_2.b(FactKeySpec.Companion.serializer()));
                if (it != null) {
                    return it;
                }
                return emptyMap;
            }
            case 4: {
                String fileName = "domains.json";
                Map it = (Map)ReferenceData.INSTANCE.loadReference(fileName, s_2.b(c1_2.a));
                if (it != null) {
                    return it;
                }
                return emptyMap;
            }
            case 5: {
                c1_2 stringSerializer = c1_2.a;
                String fileName = "preticks.json";
                Map it = (Map)ReferenceData.INSTANCE.loadReference(fileName, s_2.b(s_2.a(Pretick.Companion.serializer())));
                if (it != null) {
                    return it;
                }
                return emptyMap;
            }
            case 6: {
                return new nc.c_2(c1_2.a);
            }
            case 7: {
                return new nc.c_2(c1_2.a);
            }
            case 8: {
                return new r1.e_2(new LinkedHashMap<>());
            }
            case 9: {
                // Cases 9, 10, 12, 14 and 15 only read a static field, which loads its class, and
                // then return null.
                y2_2 compositionLocal = r1.h_2.a;
                return null;
            }
            case 10: {
                d1.v_2 compositionLocal = r5.a_2.a;
                return null;
            }
            case 11: {
                gc.e_2 dispatcher = f0_2.a;
                return gc.d_2.h;
            }
            case 12: {
                d1.v_2 compositionLocal = l0_2.a;
                return null;
            }
            case 13: {
                return t0.l_2.a;
            }
            case 14: {
                y2_2 compositionLocal = t1.e_2.a;
                return null;
            }
            case 15: {
                y2_2 compositionLocal = t1.g_2.a;
                return null;
            }
            case 16: {
                // Cases 16, 17, 21 and 28 each return a new result of d1.s_2.x(false); cases 22,
                // 25, 26 and 27 do the same with their own starting values.
                return d1.s_2.x(Boolean.FALSE);
            }
            case 17: {
                return d1.s_2.x(Boolean.FALSE);
            }
            case 18: {
                d1.v_2 compositionLocal = x0.a;
                return u.f0_2.a;
            }
            case 19: {
                return new k1_2();
            }
            case 20: {
                return new v1_2(0);
            }
            case 21: {
                return d1.s_2.x(Boolean.FALSE);
            }
            case 22: {
                return d1.s_2.x("");
            }
            case 23: {
                // Reading e0_2.a loads its class; the value itself is not used, and case 23
                // returns unit while case 24 returns true.
                float value = e0_2.a;
                return unit;
            }
            case 24: {
                float value = e0_2.a;
                return Boolean.TRUE;
            }
            case 25: {
                return d1.s_2.x(ReloadLambda.LETTERS);
            }
            case 26: {
                return d1.s_2.x(app.letter.FilterType.ALL);
            }
            case 27: {
                return d1.s_2.x(null);
            }
            case 28: {
                return d1.s_2.x(Boolean.FALSE);
            }
            default: {
                ReadingStore store = ReadingStore.instance;
                String it = "The document camera is still being set up on this phone. Try again in a moment.";
                // The message reaches the user as a FailedResult through ReadingStore.emit, and
                // the branch still returns unit rather than null.
                ReadingStore.emit(new FailedResult(it));
                return unit;
            }
        }
    }
}
