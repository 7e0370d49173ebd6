package app.chat

/** Where dictation stands (DictationRecorder, MicrophoneStarter); under no name in the tree. */
enum class RecognitionState { IDLE, LISTENING, TRANSCRIBING, FAILED, DENIED, TOO_LONG }
