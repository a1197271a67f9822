package chat

/** What the live-chat window is started with: the visitor's name and email and the extra fields shown to the agent. */
data class ChatConfig(
    val visitorName: String?,
    val visitorEmail: String?,
    val customParams: Map<String, String>
)
