/*
 * Draws one account-hub row per instance: the variant given at construction picks a copy string, a
 * test tag and a MeRouteAction route code, and invoke passes them to
 * FormComponentsKt.titleWithAction. Every branch casts invoke's two arguments to the composer and
 * the dirty bits, calls only V when S rejects those bits, and otherwise gets a click action before
 * drawing the row. The copy and navigator are fixed at construction and shared by all branches, so
 * instances differ only in variant.
 */
package app.account;

import app.core.a0_2;

import d1.j0_2;
import d1.m_2;

import ob.a_2;
import ob.e_2;

import app.models.MeCopy;

import app.screens2.MeRouteAction;

import app.session.TabNavigator;

public final class AccountHubContent implements e_2 {
    public final TabNavigator $navigator;
    public final MeCopy $strings;
    /**
     * Selects the row in invoke: values 0 to 8 have their own cases, and any other value, such as
     * 9 or -1, falls into the default export row.
     */
    public final int variant;

    /**
     * No check is made on the variant, so an out-of-range value silently gives the export row.
     */
    public AccountHubContent(MeCopy copy, TabNavigator tabNavigator, int i) {
        this.variant = i;
        this.$strings = copy;
        this.$navigator = tabNavigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                j0_2 $composer = (j0_2) obj;
                int $dirty = (Integer) obj2;
                // The first argument is the lowest dirty bit and the second is true unless the low
                // two bits equal 2: $dirty 2 gives false, while 0, 1 or 3 give true.
                if (!$composer.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer.V();
                } else {
                    // The title comes from MeCopy.lookup with a fixed key; whatever lookup returns
                    // is passed to the row unchanged.
                    String lookup0 = this.$strings.lookup("account_delete_export_first_action");
                    boolean changed = $composer.h(this.$navigator);
                    Object value = $composer.P();
                    // A new action is built only when h reports a change for the navigator or P
                    // returns m_2.a; otherwise the object P returned is used as the click action
                    // as it stands.
                    if (changed || value == m_2.a) {
                        // Route code 7 belongs to the export-first row; each case passes its own
                        // code, and that code is all that distinguishes the actions.
                        value = new MeRouteAction(this.$navigator, 7);
                        $composer.l0(value);
                    }
                    // Most rows pass color 0L with flags 48 and 4; the delete row is the only one
                    // that passes other values.
                    FormComponentsKt.titleWithAction(lookup0, "delete-export-open", 0L, (a_2) value, $composer, 48, 4);
                }
                return a0_2.a;
            }
            case 1: {
                j0_2 $composer2 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if (!$composer2.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer2.V();
                } else {
                    // Unlike the other rows, the title is read straight from the retention entry's
                    // key field instead of going through lookup.
                    String retentionKey = this.$strings.retention.key;
                    boolean changed2 = $composer2.h(this.$navigator);
                    Object value2 = $composer2.P();
                    if (changed2 || value2 == m_2.a) {
                        // Route code 11 opens the retention target.
                        value2 = new MeRouteAction(this.$navigator, 11);
                        $composer2.l0(value2);
                    }
                    FormComponentsKt.titleWithAction(retentionKey, "me-retention", 0L, (a_2) value2, $composer2, 48, 4);
                }
                return a0_2.a;
            }
            case 2: {
                j0_2 $composer3 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if (!$composer3.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer3.V();
                } else {
                    String lookupPause = this.$strings.lookup("hub_pause");
                    boolean changed3 = $composer3.h(this.$navigator);
                    Object value3 = $composer3.P();
                    if (changed3 || value3 == m_2.a) {
                        // Route code 15 belongs to the pause row.
                        value3 = new MeRouteAction(this.$navigator, 15);
                        $composer3.l0(value3);
                    }
                    FormComponentsKt.titleWithAction(lookupPause, "me-pause", 0L, (a_2) value3, $composer3, 48, 4);
                }
                return a0_2.a;
            }
            case 3: {
                j0_2 $composer4 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                // The branches are written in the opposite order from cases 0 to 2, but the
                // outcome is the same: V runs only when S returns false.
                if ($composer4.S($dirty & 1, ($dirty & 3) != 2)) {
                    String lookup = this.$strings.lookup("hub_delete");
                    // Only this row supplies chipColor in place of 0L, which sets it apart
                    // visually from the others.
                    long chipColor = FormComponentsKt.chipColor;
                    boolean changed4 = $composer4.h(this.$navigator);
                    Object value4 = $composer4.P();
                    if (changed4 || value4 == m_2.a) {
                        value4 = new MeRouteAction(this.$navigator, 9);
                        $composer4.l0(value4);
                    }
                    // The flag values 0x1B0 and 0 differ from the 48 and 4 used by every other
                    // row, to match the extra color argument.
                    FormComponentsKt.titleWithAction(lookup, "me-delete", chipColor, (a_2) value4, $composer4, 0x1B0, 0);
                } else {
                    $composer4.V();
                }
                return a0_2.a;
            }
            case 4: {
                j0_2 $composer5 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if ($composer5.S($dirty & 1, ($dirty & 3) != 2)) {
                    String lookup2 = this.$strings.lookup("hub_knows");
                    boolean changed5 = $composer5.h(this.$navigator);
                    Object value5 = $composer5.P();
                    if (changed5 || value5 == m_2.a) {
                        // Route codes for the remaining rows: knows 8, activity 13, privacy 17,
                        // offline 10, reminders 16 and export 12.
                        value5 = new MeRouteAction(this.$navigator, 8);
                        $composer5.l0(value5);
                    }
                    FormComponentsKt.titleWithAction(lookup2, "me-knows", 0L, (a_2) value5, $composer5, 48, 4);
                } else {
                    $composer5.V();
                }
                return a0_2.a;
            }
            case 5: {
                j0_2 $composer6 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if ($composer6.S($dirty & 1, ($dirty & 3) != 2)) {
                    String lookup3 = this.$strings.lookup("hub_activity");
                    boolean changed6 = $composer6.h(this.$navigator);
                    Object value6 = $composer6.P();
                    if (changed6 || value6 == m_2.a) {
                        value6 = new MeRouteAction(this.$navigator, 13);
                        $composer6.l0(value6);
                    }
                    FormComponentsKt.titleWithAction(lookup3, "me-activity", 0L, (a_2) value6, $composer6, 48, 4);
                } else {
                    $composer6.V();
                }
                return a0_2.a;
            }
            case 6: {
                j0_2 $composer7 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if ($composer7.S($dirty & 1, ($dirty & 3) != 2)) {
                    String lookup4 = this.$strings.lookup("hub_privacy");
                    boolean changed7 = $composer7.h(this.$navigator);
                    Object value7 = $composer7.P();
                    if (changed7 || value7 == m_2.a) {
                        value7 = new MeRouteAction(this.$navigator, 17);
                        $composer7.l0(value7);
                    }
                    FormComponentsKt.titleWithAction(lookup4, "me-privacy", 0L, (a_2) value7, $composer7, 48, 4);
                } else {
                    $composer7.V();
                }
                return a0_2.a;
            }
            case 7: {
                j0_2 $composer8 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if ($composer8.S($dirty & 1, ($dirty & 3) != 2)) {
                    String lookup5 = this.$strings.lookup("hub_offline");
                    boolean changed8 = $composer8.h(this.$navigator);
                    Object value8 = $composer8.P();
                    if (changed8 || value8 == m_2.a) {
                        value8 = new MeRouteAction(this.$navigator, 10);
                        $composer8.l0(value8);
                    }
                    FormComponentsKt.titleWithAction(lookup5, "me-offline", 0L, (a_2) value8, $composer8, 48, 4);
                } else {
                    $composer8.V();
                }
                return a0_2.a;
            }
            case 8: {
                j0_2 $composer9 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if ($composer9.S($dirty & 1, ($dirty & 3) != 2)) {
                    String lookup6 = this.$strings.lookup("hub_reminders");
                    boolean changed9 = $composer9.h(this.$navigator);
                    Object value9 = $composer9.P();
                    if (changed9 || value9 == m_2.a) {
                        value9 = new MeRouteAction(this.$navigator, 16);
                        $composer9.l0(value9);
                    }
                    FormComponentsKt.titleWithAction(lookup6, "me-reminders", 0L, (a_2) value9, $composer9, 48, 4);
                } else {
                    $composer9.V();
                }
                return a0_2.a;
            }
            default: {
                j0_2 $composer10 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if ($composer10.S($dirty & 1, ($dirty & 3) != 2)) {
                    String lookup7 = this.$strings.lookup("hub_export");
                    boolean changed10 = $composer10.h(this.$navigator);
                    Object value10 = $composer10.P();
                    if (changed10 || value10 == m_2.a) {
                        value10 = new MeRouteAction(this.$navigator, 12);
                        $composer10.l0(value10);
                    }
                    FormComponentsKt.titleWithAction(lookup7, "me-export", 0L, (a_2) value10, $composer10, 48, 4);
                } else {
                    $composer10.V();
                }
                return a0_2.a;
            }
        }
    }
}
