package app.wizard

/**
 * The agent's mood on a screen (also written as app.agent.ui.Icon2, app.agent.ui.AgentApproval and
 * app.selection.AgentMood in lowered code). The onboarding screens pass one as their tone.
 */
enum class WizardMood {
    IDLE,
    WAITING,
    TALKING,
    THINKING,
    CHECKING,
    REMINDER,
    FOUND,
    OFFER,
    CHEERING,
    READING,
    ASLEEP,
    LOOKING,
    HELLO,
    DONE,
}
