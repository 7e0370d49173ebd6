package app.onboarding

/**
 * A first step the user may have done already. [label] is the fact key sent for it, e.g.
 * "brp_registered"; facts are sent in declaration order.
 */
enum class ChecklistKey(val label: String) {
    BRP_REGISTERED("brp_registered"),
    BSN_RECEIVED("bsn_received"),
    DIGID_ACTIVE("digid_active"),
    BANK_ACCOUNT("bank_account"),
    DUTCH_HEALTH_INSURANCE("dutch_health_insurance"),
    RESIDENCE_CARD_COLLECTED("residence_card_collected"),
    TB_TEST_DONE("tb_test_done"),
    RULING_30_APPLIED("ruling_30_applied"),
    KVK_REGISTERED("kvk_registered"),
}
